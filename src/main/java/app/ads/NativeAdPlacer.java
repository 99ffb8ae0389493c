/*
 * Displays a loaded AdMob native ad inside a given FrameLayout: it clears the container, inflates
 * the small ad layout for the anMenu and anSmall types or the full layout for any other type, lets
 * AdManager fill the view, adds it, and hides the loading text. The container, layout type,
 * activity and loading view are fixed at construction and used each time an ad loads.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.oblano.securefolder.safefolder.vaultapp.R;

public final class NativeAdPlacer implements NativeAd.OnNativeAdLoadedListener {
    public final FrameLayout container;
    public final String layoutType;
    public final Activity activity;
    public final TextView loadingView;

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        FrameLayout container = this.container;
        String layoutType = this.layoutType;
        Activity activity = this.activity;
        TextView loadingView = this.loadingView;

        // Clears any previously shown ad so only the new one remains; the null check covers only
        // this step, since addView below needs a container.
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
        }

        // A null layoutType throws NullPointerException here.
        if (layoutType.equals("anMenu")) {
            // Inflated with no parent, so the container supplies its layout params when the view
            // is added.
            NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.admob_native_ad_small_layout, null, false);
            AdManager.populateAdmobNativeAdViewSmall(ad, nativeAdView);

            if (nativeAdView.getParent() != null) {
                ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
            }
            container.addView(nativeAdView);
            AdManager.showLog("Native Menu Layout Assign ");
        } else if (layoutType.equals("anSmall")) {
            NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.admob_native_ad_small_layout, null, false);
            AdManager.populateAdmobNativeAdViewSmall(ad, nativeAdView);

            if (nativeAdView.getParent() != null) {
                ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
            }
            container.addView(nativeAdView);
            AdManager.showLog("Native Small Layout Assign ");
        } else {
            // Every type other than anMenu and anSmall, including unknown ones, gets the full
            // layout.
            NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.admob_native_ad_layout, null, false);
            AdManager.populateAdmobNativeAdView(ad, nativeAdView);

            if (nativeAdView.getParent() != null) {
                ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
            }
            container.addView(nativeAdView);
            AdManager.showLog("Native Layout Assign ");
        }

        // Runs only after an ad arrives, so the loading text stays visible if no ad ever loads.
        loadingView.setVisibility(View.GONE);
    }

    public NativeAdPlacer(FrameLayout container, String layoutType, Activity activity, TextView loadingView) {
        this.container = container;
        this.layoutType = layoutType;
        this.activity = activity;
        this.loadingView = loadingView;
    }
}
