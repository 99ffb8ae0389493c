package app.wallet.listeners;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditHealthAndHygieneDetailActivity;

/**
 * Closes the activity's dialog and nothing else. No health and hygiene data is read or changed.
 */
public class HealthHygieneDeleteNoListener implements View.OnClickListener {

    public final AddEditHealthAndHygieneDetailActivity activity;

    public HealthHygieneDeleteNoListener(AddEditHealthAndHygieneDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
