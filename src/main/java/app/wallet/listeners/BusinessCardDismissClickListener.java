/*
 * Click handler whose only job is to close the business card add/edit activity's dialog.
 */
package app.wallet.listeners;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditBusinessCardDetailsActivity;

public class BusinessCardDismissClickListener implements View.OnClickListener {

    public final AddEditBusinessCardDetailsActivity activity;

    public BusinessCardDismissClickListener(AddEditBusinessCardDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // activity.dialog is looked up at click time, so it must be non-null whenever this
        // listener can fire.
        activity.dialog.dismiss();
    }
}
