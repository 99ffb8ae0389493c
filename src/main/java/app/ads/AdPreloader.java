package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.oblano.securefolder.safefolder.vaultapp.App;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.ads.listeners.NativeAdEventListener;
import com.squareup.picasso.Picasso;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

/**
 * Static helpers that load an ad from one network and show it at once. Native slots cascade from
 * AdMob to AppLovin to InMobi. Each fallback reads its id from App.getPrefString. The next network
 * is tried when the id is null or empty, or when the load fails.
 */
public class AdPreloader {

    /**
     * Shows an InMobi interstitial as soon as it loads and leaves the screen only in
     * onAdDismissed. The id must parse as a decimal long, or Long.parseLong throws
     * NumberFormatException. A null or empty id does nothing, so the caller's navigation never
     * runs. isIntent and isFinish are unboxed when the ad is dismissed, so null values throw
     * there.
     */
    public static void loadAndShowInterstitialInMobi(Activity activity, String id, Boolean isIntent, Boolean isFinish, int resultCode, Intent intent) {

        if (id != null && !id.equals("")) {
            long PLACEMENT_ID = Long.parseLong(id);
            InMobiInterstitial interstitialAd = new InMobiInterstitial(activity, PLACEMENT_ID, new InterstitialAdEventListener() {
                @Override
                public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial, AdMetaInfo adMetaInfo) {
                    showLog("onAdLoadSuccessful interstitial with bid " + adMetaInfo.getBid());

                    // The ad is shown only if isReady() is true when the load succeeds; otherwise
                    // nothing is shown here.
                    if (inMobiInterstitial.isReady()) {
                        inMobiInterstitial.show();
                    }
                }

                @Override
                public void onAdFetchFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
                    super.onAdFetchFailed(inMobiInterstitial, inMobiAdRequestStatus);
                    showLog("InMobiInterstitial--onAdFetchFailed");
                }

                @Override
                public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {
                    super.onAdDisplayed(inMobiInterstitial);
                    showLog("InMobiInterstitial--onAdDisplayed------");

                }

                @Override
                public void onAdDisplayed(InMobiInterstitial inMobiInterstitial, AdMetaInfo adMetaInfo) {
                    super.onAdDisplayed(inMobiInterstitial, adMetaInfo);
                    showLog("InMobiInterstitial--onAdDisplayed");
                }

                @Override
                public void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial) {
                    super.onAdDisplayFailed(inMobiInterstitial);
                    showLog("InMobiInterstitial--onAdDisplayFailed");
                }

                /*
                 * Notifies the interstitial removed from screen.
                 */
                @Override
                public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
                    super.onAdDismissed(inMobiInterstitial);
                    showLog("InMobiInterstitial--onAdDismissed");
                    // With isIntent, a resultCode of -1 selects plain startActivity. Any other
                    // value is passed as the request code to startActivityForResult. The activity
                    // is then finished only if isFinish is set. Without isIntent, intent is
                    // ignored and the activity is always finished.
                    if (isIntent) {
                        if (resultCode != -1) {
                            activity.startActivityForResult(intent, resultCode);
                        } else {
                            activity.startActivity(intent);
                        }

                        if (isFinish) {
                            activity.finish();
                        }
                    } else {
                        activity.finish();
                    }
                }


            });
            interstitialAd.load();
        }
    }


    /**
     * Unity interstitial. A load failure or a show failure hands off to
     * loadAndShowInterstitialAdColony with the "adcolony_interstitial" preference and the same
     * navigation arguments. A null or empty id does nothing.
     */
    public static void loadAndShowInterstitialUnity(Activity activity, String aId, Boolean isIntent, Boolean isFinish, int resultCode, Intent intent){

        if(aId!=null && !aId.equals("")) {
            showLog("Loading ad for " + aId + "...");

            UnityAds.load(aId, new IUnityAdsLoadListener() {
                @Override
                public void onUnityAdsAdLoaded(String placementId) {
                    showLog("Ad for " + placementId + " loaded");
                    UnityAds.show(activity, aId, new UnityAdsShowOptions(), new IUnityAdsShowListener() {
                        @Override

                        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                            showLog("onUnityAdsShowFailure: " + error + " - " + message);
                            AdPreloader.loadAndShowInterstitialAdColony(activity, App.getPrefString("adcolony_interstitial"), isIntent, isFinish, resultCode, intent);

                        }

                        @Override
                        public void onUnityAdsShowStart(String placementId) {
                            showLog("onUnityAdsShowStart: " + placementId);

                        }

                        @Override
                        public void onUnityAdsShowClick(String placementId) {
                            showLog("onUnityAdsShowClick: " + placementId);

                        }

                        @Override
                        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                            showLog("onUnityAdsShowComplete: " + placementId + state);

                            // Navigation runs only for the COMPLETED state. Any other completion
                            // state ends the flow here and leaves the activity open.
                            if(state== UnityAds.UnityAdsShowCompletionState.COMPLETED){
                                showLog("onUnityAdsShowComplete: " + state);
                                if (isIntent) {
                                    // Same rule as the InMobi interstitial: -1 selects
                                    // startActivity, and any other value is used as the request
                                    // code.
                                    if (resultCode != -1) {
                                        activity.startActivityForResult(intent, resultCode);
                                    } else {
                                        activity.startActivity(intent);
                                    }

                                    if (isFinish) {
                                        activity.finish();
                                    }
                                } else {
                                    activity.finish();
                                }                            }

                        }
                    });

                }

                @Override
                public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                    showLog("Ad for " + placementId + " failed to load: [" + error + "] " + message);
                    AdPreloader.loadAndShowInterstitialAdColony(activity, App.getPrefString("adcolony_interstitial"), isIntent, isFinish, resultCode, intent);

                }
            });
        }

    }

    /**
     * AdMob native, first in the chain. Video ads start muted. A loaded ad is handed to
     * NativeAdPlacer with the frame, placeholder and name. A null or empty id, or a load failure,
     * moves on to AppLovin with "applovin_native".
     */
    public static void loadAndShowNativeAdmob(Activity activity, FrameLayout framelayout, TextView tvPlaceholder, String aId, String name) {
        showLog("********** Load & Show Admob Native  ********" + name);


        if(aId!=null && !aId.equals("")) {
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();

            AdLoader adLoader = new AdLoader.Builder(activity, aId)
                    .forNativeAd(new NativeAdPlacer(framelayout, name, activity, tvPlaceholder))
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            showLog("Native Admob onAdFailedToLoad: " + loadAdError.getMessage() + " : " + loadAdError.getCode());
                            AdPreloader.loadAndShowNativeAppLovin(activity, framelayout, tvPlaceholder, App.getPrefString("applovin_native"), name);
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .setVideoOptions(videoOptions)
                            .build())
                    .build();

            // Returns at once; the result arrives later through NativeAdPlacer or
            // onAdFailedToLoad.
            adLoader.loadAd(new AdRequest.Builder().build());
        }else {
            AdPreloader.loadAndShowNativeAppLovin(activity, framelayout, tvPlaceholder, App.getPrefString("applovin_native"), name);
        }
    }

    /**
     * Entry point for native slots. Without a connection no network is tried; the placeholder text
     * is hidden and the frame is left as it is.
     */
    public static void loadAndShowNativeAll(Activity activity, FrameLayout framelayout, TextView tvPlaceholder, String aId, String name) {
        boolean isInternet = isConnected(activity);

        if (isInternet) {

            AdPreloader.loadAndShowNativeAdmob(activity, framelayout, tvPlaceholder, aId, name);
        } else {
            tvPlaceholder.setVisibility(View.GONE);
        }
    }

    /**
     * AppLovin native, second in the chain. name chooses the layout: "anMenu" and "anSmall" both
     * use template_medium, and any other name uses template_small. All three binders use the same
     * view ids. name must be non-null, because equals is called on it.
     */
    public static void loadAndShowNativeAppLovin(Activity activity, FrameLayout framelayout, TextView tvPlaceholder, String aId, String name) {
        showLog("********** Load & Show AppLovin Native  ********" + name);


        if(aId!=null && !aId.equals("")) {
            MaxNativeAdViewBinder b;
            if (name.equals("anMenu")) {
                b = new MaxNativeAdViewBinder.Builder(R.layout.template_medium)
                        .setTitleTextViewId(R.id.gnt_primary_view)
                        .setBodyTextViewId(R.id.gnt_body_view)
                        .setAdvertiserTextViewId(R.id.gnt_secondary_view)
                        .setIconImageViewId(R.id.gnt_icon_view)
                        .setMediaContentViewGroupId(R.id.gnt_media_view)
                        .setOptionsContentViewGroupId(R.id.gnt_view)
                        .setCallToActionButtonId(R.id.gnt_action_btn)
                        .build();
            } else if (name.equals("anSmall")) {
                b = new MaxNativeAdViewBinder.Builder(R.layout.template_medium)
                        .setTitleTextViewId(R.id.gnt_primary_view)
                        .setBodyTextViewId(R.id.gnt_body_view)
                        .setAdvertiserTextViewId(R.id.gnt_secondary_view)
                        .setIconImageViewId(R.id.gnt_icon_view)
                        .setMediaContentViewGroupId(R.id.gnt_media_view)
                        .setOptionsContentViewGroupId(R.id.gnt_view)
                        .setCallToActionButtonId(R.id.gnt_action_btn)
                        .build();
            } else {
                b = new MaxNativeAdViewBinder.Builder(R.layout.template_small)
                        .setTitleTextViewId(R.id.gnt_primary_view)
                        .setBodyTextViewId(R.id.gnt_body_view)
                        .setAdvertiserTextViewId(R.id.gnt_secondary_view)
                        .setIconImageViewId(R.id.gnt_icon_view)
                        .setMediaContentViewGroupId(R.id.gnt_media_view)
                        .setOptionsContentViewGroupId(R.id.gnt_view)
                        .setCallToActionButtonId(R.id.gnt_action_btn)
                        .build();
            }
            MaxNativeAdView ms = new MaxNativeAdView(b, activity);
            MaxNativeAdLoader ml = new MaxNativeAdLoader(aId, activity);
            // Every paid impression is reported to Adjust with source "applovin_max_sdk", along
            // with network, unit and placement. The value is sent as USD, so a getRevenue() of
            // 0.0012 is tracked as 0.0012 USD.
            ml.setRevenueListener(new MaxAdRevenueListener() {
                @Override
                public void onAdRevenuePaid(MaxAd ad) {
                    showLog("Native Applovin : onAdRevenuePaid");
                    AdjustAdRevenue adRevenue = new AdjustAdRevenue("applovin_max_sdk");
                    adRevenue.setRevenue(ad.getRevenue(), "USD");
                    adRevenue.setAdRevenueNetwork(ad.getNetworkName());
                    adRevenue.setAdRevenueUnit(ad.getAdUnitId());
                    adRevenue.setAdRevenuePlacement(ad.getPlacement());
                    Adjust.trackAdRevenue(adRevenue);
                }
            });
            ml.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                    super.onNativeAdLoaded(nativeAdView, ad);
                    showLog("Native Applovin : onNativeAdLoaded-" + name);
                    // Clearing first keeps at most one ad in the frame when a slot is loaded
                    // again.
                    if (framelayout != null && framelayout.getChildCount() > 0) {
                        framelayout.removeAllViews();
                        showLog(" Applovin Native Layout Having Parent");
                    }
                    if (nativeAdView != null) {

                        // A View can have only one parent. addView throws IllegalStateException if
                        // the ad view is still attached elsewhere.
                        if (nativeAdView.getParent() != null) {
                            ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
                        }
                        framelayout.addView(nativeAdView);
                        showLog("Applovin Native Layout Assign ");
                        tvPlaceholder.setVisibility(View.GONE);

                    }
                }

                @Override
                public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                    super.onNativeAdLoadFailed(adUnitId, error);
                    // A failure falls through to InMobi with the "inmobi_native" preference.
                    showLog("Native Applovin : onNativeAdLoadFailed" + error);
                    AdPreloader.loadAndShowNativeInMobi(activity, framelayout, tvPlaceholder, App.getPrefString("inmobi_native"), name);
                }

                @Override
                public void onNativeAdClicked(MaxAd ad) {
                    super.onNativeAdClicked(ad);
                    showLog("Native Applovin : onNativeAdClicked");
                }
            });
            ml.loadAd(ms);
        }else {
            AdPreloader.loadAndShowNativeInMobi(activity, framelayout, tvPlaceholder, App.getPrefString("inmobi_native"), name);
        }
    }
    /**
     * InMobi native, last in the chain. On load failure the placeholder is hidden and no further
     * network is tried. The id must parse as a long. A null or empty id does nothing, and the
     * placeholder stays visible.
     */
    public static void loadAndShowNativeInMobi(Activity activity, FrameLayout framelayout, TextView tvPlaceholder, String aId, String name) {
        showLog("********** Load & Show InMobi Native  ********" + name);

        if(aId!=null && !aId.equals("")) {
            long PLACEMENT_ID = Long.parseLong(aId);
            InMobiNative imNative = new InMobiNative(activity, PLACEMENT_ID, new NativeAdEventListener() {

                @Override
                public void onAdLoadSucceeded(InMobiNative inMobiNative, AdMetaInfo adMetaInfo) {
                    super.onAdLoadSucceeded(inMobiNative, adMetaInfo);
                    showLog("=InMobiNative===onAdLoadSucceeded" +name);
                    if (framelayout != null && framelayout.getChildCount() > 0) {
                        framelayout.removeAllViews();
                    }

                    if (inMobiNative != null) {
                        if (inMobiNative.isReady()) {
                            // "anMenu" and "anSmall" get native_adview_small, filled by
                            // populateInMobiNativeAdViewSmall; any other name gets native_adview.
                            // Inflating with a null parent drops the root's layout_* attributes,
                            // so the frame's default layout parameters are used when the view is
                            // added.
                            if (name.equals("anMenu")) {
                                View adView1 = activity.getLayoutInflater().inflate(R.layout.native_adview_small, null);
                                populateInMobiNativeAdViewSmall(activity, adView1, framelayout, inMobiNative);
                            } else if (name.equals("anSmall")) {
                                View adView1 = activity.getLayoutInflater().inflate(R.layout.native_adview_small, null);
                                populateInMobiNativeAdViewSmall(activity, adView1, framelayout, inMobiNative);
                            } else {
                                View adView1 = activity.getLayoutInflater().inflate(R.layout.native_adview, null);
                                populateInMobiNativeAdView(activity, adView1, framelayout, inMobiNative);
                            }
                            showLog("Native Layout Assign " + name);
                        } else {
                            showLog("===imNative==isReady-" + "FALSE"  + name);
                        }

                    } else {
                        showLog("===imNative=NULL"+name);
                    }
                    // The placeholder is hidden even when the ad was not ready and nothing was
                    // added.
                    tvPlaceholder.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoadFailed(InMobiNative inMobiNative, InMobiAdRequestStatus inMobiAdRequestStatus) {
                    super.onAdLoadFailed(inMobiNative, inMobiAdRequestStatus);
                    tvPlaceholder.setVisibility(View.GONE);
                    showLog("=load&show InMobiNative===onAdLoadFailed " +name+"--status : "+ inMobiAdRequestStatus.getMessage()+inMobiAdRequestStatus.getStatusCode());


                }

            });
            imNative.load();

        }
    }

    /**
     * Binds an AdMob native ad into a layout that must contain ad_media, ad_headline, ad_body,
     * ad_call_to_action and ad_app_icon. A missing id yields null and the casts or calls below
     * fail. The headline and media are set without null checks.
     */
    public static void populateAdmobNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        showLog("********** populate Admob Native  ********");

        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // A missing body or call to action is made INVISIBLE, so it keeps its space. A missing
        // icon is made GONE, so it collapses.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }


        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Called after every asset view is registered and filled, so the SDK sees the finished
        // layout.
        adView.setNativeAd(nativeAd);
        // Assumes getMediaContent() is non-null, as it was already passed to the media view above.
        VideoController vc = nativeAd.getMediaContent().getVideoController();

        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }
    /**
     * Banner variant. It registers no icon view, so the icon asset is never shown.
     */
    public static void populateAdmobNativeAdViewNativeBanner(NativeAd nativeAd, NativeAdView adView) {
        showLog("********** populate Admob Native  ********");

        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }




        adView.setNativeAd(nativeAd);
        VideoController vc = nativeAd.getMediaContent().getVideoController();

        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }
    /**
     * Small variant. It registers no media view and sets no video callbacks.
     */
    public static void populateAdmobNativeAdViewSmall(NativeAd nativeAd, NativeAdView adView) {
        showLog("********** populate Admob Native  ********");

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }


        adView.setNativeAd(nativeAd);

    }
    /**
     * Fills an inflated InMobi layout and adds it to the frame. The layout must contain
     * im_ad_icon, im_ad_headline, im_ad_body, im_ad_cta, im_ad_media and rate_store. Picasso loads
     * the icon asynchronously, so it may appear after the view is shown.
     */
    public static void populateInMobiNativeAdView(Activity activity, View adView,  FrameLayout framelayout,InMobiNative inMobiNative) {
        showLog("********** populate InMobiNative ********");

        ImageView iconImageView = adView.findViewById(R.id.im_ad_icon);
        TextView headLineTextView = adView.findViewById(R.id.im_ad_headline);
        TextView descTextView = adView.findViewById(R.id.im_ad_body);
        Button CTAButton = adView.findViewById(R.id.im_ad_cta);
        FrameLayout layout = adView.findViewById(R.id.im_ad_media);

        RatingBar rate_storeRatingBar = adView.findViewById(R.id.rate_store);

        Picasso.get().load(inMobiNative.getAdIconUrl()).into(iconImageView);
        headLineTextView.setText(inMobiNative.getAdTitle());
        descTextView.setText(inMobiNative.getAdDescription());
        CTAButton.setText(inMobiNative.getAdCtaText());

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        // The primary view is requested at the full display width in pixels, regardless of the
        // frame's own width. A 1080 px wide screen asks for 1080.
        View primaryView = inMobiNative.getPrimaryViewOfWidth(
                activity,
                layout,
                framelayout, displayMetrics.widthPixels);
        layout.addView(primaryView);
        float rate = inMobiNative.getAdRating();
        // A rating of 0 is treated as absent. The bar is hidden right after in every case, so the
        // rating is never visible.
        if (rate != 0) {

            rate_storeRatingBar.setRating(rate);

        }
      rate_storeRatingBar.setVisibility(View.GONE);

        // Tapping the icon, CTA, headline or description reports the click and opens the landing
        // page.
        iconImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inMobiNative.reportAdClickAndOpenLandingPage();
            }
        });
        CTAButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inMobiNative.reportAdClickAndOpenLandingPage();
            }
        });
        headLineTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inMobiNative.reportAdClickAndOpenLandingPage();
            }
        });
        descTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inMobiNative.reportAdClickAndOpenLandingPage();
            }
        });



        // Detaches from any earlier parent, since addView throws for a child that already has one.
        // The frame itself is not cleared here; onAdLoadSucceeded does that before calling.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        framelayout.addView(adView);
    }

    /**
     * Banner variant of the InMobi layout. The primary view gets a quarter of the display width,
     * so 1080 px gives 270 px. The media container takes clicks in place of the icon.
     */
    public static void populateInMobiNativeAdViewNativeBanner(Activity activity, View adView,  FrameLayout framelayout,InMobiNative inMobiNative) {
        showLog("********** populate InMobiNative Small ********");

        ImageView iconImageView = adView.findViewById(R.id.im_ad_icon);
        TextView headLineTextView = adView.findViewById(R.id.im_ad_headline);
        TextView descTextView = adView.findViewById(R.id.im_ad_body);
        Button CTAButton = adView.findViewById(R.id.im_ad_cta);
        FrameLayout layout = adView.findViewById(R.id.im_ad_media);

        RatingBar rate_storeRatingBar = adView.findViewById(R.id.rate_store);

        Picasso.get().load(inMobiNative.getAdIconUrl()).into(iconImageView);
        headLineTextView.setText(inMobiNative.getAdTitle());
        descTextView.setText(inMobiNative.getAdDescription());
        CTAButton.setText(inMobiNative.getAdCtaText());

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        View primaryView = inMobiNative.getPrimaryViewOfWidth(
                activity,
                layout,
                framelayout, displayMetrics.widthPixels/4);
        layout.addView(primaryView);
        float rate = inMobiNative.getAdRating();
        if (rate != 0) {

            rate_storeRatingBar.setRating(rate);

        }
        rate_storeRatingBar.setVisibility(View.GONE);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inMobiNative.reportAdClickAndOpenLandingPage();
            }
        });
        CTAButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inMobiNative.reportAdClickAndOpenLandingPage();
            }
        });
        headLineTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inMobiNative.reportAdClickAndOpenLandingPage();
            }
        });
        descTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inMobiNative.reportAdClickAndOpenLandingPage();
            }
        });
        // The icon is hidden after Picasso has started loading into it. The image still loads but
        // is never seen.
        iconImageView.setVisibility(View.GONE);

        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        framelayout.addView(adView);
    }


}
