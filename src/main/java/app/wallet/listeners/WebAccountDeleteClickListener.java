/*
 * Confirms deletion of a web account: closes the activity's dialog, reads the inputs into
 * activity.webAccount, deletes it through webAccountDao, then clears the inputs and finishes with
 * RESULT_OK.
 */
package app.wallet.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditWebAccountDetailActivity;

import java.sql.SQLException;

public class WebAccountDeleteClickListener implements View.OnClickListener {

    public final AddEditWebAccountDetailActivity activity;


    public WebAccountDeleteClickListener(AddEditWebAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        // Runs before the delete so the DAO receives the object as this call leaves it.
        activity.readInputsIntoWebAccount();
        try {
            activity.webAccountDao.delete(activity.webAccount);
        } catch (SQLException e) {
            // On SQLException the trace is printed and the method returns, so the inputs are kept
            // and the activity stays open.
            e.printStackTrace();
            return;
        }
        activity.clearInputs();
        Intent returnIntent = new Intent();
        returnIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        returnIntent.putExtra("action_delete_web_account", true);
        // RESULT_OK with "action_delete_web_account" set to true is set before finish so the
        // caller gets it.
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }
}
