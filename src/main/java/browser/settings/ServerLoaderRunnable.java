package browser.settings;

import android.util.Log;

import com.oblano.securefolder.safefolder.vaultapp.SplashActivity;
import com.oblano.securefolder.safefolder.vaultapp.browser.BrowserSettingsActivity;

import java.io.IOException;

public class ServerLoaderRunnable implements Runnable {
    public final BrowserSettingsActivity activity;
    public ServerLoaderRunnable(BrowserSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            s.a.a.f.f_2 vpnGateHelper = new s.a.a.f.f_2();
            BrowserSettingsActivity ctx = activity;
            vpnGateHelper.a = SplashActivity.serverApiKey;
            vpnGateHelper.b_3 = ctx;
            // A separate thread is started with the same helper. The fetches below do not wait for
            // it.
            new Thread(new s.a.a.f.c(vpnGateHelper, ctx)).start();
            try {
                // true for free servers, false for premium servers
                SplashActivity.freeServersJson = vpnGateHelper.a(true);
                SplashActivity.premiumServersJson = vpnGateHelper.a(false);
                Log.println(Log.ASSERT, "TAG---", "FREE_SERVERS : " + SplashActivity.freeServersJson);
                Log.println(Log.ASSERT, "TAG---", "PREMIUM_SERVERS : " + SplashActivity.premiumServersJson);
                // Clearing before refilling makes each load replace the old entries instead of
                // appending duplicates.
                if (SplashActivity.freeCountries != null)
                    SplashActivity.freeCountries.clear();
                if (SplashActivity.premiumCountries != null)
                    SplashActivity.premiumCountries.clear();
                SplashActivity.freeCountries.addAll(BrowserSettingsActivity.loadFreeServers(activity));
                SplashActivity.premiumCountries.addAll(BrowserSettingsActivity.loadPremiumServers(activity));
                // Runs only after both country lists are refilled.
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
