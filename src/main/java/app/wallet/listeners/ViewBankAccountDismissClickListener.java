/*
 * Click handler that only closes the dialog of the bank account detail view screen.
 */
package app.wallet.listeners;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.ViewBankAccountDetailActivity;

public class ViewBankAccountDismissClickListener implements View.OnClickListener {

    public final ViewBankAccountDetailActivity activity;

    public ViewBankAccountDismissClickListener(ViewBankAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // activity.dialog is read when clicked, so that field must be assigned by then.
        activity.dialog.dismiss();
    }
}
