/*
 * Confirms deletion of a credit card: closes the activity's dialog, reads the inputs into
 * creditCardModel, deletes that model through creditCardDao, then clears the inputs and finishes
 * with RESULT_OK.
 */
package app.wallet.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditCreditCardDetailActivity;

import java.sql.SQLException;

public class CreditCardDeleteClickListener implements View.OnClickListener {

    public final AddEditCreditCardDetailActivity activity;

    public CreditCardDeleteClickListener(AddEditCreditCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        // Runs first so that the model passed to the DAO carries what this call writes into it.
        activity.readInputsIntoModel();
        try {
            activity.creditCardDao.delete(activity.creditCardModel);
        } catch (SQLException e) {
            // On SQLException the trace is printed and the method returns, so the inputs are kept
            // and the activity stays open.
            e.printStackTrace();
            return;
        }
        activity.clearInputs();
        Intent returnIntent = new Intent();
        returnIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        returnIntent.putExtra("action_delete_credit_card", true);
        // Sends RESULT_OK with "action_delete_credit_card" set to true; setResult precedes finish
        // so the caller receives it.
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }
}
