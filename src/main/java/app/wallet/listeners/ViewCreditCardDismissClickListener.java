/*
 * Click handler that only closes the options dialog of the credit card detail view screen.
 */
package app.wallet.listeners;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.ViewCreditCardDetailActivity;

public class ViewCreditCardDismissClickListener implements View.OnClickListener {

    public final ViewCreditCardDetailActivity activity;

    public ViewCreditCardDismissClickListener(ViewCreditCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // optionsDialog is read at click time, so it must already hold the dialog then.
        activity.optionsDialog.dismiss();
    }
}
