// Stand-in for InMobi's InMobiInterstitial (inmobi-ads), which serves interstitial and rewarded
// placements alike. No network: the network holds one blank ad; a load for a placement id (a
// positive number) gets it, any other id fails; a show reports the ad displayed, its rewards
// unlocked (none named) and the ad dismissed. The listener hears of it on the main looper, as with
// the real SDK.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.HashMap;

public class InMobiInterstitial {
    private final long placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdEventListener listener;
    private boolean ready;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(() -> {
            if (placementId > 0) {
                ready = true;
                listener.onAdFetchSuccessful(this, new AdMetaInfo());
                listener.onAdLoadSucceeded(this, new AdMetaInfo());
            } else {
                InMobiAdRequestStatus status = new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.REQUEST_INVALID, "Invalid placement id");
                listener.onAdFetchFailed(this, status);
                listener.onAdLoadFailed(this, status);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        handler.post(() -> {
            listener.onAdWillDisplay(this);
            listener.onAdDisplayed(this, new AdMetaInfo());
        });
        handler.post(() -> listener.onRewardsUnlocked(this, new HashMap<>()));
        handler.post(() -> listener.onAdDismissed(this));
    }
}
