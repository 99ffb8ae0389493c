/*
 * Settings screen for the app lock: three rows open the theme, password and fake-cover screens,
 * and two switches store the lock-enabled and lock-on-install flags in AppPrefs. onCreate reads
 * both flags to set the switches before the listeners are attached, and the listeners write only
 * on presses by the user. The options menu reuses the main screen menu with the folder edit item
 * hidden, and its info item opens a dialog naming the needed permissions. Each resume asks
 * AdManager to fill the ad container.
 */
package com.oblano.securefolder.safefolder.vaultapp.appLock;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;

import androidx.appcompat.app.AlertDialog;

import app.ads.AdManager;
import app.lock.ui.AppLockDismissListener;
import app.prefs.AppHelper;
import app.prefs.AppPrefs;
import app.settings.dialog.FaceDownActionActivity;

public class AppLockSettingActivity extends FaceDownActionActivity implements View.OnClickListener {

    public static final int DEFAULT_INDEX = 0;
    public TextView themeButton;
    public TextView fakeCoverButton;
    public TextView passwordButton;
    /**
     * Read once in onCreate; the switch listeners write the preferences but not these fields.
     */
    public boolean lockOptionEnabled;
    public boolean appLockEnabled;
    public SwitchCompat appLockSwitch;
    public SwitchCompat lockOptionSwitch;
    /**
     * Holds the last permission dialog; each info tap builds and shows a new one.
     */
    public AlertDialog alertDialog;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chooseTheme:
                Intent intent = new Intent(AppLockSettingActivity.this, ChangeThemeActivity.class);
                // FLAG_ACTIVITY_NO_USER_ACTION keeps onUserLeaveHint from being called on this
                // activity for this launch.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                break;
            case R.id.applock_password:
                Intent itent = new Intent(AppLockSettingActivity.this, ApplicationLockActivity.class);
                itent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                // Marks the launch with "ACTION_UPDATE_PASSWORD" for ApplicationLockActivity to
                // read.
                itent.putExtra("ACTION", "ACTION_UPDATE_PASSWORD");
                startActivity(itent);
                break;
            case R.id.applock_fake_cover:
                Intent intentFakeCover = new Intent(AppLockSettingActivity.this, FakeLockCoverPagerActivity.class);
                intentFakeCover.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intentFakeCover);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_applock_settings);
        AppHelper.dismissLoadingDialog();
        AppHelper.setupToolbar(this, "Applock Settings");
        // preferences comes from FaceDownActionActivity and has to be set before the reads below
        // and before the switch listeners use it.
        preferences = new AppPrefs(this);
        themeButton = findViewById(R.id.chooseTheme);
        passwordButton = findViewById(R.id.applock_password);
        fakeCoverButton = findViewById(R.id.applock_fake_cover);
        appLockSwitch = findViewById(R.id.switchApplockEnable);
        lockOptionSwitch = findViewById(R.id.switchLockOption);

        themeButton.setOnClickListener(this);
        passwordButton.setOnClickListener(this);
        fakeCoverButton.setOnClickListener(this);

        appLockEnabled = preferences.getBooleanOr(R.string.key_lock_enabled, false);
        lockOptionEnabled = preferences.getBooleanOr(R.string.LockOnInstallAppStatus, false);

        // Checked states are set before the listeners are attached, so loading them writes nothing
        // back.
        appLockSwitch.setChecked(appLockEnabled);
        lockOptionSwitch.setChecked(lockOptionEnabled);

        appLockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed filters out changes made by setChecked in code, so only a user's touch
                // changes the stored flag.
                if (buttonView.isPressed()) {
                    preferences.putValue(R.string.key_lock_enabled, isChecked);
                    preferences.applyEdits();
                }
            }
        });

        lockOptionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same press check as above, for the lock-on-install flag.
                if (buttonView.isPressed()) {
                    preferences.putValue(R.string.LockOnInstallAppStatus, isChecked);
                    preferences.applyEdits();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_screen, menu);
        // The folder edit item of the shared menu is hidden on this screen.
        menu.findItem(R.id.action_edit_folder).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // There is no return here, so the home id still reaches super below.
            onBackPressed();
        }
        if (id == R.id.action_sort_info) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.dialog_simple, null);
            builder.setView(view);
            TextView textViewTitle = view.findViewById(R.id.alertTitle);
            TextView textViewNo = view.findViewById(R.id.no);
            TextView textViewYes = view.findViewById(R.id.yes);
            TextView textViewSubTitle = view.findViewById(R.id.message);
            TextView textViewMid = view.findViewById(R.id.midOne);
            TextView textViewCancel = view.findViewById(R.id.cancel);
            TextView textViewOk = view.findViewById(R.id.ok);
            TextView textViewDismiss = view.findViewById(R.id.close);

            // Only the title, three rows and the close view stay visible; the three rows are
            // reused as labels for the accessibility, overlay and storage permissions.
            textViewOk.setVisibility(View.GONE);
            textViewSubTitle.setVisibility(View.GONE);
            textViewMid.setVisibility(View.GONE);
            textViewNo.setText(getResources().getString(R.string.accessibilityPermission));
            textViewNo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_call_24, 0, 0, 0);
            textViewYes.setText(getResources().getString(R.string.overDrawPermission));
            textViewYes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_add_24, 0, 0, 0);
            textViewCancel.setText(getResources().getString(R.string.storagePermission));
            textViewCancel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_access_alarm_24, 0, 0, 0);
            textViewTitle.setText(getResources().getString(R.string.requirePermission));
            // The close view is the only one given a listener, which receives this activity.
            textViewDismiss.setOnClickListener(new AppLockDismissListener(AppLockSettingActivity.this));
            alertDialog = builder.create();
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog background.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            alertDialog.getWindow().setGravity(Gravity.CENTER);
            alertDialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the ad is requested again each time the screen comes back to
        // the front.
        AdManager.showSqureCommonAd(new AdModel(this, (ViewGroup) findViewById(R.id.adViewFl), (TextView) findViewById(R.id.admobad)));
    }
}
