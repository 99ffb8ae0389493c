// Stand-in for AppLovin MAX's MaxNativeAdView (applovin-sdk): the view a native ad is rendered
// into. The network's ad is blank, so the view is a plain grey placeholder.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setMinimumHeight(Math.round(100 * context.getResources().getDisplayMetrics().density));
    }
}
