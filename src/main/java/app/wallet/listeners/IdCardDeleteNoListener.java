package app.wallet.listeners;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditIdCardDetailActivity;

/**
 * Closes the activity's dialog and nothing else. No ID card data is read or changed.
 */
public class IdCardDeleteNoListener implements View.OnClickListener {

    public final AddEditIdCardDetailActivity activity;

    public IdCardDeleteNoListener(AddEditIdCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
