/*
 * Click handler that only closes the dialog of the general purpose detail view screen.
 */
package app.wallet.listeners;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.ViewGeneralPurposeDetailActivity;

public class ViewGeneralPurposeDismissClickListener implements View.OnClickListener {

    public final ViewGeneralPurposeDetailActivity activity;

    public ViewGeneralPurposeDismissClickListener(ViewGeneralPurposeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The dialog field is read when the click happens, so it must be set before any click.
        activity.dialog.dismiss();
    }
}
