// Stand-in for AppLovin MAX's MaxNativeAdLoader (applovin-sdk). No network: the network holds one
// blank native ad; a load with a unit id renders it into the given view, a load without one fails.
// The listener hears of it on the main looper, as with the real SDK.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener nativeAdListener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener nativeAdListener) {
        this.nativeAdListener = nativeAdListener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd(MaxNativeAdView nativeAdView) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (nativeAdListener == null) {
                return;
            }
            if (adUnitId != null && !adUnitId.isEmpty()) {
                nativeAdListener.onNativeAdLoaded(nativeAdView, new MaxAd(adUnitId, null));
            } else {
                nativeAdListener.onNativeAdLoadFailed(adUnitId, new MaxError("Invalid ad unit id"));
            }
        });
    }
}
