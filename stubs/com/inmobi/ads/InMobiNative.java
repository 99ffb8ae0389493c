// Stand-in for InMobi's InMobiNative (inmobi-ads). No network: the network holds one blank native
// ad, titled "Ad", with no description, call to action, icon or rating, whose primary view is a
// plain grey placeholder; a load for a placement id (a positive number) gets it, any other id
// fails. The listener hears of it on the main looper, as with the real SDK.
package com.inmobi.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.ads.listeners.VideoEventListener;

public class InMobiNative {
    private final long placementId;
    private final NativeAdEventListener listener;
    private VideoEventListener videoEventListener;
    private boolean ready;

    public InMobiNative(Context context, long placementId, NativeAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setVideoEventListener(VideoEventListener videoEventListener) {
        this.videoEventListener = videoEventListener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId > 0) {
                ready = true;
                listener.onAdLoadSucceeded(this, new AdMetaInfo());
            } else {
                listener.onAdLoadFailed(this, new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.REQUEST_INVALID, "Invalid placement id"));
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public String getAdTitle() {
        return "Ad";
    }

    public String getAdDescription() {
        return null;
    }

    public String getAdCtaText() {
        return null;
    }

    public String getAdIconUrl() {
        return null;
    }

    public float getAdRating() {
        return 0;
    }

    public View getPrimaryViewOfWidth(Context context, View convertView, ViewGroup parent, int viewWidthInPixels) {
        FrameLayout primaryView = new FrameLayout(context);
        primaryView.setBackgroundColor(Color.LTGRAY);
        primaryView.setLayoutParams(new ViewGroup.LayoutParams(viewWidthInPixels, viewWidthInPixels / 2));
        return primaryView;
    }

    // The blank ad has no landing page to open.
    public void reportAdClickAndOpenLandingPage() {
    }
}
