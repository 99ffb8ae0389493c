/*
 * Confirms deletion of a business card: closes the activity's dialog, reads the form into
 * activity.businessCard, deletes that object through businessCardDao, then clears the form and
 * finishes with RESULT_OK.
 */
package app.wallet.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditBusinessCardDetailsActivity;

import java.sql.SQLException;

public class BusinessCardDeleteClickListener implements View.OnClickListener {

    public final AddEditBusinessCardDetailsActivity activity;

    public BusinessCardDeleteClickListener(AddEditBusinessCardDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        // Called before the delete so that the object handed to the DAO reflects this call's
        // updates.
        activity.readFormIntoCard();
        try {
            activity.businessCardDao.delete(activity.businessCard);
        } catch (SQLException e) {
            // If the delete throws SQLException, the trace is printed and nothing after it runs,
            // so the screen stays open with its inputs.
            e.printStackTrace();
            return;
        }
        activity.clearFields();
        Intent returnIntent = new Intent();
        returnIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        returnIntent.putExtra("action_delete_business_card", true);
        // The result intent carries "action_delete_business_card" set to true; setResult has to
        // precede finish for the caller to see it.
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }
}
