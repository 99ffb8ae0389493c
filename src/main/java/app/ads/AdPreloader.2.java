package app.ads;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinSdkUtils;
import com.oblano.securefolder.safefolder.vaultapp.App;
import com.oblano.securefolder.safefolder.vaultapp.R;

/**
 * Preloads AppLovin MAX ads and records, per placement, which network serves it. Each preload
 * method tries AppLovin first. When the unit id is null or empty, or the load fails, it hands the
 * same type key to the next network's preload method, with that network's id read from App prefs.
 */
public class AdPreloader {

    /**
     * These ad objects are shared statics. Each preload call overwrites the one it uses, so only
     * the most recent interstitial, MREC, rewarded ad or native loader is held, whatever its type.
     */
    public static MaxInterstitialAd alInterstitial;
    public static MaxAdView alsBanner;
    public static MaxNativeAdLoader nativeAdLoader;
    public static MaxNativeAdView nativeAdView;
    public static MaxRewardedAd alReward;
    /**
     * Per-placement native views, filled only from onNativeAdLoaded. Each stays null until an
     * AppLovin native ad for that type has loaded.
     */
    public static MaxNativeAdView maxNativeViewWelcome;
    public static MaxNativeAdView maxNativeViewHome;
    public static MaxNativeAdView maxNativeViewExit;
    public static MaxNativeAdView maxNativeViewMenu;
    public static MaxNativeAdView maxNativeViewSmall;
    public static MaxNativeAdView maxNativeViewSmallHome;
    public static MaxNativeAdView maxNativeViewSmallScroll;
    public static MaxNativeAdView maxNativeViewScroll;
    public static MaxNativeAdView maxNativeViewMedium;
    public static MaxNativeAdView maxNativeViewBanner;
    public static MaxNativeAdView maxNativeViewBannerHome;
    public static MaxNativeAdView maxNativeViewNativeWelcome;
    public static MaxNativeAdView maxNativeViewNativeExit;
    public static MaxNativeAdView maxNativeViewPopup;
    public static MaxNativeAdView maxNativeViewCommon;
    public static MaxNativeAdView maxNativeViewSqNtvScroll;
    /**
     * Every placement flag starts as "ADMOB" and is switched to "APPLOVIN" only by the preload
     * methods below. A type key that matches no branch leaves every flag unchanged.
     */
    public static String ad_inter_welcome = "ADMOB";
    public static String ad_inter_login = "ADMOB";
    public static String ad_inter_exit = "ADMOB";
    public static String ad_inter_common = "ADMOB";
    public static String ad_s_banner_common = "ADMOB";
    public static String ad_s_banner_welcome = "ADMOB";
    public static String ad_s_banner_home = "ADMOB";
    public static String ad_s_banner_exit = "ADMOB";
    public static String ad_s_banner_scroll = "ADMOB";
    public static String ad_s_banner_ia_common = "ADMOB";
    public static String ad_s_banner_ia_scroll = "ADMOB";
    public static String ad_s_banner_ia_home = "ADMOB";
    public static String ad_native_welcome = "ADMOB";
    public static String ad_native_scroll = "ADMOB";
    public static String ad_native_popup = "ADMOB";
    public static String ad_native_menu = "ADMOB";
    public static String ad_native_small = "ADMOB";
    public static String ad_native_small_home = "ADMOB";
    public static String ad_native_small_scroll = "ADMOB";
    public static String ad_native_exit = "ADMOB";
    public static String ad_native_medium = "ADMOB";
    public static String ad_s_native_home = "ADMOB";
    public static String ad_s_native_common = "ADMOB";
    public static String ad_s_native_exit = "ADMOB";
    public static String ad_s_native_scroll = "ADMOB";
    public static String ad_s_native_welcome = "ADMOB";
    public static String ad_rv_remove_tag = "ADMOB";
    public static String ad_rv_template = "ADMOB";
    public static String ad_rv_common = "ADMOB";
    public static String ad_native_banner = "ADMOB";
    public static String ad_native_banner_home = "ADMOB";

    /**
     * Flags the interstitial placement for type, then loads into the shared alInterstitial. Falls
     * through to Unity when the id is null or empty, or when the load fails.
     */
    public static void preLoadApplovinInterstitial(final Activity activity, String appLovinInterstitialId, final String type) {
        showLog("********** preLoad AppLovin Interstitial ********" + type);
        // "aiSplash" never changes a placement flag. Every other key flips its flag before any
        // load is attempted, so the flag reads "APPLOVIN" even if the id is empty and Unity is
        // asked instead.
        if (!type.equals("aiSplash")) {
            if (type.equals("aiWelcome"))
                ad_inter_welcome = "APPLOVIN";
            else if (type.equals("aiCommon"))
                ad_inter_common = "APPLOVIN";
            else if (type.equals("aiExit"))
                ad_inter_exit = "APPLOVIN";
            else if (type.equals("aiLogin"))
                ad_inter_login = "APPLOVIN";
        }
        // A null or empty id skips AppLovin entirely and goes straight to the Unity fallback in
        // the else branch.
        if (appLovinInterstitialId != null && !appLovinInterstitialId.equals("")) {
            showLog("Interstitial Applovin preload: id - " + appLovinInterstitialId);
            alInterstitial = new MaxInterstitialAd(appLovinInterstitialId, activity);
            alInterstitial.loadAd();
            // The listener is attached after loadAd() has been called.
            alInterstitial.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    showLog("Interstitial Applovin preload: onAdLoaded");
                    // Sets the same flag as before the load. The flag therefore ends up "APPLOVIN"
                    // for non-splash types whether this callback runs or not.
                    if (!type.equals("aiSplash")) {
                        if (type.equals("aiWelcome"))
                            ad_inter_welcome = "APPLOVIN";
                        else if (type.equals("aiCommon"))
                            ad_inter_common = "APPLOVIN";
                        else if (type.equals("aiExit"))
                            ad_inter_exit = "APPLOVIN";
                        else if (type.equals("aiLogin"))
                            ad_inter_login = "APPLOVIN";
                    }
                }

                @Override
                public void onAdLoadFailed(String s, MaxError adError) {
                    showLog("Interstitial Applovin preload : onAdLoadFailed");
                    // Falls back with the same type, so the Unity preload targets the same
                    // placement.
                    preLoadUnityInterstitial(activity, App.getPrefString("unity_interstitial"), type);
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    showLog("Interstitial Applovin preload: onAdDisplayed");
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    showLog("Interstitial Applovin preload: onAdHidden ");
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    showLog("Interstitial Applovin preload: onAdClicked");
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError adError) {
                    showLog("Interstitial Applovin preload : onAdDisplayFailed");
                }
            });
        } else {
            preLoadUnityInterstitial(activity, App.getPrefString("unity_interstitial"), type);
        }
    }

    /**
     * Flags the native placement for type, picks a layout binder, and loads one native ad. On
     * load, the ad's view is stored in the static slot for that type. A null or empty id, or a
     * failed load, falls back to InMobi with the same type.
     */
    public static void preLoadApplovinNative(final Activity activity, String appLovinNativeId, final String type) {
        showLog("********** preLoad AppLovin Native ********" + type);
        // "asn..." keys flag the ad_s_native_* fields and "an..." keys the ad_native_* fields.
        // Keys not listed still load an ad but flag nothing.
        if (type.equals("anWelcome"))
            ad_native_welcome = "APPLOVIN";
        else if (type.equals("anScroll"))
            ad_native_scroll = "APPLOVIN";
        else if (type.equals("anExit"))
            ad_native_exit = "APPLOVIN";
        else if (type.equals("anMenu"))
            ad_native_menu = "APPLOVIN";
        else if (type.equals("anMedium"))
            ad_native_medium = "APPLOVIN";
        else if (type.equals("anSmall"))
            ad_native_small = "APPLOVIN";
        else if (type.equals("anSmallHome"))
            ad_native_small_home = "APPLOVIN";
        else if (type.equals("anSmallScroll"))
            ad_native_small_scroll = "APPLOVIN";
        else if (type.equals("anPopup"))
            ad_native_popup = "APPLOVIN";
        else if (type.equals("asnHome"))
            ad_s_native_home = "APPLOVIN";
        else if (type.equals("asnCommon"))
            ad_s_native_common = "APPLOVIN";
        else if (type.equals("asnExit"))
            ad_s_native_exit = "APPLOVIN";
        else if (type.equals("asnScroll"))
            ad_s_native_scroll = "APPLOVIN";
        else if (type.equals("asnWelcome"))
            ad_s_native_welcome = "APPLOVIN";
        else if (type.equals("anBanner"))
            ad_native_banner = "APPLOVIN";
        else if (type.equals("anBannerHome"))
            ad_native_banner_home = "APPLOVIN";

        if (appLovinNativeId != null && !appLovinNativeId.equals("")) {
            MaxNativeAdViewBinder binder;
            // Layout choice: anMenu, anScroll, anSmall, anSmallHome, anSmallScroll and anMedium
            // use native_menu_new. anBanner and anBannerHome use native_tool_bar_common. Every
            // other key, including all "asn..." keys, anWelcome, anExit and anPopup, uses
            // native_menu. All three binders use the same view ids, so each layout must define all
            // of them.
            if (type.equals("anMenu")) {
                binder = new MaxNativeAdViewBinder.Builder(R.layout.native_menu_new)
                        .setTitleTextViewId(R.id.add_heading)
                        .setBodyTextViewId(R.id.ad_body)
                        .setAdvertiserTextViewId(R.id.ad_advetiser)
                        .setIconImageViewId(R.id.ad_app_icon)
                        .setMediaContentViewGroupId(R.id.ad_media)
                        .setOptionsContentViewGroupId(R.id.ad_choice)
                        .setCallToActionButtonId(R.id.ad_call_to_action)
                        .build();
            } else if (type.equals("anScroll")) {
                binder = new MaxNativeAdViewBinder.Builder(R.layout.native_menu_new)
                        .setTitleTextViewId(R.id.add_heading)
                        .setBodyTextViewId(R.id.ad_body)
                        .setAdvertiserTextViewId(R.id.ad_advetiser)
                        .setIconImageViewId(R.id.ad_app_icon)
                        .setMediaContentViewGroupId(R.id.ad_media)
                        .setOptionsContentViewGroupId(R.id.ad_choice)
                        .setCallToActionButtonId(R.id.ad_call_to_action)
                        .build();
            } else if (type.equals("anSmall")) {
                binder = new MaxNativeAdViewBinder.Builder(R.layout.native_menu_new)
                        .setTitleTextViewId(R.id.add_heading)
                        .setBodyTextViewId(R.id.ad_body)
                        .setAdvertiserTextViewId(R.id.ad_advetiser)
                        .setIconImageViewId(R.id.ad_app_icon)
                        .setMediaContentViewGroupId(R.id.ad_media)
                        .setOptionsContentViewGroupId(R.id.ad_choice)
                        .setCallToActionButtonId(R.id.ad_call_to_action)
                        .build();
            } else if (type.equals("anSmallHome")) {
                binder = new MaxNativeAdViewBinder.Builder(R.layout.native_menu_new)
                        .setTitleTextViewId(R.id.add_heading)
                        .setBodyTextViewId(R.id.ad_body)
                        .setAdvertiserTextViewId(R.id.ad_advetiser)
                        .setIconImageViewId(R.id.ad_app_icon)
                        .setMediaContentViewGroupId(R.id.ad_media)
                        .setOptionsContentViewGroupId(R.id.ad_choice)
                        .setCallToActionButtonId(R.id.ad_call_to_action)
                        .build();
            } else if (type.equals("anSmallScroll")) {
                binder = new MaxNativeAdViewBinder.Builder(R.layout.native_menu_new)
                        .setTitleTextViewId(R.id.add_heading)
                        .setBodyTextViewId(R.id.ad_body)
                        .setAdvertiserTextViewId(R.id.ad_advetiser)
                        .setIconImageViewId(R.id.ad_app_icon)
                        .setMediaContentViewGroupId(R.id.ad_media)
                        .setOptionsContentViewGroupId(R.id.ad_choice)
                        .setCallToActionButtonId(R.id.ad_call_to_action)
                        .build();
            } else if (type.equals("anMedium")) {
                binder = new MaxNativeAdViewBinder.Builder(R.layout.native_menu_new)
                        .setTitleTextViewId(R.id.add_heading)
                        .setBodyTextViewId(R.id.ad_body)
                        .setAdvertiserTextViewId(R.id.ad_advetiser)
                        .setIconImageViewId(R.id.ad_app_icon)
                        .setMediaContentViewGroupId(R.id.ad_media)
                        .setOptionsContentViewGroupId(R.id.ad_choice)
                        .setCallToActionButtonId(R.id.ad_call_to_action)
                        .build();
            } else if (type.equals("anBanner")) {
                binder = new MaxNativeAdViewBinder.Builder(R.layout.native_tool_bar_common)
                        .setTitleTextViewId(R.id.add_heading)
                        .setBodyTextViewId(R.id.ad_body)
                        .setAdvertiserTextViewId(R.id.ad_advetiser)
                        .setIconImageViewId(R.id.ad_app_icon)
                        .setMediaContentViewGroupId(R.id.ad_media)
                        .setOptionsContentViewGroupId(R.id.ad_choice)
                        .setCallToActionButtonId(R.id.ad_call_to_action)
                        .build();
            } else if (type.equals("anBannerHome")) {
                binder = new MaxNativeAdViewBinder.Builder(R.layout.native_tool_bar_common)
                        .setTitleTextViewId(R.id.add_heading)
                        .setBodyTextViewId(R.id.ad_body)
                        .setAdvertiserTextViewId(R.id.ad_advetiser)
                        .setIconImageViewId(R.id.ad_app_icon)
                        .setMediaContentViewGroupId(R.id.ad_media)
                        .setOptionsContentViewGroupId(R.id.ad_choice)
                        .setCallToActionButtonId(R.id.ad_call_to_action)
                        .build();
            } else {
                binder = new MaxNativeAdViewBinder.Builder(R.layout.native_menu)
                        .setTitleTextViewId(R.id.add_heading)
                        .setBodyTextViewId(R.id.ad_body)
                        .setAdvertiserTextViewId(R.id.ad_advetiser)
                        .setIconImageViewId(R.id.ad_app_icon)
                        .setMediaContentViewGroupId(R.id.ad_media)
                        .setOptionsContentViewGroupId(R.id.ad_choice)
                        .setCallToActionButtonId(R.id.ad_call_to_action)
                        .build();
            }
            // nativeAdView and nativeAdLoader are replaced on every call. Each listener captures
            // its own type, so an earlier load still lands in its own slot.
            nativeAdView = new MaxNativeAdView(binder, activity);
            nativeAdLoader = new MaxNativeAdLoader(appLovinNativeId, activity);
            nativeAdLoader.setRevenueListener(new MaxAdRevenueListener() {
                @Override
                public void onAdRevenuePaid(final MaxAd ad) {
                    // Ad revenue paid. Use this callback to track user revenue.
                    showLog("Native Applovin : onAdRevenuePaid");
                    // Each paid impression is reported to Adjust in USD, tagged with the MAX
                    // source name, network, unit id and placement.
                    AdjustAdRevenue adRevenue = new AdjustAdRevenue("applovin_max_sdk");
                    adRevenue.setRevenue(ad.getRevenue(), "USD");
                    adRevenue.setAdRevenueNetwork(ad.getNetworkName());
                    adRevenue.setAdRevenueUnit(ad.getAdUnitId());
                    adRevenue.setAdRevenuePlacement(ad.getPlacement());
                    Adjust.trackAdRevenue(adRevenue);
                }
            });
            nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                    super.onNativeAdLoaded(nativeAdView, ad);
                    showLog("Native Applovin : onNativeAdLoaded-" + type);
                    // A type with no branch here loads successfully, but its view is stored
                    // nowhere.
                    if (type.equals("asnWelcome"))
                        maxNativeViewWelcome = nativeAdView;
                    else if (type.equals("asnHome"))
                        maxNativeViewHome = nativeAdView;
                    else if (type.equals("asnExit"))
                        maxNativeViewExit = nativeAdView;
                    else if (type.equals("anMenu"))
                        maxNativeViewMenu = nativeAdView;
                    else if (type.equals("anSmall"))
                        maxNativeViewSmall = nativeAdView;
                    else if (type.equals("anSmallHome"))
                        maxNativeViewSmallHome = nativeAdView;
                    else if (type.equals("anSmallScroll"))
                        maxNativeViewSmallScroll = nativeAdView;
                    else if (type.equals("anScroll"))
                        maxNativeViewScroll = nativeAdView;
                    else if (type.equals("anMedium"))
                        maxNativeViewMedium = nativeAdView;
                    else if (type.equals("anBanner"))
                        maxNativeViewBanner = nativeAdView;
                    else if (type.equals("anBannerHome"))
                        maxNativeViewBannerHome = nativeAdView;
                    else if (type.equals("anWelcome"))
                        maxNativeViewNativeWelcome = nativeAdView;
                    else if (type.equals("anExit"))
                        maxNativeViewNativeExit = nativeAdView;
                    else if (type.equals("anPopup"))
                        maxNativeViewPopup = nativeAdView;
                    else if (type.equals("asnCommon"))
                        maxNativeViewCommon = nativeAdView;
                    else if (type.equals("asnScroll"))
                        maxNativeViewSqNtvScroll = nativeAdView;
                }

                @Override
                public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                    super.onNativeAdLoadFailed(adUnitId, error);
                    showLog("Native Applovin : onNativeAdLoadFailed" + error);
                    // Falls back with the same type, so an InMobi ad fills the same placement.
                    preLoadInMobiNative(activity, App.getPrefString("inmobi_native"), type);
                }

                @Override
                public void onNativeAdClicked(final MaxAd ad) {
                    super.onNativeAdClicked(ad);
                    showLog("Native Applovin : onNativeAdClicked");
                }
            });
            nativeAdLoader.loadAd(nativeAdView);
        } else {
            preLoadInMobiNative(activity, App.getPrefString("inmobi_native"), type);
        }
    }

    /**
     * Flags the rewarded placement for key and loads the SDK's rewarded instance for the unit id.
     * The Unity reward is also preloaded whenever this instance is not ready straight after
     * loadAd().
     */
    public static void preLoadApplovinReward(final Activity activity, String appLovinRewardId, String key) {
        showLog("********** preLoad AppLovin Reward ********" + appLovinRewardId);
        showLog("========PRELOAD-REWARD-APPLOVIN=====type->" + key + "-- ad_rv_common->" + ad_rv_common);
        // Only "arvCommon", "arvRemoveTag" and "arvTemplates" change a flag. Any other key still
        // loads.
        if (key.equals("arvCommon"))
            ad_rv_common = "APPLOVIN";
        else if (key.equals("arvRemoveTag"))
            ad_rv_remove_tag = "APPLOVIN";
        else if (key.equals("arvTemplates"))
            ad_rv_template = "APPLOVIN";


        if (appLovinRewardId != null && !appLovinRewardId.equals("")) {
            // getInstance returns the SDK's rewarded object for this unit id. Repeated calls with
            // the same id work on that one object.
            alReward = MaxRewardedAd.getInstance(appLovinRewardId, activity);
            alReward.loadAd();
            // loadAd() returns before the ad arrives. This check is true only if this instance
            // already held a loaded ad. Otherwise the Unity reward is preloaded as well, without
            // waiting for the AppLovin result.
            if (!alReward.isReady()) {
                preLoadUnityReward(activity, App.getPrefString("unity_reward_social"), key);
            }
        } else {
            preLoadUnityReward(activity, App.getPrefString("unity_reward_social"), key);
        }

    }

    /**
     * Flags the square banner placement for type and loads a 300x250 MREC into the shared
     * alsBanner. Falls back to AdColony when the id is null or empty, or when the load fails.
     */
    public static void preLoadApplovinSquareBanner(final Activity activity, String appLovinSquareBannerId, final String type) {
        showLog("********** preLoad AppLovin Square_banner ********" + type);
        // The "aia..." keys flag the ad_s_banner_ia_* fields. The "asb..." keys flag the plain
        // ad_s_banner_* fields.
        if (type.equals("asbHome"))
            ad_s_banner_home = "APPLOVIN";
        else if (type.equals("asbCommon"))
            ad_s_banner_common = "APPLOVIN";
        else if (type.equals("asbWelcome"))
            ad_s_banner_welcome = "APPLOVIN";
        else if (type.equals("asbExit"))
            ad_s_banner_exit = "APPLOVIN";
        else if (type.equals("asbScroll"))
            ad_s_banner_scroll = "APPLOVIN";
        else if (type.equals("aiaBanner"))
            ad_s_banner_ia_common = "APPLOVIN";
        else if (type.equals("aiaBannerHome")) {
            showLog("type.equals(KEY_GA_IAB_HOME) = KEY_APPLOVIN");
            ad_s_banner_ia_home = "APPLOVIN";
        } else if (type.equals("aiaBannerScroll"))
            ad_s_banner_ia_scroll = "APPLOVIN";

        if (appLovinSquareBannerId != null && !appLovinSquareBannerId.equals("")) {
            showLog("Applovin sqr banner = aId-" + appLovinSquareBannerId);
            alsBanner = new MaxAdView(appLovinSquareBannerId, MaxAdFormat.MREC, activity);
            // MREC size is fixed at 300x250 dp. dpToPx scales it to the screen, e.g. 600x500 px at
            // density 2.0.
            int width = AppLovinSdkUtils.dpToPx(activity, 300);
            int height = AppLovinSdkUtils.dpToPx(activity, 250);
            // Centred in a FrameLayout parent.
            alsBanner.setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
            alsBanner.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
            // Lets the auto-refresh pause requested next take effect at once.
            alsBanner.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
            // Auto-refresh is stopped before the first load, so this MREC changes only when
            // loadAd() is called again.
            alsBanner.stopAutoRefresh();
            alsBanner.loadAd();
            alsBanner.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    showLog("Applovin Square " + "onAdLoaded" + type);
                    // alsBanner is shared and may have been replaced by a later call. This only
                    // logs the state; it doesn't store the loaded ad per type.
                    if (alsBanner != null) {
                        showLog("Applovin Square " + "Assign Applovin");
                    } else {
                        showLog("Applovin Square " + "Null Applovin");
                    }
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    showLog("Applovin Square " + "onAdLoadFailed " + type);
                    // Falls back with the same type, so an AdColony 300x250 ad fills the same
                    // placement.
                    preloadAdcolonySquareBanner(activity, App.getPrefString("adcolony_banner_300x250"), type);
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    showLog("Applovin Square " + "onAdDisplayed");
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    showLog("Applovin Square " + "onAdHidden");
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    showLog("Applovin Square " + "onAdClicked");
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    showLog("Applovin Square " + "onAdDisplayFailed");
                }

                @Override
                public void onAdExpanded(MaxAd ad) {
                    showLog("Applovin Square " + "onAdExpanded");
                }

                @Override
                public void onAdCollapsed(MaxAd ad) {
                    showLog("Applovin Square " + "onAdCollapsed");
                }
            });
        } else {
            preloadAdcolonySquareBanner(activity, App.getPrefString("adcolony_banner_300x250"), type);
        }
    }
}
