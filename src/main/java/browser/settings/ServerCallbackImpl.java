/*
 * Holds the settings activity for ServerItemClickListener. That listener casts the adapter's
 * callback to this type to reach startVpn and serverDialog.
 */
package browser.settings;

import com.oblano.securefolder.safefolder.vaultapp.browser.BrowserSettingsActivity;

public class ServerCallbackImpl implements ServerCallback {
    public final BrowserSettingsActivity activity;
    public ServerCallbackImpl(BrowserSettingsActivity activity) {
        this.activity = activity;
    }
}
