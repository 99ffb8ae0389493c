package com.oblano.securefolder.safefolder.vaultapp.listeners;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditLicenseDetailActivity;

/**
 * Closes the activity's dialog and nothing else. No license data is read or changed.
 */
public class LicenseSecondaryClickListener implements View.OnClickListener {

    public final AddEditLicenseDetailActivity activity;

    public LicenseSecondaryClickListener(AddEditLicenseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.licenseDialog.dismiss();
    }
}
