/*
 * Loads the VPN server lists on whichever thread runs it. It sets up a ServerClient with the
 * shared API key and the settings activity, and starts a ServerInitTask on a new thread. It then
 * fetches free and premium server JSON into static fields of the splash activity, refills the
 * country lists from the settings activity's loaders, and calls fetchCountries. Failures are
 * logged, not rethrown.
 */
package browser.settings;

import android.util.Log;

import com.oblano.securefolder.safefolder.vaultapp.SplashActivity;
import com.oblano.securefolder.safefolder.vaultapp.browser.BrowserSettingsActivity;

import java.io.IOException;

import vpn.servers.api.client.ServerClient;
import vpn.servers.api.client.ServerInitTask;

public class ServerLoaderRunnable implements Runnable {
    public final BrowserSettingsActivity activity;
    public ServerLoaderRunnable(BrowserSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            ServerClient vpnGateHelper = new ServerClient();
            BrowserSettingsActivity ctx = activity;
            vpnGateHelper.apiKey = SplashActivity.serverApiKey;
            vpnGateHelper.context = ctx;
            // The init task runs on its own thread at the same time as the getServers calls below,
            // and nothing here waits for it.
            new Thread(new ServerInitTask(vpnGateHelper, ctx)).start();
            try {
                // true for free servers, false for premium servers
                SplashActivity.freeServersJson = vpnGateHelper.getServers(true);
                SplashActivity.premiumServersJson = vpnGateHelper.getServers(false);
                Log.println(Log.ASSERT, "TAG---", "FREE_SERVERS : " + SplashActivity.freeServersJson);
                Log.println(Log.ASSERT, "TAG---", "PREMIUM_SERVERS : " + SplashActivity.premiumServersJson);
                // Both lists are emptied before refilling, so each run replaces their contents
                // instead of appending. addAll below needs both lists to be non-null.
                if (SplashActivity.freeCountries != null)
                    SplashActivity.freeCountries.clear();
                if (SplashActivity.premiumCountries != null)
                    SplashActivity.premiumCountries.clear();
                SplashActivity.freeCountries.addAll(BrowserSettingsActivity.loadFreeServers(activity));
                SplashActivity.premiumCountries.addAll(BrowserSettingsActivity.loadPremiumServers(activity));
                BrowserSettingsActivity.fetchCountries(activity);
            } catch (IOException ignored) {
                ignored.printStackTrace();
                Log.println(Log.ASSERT, "TAG---", "IOException : " + ignored.getMessage());
            }
        } catch (Exception eu) {
            eu.printStackTrace();
            Log.println(Log.ASSERT, "TAG---", "Exception : " + eu.getMessage());
        }
    }
}
