package app.wallet.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditHealthAndHygieneDetailActivity;

import java.sql.SQLException;

/**
 * Handles the confirmed delete of a health and hygiene entry. It closes the dialog, deletes the
 * record, clears the form and finishes with a result that flags the deletion.
 */
public class HealthHygieneDeleteYesListener implements View.OnClickListener {

    public final AddEditHealthAndHygieneDetailActivity activity;

    public HealthHygieneDeleteYesListener(AddEditHealthAndHygieneDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        // The inputs are copied into activity.healthEntry first, so the delete gets the current
        // object.
        activity.readFieldsIntoModel();
        try {
            activity.healthDao.delete(activity.healthEntry);
        } catch (SQLException e) {
            e.printStackTrace();
            return;
        }
        activity.clearFields();
        Intent returnIntent = new Intent();
        returnIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        returnIntent.putExtra("action_delete_health_hygiene", true);
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }
}
