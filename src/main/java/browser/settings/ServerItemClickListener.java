/*
 * Row tap handler that stores the tapped server as the selected country. It then starts the VPN
 * through the settings activity and closes the server dialog.
 */
package browser.settings;

import android.view.View;
import android.widget.Toast;

import app.ads.AdManager;

import com.oblano.securefolder.safefolder.vaultapp.SplashActivity;

public class ServerItemClickListener implements View.OnClickListener {

    public final CountryAdapter adapter;
    public final int position;

    public ServerItemClickListener(CountryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ServerCallback serverCallback = adapter.serverCallback;
        int position = this.position;
        // The cast needs the adapter to have been built with a ServerCallbackImpl. Any other
        // ServerCallback makes it throw ClassCastException.
        ServerCallbackImpl serverCallback1 = (ServerCallbackImpl) serverCallback;
        // position indexes the static allCountries list. An index past its end throws
        // IndexOutOfBoundsException.
        SplashActivity.selectedCountry =
                SplashActivity.allCountries.get(position);
        AdManager.showLog("startVpn: Server: " + SplashActivity.selectedCountry.getOvpn());
        if (SplashActivity.selectedCountry != null) {
            serverCallback1.activity.startVpn();
            serverCallback1.activity.serverDialog.dismiss();
        } else Toast.makeText(serverCallback1.activity,
                "Please Select country", Toast.LENGTH_SHORT).show();


        serverCallback1.activity.serverDialog.dismiss();
    }
}
