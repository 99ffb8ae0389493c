/*
 * Reacts to full-screen events of an app-open ad for the given manager: it sets the shared static
 * isShowingAd flag while the ad is on screen, and on dismissal clears the spent ad, resets the
 * flag and starts loading a fresh one; a show failure is only logged.
 */
package app.splash;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.oblano.securefolder.safefolder.vaultapp.AppOpenManager;

public class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;



    public AppOpenAdCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.e("TAG-App Open Ad Fail", adError.getMessage());
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }
}
