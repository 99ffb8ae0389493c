/*
 * Click handler that only closes the dialog held by the ATM add/edit activity.
 */
package app.wallet.listeners;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditAtmDetailsActivity;

public class AtmDismissClickListener implements View.OnClickListener {

    public final AddEditAtmDetailsActivity activity;

    public AtmDismissClickListener(AddEditAtmDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Reads activity.dialog at click time, so that field must be set by then.
        activity.dialog.dismiss();
    }
}
