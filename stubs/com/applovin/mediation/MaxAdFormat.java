// Stand-in for AppLovin MAX's MaxAdFormat (applovin-sdk): the banner formats and their sizes in dp.
package com.applovin.mediation;

import android.content.Context;

import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat(320, 50);
    public static final MaxAdFormat MREC = new MaxAdFormat(300, 250);

    private final AppLovinSdkUtils.Size size;

    private MaxAdFormat(int width, int height) {
        this.size = new AppLovinSdkUtils.Size(width, height);
    }

    // The blank ad does not adapt: the adaptive size is the format's own size.
    public AppLovinSdkUtils.Size getAdaptiveSize(Context context) {
        return size;
    }
}
