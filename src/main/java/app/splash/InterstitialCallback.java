/*
 * Reacts to the splash interstitial's full-screen events through the activity held by the given
 * AdLoadListener. Showing the ad drops the activity's reference to it, and dismissing the ad also
 * moves on with showIntroOrNext.
 */
package app.splash;

import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.oblano.securefolder.safefolder.vaultapp.SplashActivity;

public class InterstitialCallback extends FullScreenContentCallback {
    public final SplashActivity.AdLoadListener adLoadListener;

    public InterstitialCallback(SplashActivity.AdLoadListener adLoadListener) {
        this.adLoadListener = adLoadListener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        adLoadListener.splashActivity.splashInterstitial = null;
        adLoadListener.splashActivity.showIntroOrNext();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("TAG", "The ad was shown.");
        adLoadListener.splashActivity.splashInterstitial = null;
    }

}
