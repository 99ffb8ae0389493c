package com.oblano.securefolder.safefolder.vaultapp.listeners;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditInsuranceDetailActivity;

/**
 * Closes the activity's dialog and nothing else. No insurance data is read or changed.
 */
public class SecondaryClickListener implements View.OnClickListener {

    public final AddEditInsuranceDetailActivity activity;

    public SecondaryClickListener(AddEditInsuranceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.insuranceDialog.dismiss();
    }
}
