package app.vault.shared.common.core.listener;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.ViewPassportDetailActivity;

/**
 * Closes the view screen's dialog and nothing else. No passport record is read, changed or deleted.
 */
public class ViewPassportDismissClickListener implements View.OnClickListener {

    public final ViewPassportDetailActivity activity;

    public ViewPassportDismissClickListener(ViewPassportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
