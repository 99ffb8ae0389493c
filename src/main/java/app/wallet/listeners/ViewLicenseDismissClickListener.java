/*
 * Click handler that only closes the dialog of the license detail view screen.
 */
package app.wallet.listeners;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.ViewLicenseDetailActivity;

public class ViewLicenseDismissClickListener implements View.OnClickListener {

    public final ViewLicenseDetailActivity activity;

    public ViewLicenseDismissClickListener(ViewLicenseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // activity.dialog is read when clicked, so it must be set by then.
        activity.dialog.dismiss();
    }
}
