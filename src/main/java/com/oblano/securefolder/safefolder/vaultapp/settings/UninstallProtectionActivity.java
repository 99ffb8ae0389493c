/*
 * Shows a switch that turns uninstall protection on or off by granting or removing device-admin
 * rights for UnInstallAppProtectionReceiver. The switch is set from
 * DevicePolicyManager.isAdminActive in onCreate and again on every resume. Turning it on does not
 * grant admin rights directly. Instead it opens a dialog whose enable and switch-off buttons are
 * handled by DeviceAdminClickListener and SwitchOffDismissClickListener. Cancelling that dialog
 * resets the switch to the real admin state. Turning the switch off removes the admin at once. The
 * dialog is kept in confirmDialog so the Cancel button and onDestroy can reach it.
 */
package com.oblano.securefolder.safefolder.vaultapp.settings;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;
import com.oblano.securefolder.safefolder.vaultapp.receiver.UnInstallAppProtectionReceiver;

import app.ads.AdManager;
import app.prefs.AppHelper;
import app.settings.dialog.DeviceAdminClickListener;
import app.settings.dialog.FaceDownActionActivity;
import app.settings.dialog.SwitchOffDismissClickListener;

import soup.neumorphism.NeumorphCardView;

public class UninstallProtectionActivity extends FaceDownActionActivity {


    public DevicePolicyManager devicePolicyManager;
    /**
     * Names the receiver as the admin component; the same value is used for every isAdminActive
     * check and for removeActiveAdmin.
     */
    public ComponentName adminComponent;


    /**
     * Holds the admin state read at creation; it is set to false when the switch is turned off.
     */
    public boolean adminActive;
    public SwitchCompat protectionSwitch;
    public AlertDialog confirmDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.uninstall_protection_activity);

        AppHelper.setupToolbar(this,"Uninstall Protection");

        devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        adminComponent = new ComponentName(UninstallProtectionActivity.this, UnInstallAppProtectionReceiver.class);

        protectionSwitch=findViewById(R.id.protection_switch);

        // The switch is set before the listener is attached, so the initial state neither opens
        // the dialog nor removes the admin.
        this.adminActive = devicePolicyManager.isAdminActive(adminComponent);
        protectionSwitch.setChecked(adminActive);

        protectionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
                if (state){
                    final SwitchCompat switchCompat=protectionSwitch;
                    final AlertDialog.Builder builder = new AlertDialog.Builder(UninstallProtectionActivity.this);

                    // Dialog may be cancelled
                    builder.setCancelable(true);
                    // On cancel the switch is reset to the real admin state. If admin is not
                    // active, setting the switch to false also runs the listener's else branch,
                    // which calls removeActiveAdmin.
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            switchCompat.setChecked(devicePolicyManager.isAdminActive(adminComponent));
                        }
                    });
                    View view =getLayoutInflater().inflate(R.layout.device_admin_dialog,null);
                    builder.setView(view);
                    NeumorphCardView enableButton=view.findViewById(R.id.enablebutton);
                    TextView header=view.findViewById(R.id.header);
                    TextView info=view.findViewById(R.id.info);
                    TextView skipBtn=view.findViewById(R.id.skipBtn);
                    TextView switchOffText=view.findViewById(R.id.switch_off_text);
                    NeumorphCardView switchOffCard=view.findViewById(R.id.switchOffButton);
                    header.setText(getResources().getString(R.string.device_admin));

                    info.setText(getResources().getString(R.string.deviceadmininfo));
                    switchOffCard.setVisibility(View.VISIBLE);
                    skipBtn.setText("Cancel");
                    // Uses cancel() rather than dismiss() so the OnCancelListener above runs and
                    // the switch is put back in step with the admin state.
                    skipBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (confirmDialog != null) {
                                confirmDialog.cancel();
                            }
                        }
                    });

                    switchOffText.setText(R.string.action_toturiol);

                    enableButton.setOnClickListener(new DeviceAdminClickListener(UninstallProtectionActivity.this));
                    // The switch is passed in so this listener can change the switch state itself.
                    switchOffCard.setOnClickListener(new SwitchOffDismissClickListener(UninstallProtectionActivity.this,switchCompat));

                    // The dialog is created before its window is styled. A transparent background
                    // lets the custom layout's shape show. With setCanceledOnTouchOutside(false),
                    // outside taps do not close the dialog, while the back key still cancels it
                    // because the builder was made cancelable.
                    confirmDialog = builder.create();
                    confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    confirmDialog.getWindow().setGravity(Gravity.CENTER);
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.show();

                }else{
                    // Unchecking removes the admin immediately, without a confirmation dialog.
                    devicePolicyManager.removeActiveAdmin(adminComponent);
                    adminActive=false;

                }
            }
        });


    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onResume() {
        super.onResume();
        ViewGroup adContainer = findViewById(R.id.ll_toolbar);
        TextView loadingTextView = findViewById(R.id.loadingTextView);
        AdModel adModel = new AdModel(this, adContainer,loadingTextView );
        AdManager.showSqureCommonAd(adModel);

        // Puts the switch back in step after the user returns, for example from a system admin
        // screen. setChecked runs the change listener only when the value differs, so a mismatch
        // here takes the same branches as a user toggle.
        protectionSwitch.setChecked(devicePolicyManager.isAdminActive(adminComponent));
    }

    @Override
    public void onPause() {
       String TAG= AppHelper.appTag;
        super.onPause();

    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before the activity is destroyed so its window is not left
        // attached to a finished activity.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        super.onDestroy();
    }
}
