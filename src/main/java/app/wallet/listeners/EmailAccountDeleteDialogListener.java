/*
 * Dialog button handler that deletes an email account: fills activity.emailAccount from the form,
 * deletes it through emailAccountDao, then clears the fields and finishes with RESULT_OK. It does
 * not dismiss any dialog itself.
 */
package app.wallet.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditEmailAccountDetailActivity;

import java.sql.SQLException;

public class EmailAccountDeleteDialogListener implements DialogInterface.OnClickListener {
    public final AddEditEmailAccountDetailActivity activity;

    public EmailAccountDeleteDialogListener(AddEditEmailAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // value is read but not used
        int defaultInt = AddEditEmailAccountDetailActivity.DEFAULT_VALUE;
        // Called before the delete so the DAO receives the object as this call leaves it.
        activity.populateEmailAccount();
        try {
            activity.emailAccountDao.delete(activity.emailAccount);
        } catch (SQLException e) {
            // A failed delete prints the trace and returns, so the fields are kept and the
            // activity stays open.
            e.printStackTrace();
            return;
        }
        activity.clearFields();
        Intent returnIntent = new Intent();
        returnIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        returnIntent.putExtra("action_delete_email_account", true);
        // The result carries "action_delete_email_account" set to true; setResult comes before
        // finish so it is delivered.
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }
}
