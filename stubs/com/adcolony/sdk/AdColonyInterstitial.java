// Stand-in for AdColony's AdColonyInterstitial (com.adcolony:sdk): the network's blank ad. A show
// grants the reward (to the reward listener set on AdColony, if any) and then reports the ad
// closed, on the main looper.
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

public class AdColonyInterstitial {
    private AdColonyInterstitialListener listener;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    public void setListener(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    public void show() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (AdColony.rewardListener != null) {
                AdColony.rewardListener.onReward(new AdColonyReward());
            }
        });
        handler.post(() -> listener.onClosed(this));
    }
}
