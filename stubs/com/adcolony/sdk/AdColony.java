// Stand-in for AdColony's AdColony (com.adcolony:sdk, not served by any registry). No network: once
// configured with an app id, the network holds one blank ad; a request for a zone id fills, a
// request for an empty one (or before the SDK is configured) does not. Rewards go to the one reward
// listener, as with the real SDK. Listeners hear of it on the main looper.
package com.adcolony.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdColony {
    static AdColonyRewardListener rewardListener;
    private static Context appContext;

    public static void configure(Context context, AdColonyAppOptions appOptions, String appId) {
        if (appId != null && !appId.isEmpty()) {
            appContext = context.getApplicationContext();
        }
    }

    public static void setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
    }

    public static void requestInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyAdOptions adOptions) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appContext != null && zoneId != null && !zoneId.isEmpty()) {
                listener.onRequestFilled(new AdColonyInterstitial(listener));
            } else {
                listener.onRequestNotFilled(new AdColonyZone(zoneId));
            }
        });
    }

    public static void requestAdView(String zoneId, AdColonyAdViewListener listener, AdColonyAdSize adSize, AdColonyAdOptions adOptions) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appContext != null && zoneId != null && !zoneId.isEmpty()) {
                listener.onRequestFilled(new AdColonyAdView(appContext, adSize));
            } else {
                listener.onRequestNotFilled(new AdColonyZone(zoneId));
            }
        });
    }
}
