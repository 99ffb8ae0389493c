/*
 * Click handler that only closes the dialog of the email account detail view screen.
 */
package app.wallet.listeners;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.ViewEmailAccountDetailActivity;

public class ViewEmailAccountDismissClickListener implements View.OnClickListener {

    public final ViewEmailAccountDetailActivity activity;

    public ViewEmailAccountDismissClickListener(ViewEmailAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // activity.dialog is read at click time, so it must be assigned by then.
        activity.dialog.dismiss();
    }
}
