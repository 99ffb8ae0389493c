/*
 * Click handler that only closes the credit card add/edit activity's dialog.
 */
package app.wallet.listeners;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditCreditCardDetailActivity;

public class CreditCardDismissClickListener implements View.OnClickListener {

    public final AddEditCreditCardDetailActivity activity;

    public CreditCardDismissClickListener(AddEditCreditCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // activity.dialog is read when clicked, so it must be set by then.
        activity.dialog.dismiss();
    }
}
