// Stand-in for InMobi's InMobiBanner (inmobi-ads). No network: the banner is a plain grey
// placeholder; a load for a placement id (a positive number) succeeds, any other id fails. The
// listener hears of it on the main looper, as with the real SDK.
package com.inmobi.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.inmobi.ads.listeners.BannerAdEventListener;

public class InMobiBanner extends FrameLayout {
    private final long placementId;
    private BannerAdEventListener listener;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
        setBackgroundColor(Color.LTGRAY);
    }

    // The size is in dp; the app sizes the view itself through its layout params.
    public void setBannerSize(int widthInDp, int heightInDp) {
    }

    public void setEnableAutoRefresh(boolean enableAutoRefresh) {
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (placementId > 0) {
                listener.onAdFetchSuccessful(this, new AdMetaInfo());
                listener.onAdLoadSucceeded(this, new AdMetaInfo());
            } else {
                InMobiAdRequestStatus status = new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.REQUEST_INVALID, "Invalid placement id");
                listener.onAdFetchFailed(this, status);
                listener.onAdLoadFailed(this, status);
            }
        });
    }
}
