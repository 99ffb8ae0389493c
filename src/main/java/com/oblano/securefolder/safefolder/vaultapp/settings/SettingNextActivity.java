/*
 * Settings screen that shows one of three setting groups, chosen by the integer "category" extra.
 * It lets the user pick one unlock method (password, PIN or pattern), toggle fingerprint unlock
 * and dial launch, and open related screens. AppPrefs holds the stored state: every switch is
 * loaded from it in onCreate and reloaded in onResume, and the three method switches are reloaded
 * again in onActivityResult after a setup screen returns. The method switches react only to user
 * touches; they start the matching setup screen for a result and uncheck the other two at once,
 * and the reload on return then shows what AppPrefs actually holds. Dialogs are built from one
 * shared timer-dialog layout and kept in fields so their button listeners can dismiss them.
 */
package com.oblano.securefolder.safefolder.vaultapp.settings;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.SplashActivity;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;

import app.ads.AdManager;
import app.prefs.AppHelper;
import app.prefs.AppPrefs;
import app.settings.dialog.CopyLinkClickListener;
import app.settings.dialog.DisableAliasClickListener;
import app.settings.dialog.EnableAliasClickListener;
import app.settings.dialog.FaceDownActionActivity;
import app.settings.dialog.RateAppClickListener;
import app.settings.dialog.SettingDismissClickListener;

import soup.neumorphism.NeumorphCardView;

/**
 * Each lifecycle override below calls the FaceDownActionActivity implementation first, before
 * doing its own work.
 */
public class SettingNextActivity extends FaceDownActionActivity {
    public TextView linkView;
    public TextView securityQuestionView;
    /**
     * Assigned only in onCreate when SDK_INT is at least 23, so it stays null on older releases,
     * where the fingerprint switch and card are hidden.
     */
    public FingerprintManager fingerprintManager;
    public SwitchCompat fingerprintSwitch;
    public SwitchCompat passwordSwitch;
    public SwitchCompat patternSwitch;
    public SwitchCompat pinSwitch;
    public SwitchCompat shortcutSwitch;
    /**
     * Text from the "title" extra, passed to the toolbar setup; null when the extra is absent.
     */
    public String title;
    public Toolbar toolbar;
    public NeumorphCardView faceDownLockCard;
    public NeumorphCardView fingerprintCard;
    public NeumorphCardView category1Card;
    public NeumorphCardView category2Card;
    public NeumorphCardView category3Card;
    public NeumorphCardView resetCard;
    public NeumorphCardView uninstallProtectionCard;

    /**
     * Value of the "category" intent extra, 0 when the extra is missing.
     */
    public int category;
    /**
     * Held in a field because the dialog's own button listeners are created before the dialog
     * exists and must reach it later to dismiss it.
     */
    public AlertDialog fingerprintDialog;
    /**
     * Shared by the dial-launch dialog and the reset dialog; each assignment replaces the
     * reference, so it points at whichever of the two was created last.
     */
    public AlertDialog shortcutDialog;

    /**
     * Asks the launcher to remove the app shortcut and records that it is no longer present.
     */
    public static void removeAppShortcut(SettingNextActivity activity) {
        // The launcher identifies the shortcut to remove by this target intent together with the
        // name extra set below.
        Intent intent = new Intent(activity.getApplicationContext(), SplashActivity.class);
        intent.setAction("android.intent.action.MAIN");
        Intent intent2 = new Intent();
        intent2.putExtra("android.intent.extra.shortcut.INTENT", intent);
        intent2.putExtra("android.intent.extra.shortcut.NAME", "Secure Folder");
        // Legacy launcher broadcast; if no receiver handles this action nothing is removed, while
        // the preference below is updated either way.
        intent2.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");
        activity.getApplicationContext().sendBroadcast(intent2);
        // commit() writes synchronously, so the flag is stored before the method returns, whether
        // or not any launcher acted on the broadcast.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("pref_app_shortcut", false).commit();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // The request code and result code are not inspected: whichever setup screen returned
        // (100, 200 or 300) and however it ended, the three method switches are set from AppPrefs,
        // replacing the states the listeners set before launching it. These calls do not pass the
        // listeners' isPressed checks, so they only change what is shown.
        this.passwordSwitch.setChecked(AppPrefs.isPasswordSwitchOn(this));
        this.pinSwitch.setChecked(AppPrefs.isPinSwitchOn(this));
        this.patternSwitch.setChecked(AppPrefs.isPatternSwitchOn(this));
    }

    @Override
    public void onBackPressed() {
        // super runs first, so the activity is already finishing when the interstitial ad is
        // requested.
        super.onBackPressed();
        AdManager.showInterstitialCommonAd(this, Boolean.FALSE, Boolean.TRUE, -1, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_new_setting);
        // Read before the toolbar is set up so the toolbar can show this title.
        this.title = getIntent().getStringExtra("title");
        this.toolbar = AppHelper.setupToolbar(this,this.title);
        // The navigation icon goes through onBackPressed, so it reaches the same interstitial ad
        // call as the system back key.
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AdManager.showLog("SettingNextActivity Back Icon Click");
                SettingNextActivity.this.onBackPressed();
            }
        });
        this.category = getIntent().getIntExtra("category", 0);
        StringBuilder sb = new StringBuilder("onCreate: ");
        sb.append(this.category);
        Log.d("category_num==>>>",sb.toString());
        if (getIntent().getStringExtra("qa") != null) {
            getIntent().getStringExtra("qa");
        }
        // Views are looked up once here and kept in fields that the listeners and onResume reuse.
        this.linkView = (TextView) findViewById(R.id.txt_copy_link);
        this.fingerprintCard = (NeumorphCardView) findViewById(R.id.fingerprint_card);
        PreferenceManager.getDefaultSharedPreferences(this);
        this.passwordSwitch = (SwitchCompat) findViewById(R.id.switch_password);
        this.pinSwitch = (SwitchCompat) findViewById(R.id.switch_pin);
        this.patternSwitch = (SwitchCompat) findViewById(R.id.switch_pattern);
        this.fingerprintSwitch = (SwitchCompat) findViewById(R.id.switch_fingerprint);
        this.shortcutSwitch = (SwitchCompat) findViewById(R.id.switch_add_shortcut);
        TextView text_shortcutCard = findViewById(R.id.txt_hide_icon);
        TextView txtPatternLock = findViewById(R.id.edt_pattern);
        TextView txtPinLock = findViewById(R.id.edt_pin);
        TextView txtPasswordLock = findViewById(R.id.txt_password);
        this.category1Card = (NeumorphCardView) findViewById(R.id.category1_card);
        this.category2Card = (NeumorphCardView) findViewById(R.id.category2_card);
        this.category3Card = (NeumorphCardView) findViewById(R.id.category3_card);
        this.securityQuestionView = (TextView) findViewById(R.id.security_question);
        this.resetCard = (NeumorphCardView) findViewById(R.id.reset_card);
        this.faceDownLockCard = (NeumorphCardView) findViewById(R.id.face_down_lock_card);
        this.uninstallProtectionCard = (NeumorphCardView) findViewById(R.id.uninstall_protection_card);
        // With category 2, for example, only category2Card ends up VISIBLE. The three checks are
        // separate ifs, but at most one can match, and any other value leaves the layout's own
        // visibility.
        if (this.category == 1) {

            this.category1Card.setVisibility(View.VISIBLE);
            this.category2Card.setVisibility(View.GONE);
            this.category3Card.setVisibility(View.GONE);
        }
        if (this.category == 2) {

            this.category1Card.setVisibility(View.GONE);
            this.category2Card.setVisibility(View.VISIBLE);
            this.category3Card.setVisibility(View.GONE);
        }
        if (this.category == 3) {

            this.category1Card.setVisibility(View.GONE);
            this.category2Card.setVisibility(View.GONE);
            this.category3Card.setVisibility(View.VISIBLE);
        }
        // FingerprintManager exists only from API 23; below that, and when the service is missing
        // or reports no hardware, both the switch and its card are hidden.
        if (Build.VERSION.SDK_INT >= 23) {
            FingerprintManager fingerprintManager2 = (FingerprintManager) getSystemService("fingerprint");
            this.fingerprintManager = fingerprintManager2;
            if (fingerprintManager2 == null || !fingerprintManager2.isHardwareDetected()) {
                this.fingerprintSwitch.setVisibility(View.GONE);
                this.fingerprintCard.setVisibility(View.GONE);
            } else {
                this.fingerprintSwitch.setVisibility(View.VISIBLE);
                this.fingerprintCard.setVisibility(View.VISIBLE);
            }
        } else {
            this.fingerprintSwitch.setVisibility(View.GONE);
            this.fingerprintCard.setVisibility(View.GONE);
        }
        // Tapping the link text copies a fixed URL to the clipboard under the label "copy" and
        // shows a toast; duration 0 is Toast.LENGTH_SHORT.
        this.linkView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((ClipboardManager) SettingNextActivity.this.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("copy", "https://app-link.example/"));
                Toast.makeText(SettingNextActivity.this.getApplicationContext(), "Link Copied", 0).show();
            }
        });
        // The stored state is loaded before the listener is attached, so this first setChecked
        // does not run it.
        this.passwordSwitch.setChecked(AppPrefs.isPasswordSwitchOn(this));
        this.passwordSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only user touches are handled; setChecked calls made by onResume,
                // onActivityResult and the other listeners leave this switch unpressed and fall
                // through.
                if (buttonView.isPressed()) {
                    // isChecked still holds the value the tap produced, but the switch is forced
                    // back on at once, so the tap itself does not leave it off. Cases: fingerprint
                    // on and tap to on starts password setup; fingerprint on and tap to off keeps
                    // password on and clears PIN and pattern; fingerprint off and tap to on starts
                    // setup; fingerprint off and tap to off changes nothing more.
                    SettingNextActivity.this.passwordSwitch.setChecked(true);
                    if (SettingNextActivity.this.fingerprintSwitch.isChecked() && isChecked) {
                        Intent intent = new Intent(SettingNextActivity.this, SetPasswordActivity.class);
                        // FLAG_ACTIVITY_NO_USER_ACTION: launching the setup screen does not
                        // deliver onUserLeaveHint to this activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.putExtra("no_action_bar", false);
                        SettingNextActivity.this.startActivityForResult(intent, 100);
                        // PIN and pattern are cleared right after the launch, before any result
                        // comes back.
                        SettingNextActivity.this.pinSwitch.setChecked(false);
                        SettingNextActivity.this.patternSwitch.setChecked(false);
                    } else if (SettingNextActivity.this.fingerprintSwitch.isChecked()) {
                        SettingNextActivity.this.passwordSwitch.setChecked(true);
                        SettingNextActivity.this.pinSwitch.setChecked(false);
                        SettingNextActivity.this.patternSwitch.setChecked(false);
                    } else if (isChecked) {
                        Intent intent2 = new Intent(SettingNextActivity.this, SetPasswordActivity.class);
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent2.putExtra("no_action_bar", false);
                        SettingNextActivity.this.startActivityForResult(intent2, 100);
                        SettingNextActivity.this.pinSwitch.setChecked(false);
                        SettingNextActivity.this.patternSwitch.setChecked(false);
                    }
                }
            }
        });
        // Same structure as the password switch, but it starts PinPasswordActivity under request
        // code 200 with the "ACTION_UPDATE_PASSWORD" action extra.
        this.pinSwitch.setChecked(AppPrefs.isPinSwitchOn(this));
        this.pinSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    Log.d("PINPASSOWD_PIN", "switch_pattern: ");
                    // Forced on for the same reason as the password switch. The last branch below,
                    // reached when fingerprint is off and the tap turned the switch off, only sets
                    // the checked state again.
                    SettingNextActivity.this.pinSwitch.setChecked(true);
                    if (SettingNextActivity.this.fingerprintSwitch.isChecked() && isChecked) {
                        Intent intent = new Intent(SettingNextActivity.this, PinPasswordActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.putExtra("ACTION", "ACTION_UPDATE_PASSWORD");
                        SettingNextActivity.this.startActivityForResult(intent, 200);
                        SettingNextActivity.this.patternSwitch.setChecked(false);
                        SettingNextActivity.this.passwordSwitch.setChecked(false);
                    } else if (SettingNextActivity.this.fingerprintSwitch.isChecked()) {
                        SettingNextActivity.this.passwordSwitch.setChecked(false);
                        SettingNextActivity.this.pinSwitch.setChecked(true);
                        SettingNextActivity.this.patternSwitch.setChecked(false);
                    } else if (isChecked) {
                        Intent intent2 = new Intent(SettingNextActivity.this, PinPasswordActivity.class);
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent2.putExtra("ACTION", "ACTION_UPDATE_PASSWORD");
                        SettingNextActivity.this.startActivityForResult(intent2, 200);
                        SettingNextActivity.this.patternSwitch.setChecked(false);
                        SettingNextActivity.this.passwordSwitch.setChecked(false);
                    } else if (SettingNextActivity.this.pinSwitch.isChecked()) {
                        SettingNextActivity.this.pinSwitch.setChecked(true);
                    }
                }
            }
        });
        // Mirrors the PIN switch, starting PatternPasswordActivity under request code 300 with
        // both a "from" and an "ACTION" extra.
        this.patternSwitch.setChecked(AppPrefs.isPatternSwitchOn(this));
        this.patternSwitch.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    Log.d("PINPASSOWD_PATTERN", "switch_pattern: ");
                    SettingNextActivity.this.patternSwitch.setChecked(true);
                    if (SettingNextActivity.this.fingerprintSwitch.isChecked() && isChecked) {
                        Intent intent = new Intent(SettingNextActivity.this, PatternPasswordActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.putExtra("from", "changepassword");
                        intent.putExtra("ACTION", "ACTION_UPDATE_PATTERN_PASSWORD");
                        SettingNextActivity.this.startActivityForResult(intent, 300);
                        SettingNextActivity.this.pinSwitch.setChecked(false);
                        SettingNextActivity.this.passwordSwitch.setChecked(false);
                    } else if (SettingNextActivity.this.fingerprintSwitch.isChecked()) {
                        SettingNextActivity.this.passwordSwitch.setChecked(false);
                        SettingNextActivity.this.pinSwitch.setChecked(false);
                        SettingNextActivity.this.patternSwitch.setChecked(true);
                    } else if (isChecked) {
                        Intent intent2 = new Intent(SettingNextActivity.this, PatternPasswordActivity.class);
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent2.putExtra("from", "changepassword");
                        intent2.putExtra("ACTION", "ACTION_UPDATE_PATTERN_PASSWORD");
                        SettingNextActivity.this.startActivityForResult(intent2, 300);
                        SettingNextActivity.this.pinSwitch.setChecked(false);
                        SettingNextActivity.this.passwordSwitch.setChecked(false);
                    } else if (SettingNextActivity.this.patternSwitch.isChecked()) {
                        SettingNextActivity.this.patternSwitch.setChecked(true);
                    }
                }
            }
        });
        // Fingerprint and password states are loaded before this listener is attached, so these
        // loads do not reach it; later setChecked calls do.
        this.fingerprintSwitch.setChecked(AppPrefs.isFingerPrintSwitchOn(this));
        this.passwordSwitch.setChecked(AppPrefs.isPasswordSwitchOn(this));
        this.fingerprintSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Unlike the method switches, this listener has no isPressed check. Programmatic
            // changes, such as the reload in onResume or the dialog buttons' setChecked(false),
            // also run it and store the new value at the end.
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning fingerprint off only stores false; turning it on opens one of two
                // dialogs.
                if (isChecked) {
                    // The warning dialog appears when no hardware is reported or no fingerprints
                    // are enrolled. In every other case the confirmation dialog is shown.
                    if (!SettingNextActivity.this.fingerprintManager.isHardwareDetected() || !SettingNextActivity.this.fingerprintManager.hasEnrolledFingerprints()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(SettingNextActivity.this);
                        builder.setCancelable(false);
                        // The timer layout is reused as a plain message dialog: the time value and
                        // the cancel card are hidden, leaving one OK button.
                        View customLayout = SettingNextActivity.this.getLayoutInflater().inflate((int) R.layout.dialog_timer, null);
                        builder.setView(customLayout);
                        NeumorphCardView neoDialogBtnOK = customLayout.findViewById(R.id.neoDialogBtnOK);
                        TextView setTimeValue = customLayout.findViewById(R.id.set_time_value);
                        TextView txtMessage = customLayout.findViewById(R.id.txtMessage);
                        NeumorphCardView neoDialogBtnCancel = customLayout.findViewById(R.id.neoDialogBtnCancel);
                        setTimeValue.setVisibility(View.GONE);
                        txtMessage.setText(SettingNextActivity.this.getResources().getString(R.string.super_secret_rate));
                        neoDialogBtnCancel.setVisibility(View.GONE);
                        neoDialogBtnOK.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // OK closes the warning and unchecks the switch, which runs this
                                // listener again with false and stores false.
                                SettingNextActivity.this.fingerprintDialog.dismiss();
                                SettingNextActivity.this.fingerprintSwitch.setChecked(false);
                            }
                        });
                        SettingNextActivity settingNextActivity = SettingNextActivity.this;
                        settingNextActivity.fingerprintDialog = builder.create();
                        // A transparent background lets the custom layout draw its own card shape.
                        SettingNextActivity.this.fingerprintDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        SettingNextActivity.this.fingerprintDialog.getWindow().setGravity(Gravity.CENTER);
                        SettingNextActivity.this.fingerprintDialog.setCanceledOnTouchOutside(false);
                        SettingNextActivity.this.fingerprintDialog.show();
                        // False is stored here, but the store after this branch then writes true,
                        // so the preference stays true until the OK button unchecks the switch.
                        AppPrefs.setFingerPrintSwitch(SettingNextActivity.this, Boolean.valueOf(false));
                    } else {
                        AlertDialog.Builder builder2 = new AlertDialog.Builder(SettingNextActivity.this);
                        builder2.setCancelable(false);
                        View customLayout2 = SettingNextActivity.this.getLayoutInflater().inflate((int) R.layout.dialog_timer, null);
                        builder2.setView(customLayout2);
                        NeumorphCardView neoDialogBtnOK2 = customLayout2.findViewById(R.id.neoDialogBtnOK);
                        TextView dialogBtnCancel = customLayout2.findViewById(R.id.dialogBtnCancel);
                        TextView setTimeValue2 = customLayout2.findViewById(R.id.set_time_value);
                        TextView txtMessage2 = customLayout2.findViewById(R.id.txtMessage);
                        NeumorphCardView neoDialogBtnCancel2 = customLayout2.findViewById(R.id.neoDialogBtnCancel);
                        setTimeValue2.setVisibility(View.GONE);
                        // In this branch the fingerprint switch stays on while the user chooses
                        // between setting a password and backing out.
                        txtMessage2.setText(SettingNextActivity.this.getResources().getString(R.string.common_dialogue));
                        neoDialogBtnCancel2.setVisibility(View.VISIBLE);
                        dialogBtnCancel.setText("Cancel");
                        neoDialogBtnOK2.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // OK keeps fingerprint enabled and starts password setup under
                                // request code 100, clearing PIN and pattern so password becomes
                                // the method shown.
                                SettingNextActivity.this.fingerprintDialog.dismiss();
                                Intent intent = new Intent(SettingNextActivity.this, SetPasswordActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                                SettingNextActivity.this.startActivityForResult(intent, 100);
                                SettingNextActivity.this.pinSwitch.setChecked(false);
                                SettingNextActivity.this.patternSwitch.setChecked(false);
                            }
                        });
                        neoDialogBtnCancel2.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // Cancel unchecks the switch, which runs this listener again with
                                // false so false is stored.
                                SettingNextActivity.this.fingerprintDialog.dismiss();
                                SettingNextActivity.this.fingerprintSwitch.setChecked(false);
                            }
                        });
                        SettingNextActivity settingNextActivity2 = SettingNextActivity.this;
                        settingNextActivity2.fingerprintDialog = builder2.create();
                        SettingNextActivity.this.fingerprintDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        SettingNextActivity.this.fingerprintDialog.getWindow().setGravity(Gravity.CENTER);
                        SettingNextActivity.this.fingerprintDialog.setCanceledOnTouchOutside(false);
                        SettingNextActivity.this.fingerprintDialog.show();
                    }
                }
                // Runs for both on and off and after either dialog branch, so the value stored by
                // this call matches isChecked as it was when the listener was entered.
                AppPrefs.setFingerPrintSwitch(SettingNextActivity.this, isChecked);
            }
        });
        this.securityQuestionView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Started with startActivity, not for a result, so only onResume refreshes this
                // screen when it returns.
                Intent intent = new Intent(SettingNextActivity.this, SetupSecurityQuestionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.putExtra("from_settings", true);
                SettingNextActivity.this.startActivity(intent);
            }
        });
        // Despite the field name, this switch shows and edits the dial-launch preference.
        this.shortcutSwitch.setChecked(AppPrefs.isDialLaunch(this));
        this.shortcutSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    // Stored before the dialog appears, so the preference is already true while
                    // the user is still deciding in the dialog.
                    AppPrefs.setDialLaunch(SettingNextActivity.this, isChecked);
                    PackageManager packageManager = SettingNextActivity.this.getPackageManager();
                    if (isChecked) {
                        SettingNextActivity.this.showAddShortcutDialog(packageManager);
                    } else {
                        // Turning dial launch off brings the launcher alias back.
                        packageManager.setComponentEnabledSetting(new ComponentName(SettingNextActivity.this, "com.oblano.securefolder.safefolder.vaultapp.MainActivityAlias"), 1, 1);
                    }
                }
            }
        });
        // Face-down lock and uninstall protection have their own screens, started without
        // expecting a result.
        this.faceDownLockCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(SettingNextActivity.this, FaceDownLockActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                SettingNextActivity.this.startActivity(intent);
            }
        });
        this.uninstallProtectionCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(SettingNextActivity.this, UninstallProtectionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                SettingNextActivity.this.startActivity(intent);
            }
        });
        // Reset confirmation: setCancelable(true) lets the back key close it, while
        // setCanceledOnTouchOutside(false) below stops taps outside from doing so.
        this.resetCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingNextActivity.this);
                builder.setCancelable(true);
                View customLayout = SettingNextActivity.this.getLayoutInflater().inflate((int) R.layout.dialog_timer, null);
                builder.setView(customLayout);
                NeumorphCardView neoDialogBtnOK = customLayout.findViewById(R.id.neoDialogBtnOK);
                TextView dialogBtnCancel = customLayout.findViewById(R.id.dialogBtnCancel);
                TextView setTimeValue = customLayout.findViewById(R.id.set_time_value);
                TextView txtMessage = customLayout.findViewById(R.id.txtMessage);
                NeumorphCardView neoDialogBtnCancel = customLayout.findViewById(R.id.neoDialogBtnCancel);
                setTimeValue.setText(R.string.reset_dialog_title);
                txtMessage.setText(R.string.reset_dialog_message);
                neoDialogBtnCancel.setVisibility(View.VISIBLE);
                dialogBtnCancel.setText("Cancel");
                // The OK card and the Cancel text each get a listener object built with this
                // activity; what happens on each tap is defined in those classes.
                neoDialogBtnOK.setOnClickListener(new RateAppClickListener(SettingNextActivity.this));
                dialogBtnCancel.setOnClickListener(new SettingDismissClickListener(SettingNextActivity.this));
                SettingNextActivity.this.shortcutDialog = builder.create();
                SettingNextActivity.this.shortcutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                SettingNextActivity.this.shortcutDialog.getWindow().setGravity(Gravity.CENTER);
                SettingNextActivity.this.shortcutDialog.setCanceledOnTouchOutside(false);
                SettingNextActivity.this.shortcutDialog.show();
            }
        });
    }

    /**
     * Called when the user turns on the dial-launch switch. It builds a non-cancelable dialog from
     * the shared timer layout, so the dialog can only be left through its buttons. The message
     * text, the OK card and the Cancel card each get a listener object built from this activity,
     * and the OK listener also receives the PackageManager passed in here.
     */
    public void showAddShortcutDialog(PackageManager packageManager) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        View customLayout = getLayoutInflater().inflate((int) R.layout.dialog_timer, null);
        builder.setView(customLayout);
        NeumorphCardView neoDialogBtnOK = customLayout.findViewById(R.id.neoDialogBtnOK);
        TextView dialogBtnCancel = customLayout.findViewById(R.id.dialogBtnCancel);
        TextView setTimeValue = customLayout.findViewById(R.id.set_time_value);
        TextView txtMessage = customLayout.findViewById(R.id.txtMessage);
        NeumorphCardView neoDialogBtnCancel = customLayout.findViewById(R.id.neoDialogBtnCancel);
        // The time value is hidden; the message explains dial launch and is itself clickable.
        setTimeValue.setVisibility(View.GONE);
        txtMessage.setText(R.string.dial_launch_message);
        neoDialogBtnCancel.setVisibility(View.VISIBLE);
        dialogBtnCancel.setText("Cancel");
        txtMessage.setOnClickListener(new CopyLinkClickListener(this));
        neoDialogBtnOK.setOnClickListener(new EnableAliasClickListener(this, packageManager));
        neoDialogBtnCancel.setOnClickListener(new DisableAliasClickListener(this));
        // Created after every listener is attached; the window settings below need the dialog that
        // create() returns.
        this.shortcutDialog = builder.create();
        this.shortcutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.shortcutDialog.getWindow().setGravity(Gravity.CENTER);
        this.shortcutDialog.setCanceledOnTouchOutside(false);
        this.shortcutDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad container and its label view are looked up on each resume and passed to the ad
        // manager together with this activity.
        AdManager.showSqureCommonAd(new AdModel(this,findViewById(R.id.secondAdLoadVisibleAd), findViewById(R.id.tv_secondAdLoadVisibleAd)));
        // Every switch is reloaded from AppPrefs so that changes made in screens opened from here
        // show on return. None of these calls passes the isPressed checks, but the fingerprint
        // listener, which has no such check, does run if its state changes.
        this.passwordSwitch.setChecked(AppPrefs.isPasswordSwitchOn(this));
        this.pinSwitch.setChecked(AppPrefs.isPinSwitchOn(this));
        this.patternSwitch.setChecked(AppPrefs.isPatternSwitchOn(this));
        this.fingerprintSwitch.setChecked(AppPrefs.isFingerPrintSwitchOn(this));
        this.passwordSwitch.setChecked(AppPrefs.isPasswordSwitchOn(this));
        this.shortcutSwitch.setChecked(AppPrefs.isDialLaunch(this));

    }
}
