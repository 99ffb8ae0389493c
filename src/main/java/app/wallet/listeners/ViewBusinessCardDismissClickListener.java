/*
 * Click handler that only closes the options dialog of the business card detail view screen.
 */
package app.wallet.listeners;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.ViewBusinessCardDetailActivity;

public class ViewBusinessCardDismissClickListener implements View.OnClickListener {

    public final ViewBusinessCardDetailActivity activity;

    public ViewBusinessCardDismissClickListener(ViewBusinessCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // This screen keeps its dialog in optionsDialog, which is read at click time and must be
        // set by then.
        activity.optionsDialog.dismiss();
    }
}
