package com.oblano.securefolder.safefolder.vaultapp.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditInsuranceDetailActivity;

import java.sql.SQLException;

/**
 * Handles the confirmed delete of an insurance entry. It closes the dialog, deletes the record,
 * clears the form and finishes with a result that flags the deletion.
 */
public class PrimaryClickListener implements View.OnClickListener {

    public final AddEditInsuranceDetailActivity activity;

    public PrimaryClickListener(AddEditInsuranceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.insuranceDialog.dismiss();
        // The inputs are copied into activity.insurance first, so the delete gets the current
        // object.
        activity.copyFieldsToInsurance();
        try {
            activity.insuranceDao.delete(activity.insurance);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        activity.clearFields();
        Intent returnIntent = new Intent();
        returnIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        returnIntent.putExtra("action_delete_insurance", true);
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }
}
