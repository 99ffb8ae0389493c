// Stand-in for InMobi's VideoEventListener (inmobi-ads): the video events of a native ad. The blank
// ad has no video, so none ever comes.
package com.inmobi.ads.listeners;

import com.inmobi.ads.InMobiNative;

public abstract class VideoEventListener {
    public void onVideoCompleted(InMobiNative ad) {
    }

    public void onVideoSkipped(InMobiNative ad) {
    }

    public void onAudioStateChanged(InMobiNative ad, boolean audioMuted) {
    }
}
