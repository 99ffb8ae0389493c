package com.oblano.securefolder.safefolder.vaultapp.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditLicenseDetailActivity;

import java.sql.SQLException;

/**
 * Handles the confirmed delete of a license. It closes the dialog, deletes the record, clears the
 * form and finishes with a result that flags the deletion.
 */
public class LicensePrimaryClickListener implements View.OnClickListener {

    public final AddEditLicenseDetailActivity activity;

    public LicensePrimaryClickListener(AddEditLicenseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.licenseDialog.dismiss();
        // The inputs are copied into activity.license first, so the delete gets the current object.
        activity.copyFieldsToLicense();
        try {
            activity.licenseDao.delete(activity.license);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        activity.clearFields();
        Intent returnIntent = new Intent();
        returnIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        returnIntent.putExtra("action_delete_license", true);
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }
}
