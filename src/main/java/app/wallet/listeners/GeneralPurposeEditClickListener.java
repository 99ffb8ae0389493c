package app.wallet.listeners;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditGeneralPurposeDetailActivity;

/**
 * Closes the activity's delete dialog and nothing else. No general purpose data is read or changed.
 */
public class GeneralPurposeEditClickListener implements View.OnClickListener {

    public final AddEditGeneralPurposeDetailActivity activity;

    public GeneralPurposeEditClickListener(AddEditGeneralPurposeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
