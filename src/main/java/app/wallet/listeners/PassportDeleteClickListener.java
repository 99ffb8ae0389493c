/*
 * Confirms deletion of a passport: closes the activity's dialog, fills activity.passport from the
 * fields, deletes it through passportDao, then clears the fields and finishes with RESULT_OK.
 */
package app.wallet.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditPassportDetailActivity;

import java.sql.SQLException;

public class PassportDeleteClickListener implements View.OnClickListener {

    public final AddEditPassportDetailActivity activity;

    public PassportDeleteClickListener(AddEditPassportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        // Called first so the object given to the DAO reflects what this call writes into it.
        activity.fillPassportFromFields();
        try {
            activity.passportDao.delete(activity.passport);
        } catch (SQLException e) {
            // A SQLException prints the trace and ends the click early, leaving the fields filled
            // and the activity open.
            e.printStackTrace();
            return;
        }
        activity.clearFields();
        Intent returnIntent = new Intent();
        returnIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        returnIntent.putExtra("action_delete_passport", true);
        // RESULT_OK with "action_delete_passport" set to true is set before finish so the caller
        // receives it.
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }
}
