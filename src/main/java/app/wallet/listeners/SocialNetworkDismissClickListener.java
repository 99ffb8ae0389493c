/*
 * Click handler whose only job is to close the social network add/edit activity's dialog.
 */
package app.wallet.listeners;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditSocialNetworkDetailActivity;

public class SocialNetworkDismissClickListener implements View.OnClickListener {

    public final AddEditSocialNetworkDetailActivity activity;

    public SocialNetworkDismissClickListener(AddEditSocialNetworkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The dialog field is read when the click happens, so it must be assigned before this
        // listener can fire.
        activity.dialog.dismiss();
    }
}
