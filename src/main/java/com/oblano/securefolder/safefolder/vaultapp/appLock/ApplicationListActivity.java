/*
 * Shows the installed-app list for app locking and lets the user filter it by search text and open
 * lock settings. A RecyclerView is driven by AppLockAdapter, which shares the ORMLite
 * DatabaseHelper that onCreate acquires from OpenHelperManager and onDestroy releases. Search text
 * is passed to the adapter's filter on every keystroke. The adapter reports selection changes back
 * through SelectionCallback, which shows a loading dialog and hides the list until the selection
 * clears. Opening the screen sends restart requests to AppListService, closing it starts a backup,
 * and both back and the toolbar home button go through an interstitial ad call.
 */
package com.oblano.securefolder.safefolder.vaultapp.appLock;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.model.AppListInfo;
import com.oblano.securefolder.safefolder.vaultapp.receiver.SafeFolderBackupService;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import app.adapter.AppLockAdapter;
import app.adapter.SelectionCallback;
import app.ads.AdManager;
import app.prefs.AppHelper;

import java.lang.reflect.Field;
import java.sql.SQLException;

import net.yazeed44.imagepicker.ui.BaseActivity;

/**
 * Implements SelectionCallback so the adapter can report selection state, and the query listener
 * so the toolbar search can drive filtering.
 */
public class ApplicationListActivity extends BaseActivity  implements SelectionCallback, SearchView.OnQueryTextListener {
    public RecyclerView appList;
    public Dao<AppListInfo, Integer> appListDao;
    public AppLockAdapter adapter;
    /**
     * Held from onCreate until onDestroy; every getHelper must be matched by one releaseHelper,
     * which is why the field is set to null after release.
     */
    public DatabaseHelper databaseHelper = null;
    public RecyclerView.LayoutManager layoutManager;

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting and typing both run the same filter; returning true marks the event as
        // handled by this listener.
        adapter.filter(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        adapter.filter(newText);
        return true;
    }

    @Override
    public void onSelectionUpdated() {
        // Paired with onSelectionCleared: the list stays hidden behind the loading dialog until
        // the adapter reports the selection cleared.
        AppHelper.showLoadingDialog(this);
        appList.setVisibility(View.GONE);
    }

    @Override
    public void onSelectionCleared() {
        AppHelper.dismissLoadingDialog();
        appList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onModeChanged(boolean isSelectMode) {
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this method does not finish the activity itself;
        // leaving the screen depends on the ad call.
        AppHelper.showLoadingDialog(this);
        AdManager.showInterstitialCommonAd(this,false, true,-1,null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_list);
        AppHelper.setupToolbar(this,"App Lock");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(),R.color.colorPrimaryDark,null));
        appList = (RecyclerView) findViewById(R.id.app_list);
        this.layoutManager = new LinearLayoutManager(this);
        appList.setLayoutManager(this.layoutManager);
        // Only acquires a helper if none is held, so each acquisition still has exactly one
        // matching release in onDestroy.
        if (this.databaseHelper == null) {
            this.databaseHelper = (DatabaseHelper) OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        // The adapter is built after the helper exists because it is handed the same helper
        // instance.
        this.adapter = new AppLockAdapter(this, this, this.databaseHelper);
        appList.setAdapter(this.adapter);
        appList.setHasFixedSize(true);
        // Two restart requests are sent: one through the service's own helper and one built here
        // with action_restart and extra_force_restart set to true.
        AppListService.sendRestartIntent(this);
        Intent restart = new Intent(this, AppListService.class);
        restart.setAction("action_restart");
        restart.putExtra("extra_force_restart", true);
        startService(restart);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.app_option_menu, menu);
        // The lock_all entry from the shared menu is hidden on this screen.
        menu.findItem(R.id.lock_all).setVisible(false);
        MenuItem searchItem = menu.findItem(R.id.search_view);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // search_src_text is the SearchView's internal text field, used here to recolour the typed
        // text and hint.
        EditText searchTextView = searchView.findViewById(R.id.search_src_text);;

        searchTextView.setTextColor(getResources().getColor(R.color.doc_list_head_menu));
        searchTextView.setHintTextColor(getResources().getColor(R.color.home_toolbar));

        ((ImageView) searchView.findViewById(R.id.search_mag_icon)).setImageResource(R.drawable.ic_search);
        ((ImageView) searchView.findViewById(R.id.search_close_btn)).setImageResource(R.drawable.ic_closecircle);

        // The same text field is fetched again, typed as AutoCompleteTextView, for the reflective
        // cursor change below.
        AutoCompleteTextView textView = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);
        try {
            // The cursor drawable is only reachable through the private TextView field
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(textView, R.drawable.cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        searchView.setOnQueryTextListener(this);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public void onDestroy() {
        // The backup is started before the activity's teardown and the helper release below.
        SafeFolderBackupService.startBackup(this);
        super.onDestroy();
        try {
            if (this.databaseHelper == null) {
                this.databaseHelper = (DatabaseHelper) OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }
            this.appListDao = this.databaseHelper.getAppListInfoDao();
            QueryBuilder<AppListInfo, Integer> builder = this.appListDao.queryBuilder();
            builder.setCountOf(true);
            builder.setWhere(builder.where().eq("islocked", Boolean.valueOf(true)));
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Releases only when a helper is held, then clears the field so a second release cannot
        // follow.
        if (this.databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            this.databaseHelper = null;
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home arrow takes the same loading-dialog-and-ad path as the system
                // back button.
                onBackPressed();
                break;
            case R.id.action_setting:
                Intent newIntent = new Intent(this, AppLockSettingActivity.class);
                // FLAG_ACTIVITY_NO_USER_ACTION stops the launch of the settings screen from being
                // reported to this activity as the user leaving it.
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(newIntent);
                break;
        }
        // The superclass still sees every item, including the two handled above.
        return super.onOptionsItemSelected(item);
    }
}
