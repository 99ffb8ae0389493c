/*
 * Click handler that only closes the dialog held by the bank account add/edit activity.
 */
package app.wallet.listeners;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditBankAccountDetailActivity;

public class BankAccountDismissClickListener implements View.OnClickListener {

    public final AddEditBankAccountDetailActivity activity;

    public BankAccountDismissClickListener(AddEditBankAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // activity.dialog is read when the click happens, so it must be assigned by then.
        activity.dialog.dismiss();
    }
}
