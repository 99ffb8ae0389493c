package app.vault.shared.common.core.listener;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.ViewWebAccountDetailActivity;

/**
 * Closes the view screen's dialog and nothing else. No web account record is read, changed or
 * deleted.
 */
public class ViewWebAccountDismissClickListener implements View.OnClickListener {

    public final ViewWebAccountDetailActivity activity;

    public ViewWebAccountDismissClickListener(ViewWebAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
