/*
 * Click handler that only closes the dialog of the ATM detail view screen.
 */
package app.wallet.listeners;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.ViewAtmDetailActivity;

public class ViewAtmDismissClickListener implements View.OnClickListener {

    public final ViewAtmDetailActivity activity;

    public ViewAtmDismissClickListener(ViewAtmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // activity.dialog is read at click time, so it must be set by then.
        activity.dialog.dismiss();
    }
}
