/*
 * Shows the stored intruder records in a list, oldest first, with a switch whose state is kept in
 * AppPrefs. onCreate wires the switch and back button, opens the ORMLite helper, queries every
 * Intruder row by ascending time and hands the list and the DAO to IntruderAdapter. onDestroy then
 * requests a backup and releases the helper, balancing the acquisition in onCreate.
 * updateEmptyState needs the list already loaded. The adapter's dialog is dismissed on pause, and
 * stopping while the screen is off finishes the task's activities.
 */
package com.oblano.securefolder.safefolder.vaultapp.intruder;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;
import com.oblano.securefolder.safefolder.vaultapp.model.Intruder;
import com.oblano.securefolder.safefolder.vaultapp.receiver.SafeFolderBackupService;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.res.ResourcesCompat;

import app.ads.AdManager;
import app.prefs.AppHelper;
import app.prefs.AppPrefs;
import app.splash.adapter.IntruderAdapter;

import java.sql.SQLException;
import java.util.ArrayList;

import net.yazeed44.imagepicker.ui.BaseActivity;

public class IntruderActivity extends BaseActivity {
    public ArrayList<Intruder> intruders;
    public RecyclerView recyclerView;
    public Dao<Intruder, Integer> intruderDao;
    public IntruderAdapter adapter;
    public TextView emptyView;
    public SwitchCompat lockSwitch;
    public DatabaseHelper databaseHelper = null;
    public ImageView backButton;

    /**
     * Swaps between the empty message and the list. intruders must already be non-null, so in this
     * class it is called only after the query in onCreate has filled it.
     */
    public void updateEmptyState() {
        if (intruders.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        Log.d("TAGINTRU===", "onBackPressed: ");
        AppHelper.showLoadingDialog(IntruderActivity.this);
        // Back does not reach super.onBackPressed here; a loading dialog is shown and control goes
        // to AdManager's interstitial call with these arguments.
        AdManager.showInterstitialCommonAd(this, false, true, -1, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intruder);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));

        lockSwitch = findViewById(R.id.intruder_switch);
        backButton = findViewById(R.id.action_back);
        // The stored value is applied before the listener is attached, so setting it does not
        // write back to AppPrefs.
        lockSwitch.setChecked(AppPrefs.isIntruderSwitchOn(this));
        lockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only react to changes made by the user
                if (!compoundButton.isPressed())
                    return;
                AppPrefs.setIntruderSwitchOn(IntruderActivity.this, isChecked);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar back button goes through the same ad path as the system back key.
                onBackPressed();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.intruder_recycler_view);
        emptyView = findViewById(R.id.intruder_empty);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        try {
            // OpenHelperManager counts getHelper calls. The null check keeps this activity to one
            // acquisition, which onDestroy releases once.
            if (databaseHelper == null) {
                databaseHelper =
                        OpenHelperManager.getHelper(this,
                                DatabaseHelper.class);
            }
            intruderDao = databaseHelper.getIntruderDao();
            // Ascending by the time column, so the oldest record is at index 0.
            // IntruderDetailActivity queries with the same order, so an index into this list
            // points at the same record there while the table is unchanged.
            intruders = (ArrayList<Intruder>) intruderDao.queryBuilder().orderBy("time",
                    true).query();
            updateEmptyState();
            Log.d("ERERERERE==>>", "onCreateView:222 " + intruders.size());
            // The adapter gets this same list object along with the DAO, and updateEmptyState
            // reads that same object.
            adapter = new IntruderAdapter(this, intruders, intruderDao);
            recyclerView.setAdapter(adapter);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // A backup is requested each time this screen is destroyed, before the helper is released
        // and before super.onDestroy.
        SafeFolderBackupService.startBackup(this);
        if (databaseHelper != null) {
            // Balances the getHelper call in onCreate; clearing the field keeps the release to
            // once per acquisition.
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is reloaded on every resume. findViewById's generic result is inferred as
        // ViewGroup and TextView from AdModel's constructor, so those ids must be views of those
        // types or a ClassCastException is thrown.
        AdManager.showBannerAd(new AdModel(
                IntruderActivity.this,
                findViewById(R.id.layout_ads),
                findViewById(R.id.tvAdStatus)));
    }

    @Override
    public void onPause() {
        if (this.adapter != null) {
            // Dismissing the adapter's dialog here keeps it from staying attached to this
            // activity's window once the activity leaves the foreground.
            AppCompatDialog dialog = adapter.dialog;
            String tag = AppHelper.appTag;
            if (dialog != null) dialog.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("TAGINTRU===", "onStop: ");
        // With the screen off, finishAffinity closes this activity and those below it in the task
        // that share its affinity, so none of them are left open.
        if (AppHelper.isScreenOff(IntruderActivity.this)) {
            finishAffinity();
        }
    }
}
