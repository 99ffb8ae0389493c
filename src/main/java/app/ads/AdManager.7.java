package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.ads.MaxAdView;
import com.oblano.securefolder.safefolder.vaultapp.App;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

/**
 * Holds one shared ad instance per ad kind in static fields, so every screen reuses the same
 * objects. The methods shown here read these fields but never assign them. The four String fields
 * pick the network for the next banner or native display, and they are compared by value with
 * equals.
 */
public class AdManager {
    public static InMobiNative imNativeCommon;
    public static InMobiInterstitial imInterstitial;
    public static InMobiInterstitial imInterstitialExtra;
    public static InMobiBanner imbBannerCommon;
    public static MaxAdView alsBanner;
    public static String ad_banner_common = "ADMOB";
    public static String ad_native_banner = "ADMOB";
    public static String ad_banner_home = "ADMOB";
    public static String ad_native_banner_home = "ADMOB";
    /**
     * Moves the shared AppLovin view into the given container and attaches revenue reporting. The
     * activity argument is not used. When alsBanner is null, the container is cleared and stays
     * visible but empty.
     */
    public static void showApplovinSquareBanner(Activity activity, FrameLayout container_banner, TextView tv_placeHolder) {
        showLog("********** show AppLovin Square_Banner ********");
        tv_placeHolder.setVisibility(View.VISIBLE);
        container_banner.setVisibility(View.VISIBLE);
        // The container may still hold an earlier ad, so it is cleared before the shared view is
        // added.
        if (container_banner.getChildCount() > 0) {
            container_banner.removeAllViews();
        }
        if (alsBanner != null) {
            showLog(" Banner Square show not null Applovin");
            // Android refuses to add a view that already has a parent. The shared view may still
            // sit in another screen's container, so it is detached first.
            if (alsBanner.getParent() != null) {
                ((ViewGroup) alsBanner.getParent()).removeView(alsBanner);
            }
            container_banner.addView(alsBanner);
            // A new listener is set on every call and replaces the previous one. Revenue is
            // reported once per paid event, not once per display.
            alsBanner.setRevenueListener(new MaxAdRevenueListener() {
                @Override
                public void onAdRevenuePaid(final MaxAd ad) {
                    // Ad revenue paid. Use this callback to track user revenue.
                    AdManager.showLog("Applovin Square" + " : onAdRevenuePaid");

                    AdjustAdRevenue adRevenue = new AdjustAdRevenue("applovin_max_sdk");
                    // The revenue is reported to Adjust in USD together with the network, unit and
                    // placement names taken from the MaxAd.
                    adRevenue.setRevenue(ad.getRevenue(), "USD");
                    adRevenue.setAdRevenueNetwork(ad.getNetworkName());
                    adRevenue.setAdRevenueUnit(ad.getAdUnitId());
                    adRevenue.setAdRevenuePlacement(ad.getPlacement());
                    Adjust.trackAdRevenue(adRevenue);
                }
            });
        } else {
            showLog("AdView Square show null Applovin");
        }
        // This runs right after the view is added, whether or not alsBanner was null. The
        // placeholder is therefore only visible for the duration of this call.
        tv_placeHolder.setVisibility(View.GONE);
    }


    /**
     * Picks the network for the common banner slot from AdConfig.abBnr and the per-slot network
     * fields. "ADMOB_BANNER" and any unrecognised abBnr value take the same banner path.
     * "ADMOB_NATIVE" uses the native path instead. When isConnected is false, the placeholder is
     * hidden and nothing is shown or preloaded.
     */
    public static void showBannerAd(AdModel model) {
        ViewGroup container_banner = model.getLayout();
        TextView tv_placeHolder = model.getTv_placeholder();
        // The container is cast to FrameLayout in every branch. A layout of any other type throws
        // ClassCastException.
        if (isConnected(model.getActivity())) {
            if(AdConfig.abBnr.equals("ADMOB_BANNER")){
                container_banner.setVisibility(View.VISIBLE);
                if (ad_banner_common.equals("ADMOB")) {
                    showAdmobBanner(model.getActivity(), (FrameLayout) container_banner, tv_placeHolder,"abCommon");
                } else if (ad_banner_common.equals("APPLOVIN")) {
                    showApplovinBanner(model.getActivity(), (FrameLayout) container_banner, tv_placeHolder);
                } else if (ad_banner_common.equals("UNITY")) {
                    showUnityBanner(model.getActivity(), (FrameLayout) container_banner, tv_placeHolder);
                } else if (ad_banner_common.equals("ADCOLONY")) {
                    showadColonyBanner(model.getActivity(), (FrameLayout) container_banner, tv_placeHolder);
                } else if (ad_banner_common.equals("INMOBI")) {
                    showInMobiBannerAds(model.getActivity(), (FrameLayout) container_banner, tv_placeHolder);
                } else {
                    tv_placeHolder.setVisibility(View.GONE);
                }
                // Whatever network served this call, the next call starts from ADMOB unless the
                // field is changed in between. An AdMob banner is then preloaded for it under the
                // "abCommon" key.
                ad_banner_common = "ADMOB";
                preLoadAdmobBanner(model.getActivity(), App.getPrefString("banner"), "abCommon");
            }else if(AdConfig.abBnr.equals("ADMOB_NATIVE")){
                // This branch does not make the container visible itself. The native show method
                // is called with position "anBanner", which selects the native-banner layout.
                if (ad_native_banner.equals("ADMOB")) {
                    showAdmobNative(model.getActivity(), (FrameLayout) container_banner, tv_placeHolder,"anBanner");
                } else if (ad_native_banner.equals("APPLOVIN")) {
                    showApplovinNative(model.getActivity(), (FrameLayout) container_banner, tv_placeHolder,"anBanner");
                } else if (ad_native_banner.equals("INMOBI")) {
                    showInMobiNative(model.getActivity(), (FrameLayout) container_banner, tv_placeHolder,"anBanner");
                } else {
                    tv_placeHolder.setVisibility(View.GONE);
                }
                // Resets the native slot to ADMOB and preloads an AdMob native under "anBanner",
                // just as the banner branch does for "abCommon".
                ad_native_banner = "ADMOB";
                preLoadAdmobNative(model.getActivity(), App.getPrefString("native_banner"), "anBanner");
            }else{
                container_banner.setVisibility(View.VISIBLE);
                if (ad_banner_common.equals("ADMOB")) {
                    showAdmobBanner(model.getActivity(), (FrameLayout) container_banner, tv_placeHolder,"abCommon");
                } else if (ad_banner_common.equals("APPLOVIN")) {
                    showApplovinBanner(model.getActivity(), (FrameLayout) container_banner, tv_placeHolder);
                } else if (ad_banner_common.equals("UNITY")) {
                    showUnityBanner(model.getActivity(), (FrameLayout) container_banner, tv_placeHolder);
                } else if (ad_banner_common.equals("ADCOLONY")) {
                    showadColonyBanner(model.getActivity(), (FrameLayout) container_banner, tv_placeHolder);
                } else if (ad_banner_common.equals("INMOBI")) {
                    showInMobiBannerAds(model.getActivity(), (FrameLayout) container_banner, tv_placeHolder);
                } else {
                    tv_placeHolder.setVisibility(View.GONE);
                }
                ad_banner_common = "ADMOB";
                preLoadAdmobBanner(model.getActivity(), App.getPrefString("banner"), "abCommon");
            }
        } else {
            tv_placeHolder.setVisibility(View.GONE);
        }
    }

    /**
     * Same selection as showBannerAd, but for the home screen. It uses AdConfig.abBnrHome, the
     * *_home fields, the "banner_home" and "native_banner_home" preference keys, and the "abHome"
     * and "anBannerHome" keys.
     */
    public static void showBannerHomeAd(AdModel model) {
        ViewGroup container_banner = model.getLayout();
        TextView tv_placeHolder = model.getTv_placeholder();
        if (isConnected(model.getActivity())) {
            if(AdConfig.abBnrHome.equals("ADMOB_BANNER")){
                container_banner.setVisibility(View.VISIBLE);
                // Unlike showBannerAd, the banner branches here have no final else. For an unknown
                // network name, the placeholder's visibility is left as it was.
                if (ad_banner_home.equals("ADMOB")) {
                    showAdmobBanner(model.getActivity(), (FrameLayout) container_banner, tv_placeHolder,"abHome");
                } else if (ad_banner_home.equals("APPLOVIN")) {
                    showApplovinBanner(model.getActivity(), (FrameLayout) container_banner, tv_placeHolder);
                } else if (ad_banner_home.equals("UNITY")) {
                    showUnityBanner(model.getActivity(), (FrameLayout) container_banner, tv_placeHolder);
                } else if (ad_banner_home.equals("ADCOLONY")) {
                    showadColonyBanner(model.getActivity(), (FrameLayout) container_banner, tv_placeHolder);
                } else if (ad_banner_home.equals("INMOBI")) {
                    showInMobiBannerAds(model.getActivity(), (FrameLayout) container_banner, tv_placeHolder);
                }
                ad_banner_home = "ADMOB";
                preLoadAdmobBanner(model.getActivity(), App.getPrefString("banner_home"), "abHome");
            }else if(AdConfig.abBnrHome.equals("ADMOB_NATIVE")){
                if (ad_native_banner_home.equals("ADMOB")) {
                    showAdmobNative(model.getActivity(), (FrameLayout) container_banner, tv_placeHolder,"anBannerHome");
                } else if (ad_native_banner_home.equals("APPLOVIN")) {
                    showApplovinNative(model.getActivity(), (FrameLayout) container_banner, tv_placeHolder,"anBannerHome");
                } else if (ad_native_banner_home.equals("INMOBI")) {
                    showInMobiNative(model.getActivity(), (FrameLayout) container_banner, tv_placeHolder,"anBannerHome");
                } else {
                    tv_placeHolder.setVisibility(View.GONE);
                }
                ad_native_banner_home = "ADMOB";
                preLoadAdmobNative(model.getActivity(), App.getPrefString("native_banner_home"), "anBannerHome");
            }else{
                container_banner.setVisibility(View.VISIBLE);
                if (ad_banner_home.equals("ADMOB")) {
                    showAdmobBanner(model.getActivity(), (FrameLayout) container_banner, tv_placeHolder,"abHome");
                } else if (ad_banner_home.equals("APPLOVIN")) {
                    showApplovinBanner(model.getActivity(), (FrameLayout) container_banner, tv_placeHolder);
                } else if (ad_banner_home.equals("UNITY")) {
                    showUnityBanner(model.getActivity(), (FrameLayout) container_banner, tv_placeHolder);
                } else if (ad_banner_home.equals("ADCOLONY")) {
                    showadColonyBanner(model.getActivity(), (FrameLayout) container_banner, tv_placeHolder);
                } else if (ad_banner_home.equals("INMOBI")) {
                    showInMobiBannerAds(model.getActivity(), (FrameLayout) container_banner, tv_placeHolder);
                }
                ad_banner_home = "ADMOB";
                preLoadAdmobBanner(model.getActivity(), App.getPrefString("banner_home"), "abHome");
            }
        } else {
            tv_placeHolder.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the shared InMobi banner in the given container. The listener is set before the view
     * is added, so callbacks from this display reach this call's views. The activity argument is
     * not used.
     */
    public static void showInMobiBannerAds(Activity activity, final FrameLayout container_banner, final TextView tv_placeHolder) {
        showLog("********** show InMobi Bannenr ********");
        tv_placeHolder.setVisibility(View.VISIBLE);
        container_banner.setVisibility(View.VISIBLE);
        if (container_banner.getChildCount() > 0)
            container_banner.removeAllViews();

        // When imbBannerCommon is null, the container is left visible and empty.
        if (imbBannerCommon != null) {
            if (imbBannerCommon.getParent() != null) {
                ((ViewGroup) imbBannerCommon.getParent()).removeView(imbBannerCommon);
            }

            showLog("showInMobiBannerAds---imbBannerCommon != null");
            imbBannerCommon.setListener(new BannerAdEventListener() {
                @Override
                public void onAdLoadSucceeded(InMobiBanner inMobiBanner) {
                    super.onAdLoadSucceeded(inMobiBanner);
                    showLog("---inMobi-banner-show-onAdLoadSucceeded--");
                }

                @Override
                public void onAdFetchFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus) {
                    super.onAdFetchFailed(inMobiBanner, inMobiAdRequestStatus);
                    showLog("---inMobi-banner-show-failed");
                    // A fetch failure removes the placeholder from the layout (GONE) but leaves
                    // the container visible.
                    tv_placeHolder.setVisibility(View.GONE);
                }

                @Override
                public void onUserLeftApplication(InMobiBanner inMobiBanner) {
                    super.onUserLeftApplication(inMobiBanner);
                    showLog("---inMobi-banner-show-onUserLeftApplication");
                }

                @Override
                public void onAdDismissed(InMobiBanner inMobiBanner) {
                    super.onAdDismissed(inMobiBanner);
                    showLog("---inMobi-banner-show-onAdDismissed");
                }

                @Override
                public void onAdFetchSuccessful(InMobiBanner inMobiBanner, AdMetaInfo adMetaInfo) {
                    super.onAdFetchSuccessful(inMobiBanner, adMetaInfo);
                    showLog("---inMobi-banner-show-onAdFetchSuccessful");
                }

                @Override
                public void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus) {
                    super.onAdLoadFailed(inMobiBanner, inMobiAdRequestStatus);
                    showLog("---inMobi-banner-show-onAdLoadFailed");
                    // A load failure uses INVISIBLE for both views, so they keep their space in
                    // the layout.
                    tv_placeHolder.setVisibility(View.INVISIBLE);
                    container_banner.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAdDisplayed(InMobiBanner inMobiBanner) {
                    super.onAdDisplayed(inMobiBanner);
                    showLog("---inMobi-banner-show-onAdDisplayed");
                }

                @Override
                public void onAdLoadSucceeded(InMobiBanner inMobiBanner, AdMetaInfo adMetaInfo) {
                    super.onAdLoadSucceeded(inMobiBanner, adMetaInfo);
                    showLog("---inMobi-banner-show-onAdLoadSucceeded");
                    tv_placeHolder.setVisibility(View.INVISIBLE);
                }
            });
            container_banner.addView(imbBannerCommon);
        }

        // This runs synchronously, before any listener callback, and whether or not a banner was
        // added.
        tv_placeHolder.setVisibility(View.INVISIBLE);

    }

    /**
     * Shows the shared InMobi interstitial before navigating. Navigation runs on dismissal, or at
     * once when the ad is null or not ready. isIntent and isFinish are unboxed, so passing null
     * throws NullPointerException. A requestCode of -1 selects startActivity, and any other value
     * selects startActivityForResult. When isIntent is false, the activity is only finished and
     * intent is not used.
     */
    public static void showInMobiInterstitial(Activity activity,
                                              Boolean isIntent,
                                              Boolean isFinish,
                                              int requestCode,
                                              Intent intent) {
        showLog("********** show InMobi Interstitial ********");

        if (imInterstitial != null) {
            showLog("showInMobiInterstitial---iInterstitial Not NULL");
            // The listener is replaced on every call, so the dismissal callback captures this
            // call's activity, intent and flags. Only onAdDismissed navigates. Fetch and display
            // failures only log.
            imInterstitial.setListener(new InterstitialAdEventListener() {
                @Override
                public void onAdFetchFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
                    super.onAdFetchFailed(inMobiInterstitial, inMobiAdRequestStatus);
                    showLog("InMobiInterstitial--onAdFetchFailed");

                }

                @Override
                public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
                    super.onAdDismissed(inMobiInterstitial);
                    showLog("InMobiInterstitial--onAdDismissed");

                    if (isIntent) {
                        if (requestCode != -1) {
                            activity.startActivityForResult(intent, requestCode);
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

                @Override
                public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {
                    super.onAdDisplayed(inMobiInterstitial);
                    showLog("InMobiInterstitial--onAdDisplayed------");
                }
            });

            // If show is not reached, the navigation below has to run here, or the user would stay
            // on the current screen.
            if (imInterstitial.isReady()) {
                imInterstitial.show();
            } else {
                if (isIntent) {
                    if (requestCode != -1) {
                        activity.startActivityForResult(intent, requestCode);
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
        } else {
            showLog("showInMobiInterstitial---iInterstitial ----- NULL");
            if (isIntent) {
                if (requestCode != -1) {
                    activity.startActivityForResult(intent, requestCode);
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
    }
    /**
     * Same flow as showInMobiInterstitial, but uses the separate imInterstitialExtra instance and
     * installs its own listener on it.
     */
    public static void showInMobiInterstitialExtra(Activity activity,
                                              Boolean isIntent,
                                              Boolean isFinish,
                                              int requestCode,
                                              Intent intent) {
        showLog("********** show InMobi Interstitial Extra ********");

        if (imInterstitialExtra != null) {
            showLog("showInMobiInterstitial---iInterstitial Not NULL");
            imInterstitialExtra.setListener(new InterstitialAdEventListener() {
                @Override
                public void onAdFetchFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
                    super.onAdFetchFailed(inMobiInterstitial, inMobiAdRequestStatus);
                    showLog("InMobiInterstitial--onAdFetchFailed");

                }

                @Override
                public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
                    super.onAdDismissed(inMobiInterstitial);
                    showLog("InMobiInterstitial--onAdDismissed");

                    if (isIntent) {
                        if (requestCode != -1) {
                            activity.startActivityForResult(intent, requestCode);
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

                @Override
                public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {
                    super.onAdDisplayed(inMobiInterstitial);
                    showLog("InMobiInterstitial--onAdDisplayed------");
                }
            });

            if (imInterstitialExtra.isReady()) {
                imInterstitialExtra.show();
            } else {
                if (isIntent) {
                    if (requestCode != -1) {
                        activity.startActivityForResult(intent, requestCode);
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
        } else {
            showLog("showInMobiInterstitial---iInterstitial ----- NULL");
            if (isIntent) {
                if (requestCode != -1) {
                    activity.startActivityForResult(intent, requestCode);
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
    }

    /**
     * Callback form of showInMobiInterstitial. goToNext runs once, on dismissal, or straight away
     * when the ad is null or not ready. It is not called from the fetch or display failure
     * callbacks.
     */
    public static void showInMobiInterstitialWithCallback(Activity activity, NextCallback callback) {
        showLog("********** show InMobi Interstitial ********");

        if (imInterstitial != null) {
            showLog("showInMobiInterstitial---iInterstitial Not NULL");
            imInterstitial.setListener(new InterstitialAdEventListener() {
                @Override
                public void onAdFetchFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
                    super.onAdFetchFailed(inMobiInterstitial, inMobiAdRequestStatus);
                    showLog("InMobiInterstitial--onAdFetchFailed");

                }

                @Override
                public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
                    super.onAdDismissed(inMobiInterstitial);
                    showLog("InMobiInterstitial--onAdDismissed");
                    callback.goToNext();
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

                @Override
                public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {
                    super.onAdDisplayed(inMobiInterstitial);
                    showLog("InMobiInterstitial--onAdDisplayed------");
                }
            });

            if (imInterstitial.isReady()) {
                imInterstitial.show();
            } else {
                callback.goToNext();
            }
        } else {
            showLog("showInMobiInterstitial---iInterstitial ----- NULL");
            callback.goToNext();
        }
    }

    /**
     * Fills the container from the shared InMobi native ad. The position string selects the layout
     * and populate method. "anMenu", "anSmall", "anSmallHome", "anSmallScroll", "anScroll" and
     * "anMedium" all inflate the same layout and use the small populate method. "anBanner" and
     * "anBannerHome" share the native-banner variant. Any other position, including null-safe
     * unmatched strings, uses the full layout. A null position throws on equals.
     */
    public static void showInMobiNative(Activity activity, FrameLayout container_banner, TextView tv_placeHolder,String position) {
        showLog("********** show InMobiNative ********");
        tv_placeHolder.setVisibility(View.VISIBLE);
        container_banner.setVisibility(View.VISIBLE);
        if (container_banner.getChildCount() > 0) {
            container_banner.removeAllViews();
        }

        // If the ad is null or not ready, the container has already been cleared and stays visible
        // but empty.
        if (imNativeCommon != null) {
            if (imNativeCommon.isReady()) {
                if(position.equals("anMenu")){
                    // The layout is inflated without a parent. The populate method receives the
                    // container and is responsible for placing the view.
                    View adContainer1 = activity.getLayoutInflater().inflate(2131558599,null);
                    populateInMobiNativeAdViewSmall(activity, adContainer1, container_banner, imNativeCommon);
                    showLog("Native menu Layout Assign ");
                }else if(position.equals("anSmall")){
                    View adContainer1 = activity.getLayoutInflater().inflate(2131558599,null);
                    populateInMobiNativeAdViewSmall(activity, adContainer1, container_banner, imNativeCommon);
                    showLog("Native small Layout Assign ");
                }else if(position.equals("anSmallHome")){
                    View adContainer1 = activity.getLayoutInflater().inflate(2131558599,null);
                    populateInMobiNativeAdViewSmall(activity, adContainer1, container_banner, imNativeCommon);
                    showLog("Native small Layout Assign ");
                }else if(position.equals("anSmallScroll")){
                    View adContainer1 = activity.getLayoutInflater().inflate(2131558599,null);
                    populateInMobiNativeAdViewSmall(activity, adContainer1, container_banner, imNativeCommon);
                    showLog("Native small Layout Assign ");
                }else if(position.equals("anScroll")){
                    View adContainer1 = activity.getLayoutInflater().inflate(2131558599,null);
                    populateInMobiNativeAdViewSmall(activity, adContainer1, container_banner, imNativeCommon);
                    showLog("Native small Layout Assign ");
                }
                else if(position.equals("anMedium")){
                    View adContainer1 = activity.getLayoutInflater().inflate(2131558599,null);
                    populateInMobiNativeAdViewSmall(activity, adContainer1, container_banner, imNativeCommon);
                    showLog("Native Medium Layout Assign ");
                }else if(position.equals("anBanner")){
                    View adContainer1 = activity.getLayoutInflater().inflate(2131558598,null);
                    populateInMobiNativeAdViewNativeBanner(activity, adContainer1, container_banner, imNativeCommon);
                    showLog("Native Medium Layout Assign ");
                }else if(position.equals("anBannerHome")){
                    View adContainer1 = activity.getLayoutInflater().inflate(2131558598,null);
                    populateInMobiNativeAdViewNativeBanner(activity, adContainer1, container_banner, imNativeCommon);
                    showLog("Native Medium Layout Assign ");
                }
                else{
                    View adContainer1 = activity.getLayoutInflater().inflate(2131558597,null);
                    populateInMobiNativeAdView(activity, adContainer1, container_banner, imNativeCommon);

                    showLog("Native Layout Assign ");
                }
            } else {
                showLog("===imNative==isReady-FALSE");
            }
        } else {
            showLog("===imNative=NULL");
        }

        // Hidden synchronously, whether or not an ad was populated.
        tv_placeHolder.setVisibility(View.GONE);
    }

}
