/*
 * Connect button handler that starts the VPN and closes the server dialog only once a country has
 * been chosen.
 */
package browser.settings;

import android.view.View;
import android.widget.Toast;

import com.oblano.securefolder.safefolder.vaultapp.SplashActivity;
import com.oblano.securefolder.safefolder.vaultapp.browser.BrowserSettingsActivity;

public class ConnectClickListener implements View.OnClickListener {
    public final BrowserSettingsActivity activity;

    public ConnectClickListener(BrowserSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // selectedCountry is a static field on the splash activity, set for example by a server
        // row tap. While it is null, only a toast is shown and the dialog stays open.
        if (SplashActivity.selectedCountry != null) {
            activity.startVpn();
            activity.serverDialog.dismiss();
        } else {
            Toast.makeText(activity, "Please Select country", Toast.LENGTH_SHORT).show();
        }
    }
}
