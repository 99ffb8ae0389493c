package app.vault.shared.common.core.listener;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.ViewSocialNetworkDetailActivity;

/**
 * Closes the view screen's dialog and nothing else. No social network record is read, changed or
 * deleted.
 */
public class ViewSocialNetworkDismissClickListener implements View.OnClickListener {

    public final ViewSocialNetworkDetailActivity activity;

    public ViewSocialNetworkDismissClickListener(ViewSocialNetworkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
