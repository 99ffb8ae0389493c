/*
 * Click handler that only closes the dialog of the insurance detail view screen.
 */
package app.wallet.listeners;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.ViewInsuranceDetailActivity;

public class ViewInsuranceDismissClickListener implements View.OnClickListener {

    public final ViewInsuranceDetailActivity activity;

    public ViewInsuranceDismissClickListener(ViewInsuranceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // activity.dialog is read at click time, so the field must be assigned beforehand.
        activity.dialog.dismiss();
    }
}
