// Stand-in for AppLovin MAX's MaxInterstitialAd (applovin-sdk). No network: the network holds one
// blank ad; a load with a unit id gets it, a load without one fails; a show reports the ad
// displayed and then hidden. The listener hears of it on the main looper, as with the real SDK.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (adUnitId != null && !adUnitId.isEmpty()) {
                ready = true;
                if (listener != null) {
                    listener.onAdLoaded(new MaxAd(adUnitId, null));
                }
            } else if (listener != null) {
                listener.onAdLoadFailed(adUnitId, new MaxError("Invalid ad unit id"));
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        MaxAd ad = new MaxAd(adUnitId, null);
        handler.post(() -> {
            if (listener != null) {
                listener.onAdDisplayed(ad);
            }
        });
        handler.post(() -> {
            if (listener != null) {
                listener.onAdHidden(ad);
            }
        });
    }
}
