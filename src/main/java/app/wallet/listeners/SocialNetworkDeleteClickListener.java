/*
 * Confirms deletion of a social network entry: closes the activity's dialog, fills
 * activity.socialNetwork from the fields, deletes it through socialNetworkDao, then clears the
 * fields and finishes with RESULT_OK.
 */
package app.wallet.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditSocialNetworkDetailActivity;

import java.sql.SQLException;

public class SocialNetworkDeleteClickListener implements View.OnClickListener {

    public final AddEditSocialNetworkDetailActivity activity;

    public SocialNetworkDeleteClickListener(AddEditSocialNetworkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        // Runs before the delete so the DAO gets the object as this call has just filled it.
        activity.fillSocialNetworkFromFields();
        try {
            activity.socialNetworkDao.delete(activity.socialNetwork);
        } catch (SQLException e) {
            // On SQLException the trace is printed and the method returns, keeping the fields and
            // leaving the activity open.
            e.printStackTrace();
            return;
        }
        activity.clearFields();
        Intent returnIntent = new Intent();
        returnIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        returnIntent.putExtra("action_delete_social_network", true);
        // The result carries "action_delete_social_network" set to true; setResult precedes finish
        // so the caller actually receives it.
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }
}
