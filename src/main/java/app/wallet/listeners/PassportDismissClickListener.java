/*
 * Click handler that only closes the passport add/edit activity's dialog.
 */
package app.wallet.listeners;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditPassportDetailActivity;

public class PassportDismissClickListener implements View.OnClickListener {

    public final AddEditPassportDetailActivity activity;

    public PassportDismissClickListener(AddEditPassportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // activity.dialog is read at click time, so the field must be set whenever this can fire.
        activity.dialog.dismiss();
    }
}
