// Stand-in for Google Mobile Ads' FullScreenContentCallback (play-services-ads): the events of a
// full-screen ad (interstitial, rewarded, rewarded interstitial, app open) once it is shown.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
