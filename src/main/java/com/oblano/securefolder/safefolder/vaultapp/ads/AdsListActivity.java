/*
 * Shows a shuffled list of other apps in a vertical RecyclerView and sends every exit through an
 * interstitial ad. onCreate preloads the interstitial, shuffles the shared SplashActivity.moreApps
 * list in place and hands that same list to MoreAppsSmallAdapter. Both the back key and the
 * toolbar home button end in onBackPressed, which shows a loading dialog and then the ad.
 */
package com.oblano.securefolder.safefolder.vaultapp.ads;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblano.securefolder.safefolder.vaultapp.App;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.SplashActivity;

import app.ads.AdManager;
import app.ads.MoreAppsSmallAdapter;
import app.prefs.AppHelper;

import java.util.Collections;

public class AdsListActivity extends AppCompatActivity {
    public RecyclerView adRecyclerView;
    public MoreAppsSmallAdapter adListAdapter;


    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so this method on its own does not finish the
        // activity.
        AppHelper.showLoadingDialog(AdsListActivity.this);
        AdManager.showInterstitialCommonAd(this, false, true, -1, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_list);
        AppHelper.setupToolbar(this, getString(R.string.text_title_ui_menu_ads_list));
        AdManager.preLoadAdmobInterstitial(this, App.getPrefString("interstitial"), "aiCommon");
        adRecyclerView = findViewById(R.id.adRecyclerView);
        // The shuffle works in place on the static list, so the new order is also seen by every
        // other reader of SplashActivity.moreApps.
        Collections.shuffle(SplashActivity.moreApps);
        Log.e("TAG", "onCrdgdfgheate: " + SplashActivity.moreApps);
        adRecyclerView.setHasFixedSize(true);
        adRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adListAdapter = new MoreAppsSmallAdapter(this, SplashActivity.moreApps);
        adRecyclerView.setAdapter(adListAdapter);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Toolbar home takes the same dialog-and-ad path as the back key.
                onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }
}
