/*
 * Click handler that only closes the options dialog of the business info detail view screen.
 */
package app.wallet.listeners;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.ViewBusinessInfoDetailActivity;

public class ViewBusinessInfoDismissClickListener implements View.OnClickListener {

    public final ViewBusinessInfoDetailActivity activity;

    public ViewBusinessInfoDismissClickListener(ViewBusinessInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Uses the optionsDialog field, read when the click happens, so it must be assigned before
        // any click.
        activity.optionsDialog.dismiss();
    }
}
