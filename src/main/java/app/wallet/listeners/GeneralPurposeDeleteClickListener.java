/*
 * Confirms deletion of a general purpose entry: closes the activity's dialog, fills
 * activity.generalPurpose from the form, deletes it through generalPurposeDao, then clears the
 * fields and finishes with RESULT_OK.
 */
package app.wallet.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditGeneralPurposeDetailActivity;

import java.sql.SQLException;

public class GeneralPurposeDeleteClickListener implements View.OnClickListener {

    public final AddEditGeneralPurposeDetailActivity activity;

    public GeneralPurposeDeleteClickListener(AddEditGeneralPurposeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        // Runs before the delete so the DAO receives the object with whatever this call sets on
        // it.
        activity.populateGeneralPurpose();
        try {
            activity.generalPurposeDao.delete(activity.generalPurpose);
        } catch (SQLException e) {
            // On SQLException the trace is printed and the method returns, so the fields are not
            // cleared and the activity does not finish.
            e.printStackTrace();
            return;
        }
        activity.clearFields();
        Intent returnIntent = new Intent();
        returnIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        returnIntent.putExtra("action_delete_general_purpose", true);
        // The caller gets RESULT_OK and "action_delete_general_purpose" set to true; setResult has
        // to precede finish for this.
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }
}
