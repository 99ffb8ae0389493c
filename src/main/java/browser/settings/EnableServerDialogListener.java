/*
 * Dialog button handler that sets the settings screen's vpnSwitch back to checked. It ignores both
 * the dialog and which button was pressed.
 */
package browser.settings;

import android.content.DialogInterface;

import com.oblano.securefolder.safefolder.vaultapp.browser.BrowserSettingsActivity;

public class EnableServerDialogListener implements DialogInterface.OnClickListener {
    public final BrowserSettingsActivity activity;
    public EnableServerDialogListener(BrowserSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.vpnSwitch.setChecked(true);
    }
}
