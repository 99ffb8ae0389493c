/*
 * Click handler that only closes the settings activity's serverDialog, unlike the cancel handler,
 * which also unchecks the VPN switch.
 */
package browser.settings;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.browser.BrowserSettingsActivity;

public class ServerDialogDismissListener implements View.OnClickListener{
    public final BrowserSettingsActivity activity;
    public ServerDialogDismissListener(BrowserSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.serverDialog.dismiss();
    }
}
