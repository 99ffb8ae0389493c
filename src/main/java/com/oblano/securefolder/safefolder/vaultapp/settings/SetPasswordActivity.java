/*
 * A screen where the user types a new password twice and it becomes the app's lock method. The
 * confirm button's listener checks that both fields are filled and match. It then writes the
 * password and its flags to shared preferences and finishes, either into the fingerprint screen or
 * after an interstitial ad. The show and hide listeners swap two toggle layouts and the masking of
 * both fields together. The activity result is set on each exit path, and onBackPressed routes by
 * the "index" extra.
 */
package com.oblano.securefolder.safefolder.vaultapp.settings;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.App;
import com.oblano.securefolder.safefolder.vaultapp.IntroActivity2;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;

import app.util.StringBuilders;
import app.ads.AdManager;
import app.settings.dialog.FaceDownActionActivity;
import app.prefs.AppHelper;
import app.prefs.AppPrefs;

import soup.neumorphism.NeumorphCardView;

public class SetPasswordActivity extends FaceDownActionActivity {
    public EditText passwordEdit;
    public EditText confirmPasswordEdit;
    public Button confirmButton;
    public Toolbar toolbar;
    public LinearLayout showPasswordLayout;
    public LinearLayout hidePasswordLayout;
    /**
     * Starts as an empty string, but onCreate replaces it with getStringExtra, which returns null
     * when the extra is absent, so readers must check for null.
     */
    public String index = "";

    // Makes both password fields show their text
    public class ShowPasswordListener implements View.OnClickListener {
        ShowPasswordListener() {
        }

        public void onClick(View view) {
            SetPasswordActivity.this.hidePasswordLayout.setVisibility(0);
            SetPasswordActivity.this.showPasswordLayout.setVisibility(8);
            // Visibility 0 is VISIBLE and 8 is GONE, so only one of the two toggle layouts is
            // shown at a time.
            SetPasswordActivity.this.passwordEdit.setInputType(128);
            SetPasswordActivity.this.confirmPasswordEdit.setInputType(128);
            // Changing the input type can move the cursor, so the selection is put back at the
            // text length, after the last character.
            SetPasswordActivity.this.passwordEdit.setSelection(SetPasswordActivity.this.passwordEdit.getText().length());
            SetPasswordActivity.this.confirmPasswordEdit.setSelection(SetPasswordActivity.this.confirmPasswordEdit.getText().length());
        }
    }

    // Masks both password fields again
    public class HidePasswordListener implements View.OnClickListener {
        HidePasswordListener() {
        }

        public void onClick(View view) {
            SetPasswordActivity.this.hidePasswordLayout.setVisibility(8);
            SetPasswordActivity.this.showPasswordLayout.setVisibility(0);
            // 129 combines the text class with the password variation, which masks the characters
            // again.
            SetPasswordActivity.this.passwordEdit.setInputType(129);
            SetPasswordActivity.this.confirmPasswordEdit.setInputType(129);
            SetPasswordActivity.this.passwordEdit.setSelection(SetPasswordActivity.this.passwordEdit.getText().length());
            SetPasswordActivity.this.confirmPasswordEdit.setSelection(SetPasswordActivity.this.confirmPasswordEdit.getText().length());
        }
    }

    // Validates the input, stores the password and leaves the screen
    public class ConfirmListener implements View.OnClickListener {
        ConfirmListener() {
        }

        /**
         * The checks run in order, and only the first failure sets its error on a field. For
         * example, an empty password with a filled confirmation flags only the first field, and
         * "abc" against "abd" flags the confirmation field with the mismatch message.
         */
        public void onClick(View view) {
            SetPasswordActivity context = SetPasswordActivity.this;
            boolean isPassword;
            if (TextUtils.isEmpty(context.passwordEdit.getText().toString())) {
                context.passwordEdit.setError(context.getString(R.string.enter_new_password));
                isPassword = false;
            } else if (TextUtils.isEmpty(context.confirmPasswordEdit.getText().toString())) {
                context.confirmPasswordEdit.setError(context.getString(R.string.confirm_password_empty));
                isPassword = false;
            } else if (!context.passwordEdit.getText().toString().equals(context.confirmPasswordEdit.getText().toString())) {
                context.confirmPasswordEdit.setError(context.getString(R.string.passwords_not_match));
                isPassword = false;
            } else if (context.confirmPasswordEdit.getText().toString().equals(context.passwordEdit.getText().toString())) {
                isPassword = true;
            } else {
                context.confirmPasswordEdit.setError(context.getString(R.string.passwords_not_match));
                isPassword = false;
            }
            if (isPassword) {
                if (StringBuilders.isEmpty(SetPasswordActivity.this.passwordEdit)) {
                    AppPrefs.setPasswordSwitch(SetPasswordActivity.this, Boolean.valueOf(false));
                    SetPasswordActivity.this.passwordEdit.setError(SetPasswordActivity.this.getString(R.string.enter_password));
                    SetPasswordActivity.this.passwordEdit.requestFocus();
                } else {
                    String pass = SetPasswordActivity.this.passwordEdit.getText().toString();
                    // commit writes synchronously, before the activity finishes. Its boolean
                    // result is not checked.
                    PreferenceManager.getDefaultSharedPreferences(SetPasswordActivity.this).edit().putString("pref_password", pass).commit();
                    // Turning password on and pin and pattern off leaves password as the single
                    // active lock type.
                    AppPrefs.setPasswordSwitch(SetPasswordActivity.this, Boolean.valueOf(true));
                    AppPrefs.setPinSwitch(SetPasswordActivity.this, Boolean.valueOf(false));
                    AppPrefs.setPatternSwitch(SetPasswordActivity.this, Boolean.valueOf(false));
                    Toast.makeText(SetPasswordActivity.this, R.string.password_saved, 1).show();
                    if (AppPrefs.isPinSwitchOn(SetPasswordActivity.this) || AppPrefs.isPatternSwitchOn(SetPasswordActivity.this) || AppPrefs.isPasswordSwitchOn(SetPasswordActivity.this)) {
                        // The first-password flag is written only once, when it is still false,
                        // and later runs leave it as it is.
                        if (!AppPrefs.isFirstPasswordSet(SetPasswordActivity.this)) {
                            PreferenceManager.getDefaultSharedPreferences(SetPasswordActivity.this).edit().putBoolean("pref_is_first_password_set", true).commit();
                        }
                        SetPasswordActivity.this.setResult(RESULT_OK);
                        // The caller asks for the fingerprint step with the auth_screen extra.
                        // FLAG_ACTIVITY_NO_USER_ACTION stops Android from calling onUserLeaveHint
                        // here, so the RESULT_OK set above is not turned into RESULT_CANCELED by
                        // this switch.
                        if (SetPasswordActivity.this.getIntent().getBooleanExtra("auth_screen", false)) {
                            Intent fingerPrint = new Intent(SetPasswordActivity.this, AuthByFingerPrint.class);
                            fingerPrint.putExtra("pattern", false);
                            fingerPrint.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                            SetPasswordActivity.this.startActivity(fingerPrint);
                            SetPasswordActivity.this.finish();
                        } else {
                            // The interstitial shown here is the one preloaded in onCreate, which
                            // happens only when the network was available.
                            AdManager.showInterstitialCommonAd(SetPasswordActivity.this, Boolean.valueOf(false), Boolean.valueOf(true), -1, null);
                        }
                    } else {
                        SetPasswordActivity.this.setResult(RESULT_OK);
                    }
                    SetPasswordActivity.this.finish();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_set_password);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.index = getIntent().getStringExtra("index");
        // When no_action_bar is true, a toolbar titled with the set-password string is set up and
        // the status bar is colored. Otherwise the toolbar found in the layout is hidden.
        if (getIntent().getBooleanExtra("no_action_bar", false)) {
            this.toolbar = AppHelper.setupToolbar(this, getResources().getString(R.string.set_password));
            // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which the window needs
            // before setStatusBarColor has any effect.
            getWindow().addFlags(Integer.MIN_VALUE);
            getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimaryDark, null));
        } else {
            this.toolbar.setVisibility(8);
        }
        if (AppHelper.isNetworkAvailable(this)) {
            AdManager.preLoadAdmobInterstitial(this, App.getPrefString("interstitial"), "aiCommon");
        }
        // Mode 3 keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(3);
        this.passwordEdit = (EditText) findViewById(R.id.edit_password);
        this.confirmPasswordEdit = (EditText) findViewById(R.id.edit_confirm_password);
        this.showPasswordLayout = (LinearLayout) findViewById(R.id.unchecked);
        this.hidePasswordLayout = (LinearLayout) findViewById(R.id.checked);
        NeumorphCardView neumorphCardView = (NeumorphCardView) findViewById(R.id.neu_cardview_container);
        this.confirmButton = (Button) findViewById(R.id.confirm);
        // The listeners are attached after every findViewById, because each one reads the fields
        // assigned above.
        this.showPasswordLayout.setOnClickListener(new ShowPasswordListener());
        this.hidePasswordLayout.setOnClickListener(new HidePasswordListener());
        this.confirmButton.setOnClickListener(new ConfirmListener());
    }

    public void onDestroy() {
        // RESULT_OK is set again as the activity is destroyed, the same value the other exit paths
        // use.
        setResult(RESULT_OK);
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen with RESULT_OK, whether or not a password was
        // saved.
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void onResume() {
        super.onResume();
        // The native ad is shown on every resume, including returns from other apps, using the
        // container and text views from this layout.
        AdManager.showSqureWelcomeAd(new AdModel(this, (ViewGroup) findViewById(R.id.cnstrAdsContainer), (TextView) findViewById(R.id.tvNative)));
    }

    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Leaving by user action, such as pressing Home, marks the result as cancelled.
        setResult(RESULT_CANCELED);
    }

    public void onBackPressed() {
        // With "back" the intro screen opens, and with "qa" the settings screen opens. A null or
        // other index only finishes, and super.onBackPressed is never called.
        if (this.index != null) {
            if (this.index.equals("back")) {
                startActivity(new Intent(this, IntroActivity2.class));
            }
            if (this.index.equals("qa")) {
                startActivity(new Intent(this, SettingNextActivity.class));
            }
        }
        finish();
    }
}
