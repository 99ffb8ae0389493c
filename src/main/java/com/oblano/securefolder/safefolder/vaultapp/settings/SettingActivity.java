/*
 * Shows the settings hub screen and starts the category screen for whichever card is tapped; the
 * category numbers are fixed where each card's click listener is registered.
 */
package com.oblano.securefolder.safefolder.vaultapp.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.R;

import app.prefs.AppHelper;
import app.settings.dialog.FaceDownActionActivity;

import soup.neumorphism.NeumorphCardView;

/**
 * Settings hub: one card per category. Each opens SettingNextActivity with the card's title and
 * its category number (1 lock, 2 privacy, 3 other), which shows only that category's settings.
 */
public class SettingActivity extends FaceDownActionActivity {

    /**
     * The title is resolved to text here, so the next screen gets a ready string rather than a
     * resource id. FLAG_ACTIVITY_NO_USER_ACTION keeps this launch from counting as the user
     * leaving the current screen, so onUserLeaveHint is not called.
     */
    public void openCategory(int titleResId, int category) {
        Intent intent = new Intent(SettingActivity.this, SettingNextActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("title", getResources().getString(titleResId));
        intent.putExtra("category", category);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before the findViewById calls below, or they return null and setting the
        // listeners throws.
        setContentView(R.layout.activity_setting);
        AppHelper.setupToolbar(this, getResources().getString(R.string.settings));

        NeumorphCardView lockCard = findViewById(R.id.lock_settings_card);
        NeumorphCardView privacyCard = findViewById(R.id.privacy_settings_card);
        NeumorphCardView otherCard = findViewById(R.id.other_settings_card);
        lockCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory(R.string.setting_category_lock, 1);
            }
        });
        privacyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory(R.string.setting_category_privacy, 2);
            }
        });
        otherCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory(R.string.setting_category_other, 3);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back key. Every item, including this one, still
        // goes to the superclass, which decides the returned value.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
