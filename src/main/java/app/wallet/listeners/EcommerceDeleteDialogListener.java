/*
 * Dialog button handler that deletes an e-commerce entry: reads the inputs into
 * activity.ecommerceModel, deletes it through ecommerceDao, then clears the inputs and finishes
 * with RESULT_OK. Unlike the view-click listeners, it does not dismiss any dialog itself.
 */
package app.wallet.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditEcommerceDetailActivity;

import java.sql.SQLException;

public class EcommerceDeleteDialogListener implements DialogInterface.OnClickListener {
    public final AddEditEcommerceDetailActivity activity;

    public EcommerceDeleteDialogListener(AddEditEcommerceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // value is read but not used
        int defaultInt = AddEditEcommerceDetailActivity.DEFAULT_INT;
        // Runs before the delete so the DAO receives the model as this call leaves it.
        activity.readInputsIntoModel();
        try {
            activity.ecommerceDao.delete(activity.ecommerceModel);
        } catch (SQLException e) {
            // On SQLException the trace is printed and the method returns, leaving the inputs and
            // activity as they were.
            e.printStackTrace();
            return;
        }
        activity.clearInputs();
        Intent returnIntent = new Intent();
        returnIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        returnIntent.putExtra("action_delete_ecommerce", true);
        // RESULT_OK with "action_delete_ecommerce" set to true is set before finish so it reaches
        // the caller.
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }
}
