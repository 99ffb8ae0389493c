/*
 * Cancel handler for the server dialog. It closes serverDialog and then unchecks vpnSwitch, so
 * cancelling leaves the switch off.
 */
package browser.settings;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.browser.BrowserSettingsActivity;

public class CancelDialogListener implements View.OnClickListener {
    public final BrowserSettingsActivity activity;
    public CancelDialogListener(BrowserSettingsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.serverDialog.dismiss();
        activity.vpnSwitch.setChecked(false);
    }
}
