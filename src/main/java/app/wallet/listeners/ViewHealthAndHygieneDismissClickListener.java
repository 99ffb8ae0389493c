/*
 * Click handler that only closes the dialog of the health and hygiene detail view screen.
 */
package app.wallet.listeners;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.ViewHealthAndHygieneDetailActivity;

public class ViewHealthAndHygieneDismissClickListener implements View.OnClickListener {

    public final ViewHealthAndHygieneDetailActivity activity;

    public ViewHealthAndHygieneDismissClickListener(ViewHealthAndHygieneDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // activity.dialog is read at click time, so it must be assigned before the listener can
        // fire.
        activity.dialog.dismiss();
    }
}
