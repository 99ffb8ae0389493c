package app.wallet.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditIdCardDetailActivity;

import java.sql.SQLException;

/**
 * Handles the confirmed delete of an ID card. It closes the dialog, deletes the record, clears the
 * form and finishes with a result that flags the deletion.
 */
public class IdCardDeleteYesListener implements View.OnClickListener {

    public final AddEditIdCardDetailActivity activity;

    public IdCardDeleteYesListener(AddEditIdCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        // The inputs are copied into activity.idCard first, so the delete gets the current object.
        activity.readFieldsIntoModel();
        try {
            activity.idCardDao.delete(activity.idCard);
        } catch (SQLException e) {
            e.printStackTrace();
            return;
        }
        activity.clearFields();
        Intent returnIntent = new Intent();
        returnIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        returnIntent.putExtra("action_delete_id_card", true);
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }
}
