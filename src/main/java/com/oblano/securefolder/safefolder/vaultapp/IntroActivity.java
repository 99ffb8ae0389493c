/*
 * First welcome screen. Tapping the start area either moves on to the second or third welcome
 * screen, chosen by static flags on SplashActivity, or routes the user by lock state: set a first
 * password, unlock through the fingerprint screen, or go straight to the main screen. When
 * password setup returns, onActivityResult repeats the check and sends a user who now has a lock
 * on to security question setup. Each resume asks the ad manager to fill the banner and native
 * containers.
 */
package com.oblano.securefolder.safefolder.vaultapp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;
import com.oblano.securefolder.safefolder.vaultapp.settings.AuthByFingerPrint;
import com.oblano.securefolder.safefolder.vaultapp.settings.SetPasswordActivity;
import com.oblano.securefolder.safefolder.vaultapp.settings.SetupSecurityQuestionActivity;

import app.ads.AdManager;
import app.prefs.AppPrefs;

public class IntroActivity extends AppCompatActivity {

    public RelativeLayout startLayout;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Keeps the soft keyboard hidden when coming back from the password screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Every result is handled the same way, without checking the request code; if no first
        // password exists yet, as when the user backs out of setup, the whole task is closed. With
        // a password but no PIN, pattern or password switch on, nothing happens and the intro
        // stays shown.
        if (!AppPrefs.isFirstPasswordSet(this)) {
            finishAffinity();
        } else if (AppPrefs.isPinSwitchOn(this) || AppPrefs.isPatternSwitchOn(this) || AppPrefs.isPasswordSwitchOn(this)) {
            Intent intent = new Intent(this, SetupSecurityQuestionActivity.class);
            // NO_USER_ACTION keeps this transition from counting as the user leaving, so
            // onUserLeaveHint is not called on this activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            intent.putExtra("from_settings", false);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_desgin);
        startLayout = (RelativeLayout) findViewById(R.id.lltute2);
        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showWelcome2 is checked before showWelcome3, so with both true the second screen
                // opens; this activity is not finished, so Back returns to it.
                if (SplashActivity.showWelcome2) {
                    Log.e("TAG", "onResponseListCheck2=== " );
                    Intent intent0 = new Intent(IntroActivity.this, IntroActivity2.class);
                    intent0.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    startActivity(intent0);

                }else   if (SplashActivity.showWelcome3) {
                    Log.e("TAG", "onResponseListCheck3=== " );
                    Intent intent0 = new Intent(IntroActivity.this, IntroActivity3.class);
                    intent0.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    startActivity(intent0);

                } else {
                    if (!AppPrefs.isFirstPasswordSet(IntroActivity.this)) {
                        // Started for a result with code 300 and without finishing, so
                        // onActivityResult above runs when setup closes.
                        startActivityForResult(new Intent(IntroActivity.this, SetPasswordActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION), 300);
                    } else if (AppPrefs.isPinSwitchOn(IntroActivity.this) || AppPrefs.isPatternSwitchOn(IntroActivity.this) || AppPrefs.isPasswordSwitchOn(IntroActivity.this)) {
                        Intent intent3 = new Intent(IntroActivity.this, AuthByFingerPrint.class);
                        intent3.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        startActivity(intent3);
                        finish();
                    } else {
                        Intent intent = new Intent(IntroActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        startActivity(intent);
                        finish();

                    }

                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Built on every resume, so the ad views are refilled each time the screen comes back to
        // the front.
        AdModel adModel = new AdModel(IntroActivity.this,
                findViewById(R.id.llbanneradview),
                findViewById(R.id.nativadedittext));
        AdManager.showSqureWelcomeAd(adModel);
    }
}
