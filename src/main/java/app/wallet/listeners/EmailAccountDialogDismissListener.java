/*
 * Dialog button handler that closes the dialog it was pressed in; the activity passed to the
 * constructor is not stored.
 */
package app.wallet.listeners;

import android.content.DialogInterface;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditEmailAccountDetailActivity;

public class EmailAccountDialogDismissListener implements DialogInterface.OnClickListener
{
    public EmailAccountDialogDismissListener(AddEditEmailAccountDetailActivity addEditEmailAccountDetailActivity) {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
