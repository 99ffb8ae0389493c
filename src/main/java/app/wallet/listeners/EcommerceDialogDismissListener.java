/*
 * Dialog button handler that closes the dialog it was pressed in; the activity given to the
 * constructor is not kept.
 */
package app.wallet.listeners;

import android.content.DialogInterface;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditEcommerceDetailActivity;

public class EcommerceDialogDismissListener implements DialogInterface.OnClickListener {

    public EcommerceDialogDismissListener(AddEditEcommerceDetailActivity activity) {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
