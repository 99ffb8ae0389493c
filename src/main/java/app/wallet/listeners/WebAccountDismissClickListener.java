/*
 * Click handler that only closes the web account add/edit activity's dialog.
 */
package app.wallet.listeners;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditWebAccountDetailActivity;

public class WebAccountDismissClickListener implements View.OnClickListener {

    public final AddEditWebAccountDetailActivity activity;

    public WebAccountDismissClickListener(AddEditWebAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // activity.dialog is read at click time, so it must already be assigned when this listener
        // fires.
        activity.dialog.dismiss();
    }
}
