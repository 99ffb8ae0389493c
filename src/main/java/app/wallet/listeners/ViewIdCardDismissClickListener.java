/*
 * Click handler that only closes the dialog of the ID card detail view screen.
 */
package app.wallet.listeners;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.ViewIdCardDetailActivity;

public class ViewIdCardDismissClickListener implements View.OnClickListener {

    public final ViewIdCardDetailActivity activity;

    public ViewIdCardDismissClickListener(ViewIdCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // activity.dialog is read when clicked, so it must be set by then.
        activity.dialog.dismiss();
    }
}
