package app.ads;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAdSize;
import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyZone;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.oblano.securefolder.safefolder.vaultapp.App;
import com.oblano.securefolder.safefolder.vaultapp.SplashActivity;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

/**
 * Preloads ads into static slots. Each per-slot String names the network a slot was last routed
 * to. Unity falls back to AdColony, and AdColony falls back to InMobi. All callbacks reuse the
 * Activity passed to the first call.
 */
public class AdPreloader {

    /**
     * Holds only the most recently filled AdColony view. Every banner type shares the same field,
     * so a later fill replaces an earlier one. A not-filled request leaves the previous view in
     * place.
     */
    public static AdColonyAdView acBanner, acSBanner;
    /**
     * Replaced by every Unity banner preload, whatever the type. A load still in flight keeps its
     * own BannerView, but this field no longer points at it.
     */
    public static BannerView bottomBanner;
    // Banner and Interstitial ads
    public static String ad_inter_welcome = "ADMOB";
    public static String ad_inter_login = "ADMOB";
    public static String ad_inter_exit = "ADMOB";
    public static String ad_inter_common = "ADMOB";
    public static String ad_banner_common = "ADMOB";
    public static String ad_banner_home = "ADMOB";
    public static String ad_banner_90 = "ADMOB";
    // Square Banner ads
    public static String ad_s_banner_common = "ADMOB";
    public static String ad_s_banner_welcome = "ADMOB";
    public static String ad_s_banner_home = "ADMOB";
    public static String ad_s_banner_exit = "ADMOB";
    public static String ad_s_banner_scroll = "ADMOB";
    // Inline Adaptive Banner ads
    public static String ad_s_banner_ia_common = "ADMOB";
    public static String ad_s_banner_ia_scroll = "ADMOB";
    public static String ad_s_banner_ia_home = "ADMOB";
    // Reward ads
    public static String ad_rv_remove_tag = "ADMOB";
    public static String ad_rv_template = "ADMOB";
    public static String ad_rv_common = "ADMOB";
    /**
     * Unlike every other slot, this one starts as UNITY, and preLoadUnityInterstitialExtra never
     * changes it to another value.
     */
    public static String ad_inter_extra = "UNITY";

    /**
     * Marks the banner slot as UNITY before loading starts, so the field records which network was
     * tried, not which one filled. A null type throws on equals. An unknown type changes no field
     * but still loads.
     */
    public static void preLoadUnityBanner(Activity activity, String id, String type) {
        showLog("********** preLoad Unity Banner ********" + type);
        if (type.equals("abHome")) ad_banner_home = "UNITY";
        else if (type.equals("abCommon")) ad_banner_common = "UNITY";
        else if (type.equals("ab90")) ad_banner_90 = "UNITY";

        // A null or empty id skips Unity and goes straight to AdColony with the same type.
        if (id!=null && !id.equals("")) {
            // Fixed 320x50 request. The AdColony fallback uses AdColonyAdSize.BANNER to match.
            bottomBanner = new BannerView(activity, id, new UnityBannerSize(320, 50));
                BannerView.IListener bannerListener = new BannerView.IListener() {
                    @Override
                    public void onBannerLoaded(BannerView bannerView) {
                        showLog("Unity onBannerLoaded: " + bannerView.getPlacementId());
                    }

                    @Override
                    public void onBannerClick(BannerView bannerView) {
                        showLog("onBannerClick: " + bannerView.getPlacementId());
                    }

                    @Override
                    public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
                        showLog("Unity Ads failed to load banner for " + bannerView.getPlacementId()
                                + " with error: [" + errorInfo.errorCode + "] "
                                + errorInfo.errorMessage);
                        // The fallback id is read from prefs when the failure arrives, not when
                        // this method was called. The AdColony step then reassigns the slot to
                        // ADCOLONY.
                        preloadAdcolonyBanner(activity, App.getPrefString("adcolony_banner"), type);
                    }

                    @Override
                    public void onBannerLeftApplication(BannerView bannerView) {
                        showLog("onBannerLeftApplication: " + bannerView.getPlacementId());
                    }
                };
                // The listener is attached before load() so the loaded or failed callback cannot
                // be missed.
                bottomBanner.setListener(bannerListener);
                // Set layout params.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                bottomBanner.setLayoutParams(params);
                bottomBanner.load();

        }else {
            preloadAdcolonyBanner(activity, App.getPrefString("adcolony_banner"), type);

        }
    }


    /**
     * Only the five listed types touch a slot field. "aiSplash" and unknown types leave all fields
     * as they are, but the ad still loads and still falls back.
     */
    public static void preLoadUnityInterstitial(Activity activity, String id, String type) {
        showLog("********** preLoad Unity Interstitial ********" + type);
        if (type.equals("aiSplash")) {
        }
        else if (type.equals("aiWelcome")) ad_inter_welcome = "UNITY";
        else if (type.equals("aiCommon")) ad_inter_common = "UNITY";
        else if (type.equals("aiExit")) ad_inter_exit = "UNITY";
        else if (type.equals("aiLogin")) ad_inter_login = "UNITY";


        if (id!=null && !id.equals("")) {
            showLog("Loading ad for " + id + "...");
                // The loaded ad is held by UnityAds under its placement id. This class keeps no
                // reference to it.
                UnityAds.load(id, new IUnityAdsLoadListener() {
                        @Override
                        public void onUnityAdsAdLoaded(String placementId) {
                            showLog("Ad for " + placementId + " loaded");
                        }

                        @Override
                        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                            showLog("Ad for " + placementId + " failed to load: [" + error + "] " + message);
                            // On failure, the same type is passed on, so the AdColony step can
                            // reassign the same slot.
                            preLoadAdColonyInterstitial(activity, App.getPrefString("adcolony_interstitial"), type);
                        }
                    });


        }else {
            preLoadAdColonyInterstitial(activity, App.getPrefString("adcolony_interstitial"), type);
        }
    }

    public static void preLoadUnityInterstitialExtra(Activity activity, String id) {
        showLog("********** preLoad Unity Interstitial Extra********");
        // Set before the id is checked, so it reads UNITY even when the id is empty and AdColony
        // is used instead.
        ad_inter_extra = "UNITY";

        if (id!=null && !id.equals("")) {
            showLog("Loading ad for " + id + "...");
            UnityAds.load(id, new IUnityAdsLoadListener() {
                @Override
                public void onUnityAdsAdLoaded(String placementId) {
                    showLog("Ad for " + placementId + " loaded");
                }

                @Override
                public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                    showLog("Ad for " + placementId + " failed to load: [" + error + "] " + message);
                    preLoadAdColonyInterstitialExtra(activity, App.getPrefString("adcolony_interstitial"));
                }
            });
        }else {
            preLoadAdColonyInterstitialExtra(activity, App.getPrefString("adcolony_interstitial"));
        }
    }

    public static void preLoadUnityReward(Activity activity, String id, String type) {
        showLog("********** preLoad Unity Reward ********");
        showLog("========PRELOAD-REWARD-UNITY=====type->"+type+"\nad_rv_common->"+ad_rv_common);
        // "ariCommon" and other types not listed here change no reward slot.
        if (type.equals("arvCommon")) ad_rv_common = "UNITY";
        else if (type.equals("arvRemoveTag")) ad_rv_remove_tag = "UNITY";
        else if (type.equals("arvTemplates")) ad_rv_template = "UNITY";


        if (id!=null && !id.equals("")) {
            showLog("Loading ad for " + id + "...");

                UnityAds.load(id, new IUnityAdsLoadListener() {
                    @Override
                    public void onUnityAdsAdLoaded(String placementId) {
                        showLog("Unity onUnityAdsAdLoaded for "+placementId+" type - "+type);

                    }

                    @Override
                    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                        showLog("onUnityAdsFailedToLoad Ad for " + placementId + " failed to load: [" + error + "] " + message+"-- type - "+type);
                        // Reward failures fall back to the AdColony reward path, not to the
                        // interstitial ids.
                        preLoadAdColonyInterstitialReward(activity, App.getPrefString("adcolony_reward"), type);
                    }
                });

        }else {
            preLoadAdColonyInterstitialReward(activity, App.getPrefString("adcolony_reward"), type);
        }

    }


// AD COLONY AD LOAD START*****************************************************************
    public static void preloadAdcolonyBanner(Activity activity, String id, String type) {
        showLog("********** preLoad Adcolony Banner ********" + type);
        if (type.equals("abHome")) ad_banner_home = "ADCOLONY";
        else if (type.equals("abCommon")) ad_banner_common = "ADCOLONY";
        else if (type.equals("ab90")) ad_banner_90 = "ADCOLONY";

        // An empty id skips AdColony and moves straight on to InMobi, the last fallback shown
        // here.
        if (id!=null && !id.equals("")) {
            AdColony.requestAdView(id, new AdColonyAdViewListener() {
                @Override
                public void onRequestFilled(final AdColonyAdView ad) {
                    showLog("onRequestFilled Banner");
                    // Stored only on fill. The slot was already set to ADCOLONY above, even if
                    // this never runs.
                    acBanner = ad;
                }

                @Override
                public void onRequestNotFilled(final AdColonyZone zone) {
                    super.onRequestNotFilled(zone);
                    showLog("onRequestNotFilled Banner--" + zone.toString());
                    // Rereads the InMobi banner id from prefs at the moment the request goes
                    // unfilled.
                    preLoadInMobiBanner(activity, App.getPrefString("inmobi_banner"), type);

                }
            }, AdColonyAdSize.BANNER, new AdColonyAdOptions());

        }else {
            preLoadInMobiBanner(activity, App.getPrefString("inmobi_banner"), type);

        }
    }

    /**
     * Also serves the inline adaptive types ("aiaBanner", "aiaBannerHome", "aiaBannerScroll").
     * Those set the ad_s_banner_ia_* fields, not the square ones.
     */
    public static void preloadAdcolonySquareBanner(Activity activity, String id, String type) {
        showLog("********** preLoad Adcolony Square_Banner ********" + type);
        if (type.equals("asbHome")) ad_s_banner_home = "ADCOLONY";
        else if (type.equals("asbCommon")) ad_s_banner_common = "ADCOLONY";
        else if (type.equals("asbWelcome")) ad_s_banner_welcome = "ADCOLONY";
        else if (type.equals("asbExit")) ad_s_banner_exit = "ADCOLONY";
        else if (type.equals("asbScroll")) ad_s_banner_scroll = "ADCOLONY";
        else if (type.equals("aiaBanner")) ad_s_banner_ia_common = "ADCOLONY";
        else if (type.equals("aiaBannerHome")) {
            showLog("type.equals(KEY_GA_IAB_HOME) = KEY_ADCOLONY" );
            ad_s_banner_ia_home = "ADCOLONY";
        }
        else if (type.equals("aiaBannerScroll")) ad_s_banner_ia_scroll = "ADCOLONY";

        if (id!=null && !id.equals("")) {

            // MEDIUM_RECTANGLE is 300x250, which is why the fallback reads the
            // inmobi_banner_300x250 id.
            AdColony.requestAdView(id, new AdColonyAdViewListener() {
                @Override
                public void onRequestFilled(final AdColonyAdView ad) {
                    showLog("onRequestFilled SquareBanner" + type);
                    acSBanner = ad;
                }

                @Override
                public void onRequestNotFilled(final AdColonyZone zone) {
                    super.onRequestNotFilled(zone);
                    showLog("onRequestNotFilled SquareBanner--" + zone.getZoneType() + " type = " + type );
                    preLoadInMobiSquareBanner(activity, App.getPrefString("inmobi_banner_300x250"), type);

                }
            }, AdColonyAdSize.MEDIUM_RECTANGLE, new AdColonyAdOptions());// Ad Size - BANNER, MEDIUM_RECTANGLE, SKYSCRAPER

        }else {
            preLoadInMobiSquareBanner(activity, App.getPrefString("inmobi_banner_300x250"), type);

        }
    }
//**********************************************************************************************************************************
    public static void preloadAllAdsHome(Activity activity) {
        showLog("****** preloadAllAdsHome ******");
        // The listener is tied to this Activity, so it will not fire after the Activity stops.
        // onComplete runs even when the fetch fails. The getString calls then return the last
        // activated values or the defaults.
        App.remoteConfig.fetchAndActivate().addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {

                AdConfig.abSqrExit = App.remoteConfig.getString("square_ads_exit");
                AdConfig.abSqrCommon = App.remoteConfig.getString("square_ads");
                AdConfig.abSqrScroll = App.remoteConfig.getString("square_ads_scroll");
                AdConfig.abRewardTemplates = App.remoteConfig.getString("reward_templates");
                AdConfig.abRewardRemoveTag = App.remoteConfig.getString("reward_remove_tag");
                AdConfig.abBnr = App.remoteConfig.getString("banner");
                showLog("====RemotConfig == HOME == " +
                        "\n abBnr = " + AdConfig.abBnr +
                        "\n abSqrExit = " + AdConfig.abSqrExit +
                        "\n abSqrCommon = " + AdConfig.abSqrCommon +
                        "\n abSqrScroll = " + AdConfig.abSqrScroll +
                        "\n abRewardTemplates = " + AdConfig.abRewardTemplates +
                        "\n abRewardRemoveTag = " + AdConfig.abRewardRemoveTag);

                // A missing remote value, returned as an empty string, or an unrecognised one
                // falls through to the final else, which repeats the first branch.
                if (AdConfig.abBnr.equals("ADMOB_BANNER"))
                    preLoadAdmobBanner(activity, App.getPrefString("banner"), "abCommon");
                else if (AdConfig.abBnr.equals("ADMOB_NATIVE"))
                    preLoadAdmobNative(activity, App.getPrefString("native_banner"), "anBanner");
                else preLoadAdmobBanner(activity, App.getPrefString("banner"), "abCommon");


                if (AdConfig.abSqrCommon.equals("ADMOB_BANNER_300X250"))
                    preLoadAdmobSquareBanner(activity, App.getPrefString("banner_300x250"), "asbCommon");

                else if (AdConfig.abSqrCommon.equals("ADMOB_NATIVE"))
                    preLoadAdmobNative(activity, App.getPrefString("native_ads"), "asnCommon");

                else if (AdConfig.abSqrCommon.equals("ADMOB_NATIVE_SMALL"))
                    preLoadAdmobNative(activity, App.getPrefString("native_small"), "anSmall");

                else if (AdConfig.abSqrCommon.equals("ADMOB_BANNER_INLINE_ADAPTIVE"))
                    preLoadInlineAdaptiveBanner(activity, App.getPrefString("banner_inline_adaptive"), "aiaBanner");

                else preLoadAdmobSquareBanner(activity, App.getPrefString("banner_300x250"), "asbCommon");

                // All preloads below start one after another without waiting. Each one reports
                // back through its own callback.
                preLoadAdmobInterstitial(activity, App.getPrefString("interstitial"), "aiCommon");

                // Unlike the common and exit slots, the scroll slot defaults to an inline adaptive
                // banner, not a 300x250 banner.
                if (AdConfig.abSqrScroll.equals("ADMOB_BANNER_300X250"))
                    preLoadAdmobSquareBanner(activity, App.getPrefString("banner_300x250_scroll"), "asbScroll");

                else if (AdConfig.abSqrScroll.equals("ADMOB_NATIVE"))
                    preLoadAdmobNative(activity, App.getPrefString("native_scroll"), "asnScroll");

                else if (AdConfig.abSqrScroll.equals("ADMOB_NATIVE_SMALL"))
                    preLoadAdmobNative(activity, App.getPrefString("native_small_scroll"), "anSmallScroll");

                else if (AdConfig.abSqrScroll.equals("ADMOB_BANNER_INLINE_ADAPTIVE"))
                    preLoadInlineAdaptiveBanner(activity, App.getPrefString("banner_inline_adaptive_scroll"), "aiaBannerScroll");

                else preLoadInlineAdaptiveBanner(activity, App.getPrefString("banner_inline_adaptive_scroll"), "aiaBannerScroll");//default case

                preLoadAdmobInterstitial(activity, App.getPrefString("interstitial_plus"), "aiPlus");

                if (AdConfig.abSqrExit.equals("ADMOB_BANNER_300X250"))
                    preLoadAdmobSquareBanner(activity, App.getPrefString("banner_300x250_exit"), "asbExit");

                else if (AdConfig.abSqrExit.equals("ADMOB_NATIVE"))
                    preLoadAdmobNative(activity, App.getPrefString("native_exit"), "asnExit");

                else preLoadAdmobSquareBanner(activity, App.getPrefString("banner_300x250_exit"), "asbExit");

                // The flag is read when the config completes, not when preloadAllAdsHome was
                // called.
                if (SplashActivity.showExitScreen) {
                    preLoadAdmobNative(activity, App.getPrefString("native_exit"), "anExit");
                    preLoadAdmobInterstitial(activity, App.getPrefString("interstitial_exit"), "aiExit");
                }
            }
        });
    }

    public static void preloadAllAdsLogin(Activity activity) {
        showLog("****** preloadAllAdsHome ******");
        // Fetches again instead of reusing the home result. Only the keys read here are refreshed
        // in AdConfig.
        App.remoteConfig.fetchAndActivate().addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                AdConfig.abSqrHome = App.remoteConfig.getString("square_ads_home");
                AdConfig.abBnrHome = App.remoteConfig.getString("banner_home");

                showLog("====RemotConfig = LOGIN ==" +
                        "\n abBnrHome = " + AdConfig.abBnrHome +
                        "\n abSqrHome = " + AdConfig.abSqrHome);

                if (AdConfig.abSqrHome.equals("ADMOB_BANNER_300X250"))
                    preLoadAdmobSquareBanner(activity, App.getPrefString("banner_300x250_home"), "asbHome");

                else if (AdConfig.abSqrHome.equals("ADMOB_NATIVE"))
                    preLoadAdmobNative(activity, App.getPrefString("native_home"), "asnHome");

                else if (AdConfig.abSqrHome.equals("ADMOB_BANNER_INLINE_ADAPTIVE"))
                    preLoadInlineAdaptiveBanner(activity, App.getPrefString("banner_inline_adaptive_home"), "aiaBannerHome");

                else if (AdConfig.abSqrHome.equals("ADMOB_NATIVE_SMALL"))
                    preLoadAdmobNative(activity, App.getPrefString("native_small_home"), "anSmallHome");

                else preLoadAdmobSquareBanner(activity, App.getPrefString("banner_300x250_home"), "asbHome");

                // Loaded every time, regardless of remote config.
                preLoadAdmobNative(activity, App.getPrefString("native_menu"), "anMenu");

                // Read after the home slot requests have already been started. An empty or unknown
                // value defaults to a rewarded video.
                AdConfig.abRewardCommon = App.remoteConfig.getString("reward");
                showLog("====RemotConfig == HOME == "+"\n abRewardCommon = " + AdConfig.abRewardCommon);
                if (AdConfig.abRewardCommon.equals("REWARD"))
                    preLoadAdmobRewardVideo(activity, App.getPrefString("reward_common"), "arvCommon");

                else if (AdConfig.abRewardCommon.equals("REWARD_INTERSTITIAL"))
                    preLoadAdmobRewardedInterstitial(activity, App.getPrefString("reward_interstitial_common"), "ariCommon");

                else preLoadAdmobRewardVideo(activity, App.getPrefString("reward_common"), "arvCommon");
            }
        });
    }

    /**
     * Splash-stage preloads. The welcome and login interstitials are requested here so they are
     * ready before those screens open.
     */
    public static void preloadAllAdsSplash(Activity activity) {

        App.remoteConfig.fetchAndActivate().addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {

                AdConfig.abSqrWelcome = App.remoteConfig.getString("square_ads_welcome");
                AdConfig.abSqrMedium = App.remoteConfig.getString("square_ads_medium");
                showLog("====RemotConfig == SPLASH === "
                        + "\n abSqrWelcome = " + AdConfig.abSqrWelcome
                        + "\n abSqrMedium = " + AdConfig.abSqrMedium);


                if (AdConfig.abSqrWelcome.equals("ADMOB_BANNER_300X250"))
                    preLoadAdmobSquareBanner(activity, App.getPrefString("banner_300x250_welcome"), "asbWelcome");

                else if (AdConfig.abSqrWelcome.equals("ADMOB_NATIVE"))
                    preLoadAdmobNative(activity, App.getPrefString("native_welcome"), "asnWelcome");

                else preLoadAdmobSquareBanner(activity, App.getPrefString("banner_300x250_welcome"), "asbWelcome");


                // The second welcome native and the welcome interstitial load only when this flag
                // is set at completion time. The login interstitial always loads.
                if (SplashActivity.showWelcome2) {
                    preLoadAdmobNative(activity, App.getPrefString("native_welcome_scroll"), "anWelcome");
                    preLoadAdmobInterstitial(activity, App.getPrefString("interstitial_welcome"), "aiWelcome");
                }
                preLoadAdmobInterstitial(activity, App.getPrefString("interstitial_login"), "aiLogin");

                // Only "ADMOB_NATIVE_MEDIUM" switches to native. Anything else, including an empty
                // value, loads the 90 banner.
                if (AdConfig.abSqrMedium.equals("ADMOB_BANNER_90"))
                    preLoadAdmobBanner(activity, App.getPrefString("banner_90_medium"), "ab90");

                else if (AdConfig.abSqrMedium.equals("ADMOB_NATIVE_MEDIUM"))
                    preLoadAdmobNative(activity, App.getPrefString("native_medium"), "anMedium");

                else preLoadAdmobBanner(activity, App.getPrefString("banner_90_medium"), "ab90");

            }
        });
    }

}
