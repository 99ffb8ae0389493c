/*
 * Confirms deletion of an ATM card: closes the activity's dialog, copies the form into
 * activity.atm, deletes that record through the activity's DAO, then clears the form and finishes
 * with RESULT_OK.
 */
package app.wallet.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditAtmDetailsActivity;

import java.sql.SQLException;

public class AtmDeleteClickListener implements View.OnClickListener {

    public final AddEditAtmDetailsActivity activity;

    public AtmDeleteClickListener(AddEditAtmDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        // This runs before the delete, so whatever it sets on activity.atm is what the DAO
        // deletes.
        activity.fillAtmFromInputs();
        try {
            activity.atmDao.delete(activity.atm);
        } catch (SQLException e) {
            // On SQLException the trace is printed and the method returns, so the fields stay
            // filled and the activity stays open.
            e.printStackTrace();
            return;
        }
        activity.clearFields();
        Intent returnIntent = new Intent();
        returnIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        returnIntent.putExtra("action_delete_atm", true);
        // setResult comes before finish so the caller gets RESULT_OK and the flag
        // "action_delete_atm" set to true.
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }
}
