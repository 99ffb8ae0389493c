/*
 * Shows the privacy policy text from string resources under a toolbar, and turns both Back and the
 * toolbar's up button into a loading dialog followed by an interstitial ad request.
 */
package com.oblano.securefolder.safefolder.vaultapp;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import app.ads.AdManager;
import app.prefs.AppHelper;
import app.settings.dialog.FaceDownActionActivity;

public class PrivacyPolicyActivity extends FaceDownActionActivity {
    public TextView policyText;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called here; the ad manager receives a null target intent.
        AppHelper.showLoadingDialog(PrivacyPolicyActivity.this);
        AdManager.showInterstitialCommonAd(PrivacyPolicyActivity.this, false, true, -1, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        AppHelper.setupToolbar(this, "Privacy Policy");

        policyText = findViewById(R.id.policy_text);
        policyText.setText(R.string.privacy_policy);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow follows the same path as Back before the default menu handling runs.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
