/*
 * Confirms deletion of a bank account: closes the activity's dialog, copies the form into
 * activity.bankAccount, deletes it through bankAccountDao, then clears the form and finishes with
 * RESULT_OK.
 */
package app.wallet.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditBankAccountDetailActivity;

import java.sql.SQLException;

public class BankAccountDeleteClickListener implements View.OnClickListener {

    public final AddEditBankAccountDetailActivity activity;

    public BankAccountDeleteClickListener(AddEditBankAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        // This runs before the delete, so the DAO receives the object as this call leaves it.
        activity.fillBankAccountFromInputs();
        try {
            activity.bankAccountDao.delete(activity.bankAccount);
        } catch (SQLException e) {
            // On SQLException the trace is printed and the method returns early, so the form is
            // not cleared and the activity does not finish.
            e.printStackTrace();
            return;
        }
        activity.clearFields();
        Intent returnIntent = new Intent();
        returnIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        returnIntent.putExtra("action_delete_bank_account", true);
        // The caller receives RESULT_OK with "action_delete_bank_account" set to true; setResult
        // must come before finish to be delivered.
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }
}
