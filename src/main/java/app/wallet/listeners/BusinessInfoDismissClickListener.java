/*
 * Click handler that only closes the dialog of the business info add/edit activity.
 */
package app.wallet.listeners;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditBusinessInfoDetailActivity;

public class BusinessInfoDismissClickListener implements View.OnClickListener {

    public final AddEditBusinessInfoDetailActivity activity;

    public BusinessInfoDismissClickListener(AddEditBusinessInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The dialog field is read at click time, so it has to be assigned before the listener can
        // fire.
        activity.dialog.dismiss();
    }
}
