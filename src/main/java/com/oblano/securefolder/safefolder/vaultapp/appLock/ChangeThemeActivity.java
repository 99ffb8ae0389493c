/*
 * Shows the available lock-screen themes in a three-column grid, with the stored selection marked.
 * On each resume, the theme list is read as JSON from AppPrefs; on first use it is parsed from
 * AppHelper's default data and saved to AppPrefs, so later resumes read the stored copy. The
 * selected theme, also stored as JSON, sets each theme's selected flag before a new ThemeAdapter
 * is attached. A square ad is then loaded into the screen's placeholder, and back shows a loading
 * dialog before an interstitial ad call.
 */
package com.oblano.securefolder.safefolder.vaultapp.appLock;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;
import com.oblano.securefolder.safefolder.vaultapp.model.Theme;

import app.adapter.ThemeAdapter;
import app.ads.AdManager;
import app.lock.ui.ThemeListToken;
import app.lock.ui.ThemeTypeToken;
import app.prefs.AppHelper;
import app.prefs.AppPrefs;
import app.settings.dialog.FaceDownActionActivity;

import java.util.ArrayList;

public class ChangeThemeActivity extends FaceDownActionActivity {

    public RecyclerView themeList;
    public GridLayoutManager gridLayoutManager;

    @Override
    public void onBackPressed() {
        AppHelper.showLoadingDialog(this);
        AdManager.showInterstitialCommonAd(this,false, true,-1,null);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locker_theme);
        AppHelper.setupToolbar(this,getResources().getString(R.string.setting_theme));
        themeList = (RecyclerView) findViewById(R.id.theme_list);
        themeList.setHasFixedSize(true);
        // Three columns per row in the theme grid.
        gridLayoutManager = new GridLayoutManager(this, 3);
        themeList.setLayoutManager(gridLayoutManager);
        themeList.setVisibility(View.VISIBLE);

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater();
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        AppPrefs mAppPrefs = new AppPrefs(this);

        Gson gson = new Gson();
        ArrayList<Theme> themes;
        // A stored list is used when present; only when none is stored are the default themes
        // parsed and written back.
        if(mAppPrefs.getStoredString(R.string.list_theme) != null) {
            themes = gson.fromJson(mAppPrefs.getStoredString(R.string.list_theme), new ThemeListToken(this).getType());
        }else
        {
            String theme = AppHelper.getDefaultLink(this);
            themes = gson.fromJson(theme, new ThemeTypeToken(this).getType());
            mAppPrefs.putValue(R.string.list_theme,gson.toJson(themes));
            mAppPrefs.applyEdits();
        }

            // Each theme is marked selected when Theme.equals matches the stored selection. If
            // nothing is stored, the selected theme is null and every flag keeps its parsed value.
            Theme selectedTheme = gson.fromJson(mAppPrefs.getStoredString(R.string.key_selected_theme), Theme.class);
            for (Theme theme : themes) {
                if(selectedTheme!= null) {
                    if (selectedTheme.equals(theme)) {
                        theme.setSelected(true);
                    } else {
                        theme.setSelected(false);
                    }
                }
            }
        // A new adapter is attached on each resume, so returning to this screen shows the latest
        // stored selection.
        ThemeAdapter themeAdapter = new ThemeAdapter(this, themes);
        themeList.setAdapter(themeAdapter);
        themeAdapter.notifyDataSetChanged();
        super.onResume();
        // The ad is requested after super.onResume and is given the placeholder container and the
        // ad text view from this layout.
        AdManager.showSqureCommonAd(new AdModel(this,(ViewGroup) findViewById(R.id.fl_adplaceholder),(TextView) findViewById(R.id.ll_ad_view)));
    }

}
