package app.ads;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.oblano.securefolder.safefolder.vaultapp.App;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.ads.listeners.VideoEventListener;

import java.util.Map;

/**
 * Holds one network name per ad placement ("ADMOB", "INMOBI", "UNITY") plus the most recent InMobi
 * and AdMob ad objects. Everything is static, so these values are shared by every screen and each
 * preload call overwrites what the previous one left.
 */
public class AdManager {

    //ad_network
    public static String ad_inter_welcome = "ADMOB", ad_inter_login = "ADMOB",
            ad_inter_exit = "ADMOB", ad_inter_common = "ADMOB";

    //banner
    public static String ad_banner_common = "ADMOB", ad_banner_home = "ADMOB",
            ad_banner_90 = "ADMOB";

    //square banner
    public static String ad_s_banner_common = "ADMOB", ad_s_banner_welcome = "ADMOB",
            ad_s_banner_home = "ADMOB", ad_s_banner_exit = "ADMOB",
            ad_s_banner_scroll = "ADMOB";

    //square inline banner
    public static String ad_s_banner_ia_common = "ADMOB", ad_s_banner_ia_scroll = "ADMOB",
            ad_s_banner_ia_home = "ADMOB";

    public static String ad_native_welcome = "ADMOB", ad_native_scroll = "ADMOB",
            ad_native_popup = "ADMOB", ad_native_menu = "ADMOB", ad_native_small = "ADMOB",
            ad_native_small_home = "ADMOB", ad_native_small_scroll = "ADMOB",
            ad_native_exit = "ADMOB", ad_native_medium = "ADMOB";

    public static String ad_s_native_home = "ADMOB", ad_s_native_common = "ADMOB",
            ad_s_native_exit = "ADMOB", ad_s_native_scroll = "ADMOB", ad_s_native_welcome="ADMOB";

    public static String ad_rv_remove_tag = "ADMOB", ad_rv_template = "ADMOB", ad_rv_common = "ADMOB";

    /**
     * This is the only placement whose default is "UNITY" rather than "ADMOB".
     * preLoadInMobiInterstitialExtra always switches it to "INMOBI".
     */
    public static String ad_inter_extra = "UNITY";
    public static String ad_native_banner = "ADMOB", ad_native_banner_home = "ADMOB";


    //InMobi Object
    public static InMobiInterstitial imInterstitial;
    /**
     * One shared slot for every native type. A later preLoadInMobiNative call replaces this object
     * whatever type the earlier call was for.
     */
    public static InMobiNative imNative;
    public static InMobiBanner imbBanner;
    public static InMobiBanner imsBanner;

    /**
     * Set only when a native ad finishes loading, so it keeps the last ad that loaded successfully
     * even after imNative has been replaced by a request that later fails.
     */
    public static InMobiNative imNativeCommon;

    public static InMobiInterstitial imReward;

    public static InMobiInterstitial imInterstitialExtra;

    /**
     * Set only on a successful 320x50 load. A failed reload leaves the previous banner in place.
     */
    public static InMobiBanner imbBannerCommon;

    /**
     * Set only on a successful 320x250 load, in the same way as imbBannerCommon.
     */
    public static InMobiBanner imsBannerCommon;

    public static AdView gaiaBannerHome;
    public static AdView gaiaBannerScroll;
    public static AdView gaiaBannerCommon;
    /**
     * Working slot for the AdMob inline banner. After a matching type it is also stored in one of
     * the three fields above, so two fields can point at the same AdView.
     */
    public static AdView gaiaBannerTemp;


    //InMobi Banner
    public static void preLoadInMobiBanner(Activity activity, String id, String type) {
        showLog("********** preLoad InMobi Bannenr ********" + type);

        // The placement is switched before the id is checked. An empty or null id still moves it
        // to "INMOBI" even though nothing is loaded. An unmatched type changes no placement but
        // still loads. A null type throws here.
        if (type.equals("abHome")) {
            ad_banner_home = "INMOBI";
        } else if (type.equals("abCommon")) {
            ad_banner_common = "INMOBI";
        } else if (type.equals("ab90")) {
            ad_banner_90 = "INMOBI";
        }

        if (id != null && !id.equals("")) {
            // Throws NumberFormatException if the stored id is not a plain decimal number that
            // fits in a long.
            long placementId = Long.parseLong(id);

            showLog("---inMobi-preLoadInMobiBanner----" + id);
            // Replaces any earlier banner in imbBanner, including one that is still loading.
            imbBanner = new InMobiBanner(activity, placementId);
            imbBanner.setBannerSize(320, 50);
            // The layout uses the same 320 by 50 figures as setBannerSize. Both must be changed
            // together, or the view and the ad size will disagree.
            FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(
                    toPixelUnits(320, activity),
                    toPixelUnits(50, activity),
                    Gravity.CENTER_HORIZONTAL);

            imbBanner.setLayoutParams(mLayoutParams);
            imbBanner.setListener(new BannerAdEventListener() {
                @Override
                public void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus status) {
                    super.onAdLoadFailed(inMobiBanner, status);
                    showLog("---inMobi-banner-onAdLoadFailed-" + status.getMessage() + "--" + status.getStatusCode());
                }

                @Override
                public void onAdLoadSucceeded(InMobiBanner inMobiBanner, AdMetaInfo info) {
                    super.onAdLoadSucceeded(inMobiBanner, info);
                    showLog("---inMobi-banner-onAdLoadSucceeded");
                    // Only this success path publishes the banner for other screens to use.
                    imbBannerCommon = inMobiBanner;
                }

                @Override
                public void onAdFetchFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus status) {
                    super.onAdFetchFailed(inMobiBanner, status);
                    showLog("---inMobi-banner-failed");
                }

                @Override
                public void onAdFetchSuccessful(InMobiBanner inMobiBanner, AdMetaInfo info) {
                    super.onAdFetchSuccessful(inMobiBanner, info);
                    showLog("---inMobi-banner-onAdFetchSuccessful");
                }
            });
            imbBanner.load();
        }
    }


    //InMobi Interstitial
    public static void preLoadInMobiInterstitial(Activity activity, String id, final String type) {
        showLog("********** preLoad InMobi Interstitial ********" + type);

        // "aiSplash" loads an ad but deliberately switches none of the interstitial placements.
        if (!type.equals("aiSplash")) {
            if (type.equals("aiWelcome")) {
                ad_inter_welcome = "INMOBI";
            } else if (type.equals("aiCommon")) {
                ad_inter_common = "INMOBI";
            } else if (type.equals("aiExit")) {
                ad_inter_exit = "INMOBI";
            } else if (type.equals("aiLogin")) {
                ad_inter_login = "INMOBI";
            }
        }
        if (id != null && !id.equals("")) {
            long placementId = Long.parseLong(id);

            // Every type shares this single field. Preloading a second type discards the first
            // interstitial.
            imInterstitial = new InMobiInterstitial(activity, placementId, new InterstitialAdEventListener() {

                @Override
                public void onAdLoadSucceeded(InMobiInterstitial ad, AdMetaInfo info) {
                    showLog("onAdLoadSuccessful interstitial with bid " + info.getBid());

                }

                @Override
                public void onAdFetchSuccessful(InMobiInterstitial ad, AdMetaInfo info) {
                    showLog("onAdFetchSuccessful interstitial with bid " + info.getBid());

                }

                @Override
                public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
                    showLog("Unable to load interstitial ad (error message: " + status.getMessage());
                }

                @Override
                public void onAdDisplayFailed(InMobiInterstitial ad) {
                    showLog("onAdDisplayFailed interstitial");
                }

                @Override
                public void onAdDismissed(InMobiInterstitial ad) {
                    showLog("onAdDismissed interstitial");
                }

                @Override
                public void onAdClicked(InMobiInterstitial ad, Map<Object, Object> map) {
                    showLog("onAdClicked interstitial " + map.size());
                }

                @Override
                public void onAdWillDisplay(InMobiInterstitial ad) {
                    showLog("onAdWillDisplay interstitial");
                }

                @Override
                public void onRewardsUnlocked(InMobiInterstitial ad, Map<Object, Object> map) {
                    showLog("onRewardsUnlocked interstitial " + map);
                }

                @Override
                public void onAdDisplayed(InMobiInterstitial ad, AdMetaInfo info) {
                    showLog("onAdDisplayed interstitial");
                }

                @Override
                public void onUserLeftApplication(InMobiInterstitial ad) {
                    showLog("onUserWillLeaveApplication interstitial");
                }

            });

            // Loading starts immediately, so the listener must be given to the constructor before
            // this call.
            imInterstitial.load();
        }

    }

    public static void preLoadInMobiInterstitialExtra(Activity activity, String id) {
        showLog("********** preLoad InMobi Interstitial Extra ********");

        // Switched unconditionally, before the id is checked, so an empty id still moves this
        // placement away from "UNITY".
        ad_inter_extra = "INMOBI";

        if (id != null && !id.equals("")) {
            long placementId = Long.parseLong(id);

            // Kept in its own field so the extra interstitial does not replace imInterstitial.
            imInterstitialExtra = new InMobiInterstitial(activity, placementId, new InterstitialAdEventListener() {

                @Override
                public void onAdLoadSucceeded(InMobiInterstitial ad, AdMetaInfo info) {
                    showLog("onAdLoadSuccessful interstitial with bid " + info.getBid());

                }

                @Override
                public void onAdFetchSuccessful(InMobiInterstitial ad, AdMetaInfo info) {
                    showLog("onAdFetchSuccessful interstitial with bid " + info.getBid());

                }

                @Override
                public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
                    showLog("Unable to load interstitial ad (error message: " + status.getMessage());
                }

                @Override
                public void onAdDisplayFailed(InMobiInterstitial ad) {
                    showLog("onAdDisplayFailed interstitial");
                }

                @Override
                public void onAdDismissed(InMobiInterstitial ad) {
                    showLog("onAdDismissed interstitial");
                }

                @Override
                public void onAdClicked(InMobiInterstitial ad, Map<Object, Object> map) {
                    showLog("onAdClicked interstitial " + map.size());
                }

                @Override
                public void onAdWillDisplay(InMobiInterstitial ad) {
                    showLog("onAdWillDisplay interstitial");
                }

                @Override
                public void onRewardsUnlocked(InMobiInterstitial ad, Map<Object, Object> map) {
                    showLog("onRewardsUnlocked interstitial " + map);
                }

                @Override
                public void onAdDisplayed(InMobiInterstitial ad, AdMetaInfo info) {
                    showLog("onAdDisplayed interstitial");
                }

                @Override
                public void onUserLeftApplication(InMobiInterstitial ad) {
                    showLog("onUserWillLeaveApplication interstitial");
                }

            });

            imInterstitialExtra.load();
        }
    }

    //InMobi Native
    public static void preLoadInMobiNative(Activity activity, String id, String type) {

        showLog("********** preLoad InMobiNative ********" + type);


        // Native and square-native types both go through this one method and this one loader. Only
        // the placement flag differs between them.
        if (type.equals("anWelcome")) {
            ad_native_welcome = "INMOBI";
        } else if (type.equals("anScroll")) {
            ad_native_scroll = "INMOBI";
        } else if (type.equals("anExit")) {
            ad_native_exit = "INMOBI";
        } else if (type.equals("anMenu")) {
            ad_native_menu = "INMOBI";
        } else if (type.equals("anSmall")) {
            ad_native_small = "INMOBI";
        } else if (type.equals("anSmallHome")) {
            ad_native_small_home = "INMOBI";
        } else if (type.equals("anSmallScroll")) {
            ad_native_small_scroll = "INMOBI";
        } else if (type.equals("anPopup")) {
            ad_native_popup = "INMOBI";
        } else if (type.equals("asnHome")) {
            ad_s_native_home = "INMOBI";
        } else if (type.equals("asnCommon")) {
            ad_s_native_common = "INMOBI";
        } else if (type.equals("asnExit")) {
            ad_s_native_exit = "INMOBI";
        } else if (type.equals("asnScroll")) {
            ad_s_native_scroll = "INMOBI";
        } else if (type.equals("asnWelcome")) {
            ad_s_native_welcome = "INMOBI";
        } else if(type.equals("anMedium")){
            ad_native_medium = "INMOBI";
        } else if(type.equals("anBannerHome")){
            ad_native_banner_home = "INMOBI";
        } else if(type.equals("anBanner")){
            ad_native_banner = "INMOBI";
        }

        if (id != null && !id.equals("")) {
            long placementId = Long.parseLong(id);

            // The listener is passed in the constructor, so it is in place before load() at the
            // end of this block.
            imNative = new InMobiNative(activity, placementId, new NativeAdEventListener() {
                @Override
                public void onAdLoadSucceeded(InMobiNative inMobiNative, AdMetaInfo info) {
                    super.onAdLoadSucceeded(inMobiNative, info);

                    // Publishes the loaded ad for display elsewhere. A failure only logs, and
                    // leaves any earlier imNativeCommon untouched.
                    imNativeCommon = inMobiNative;
                    showLog("=preLoad InMobiNative===onAdLoadSucceeded");
                }

                @Override
                public void onAdLoadFailed(InMobiNative inMobiNative, InMobiAdRequestStatus status) {
                    super.onAdLoadFailed(inMobiNative, status);
                    showLog("=preLoad InMobiNative===onAdLoadFailed");
                }
            });

            // The video listener is set before load() so that callbacks from a video native ad are
            // not missed.
            imNative.setVideoEventListener(new VideoEventListener() {
                @Override
                public void onVideoCompleted(InMobiNative inMobiNative) {
                    super.onVideoCompleted(inMobiNative);
                    showLog("Video completed");
                }

                @Override
                public void onVideoSkipped(InMobiNative inMobiNative) {
                    super.onVideoSkipped(inMobiNative);
                    showLog("Video skipped");
                }

                @Override
                public void onAudioStateChanged(InMobiNative inMobiNative, boolean audioMuted) {
                    super.onAudioStateChanged(inMobiNative, audioMuted);
                    showLog("Audio state changed");
                }
            });

            imNative.load();
        }

    }


    //InMobi Reward
    public static void preLoadInMobiReward(Activity activity, String id, String type) {
        showLog("********** preLoad InMobi Reward ********");
        // Logs ad_rv_common before the type check below changes it.
        showLog("========PRELOAD-REWARD-INMOBI=====type->" + type + "\nad_rv_common->" + ad_rv_common);

        if (type.equals("arvCommon")) {
            ad_rv_common = "INMOBI";
        } else if (type.equals("arvRemoveTag")) {
            ad_rv_remove_tag = "INMOBI";
        } else if (type.equals("arvTemplates")) {
            ad_rv_template = "INMOBI";
        }

        showLog("preLoadInMobiInterstitial");
        if (id != null && !id.equals("")) {
            long placementId = Long.parseLong(id);

            // Rewarded ads are built as InMobiInterstitial objects and kept apart from
            // imInterstitial, so loading one does not replace the other.
            imReward = new InMobiInterstitial(activity, placementId, new InterstitialAdEventListener() {
                @Override
                public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial, AdMetaInfo adMetaInfo) {
                    showLog("onAdLoadSucceeded : Ad can now be shown!");
                }

                @Override
                public void onRewardsUnlocked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
                    showLog("onRewardsUnlocked : Ad rewards unlocked!");
                }

                @Override
                public void onAdDisplayed(InMobiInterstitial inMobiInterstitial, AdMetaInfo adMetaInfo) {
                    showLog("onAdDisplayed: Reward");
                    super.onAdDisplayed(inMobiInterstitial, adMetaInfo);
                }

                @Override
                public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {
                    showLog("onAdDisplayed: Reward");
                    super.onAdDisplayed(inMobiInterstitial);
                }

                @Override
                public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
                    showLog("onAdDismissed: Reward");
                    super.onAdDismissed(inMobiInterstitial);
                }

                @Override
                public void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial) {
                    showLog("onAdDisplayFailed: Reward");
                    super.onAdDisplayFailed(inMobiInterstitial);
                }

                @Override
                public void onAdFetchFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
                    showLog("onAdFetchFailed: Reward");
                    super.onAdFetchFailed(inMobiInterstitial, inMobiAdRequestStatus);
                }

                @Override
                public void onAdReceived(InMobiInterstitial inMobiInterstitial) {
                    showLog("onAdReceived: Reward");
                    super.onAdReceived(inMobiInterstitial);
                }

                @Override
                public void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {
                    showLog("onAdWillDisplay: Reward");
                    super.onAdWillDisplay(inMobiInterstitial);
                }

                @Override
                public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {
                    showLog("onUserLeftApplication: Reward");
                    super.onUserLeftApplication(inMobiInterstitial);
                }
            });
            imReward.load();
        }
    }

    //InMobi Square Banner
    public static void preLoadInMobiSquareBanner(Activity activity, String id, String type) {
        showLog("********** preLoad InMobi Squre_Banner ********" + type);

        // The three "aia" types are also used by preLoadInlineAdaptiveBanner. Reaching here
        // switches their inline placements to "INMOBI".
        if (type.equals("asbHome")) {
            ad_s_banner_home = "INMOBI";
        } else if (type.equals("asbCommon")) {
            ad_s_banner_common = "INMOBI";
        } else if (type.equals("asbWelcome")) {
            ad_s_banner_welcome = "INMOBI";
        } else if (type.equals("asbExit")) {
            ad_s_banner_exit = "INMOBI";
        } else if (type.equals("asbScroll")) {
            ad_s_banner_scroll = "INMOBI";
        } else if(type.equals("aiaBanner")){
            ad_s_banner_ia_common = "INMOBI";
        } else if (type.equals("aiaBannerHome")){
            ad_s_banner_ia_home = "INMOBI";
        } else if(type.equals("aiaBannerScroll")){
            ad_s_banner_ia_scroll = "INMOBI";
        }

        if (id != null && !id.equals("")) {
            long placementId = Long.parseLong(id);

            imsBanner = new InMobiBanner(activity, placementId);
            // A 320x250 square banner. The layout below uses the same figures.
            imsBanner.setBannerSize(320, 250);
            // Auto refresh is off, so each square banner shows a single ad until the next preload
            // replaces it.
            imsBanner.setEnableAutoRefresh(false);
            FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(
                    toPixelUnits(320, activity),
                    toPixelUnits(250, activity),
                    Gravity.CENTER_HORIZONTAL);

            imsBanner.setLayoutParams(mLayoutParams);
            imsBanner.setListener(new BannerAdEventListener() {
                @Override
                public void onAdLoadSucceeded(InMobiBanner inMobiBanner, AdMetaInfo info) {
                    super.onAdLoadSucceeded(inMobiBanner, info);
                    // Only this success path publishes the square banner. Other callbacks just
                    // log.
                    imsBannerCommon = inMobiBanner;
                }

                @Override
                public void onAdDismissed(InMobiBanner inMobiBanner) {
                    super.onAdDismissed(inMobiBanner);
                    showLog("---inMobi-square-banner-onAdDismissed");
                }

                @Override
                public void onAdDisplayed(InMobiBanner inMobiBanner) {
                    super.onAdDisplayed(inMobiBanner);
                    showLog("---inMobi-square-banner-onAdDisplayed");
                }

                @Override
                public void onRewardsUnlocked(InMobiBanner inMobiBanner, Map<Object, Object> map) {
                    super.onRewardsUnlocked(inMobiBanner, map);
                }

                @Override
                public void onUserLeftApplication(InMobiBanner inMobiBanner) {
                    super.onUserLeftApplication(inMobiBanner);
                    showLog("---inMobi-square-banner-onUserLeftApplication");
                }

                @Override
                public void onAdFetchFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus status) {
                    super.onAdFetchFailed(inMobiBanner, status);
                    // The type parameter is captured by this anonymous listener, so the method
                    // must not reassign it.
                    showLog("---inMobi-square-banner-failed " + type);
                }

            });
            imsBanner.load();
        }
    }

    //Admob Inline Adaptive Banner, falls back to AppLovin square banner
    public static void preLoadInlineAdaptiveBanner(Activity activity, String id,  String type) {
        showLog("********** preLoad Admob Inline_Banner  ********");
        if (id != null && !id.equals("")) {

            // A fresh AdView on every call. The previous gaiaBannerTemp stays reachable only
            // through whichever placement field it was stored in.
            gaiaBannerTemp = new AdView(activity);
            gaiaBannerTemp.setAdUnitId(id);

            AdRequest adRequest = new AdRequest.Builder().build();
            // Width is fixed at 320 dp. The SDK chooses the height for the screen's current
            // orientation, so the banner is sized for the orientation in effect at preload time.
            AdSize adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(activity, 320);
            gaiaBannerTemp.setAdSize(adSize);
            gaiaBannerTemp.loadAd(adRequest);
            if (gaiaBannerTemp != null){

                gaiaBannerTemp.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        showLog("---preLoadInlineAdaptiveBanner--onAdLoaded - type = " + type);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        showLog("---preLoadInlineAdaptiveBanner--onAdFailedToLoad- type = " + type + " - " + loadAdError.getMessage() + loadAdError.getCode());
                        // A failed AdMob load falls back to the AppLovin 300x250 banner for the
                        // same type. This fallback can only run after the AdView has already been
                        // stored in its placement field.
                        preLoadApplovinSquareBanner(activity, App.getPrefString("applovin_banner_300x250"), type);
                    }
                });

                // The AdView is stored before any load result arrives, so a placement field can
                // hold an ad that is still loading or has failed. Types other than these three are
                // loaded but not stored.
                if (type.equals("aiaBanner")) {
                    gaiaBannerCommon = gaiaBannerTemp;
                } else if (type.equals("aiaBannerHome")) {
                    gaiaBannerHome = gaiaBannerTemp;
                } else if (type.equals("aiaBannerScroll")) {
                    gaiaBannerScroll = gaiaBannerTemp;
                }
            }


        }else{
            // With no AdMob id, the AppLovin 300x250 banner is used directly for the same type.
            preLoadApplovinSquareBanner(activity, App.getPrefString("applovin_banner_300x250"), type);
        }
    }


}
