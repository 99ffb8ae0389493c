/*
 * Click handler that only closes the dialog of the e-commerce detail view screen.
 */
package app.wallet.listeners;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.ViewEcommerceDetailActivity;

public class ViewEcommerceDismissClickListener implements View.OnClickListener {

    public final ViewEcommerceDetailActivity activity;

    public ViewEcommerceDismissClickListener(ViewEcommerceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // activity.dialog is read when clicked, so the field must be set beforehand.
        activity.dialog.dismiss();
    }
}
