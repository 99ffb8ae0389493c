/*
 * Last welcome screen: shows the shared list of promoted apps in a horizontal strip and a start
 * button that routes by lock state with the same checks the earlier welcome screens use. Password
 * setup results return through onActivityResult, which closes the task when no password was set or
 * opens security question setup when a lock switch is on. Each resume requests a square ad.
 */
package com.oblano.securefolder.safefolder.vaultapp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;
import com.oblano.securefolder.safefolder.vaultapp.settings.AuthByFingerPrint;
import com.oblano.securefolder.safefolder.vaultapp.settings.SetPasswordActivity;
import com.oblano.securefolder.safefolder.vaultapp.settings.SetupSecurityQuestionActivity;

import app.ads.AdManager;
import app.ads.MoreAppsAdapter;
import app.prefs.AppHelper;
import app.prefs.AppPrefs;

import java.util.Collections;

public class IntroActivity3 extends AppCompatActivity {

    public RecyclerView screenList;
    public MoreAppsAdapter adapter;
    public TextView startButton;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The request code is not checked; with a password set but every lock switch off, nothing
        // happens and this screen stays.
        if (!AppPrefs.isFirstPasswordSet(this)) {
            finishAffinity();
        } else if (AppPrefs.isPinSwitchOn(this) || AppPrefs.isPatternSwitchOn(this) || AppPrefs.isPasswordSwitchOn(this)) {
            Intent intent = new Intent(this, SetupSecurityQuestionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            intent.putExtra("from_settings", false);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro3_desgin);
        // Closes the loading dialog that IntroActivity2 shows before handing over to this screen.
        AppHelper.dismissLoadingDialog();
        startButton =  findViewById(R.id.startButton);
        screenList =  findViewById(R.id.screenList);

        Log.e("TAG", "onCreateScreenList1: "+SplashActivity.moreApps);
        // Shuffles the static list in place, so its order also changes for any other code reading
        // SplashActivity.moreApps.
        Collections.shuffle(SplashActivity.moreApps);

        Log.e("TAG", "onCreateScreenList: " + SplashActivity.moreApps);
        // With an empty list no layout manager or adapter is set and the strip stays blank.
        if (SplashActivity.moreApps.size() > 0) {
            // Fixed size lets the RecyclerView skip re-measuring itself when the adapter contents
            // change.
            screenList.setHasFixedSize(true);
            screenList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
             adapter = new MoreAppsAdapter(this, SplashActivity.moreApps);
            screenList.setAdapter(adapter);
        }

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppPrefs.isFirstPasswordSet(IntroActivity3.this)) {
                    // Started for result code 300 without finishing, so onActivityResult handles
                    // the outcome.
                    startActivityForResult(new Intent(IntroActivity3.this, SetPasswordActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION), 300);
                } else if (AppPrefs.isPinSwitchOn(IntroActivity3.this) || AppPrefs.isPatternSwitchOn(IntroActivity3.this) || AppPrefs.isPasswordSwitchOn(IntroActivity3.this)) {
                    Intent intent3 = new Intent(IntroActivity3.this, AuthByFingerPrint.class);
                    intent3.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    startActivity(intent3);
                    finish();
                } else {
                    Intent intent = new Intent(IntroActivity3.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    startActivity(intent);
                    finish();

                }
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        AdModel adModel = new AdModel(IntroActivity3.this,
                findViewById(R.id.llbanneradview),
                findViewById(R.id.nativadedittext));
        AdManager.showSqureWelcomeAd(adModel);
    }

}
