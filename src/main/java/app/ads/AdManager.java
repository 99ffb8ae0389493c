/*
 * Chooses, preloads and shows ads from AdMob, AppLovin MAX, Unity Ads, AdColony and InMobi for
 * named placements, and keeps every loaded ad and every choice in static fields that all screens
 * share. A preload starts at AdMob for a key such as aiCommon or asbHome. When the id is empty or
 * the load fails, it calls the next network's preload, which writes that network's name into the
 * placement's tag field and fills that network's slot. Show dispatchers read the tag, call the
 * matching show method, reset the tag to ADMOB and start a new AdMob preload, so the next show
 * depends on where that chain stops. Full-screen ads either start an Intent and may finish the
 * activity, or report through NextCallback or NextOrSkipCallback, and the preloadAllAds methods
 * read remote config into AdConfig to decide which formats to preload.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.oblano.securefolder.safefolder.vaultapp.App;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.InMobiNative;
import com.unity3d.services.banners.BannerView;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.squareup.picasso.Picasso;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.ads.listeners.VideoEventListener;
import java.util.Map;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.services.banners.BannerErrorInfo;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.adcolony.sdk.AdColonyAdSize;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.oblano.securefolder.safefolder.vaultapp.SplashActivity;
import com.unity3d.services.banners.UnityBannerSize;

import androidx.fragment.app.FragmentManager;
import app.prefs.AppHelper;
import app.splash.AdDialogFragment;
import app.util.StringBuilders;

// The class AdManager. It covers the ad fields, native ad display and storage, the rewarded and
// interstitial ad flows, and the preload and show methods of every ad network.
public class AdManager {

    /**
     * Each placement holds the name of the network used for it, and every placement starts as
     * "ADMOB".
     * These strings name the network chosen for each slot. They start as ADMOB, and a fallback
     * network's preload overwrites them, for example with ADCOLONY or APPLOVIN.
     * Each placement picks its network by a case-sensitive equals on these tags. Any non-default
     * value lasts for one show only, because each show method resets its tag afterwards.
     * Every placement flag starts as "ADMOB" and is switched to "APPLOVIN" by the AppLovin preload
     * methods. A type key that matches no branch leaves every flag unchanged.
     */
    public static String ad_inter_splash = "ADMOB", ad_inter_welcome = "ADMOB", ad_inter_login = "ADMOB",
            ad_inter_exit = "ADMOB", ad_inter_common = "ADMOB";
    /**
     * This is shared by both AdColony reward paths. It is set in onReward and read and cleared in
     * onClosed.
     * Set by the reward listener while the ad is on screen and read when it is dismissed. Rewarded
     * interstitials and rewarded videos share this one flag.
     * Shared by both reward methods. It is set only by onUserRewarded and read when the ad is
     * hidden, so the ad only counts as earned if the reward arrived before the close.
     * Shared by both InMobi reward flows. onRewardsUnlocked sets it, and onAdDismissed reads it
     * and clears it, so each reward ad starts from false.
     */
    public static Boolean reward_earn = false;

    /**
     * Network tags for the three standard banner slots, keyed abCommon, abHome and ab90.
     * preLoadApplovinBanner, preLoadUnityBanner, preloadAdcolonyBanner and preLoadInMobiBanner
     * write them as the chain falls through. showBannerAd, showBannerHomeAd and showSqureMediumAd
     * read them with equals and then put them back to "ADMOB", so they must never hold null.
     */
    public static String ad_banner_common = "ADMOB", ad_banner_home = "ADMOB", ad_banner_90 = "ADMOB";
    /**
     * The single Unity banner view. Every preLoadUnityBanner call replaces it whatever its key,
     * and showUnityBanner attaches it to whichever container asks, detaching it from its old
     * parent first.
     */
    public static BannerView bottomBanner;
    /**
     * gabBannerShow holds the banner picked by the most recent showAdmobBanner call.
     */
    public static AdView gabCommon, gabBanner, gab90, gabHome, gabBannerShow;
    /**
     * alCommon is the AppLovin banner view most recently created by preLoadApplovinBanner. alView
     * is copied from alCommon only inside onAdLoaded, and showApplovinBanner attaches alView, so a
     * view whose load is still running is not the one shown.
     */
    public static MaxAdView alCommon, alView;
    /**
     * imbBannerCommon is set only on a successful 320x50 load. A failed reload leaves the previous
     * banner in place.
     */
    public static InMobiBanner imbBanner, imbBannerCommon;

    /**
     * Network tags for the 300x250 square banner slots, keyed asbCommon, asbWelcome, asbHome,
     * asbExit and asbScroll. preLoadApplovinSquareBanner, preloadAdcolonySquareBanner and
     * preLoadInMobiSquareBanner write them, and the square dispatchers read them and reset them to
     * "ADMOB" after each show.
     */
    public static String ad_s_banner_common = "ADMOB", ad_s_banner_welcome = "ADMOB",
            ad_s_banner_home = "ADMOB", ad_s_banner_exit = "ADMOB", ad_s_banner_scroll = "ADMOB";
    /**
     * AdMob square banner views per key. preLoadAdmobSquareBanner builds each new AdView in
     * gasBanner and copies the reference into the key field before the load has finished, and
     * showAdmobSquareBanner copies one of the key fields into gasBannerShow to attach it.
     */
    public static AdView gasbCommon, gasbWelcome, gasbHome, gasbScroll, gasbExit, gasBanner, gasBannerShow;
    /**
     * AdColony 300x250 view filled by preloadAdcolonySquareBanner for any square or inline key.
     * showadColonySquareBanner sets it back to null after attaching it.
     */
    public static AdColonyAdView acSBanner;
    /**
     * AppLovin MREC view that preLoadApplovinSquareBanner replaces on each call for any key. It is
     * published here when created, not when loaded, and showApplovinSquareBanner attaches it for
     * every square or inline slot whose tag is APPLOVIN.
     */
    public static MaxAdView alsBanner;
    /**
     * imsBannerCommon is set only on a successful 320x250 load, in the same way as imbBannerCommon.
     */
    public static InMobiBanner imsBanner, imsBannerCommon;

    /**
     * Network tags for the inline adaptive slots keyed aiaBanner, aiaBannerHome and
     * aiaBannerScroll. The AppLovin, AdColony and InMobi square preloads write them, because those
     * preloads are the fallbacks that preLoadInlineAdaptiveBanner calls.
     */
    public static String ad_s_banner_ia_common = "ADMOB", ad_s_banner_ia_scroll = "ADMOB", ad_s_banner_ia_home = "ADMOB";
    /**
     * gaiaBannerTemp is the working slot for the AdMob inline banner. After a matching type it is
     * also stored in gaiaBannerCommon, gaiaBannerHome or gaiaBannerScroll, so two fields can point at
     * the same AdView.
     */
    public static AdView gaiaBannerCommon, gaiaBannerHome, gaiaBannerScroll, gaiaBannerShow, gaiaBannerTemp;


    /**
  * Network choice per native slot. Compared with equals() on every call, so none of these may be
  * set to null. Any value other than the known names hides the placeholder.
     * Native slots act only on "ADMOB", "APPLOVIN" and "INMOBI". Any other value just hides the
     * placeholder.
     */
    public static String ad_native_welcome = "ADMOB", ad_native_scroll = "ADMOB",
            ad_native_popup = "ADMOB", ad_native_menu = "ADMOB", ad_native_small = "ADMOB",
            ad_native_small_home = "ADMOB", ad_native_small_scroll = "ADMOB", ad_native_exit = "ADMOB", ad_native_medium = "ADMOB",
            ad_s_native_home = "ADMOB", ad_s_native_common = "ADMOB",
            ad_s_native_exit = "ADMOB",
            ad_s_native_scroll = "ADMOB",
            ad_s_native_welcome = "ADMOB";

    /**
     * gasnWelcome, gasnHome, gasnScroll, gasnExit and gasnCommon hold AdMob native ads for the asn
     * keys, written by storeNativeAd. gasNative is the working slot that showAdmobNative fills
     * from these or from the gan fields before it inflates a layout.
     */
    public static NativeAd gasNative, gasnWelcome, gasnHome, gasnScroll, gasnExit, gasnCommon;
    /**
     * The template view built by the latest preLoadApplovinNative call and passed to
     * nativeAdLoader.loadAd. The loaded view that reaches the listener is stored in the
     * maxNativeView field for the key.
     */
    public static MaxNativeAdView nativeAdView;
    public static MaxNativeAdLoader nativeAdLoader;
    /**
     * One shared slot for every native type. A later preLoadInMobiNative call replaces this object
     * whatever type the earlier call was for.
     * imNativeCommon is set only when a native ad finishes loading, so it keeps the last ad that
     * loaded successfully even after imNative has been replaced by a request that later fails.
     */
    public static InMobiNative imNative, imNativeCommon;

    /**
     * Network tags for the rewarded-video keys arvRemoveTag, arvTemplates and arvCommon. The
     * AppLovin, Unity, AdColony and InMobi reward preloads write them, and premiumClick and
     * premiumClickWithCallback read them and reset them to "ADMOB".
     */
    public static String ad_rv_remove_tag = "ADMOB", ad_rv_template = "ADMOB", ad_rv_common = "ADMOB";

    /**
     * Working slot that both AdMob interstitial show methods fill from the per-key fields. Neither
     * method clears it, so when the requested key's field is null, the ad an earlier call put here
     * is the one shown.
     */
    public static InterstitialAd gaInterstitial;
    /**
     * AdMob interstitials per key. preLoadAdmobInterstitial sets each one in onAdLoaded and sets
     * it to null in onAdFailedToLoad. The show methods read them without clearing them.
     */
    public static InterstitialAd gaiExit, gaiCommon, gaiPlus, gaiSplash, gaiWelcome, gaiLogin;
    /**
     * acInter is shared by every standard interstitial key, acInterReward by the three reward keys
     * and acInterExtra by the extra placement. Each filled AdColony request overwrites its field,
     * and no show method clears it.
     */
    public static AdColonyInterstitial acInter, acInterReward, acInterExtra;
    /**
     * When imReward is null, both InMobi reward methods return without showing anything and without
     * navigating or calling back.
     */
    public static InMobiInterstitial imInterstitial, imReward, imInterstitialExtra;

    /**
     * AdMob native ads for the an keys, written by storeNativeAd and read by showAdmobNative.
     * showNativeAd takes its ad as a parameter instead of reading these.
     */
    public static NativeAd ganWelcome, ganScroll, ganPopup, ganMenu, ganSmall, ganSmallHome,
            ganSmallScroll, ganExit, ganMedium, ganBanner, ganBannerHome;

    /**
     * garvCommon, garvTemplates and garvRemoveTag hold loaded rewarded ads per key.
     * mRewardedVideoAd is only a pass-through inside the load callback. mRewardedVideoAdShow holds
     * the ad being shown and is set to null when it shows and again when it is dismissed.
     */
    private static RewardedAd mRewardedVideoAdShow, mRewardedVideoAd, garvCommon, garvTemplates, garvRemoveTag;
    /**
     * gariCommon, gariTemplates and gariRemoveTag hold loaded rewarded interstitials per key.
     * mRewardedInterstitialAd is the working slot that createTimer and the show methods fill. It
     * is cleared at the end of each load callback and when an ad is dismissed or fails to show.
     */
    private static RewardedInterstitialAd mRewardedInterstitialAd, gariCommon, gariTemplates, gariRemoveTag;
    /**
     * The AppLovin ad objects are shared statics. Each preload call overwrites the one it uses, so only
     * the most recent interstitial, MREC, rewarded ad or native loader is held, whatever its type.
     */
    public static MaxInterstitialAd alInterstitial;
    /**
     * AppLovin rewarded ad obtained from MaxRewardedAd.getInstance by preLoadApplovinReward for
     * whichever reward key fell through to AppLovin. The show methods replace its listener before
     * showing.
     */
    public static MaxRewardedAd alReward;

    /**
     * Loaded AppLovin native views per key, written by the onNativeAdLoaded listener in
     * preLoadApplovinNative. maxNativeViewTemp is the working slot of showApplovinNative and is
     * set back to null after each use. asnScroll maps to maxNativeViewSqNtvScroll.
     */
    public static MaxNativeAdView maxNativeViewExit, maxNativeViewPopup,
            maxNativeViewMedium,
            maxNativeViewSmall, maxNativeViewSmallHome,
            maxNativeViewSmallScroll, maxNativeViewBanner, maxNativeViewBannerHome,
            maxNativeViewMenu, maxNativeViewScroll, maxNativeViewWelcome,
            maxNativeViewHome, maxNativeViewTemp, maxNativeViewCommon, maxNativeViewSqNtvScroll,
            maxNativeViewNativeExit, maxNativeViewNativeWelcome;


    /**
     * AdColony 320x50 view filled by preloadAdcolonyBanner for any standard banner key and
     * attached by showadColonyBanner. Unlike acSBanner, it is not cleared after being shown.
     */
    public static AdColonyAdView acBanner;

    /**
     * The extra interstitial placement defaults to "UNITY", unlike the other placements.
     * The extra interstitial slot starts as UNITY rather than ADMOB.
     * This is the only placement whose default is "UNITY" rather than "ADMOB".
     * preLoadInMobiInterstitialExtra always switches it to "INMOBI".
     * The extra placement defaults to UNITY and falls back to it, not to ADMOB, and it has no
     * ADMOB or APPLOVIN branch.
     * Unlike every other slot, this one starts as UNITY, and preLoadUnityInterstitialExtra never
     * changes it to another value.
     */
    public static String ad_inter_extra = "UNITY", ad_native_banner = "ADMOB", ad_native_banner_home = "ADMOB";

    /**
     * Used only by the two Log.d calls in createTimer and createTimerWithCallback. showLog has an
     * empty body, so every showLog message in this class is discarded and only those two calls
     * reach logcat.
     */
    public static String TAG = "AdsManager---";


    /**
     * Fills errorImageView with a given AdMob native ad. When nativeAd is null, it hands the slot
     * to loadAndShowNativeAppLovin with the id App.getPrefString returns for "applovin_native".
     * The ids anMenu and anSmall get the compact layout and every other id gets the full
     * ad_unified layout.
     */
    public static void showNativeAd(FrameLayout errorImageView, String adId, Activity activity, TextView textView, NativeAd nativeAd) {
        // Clearing first means a second call replaces the earlier ad instead of stacking a second
        // child in the same container.
        if (errorImageView != null && errorImageView.getChildCount() > 0) {
            errorImageView.removeAllViews();
        }
        // A null ad means nothing was preloaded for this slot, so the method starts the
        // load-and-show chain at AppLovin instead of leaving the slot empty.
        if (nativeAd != null) {
            // Example: adId "anMenu" with a loaded ad inflates ad_unified_small and fills it
            // through populateAdmobNativeAdViewSmall, which binds no MediaView.
            if (adId.equals("anMenu")) {
                // Inflating with a null root and attachToRoot false gives a view with no parent,
                // so it can be added straight into errorImageView.
                NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_small, null, false);
                populateAdmobNativeAdViewSmall(nativeAd, adView);
                // addView throws IllegalStateException for a view that already has a parent, which
                // is why the view is detached before it is added here and in every show method
                // below.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                errorImageView.addView(adView);
                showLog ("Native Menu Layout Assign ");
            } else if (adId.equals("anSmall")) {
                // anSmall takes the same compact layout and populate call as anMenu; only the log
                // text differs.
                NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_small, null, false);
                populateAdmobNativeAdViewSmall(nativeAd, adView);
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                errorImageView.addView(adView);
                showLog ("Native Small Layout Assign ");
            } else {
                // Any other id, including the asn keys and anWelcome, anPopup and anExit, gets the
                // full layout with a MediaView, filled by populateAdmobNativeAdView.
                NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null, false);
                populateAdmobNativeAdView(nativeAd, adView);
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                errorImageView.addView(adView);
                showLog ("Native Layout Assign ");
            }
            // The placeholder is hidden only on this branch. On the fallback branch,
            // loadAndShowNativeAppLovin and the InMobi step after it change the placeholder when
            // their own loads finish.
            textView.setVisibility(View.GONE);
        } else {
            // The AppLovin unit id is read by key at call time rather than taken from a field, and
            // the original adId string is passed on as the layout name.
            String adId1 = App.getPrefString("applovin_native");
            AdManager.loadAndShowNativeAppLovin(activity, errorImageView, textView, adId1, adId);
        }
    }

    /**
     * Routes a loaded AdMob native ad into the static field named by adId. showAdmobNative later
     * reads the same field for the same key. An id that matches no branch drops the ad, and each
     * match overwrites the earlier ad for that key, so only the newest load is kept.
     */
    public static void storeNativeAd(String adId, NativeAd nativeAd) {
        // Example: storeNativeAd("asnHome", ad) sets gasnHome, and a later showAdmobNative call
        // with "asnHome" picks it up through gasNative.
        if (adId.equals("asnWelcome")) {
            showLog ("Native Admob Assign asnWelcome");
            gasnWelcome = nativeAd;
        } else if (adId.equals("asnHome")) {
            showLog ("Native Admob Assign asnHome");
            gasnHome = nativeAd;
        } else if (adId.equals("asnExit")) {
            showLog ("Native Admob Assign asnExit");
            gasnExit = nativeAd;
        } else if (adId.equals("asnCommon")) {
            showLog ("Native Admob Assign asnCommon");
            gasnCommon = nativeAd;
        } else if (adId.equals("asnScroll")) {
            showLog ("Native Admob Assign asnScroll");
            gasnScroll = nativeAd;
        } else if (adId.equals("anWelcome")) {
            showLog ("Native Admob Assign anWelcome");
            ganWelcome = nativeAd;
        } else if (adId.equals("anScroll")) {
            showLog ("Native Admob Assign anScroll");
            ganScroll = nativeAd;
        } else if (adId.equals("anPopup")) {
            showLog ("Native Admob Assign anPopup");
            ganPopup = nativeAd;
        } else if (adId.equals("anMenu")) {
            showLog ("Native Admob Assign anMenu");
            ganMenu = nativeAd;
        } else if (adId.equals("anSmall")) {
            showLog ("Native Admob Assign anSmall");
            ganSmall = nativeAd;
        } else if (adId.equals("anSmallHome")) {
            showLog ("Native Admob Assign anSmallHome");
            ganSmallHome = nativeAd;
        } else if (adId.equals("anSmallScroll")) {
            showLog ("Native Admob Assign anSmallScroll");
            ganSmallScroll = nativeAd;
        } else if (adId.equals("anExit")) {
            showLog ("Native Admob Assign anExit");
            ganExit = nativeAd;
        } else if (adId.equals("anMedium")) {
            showLog ("Native Admob Assign anMedium");
            ganMedium = nativeAd;
        } else if (adId.equals("anBanner")) {
            showLog ("Native Admob Assign anMedium");
            ganBanner = nativeAd;
        } else if (adId.equals("anBannerHome")) {
            showLog ("Native Admob Assign anMedium");
            ganBannerHome = nativeAd;
        }
    }

    /**
     * Starts the rewarded-interstitial flow for called, which is ariCommon, ariTemplates or
     * ariRemoveTag. It copies the loaded ad for that key into mRewardedInterstitialAd, reads its
     * reward, and opens the AdDialogFragment intro through introduceVideoAd, which shows the ad if
     * the user accepts.
     */
    public static void createTimer(Activity activity, FragmentManager fragmentManager, Boolean adIntent, Boolean adFinish,
                                   int resultCode, Intent openIntent, String title, String called, String adId) {
        // A key matching none of the three leaves the working slot as it was, so the null test
        // below then depends on whatever an earlier call left there.
        if (called.equals("ariCommon")) {
            mRewardedInterstitialAd = gariCommon;
        } else if (called.equals("ariTemplates")) {
            mRewardedInterstitialAd = gariTemplates;
        } else if (called.equals("ariRemoveTag")) {
            mRewardedInterstitialAd = gariRemoveTag;
        }
        // Null means no ad has loaded for this key so far, because the gari fields are only ever
        // set to a loaded ad.
        if (mRewardedInterstitialAd == null) {
            // The toast is the only feedback on this path; no Intent is started and the activity
            // is not finished.
            Toast.makeText(activity, "Video Ads are not available", Toast.LENGTH_SHORT).show();
            // A preload for the same key starts here so that a later tap can find an ad. The
            // accept path in introduceVideoAd starts its own preload after showing.
            AdManager.preLoadAdmobRewardedInterstitial(activity, adId, called);
            return;
        }
        // getRewardItem gives the reward the ad grants. Its amount and type go to
        // AdDialogFragment.newInstance so the dialog can tell the user what watching earns.
        RewardItem reward = mRewardedInterstitialAd.getRewardItem();
        int rewardAmount = reward.getAmount();
        String rewardType = reward.getType();
        // One of the two calls in this class that actually write to logcat, since showLog does
        // nothing.
        Log.d(TAG, "The rewarded interstitial ad is ready.");
        // resultCode travels on to showAdmobRewardInterstitial, where -1 means startActivity and
        // any other value means startActivityForResult.
        introduceVideoAd(activity, fragmentManager, rewardAmount, rewardType, openIntent, title, called, adId, resultCode);
    }

    /**
     * Same ad selection as createTimer, but the outcome goes to callback instead of an Intent.
     * Accepting leads to showAdmobRewardInterstitialWithCallback, and declining leads to
     * callback.noThanks.
     */
    public static void createTimerWithCallback(Activity activity, FragmentManager fragmentManager, NextOrSkipCallback callback,
                                               String title, String called, String adId) {
        if (called.equals("ariCommon")) {
            mRewardedInterstitialAd = gariCommon;
        } else if (called.equals("ariTemplates")) {
            mRewardedInterstitialAd = gariTemplates;
        } else if (called.equals("ariRemoveTag")) {
            mRewardedInterstitialAd = gariRemoveTag;
        }
        // Unlike createTimer, a missing ad here shows only the toast. No preload starts and
        // neither goToNext nor noThanks is called.
        if (mRewardedInterstitialAd == null) {
            Toast.makeText(activity, "Video Ads are not available", Toast.LENGTH_SHORT).show();
            return;
        }
        RewardItem reward = mRewardedInterstitialAd.getRewardItem();
        int rewardAmount = reward.getAmount();
        String rewardType = reward.getType();
        Log.d(TAG, "The rewarded interstitial ad is ready.");
        // The adId passed on is the unit id that introduceVideoAdWithCallback uses to preload the
        // next ad after showing.
        introduceVideoAdWithCallback(activity, fragmentManager, rewardAmount, rewardType, callback, title, called, adId);
    }

    /**
     * Computes an anchored adaptive AdMob banner size for the full screen width in dp. Example:
     * 1080 px at density 2.75 is 392.7 dp, which becomes 392 after the cast, and AdMob chooses a
     * height for that width in the current orientation.
     */
    public static AdSize getAdSize(Activity activity) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        // getMetrics fills the DisplayMetrics object in place, so it must be created before the
        // call.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Both values are floats so the division below is done in floating point before the
        // truncating cast.
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates, so the width in dp is rounded down and the banner is never wider
        // than the screen.
        int adWidth = (int) (widthPixels / density);

        // Here, an anchored adaptive size is used.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Public entry that passes -1 as resultCode to the private overload, so after a rewarded
     * dismiss the intent starts with startActivity.
     */
    public static void introduceVideoAd(Activity activity, FragmentManager fragmentManager, int rewardAmount,
                                        String rewardType, Intent openIntent, String title, String called, String adId) {
        // -1 is the value every navigation branch in this class treats as "plain startActivity".
        introduceVideoAd(activity, fragmentManager, rewardAmount, rewardType, openIntent, title, called, adId, -1);
    }

    /**
     * Shows the AdDialogFragment intro with the reward amount, type and title. If the user
     * accepts, it shows the AdMob rewarded interstitial for called and preloads the next one for
     * the same key. The dialog is dismissed only from the accept path.
     */
    private static void introduceVideoAd(Activity activity, FragmentManager fragmentManager, int rewardAmount,
                                         String rewardType, Intent openIntent, String title, String called, String adId,
                                         int resultCode) {

        // Create the dialog fragment.
        AdDialogFragment adDialogFragment = AdDialogFragment.newInstance(rewardAmount, rewardType, title);

        // The listener is assigned to the fragment before show(), so it is already set when the
        // dialog's buttons can first be pressed.
        adDialogFragment.listener = new AdDialogFragment.AdDialogListener() {
            @Override
            public void onShowAd() {
                showLog ("The rewarded interstitial ad is starting.");
                // A result code of -1 asks for a plain start of openIntent, and any other value
                // starts it for result. The next ad for the same key is requested straight after
                // showing, so a later call has one ready.
                AdManager.showAdmobRewardInterstitial(activity, resultCode, openIntent, called);
                // The next rewarded interstitial for the key is requested right after the show
                // call, into the gari field for that key, so a later createTimer has an ad ready.
                AdManager.preLoadAdmobRewardedInterstitial(activity, adId, called);
                // Dismissing after the show call leaves the ad, not the dialog, as the visible
                // screen.
                adDialogFragment.dismiss();
            }

            @Override
            public void onCancelAd() {
                // Declining only logs here, so the caller gets no Intent and no other signal.
                showLog ("The rewarded interstitial ad was skipped before it starts.");
            }
        };
        adDialogFragment.show(fragmentManager, "AdDialogFragment");
    }

    /**
     * Callback form of introduceVideoAd. Accepting runs showAdmobRewardInterstitialWithCallback,
     * which later calls goToNext or noThanks on dismiss. Declining calls callback.noThanks
     * straight away.
     */
    public static void introduceVideoAdWithCallback(Activity activity, FragmentManager fragmentManager, int rewardAmount,
                                                    String rewardType, NextOrSkipCallback callback,
                                                    String title, String called, String adId) {

        // Create the dialog fragment.
        AdDialogFragment adDialogFragment = AdDialogFragment.newInstance(rewardAmount, rewardType, title);

        // Assigned before show() for the same reason as in introduceVideoAd.
        adDialogFragment.listener = new AdDialogFragment.AdDialogListener() {
            @Override
            public void onShowAd() {
                showLog ("The rewarded interstitial ad is starting.");
                // The show method chooses goToNext or noThanks only when the ad is dismissed,
                // based on reward_earn.
                AdManager.showAdmobRewardInterstitialWithCallback(activity, callback, called);
                AdManager.preLoadAdmobRewardedInterstitial(activity, adId, called);
                adDialogFragment.dismiss();
            }

            @Override
            public void onCancelAd() {
                showLog ("The rewarded interstitial ad was skipped before it starts.");
                // Here cancelling is reported, unlike introduceVideoAd, where it only logs.
                callback.noThanks();
            }
        };
        adDialogFragment.show(fragmentManager, "AdDialogFragment");

    }

    /**
     * Returns true only when an active network exists and reports itself connected. Every
     * dispatcher uses this to skip ads while offline and go straight to navigation or to hiding
     * the placeholder.
     */
    private static boolean isConnected(Context context) {
        // getSystemService returns an Object, so the cast is needed to reach getActiveNetworkInfo.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which the first
        // operand covers before isConnected is called.
        return netInfo != null && netInfo.isConnected();
    }

    // show indresital ads admob if provided
    public static void loadAndShowInterstitialAdmob(final Activity activity, String adId, final Boolean adIntent, final Boolean adFinish, final int resultCode, final Intent intent) {
        // Loads and shows an AdMob interstitial in one step, without a preloaded slot. A null or
        // empty adId does nothing at all: no ad, no fallback and no navigation.
        if (adId != null && !adId.equals("")) {
            // The ad is shown from onAdLoaded as soon as it arrives. A load failure passes the
            // same navigation arguments to loadAndShowInterstitialAppLovin, the next link of the
            // load-and-show chain.
            InterstitialAd.load(activity, adId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    // The content callback is attached before show() below, so a dismiss or a
                    // failed show both reach the navigation code.
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            showLog("Interstitial Ad Dismiss Screen Ads");
                            // This navigation rule is repeated in every interstitial callback of
                            // this class. With adIntent, it starts intent (for result when
                            // resultCode is not -1) and then finishes only if adFinish is set;
                            // without adIntent, it just finishes. Example: adIntent true, adFinish
                            // false and resultCode 5 call startActivityForResult(intent, 5) and
                            // keep the activity.
                            if (adIntent) {
                                if (resultCode != -1) {
                                    activity.startActivityForResult(intent, resultCode);
                                } else {
                                    activity.startActivity(intent);
                                }
                                if (adFinish) {
                                    activity.finish();
                                }
                            } else {
                                activity.finish();
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // A failed show navigates exactly like a dismiss, so the user still
                            // moves on when the ad cannot appear.
                            super.onAdFailedToShowFullScreenContent(adError);
                            showLog("Interstitial Ad Full Screen Ads" + adError.getMessage() + " : " + adError.getCode());
                            if (adIntent) {
                                if (resultCode != -1) {
                                    activity.startActivityForResult(intent, resultCode);
                                } else {
                                    activity.startActivity(intent);
                                }
                                if (adFinish) {
                                    activity.finish();
                                }
                            } else {
                                activity.finish();
                            }
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                        }
                    });
                    // show() runs inside the load callback, right after the content callback is
                    // attached, so there is no gap in which a dismiss could go unhandled.
                    interstitialAd.show(activity);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    showLog("Interstitial Common Failed : " + loadAdError.getMessage() + " : " + loadAdError.getCode());
                    // This local adId shadows the method's parameter inside the callback and holds
                    // the AppLovin id read by key.
                    String adId = App.getPrefString("applovin_interstitial");
                    // The whole set of navigation arguments is forwarded, so whichever network
                    // finally shows the ad navigates the same way.
                    AdManager.loadAndShowInterstitialAppLovin(activity, adId, adIntent, adFinish, resultCode, intent);
                }
            });
        }

    }

    // show interstitial ads adcolony if provided, else fall back to inmobi
    public static void loadAndShowInterstitialAdColony(final Activity activity, String adId, final Boolean adIntent, final Boolean adFinish, final int resultCode, final Intent intent) {

        // Requests an AdColony interstitial and shows it as soon as the request fills. An empty
        // id, or a request that does not fill, goes straight to loadAndShowInterstitialInMobi. A
        // filled ad navigates only from onClosed.
        if (adId != null && !adId.equals("")) {
            // The request is made with default AdColonyAdOptions, and acInter is not touched on
            // this path.
            AdColony.requestInterstitial(adId, new AdColonyInterstitialListener() {

                // Ad passed to callback listener is expiring and shouldn't be shown!
                @Override
                public void onExpiring(AdColonyInterstitial ad) {
                    String message = "onExpiringinter Interstitial";
                    showLog (message);
                }

                // Ad passed back in request filled callback, ad can now be shown
                @Override
                public void onRequestFilled(AdColonyInterstitial ad) {
                    String message = "onRequestFilled Interstitial";
                    showLog (message);
                    // The ad is shown directly in the fill callback, so nothing is stored for
                    // later.
                    ad.show();
                }

                @Override
                public void onRequestNotFilled(AdColonyZone zone) {
                    String message = "onRequestNotFilled Interstitial--" + zone.toString();
                    showLog (message);
                    // The InMobi id is read by key here, and the InMobi step then checks it for
                    // null or empty itself.
                    String ad_id_inmobi = App.getPrefString("inmobi_interstitial");
                    AdManager.loadAndShowInterstitialInMobi(activity, ad_id_inmobi, adIntent, adFinish, resultCode, intent);
                }

                @Override
                public void onClosed(AdColonyInterstitial ad) {
                    super.onClosed(ad);
                    // Navigation uses the same isIntent/resultCode/isFinish rule as the AdMob
                    // callbacks.
                    if (adIntent) {
                        if (resultCode != -1) {
                            activity.startActivityForResult(intent, resultCode);
                        } else {
                            activity.startActivity(intent);
                        }
                        if (adFinish) {
                            activity.finish();
                        }
                    } else {
                        activity.finish();
                    }
                }
            }, new AdColonyAdOptions());
        } else {
            // With no AdColony id, the chain moves on at once without a request.
            String ad_id_inmobi = App.getPrefString("inmobi_interstitial");
            AdManager.loadAndShowInterstitialInMobi(activity, ad_id_inmobi, adIntent, adFinish, resultCode, intent);
        }
    }

    // show interstitial ads applovin if provided, else fall back to unity
    public static void loadAndShowInterstitialAppLovin(final Activity activity, String adId,
                                                       final Boolean adIntent, final Boolean adFinish,
                                                       final int resultCode, final Intent intent) {

        // Loads and shows an AppLovin interstitial in one step. A load failure, a not-ready result
        // or a display failure passes the same navigation arguments on to
        // loadAndShowInterstitialUnity.
        if (adId != null && !adId.equals("")) {
            // A new MaxInterstitialAd is made on each call, and only the listener's closure refers
            // to it. alInterstitial is left untouched.
            MaxInterstitialAd interstitialAd = new MaxInterstitialAd(adId, activity);
            // loadAd is called before setListener; the listener is set in the next statement, in
            // the same call.
            interstitialAd.loadAd();
            // Only hide, load failure and display failure act; the other callbacks just log.
            interstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    String message = "Interstitial Applovin : onAdLoaded";
                    showLog(message);
                    // isReady is checked again inside onAdLoaded. If it is false, the chain moves
                    // to Unity instead of waiting for the ad.
                    if (interstitialAd.isReady()) {
                        interstitialAd.showAd();
                    } else {
                        String adId = App.getPrefString("unity_interstitial");
                        AdManager.loadAndShowInterstitialUnity(activity, adId, adIntent, adFinish, resultCode, intent);
                    }
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    String message = "Interstitial Applovin : onAdLoadFailed";
                    showLog(message);
                    // Load failure forwards to Unity with the id read by key unity_interstitial.
                    String adId = App.getPrefString("unity_interstitial");
                    AdManager.loadAndShowInterstitialUnity(activity, adId, adIntent, adFinish, resultCode, intent);
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    String message = "Interstitial Applovin : onAdDisplayed";
                    showLog(message);
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    String message = "Interstitial Applovin : onAdHidden ";
                    showLog(message);
                    // Navigation happens on hide, so the next screen opens only after the user
                    // closes the ad.
                    if (adIntent) {
                        if (resultCode != -1) {
                            activity.startActivityForResult(intent, resultCode);
                        } else {
                            activity.startActivity(intent);
                        }
                        if (adFinish) {
                            activity.finish();
                        }
                    } else {
                        activity.finish();
                    }
                }

                @Override
                public void onAdClicked(MaxAd ad) {

                    String message = "Interstitial Applovin : onAdClicked";
                    showLog(message);
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    String message = "Interstitial Applovin : onAdDisplayFailed";
                    showLog(message);
                    // A display failure also forwards to Unity, which may then show a second ad
                    // attempt instead of navigating directly.
                    String adId = App.getPrefString("unity_interstitial");
                    AdManager.loadAndShowInterstitialUnity(activity, adId, adIntent, adFinish, resultCode, intent);
                }
            });
        } else {
            // Reassigning the parameter here changes only this method's copy; Java passes the
            // reference by value.
            adId = App.getPrefString("unity_interstitial");
            AdManager.loadAndShowInterstitialUnity(activity, adId, adIntent, adFinish, resultCode, intent);
        }
    }

// Preloads ads per network; when one network has no id or fails to load, the next one is tried.

    public static void populateInMobiNativeAdViewSmall(Activity activity, View nativeAdLayout, final FrameLayout adContainer, final InMobiNative nativeAd) {
        // Binds an InMobi native ad into the small layout and adds it to adContainer. The icon is
        // loaded by Picasso from the ad's URL, and title, description and CTA text are copied in.
        // The media view is built at full screen width, but its frame is then hidden.
        showLog("********** populate InMobiNative Small ********");
        ImageView nativeAdIcon = nativeAdLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = nativeAdLayout.findViewById(R.id.native_ad_body);
        Button nativeAdCallToAction = nativeAdLayout.findViewById(R.id.native_ad_call_to_action);
        FrameLayout nativeAdMedia = nativeAdLayout.findViewById(R.id.native_ad_media);
        RatingBar nativeAdRating = nativeAdLayout.findViewById(R.id.native_ad_rating);

        // Picasso loads the icon asynchronously, so the icon may appear after the layout is
        // already on screen.
        Picasso.get().load(nativeAd.getAdIconUrl()).into(nativeAdIcon);
        nativeAdTitle.setText(nativeAd.getAdTitle());
        nativeAdBody.setText(nativeAd.getAdDescription());
        nativeAdCallToAction.setText(nativeAd.getAdCtaText());
        // A fresh DisplayMetrics is filled from the default display to get the screen width in
        // pixels.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // getPrimaryViewOfWidth takes the media frame and the outer container to size the
        // creative. The width is the raw screen width in pixels, for example 1080 on a
        // 1080-pixel-wide screen.
        nativeAdMedia.addView(nativeAd.getPrimaryViewOfWidth(activity, nativeAdMedia, adContainer, displayMetrics.widthPixels));
        float rating = nativeAd.getAdRating();
        // A rating of 0 is treated as "no rating" and left unset. The bar is hidden on the next
        // line either way, so a set value is not displayed.
        if (rating != 0) nativeAdRating.setRating(rating);
        // The rating bar is hidden in this compact layout whatever the rating is.
        nativeAdRating.setVisibility(View.GONE);
        // The icon, CTA, title and body each call reportAdClickAndOpenLandingPage, so a tap on any
        // of them counts as an ad click.
        nativeAdIcon.setOnClickListener(v -> nativeAd.reportAdClickAndOpenLandingPage());
        nativeAdCallToAction.setOnClickListener(v -> nativeAd.reportAdClickAndOpenLandingPage());
        nativeAdTitle.setOnClickListener(v -> nativeAd.reportAdClickAndOpenLandingPage());
        nativeAdBody.setOnClickListener(v -> nativeAd.reportAdClickAndOpenLandingPage());
        // Hiding the media frame leaves this compact variant with text, icon and button only, even
        // though a primary view was added to it.
        nativeAdMedia.setVisibility(View.GONE);
        // The same detach guard as in showNativeAd, needed when the layout passed in is already
        // attached somewhere.
        if (nativeAdLayout.getParent() != null)
            ((ViewGroup) nativeAdLayout.getParent()).removeView(nativeAdLayout);
        // adContainer is expected to be empty here; the callers clear it before calling.
        adContainer.addView(nativeAdLayout);
    }

    /**
     * AdColony step of the interstitial preload chain. It marks the placement ADCOLONY first, then
     * requests a fill into acInter. An empty id, or a request that does not fill, moves on to
     * preLoadInMobiInterstitial with the id App.getPrefString returns for "inmobi_interstitial".
     */
    public static void preLoadAdColonyInterstitial(Activity activity, String adId, String type) {
        showLog("********** preLoad Adcolony Interstitial ********" + type);
        // The empty aiSplash branch keeps this chain from changing any tag for the splash key.
        if (type.equals("aiSplash")) {

        } else if (type.equals("aiWelcome")) {
            ad_inter_welcome = "ADCOLONY";
        } else if (type.equals("aiCommon")) {
            ad_inter_common = "ADCOLONY";
        } else if (type.equals("aiExit")) {
            ad_inter_exit = "ADCOLONY";
        } else if (type.equals("aiLogin")) {
            ad_inter_login = "ADCOLONY";
        }

        // The tag is set before this check, so with no AdColony id the placement names ADCOLONY
        // for a moment until the InMobi step overwrites it.
        if (adId == null || adId.equals("")) {
            preLoadInMobiInterstitial(activity, App.getPrefString("inmobi_interstitial"), type);
            return;
        }
        // Default options are used for the request.
        AdColonyAdOptions adOptions = new AdColonyAdOptions();
        // Only the fill and no-fill callbacks act; expiry is only logged, so an ad that expires
        // stays in acInter.
        AdColony.requestInterstitial(adId, new AdColonyInterstitialListener() {
            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                showLog("onExpiringinter Interstitial");
            }

            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                showLog("onRequestFilled Interstitial");
                // Every interstitial key shares acInter, so a fill for one placement replaces the
                // ad another placement was going to show.
                acInter = ad;
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                showLog("onRequestNotFilled Interstitial--" + zone.toString());
                // No fill passes the same type on, so the InMobi step marks the same placement.
                preLoadInMobiInterstitial(activity, App.getPrefString("inmobi_interstitial"), type);
            }
        }, adOptions);
    }

    /**
     * AdColony step for the extra interstitial placement. It fills acInterExtra or, with an empty
     * id or no fill, calls preLoadInMobiInterstitialExtra using the same InMobi key as the
     * standard chain.
     */
    public static void preLoadAdColonyInterstitialExtra(Activity activity, String adId) {
        showLog("********** preLoad Adcolony Interstitial Extra********");
        // Because the tag is set before the request, showInterstitialExtra takes the AdColony
        // branch even while the request is pending; it then finds acInterExtra null and navigates
        // directly.
        ad_inter_extra = "ADCOLONY";
        if (adId == null || adId.equals("")) {
            preLoadInMobiInterstitialExtra(activity, App.getPrefString("inmobi_interstitial"));
            return;
        }
        AdColonyAdOptions adOptions = new AdColonyAdOptions();
        AdColony.requestInterstitial(adId, new AdColonyInterstitialListener() {
            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                showLog("onExpiringinter Interstitial");
            }

            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                showLog("onRequestFilled Interstitial");
                // acInterExtra is separate from acInter, so standard placements do not replace the
                // extra placement's ad.
                acInterExtra = ad;
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                showLog("onRequestNotFilled Interstitial--" + zone.toString());
                // No fill falls to InMobi, whose extra preload sets the tag to INMOBI.
                preLoadInMobiInterstitialExtra(activity, App.getPrefString("inmobi_interstitial"));
            }
        }, adOptions);
    }

    /**
     * AdColony step of the rewarded-video chain for arvCommon, arvRemoveTag and arvTemplates. It
     * requests an interstitial-style ad into acInterReward, and an empty id or no fill moves on to
     * preLoadInMobiReward with the key inmobi_reward.
     */
    public static void preLoadAdColonyInterstitialReward(Activity activity, String adId, String type) {
        showLog("********** preLoad Adcolony Reward ********");
        showLog("========PRELOAD-REWARD-ADCOLONY=====type->" + type + "\n" +
                "ad_rv_common->" + ad_rv_common);
        // Any other type changes no tag but still runs the request and the fallback.
        if (type.equals("arvCommon")) {
            ad_rv_common = "ADCOLONY";
        } else if (type.equals("arvRemoveTag")) {
            ad_rv_remove_tag = "ADCOLONY";
        } else if (type.equals("arvTemplates")) {
            ad_rv_template = "ADCOLONY";
        }
        // The tag is switched before this check, as in the other fallback steps.
        if (adId == null || adId.equals("")) {
            preLoadInMobiReward(activity, App.getPrefString("inmobi_reward"), type);
            return;
        }
        AdColonyAdOptions adOptions = new AdColonyAdOptions();
        AdColony.requestInterstitial(adId, new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                showLog("onRequestFilled InterstitialReward");
                // All three reward keys share acInterReward, so the most recent fill is the one
                // shown.
                acInterReward = ad;
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                showLog("onRequestNotFilled InterstitialReward");
                // The same type is passed on so the InMobi step marks the same reward tag.
                preLoadInMobiReward(activity, App.getPrefString("inmobi_reward"), type);
            }
        }, adOptions);
    }

    /*--------------------ADMOB--------*/
    public static void preLoadAdmobBanner(Activity activity, String adId, String type) {
        // Builds an AdMob AdView for a banner key and starts loading it. The view is stored under
        // its key right away, so a show can attach it before the load ends. An empty id, or a
        // failed load, moves on to preLoadApplovinBanner with the key applovin_banner.
        showLog("********** preLoad Admob Banner  ********" + type);
        // With no AdMob id, the banner tag stays as it was until the AppLovin step sets it to
        // APPLOVIN.
        if (adId == null || adId.equals("")) {
            preLoadApplovinBanner(activity, App.getPrefString("applovin_banner"), type);
            return;
        }
        // gabBanner is a shared working field that every call replaces, which is why the key
        // fields below keep their own reference.
        gabBanner = new AdView(activity);
        gabBanner.setAdUnitId(adId);
        // One default AdRequest with no targeting.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize(activity);
        // ab90 takes the fixed LARGE_BANNER size of 320x100 dp. Every other key uses the anchored
        // adaptive size computed just above from the screen width.
        if (type.equals("ab90")) {
            gabBanner.setAdSize(AdSize.LARGE_BANNER);
        } else {
            gabBanner.setAdSize(adSize);
        }
        // The ad size and unit id are both set before loadAd, as AdView requires.
        gabBanner.loadAd(adRequest);
        if (gabBanner != null) {

            // abHome, abCommon and ab90 map to gabHome, gabCommon and gab90. Any other key leaves
            // the view only in gabBanner, where the next call replaces it.
            if (type.equals("abHome")) {
                gabHome = gabBanner;
            } else if (type.equals("abCommon")) {
                gabCommon = gabBanner;
            } else if (type.equals("ab90")) {
                gab90 = gabBanner;
            }

        }
        // Only failure is handled. showAdmobBanner later replaces this listener with its own,
        // after which a failed refresh no longer falls back to AppLovin.
        gabBanner.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // On failure the same type is passed on, so preLoadApplovinBanner marks the same
                // banner tag APPLOVIN.
                preLoadApplovinBanner(activity, App.getPrefString("applovin_banner"), type);
            }
        });
    }

    /**
     * First step of the interstitial preload chain. A loaded ad goes into the gai field for its
     * key, and a failure sets that field to null and hands off to preLoadApplovinInterstitial with
     * the key applovin_interstitial. aiPlus never falls back.
     */
    public static void preLoadAdmobInterstitial(Activity activity, String adId, String type) {
        showLog("********** preLoad Admob Interstitial  ********" + type);
        // With no id, the key's field is left as it was; only the failure path below clears it.
        if (adId == null || adId.equals("")) {
            // aiPlus has no fallback because showInterstitialPlusAd and its callback form call the
            // AdMob show method directly and have no tag to switch.
            if (!type.equals("aiPlus")) {
                preLoadApplovinInterstitial(activity, App.getPrefString("applovin_interstitial"), type);
            }
            return;
        }
        // InterstitialAd.load delivers its result to the callback. Nothing is shown from here.
        InterstitialAd.load(activity, adId, new AdRequest.Builder().build(), new
                InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // Setting the key's field to null means the show methods will not pick
                        // this key's field after a failed reload.
                        if (type.equals("aiSplash")) {
                            gaiSplash = null;
                        } else if (type.equals("aiWelcome")) {
                            gaiWelcome = null;
                        } else if (type.equals("aiCommon")) {
                            gaiCommon = null;
                        } else if (type.equals("aiExit")) {
                            gaiExit = null;
                        } else if (type.equals("aiLogin")) {
                            gaiLogin = null;
                        } else if (type.equals("aiPlus")) {
                            gaiPlus = null;
                        }
                        showLog("Interstitial Common Failed : " + loadAdError.getMessage() + " : " + loadAdError.getCode());
                        // Example: aiCommon fails, gaiCommon becomes null, and
                        // preLoadApplovinInterstitial marks ad_inter_common APPLOVIN, so the next
                        // showInterstitialCommonAd uses AppLovin.
                        if (!type.equals("aiPlus")){
                            preLoadApplovinInterstitial(activity, App.getPrefString("applovin_interstitial"), type);
                        }
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        // The ad is only stored by key; the show methods pick it up later through
                        // gaInterstitial.
                        if (type.equals("aiSplash")) {
                            showLog("Interstitial Assign aiSplash");
                            gaiSplash = interstitialAd;
                        } else if (type.equals("aiWelcome")) {
                            showLog("Interstitial Assign aiWelcome");
                            gaiWelcome = interstitialAd;
                        } else if (type.equals("aiCommon")) {
                            showLog("Interstitial Assign aiCommon");
                            gaiCommon = interstitialAd;
                        } else if (type.equals("aiExit")) {
                            showLog("Interstitial Assign aiExit");
                            gaiExit = interstitialAd;
                        } else if (type.equals("aiLogin")) {
                            showLog("Interstitial Assign aiLogin");
                            gaiLogin = interstitialAd;
                        } else if (type.equals("aiPlus")) {
                            showLog("Interstitial Assign aiPlus");
                            gaiPlus = interstitialAd;
                        }
                    }
                });
    }

    /**
     * First step of the native preload chain. It builds an AdLoader whose ads go to a
     * NativeAdAssigner for the key, with video starting muted. An empty id, or a load failure,
     * moves on to preLoadApplovinNative with the key applovin_native.
     */
    public static void preLoadAdmobNative(Activity activity, String adId, String type) {
        showLog("********** preLoad Admob Native  ********" + type);
        // With no AdMob id, the AppLovin step runs at once and marks the native tag APPLOVIN.
        if (adId == null || adId.equals("")) {
            preLoadApplovinNative(activity, App.getPrefString("applovin_native"), type);
            return;
        }

        // Video creatives start muted until the user unmutes them.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        // NativeAdAssigner receives the loaded ad with the type, and the ad listener here handles
        // only failure.
        AdLoader adLoader = new AdLoader.Builder(activity, adId)
                .forNativeAd(new NativeAdAssigner(type))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        showLog("Native Admob onAdFailedToLoad: " + loadAdError.getMessage() + " : " + loadAdError.getCode());
                        // The same type is passed on so the AppLovin step marks the same native
                        // tag.
                        preLoadApplovinNative(activity, App.getPrefString("applovin_native"), type);
                    }
                }).withNativeAdOptions(adOptions).build();
        // One ad is requested per call.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * First step of the rewarded-video chain. It loads a RewardedAd and stores it by key, with
     * keys other than the three named ones going to garvCommon. An empty id, or a failure, moves
     * on to preLoadApplovinReward with the key applovin_reward.
     */
    public static void preLoadAdmobRewardVideo(Activity activity, String adId, String type) {
        showLog("********** preLoad Admob Reward_Video  ********" + type);
        showLog("========PRELOAD-REWARD-ADMOB=====type->" + type + "\n" +
                "ad_rv_common->" + ad_rv_common);
        // The reward tag for the key is left alone here; the AppLovin step switches it.
        if (adId == null || adId.equals("")) {
            preLoadApplovinReward(activity, App.getPrefString("applovin_reward"), type);
            return;
        }
        showLog("preLoadAdmobRewardVideo: " + adId);
        // RewardedAd.load reports the result through the callback; nothing is shown from here.
        RewardedAd.load(activity, adId,
                new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        showLog("--reward--" + loadAdError.getMessage() + "----" + loadAdError.getCode());
                        preLoadApplovinReward(activity, App.getPrefString("applovin_reward"), type);
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        // mRewardedVideoAd is only a pass-through; the show methods read the garv
                        // fields, not this one.
                        mRewardedVideoAd = rewardedAd;
                        if (type.equals("arvCommon")) {
                            garvCommon = mRewardedVideoAd;
                        } else if (type.equals("arvTemplates")) {
                            garvTemplates = mRewardedVideoAd;
                        } else if (type.equals("arvRemoveTag")) {
                            garvRemoveTag = mRewardedVideoAd;
                        } else {
                            garvCommon = rewardedAd;
                        }
                        // Cleared before the log, so the logged value is null whatever loaded.
                        mRewardedVideoAd = null;
                        showLog("onAdLoaded: " + String.valueOf(mRewardedVideoAd));
                    }
                });
    }

    /**
     * Loads an AdMob rewarded interstitial for ariCommon, ariTemplates or ariRemoveTag, with any
     * other key going to gariCommon. There is no fallback network: an empty id does nothing and a
     * failure only clears the working slot.
     */
    public static void preLoadAdmobRewardedInterstitial(Activity activity, String adId, String type) {
        showLog("********** preLoad Admob Reward_Interstitial ********" + type);
        // No else branch, so with no id neither a load nor a fallback happens.
        if (adId != null && !adId.equals("")) {
            RewardedInterstitialAd.load(activity, adId, new
                    AdRequest.Builder().build(), new
                    RewardedInterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            // Failure clears only the working slot; the gari field for the key
                            // keeps any ad loaded earlier.
                            mRewardedInterstitialAd = null;
                            showLog("reward_interstial==>>> FailedToLoad ==>>> " + adError.getMessage() +
                                    "--" + adError.getCode() + "----" + String.valueOf(mRewardedInterstitialAd));
                        }

                        @Override
                        public void onAdLoaded(RewardedInterstitialAd ad) {
                            // The working slot is used as a pass-through to the key field.
                            mRewardedInterstitialAd = ad;
                            if (type.equals("ariCommon")) {
                                gariCommon = mRewardedInterstitialAd;
                            } else if (type.equals("ariTemplates")) {
                                gariTemplates = mRewardedInterstitialAd;
                            } else if (type.equals("ariRemoveTag")) {
                                gariRemoveTag = mRewardedInterstitialAd;
                            } else {
                                gariCommon = mRewardedInterstitialAd;
                            }
                            showLog("reward_interstial==>>>" + mRewardedInterstitialAd);
                            // Cleared after storing, so the working slot stays empty until
                            // createTimer or a show method fills it again.
                            mRewardedInterstitialAd = null;
                        }
                    });
        }
    }

    /**
     * Builds a 300x250 AdMob MEDIUM_RECTANGLE AdView for a square key, stores it under the key at
     * once and starts the load. An empty id, or a failure, moves on to preLoadApplovinSquareBanner
     * with the key applovin_banner_300x250.
     */
    public static void preLoadAdmobSquareBanner(Activity activity, String adId, String type) {
        showLog("********** preLoad Admob Squre_Banner  ********" + type);
        // The square tag is left for the AppLovin step to switch.
        if (adId == null || adId.equals("")) {
            preLoadApplovinSquareBanner(activity, App.getPrefString("applovin_banner_300x250"), type);
            return;
        }
        // gasBanner is replaced on every call, so the key fields below hold the references that
        // last.
        gasBanner = new AdView(activity);
        gasBanner.setAdUnitId(adId);
        AdRequest adRequest = new AdRequest.Builder().build();
        // MEDIUM_RECTANGLE is the fixed 300x250 dp size, so no screen-width calculation is needed.
        gasBanner.setAdSize(AdSize.MEDIUM_RECTANGLE);
        gasBanner.loadAd(adRequest);
        if (gasBanner != null) {
            // showAdmobSquareBanner later replaces this failure listener, after which a failed
            // refresh hides the slot instead of falling back.
            gasBanner.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    preLoadApplovinSquareBanner(activity, App.getPrefString("applovin_banner_300x250"), type);
                }
            });
            // Keys not listed leave the view only in gasBanner.
            if (type.equals("asbHome")) {
                gasbHome = gasBanner;
            } else if (type.equals("asbWelcome")) {
                gasbWelcome = gasBanner;
            } else if (type.equals("asbExit")) {
                gasbExit = gasBanner;
            } else if (type.equals("asbCommon")) {
                gasbCommon = gasBanner;
            } else if (type.equals("asbScroll")) {
                gasbScroll = gasBanner;
            }
        }
    }

    /*-------------------  AppLovin -------------------------------------------*/
    public static void preLoadApplovinBanner(Activity activity, String adId, String type) {
        // AppLovin step of the banner chain. It marks the key APPLOVIN, creates alCommon with the
        // adaptive banner height and loads it with auto-refresh stopped. A successful load
        // publishes it as alView, and an empty id or a failure moves on to preLoadUnityBanner with
        // the key unity_banner.
        showLog("********** preLoad AppLovin Banner ********" + type);
        if (type.equals("abHome")) {
            ad_banner_home = "APPLOVIN";
        } else if (type.equals("abCommon")) {
            ad_banner_common = "APPLOVIN";
        } else if (type.equals("ab90")) {
            ad_banner_90 = "APPLOVIN";
        }
        MaxAdView banner;

        // The tag has already been switched, so with no AppLovin id it stays APPLOVIN only until
        // the Unity step overwrites it.
        if (adId == null || adId.equals("")) {
            preLoadUnityBanner(activity, App.getPrefString("unity_banner"), type);
            return;
        }
        // This is a chained assignment, so banner and alCommon are the same object. Every call
        // replaces alCommon whatever the key.
        banner = alCommon = new MaxAdView(adId, activity);
        // MATCH_PARENT lets the banner span the container's full width.
        int width = ViewGroup.LayoutParams.MATCH_PARENT; // Make banner's width match its parent

        // The height is MaxAdFormat.BANNER's adaptive height in dp, converted to pixels. Example:
        // a 50 dp adaptive height at density 3 gives 150 px.
        int heightPx = AppLovinSdkUtils.dpToPx(activity, MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight());

        banner.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));
        // adaptive_banner asks MAX for an adaptive creative, matching the adaptive height used for
        // the layout.
        banner.setExtraParameter("adaptive_banner", "true");
        banner.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
        // This extra parameter lets stopAutoRefresh on the next line take effect straight away.
        banner.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
        // Refresh is stopped so the preloaded creative stays the one that loaded.
        banner.stopAutoRefresh();
        banner.loadAd();
        // The listener is attached right after loadAd. Only load success and failure act; the
        // other callbacks just log.
        banner.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // A null ad on success is logged and leaves alView unchanged.
                if (ad != null) {
                    showLog("Applovin Banner : onAdLoaded");
                    AppLovinSdkUtils.Size adSize = ad.getSize();
                    int adWidth = adSize.getWidth();
                    int adHeight = adSize.getHeight();
                    // The view's minimum size is set from the creative's reported size before it
                    // is published in alView.
                    alCommon.setMinimumWidth(adWidth);
                    alCommon.setMinimumHeight(adHeight);
                    if (alCommon != null) {
                        showLog("Applovin Banner Assign Applovin");
                        // Only a loaded view reaches alView, which showApplovinBanner attaches.
                        alView = alCommon;
                    } else {
                        showLog(" Applovin Banner Null Applovin");
                    }
                } else {
                    showLog(" Applovin Banner Null Applovin");

                }
            }

            @Override
            public void onAdLoadFailed(String adunitId, MaxError error) {
                showLog("Applovin Banner : onAdLoadFailed");
                // Failure passes the same type on, so the Unity step marks the same banner tag.
                preLoadUnityBanner(activity, App.getPrefString("unity_banner"), type);
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                showLog("Applovin Banner : onAdClicked");
            }

            @Override
            public void onAdExpanded(MaxAd ad) {
                showLog("Applovin banner : onAdExpanded");
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
                showLog("Applovin : onAdCollapsed");
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                showLog("Applovin Banner : onAdDisplayed");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                showLog("Applovin Banner : onAdHidden");
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                showLog("Applovin Banner : onAdDisplayFailed");

            }
        });
    }


    //InMobi Banner
    public static void preLoadInMobiBanner(Activity activity, String id, String type) {
        // Last step of the banner chain. It marks the key INMOBI and loads a 320x50 InMobi banner
        // into imbBanner. There is no further fallback, so after a failure the tag stays INMOBI
        // and the show path uses whatever banner loaded earlier.
        showLog("********** preLoad InMobi Bannenr ********" + type);

        if (type.equals("abHome")) {
            ad_banner_home = "INMOBI";
        } else if (type.equals("abCommon")) {
            ad_banner_common = "INMOBI";
        } else if (type.equals("ab90")) {
            ad_banner_90 = "INMOBI";
        }

        // With no InMobi id, the tag is INMOBI but nothing loads, so showInMobiBannerAds attaches
        // the last banner that did load, if there is one.
        if (id != null && !id.equals("")) {
            // The id must be a decimal placement number; anything else makes Long.parseLong throw
            // NumberFormatException.
            long placementId = Long.parseLong(id);

            showLog("---inMobi-preLoadInMobiBanner----" + id);
            // imbBanner is replaced on every call; only the success callback copies a banner into
            // imbBannerCommon.
            imbBanner = new InMobiBanner(activity, placementId);
            // The banner is requested at 320x50 to match the layout size below.
            imbBanner.setBannerSize(320, 50);
            // The layout is 320x50 dp converted by toPixelUnits. Example: at density 2.0 this is
            // 640x100 px, centered horizontally.
            FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(
                    toPixelUnits(320, activity),
                    toPixelUnits(50, activity),
                    Gravity.CENTER_HORIZONTAL);

            imbBanner.setLayoutParams(mLayoutParams);
            imbBanner.setListener(new BannerAdEventListener() {
                @Override
                public void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus status) {
                    super.onAdLoadFailed(inMobiBanner, status);
                    // Load failure is only logged, which ends the chain.
                    showLog("---inMobi-banner-onAdLoadFailed-" + status.getMessage() + "--" + status.getStatusCode());
                }

                @Override
                public void onAdLoadSucceeded(InMobiBanner inMobiBanner, AdMetaInfo info) {
                    super.onAdLoadSucceeded(inMobiBanner, info);
                    showLog("---inMobi-banner-onAdLoadSucceeded");
                    // The banner from the callback, not the imbBanner field, is published, so a
                    // later preload that replaces imbBanner does not change this reference.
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
            // The listener is set before load(), so the success callback is in place before the
            // request starts.
            imbBanner.load();
        }
    }

    //InMobi Interstitial
    public static void preLoadInMobiInterstitial(Activity activity, String id, final String type) {
        // Last step of the interstitial preload chain. It marks the key INMOBI, except for
        // aiSplash, and loads imInterstitial. The listener only logs, so readiness is checked at
        // show time with isReady, and a failure ends the chain.
        showLog("********** preLoad InMobi Interstitial ********" + type);

        // The splash key gets no tag here, matching the other steps of the chain.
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
        // With no id, the tag is INMOBI but imInterstitial keeps any ad from before;
        // showInMobiInterstitial navigates directly if it is null or not ready.
        if (id != null && !id.equals("")) {
            long placementId = Long.parseLong(id);

            // All keys share imInterstitial, so this replaces any ad loaded for another placement.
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
                    // Failure is only logged; there is no later network for interstitials.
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
                    // Reward callbacks are logged but not used for plain interstitials.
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

            // load() is called after construction with the listener passed in, so every callback
            // is covered.
            imInterstitial.load();
        }

    }

    /**
     * Last step for the extra placement. It marks the extra tag INMOBI and loads
     * imInterstitialExtra with a listener that only logs, like the standard one.
     */
    public static void preLoadInMobiInterstitialExtra(Activity activity, String id) {
        showLog("********** preLoad InMobi Interstitial Extra ********");

        ad_inter_extra = "INMOBI";

        // With no id, showInMobiInterstitialExtra finds either an earlier ad or null and navigates
        // directly in the null case.
        if (id != null && !id.equals("")) {
            long placementId = Long.parseLong(id);

            // Kept separate from imInterstitial so standard placements do not replace the extra
            // placement's ad.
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

            // The listener was given in the constructor, so it is in place before load().
            imInterstitialExtra.load();
        }
    }

    //InMobi Native
    public static void preLoadInMobiNative(Activity activity, String id, String type) {

        // Last step of the native chain. It marks the key INMOBI and loads an InMobiNative; a
        // successful load is published in imNativeCommon, which showInMobiNative reads for every
        // key. A failure only logs.
        showLog("********** preLoad InMobiNative ********" + type);

        // Every native key, round or square, has a branch here, so any native slot can end on
        // InMobi.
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
            // The two banner keys set the native-banner tags read by showBannerAd and
            // showBannerHomeAd on their ADMOB_NATIVE path.
            ad_native_banner_home = "INMOBI";
        } else if(type.equals("anBanner")){
            ad_native_banner = "INMOBI";
        }

        // With no id, the tag is INMOBI but imNativeCommon may still hold the previous ad, which
        // is what gets shown.
        if (id != null && !id.equals("")) {
            long placementId = Long.parseLong(id);

            // The same numeric-id rule as the other InMobi steps applies to the parse above.
            imNative = new InMobiNative(activity, placementId, new NativeAdEventListener() {
                @Override
                public void onAdLoadSucceeded(InMobiNative inMobiNative, AdMetaInfo info) {
                    super.onAdLoadSucceeded(inMobiNative, info);

                    // The ad from the callback is published, so a later request that replaces
                    // imNative does not change what is shown until it also loads.
                    imNativeCommon = inMobiNative;
                    showLog("=preLoad InMobiNative===onAdLoadSucceeded");
                }

                @Override
                public void onAdLoadFailed(InMobiNative inMobiNative, InMobiAdRequestStatus status) {
                    super.onAdLoadFailed(inMobiNative, status);
                    // Failure only logs, ending the native chain.
                    showLog("=preLoad InMobiNative===onAdLoadFailed");
                }
            });

            // The video listener only logs; it has no effect on showing.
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

            // load() runs after both listeners are attached.
            imNative.load();
        }

    }

    //InMobi Reward
    public static void preLoadInMobiReward(Activity activity, String id, String type) {
        // Last step of the reward chain. It marks the reward key INMOBI and loads imReward. The
        // listener set here only logs, and showInMobiReward replaces it with one that tracks the
        // reward and navigates on dismiss.
        showLog("********** preLoad InMobi Reward ********");
        showLog("========PRELOAD-REWARD-INMOBI=====type->" + type + "\nad_rv_common->" + ad_rv_common);

        // Unlike the interstitial chain, there is no special key to skip here.
        if (type.equals("arvCommon")) {
            ad_rv_common = "INMOBI";
        } else if (type.equals("arvRemoveTag")) {
            ad_rv_remove_tag = "INMOBI";
        } else if (type.equals("arvTemplates")) {
            ad_rv_template = "INMOBI";
        }

        // This log label names the interstitial, but the call loads the reward ad.
        showLog("preLoadInMobiInterstitial");
        // With no id, showInMobiReward finds either an earlier ad or null, and with null it does
        // nothing.
        if (id != null && !id.equals("")) {
            long placementId = Long.parseLong(id);

            // Rewarded InMobi ads are loaded as InMobiInterstitial, and the reward arrives through
            // onRewardsUnlocked.
            imReward = new InMobiInterstitial(activity, placementId, new InterstitialAdEventListener() {
                @Override
                public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial, AdMetaInfo adMetaInfo) {
                    showLog("onAdLoadSucceeded : Ad can now be shown!");
                }

                @Override
                public void onRewardsUnlocked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
                    // At preload time the unlock is only logged; reward_earn is set only by the
                    // listener installed at show time.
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
                    // A dismiss at this stage does nothing because no navigation arguments are
                    // known yet.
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
            // load() runs after the listener is in place.
            imReward.load();
        }
    }

    //InMobi Square Banner
    public static void preLoadInMobiSquareBanner(Activity activity, String id, String type) {
        // Last step of the square and inline chains. It marks the key INMOBI and loads a 320x250
        // banner with auto refresh off. Only a successful load reaches imsBannerCommon.
        showLog("********** preLoad InMobi Squre_Banner ********" + type);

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
            // Inline keys are included because the inline chain falls into the square chain at
            // AppLovin.
            ad_s_banner_ia_common = "INMOBI";
        } else if (type.equals("aiaBannerHome")){
            ad_s_banner_ia_home = "INMOBI";
        } else if(type.equals("aiaBannerScroll")){
            ad_s_banner_ia_scroll = "INMOBI";
        }

        // With no id, showInMobiSquareBannerAds attaches the last square banner that loaded, if
        // there is one.
        if (id != null && !id.equals("")) {
            long placementId = Long.parseLong(id);

            // imsBanner is replaced on every call whatever the key.
            imsBanner = new InMobiBanner(activity, placementId);
            // Requested at 320x250, the layout size used below.
            imsBanner.setBannerSize(320, 250);
            // Auto refresh is off so the preloaded creative stays the one shown.
            imsBanner.setEnableAutoRefresh(false);
            // Example: at density 3.0 the layout is 960x750 px, centered horizontally.
            FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(
                    toPixelUnits(320, activity),
                    toPixelUnits(250, activity),
                    Gravity.CENTER_HORIZONTAL);

            imsBanner.setLayoutParams(mLayoutParams);
            imsBanner.setListener(new BannerAdEventListener() {
                @Override
                public void onAdLoadSucceeded(InMobiBanner inMobiBanner, AdMetaInfo info) {
                    super.onAdLoadSucceeded(inMobiBanner, info);
                    // The banner from the callback is published, not the imsBanner field.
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
                    // A failed fetch is only logged; there is no further fallback.
                    showLog("---inMobi-square-banner-failed " + type);
                }

            });
            // load() runs after the listener is set.
            imsBanner.load();
        }
    }

    //Admob Inline Adaptive Banner, falls back to AppLovin square banner
    public static void preLoadInlineAdaptiveBanner(Activity activity, String id,  String type) {
        // Builds an inline adaptive AdMob banner 320 dp wide, with a height chosen by AdMob for
        // the current orientation. The view is stored under its aia key at once. An empty id, or a
        // load failure, goes to preLoadApplovinSquareBanner, joining the square banner chain.
        showLog("********** preLoad Admob Inline_Banner  ********");
        // There is no tag write in this AdMob step; the tag stays as the last show reset it.
        if (id != null && !id.equals("")) {

            // gaiaBannerTemp is the working slot and is replaced each call.
            gaiaBannerTemp = new AdView(activity);
            gaiaBannerTemp.setAdUnitId(id);

            AdRequest adRequest = new AdRequest.Builder().build();
            // Unlike the anchored size from getAdSize, the inline adaptive size lets the creative
            // pick a taller height for the 320 dp width.
            AdSize adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(activity, 320);
            gaiaBannerTemp.setAdSize(adSize);
            // Size and unit are set before loadAd, as AdView requires.
            gaiaBannerTemp.loadAd(adRequest);
            if (gaiaBannerTemp != null){

                // showInlineAdaptiveBanner later replaces this listener, after which a failure
                // hides the slot instead of falling back.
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
                        // The AppLovin square step receives the aia key and marks the matching
                        // inline tag, not a square tag.
                        preLoadApplovinSquareBanner(activity, App.getPrefString("applovin_banner_300x250"), type);
                    }
                });

                // Until this assignment, showInlineAdaptiveBanner finds no view for the key.
                if (type.equals("aiaBanner")) {
                    gaiaBannerCommon = gaiaBannerTemp;
                } else if (type.equals("aiaBannerHome")) {
                    gaiaBannerHome = gaiaBannerTemp;
                } else if (type.equals("aiaBannerScroll")) {
                    gaiaBannerScroll = gaiaBannerTemp;
                }
            }

        }else{
            // With no AdMob id, the chain starts at AppLovin.
            preLoadApplovinSquareBanner(activity, App.getPrefString("applovin_banner_300x250"), type);
        }
    }


    /**
     * Shows the watch-ad prompt. Accept shows the rewarded video for type from the network its tag
     * names, resets that tag to ADMOB and starts a fresh AdMob reward preload; close and No only
     * dismiss. Only arvCommon, arvRemoveTag and arvTemplates are acted on, and any other type just
     * dismisses.
     */
    public static void premiumClick(Activity activity, Boolean isIntent, Boolean isFinish, int resultCode, Intent intent, String for_purpose, String type) {
        final Dialog dialog = new Dialog(activity, R.style.AlertDialogCustom_Visible);
        // Together with setCancelable(false) below, this blocks outside taps and back, so the
        // dialog closes only through its own controls.
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FEATURE_NO_TITLE must be requested before setContentView.
        dialog.setContentView(R.layout.dialog_ask_free_watch_ad);

        // The window animation style is set on the window attributes after the content is set.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_watch_ad = (TextView) dialog.findViewById(R.id.tv_watch_ad);
        TextView tv_no = (TextView) dialog.findViewById(R.id.tv_no);

        tv_watch_ad.setText(activity.getResources().getString(R.string.watch_ad));
        // for_purpose becomes the dialog title.
        tv_title.setText(for_purpose);

        ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);
        RelativeLayout rl_watch_ad = (RelativeLayout) dialog.findViewById(R.id.rl_watch_ad);
        // Closing the prompt shows nothing and starts no Intent.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // All network choice happens on the accept tap, so the tag read is the one current at that
        // moment.
        rl_watch_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // StringBuilders.log receives the show key and the common reward tag.
                app.util.StringBuilders.log(new StringBuilder("========REWARD_SHOW=====type->").append(type).append("\nad_rv_common->"), ad_rv_common);
                // Example: with ad_rv_common "INMOBI", the tap calls showInMobiReward, then sets
                // the tag back to ADMOB and preloads the reward_common unit through AdMob, so the
                // next tap starts again from AdMob.
                if (type.equals("arvCommon")) {
                    if (ad_rv_common.equals("ADMOB"))
                        showAdmobRewardVideo(activity, isIntent, isFinish, resultCode, intent, type);
                    else if (ad_rv_common.equals("APPLOVIN"))
                        showApplovinReward(activity, isIntent, isFinish, resultCode, intent, type);
                    else if (ad_rv_common.equals("UNITY"))
                        showUnityReward(activity, isIntent, isFinish, resultCode, intent, type);
                    else if (ad_rv_common.equals("ADCOLONY"))
                        showAdColonyInterstitialReward(activity, isIntent, isFinish, resultCode, intent, type);
                    else if (ad_rv_common.equals("INMOBI"))
                        showInMobiReward(activity, isIntent, isFinish, resultCode, intent, type);
                    // The reset and preload run right after the show call returns, while the ad
                    // may still be on screen; they change only the tag and the preload slots.
                    ad_rv_common = "ADMOB";
                    // The AdMob unit for this key is read by key reward_common.
                    preLoadAdmobRewardVideo(activity, App.getPrefString("reward_common"), type);
                } else if (type.equals("arvRemoveTag")) {
                    if (ad_rv_remove_tag.equals("ADMOB"))
                        showAdmobRewardVideo(activity, isIntent, isFinish, resultCode, intent, type);
                    else if (ad_rv_remove_tag.equals("APPLOVIN"))
                        showApplovinReward(activity, isIntent, isFinish, resultCode, intent, type);
                    else if (ad_rv_remove_tag.equals("UNITY"))
                        showUnityReward(activity, isIntent, isFinish, resultCode, intent, type);
                    else if (ad_rv_remove_tag.equals("ADCOLONY"))
                        showAdColonyInterstitialReward(activity, isIntent, isFinish, resultCode, intent, type);
                    else if (ad_rv_remove_tag.equals("INMOBI"))
                        showInMobiReward(activity, isIntent, isFinish, resultCode, intent, type);
                    ad_rv_remove_tag = "ADMOB";
                    preLoadAdmobRewardVideo(activity, App.getPrefString("reward_remove_tag"), type);
                } else if (type.equals("arvTemplates")) {
                    if (ad_rv_template.equals("ADMOB"))
                        showAdmobRewardVideo(activity, isIntent, isFinish, resultCode, intent, type);
                    else if (ad_rv_template.equals("APPLOVIN"))
                        showApplovinReward(activity, isIntent, isFinish, resultCode, intent, type);
                    else if (ad_rv_template.equals("UNITY"))
                        showUnityReward(activity, isIntent, isFinish, resultCode, intent, type);
                    else if (ad_rv_template.equals("ADCOLONY"))
                        showAdColonyInterstitialReward(activity, isIntent, isFinish, resultCode, intent, type);
                    else if (ad_rv_template.equals("INMOBI"))
                        showInMobiReward(activity, isIntent, isFinish, resultCode, intent, type);
                    ad_rv_template = "ADMOB";
                    preLoadAdmobRewardVideo(activity, App.getPrefString("reward_templates"), type);
                }
                // The dialog is dismissed after dispatching whatever the tag was, including an
                // unknown tag that showed nothing.
                dialog.dismiss();
            }
        });
        // Setting cancelable and outside-touch again after wiring repeats the earlier call for
        // outside touch.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Showing a dialog for a finishing activity can throw WindowManager.BadTokenException, so
        // it is skipped.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Callback form of premiumClick. No calls callback.noThanks after dismiss, while the close
     * icon only dismisses and calls nothing. Accept dispatches to the WithCallback show methods,
     * which report goToNext or noThanks later.
     */
    public static void premiumClickWithCallback(Activity activity, NextOrSkipCallback callback, String for_purpose, String type) {

        final Dialog dialog = new Dialog(activity, R.style.AlertDialogCustom_Visible);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_ask_free_watch_ad);

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_watch_ad = (TextView) dialog.findViewById(R.id.tv_watch_ad);
        TextView tv_no = (TextView) dialog.findViewById(R.id.tv_no);

        tv_watch_ad.setText(activity.getResources().getString(R.string.watch_ad));
        tv_title.setText(for_purpose);

        ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);
        RelativeLayout rl_watch_ad = (RelativeLayout) dialog.findViewById(R.id.rl_watch_ad);
        // The close icon reports nothing to the callback, unlike the No button.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // No is the only button that reports a refusal.
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // noThanks runs after dismiss, so the caller acts with the dialog already gone.
                callback.noThanks();
            }
        });
        rl_watch_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app.util.StringBuilders.log(new StringBuilder("========REWARD_SHOW=====type->").append(type).append("\nad_rv_common->"), ad_rv_common);

                // Dispatch and reset follow premiumClick, with each show method taking the
                // callback instead of navigation arguments.
                if (type.equals("arvCommon")) {
                    if (ad_rv_common.equals("ADMOB"))
                        showAdmobRewardVideoWithCallback(activity, callback, type);
                    else if (ad_rv_common.equals("APPLOVIN"))
                        showApplovinRewardWithCallback(activity, callback, type);
                    else if (ad_rv_common.equals("UNITY"))
                        showUnityRewardWithCallback(activity, callback, type);
                    else if (ad_rv_common.equals("ADCOLONY"))
                        showAdColonyInterstitialRewardWithCallback(activity, callback, type);
                    else if (ad_rv_common.equals("INMOBI"))
                        showInMobiRewardWithCallback(activity, callback, type);
                    // The tag reset is unconditional, as in premiumClick.
                    ad_rv_common = "ADMOB";
                    preLoadAdmobRewardVideo(activity, App.getPrefString("reward_common"), type);
                } else if (type.equals("arvRemoveTag")) {
                    if (ad_rv_remove_tag.equals("ADMOB"))
                        showAdmobRewardVideoWithCallback(activity, callback, type);
                    else if (ad_rv_remove_tag.equals("APPLOVIN"))
                        showApplovinRewardWithCallback(activity, callback, type);
                    else if (ad_rv_remove_tag.equals("UNITY"))
                        showUnityRewardWithCallback(activity, callback, type);
                    else if (ad_rv_remove_tag.equals("ADCOLONY"))
                        showAdColonyInterstitialRewardWithCallback(activity, callback, type);
                    else if (ad_rv_remove_tag.equals("INMOBI"))
                        showInMobiRewardWithCallback(activity, callback, type);
                    ad_rv_remove_tag = "ADMOB";
                    preLoadAdmobRewardVideo(activity, App.getPrefString("reward_remove_tag"), type);
                } else if (type.equals("arvTemplates")) {
                    if (ad_rv_template.equals("ADMOB"))
                        showAdmobRewardVideoWithCallback(activity, callback, type);
                    else if (ad_rv_template.equals("APPLOVIN"))
                        showApplovinRewardWithCallback(activity, callback, type);
                    else if (ad_rv_template.equals("UNITY"))
                        showUnityRewardWithCallback(activity, callback, type);
                    else if (ad_rv_template.equals("ADCOLONY"))
                        showAdColonyInterstitialRewardWithCallback(activity, callback, type);
                    else if (ad_rv_template.equals("INMOBI"))
                        showInMobiRewardWithCallback(activity, callback, type);
                    ad_rv_template = "ADMOB";
                    preLoadAdmobRewardVideo(activity, App.getPrefString("reward_templates"), type);
                }
                // After an unknown type the dialog closes and the callback gets neither call.
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

/*        ================= < BANNER ADS > ================== */

    public static void showAdmobBanner(Activity activity, FrameLayout flBannerAdBottom, TextView tvPlaceholder, String placement) {
        // Attaches the preloaded AdMob banner for placement (abHome, abCommon or ab90) to
        // flBannerAdBottom and listens for its result. When the key's field is null, gabBannerShow
        // keeps whatever an earlier call set, possibly null.
        showLog("********** show Admob Banner  ********" + placement);
        // The placeholder and container are made visible first so the slot holds its space while a
        // banner is found.
        tvPlaceholder.setVisibility(View.VISIBLE);
        flBannerAdBottom.setVisibility(View.VISIBLE);

        // Clearing removes the previous ad view from this container before another is added.
        if (flBannerAdBottom.getChildCount() > 0) {
            flBannerAdBottom.removeAllViews();
        }
        // Each key is checked together with its field, so a null field skips the assignment
        // instead of storing null.
        if (placement.equals("abHome") && gabHome != null) {
            gabBannerShow = gabHome;
        } else if (placement.equals("abCommon") && gabCommon != null) {
            gabBannerShow = gabCommon;
        } else if (placement.equals("ab90") && gab90 != null) {
            gabBannerShow = gab90;
        }
        // With gabBannerShow null, nothing is attached and only the placeholder is hidden below.
        if (gabBannerShow != null) {
            // The shared banner may still sit in another screen's container, and addView throws
            // IllegalStateException for a view that has a parent.
            if (gabBannerShow.getParent() != null) {
                ((ViewGroup) gabBannerShow.getParent()).removeView(gabBannerShow);
            }
            // The view is attached before its listener is replaced, so a load finishing now
            // reaches the new listener.
            flBannerAdBottom.addView(gabBannerShow);
            // This replaces the failure listener from preLoadAdmobBanner, so from here on a failed
            // load hides the slot instead of moving to AppLovin.
            gabBannerShow.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                    super.onAdClicked();
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // Code to be executed when an ad request fails.
                    super.onAdFailedToLoad(adError);
                    // INVISIBLE keeps the slot's space, unlike the GONE used by the square banner.
                    tvPlaceholder.setVisibility(View.INVISIBLE);
                    flBannerAdBottom.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAdImpression() {
                    // Code to be executed when an impression is recorded
                    // for an ad.
                    super.onAdImpression();
                }

                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    super.onAdLoaded();
                    // On load only the placeholder changes; the container is already visible.
                    tvPlaceholder.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                    super.onAdOpened();
                }
            });
        }
        // Hidden here whatever happened above, so the placeholder does not stay up when no banner
        // was found.
        tvPlaceholder.setVisibility(View.INVISIBLE);
    }

    /*        ================= < INTERSTITIAL ADS > ================== */

    public static void showAdmobInterstitial(Activity activity, Boolean isIntent, Boolean isFinish, int resultCode, Intent intent, String placement) {
        // Shows the preloaded AdMob interstitial for placement and navigates on dismiss or on show
        // failure. With no ad it navigates at once. Navigation follows the isIntent, isFinish and
        // resultCode rule used across this class.
        showLog("********** show Admob Interstitial  ********" + placement);

        // Each branch also needs its field to be non-null, so a missing ad for the key leaves
        // gaInterstitial as the last call set it.
        if (placement.equals("aiSplash") && gaiSplash != null) {
            gaInterstitial = gaiSplash;
        } else if (placement.equals("aiWelcome") && gaiWelcome != null) {
            app.util.StringBuilders.concat("showInterstitial: Welcome Ads", placement);
            gaInterstitial = gaiWelcome;
        } else if (placement.equals("aiCommon") && gaiCommon != null) {
            gaInterstitial = gaiCommon;
        } else if (placement.equals("aiExit") && gaiExit != null) {
            gaInterstitial = gaiExit;
        } else if (placement.equals("aiLogin") && gaiLogin != null) {
            app.util.StringBuilders.concat("showInterstitial: Login Ads", placement);
            gaInterstitial = gaiLogin;
        } else if (placement.equals("aiPlus") && gaiPlus != null) {
            app.util.StringBuilders.concat("showInterstitial: Plus Ads", placement);
            gaInterstitial = gaiPlus;
        }
        // The callback is set before show, so both a dismiss and a failed show move the user on.
        if (gaInterstitial != null) {
            gaInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    // Called when a click is recorded for an ad.
                    super.onAdClicked();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    showLog("Interstitial Ad Dismiss Screen Ads");
                    // The navigation here matches the load-and-show AdMob path so every network
                    // leaves the user in the same place.
                    if (isIntent) {
                        if (resultCode != -1)
                            activity.startActivityForResult(intent, resultCode);
                        else
                            activity.startActivity(intent);
                        if (isFinish)
                            activity.finish();

                    } else {
                        activity.finish();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    showLog("Interstitial Ad Full Screen Ads" + adError.getMessage() + " : " + adError.getCode());
                    // A show failure navigates the same way as a dismiss.
                    if (isIntent) {
                        if (resultCode != -1)
                            activity.startActivityForResult(intent, resultCode);
                        else
                            activity.startActivity(intent);
                        if (isFinish)
                            activity.finish();

                    } else {
                        activity.finish();
                    }
                }

                @Override
                public void onAdImpression() {
                    // Code to be executed when an impression is recorded
                    // for an ad.
                    super.onAdImpression();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                }
            });
            // The key field is not cleared after show; the dispatcher's AdMob reload replaces it.
            gaInterstitial.show(activity);
        } else {
            // With nothing to show, navigation happens immediately.
            showLog("Interstitial Ad Null Object Ads");
            if (isIntent) {
                if (resultCode != -1)
                    activity.startActivityForResult(intent, resultCode);
                else
                    activity.startActivity(intent);
                if (isFinish)
                    activity.finish();

            } else {
                activity.finish();
            }
        }
    }

    /*        ================= < AdColony INTERSTITIAL ADS > ================== */

    public static void showAdColonyInterstitial(Activity activity, Boolean isIntent, Boolean isFinish, int resultCode, Intent intent) {
        // Shows the shared acInter and navigates from onClosed; with acInter null it navigates at
        // once. acInter is not cleared here, so it stays set after the show.
        showLog("********** show Adcolony Interstitial ********");
        // Any placement whose tag is ADCOLONY comes here, since all of them share acInter.
        if (acInter != null) {
            // setListener replaces the preload listener, so the no-fill fallback no longer applies
            // to this ad.
            acInter.setListener(new AdColonyInterstitialListener() {
                @Override
                public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {

                }

                @Override
                public void onClosed(AdColonyInterstitial adColonyInterstitial) {
                    super.onClosed(adColonyInterstitial);
                    // Navigation uses the shared isIntent/resultCode/isFinish rule.
                    if (isIntent) {
                        if (resultCode != -1)
                            activity.startActivityForResult(intent, resultCode);
                        else
                            activity.startActivity(intent);
                        if (isFinish)
                            activity.finish();
                    } else {
                        activity.finish();
                    }
                }
            });
            // show() is called after the listener is set.
            acInter.show();
        } else {
            // With no AdColony ad, the user moves on at once.
            if (isIntent) {
                if (resultCode != -1)
                    activity.startActivityForResult(intent, resultCode);
                else
                    activity.startActivity(intent);
                if (isFinish)
                    activity.finish();
            } else {
                activity.finish();
            }
        }
    }

    /**
     * Same as showAdColonyInterstitial, but goToNext takes the place of navigation, both on close
     * and when no ad is held.
     */
    public static void showAdColonyInterstitialWithCallback(Activity activity, NextCallback callback) {
        showLog("********** show Adcolony Interstitial ********");
        if (acInter != null) {
            acInter.setListener(new AdColonyInterstitialListener() {
                @Override
                public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {

                }

                @Override
                public void onClosed(AdColonyInterstitial adColonyInterstitial) {
                    super.onClosed(adColonyInterstitial);
                    // Only onClosed moves on; there is no show-failure callback here.
                    callback.goToNext();
                }
            });
            acInter.show();
        } else {
            // No ad means goToNext runs straight away.
            callback.goToNext();
        }
    }

    /**
     * Extra-placement version of showAdColonyInterstitial using acInterExtra, with the same
     * navigation.
     */
    public static void showAdColonyInterstitialExtra(Activity activity, Boolean isIntent, Boolean isFinish, int resultCode, Intent intent) {
        showLog("********** show Adcolony Interstitial Extra ********");
        // acInterExtra is filled only by preLoadAdColonyInterstitialExtra.
        if (acInterExtra != null) {
            acInterExtra.setListener(new AdColonyInterstitialListener() {
                @Override
                public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {

                }

                @Override
                public void onClosed(AdColonyInterstitial adColonyInterstitial) {
                    super.onClosed(adColonyInterstitial);
                    if (isIntent) {
                        if (resultCode != -1)
                            activity.startActivityForResult(intent, resultCode);
                        else
                            activity.startActivity(intent);
                        if (isFinish)
                            activity.finish();

                    } else {
                        activity.finish();
                    }
                }
            });
            acInterExtra.show();
        } else {
            if (isIntent) {
                if (resultCode != -1)
                    activity.startActivityForResult(intent, resultCode);
                else
                    activity.startActivity(intent);
                if (isFinish)
                    activity.finish();

            } else {
                activity.finish();
            }
        }
    }

    /*        ================= < AdColony Rewarded ADS > ================== */
    public static void showAdColonyInterstitialReward(Activity activity, Boolean isIntent, Boolean isFinish, int resultCode, Intent intent, String type) {
        // Shows acInterReward and starts intent on close only if the reward listener saw a
        // successful reward. With acInterReward null, nothing is shown and no navigation happens.
        showLog("********** show Adcolony Reward ********");
        // Any of the three reward keys comes here, since they share one AdColony ad.
        if (acInterReward != null) {
            // AdColony keeps one reward listener for the whole SDK, so it is set before each show;
            // the most recent one is the one that fires.
            AdColony.setRewardListener(new AdColonyRewardListener() {
                @Override
                public void onReward(AdColonyReward adColonyReward) {
                    // Only a successful reward sets the flag; an unsuccessful one leaves it as it
                    // was.
                    if (adColonyReward.success()) {
                        reward_earn = true;
                        showLog("Reward earn");
                    } else {
                        showLog("Reward not earn");
                    }
                }
            });
            // The close listener reads the flag the reward listener set.
            acInterReward.setListener(new AdColonyInterstitialListener() {
                @Override
                public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {

                }

                @Override
                public void onClosed(AdColonyInterstitial adColonyInterstitial) {
                    super.onClosed(adColonyInterstitial);
                    // Example: resultCode -1 with a successful reward calls startActivity; a
                    // skipped ad starts nothing, and the flag is cleared either way for the next
                    // ad.
                    if (reward_earn) {
                        if (resultCode != -1)
                            activity.startActivityForResult(intent, resultCode);
                        else
                            activity.startActivity(intent);
                    }
                    // Clearing after each close keeps a reward from carrying over to the next ad.
                    reward_earn = false;
                }
            });
            // show() runs after both listeners are set.
            acInterReward.show();
        }
    }

    /**
     * Callback form: goToNext when a successful reward arrived, noThanks otherwise. A null
     * acInterReward calls neither.
     */
    public static void showAdColonyInterstitialRewardWithCallback(Activity activity, NextOrSkipCallback callback, String type) {
        showLog("********** show Adcolony Reward WithCallback ********");
        if (acInterReward != null) {
            AdColony.setRewardListener(new AdColonyRewardListener() {
                @Override
                public void onReward(AdColonyReward adColonyReward) {
                    if (adColonyReward.success()) {
                        reward_earn = true;
                        showLog("Reward earn");
                    } else {
                        showLog("Reward not earn");
                    }
                }
            });
            acInterReward.setListener(new AdColonyInterstitialListener() {
                @Override
                public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {

                }

                @Override
                public void onClosed(AdColonyInterstitial adColonyInterstitial) {
                    super.onClosed(adColonyInterstitial);
                    // The flag decides between the two callback methods, then it is cleared.
                    if (reward_earn) {
                        callback.goToNext();
                    } else {
                        callback.noThanks();
                    }
                    reward_earn = false;
                }
            });
            acInterReward.show();
        }
    }


    /**
     * Callback form of showAdmobInterstitial. It picks the same key fields into gaInterstitial and
     * calls goToNext on dismiss, on show failure, or at once when no ad is held.
     */
    public static void showAdmobInterstitialWithCallback(Activity ct, final NextCallback callback, String type) {
        showLog("********** show Admob Interstitial  ********" + type);

        // The key test and null test work as in showAdmobInterstitial, so gaInterstitial may keep
        // an earlier ad.
        if (type.equals("aiSplash") && gaiSplash != null) {
            gaInterstitial = gaiSplash;
        } else if (type.equals("aiWelcome") && gaiWelcome != null) {
            showLog("showInterstitial: Welcome Ads" + type);
            gaInterstitial = gaiWelcome;
        } else if (type.equals("aiCommon") && gaiCommon != null) {
            gaInterstitial = gaiCommon;
        } else if (type.equals("aiExit") && gaiExit != null) {
            gaInterstitial = gaiExit;
        } else if (type.equals("aiLogin") && gaiLogin != null) {
            showLog("showInterstitial: Login Ads" + type);
            gaInterstitial = gaiLogin;
        } else if (type.equals("aiPlus") && gaiPlus != null) {
            showLog("showInterstitial: Plus Ads" + type);
            gaInterstitial = gaiPlus;
        }

        // The callback is attached before show.
        if (gaInterstitial != null) {
            gaInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    // Called when a click is recorded for an ad.
                    super.onAdClicked();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    super.onAdDismissedFullScreenContent();
                    showLog("Interstitial Ad Dismiss" + " Screen Ads");
                    // Dismiss moves on through the callback.
                    callback.goToNext();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.
                    super.onAdFailedToShowFullScreenContent(adError);
                    showLog("Interstitial Ad Full Screen Ads" + adError.getMessage() + " : " + adError.getCode());
                    // A failed show also moves on, so the caller always gets goToNext once an ad
                    // was found.
                    callback.goToNext();
                }

                @Override
                public void onAdImpression() {
                    // Called when an impression is recorded for an ad.
                    super.onAdImpression();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    super.onAdShowedFullScreenContent();
                }
            });
            gaInterstitial.show(ct);
        } else {
            showLog("Interstitial Ad Null" + " Object Ads");
            // With no ad, the caller moves on immediately.
            callback.goToNext();
        }
    }

    /**
     * Inflates the layout for type and fills it from the AdMob native ad stored for that key.
     * Small keys get ad_unified_small, the two banner keys get admob_native_ad_banner_layout, and
     * the asn keys and remaining an keys get the full ad_unified layout. The placeholder is hidden
     * at the end whether or not an ad was found.
     */
    public static void showAdmobNative(Activity ct, FrameLayout nativeLayout, TextView adsText, String type) {
        showLog("********** show Admob Native  ********" + type);

        // Both views are made visible before anything is known about the ad.
        adsText.setVisibility(View.VISIBLE);
        nativeLayout.setVisibility(View.VISIBLE);
        // Clearing removes the previous ad so this call replaces it.
        if (nativeLayout.getChildCount() > 0) {
            nativeLayout.removeAllViews();
        }

        // When the key's field is null, gasNative keeps the ad it held from an earlier call.
        if (type.equals("asnWelcome") && gasnWelcome != null) {
            gasNative = gasnWelcome;
        } else if (type.equals("asnHome") && gasnHome != null) {
            gasNative = gasnHome;
        } else if (type.equals("asnExit") && gasnExit != null) {
            gasNative = gasnExit;
        } else if (type.equals("asnCommon") && gasnCommon != null) {
            gasNative = gasnCommon;
        } else if (type.equals("asnScroll") && gasnScroll != null) {
            gasNative = gasnScroll;
        } else if (type.equals("anWelcome") && ganWelcome != null) {
            gasNative = ganWelcome;
        } else if (type.equals("anScroll") && ganScroll != null) {
            gasNative = ganScroll;
        } else if (type.equals("anPopup") && ganPopup != null) {
            gasNative = ganPopup;
        } else if (type.equals("anMenu") && ganMenu != null) {
            gasNative = ganMenu;
        } else if (type.equals("anSmall") && ganSmall != null) {
            gasNative = ganSmall;
        } else if (type.equals("anSmallHome") && ganSmallHome != null) {
            gasNative = ganSmallHome;
        } else if (type.equals("anSmallScroll") && ganSmallScroll != null) {
            gasNative = ganSmallScroll;
        } else if (type.equals("anExit") && ganExit != null) {
            gasNative = ganExit;
        } else if (type.equals("anMedium") && ganMedium != null) {
            gasNative = ganMedium;
        } else if (type.equals("anBannerHome") && ganBannerHome != null) {
            gasNative = ganBannerHome;
        } else if (type.equals("anBanner") && ganBanner != null) {
            gasNative = ganBanner;
        }

        // The stored ad is not cleared after use, so later calls with the same key reuse it until
        // storeNativeAd replaces it.
        if (gasNative != null) {
            // anMenu uses the compact layout filled by populateAdmobNativeAdViewSmall.
            if (type.equals("anMenu")) {
                // small native ad layout
                NativeAdView adView = (NativeAdView) ct.getLayoutInflater().inflate(
                        R.layout.ad_unified_small, null);

                // Assign proper ad source to the ad view.
                populateAdmobNativeAdViewSmall(gasNative, adView);

                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                // Now place your ad view in your layout!
                nativeLayout.addView(adView);
                showLog("Native Menu" + " Layout Assign");
            } else if (type.equals("anSmall")) {
                NativeAdView adView = (NativeAdView) ct.getLayoutInflater().inflate(
                        R.layout.ad_unified_small, null);
                // Assign proper ad source to the ad view.
                populateAdmobNativeAdViewSmall(gasNative, adView);
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                // Now place your ad view in your layout!
                nativeLayout.addView(adView);
                showLog("Native Small" + " Layout Assign");
            } else if (type.equals("anSmallHome")) {
                NativeAdView adView = (NativeAdView) ct.getLayoutInflater().inflate(
                        R.layout.ad_unified_small, null);
                // Assign proper ad source to the ad view.
                populateAdmobNativeAdViewSmall(gasNative, adView);
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                // Now place your ad view in your layout!
                nativeLayout.addView(adView);
                showLog("Native Small Home" + " Layout Assign ");
            } else if (type.equals("anSmallScroll")) {
                NativeAdView adView = (NativeAdView) ct.getLayoutInflater().inflate(
                        R.layout.ad_unified_small, null);
                populateAdmobNativeAdViewSmall(gasNative, adView);
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                nativeLayout.addView(adView);
                showLog("Native Small Scroll" + " Layout Assign ");
            } else if (type.equals("anScroll")) {
                NativeAdView adView = (NativeAdView) ct.getLayoutInflater().inflate(
                        R.layout.ad_unified_small, null);
                populateAdmobNativeAdViewSmall(gasNative, adView);
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                nativeLayout.addView(adView);
                showLog("Native Scroll" + " Layout Assign");
            } else if (type.equals("anMedium")) {
                // anMedium also uses the compact layout, not a separate medium one.
                NativeAdView adView = (NativeAdView) ct.getLayoutInflater().inflate(
                        R.layout.ad_unified_small, null);
                populateAdmobNativeAdViewSmall(gasNative, adView);
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                nativeLayout.addView(adView);
                showLog("Native Medium" + " Layout Assign");
            } else if (type.equals("anBanner")) {
                // native banner layout
                NativeAdView adView = (NativeAdView) ct.getLayoutInflater().inflate(
                        R.layout.admob_native_ad_banner_layout, null);
                // Banner keys use populateAdmobNativeAdViewNativeBanner, which binds media,
                // headline, body and CTA but no icon.
                populateAdmobNativeAdViewNativeBanner(gasNative, adView);
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                nativeLayout.addView(adView);
                showLog("Native banner" + " Layout Assign");
            } else if (type.equals("anBannerHome")) {
                NativeAdView adView = (NativeAdView) ct.getLayoutInflater().inflate(
                        R.layout.admob_native_ad_banner_layout, null);
                populateAdmobNativeAdViewNativeBanner(gasNative, adView);
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                nativeLayout.addView(adView);
                showLog("Native Banner Home" + " Layout Assign");
            } else {
                // full native ad layout
                NativeAdView adView = (NativeAdView) ct.getLayoutInflater().inflate(
                        R.layout.ad_unified, null);
                // The full layout binds a MediaView, so video creatives can play here.
                populateAdmobNativeAdView(gasNative, adView);
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                nativeLayout.addView(adView);
                showLog("Native" + " Layout Assign Common");
            }
        }
        // The placeholder is hidden even when no ad was found, leaving an empty visible container.
        adsText.setVisibility(View.GONE);
    }

    /**
     * Shows the rewarded interstitial for type. When it is dismissed after the user earned the
     * reward, it starts intent, plain if i is -1 and for result otherwise. A dismiss without a
     * reward starts nothing.
     */
    public static void showAdmobRewardInterstitial(Activity activity, int i, Intent intent, String type) {
        showLog("********** show Admob Reward_Interstitial  ********" + type);

        // Key and null tests match the other show methods, so the working slot may keep an earlier
        // value for a missing key.
        if (type.equals("ariCommon") && gariCommon != null) {
            mRewardedInterstitialAd = gariCommon;
        } else if (type.equals("ariTemplates") && gariTemplates != null) {
            mRewardedInterstitialAd = gariTemplates;
        } else if (type.equals("ariRemoveTag") && gariRemoveTag != null) {
            mRewardedInterstitialAd = gariRemoveTag;
        }

        // A null slot means nothing to show; the else branch only logs.
        if (mRewardedInterstitialAd != null) {
            // The content callback is set before show so the dismiss handler sees the final reward
            // flag.
            mRewardedInterstitialAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Clearing on dismiss means a later show must fill the slot again from
                            // a gari field.
                            mRewardedInterstitialAd = null;
                            // reward_earn is set by the OnUserEarnedRewardListener passed to show
                            // below.
                            if (reward_earn) {
                                if (i != -1) {
                                    activity.startActivityForResult(intent, i);
                                } else {
                                    activity.startActivity(intent);
                                }
                            }
                            reward_earn = false;
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            // A show failure only clears the slot: no navigation, and reward_earn
                            // is left as it was.
                            mRewardedInterstitialAd = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            showLog("onAdShowedFullScreenContent");
                        }
                    });

            // The reward listener is passed with show, so a reward is recorded even if the content
            // callback fires later.
            mRewardedInterstitialAd.show(
                    activity,
                    new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            showLog("=========Reward earned============");
                            // Setting the flag is the only effect of earning a reward; navigation
                            // waits for dismiss.
                            reward_earn = true;
                        }
                    });
        } else {
            // No ad means no show and no navigation.
            showLog("The rewarded interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Callback form: goToNext after a rewarded dismiss, noThanks after an unrewarded one. A show
     * failure or a missing ad calls neither.
     */
    public static void showAdmobRewardInterstitialWithCallback(Activity ct, final NextOrSkipCallback callback, String type) {
        showLog("********** show Admob Reward_Interstitial  ********" + type);

        if (type.equals("ariCommon") && gariCommon != null) {
            mRewardedInterstitialAd = gariCommon;
        } else if (type.equals("ariTemplates") && gariTemplates != null) {
            mRewardedInterstitialAd = gariTemplates;
        } else if (type.equals("ariRemoveTag") && gariRemoveTag != null) {
            mRewardedInterstitialAd = gariRemoveTag;
        }

        if (mRewardedInterstitialAd != null) {
            mRewardedInterstitialAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            mRewardedInterstitialAd = null;
                            // The flag picks the callback method, then it is cleared.
                            if (reward_earn) {
                                callback.goToNext();
                            } else {
                                callback.noThanks();
                            }
                            reward_earn = false;
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            // Show failure clears the slot without calling the callback.
                            mRewardedInterstitialAd = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            showLog("onAdShowedFullScreenContent");
                        }
                    });

            mRewardedInterstitialAd.show(
                    ct,
                    new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            showLog("=========Reward earned============");
                            reward_earn = true;
                        }
                    });
        } else {
            // No ad means the callback is not called.
            showLog("The rewarded interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Shows the AdMob rewarded video for type and starts intent on dismiss only if the reward was
     * earned, plain when i is -1 and for result otherwise. With no ad it shows a toast.
     */
    public static void showAdmobRewardVideo(Activity activity, Boolean bool, Boolean bool1, int i, Intent intent, String type) {
        showLog("********** show Admob Reward_Video ********" + type);

        // The three reward keys map to the garv fields, and the working slot keeps its value when
        // the field is null.
        if (type.equals("arvCommon") && garvCommon != null) {
            mRewardedVideoAdShow = garvCommon;
        } else if (type.equals("arvTemplates") && garvTemplates != null) {
            mRewardedVideoAdShow = garvTemplates;
        } else if (type.equals("arvRemoveTag") && garvRemoveTag != null) {
            mRewardedVideoAdShow = garvRemoveTag;
        }

        // A null working slot leads to the toast.
        if (mRewardedVideoAdShow != null) {
            mRewardedVideoAdShow.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    super.onAdDismissedFullScreenContent();
                    // The working slot is cleared here and again on show; the garv field for the
                    // key keeps its reference.
                    mRewardedVideoAdShow = null;
                    // Navigation needs the reward flag, which only onUserEarnedReward sets.
                    if (reward_earn) {
                        if (i != -1) {
                            activity.startActivityForResult(intent, i);
                        } else {
                            activity.startActivity(intent);
                        }
                    }
                    reward_earn = false;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // A show failure is not acted on, so the caller gets no navigation.
                    super.onAdFailedToShowFullScreenContent(adError);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    // Cleared as soon as the ad is on screen, before dismiss clears it again.
                    mRewardedVideoAdShow = null;
                }
            });

            // The reward listener goes with show, separate from the content callback.
            mRewardedVideoAdShow.show(
                    activity,
                    new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            showLog("TAGREWARD" + "--The user earned the reward.");
                            // Setting the flag is all that earning does here.
                            reward_earn = true;
                        }
                    });

        } else {
            // The toast is the only feedback when nothing is loaded; the caller's Intent is not
            // started.
            Toast.makeText(activity, "Video Ads are not available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Callback form of showAdmobRewardVideo: goToNext after a rewarded dismiss, noThanks
     * otherwise. A missing ad shows a toast and calls neither.
     */
    public static void showAdmobRewardVideoWithCallback(Activity ct, final NextOrSkipCallback callback, String type) {
        showLog("********** show Admob Reward_Video WithCallback ********" + type);

        if (type.equals("arvCommon") && garvCommon != null) {
            mRewardedVideoAdShow = garvCommon;
        } else if (type.equals("arvTemplates") && garvTemplates != null) {
            mRewardedVideoAdShow = garvTemplates;
        } else if (type.equals("arvRemoveTag") && garvRemoveTag != null) {
            mRewardedVideoAdShow = garvRemoveTag;
        }

        if (mRewardedVideoAdShow != null) {
            mRewardedVideoAdShow.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    super.onAdDismissedFullScreenContent();
                    mRewardedVideoAdShow = null;
                    // The flag picks the callback method, then it is cleared for the next ad.
                    if (reward_earn) {
                        callback.goToNext();
                    } else {
                        callback.noThanks();
                    }
                    reward_earn = false;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // A failed show calls neither method of the callback.
                    super.onAdFailedToShowFullScreenContent(adError);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    mRewardedVideoAdShow = null;
                }
            });

            mRewardedVideoAdShow.show(
                    ct,
                    new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            showLog("TAGREWARD" + "--The user earned the reward.");
                            reward_earn = true;
                        }
                    });

        } else {
            // With no ad, only the toast appears.
            Toast.makeText(ct, "Video Ads are not available", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Attaches the square AdMob banner for key and hides the slot with GONE when its load fails.
     * Selection follows showAdmobBanner, keyed by the asb names, with gasBannerShow keeping its
     * last value when the key's field is null.
     */
    public static void showAdmobSquareBanner(Activity activity, FrameLayout frameLayout, TextView tvAd, String key) {
        showLog("********** show Admob Squre_Banner  ********" + key);
        // The placeholder is shown while the square slot is filled.
        tvAd.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.VISIBLE);
        if (frameLayout.getChildCount() > 0) {
            frameLayout.removeAllViews();
        }

        // Only the five asb keys have fields here.
        if (key.equals("asbHome") && gasbHome != null) {
            gasBannerShow = gasbHome;
        } else if (key.equals("asbWelcome") && gasbWelcome != null) {
            gasBannerShow = gasbWelcome;
        } else if (key.equals("asbExit") && gasbExit != null) {
            gasBannerShow = gasbExit;
        } else if (key.equals("asbCommon") && gasbCommon != null) {
            gasBannerShow = gasbCommon;
        } else if (key.equals("asbScroll") && gasbScroll != null) {
            gasBannerShow = gasbScroll;
        }

        // With gasBannerShow null, nothing is attached.
        if (gasBannerShow != null) {
            if (gasBannerShow.getParent() != null) {
                ((ViewGroup) gasBannerShow.getParent()).removeView(gasBannerShow);
            }
            frameLayout.addView(gasBannerShow);
            // This replaces the preload's failure listener, so a failed refresh now hides the slot
            // instead of falling back.
            gasBannerShow.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // GONE collapses the slot, unlike the INVISIBLE of the standard banner.
                    tvAd.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // On load only the placeholder is hidden.
                    tvAd.setVisibility(View.GONE);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            });
        }
        // Hidden at the end whatever was found.
        tvAd.setVisibility(View.GONE);
    }

    /**
     * Attaches alView, the most recently loaded AppLovin banner, and reports each paid
     * impression's revenue to Adjust. The banner is not keyed: every placement whose tag is
     * APPLOVIN gets this same view.
     */
    public static void showApplovinBanner(Activity activity, FrameLayout frameLayout, TextView tvAd) {
        showLog("********** show AppLovin Banner ********");
        // Both views are made visible while the banner is found.
        tvAd.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.VISIBLE);
        if (frameLayout.getChildCount() > 0) {
            frameLayout.removeAllViews();
        }
        // alView is null until some AppLovin banner has loaded.
        if (alView != null) {
            if (alView.getParent() != null) {
                ((ViewGroup) alView.getParent()).removeView(alView);
            }
            frameLayout.addView(alView);
            // The revenue listener is set on each show, replacing the previous one.
            alView.setRevenueListener(new MaxAdRevenueListener() {
                @Override
                public void onAdRevenuePaid(MaxAd ad) {
                    showLog("Applovin banner : onAdRevenuePaid");
                    String adRevenuePlacement = ad.getPlacement();
                    String adRevenueNetwork = ad.getNetworkName();
                    String adRevenueUnit = ad.getAdUnitId();
                    // The revenue source string identifies the AppLovin MAX SDK to Adjust.
                    AdjustAdRevenue adRevenue = new AdjustAdRevenue("applovin_max_sdk");
                    // MaxAd.getRevenue is reported in USD.
                    adRevenue.setRevenue(ad.getRevenue(), "USD");
                    adRevenue.setAdRevenueNetwork(adRevenueNetwork);
                    adRevenue.setAdRevenueUnit(adRevenueUnit);
                    adRevenue.setAdRevenuePlacement(adRevenuePlacement);
                    // Each paid impression is sent to Adjust separately.
                    Adjust.trackAdRevenue(adRevenue);
                }
            });
        }
        // Hidden with INVISIBLE, matching the AdMob banner.
        tvAd.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows alInterstitial when it is ready and navigates on hide, on load failure or on display
     * failure. A null or not-ready ad navigates at once. nextIntent, fin and responceCode play the
     * roles of isIntent, isFinish and resultCode elsewhere.
     */
    public static void showApplovinInterstitial(Activity activity,Boolean nextIntent,Boolean fin,int responceCode, Intent intent) {
        showLog("********** show AppLovin Interstitial ********");
        // Any interstitial placement whose tag is APPLOVIN comes here, since all of them share
        // alInterstitial.
        if (alInterstitial != null) {
            // isReady is checked before showing; a not-ready ad is skipped rather than waited for.
            if (alInterstitial.isReady()) {
                showLog("Interstitial Applovin : Show ");
                // showAd is called before the listener is replaced on the next line.
                alInterstitial.showAd();
                // The new listener replaces the preload listener, so the Unity fallback no longer
                // applies to this ad.
                alInterstitial.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(final MaxAd ad) {
                        showLog("Interstitial Applovin : Show onAdLoaded");
                    }

                    @Override
                    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                        showLog("Interstitial Applovin : Show onAdLoadFailed");
                        // A late load failure also navigates.
                        if (nextIntent) {
                            if (responceCode != -1) {
                                activity.startActivityForResult(intent, responceCode);
                            } else {
                                activity.startActivity(intent);
                            }
                            if (fin)
                                activity.finish();
                        } else {
                            activity.finish();
                        }
                        // Interstitial ad failed to load
                    }

                    @Override
                    public void onAdDisplayed(final MaxAd ad) {
                        showLog("Interstitial Applovin : Show onAdDisplayed");
                    }

                    @Override
                    public void onAdClicked(final MaxAd ad) {
                    }

                    @Override
                    public void onAdHidden(final MaxAd ad) {
                        showLog("Interstitial Applovin : Show onAdHidden");
                        // Navigation follows the shared rule on hide.
                        if (nextIntent) {
                            if (responceCode != -1) {
                                activity.startActivityForResult(intent, responceCode);
                            } else {
                                activity.startActivity(intent);
                            }
                            if (fin)
                                activity.finish();
                        } else {
                            activity.finish();
                        }
                    }

                    @Override
                    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                        showLog("Interstitial Applovin : Show onAdDisplayFailed");
                        // A display failure navigates the same way as hide.
                        if (nextIntent) {
                            if (responceCode != -1) {
                                activity.startActivityForResult(intent, responceCode);
                            } else {
                                activity.startActivity(intent);
                            }
                            if (fin)
                                activity.finish();
                        } else {
                            activity.finish();
                        }
                        // Interstitial ad failed to display
                    }
                });
            } else {
                // A not-ready ad skips the show and navigates.
                if (nextIntent) {
                    if (responceCode != -1) {
                        activity.startActivityForResult(intent, responceCode);
                    } else {
                        activity.startActivity(intent);
                    }
                    if (fin)
                        activity.finish();
                } else {
                    activity.finish();
                }
            }
        } else {
            // A null ad navigates immediately.
            showLog("Interstitial Applovin Show Ad Null Object Ads");
            if (nextIntent) {
                if (responceCode != -1) {
                    activity.startActivityForResult(intent, responceCode);
                } else {
                    activity.startActivity(intent);
                }
                if (fin)
                    activity.finish();
            } else {
                activity.finish();
            }
        }
    }

    /**
     * Callback form of showApplovinInterstitial: goToNext on hide, load failure, display failure,
     * not-ready or null.
     */
    public static void showApplovinInterstitialWithCallback(Activity activity, final NextCallback callback) {
        showLog("********** show AppLovin Interstitial ********");
        if (alInterstitial != null) {
            if (alInterstitial.isReady()) {
                showLog("Interstitial Applovin : Show ");
                alInterstitial.showAd();
                alInterstitial.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(final MaxAd ad) {
                    }

                    @Override
                    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                        // Every failure path moves on with goToNext.
                        callback.goToNext();
                    }

                    @Override
                    public void onAdDisplayed(final MaxAd ad) {
                    }

                    @Override
                    public void onAdClicked(final MaxAd ad) {
                    }

                    @Override
                    public void onAdHidden(final MaxAd ad) {
                        showLog("Interstitial Applovin : Show onAdHidden");
                        callback.goToNext();
                    }

                    @Override
                    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                        // Display failure moves on the same way.
                        callback.goToNext();
                        // Interstitial ad failed to display
                    }
                });
            } else {
                // A not-ready ad moves on at once.
                callback.goToNext();
            }
        } else {
            showLog("Interstitial Applovin Ad Null Object Ads");
            // A null ad moves on at once.
            callback.goToNext();
        }
    }

    /**
     * Attaches the AppLovin native view loaded for key. The asn and an keys map to their own
     * maxNativeView fields, and the working slot is cleared after use while the key's field is
     * not.
     */
    public static void showApplovinNative(Activity activity, FrameLayout frameLayout, TextView tvAd, String key) {
        showLog("********** show AppLovin Native ********");
        tvAd.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.VISIBLE);
        // Clearing removes the earlier ad from this container.
        if (frameLayout.getChildCount() > 0) {
            frameLayout.removeAllViews();
            showLog(" Applovin Native Layout Having Parent");
        }
        // Each key is tested with its field, so a null field leaves the working slot null and
        // nothing is attached.
        if (key.equals("asnWelcome") && maxNativeViewWelcome != null) {
            maxNativeViewTemp = maxNativeViewWelcome;
        } else if (key.equals("asnHome") && maxNativeViewHome != null) {
            maxNativeViewTemp = maxNativeViewHome;
        } else if (key.equals("asnExit") && maxNativeViewExit != null) {
            maxNativeViewTemp = maxNativeViewExit;
        } else if (key.equals("asnCommon") && maxNativeViewCommon != null) {
            maxNativeViewTemp = maxNativeViewCommon;
        } else if (key.equals("anMenu") && maxNativeViewMenu != null) {
            maxNativeViewTemp = maxNativeViewMenu;
        } else if (key.equals("anSmall") && maxNativeViewSmall != null) {
            maxNativeViewTemp = maxNativeViewSmall;
        } else if (key.equals("anSmallHome") && maxNativeViewSmallHome != null) {
            maxNativeViewTemp = maxNativeViewSmallHome;
        } else if (key.equals("anSmallScroll") && maxNativeViewSmallScroll != null) {
            maxNativeViewTemp = maxNativeViewSmallScroll;
        } else if (key.equals("anScroll") && maxNativeViewScroll != null) {
            maxNativeViewTemp = maxNativeViewScroll;
        } else if (key.equals("anMedium") && maxNativeViewMedium != null) {
            maxNativeViewTemp = maxNativeViewMedium;
        } else if (key.equals("anBanner") && maxNativeViewBanner != null) {
            maxNativeViewTemp = maxNativeViewBanner;
        } else if (key.equals("anBannerHome") && maxNativeViewBannerHome != null) {
            maxNativeViewTemp = maxNativeViewBannerHome;
        } else if (key.equals("anWelcome") && maxNativeViewNativeWelcome != null) {
            maxNativeViewTemp = maxNativeViewNativeWelcome;
        } else if (key.equals("anExit") && maxNativeViewNativeExit != null) {
            maxNativeViewTemp = maxNativeViewNativeExit;
        } else if (key.equals("anPopup") && maxNativeViewPopup != null) {
            maxNativeViewTemp = maxNativeViewPopup;
        }
        else if (key.equals("asnScroll") && maxNativeViewSqNtvScroll != null) {
            // asnScroll maps to maxNativeViewSqNtvScroll, which is distinct from the anScroll
            // field.
            maxNativeViewTemp = maxNativeViewSqNtvScroll;
        }

        // A null working slot only logs.
        if (maxNativeViewTemp != null) {
            if (maxNativeViewTemp.getParent() != null)
                ((ViewGroup) maxNativeViewTemp.getParent()).removeView(maxNativeViewTemp);
            frameLayout.addView(maxNativeViewTemp);
            // Clearing the working slot stops an old view from being shown for a key whose field
            // is null.
            maxNativeViewTemp = null;
            showLog("Applovin Native Layout Assign ");
        } else {
            showLog(" Applovin Native show null");
        }
        // The placeholder is hidden whatever was found.
        tvAd.setVisibility(View.GONE);
    }

    /**
     * Shows alReward when it is ready and navigates on hide only if onUserRewarded ran. A display
     * failure navigates without a reward, a null ad navigates at once, and a non-null ad that is
     * not ready does nothing.
     */
    public static void showApplovinReward(Activity activity, Boolean nextIntent,Boolean fin ,int responceCode, Intent intent, String key) {
        showLog("********** show AppLovin Reward ********");
            // Any reward key whose tag is APPLOVIN comes here, since all of them share alReward.
            if (alReward != null) {
            // With no else branch, a not-ready ad ends the call with no show and no navigation.
            if (alReward.isReady()) {
                showLog("Reward Applovin : Show ");
                // showAd is called, then the listener is replaced.
                alReward.showAd();
                alReward.setListener(new MaxRewardedAdListener() {
                    @Override
                    public void onAdLoaded(final MaxAd ad) {
                        showLog("Reward Applovin : onAdLoaded");
                    }

                    @Override
                    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                        showLog("Reward Applovin : onAdLoadFailed");
                        // A load failure here starts a Unity reward preload for key with the id
                        // from unity_reward_social.
                        preLoadUnityReward(activity, App.getPrefString("unity_reward_social"), key);
                    }

                    @Override
                    public void onAdDisplayed(final MaxAd ad) {
                        showLog("Reward Applovin : onAdDisplayed");
                    }

                    @Override
                    public void onAdClicked(final MaxAd ad) {
                        showLog("Reward Applovin : onAdClicked");
                    }

                    @Override
                    public void onAdHidden(final MaxAd ad) {
                        showLog("Reward Applovin : Show onAdHidden");
                        // Navigation needs the reward flag; an unrewarded hide does nothing.
                        if (reward_earn) {
                            if (nextIntent) {
                                if (responceCode != -1) {
                                    activity.startActivityForResult(intent, responceCode);
                                } else {
                                    activity.startActivity(intent);
                                }
                                if (fin)
                                    activity.finish();
                            } else {
                                activity.finish();
                            }
                            // Cleared only when it was true; onRewardedVideoStarted also clears it
                            // at the start of each video.
                            reward_earn = false;
                        }
                    }

                    @Override
                    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                        showLog("Reward Applovin : onAdDisplayFailed");
                        // A display failure navigates without checking the reward flag.
                        if (nextIntent) {
                            if (responceCode != -1) {
                                activity.startActivityForResult(intent, responceCode);
                            } else {
                                activity.startActivity(intent);
                            }
                            if (fin)
                                activity.finish();
                        } else {
                            activity.finish();
                        }
                    }

                    @Override
                    public void onRewardedVideoStarted(final MaxAd ad) {
                        showLog("Reward Applovin : onRewardedVideoStarted");
                        // Reset at video start so a reward from an earlier ad does not carry over.
                        reward_earn = false;
                    }

                    @Override
                    public void onRewardedVideoCompleted(final MaxAd ad) {
                        showLog("Reward Applovin : onRewardedVideoCompleted");
                    }

                    @Override
                    public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
                        showLog("Rewarded show onUserRewarded user: " + reward.getAmount() + "----" + reward.getLabel());
                        // This flag is what onAdHidden checks.
                        reward_earn = true;
                    }
                });
            }
        } else {
            // A null ad navigates directly.
            showLog("Reward Applovin Null Else: Show onAdHidden");
            if (nextIntent) {
                if (responceCode != -1) {
                    activity.startActivityForResult(intent, responceCode);
                } else {
                    activity.startActivity(intent);
                }
                if (fin)
                    activity.finish();
            } else {
                activity.finish();
            }
        }
    }

    /**
     * Callback form: goToNext on a rewarded hide, noThanks on an unrewarded one. A display
     * failure, a not-ready ad and a null ad call neither.
     */
    public static void showApplovinRewardWithCallback(Activity activity, final NextOrSkipCallback callback, String key) {
        showLog("********** show AppLovin Reward WithCallback ********");
        if (alReward != null) {
            if (alReward.isReady()) {
                showLog("Reward Applovin : Show ");
                alReward.showAd();
                alReward.setListener(new MaxRewardedAdListener() {
                    @Override
                    public void onAdLoaded(final MaxAd ad) {
                        showLog("Reward Applovin : onAdLoaded");
                    }

                    @Override
                    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                        showLog("Reward Applovin : onAdLoadFailed");
                        // Load failure starts the Unity reward preload, as in showApplovinReward.
                        preLoadUnityReward(activity, App.getPrefString("unity_reward_social"), key);
                    }

                    @Override
                    public void onAdDisplayed(final MaxAd ad) {
                        showLog("Reward Applovin : onAdDisplayed");
                    }

                    @Override
                    public void onAdClicked(final MaxAd ad) {
                        showLog("Reward Applovin : onAdClicked");
                    }

                    @Override
                    public void onAdHidden(final MaxAd ad) {
                        showLog("Reward Applovin : Show onAdHidden");
                        // The flag picks the callback method, then it is cleared.
                        if (reward_earn) {
                            callback.goToNext();
                        } else {
                            callback.noThanks();
                        }
                        reward_earn = false;
                    }

                    @Override
                    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                        // Display failure only logs; the callback gets no call.
                        showLog("Reward Applovin : onAdDisplayFailed");
                    }

                    @Override
                    public void onRewardedVideoStarted(final MaxAd ad) {
                        showLog("Reward Applovin : onRewardedVideoStarted");
                        reward_earn = false;

                    }

                    @Override
                    public void onRewardedVideoCompleted(final MaxAd ad) {
                        showLog("Reward Applovin : onRewardedVideoCompleted");
                    }

                    @Override
                    public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
                        showLog("Rewarded show onUserRewarded user: " + reward.getAmount() + "----" + reward.getLabel());
                        reward_earn = true;
                    }
                });
            }
        } else {
            // A null ad only logs; the callback gets no call.
            showLog("Reward Applovin Null Else: Show onAdHidden");
        }
    }


    /**
     * Attaches alsBanner, the most recent AppLovin MREC, and reports its revenue to Adjust like
     * showApplovinBanner. All square and inline keys that fell back to AppLovin share this one
     * view.
     */
    public static void showApplovinSquareBanner(Activity activity, FrameLayout container_banner, TextView tv_placeHolder) {
        showLog("********** show AppLovin Square_Banner ********");
        tv_placeHolder.setVisibility(View.VISIBLE);
        container_banner.setVisibility(View.VISIBLE);
        if (container_banner.getChildCount() > 0) {
            container_banner.removeAllViews();
        }
        // alsBanner is set when created, so it may be attached before its load has finished.
        if (alsBanner != null) {
            showLog(" Banner Square show not null Applovin");
            if (alsBanner.getParent() != null) {
                ((ViewGroup) alsBanner.getParent()).removeView(alsBanner);
            }
            container_banner.addView(alsBanner);
            // Revenue is reported with the same fields and USD currency as the banner.
            alsBanner.setRevenueListener(new MaxAdRevenueListener() {
                @Override
                public void onAdRevenuePaid(final MaxAd ad) {
                    // Ad revenue paid. Use this callback to track user revenue.
                    AdManager.showLog("Applovin Square" + " : onAdRevenuePaid");

                    // The source string matches the other AppLovin revenue reports.
                    AdjustAdRevenue adRevenue = new AdjustAdRevenue("applovin_max_sdk");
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
        // Hidden with GONE, like the other square slots.
        tv_placeHolder.setVisibility(View.GONE);
    }

    /**
     * Shows the common banner slot in the model's layout. AdConfig.abBnr chooses the format:
     * ADMOB_NATIVE uses the native-banner tag and preload, and ADMOB_BANNER or any other value
     * uses the banner tag. Each branch resets its tag to ADMOB and preloads the next AdMob ad, and
     * offline only the placeholder is hidden.
     */
    public static void showBannerAd(AdModel model) {
        ViewGroup container_banner = model.getLayout();
        TextView tv_placeHolder = model.getTv_placeholder();
        // Offline, the chain is not reset and nothing is preloaded.
        if (isConnected(model.getActivity())) {
            // AdConfig.abBnr is set by preloadAllAdsHome from remote config and must be non-null
            // before this equals call.
            if(AdConfig.abBnr.equals("ADMOB_BANNER")){
                container_banner.setVisibility(View.VISIBLE);
                // Example: after AdMob and AppLovin both failed and Unity loaded, ad_banner_common
                // is UNITY, so showUnityBanner runs and the tag goes back to ADMOB.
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
                    // An unknown tag shows nothing and just hides the placeholder.
                    tv_placeHolder.setVisibility(View.GONE);
                }
                // The reset happens whatever was shown, so a fallback network is used for one show
                // only.
                ad_banner_common = "ADMOB";
                // The preload starts from AdMob with the banner key for the abCommon slot.
                preLoadAdmobBanner(model.getActivity(), App.getPrefString("banner"), "abCommon");
            }else if(AdConfig.abBnr.equals("ADMOB_NATIVE")){
                // The native path does not make the container visible itself; showAdmobNative,
                // showApplovinNative and showInMobiNative do that.
                if (ad_native_banner.equals("ADMOB")) {
                    showAdmobNative(model.getActivity(), (FrameLayout) container_banner, tv_placeHolder,"anBanner");
                } else if (ad_native_banner.equals("APPLOVIN")) {
                    showApplovinNative(model.getActivity(), (FrameLayout) container_banner, tv_placeHolder,"anBanner");
                } else if (ad_native_banner.equals("INMOBI")) {
                    showInMobiNative(model.getActivity(), (FrameLayout) container_banner, tv_placeHolder,"anBanner");
                } else {
                    tv_placeHolder.setVisibility(View.GONE);
                }
                // The native-banner tag is reset and reloaded independently of the banner tag.
                ad_native_banner = "ADMOB";
                preLoadAdmobNative(model.getActivity(), App.getPrefString("native_banner"), "anBanner");
            }else{
                // The default branch repeats the ADMOB_BANNER path exactly.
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
            // Offline, the container's visibility is left unchanged.
            tv_placeHolder.setVisibility(View.GONE);
        }
    }

    /**
     * Home-banner counterpart of showBannerAd, driven by AdConfig.abBnrHome, ad_banner_home and
     * ad_native_banner_home. Its banner branches have no final else, so an unknown tag leaves the
     * placeholder as it was.
     */
    public static void showBannerHomeAd(AdModel model) {
        ViewGroup container_banner = model.getLayout();
        TextView tv_placeHolder = model.getTv_placeholder();
        if (isConnected(model.getActivity())) {
            // abBnrHome is set by preloadAllAdsLogin.
            if(AdConfig.abBnrHome.equals("ADMOB_BANNER")){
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
                // The reset and AdMob preload use the banner_home key.
                ad_banner_home = "ADMOB";
                preLoadAdmobBanner(model.getActivity(), App.getPrefString("banner_home"), "abHome");
            }else if(AdConfig.abBnrHome.equals("ADMOB_NATIVE")){
                // The native path uses the anBannerHome key throughout.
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
                // The default repeats the ADMOB_BANNER path.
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
            // Offline, only the placeholder is hidden.
            tv_placeHolder.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches imbBannerCommon, the last InMobi banner that loaded, for any standard banner key,
     * with a listener that hides the slot when a load fails.
     */
    public static void showInMobiBannerAds(Activity activity, final FrameLayout container_banner, final TextView tv_placeHolder) {
        showLog("********** show InMobi Bannenr ********");
        tv_placeHolder.setVisibility(View.VISIBLE);
        container_banner.setVisibility(View.VISIBLE);
        if (container_banner.getChildCount() > 0)
            container_banner.removeAllViews();

        // With imbBannerCommon null, nothing is attached and only the placeholder is hidden.
        if (imbBannerCommon != null) {
            if (imbBannerCommon.getParent() != null) {
                ((ViewGroup) imbBannerCommon.getParent()).removeView(imbBannerCommon);
            }

            showLog("showInMobiBannerAds---imbBannerCommon != null");
            // The listener is replaced before the banner is added, so callbacks from a refresh
            // reach it.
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
                    // A fetch failure hides only the placeholder; a load failure below hides the
                    // container too.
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
                    // INVISIBLE keeps the banner's space, as in showAdmobBanner.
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
                    // Only this overload of onAdLoadSucceeded hides the placeholder.
                    tv_placeHolder.setVisibility(View.INVISIBLE);
                }
            });
            // Added last, after the listener is set.
            container_banner.addView(imbBannerCommon);
        }

        // Hidden at the end whatever was found.
        tv_placeHolder.setVisibility(View.INVISIBLE);

    }

    /**
     * Shows imInterstitial when isReady is true and navigates on dismiss; not ready or null
     * navigates at once. A display failure only logs.
     */
    public static void showInMobiInterstitial(Activity activity,
                                              Boolean isIntent,
                                              Boolean isFinish,
                                              int requestCode,
                                              Intent intent) {
        showLog("********** show InMobi Interstitial ********");

        // Any standard interstitial placement whose tag is INMOBI comes here.
        if (imInterstitial != null) {
            showLog("showInMobiInterstitial---iInterstitial Not NULL");
            // This listener replaces the logging-only listener set at preload time.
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

                    // Navigation follows the shared rule on dismiss.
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
                    // A display failure does not navigate.
                    showLog("InMobiInterstitial--onAdDisplayFailed");

                }

                @Override
                public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {
                    super.onAdDisplayed(inMobiInterstitial);
                    showLog("InMobiInterstitial--onAdDisplayed------");
                }
            });

            // isReady guards show; a not-ready ad is skipped, not waited for.
            if (imInterstitial.isReady()) {
                imInterstitial.show();
            } else {
                // A not-ready ad navigates at once.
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
            // A null ad navigates at once.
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
     * Extra-placement copy of showInMobiInterstitial using imInterstitialExtra.
     */
    public static void showInMobiInterstitialExtra(Activity activity,
                                              Boolean isIntent,
                                              Boolean isFinish,
                                              int requestCode,
                                              Intent intent) {
        showLog("********** show InMobi Interstitial Extra ********");

        // Only preLoadInMobiInterstitialExtra fills imInterstitialExtra.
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

            // Same readiness rule as the standard placement.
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
     * Callback form of showInMobiInterstitial: goToNext on dismiss, or at once when the ad is null
     * or not ready. A display failure calls nothing.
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
                    // Dismiss moves on through the callback.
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
                // A not-ready ad moves on.
                callback.goToNext();
            }
        } else {
            showLog("showInMobiInterstitial---iInterstitial ----- NULL");
            // A null ad moves on.
            callback.goToNext();
        }
    }

    /**
     * Fills the container from imNativeCommon for any key and picks the layout by position: small
     * for the menu, small, scroll and medium keys, native banner for the two banner keys, and full
     * otherwise. If the ad is missing or not ready, the slot stays empty and only the placeholder
     * is hidden.
     */
    public static void showInMobiNative(Activity activity, FrameLayout container_banner, TextView tv_placeHolder,String position) {
        showLog("********** show InMobiNative ********");
        tv_placeHolder.setVisibility(View.VISIBLE);
        container_banner.setVisibility(View.VISIBLE);
        if (container_banner.getChildCount() > 0) {
            container_banner.removeAllViews();
        }

        // imNativeCommon is not cleared after use, so the same InMobi ad may be shown again in
        // another slot.
        if (imNativeCommon != null) {
            // A not-ready ad only logs.
            if (imNativeCommon.isReady()) {
                // Each small position inflates native_adview_small and uses
                // populateInMobiNativeAdViewSmall, which hides the media frame.
                if(position.equals("anMenu")){
                    View adContainer1 = activity.getLayoutInflater().inflate(R.layout.native_adview_small,null);
                    populateInMobiNativeAdViewSmall(activity, adContainer1, container_banner, imNativeCommon);
                    showLog("Native menu Layout Assign ");
                }else if(position.equals("anSmall")){
                    View adContainer1 = activity.getLayoutInflater().inflate(R.layout.native_adview_small,null);
                    populateInMobiNativeAdViewSmall(activity, adContainer1, container_banner, imNativeCommon);
                    showLog("Native small Layout Assign ");
                }else if(position.equals("anSmallHome")){
                    View adContainer1 = activity.getLayoutInflater().inflate(R.layout.native_adview_small,null);
                    populateInMobiNativeAdViewSmall(activity, adContainer1, container_banner, imNativeCommon);
                    showLog("Native small Layout Assign ");
                }else if(position.equals("anSmallScroll")){
                    View adContainer1 = activity.getLayoutInflater().inflate(R.layout.native_adview_small,null);
                    populateInMobiNativeAdViewSmall(activity, adContainer1, container_banner, imNativeCommon);
                    showLog("Native small Layout Assign ");
                }else if(position.equals("anScroll")){
                    View adContainer1 = activity.getLayoutInflater().inflate(R.layout.native_adview_small,null);
                    populateInMobiNativeAdViewSmall(activity, adContainer1, container_banner, imNativeCommon);
                    showLog("Native small Layout Assign ");
                }
                else if(position.equals("anMedium")){
                    // anMedium takes the small layout too.
                    View adContainer1 = activity.getLayoutInflater().inflate(R.layout.native_adview_small,null);
                    populateInMobiNativeAdViewSmall(activity, adContainer1, container_banner, imNativeCommon);
                    showLog("Native Medium Layout Assign ");
                }else if(position.equals("anBanner")){
                    // The banner positions use native_adview_banner and the banner populate
                    // method, which builds the media at a quarter of the screen width.
                    View adContainer1 = activity.getLayoutInflater().inflate(R.layout.native_adview_banner,null);
                    populateInMobiNativeAdViewNativeBanner(activity, adContainer1, container_banner, imNativeCommon);
                    showLog("Native Medium Layout Assign ");
                }else if(position.equals("anBannerHome")){
                    View adContainer1 = activity.getLayoutInflater().inflate(R.layout.native_adview_banner,null);
                    populateInMobiNativeAdViewNativeBanner(activity, adContainer1, container_banner, imNativeCommon);
                    showLog("Native Medium Layout Assign ");
                }
                else{
                    // The asn keys and any other position use the full layout.
                    View adContainer1 = activity.getLayoutInflater().inflate(R.layout.native_adview,null);
                    populateInMobiNativeAdView(activity, adContainer1, container_banner, imNativeCommon);

                    showLog("Native Layout Assign ");
                }
            } else {
                // No fallback runs when the ad is not ready.
                showLog("===imNative==isReady-FALSE");
            }
        } else {
            showLog("===imNative=NULL");
        }

        // The placeholder is hidden whatever happened.
        tv_placeHolder.setVisibility(View.GONE);
    }


    //=========================== Show Interstitial =================================
    public static void showInterstitialWelcomeAd(Activity activity, Boolean isIntent, Boolean isFinish, int requestCode, Intent intent) {

        // Dispatcher for the welcome interstitial. Online, it calls the show method for the
        // network named by ad_inter_welcome, resets the tag and preloads the next AdMob welcome
        // ad; offline, it navigates directly. AppHelper.dismissLoadingDialog runs at the end on
        // both paths.
        showLog("====showInterstitialWelcomeAd====ad_inter_welcome-->"+ad_inter_welcome);
        // Offline skips both the show and the preload, so the tag keeps its current value.
        if (isConnected(activity)) {

            // Example: ad_inter_welcome "ADCOLONY" calls showAdColonyInterstitial, which shows
            // acInter, the interstitial shared by every placement.
            if (ad_inter_welcome.equals("ADMOB")){
                showAdmobInterstitial(activity,isIntent,isFinish, requestCode,intent,"aiWelcome");
            }else if (ad_inter_welcome.equals("APPLOVIN")){
                showApplovinInterstitial(activity,isIntent,isFinish, requestCode,intent);
            }else if (ad_inter_welcome.equals("UNITY")){
                // Unity is shown by placement id read straight from the key unity_interstitial;
                // there is no Unity slot field.
                showUnityInterstitial(activity,App.getPrefString("unity_interstitial"),isIntent,isFinish, requestCode,intent);
            }else if (ad_inter_welcome.equals("ADCOLONY")){
                showAdColonyInterstitial(activity,isIntent,isFinish, requestCode,intent);
            }else if (ad_inter_welcome.equals("INMOBI")){
                showInMobiInterstitial(activity,isIntent,isFinish,requestCode,intent);
            }

            // An unknown tag matches no branch, so nothing is shown and no navigation happens, yet
            // the tag is still reset here.
            ad_inter_welcome = "ADMOB"; //Default ADMOB

            //preLoadAdmob Interstitial
            preLoadAdmobInterstitial(activity,App.getPrefString("interstitial_welcome"),"aiWelcome");
        } else {
            // The offline navigation uses the same rule as the network callbacks.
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
        // Runs after dispatch on both the online and offline paths.
        AppHelper.dismissLoadingDialog();
    }

    /**
     * Same dispatch for the login placement, using ad_inter_login and the unit key
     * interstitial_login.
     */
    public static void showInterstitialLoginAd(Activity activity, Boolean isIntent, Boolean isFinish, int requestCode, Intent intent){
        showLog("====showInterstitialLoginAd==== ====ad_inter_login-->"+ad_inter_login);
        if (isConnected(activity)) {

            if (ad_inter_login.equals("ADMOB")){
                showAdmobInterstitial(activity,isIntent,isFinish, requestCode,intent,"aiLogin");
            }else if (ad_inter_login.equals("APPLOVIN")){
                showApplovinInterstitial(activity,isIntent,isFinish, requestCode,intent);
            }else if (ad_inter_login.equals("UNITY")){
                showUnityInterstitial(activity,App.getPrefString("unity_interstitial"),isIntent,isFinish, requestCode,intent);
            }else if (ad_inter_login.equals("ADCOLONY")){
                showAdColonyInterstitial(activity,isIntent,isFinish, requestCode,intent);
            }else if (ad_inter_login.equals("INMOBI")){
                showInMobiInterstitial(activity,isIntent,isFinish,requestCode,intent);
            }

            // Reset before the AdMob login preload, as in the welcome dispatcher.
            ad_inter_login = "ADMOB";

            //preLoadAdmob Interstitial
            preLoadAdmobInterstitial(activity,App.getPrefString("interstitial_login"),"aiLogin");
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
        AppHelper.dismissLoadingDialog();
    }

    /**
     * Same dispatch for the exit placement, using ad_inter_exit and the unit key
     * interstitial_exit.
     */
    public static void showInterstitialExitAd(Activity activity, Boolean isIntent, Boolean isFinish, int requestCode, Intent intent){
        showLog("====showInterstitialLoginAd==== ====ad_inter_exit-->"+ad_inter_exit);
        if (isConnected(activity)) {

            if (ad_inter_exit.equals("ADMOB")){
                showAdmobInterstitial(activity,isIntent,isFinish, requestCode,intent,"aiExit");
            }else if (ad_inter_exit.equals("APPLOVIN")){
                showApplovinInterstitial(activity,isIntent,isFinish, requestCode,intent);
            }else if (ad_inter_exit.equals("UNITY")){
                showUnityInterstitial(activity,App.getPrefString("unity_interstitial"),isIntent,isFinish, requestCode,intent);
            }else if (ad_inter_exit.equals("ADCOLONY")){
                showAdColonyInterstitial(activity,isIntent,isFinish, requestCode,intent);
            }else if (ad_inter_exit.equals("INMOBI")){
                showInMobiInterstitial(activity,isIntent,isFinish,requestCode,intent);
            }

            // The exit tag goes back to ADMOB after each show.
            ad_inter_exit = "ADMOB";

            //preLoadAdmob Interstitial
            preLoadAdmobInterstitial(activity,App.getPrefString("interstitial_exit"),"aiExit");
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
        AppHelper.dismissLoadingDialog();
    }

    /**
     * Callback form of the exit dispatcher; offline, it calls goToNext instead of navigating.
     */
    public static void showInterstitialExitAdWithCallback(Activity activity, NextCallback callback){
        showLog("====showInterstitialExitAdWCallback==== ad_inter_exit -->"+ad_inter_exit);
        if (isConnected(activity)) {

            if (ad_inter_exit.equals("ADMOB")){
                showAdmobInterstitialWithCallback(activity,callback,"aiExit");
            }else if (ad_inter_exit.equals("APPLOVIN")){
                showApplovinInterstitialWithCallback(activity,callback);
            }else if (ad_inter_exit.equals("UNITY")){
                showUnityInterstitialWithCallback(activity,App.getPrefString("unity_interstitial"),callback);
            }else if (ad_inter_exit.equals("ADCOLONY")){
                showAdColonyInterstitialWithCallback(activity,callback);
            }else if (ad_inter_exit.equals("INMOBI")){
                showInMobiInterstitialWithCallback(activity,callback);
            }

            // Reset and preload follow the show call, as in the Intent form.
            ad_inter_exit = "ADMOB";

            //preLoadAdmob Interstitial
            preLoadAdmobInterstitial(activity,App.getPrefString("interstitial_exit"),"aiExit");
        } else {
            // Offline, the caller moves on at once.
            callback.goToNext();
        }
        AppHelper.dismissLoadingDialog();
    }

    /**
     * Same dispatch for the common placement, using ad_inter_common and the unit key interstitial.
     */
    public static void showInterstitialCommonAd(Activity activity, Boolean isIntent, Boolean isFinish, int requestCode, Intent intent){
        showLog("====showInterstitialCommonAd==== ad_inter_common -->"+ad_inter_common);
        if (isConnected(activity)) {

            if (ad_inter_common.equals("ADMOB")){
                showAdmobInterstitial(activity,isIntent,isFinish, requestCode,intent,"aiCommon");
            }else if (ad_inter_common.equals("APPLOVIN")){
                showApplovinInterstitial(activity,isIntent,isFinish, requestCode,intent);
            }else if (ad_inter_common.equals("UNITY")){
                showUnityInterstitial(activity,App.getPrefString("unity_interstitial"),isIntent,isFinish, requestCode,intent);
            }else if (ad_inter_common.equals("ADCOLONY")){
                showAdColonyInterstitial(activity,isIntent,isFinish, requestCode,intent);
            }else if (ad_inter_common.equals("INMOBI")){
                showInMobiInterstitial(activity,isIntent,isFinish,requestCode,intent);
            }

            // Reset before the AdMob common preload.
            ad_inter_common = "ADMOB";

            //preLoadAdmob Interstitial
            preLoadAdmobInterstitial(activity,App.getPrefString("interstitial"),"aiCommon");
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
        AppHelper.dismissLoadingDialog();
    }

    /**
     * Callback form of the common dispatcher.
     */
    public static void showInterstitialCommonAdWithCallback(Activity activity, NextCallback callback){
        showLog("====showInterstitialCommonAdWCallback==== ad_inter_common -->"+ad_inter_common);
        if (isConnected(activity)) {

            if (ad_inter_common.equals("ADMOB")){
                showAdmobInterstitialWithCallback(activity,callback,"aiCommon");
            }else if (ad_inter_common.equals("APPLOVIN")){
                showApplovinInterstitialWithCallback(activity,callback);
            }else if (ad_inter_common.equals("UNITY")){
                showUnityInterstitialWithCallback(activity,App.getPrefString("unity_interstitial"),callback);
            }else if (ad_inter_common.equals("ADCOLONY")){
                showAdColonyInterstitialWithCallback(activity,callback);
            }else if (ad_inter_common.equals("INMOBI")){
                showInMobiInterstitialWithCallback(activity,callback);
            }

            ad_inter_common = "ADMOB";

            //preLoadAdmob Interstitial
            preLoadAdmobInterstitial(activity,App.getPrefString("interstitial"),"aiCommon");
        } else {
            callback.goToNext();
        }
        AppHelper.dismissLoadingDialog();
    }

    /**
     * The plus placement has no tag. It always goes through showAdmobInterstitial with aiPlus, and
     * its preload has no fallback network.
     */
    public static void showInterstitialPlusAd(Activity activity, Boolean isIntent, Boolean isFinish, int requestCode, Intent intent){
        showLog("====showInterstitialCommonAd==== ad_inter_plus -->"+ad_inter_common);
        if (isConnected(activity)) {
            // With gaiPlus null, showAdmobInterstitial may use whatever gaInterstitial holds from
            // an earlier call.
            showAdmobInterstitial(activity,isIntent,isFinish, requestCode,intent,"aiPlus");

            //preLoadAdmob Interstitial
            preLoadAdmobInterstitial(activity,App.getPrefString("interstitial_plus"),"aiPlus");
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
        AppHelper.dismissLoadingDialog();
    }

    /**
     * Callback form of the plus dispatcher.
     */
    public static void showInterstitialPlusAdWithCallback(Activity activity, NextCallback callback){
        showLog("====showInterstitialPlusAdWCallback====  -->Interstitial_plus");
        if (isConnected(activity)) {
            // As in the Intent form, only AdMob is tried.
            showAdmobInterstitialWithCallback(activity,callback,"aiPlus");

            //preLoadAdmob Interstitial
            preLoadAdmobInterstitial(activity,App.getPrefString("interstitial_plus"),"aiPlus");
        } else {
            callback.goToNext();
        }
        AppHelper.dismissLoadingDialog();
    }

    /**
     * Dispatcher for the extra placement. It shows by ad_inter_extra, resets the tag to UNITY and
     * restarts the chain at preLoadUnityInterstitialExtra, whose fallbacks are AdColony and then
     * InMobi.
     */
    public static void	showInterstitialExtra(Activity activity, Boolean isIntent, Boolean isFinish, int requestCode, Intent intent){
        showLog("====showInterstitialLoginAd==== ====ad_inter_exit-->"+ad_inter_exit);
        if (isConnected(activity)) {

            // The Unity branch shows the placement from the key unity_interstitial, the same id
            // the extra preload loads.
            if (ad_inter_extra.equals("UNITY")){
                showUnityInterstitial(activity,App.getPrefString("unity_interstitial"),isIntent,isFinish, requestCode,intent);
            }else if (ad_inter_extra.equals("ADCOLONY")){
                showAdColonyInterstitialExtra(activity,isIntent,isFinish, requestCode,intent);
            }else if (ad_inter_extra.equals("INMOBI")){
                showInMobiInterstitialExtra(activity,isIntent,isFinish,requestCode,intent);
            }

            // The reset value UNITY matches the start of this chain.
            ad_inter_extra = "UNITY";

            //preLoad Unity Interstitial
            preLoadUnityInterstitialExtra(activity,App.getPrefString("unity_interstitial"));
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
        AppHelper.dismissLoadingDialog();
    }

    //------------------------- INMOBI  ----------------------------------
    public static void showInMobiReward(Activity activity, Boolean isIntent, Boolean isFinish,
                                    int requestCode, Intent intent, String gaiaKey){
        // Shows imReward if it is ready. On dismiss, it starts intent only when onRewardsUnlocked
        // ran first. If imReward is null or not ready, nothing is shown and no navigation happens.
        showLog("showInMobiInterstitial");
        // Any reward key whose tag is INMOBI comes here, since all of them share imReward.
        if (imReward!=null) {

            // This replaces the logging-only listener from preLoadInMobiReward.
            imReward.setListener(new InterstitialAdEventListener() {
                @Override
                public void onAdFetchFailed(InMobiInterstitial mInterstitialAd,
                                            InMobiAdRequestStatus status) {

                    showLog("onAdFetchFailed: Reward");
                    super.onAdFetchFailed(mInterstitialAd, status);

                }

                @Override
                public void onAdDisplayed(InMobiInterstitial mInterstitialAd,
                                          AdMetaInfo info) {
                    showLog("onAdDisplayed: Reward");

                    super.onAdDisplayed(mInterstitialAd, info);

                }

                @Override
                public void onAdDisplayFailed(InMobiInterstitial mInterstitialAd) {
                    showLog("onAdDisplayFailed: Reward");

                    super.onAdDisplayFailed(mInterstitialAd);

                }

                @Override
                public void onAdDismissed(InMobiInterstitial mInterstitialAd) {
                    showLog("onAdDismissed: Reward");
                    // Navigation here ignores isIntent and isFinish; only requestCode picks
                    // startActivity or startActivityForResult.
                    super.onAdDismissed(mInterstitialAd);
                    // Only move on when the reward was unlocked
                    if (reward_earn) {
                        if (requestCode != -1) {
                            activity.startActivityForResult(intent, requestCode);
                        } else {
                            activity.startActivity(intent);
                        }
                    }
                    // Cleared after each dismiss so the next ad starts unrewarded.
                    reward_earn = false;

                }

                @Override
                public void onRewardsUnlocked(InMobiInterstitial mInterstitialAd,
                                              Map<Object, Object> rewards) {
                    showLog("onRewardsUnlocked: Reward");
                    super.onRewardsUnlocked(mInterstitialAd, rewards);
                    // Each unlocked reward entry is logged by key and value.
                    for (Object key : rewards.keySet()) {
                        showLog("Unlocked " + rewards.get(key) + " " + key);
                    }
                    // The flag is set whatever the map holds, even when it is empty.
                    reward_earn = true;
                }
            });
            // A not-ready ad is skipped with no navigation.
            if (imReward.isReady()) {
                imReward.show();
            }
        }
    }

    /**
     * Callback form: goToNext after a rewarded dismiss, noThanks otherwise. A null or not-ready ad
     * calls neither.
     */
    public static void showInMobiRewardWithCallback(Activity activity, NextOrSkipCallback nextOrSkipCallback, String gaiaKey){
        showLog("showInMobiInterstitial");
        if (imReward!=null) {

            imReward.setListener(new InterstitialAdEventListener() {
                @Override
                public void onAdFetchFailed(InMobiInterstitial mInterstitialAd,
                                            InMobiAdRequestStatus status) {

                    showLog("onAdFetchFailed: Reward");
                    super.onAdFetchFailed(mInterstitialAd, status);

                }

                @Override
                public void onAdDisplayed(InMobiInterstitial mInterstitialAd,
                                          AdMetaInfo info) {
                    showLog("onAdDisplayed: Reward");

                    super.onAdDisplayed(mInterstitialAd, info);

                }

                @Override
                public void onAdDisplayFailed(InMobiInterstitial mInterstitialAd) {
                    showLog("onAdDisplayFailed: Reward");

                    super.onAdDisplayFailed(mInterstitialAd);

                }

                @Override
                public void onAdDismissed(InMobiInterstitial mInterstitialAd) {
                    showLog("onAdDismissed: Reward");
                    super.onAdDismissed(mInterstitialAd);
                    // The flag picks the callback method, then it is cleared.
                    if (reward_earn) {
                        nextOrSkipCallback.goToNext();
                    } else {
                        nextOrSkipCallback.noThanks();
                    }
                    reward_earn = false;

                }

                @Override
                public void onRewardsUnlocked(InMobiInterstitial mInterstitialAd,
                                              Map<Object, Object> rewards) {
                    showLog("onRewardsUnlocked: Reward");
                    super.onRewardsUnlocked(mInterstitialAd, rewards);
                    for (Object key : rewards.keySet()) {
                        showLog("Unlocked " + rewards.get(key) + " " + key);
                    }
                    reward_earn = true;
                }
            });
            // Readiness guards show as in the Intent form.
            if (imReward.isReady()) {
                imReward.show();
            }
        }
    }

    /**
     * Attaches imsBannerCommon, the last InMobi 320x250 that loaded, for any square or inline key,
     * and hides the slot with GONE when a load fails.
     */
    public static void showInMobiSquareBannerAds (Activity activity, FrameLayout gaiaBannerLayout, TextView gaiaShowAdLabel){
        showLog("********** preLoad InMobi Squre_Banner ********");
        gaiaShowAdLabel.setVisibility(View.VISIBLE);
        gaiaBannerLayout.setVisibility(View.VISIBLE);
        if (gaiaBannerLayout.getChildCount() > 0) {
            gaiaBannerLayout.removeAllViews();
        }
       // With imsBannerCommon null, only the placeholder is hidden.
       if (imsBannerCommon!=null){
           if (imsBannerCommon.getParent() != null) {
               ((ViewGroup) imsBannerCommon.getParent()).removeView(imsBannerCommon);
           }
           gaiaBannerLayout.addView(imsBannerCommon);
           // The listener is replaced after the view is added, unlike the standard InMobi banner.
           imsBannerCommon.setListener(new BannerAdEventListener() {
               @Override
               public void onAdLoadSucceeded(InMobiBanner banner, AdMetaInfo info) {
                   showLog("---showInMobiSquareBannerAds--onAdLoadSucceeded-");
                   super.onAdLoadSucceeded(banner, info);
               }

               @Override
               public void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus requestStatus) {
                   showLog("---showInMobiSquareBannerAds--onAdLoadFailed-"+requestStatus.getMessage()+" : "+requestStatus.getStatusCode());
                   super.onAdLoadFailed(banner, requestStatus);
                   // GONE collapses the slot, matching the other square shows.
                   gaiaShowAdLabel.setVisibility(View.GONE);
                   gaiaBannerLayout.setVisibility(View.GONE);
               }

               @Override
               public void onAdFetchSuccessful(InMobiBanner banner, AdMetaInfo info) {
                   showLog("---showInMobiSquareBannerAds--onAdFetchSuccessful-");
                   super.onAdFetchSuccessful(banner, info);
               }

               @Override
               public void onAdFetchFailed(InMobiBanner banner, InMobiAdRequestStatus status) {
                   showLog("---showInMobiSquareBannerAds--onAdFetchFailed-");
                   super.onAdFetchFailed(banner, status);
               }

               @Override
               public void onAdDisplayed(InMobiBanner banner) {
                   showLog("---showInMobiSquareBannerAds--onAdDisplayed-");
                   super.onAdDisplayed(banner);
               }

           });
       }
       // Hidden at the end whatever was found.
       gaiaShowAdLabel.setVisibility(View.GONE);

    }

    //------------------------------ NATIVE  ----------------------------------

    public static void showNativeMenuAd (AdModel adLayoutModel) {

        // Menu native dispatcher. Online, it shows from the network named by ad_native_menu,
        // resets the tag and preloads the AdMob native_menu unit; offline, it only hides the
        // placeholder.
        ViewGroup gaiaNativeLayout= adLayoutModel.getLayout();
        TextView gaiaShowAdLabel = adLayoutModel.getTv_placeholder();
        // Offline leaves the tag and every slot untouched.
        if (isConnected(adLayoutModel.getActivity())) {
            gaiaNativeLayout.setVisibility(View.VISIBLE);
            // Example: ad_native_menu "INMOBI" shows imNativeCommon in the small layout.
            if (ad_native_menu.equals("ADMOB")){
                showAdmobNative(adLayoutModel.getActivity(), (FrameLayout) gaiaNativeLayout,gaiaShowAdLabel,"anMenu");
            }else if (ad_native_menu.equals("APPLOVIN")){
                showApplovinNative(adLayoutModel.getActivity(), (FrameLayout) gaiaNativeLayout,gaiaShowAdLabel,"anMenu");
                // This extra AppLovin preload refills maxNativeViewMenu; the tag it sets to
                // APPLOVIN is overwritten by the reset two statements later.
                preLoadApplovinNative(adLayoutModel.getActivity(),App.getPrefString("applovin_native"),"anMenu");
            }else if (ad_native_menu.equals("INMOBI")){
                showInMobiNative(adLayoutModel.getActivity(), (FrameLayout) gaiaNativeLayout,gaiaShowAdLabel,"anMenu");
            }else {
                // An unknown tag shows nothing and hides the placeholder.
                gaiaShowAdLabel.setVisibility(View.GONE);
            }

            // The tag is reset before the AdMob preload starts the chain again.
            ad_native_menu = "ADMOB";

            //preLoadAdmob Native
            preLoadAdmobNative(adLayoutModel.getActivity(),App.getPrefString("native_menu"),"anMenu");
        }  else {
            // Offline, only the placeholder is hidden.
            gaiaShowAdLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Exit native dispatcher, the same as showNativeMenuAd with ad_native_exit and the unit key
     * native_exit.
     */
    public static void showNativeExitAd (AdModel adLayoutModel) {

        ViewGroup gaiaNativeLayout= adLayoutModel.getLayout();
        TextView gaiaShowAdLabel = adLayoutModel.getTv_placeholder();
        if (isConnected(adLayoutModel.getActivity())) {
            gaiaNativeLayout.setVisibility(View.VISIBLE);
            if (ad_native_exit.equals("ADMOB")){
                showAdmobNative(adLayoutModel.getActivity(), (FrameLayout) gaiaNativeLayout,gaiaShowAdLabel,"anExit");
            }else if (ad_native_exit.equals("APPLOVIN")){
                showApplovinNative(adLayoutModel.getActivity(), (FrameLayout) gaiaNativeLayout,gaiaShowAdLabel,"anExit");
                // As in the menu dispatcher, this AppLovin preload's tag change is overwritten by
                // the reset below.
                preLoadApplovinNative(adLayoutModel.getActivity(),App.getPrefString("applovin_native"),"anExit");
            }else if (ad_native_exit.equals("INMOBI")){
                showInMobiNative(adLayoutModel.getActivity(), (FrameLayout) gaiaNativeLayout,gaiaShowAdLabel,"anExit");
            }else {
                gaiaShowAdLabel.setVisibility(View.GONE);
            }

            // The tag is reset before the AdMob native_exit preload.
            ad_native_exit = "ADMOB";

            //preLoadAdmob Native
            preLoadAdmobNative(adLayoutModel.getActivity(),App.getPrefString("native_exit"),"anExit");
        }  else {
            gaiaShowAdLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches the inline adaptive AdMob banner for the aia key and hides the slot with GONE when
     * a load fails. gaiaBannerShow keeps its last value when the key's field is null.
     */
    public static void showInlineAdaptiveBanner (Activity activity, FrameLayout gaiaBannerLayout,
                                   TextView gaiaShowAdLabel, String layoutIdentifier){

        showLog("********** show Admob InLine_Banner  ********");
        gaiaShowAdLabel.setVisibility(View.VISIBLE);
        gaiaBannerLayout.setVisibility(View.VISIBLE);
        if (gaiaBannerLayout.getChildCount() > 0) {
            gaiaBannerLayout.removeAllViews();
        }

        // aiaBannerHome, aiaBannerScroll and aiaBanner map to their own fields.
        if (layoutIdentifier.equals("aiaBannerHome") &&
                gaiaBannerHome!=null){
            gaiaBannerShow = gaiaBannerHome;
        }else if (layoutIdentifier.equals("aiaBannerScroll") &&
                gaiaBannerScroll!=null){
            gaiaBannerShow = gaiaBannerScroll;
        }else if (layoutIdentifier.equals("aiaBanner") &&
                gaiaBannerCommon!=null){
            gaiaBannerShow = gaiaBannerCommon;
        }

        // A null view only logs.
        if (gaiaBannerShow!=null){

            if (gaiaBannerShow.getParent() != null) {
                ((ViewGroup) gaiaBannerShow.getParent()).removeView(gaiaBannerShow);
            }
            gaiaBannerLayout.addView(gaiaBannerShow);
            // This replaces the preload's failure listener, so a failed refresh hides the slot
            // instead of falling back.
            gaiaBannerShow.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError i) {
                    super.onAdFailedToLoad(i);
                    // GONE collapses the slot.
                    gaiaShowAdLabel.setVisibility(View.GONE);
                    gaiaBannerLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    gaiaShowAdLabel.setVisibility(View.GONE);

                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            });
        }   else {
            showLog("======== gaiaBanner == null==========");
        }
        // Hidden at the end whatever was found.
        gaiaShowAdLabel.setVisibility(View.GONE);
    }


 /**
  * Welcome native dispatcher, the same as showNativeMenuAd but for anWelcome, with the AdMob
  * preload reading the key native_welcome_scroll.
  */
 public static void showNativeWelcomeAd(AdModel adModel) {
  ViewGroup layout = adModel.getLayout();
  TextView tvPlaceholder = adModel.getTv_placeholder();
  if (isConnected(adModel.getActivity())) {
   layout.setVisibility(View.VISIBLE);
   if (ad_native_welcome.equals("ADMOB")) {
    showAdmobNative(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder, "anWelcome");
   } else if (ad_native_welcome.equals("APPLOVIN")) {
    showApplovinNative(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder, "anWelcome");
    // The extra AppLovin preload's tag change is overwritten by the reset below.
    preLoadApplovinNative(adModel.getActivity(), App.getPrefString("applovin_native"), "anWelcome");
   }else if(ad_native_welcome.equals("INMOBI")){
    showInMobiNative(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder, "anWelcome");
   } else {
    tvPlaceholder.setVisibility(View.GONE);
   }

   ad_native_welcome = "ADMOB";
   // The AdMob preload uses native_welcome_scroll, the same key preloadAllAdsSplash uses for
   // anWelcome.
   preLoadAdmobNative(adModel.getActivity(), App.getPrefString("native_welcome_scroll"), "anWelcome");
  } else {
   tvPlaceholder.setVisibility(View.GONE);
  }
 }

 /**
  * Scroll native dispatcher for anScroll, preloading from the key native_scroll.
  */
 public static void showNativeScrollAd(AdModel adModel) {
  ViewGroup layout = adModel.getLayout();
  TextView tvPlaceholder = adModel.getTv_placeholder();
  if (isConnected(adModel.getActivity())) {
   layout.setVisibility(View.VISIBLE);
   if (ad_native_scroll.equals("ADMOB")) {
    showAdmobNative(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder, "anScroll");
   } else if (ad_native_scroll.equals("APPLOVIN")) {
    showApplovinNative(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder, "anScroll");
    preLoadApplovinNative(adModel.getActivity(), App.getPrefString("applovin_native"), "anScroll");
   }else if(ad_native_scroll.equals("INMOBI")){
    showInMobiNative(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder, "anScroll");
   } else {
    tvPlaceholder.setVisibility(View.GONE);
   }

   ad_native_scroll = "ADMOB";
   // This is the same native_scroll key used by the asnScroll square native.
   preLoadAdmobNative(adModel.getActivity(), App.getPrefString("native_scroll"), "anScroll");
  } else {
   tvPlaceholder.setVisibility(View.GONE);
  }
 }

 /**
  * Popup native dispatcher for anPopup, preloading from the key native_popup.
  */
 public static void showNativePopupAd(AdModel adModel) {
  ViewGroup layout = adModel.getLayout();
  TextView tvPlaceholder = adModel.getTv_placeholder();
  if (isConnected(adModel.getActivity())) {
   layout.setVisibility(View.VISIBLE);
   if (ad_native_popup.equals("ADMOB")) {
    showAdmobNative(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder, "anPopup");
   } else if (ad_native_popup.equals("APPLOVIN")) {
    showApplovinNative(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder, "anPopup");
    preLoadApplovinNative(adModel.getActivity(), App.getPrefString("applovin_native"), "anPopup");
   }else if(ad_native_popup.equals("INMOBI")){
    showInMobiNative(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder, "anPopup");
   } else {
    tvPlaceholder.setVisibility(View.GONE);
   }

   ad_native_popup = "ADMOB";
   // preloadAllAds methods do not preload anPopup, so the first popup ad comes from the load
   // started here or from the fallback already in the tag.
   preLoadAdmobNative(adModel.getActivity(), App.getPrefString("native_popup"), "anPopup");
  } else {
   tvPlaceholder.setVisibility(View.GONE);
  }
 }

 /**
  * Picks the common reward format from AdConfig.abRewardCommon. REWARD_INTERSTITIAL goes through
  * createTimer with ariCommon, and REWARD or any other value through premiumClick with arvCommon.
  */
 public static void showRewardAdCommon(Activity activity, FragmentManager callback, String title, Boolean isIntent, Boolean isFinish, int resultCode, Intent intent) {
  // abRewardCommon is set by preloadAllAdsLogin and must be non-null before equals.
  if (AdConfig.abRewardCommon.equals("REWARD")) {
   premiumClick(activity, isIntent, isFinish, resultCode, intent, title, "arvCommon");
  } else if (AdConfig.abRewardCommon.equals("REWARD_INTERSTITIAL")) {
   // The FragmentManager callback is passed on only on this path. The rewarded-video branches ignore it.
   createTimer(activity, callback, isIntent, isFinish, resultCode, intent, title, "ariCommon", App.getPrefString("reward_interstitial_common"));
  } else {
   // Any other value, including an empty config string, uses the rewarded video.
   premiumClick(activity, isIntent, isFinish, resultCode, intent, title, "arvCommon");
  }
 }

 /**
  * Callback form of showRewardAdCommon, using premiumClickWithCallback or createTimerWithCallback.
  */
 public static void showRewardAdCommonWithCallback(Activity activity, FragmentManager callback, String title, NextOrSkipCallback nextOrSkipCallback) {
  if (AdConfig.abRewardCommon.equals("REWARD")) {
   premiumClickWithCallback(activity, nextOrSkipCallback, title, "arvCommon");
  } else if (AdConfig.abRewardCommon.equals("REWARD_INTERSTITIAL")) {
   // createTimerWithCallback shows a toast and calls nothing on the callback when no ad is loaded.
   createTimerWithCallback(activity, callback, nextOrSkipCallback, title, "ariCommon", App.getPrefString("reward_interstitial_common"));
  } else {
   premiumClickWithCallback(activity, nextOrSkipCallback, title, "arvCommon");
  }
 }

 /**
  * Remove-tag reward entry, chosen by AdConfig.abRewardRemoveTag, with the arvRemoveTag and
  * ariRemoveTag keys.
  */
 public static void showRewardAdRemoveTagWithCallback(Activity activity, FragmentManager callback, String title, NextOrSkipCallback nextOrSkipCallback) {
  if (AdConfig.abRewardRemoveTag.equals("REWARD")) {
   premiumClickWithCallback(activity, nextOrSkipCallback, title, "arvRemoveTag");
  } else if (AdConfig.abRewardRemoveTag.equals("REWARD_INTERSTITIAL")) {
   createTimerWithCallback(activity, callback, nextOrSkipCallback, title, "ariRemoveTag", App.getPrefString("reward_interstitial_remove_tag"));
  } else {
   premiumClickWithCallback(activity, nextOrSkipCallback, title, "arvRemoveTag");
  }
 }

 /**
  * Templates reward entry, chosen by AdConfig.abRewardTemplates, with the arvTemplates and
  * ariTemplates keys.
  */
 public static void showRewardAdTemplateWithCallback(Activity activity, FragmentManager callback, String title, NextOrSkipCallback nextOrSkipCallback) {
  if (AdConfig.abRewardTemplates.equals("REWARD")) {
   premiumClickWithCallback(activity, nextOrSkipCallback, title, "arvTemplates");
  } else if (AdConfig.abRewardTemplates.equals("REWARD_INTERSTITIAL")) {
   createTimerWithCallback(activity, callback, nextOrSkipCallback, title, "ariTemplates", App.getPrefString("reward_interstitial_templates"));
  } else {
   premiumClickWithCallback(activity, nextOrSkipCallback, title, "arvTemplates");
  }
 }

 /**
  * Home square-slot dispatcher. AdConfig.abSqrHome picks the 300x250 banner, native, small native
  * or inline adaptive format, and any other value falls to the 300x250 banner. Each branch shows
  * from its own tag, resets it and preloads the matching AdMob unit; offline only hides the
  * placeholder.
  */
 public static void showSqureHomeAd(AdModel adModel) {
  ViewGroup layout = adModel.getLayout();
  TextView tvPlaceholder = adModel.getTv_placeholder();
  if (isConnected(adModel.getActivity())) {
   // Values come from remote config through preloadAllAdsLogin.
   if (AdConfig.abSqrHome.equals("ADMOB_BANNER_300X250")){
    layout.setVisibility(View.VISIBLE);
    if (ad_s_banner_home.equals("ADMOB")) {
     showAdmobSquareBanner(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder, "asbHome");
    } else if (ad_s_banner_home.equals("APPLOVIN")) {
     showApplovinSquareBanner(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder);
    } else if (ad_s_banner_home.equals("ADCOLONY")) {
     showadColonySquareBanner(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder);
    }else if (ad_s_banner_home.equals("INMOBI")){
     showInMobiSquareBannerAds(adModel.getActivity(),(FrameLayout) layout, tvPlaceholder);
    }

    ad_s_banner_home = "ADMOB";
    preLoadAdmobSquareBanner(adModel.getActivity(), App.getPrefString("banner_300x250_home"), "asbHome");
   }else if (AdConfig.abSqrHome.equals("ADMOB_NATIVE")){
    // The native branch makes the layout visible before dispatching.
    layout.setVisibility(View.VISIBLE);
    // StringBuilders.log receives the current home square-native tag.
    StringBuilders.log(new StringBuilder().append("--------------ad_s_native_home---"), ad_s_native_home);
    if (ad_s_native_home.equals("ADMOB")) {
     showAdmobNative(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder, "asnHome");
    } else if (ad_s_native_home.equals("APPLOVIN")) {
     showApplovinNative(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder, "asnHome");
     // The extra AppLovin preload's tag change is overwritten by the reset below.
     preLoadApplovinNative(adModel.getActivity(), App.getPrefString("applovin_native"), "asnHome");
    }else if (ad_s_native_home.equals("INMOBI")){
     showInMobiNative(adModel.getActivity(),(FrameLayout) layout, tvPlaceholder, "asnHome");
    } else {
     tvPlaceholder.setVisibility(View.GONE);
    }

    ad_s_native_home = "ADMOB";
    preLoadAdmobNative(adModel.getActivity(), App.getPrefString("native_home"), "asnHome");
   }else if (AdConfig.abSqrHome.equals("ADMOB_NATIVE_SMALL")){
    // The small-native branch does not set the layout visible; each native show method does that
    // itself.
    if (ad_native_small_home.equals("ADMOB")) {
     showAdmobNative(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder, "anSmallHome");
    } else if (ad_native_small_home.equals("APPLOVIN")) {
     showApplovinNative(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder, "anSmallHome");
    }else if (ad_native_small_home.equals("INMOBI")){
     showInMobiNative(adModel.getActivity(),(FrameLayout) layout, tvPlaceholder, "anSmallHome");
    } else {
     tvPlaceholder.setVisibility(View.GONE);
    }

    ad_native_small_home = "ADMOB";
    preLoadAdmobNative(adModel.getActivity(), App.getPrefString("native_small_home"), "anSmallHome");
   }else if (AdConfig.abSqrHome.equals("ADMOB_BANNER_INLINE_ADAPTIVE")){
    layout.setVisibility(View.VISIBLE);
    // The inline branch chooses from the inline home tag, whose fallbacks are the square AppLovin,
    // AdColony and InMobi views.
    if (ad_s_banner_ia_home.equals("ADMOB")) {
     showInlineAdaptiveBanner(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder, "aiaBannerHome");
    } else if (ad_s_banner_ia_home.equals("APPLOVIN")) {
     showLog("ad_s_banner_ia_home.equals(KEY_APPLOVIN)");
     showApplovinSquareBanner(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder);
    } else if (ad_s_banner_ia_home.equals("ADCOLONY")) {
     showadColonySquareBanner(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder);
    }else if (ad_s_banner_ia_home.equals("INMOBI")){
     showInMobiSquareBannerAds(adModel.getActivity(),(FrameLayout) layout, tvPlaceholder);
    } else {
     tvPlaceholder.setVisibility(View.GONE);
    }

    ad_s_banner_ia_home = "ADMOB";
    // The inline preload restarts at AdMob with the home inline key.
    preLoadInlineAdaptiveBanner(adModel.getActivity(), App.getPrefString("banner_inline_adaptive_home"), "aiaBannerHome");
   } else {
    // The default repeats the 300x250 banner path.
    layout.setVisibility(View.VISIBLE);
    if (ad_s_banner_home.equals("ADMOB")) {
     showAdmobSquareBanner(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder, "asbHome");
    } else if (ad_s_banner_home.equals("APPLOVIN")) {
     showApplovinSquareBanner(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder);
    } else if (ad_s_banner_home.equals("ADCOLONY")) {
     showadColonySquareBanner(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder);
    }else if (ad_s_banner_home.equals("INMOBI")){
     showInMobiSquareBannerAds(adModel.getActivity(),(FrameLayout) layout, tvPlaceholder);
    }

    ad_s_banner_home = "ADMOB";
    preLoadAdmobSquareBanner(adModel.getActivity(), App.getPrefString("banner_300x250_home"), "asbHome");
   }
  } else {
   tvPlaceholder.setVisibility(View.GONE);
  }
 }

 /**
  * Common square-slot dispatcher, the same as showSqureHomeAd with AdConfig.abSqrCommon and the
  * common tags and keys.
  */
 public static void showSqureCommonAd(AdModel adModel) {
  ViewGroup layout = adModel.getLayout();
  TextView tvPlaceholder = adModel.getTv_placeholder();
  if (isConnected(adModel.getActivity())) {
   // Values come from remote config through preloadAllAdsHome.
   if (AdConfig.abSqrCommon.equals("ADMOB_BANNER_300X250")){
    layout.setVisibility(View.VISIBLE);
    if (ad_s_banner_common.equals("ADMOB")) {
     showAdmobSquareBanner(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder, "asbCommon");
    } else if (ad_s_banner_common.equals("APPLOVIN")) {
     showApplovinSquareBanner(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder);
    } else if (ad_s_banner_common.equals("ADCOLONY")) {
     showadColonySquareBanner(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder);
    }else if (ad_s_banner_common.equals("INMOBI")){
     showInMobiSquareBannerAds(adModel.getActivity(),(FrameLayout) layout, tvPlaceholder);
    }

    ad_s_banner_common = "ADMOB";
    preLoadAdmobSquareBanner(adModel.getActivity(), App.getPrefString("banner_300x250"), "asbCommon");
   }else if (AdConfig.abSqrCommon.equals("ADMOB_NATIVE")){
    // The native branch uses asnCommon and the unit key native_ads.
    layout.setVisibility(View.VISIBLE);
    if (ad_s_native_common.equals("ADMOB")) {
     showAdmobNative(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder, "asnCommon");
    } else if (ad_s_native_common.equals("APPLOVIN")) {
     showApplovinNative(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder, "asnCommon");
    }else if(ad_s_native_common.equals("INMOBI")){
     showInMobiNative(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder, "asnCommon");
    } else {
     tvPlaceholder.setVisibility(View.GONE);
    }

    ad_s_native_common = "ADMOB";
    preLoadAdmobNative(adModel.getActivity(), App.getPrefString("native_ads"), "asnCommon");
   }else if (AdConfig.abSqrCommon.equals("ADMOB_NATIVE_SMALL")){
    // The small-native branch uses anSmall with the key native_small.
    if (ad_native_small.equals("ADMOB")) {
     showAdmobNative(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder, "anSmall");
    } else if (ad_native_small.equals("APPLOVIN")) {
     showApplovinNative(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder, "anSmall");
    }else if (ad_native_small.equals("INMOBI")){
     showInMobiNative(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder, "anSmall");
    } else {
     tvPlaceholder.setVisibility(View.GONE);
    }

    ad_native_small = "ADMOB";
    preLoadAdmobNative(adModel.getActivity(), App.getPrefString("native_small"), "anSmall");
   }else if (AdConfig.abSqrCommon.equals("ADMOB_BANNER_INLINE_ADAPTIVE")){
    // The inline branch uses aiaBanner with the key banner_inline_adaptive.
    layout.setVisibility(View.VISIBLE);
    if (ad_s_banner_ia_common.equals("ADMOB")) {
     showInlineAdaptiveBanner(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder, "aiaBanner");
    } else if (ad_s_banner_ia_common.equals("APPLOVIN")) {
     showApplovinSquareBanner(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder);
    } else if (ad_s_banner_ia_common.equals("ADCOLONY")) {
     showadColonySquareBanner(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder);
    }else if (ad_s_banner_ia_common.equals("INMOBI")){
     showInMobiSquareBannerAds(adModel.getActivity(),(FrameLayout) layout, tvPlaceholder);
    } else {
     tvPlaceholder.setVisibility(View.GONE);
    }

    ad_s_banner_ia_common = "ADMOB";
    preLoadInlineAdaptiveBanner(adModel.getActivity(), App.getPrefString("banner_inline_adaptive"), "aiaBanner");
   } else {
    // The default repeats the 300x250 path, as preloadAllAdsHome does.
    layout.setVisibility(View.VISIBLE);
    if (ad_s_banner_common.equals("ADMOB")) {
     showAdmobSquareBanner(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder, "asbCommon");
    } else if (ad_s_banner_common.equals("APPLOVIN")) {
     showApplovinSquareBanner(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder);
    } else if (ad_s_banner_common.equals("ADCOLONY")) {
     showadColonySquareBanner(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder);
    }else if (ad_s_banner_common.equals("INMOBI")){
     showInMobiSquareBannerAds(adModel.getActivity(),(FrameLayout) layout, tvPlaceholder);
    }

    ad_s_banner_common = "ADMOB";
    preLoadAdmobSquareBanner(adModel.getActivity(), App.getPrefString("banner_300x250"), "asbCommon");
   }
  } else {
   tvPlaceholder.setVisibility(View.GONE);
  }
 }

 /**
  * Exit square-slot dispatcher with only the banner and native formats; any other value uses the
  * 300x250 banner.
  */
 public static void showSqureExitAd(AdModel adModel) {
  ViewGroup layout = adModel.getLayout();
  TextView tvPlaceholder = adModel.getTv_placeholder();
  if (isConnected(adModel.getActivity())) {
   // abSqrExit is set by preloadAllAdsHome.
   if (AdConfig.abSqrExit.equals("ADMOB_BANNER_300X250")){
    layout.setVisibility(View.VISIBLE);
    if (ad_s_banner_exit.equals("ADMOB")) {
     showAdmobSquareBanner(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder, "asbExit");
    } else if (ad_s_banner_exit.equals("APPLOVIN")) {
     showApplovinSquareBanner(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder);
    } else if (ad_s_banner_exit.equals("ADCOLONY")) {
     showadColonySquareBanner(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder);
    }else if (ad_s_banner_exit.equals("INMOBI")){
     showInMobiSquareBannerAds(adModel.getActivity(),(FrameLayout) layout, tvPlaceholder);
    }

    ad_s_banner_exit = "ADMOB";
    preLoadAdmobSquareBanner(adModel.getActivity(), App.getPrefString("banner_300x250_exit"), "asbExit");
   }else if (AdConfig.abSqrExit.equals("ADMOB_NATIVE")){
    // The native branch uses asnExit with the key native_exit, the same unit key as the anExit
    // native.
    layout.setVisibility(View.VISIBLE);
    if (ad_s_native_exit.equals("ADMOB")) {
     showAdmobNative(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder, "asnExit");
    } else if (ad_s_native_exit.equals("APPLOVIN")) {
     showApplovinNative(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder, "asnExit");
     preLoadApplovinNative(adModel.getActivity(), App.getPrefString("applovin_native"), "asnExit");
    }else if (ad_s_native_exit.equals("INMOBI")){
     showInMobiNative(adModel.getActivity(),(FrameLayout) layout, tvPlaceholder, "asnExit");
    } else {
     tvPlaceholder.setVisibility(View.GONE);
    }

    ad_s_native_exit = "ADMOB";
    preLoadAdmobNative(adModel.getActivity(), App.getPrefString("native_exit"), "asnExit");
   } else {
    // The default repeats the banner path.
    layout.setVisibility(View.VISIBLE);
    if (ad_s_banner_exit.equals("ADMOB")) {
     showAdmobSquareBanner(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder, "asbExit");
    } else if (ad_s_banner_exit.equals("APPLOVIN")) {
     showApplovinSquareBanner(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder);
    } else if (ad_s_banner_exit.equals("ADCOLONY")) {
     showadColonySquareBanner(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder);
    }else if (ad_s_banner_exit.equals("INMOBI")){
     showInMobiSquareBannerAds(adModel.getActivity(),(FrameLayout) layout, tvPlaceholder);
    }

    ad_s_banner_exit = "ADMOB";
    preLoadAdmobSquareBanner(adModel.getActivity(), App.getPrefString("banner_300x250_exit"), "asbExit");
   }
  } else {
   tvPlaceholder.setVisibility(View.GONE);
  }
 }

// Handles ad display and preloading for the different ad networks.

    public static void showLog(String message) {}

//    sQu banner   Show Logic
    public static void showSqureMediumAd(AdModel adModel)
    {
        // Medium slot dispatcher. AdConfig.abSqrMedium chooses the 90 banner (ab90 at LARGE_BANNER
        // size) or the medium native; any other value uses the banner path.
        ViewGroup bannerContainer = adModel.getLayout();
        TextView tv_placeholder = adModel.getTv_placeholder();
        if (isConnected(adModel.getActivity()))
        {
            // abSqrMedium is set by preloadAllAdsSplash.
            if (AdConfig.abSqrMedium.equals("ADMOB_BANNER_90"))
            {
                bannerContainer.setVisibility(View.VISIBLE);
                if (ad_banner_90.equals("ADMOB")) {
                    showAdmobBanner(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder, "ab90");
                }
                else if (ad_banner_90.equals("APPLOVIN")) {
                    showApplovinBanner(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder);
                }
                else if (ad_banner_90.equals("UNITY")) {
                    showUnityBanner(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder);
                }
                else if (ad_banner_90.equals("ADCOLONY")) {
                    showadColonyBanner(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder);
                }
                else if (ad_banner_90.equals("INMOBI")) {
                    showInMobiBannerAds(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder);
                }
                else {
                    tv_placeholder.setVisibility(View.GONE);
                }
                // The ab90 tag is reset after the show and the AdMob unit banner_90_medium is
                // preloaded.
                ad_banner_90 = "ADMOB";
                preLoadAdmobBanner(adModel.getActivity(), App.getPrefString("banner_90_medium"), "ab90");
            }
            else if (AdConfig.abSqrMedium.equals("ADMOB_NATIVE_MEDIUM"))
            {
                // The medium-native branch does not set the container visible; the native show
                // methods do that.
                if (ad_native_medium.equals("ADMOB")) {
                    showAdmobNative(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder, "anMedium");
                }
                else if (ad_native_medium.equals("APPLOVIN")) {
                    showApplovinNative(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder, "anMedium");
                }
                else if (ad_native_medium.equals("INMOBI")) {
                    showInMobiNative(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder, "anMedium");
                }
                else {
                    tv_placeholder.setVisibility(View.GONE);
                }
                ad_native_medium = "ADMOB";
                preLoadAdmobNative(adModel.getActivity(), App.getPrefString("native_medium"), "anMedium");
            }
            else
            {
                // The default repeats the ADMOB_BANNER_90 path.
                bannerContainer.setVisibility(View.VISIBLE);
                if (ad_banner_90.equals("ADMOB")) {
                    showAdmobBanner(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder, "ab90");
                }
                else if (ad_banner_90.equals("APPLOVIN")) {
                    showApplovinBanner(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder);
                }
                else if (ad_banner_90.equals("UNITY")) {
                    showUnityBanner(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder);
                }
                else if (ad_banner_90.equals("ADCOLONY")) {
                    showadColonyBanner(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder);
                }
                else if (ad_banner_90.equals("INMOBI")) {
                    showInMobiBannerAds(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder);
                }
                else {
                    tv_placeholder.setVisibility(View.GONE);
                }
                ad_banner_90 = "ADMOB";
                preLoadAdmobBanner(adModel.getActivity(), App.getPrefString("banner_90_medium"), "ab90");
            }
        }
        else
        {
            tv_placeholder.setVisibility(View.GONE);
        }
    }

    /**
     * Scroll square-slot dispatcher with four formats. Any other value uses the inline adaptive
     * banner, matching the default preload in preloadAllAdsHome.
     */
    public static void showSqureScrollAd(AdModel adModel)
    {
        // The string is built even though showLog discards it.
        showLog(new StringBuilder().append("******------showSqureScrollAd-----******").append(AdConfig.abSqrScroll).toString());
        ViewGroup bannerContainer = adModel.getLayout();
        TextView tv_placeholder = adModel.getTv_placeholder();
        if (isConnected(adModel.getActivity()))
        {
            // abSqrScroll is set by preloadAllAdsHome.
            if (AdConfig.abSqrScroll.equals("ADMOB_BANNER_300X250"))
            {
                bannerContainer.setVisibility(View.VISIBLE);
                if (ad_s_banner_scroll.equals("ADMOB")) {
                    showAdmobSquareBanner(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder, "asbScroll");
                }
                else if (ad_s_banner_scroll.equals("APPLOVIN")) {
                    showApplovinSquareBanner(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder);
                }
                else if (ad_s_banner_scroll.equals("ADCOLONY")) {
                    showadColonySquareBanner(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder);
                }
                else if (ad_s_banner_scroll.equals("INMOBI")) {
                    showInMobiSquareBannerAds(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder);
                }
                ad_s_banner_scroll = "ADMOB";
                preLoadAdmobSquareBanner(adModel.getActivity(), App.getPrefString("banner_300x250_scroll"), "asbScroll");
            }
            else if (AdConfig.abSqrScroll.equals("ADMOB_NATIVE"))
            {
                bannerContainer.setVisibility(View.VISIBLE);
                if (ad_s_native_scroll.equals("ADMOB")) {
                    showAdmobNative(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder, "asnScroll");
                }
                else if (ad_s_native_scroll.equals("APPLOVIN")) {
                    showApplovinNative(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder, "asnScroll");
                    preLoadApplovinNative(adModel.getActivity(), App.getPrefString("applovin_native"), "asnScroll");
                }
                else if (ad_s_native_scroll.equals("INMOBI")) {
                    showInMobiNative(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder, "asnScroll");
                }
                else {
                    tv_placeholder.setVisibility(View.GONE);
                }
                ad_s_native_scroll = "ADMOB";
                preLoadAdmobNative(adModel.getActivity(), App.getPrefString("native_scroll"), "asnScroll");
            }
            else if (AdConfig.abSqrScroll.equals("ADMOB_NATIVE_SMALL"))
            {
                // The small-native branch leaves visibility to the native show methods.
                if (ad_native_small_scroll.equals("ADMOB")) {
                    showAdmobNative(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder, "anSmallScroll");
                }
                else if (ad_native_small_scroll.equals("APPLOVIN")) {
                    showApplovinNative(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder, "anSmallScroll");
                }
                else if (ad_native_small_scroll.equals("INMOBI")) {
                    showInMobiNative(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder, "anSmallScroll");
                }
                else {
                    tv_placeholder.setVisibility(View.GONE);
                }
                ad_native_small_scroll = "ADMOB";
                preLoadAdmobNative(adModel.getActivity(), App.getPrefString("native_small_scroll"), "anSmallScroll");
            }
            else if (AdConfig.abSqrScroll.equals("ADMOB_BANNER_INLINE_ADAPTIVE"))
            {
                // The inline branch uses aiaBannerScroll and the key
                // banner_inline_adaptive_scroll.
                bannerContainer.setVisibility(View.VISIBLE);
                if (ad_s_banner_ia_scroll.equals("ADMOB")) {
                    showInlineAdaptiveBanner(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder, "aiaBannerScroll");
                }
                else if (ad_s_banner_ia_scroll.equals("APPLOVIN")) {
                    showApplovinSquareBanner(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder);
                }
                else if (ad_s_banner_ia_scroll.equals("ADCOLONY")) {
                    showadColonySquareBanner(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder);
                }
                else if (ad_s_banner_ia_scroll.equals("INMOBI")) {
                    showInMobiSquareBannerAds(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder);
                }
                else {
                    tv_placeholder.setVisibility(View.GONE);
                }
                ad_s_banner_ia_scroll = "ADMOB";
                preLoadInlineAdaptiveBanner(adModel.getActivity(), App.getPrefString("banner_inline_adaptive_scroll"), "aiaBannerScroll");
            }
            else
            {
                // The default is the inline banner, not the 300x250 one, unlike the other square
                // dispatchers.
                bannerContainer.setVisibility(View.VISIBLE);
                if (ad_s_banner_ia_scroll.equals("ADMOB")) {
                    showInlineAdaptiveBanner(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder, "aiaBannerScroll");
                }
                else if (ad_s_banner_ia_scroll.equals("APPLOVIN")) {
                    showApplovinSquareBanner(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder);
                }
                else if (ad_s_banner_ia_scroll.equals("ADCOLONY")) {
                    showadColonySquareBanner(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder);
                }
                else if (ad_s_banner_ia_scroll.equals("INMOBI")) {
                    showInMobiSquareBannerAds(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder);
                }
                else {
                    tv_placeholder.setVisibility(View.GONE);
                }
                ad_s_banner_ia_scroll = "ADMOB";
                preLoadInlineAdaptiveBanner(adModel.getActivity(), App.getPrefString("banner_inline_adaptive_scroll"), "aiaBannerScroll");
            }
        }
        else
        {
            tv_placeholder.setVisibility(View.GONE);
        }
    }

    /**
     * Welcome square dispatcher with only the banner and native formats; any other value uses the
     * 300x250 banner, as preloadAllAdsSplash does.
     */
    public static void showSqureWelcomeAd(AdModel adModel)
    {
        ViewGroup bannerContainer = adModel.getLayout();
        TextView tv_placeholder = adModel.getTv_placeholder();
        if (isConnected(adModel.getActivity()))
        {
            // abSqrWelcome is set by preloadAllAdsSplash.
            if (AdConfig.abSqrWelcome.equals("ADMOB_BANNER_300X250"))
            {
                bannerContainer.setVisibility(View.VISIBLE);
                if (ad_s_banner_welcome.equals("ADMOB")) {
                    showAdmobSquareBanner(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder, "asbWelcome");
                }
                else if (ad_s_banner_welcome.equals("APPLOVIN")) {
                    showApplovinSquareBanner(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder);
                }
                else if (ad_s_banner_welcome.equals("ADCOLONY")) {
                    showadColonySquareBanner(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder);
                }
                else if (ad_s_banner_welcome.equals("INMOBI")) {
                    showInMobiSquareBannerAds(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder);
                }
                ad_s_banner_welcome = "ADMOB";
                preLoadAdmobSquareBanner(adModel.getActivity(), App.getPrefString("banner_300x250_welcome"), "asbWelcome");
            }
            else if (AdConfig.abSqrWelcome.equals("ADMOB_NATIVE"))
            {
                bannerContainer.setVisibility(View.VISIBLE);
                if (ad_s_native_welcome.equals("ADMOB")) {
                    showAdmobNative(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder, "asnWelcome");
                }
                else if (ad_s_native_welcome.equals("APPLOVIN")) {
                    showApplovinNative(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder, "asnWelcome");
                    preLoadApplovinNative(adModel.getActivity(), App.getPrefString("applovin_native"), "asnWelcome");
                }
                else if (ad_s_native_welcome.equals("INMOBI")) {
                    showInMobiNative(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder, "asnWelcome");
                }
                else {
                    tv_placeholder.setVisibility(View.GONE);
                }
                ad_s_native_welcome = "ADMOB";
                preLoadAdmobNative(adModel.getActivity(), App.getPrefString("native_welcome"), "asnWelcome");
            }
            else
            {
                // The default repeats the banner path.
                bannerContainer.setVisibility(View.VISIBLE);
                if (ad_s_banner_welcome.equals("ADMOB")) {
                    showAdmobSquareBanner(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder, "asbWelcome");
                }
                else if (ad_s_banner_welcome.equals("APPLOVIN")) {
                    showApplovinSquareBanner(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder);
                }
                else if (ad_s_banner_welcome.equals("ADCOLONY")) {
                    showadColonySquareBanner(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder);
                }
                else if (ad_s_banner_welcome.equals("INMOBI")) {
                    showInMobiSquareBannerAds(adModel.getActivity(), (FrameLayout) bannerContainer, tv_placeholder);
                }
                ad_s_banner_welcome = "ADMOB";
                preLoadAdmobSquareBanner(adModel.getActivity(), App.getPrefString("banner_300x250_welcome"), "asbWelcome");
            }
        }
        else
        {
            tv_placeholder.setVisibility(View.GONE);
        }
    }

//    Unity banner

    public static void showUnityBanner(final Activity activity, final FrameLayout fl_BannerContainer, final TextView tvPlaceholder)
    {
        // Attaches bottomBanner, the last Unity banner created, and hides the slot with INVISIBLE
        // when it fails. The listener set here replaces the preload listener, so a later failure
        // no longer falls back to AdColony.
        showLog("********** show Unity Banner ********");
        showLog("showUnityBanner");
        // Both views are made visible while the banner is found.
        tvPlaceholder.setVisibility(View.VISIBLE);
        fl_BannerContainer.setVisibility(View.VISIBLE);
        if (fl_BannerContainer.getChildCount() > 0)
            fl_BannerContainer.removeAllViews();

        // bottomBanner is set when created, so it may be attached before it has loaded.
        if (bottomBanner != null)
        {
            if (bottomBanner.getParent() != null)
            ((ViewGroup) bottomBanner.getParent()).removeView(bottomBanner);

            fl_BannerContainer.addView(bottomBanner);

            // This listener reacts to the banner's own load result after it is attached.
            bottomBanner.setListener(new BannerView.IListener() {
                @Override
                public void onBannerLoaded(BannerView bannerAdView) {
                    showLog("Unity onBannerLoaded");
                    tvPlaceholder.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onBannerClick(BannerView bannerAdView) {
                    showLog("onBannerClick");

                }

                @Override
                public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
                    // A failure hides both views but keeps their space.
                    tvPlaceholder.setVisibility(View.INVISIBLE);
                    fl_BannerContainer.setVisibility(View.INVISIBLE);
                    showLog("onBannerFailedToLoad");
                }

                @Override
                public void onBannerLeftApplication(BannerView bannerAdView)
                {
                    showLog("onBannerLeftApplication");
                }
            });
        }
        // Hidden at the end whatever was found.
        tvPlaceholder.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows a Unity interstitial by placement id with no load step here; preLoadUnityInterstitial
     * loads the same id. Both show failure and completion navigate, and an empty id navigates at
     * once. Both callbacks also dismiss the loading dialog.
     */
    public static void showUnityInterstitial(final Activity activity, final String interPlacementId, final boolean isIntent, final boolean isFinish, final int requestCode, final Intent intent)
    {
        showLog("********** show Unity Interstitial ********");
        // With no Unity id, navigation happens immediately.
        if (interPlacementId == null || interPlacementId.equals(""))
        {

            if (isIntent) {
                if (requestCode != -1) {
                    activity.startActivityForResult(intent, requestCode);
                }
                else {
                    activity.startActivity(intent);
                }
                if (isFinish) {
                    activity.finish();
                }
            } else {
                activity.finish();
            }
        }
        else
        {
            // UnityAds.show reports through the listener; completion in any state counts as done
            // for interstitials.
            UnityAds.show(activity, interPlacementId, new UnityAdsShowOptions(), new IUnityAdsShowListener() {
                @Override
                public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message)
                {
                    showLog("onUnityAdsShowFailure: " + error + " - " + message);
                    // The loading dialog is dismissed before navigating.
                    AppHelper.dismissLoadingDialog();
                    if (isIntent) {
                        if (requestCode != -1) {
                            activity.startActivityForResult(intent, requestCode);
                        }
                        else {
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
                public void onUnityAdsShowStart(String placementId) {
                    showLog("onUnityAdsShowStart: " + placementId);
                }

                @Override
                public void onUnityAdsShowClick(String placementId) {
                    showLog("onUnityAdsShowClick: " + placementId);
                }

                @Override
                public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                    showLog("onUnityAdsShowComplete: " + placementId + " " + state);
                    // Completion, skipped or not, navigates the same way.
                    AppHelper.dismissLoadingDialog();

                    if (isIntent) {
                        if (requestCode != -1) {
                            activity.startActivityForResult(intent, requestCode);
                        }
                        else {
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
        }
    }

    /**
     * Callback form of showUnityInterstitial: goToNext on failure, completion or an empty id.
     */
    public static void showUnityInterstitialWithCallback(final Activity activity, final String interPlacementId, final NextCallback nextCallback)
    {
        showLog("********** show Unity Interstitial ********");
        if (interPlacementId == null || interPlacementId.equals(""))
        {

            // With no Unity id, the caller moves on at once.
            nextCallback.goToNext();

        }
        else
        {
            // No load step here either; the placement must have been loaded by
            // preLoadUnityInterstitial.
            UnityAds.show(activity, interPlacementId, new UnityAdsShowOptions(), new IUnityAdsShowListener() {
                @Override
                public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message)
                {
                    showLog("onUnityAdsShowFailure: " + error + " - " + message);
                    AppHelper.dismissLoadingDialog();
                    nextCallback.goToNext();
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
                    showLog("onUnityAdsShowComplete: " + placementId + " " + state);
                    AppHelper.dismissLoadingDialog();

                    nextCallback.goToNext();
                }

            });
        }
    }

    /**
     * Shows the Unity reward placement read from the key unity_reward_social and navigates only
     * when the completion state is COMPLETED. A skip or show failure does nothing, and an empty id
     * does nothing.
     */
    public static void showUnityReward(final Activity activity, final Boolean isIntent, final Boolean isFinish, final int requestCode, final Intent intent, String placeId)
    {
        showLog("********** show Unity Reward ********");
        // The placement always comes from this key, matching what preLoadUnityReward was given by
        // every caller.
        String rewardPlacementId = App.getPrefString("unity_reward_social");
        if (rewardPlacementId != null && !rewardPlacementId.equals(""))
        {
            // No load here; preLoadUnityReward loads the same placement.
            UnityAds.show(activity, rewardPlacementId, new UnityAdsShowOptions(), new IUnityAdsShowListener() {
                @Override
                public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message)
                {
                    // A show failure only logs, so the caller gets no navigation.
                    showLog("onUnityAdsShowFailure: " + error + " - " + message);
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

                    // COMPLETED means the video played to the end; SKIPPED does not count as a
                    // reward here.
                    if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                        showLog("onUnityAdsShowComplete: " + state);
                        if (isIntent) {
                            if (requestCode != -1) {
                                activity.startActivityForResult(intent, requestCode);
                            }
                            else {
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

            });
        }

    }

    /**
     * Callback form of showUnityReward: goToNext only on COMPLETED. A skip or a failure calls
     * neither goToNext nor noThanks.
     */
    public static void showUnityRewardWithCallback(final Activity activity, final NextOrSkipCallback nextOrSkipCallback, String placeId)
    {
        showLog("********** show Unity Reward WithCallback ********");
        String rewardPlacementId = App.getPrefString("unity_reward_social");
        if (rewardPlacementId != null && !rewardPlacementId.equals(""))
        {
            UnityAds.show(activity, rewardPlacementId, new UnityAdsShowOptions(), new IUnityAdsShowListener() {
                @Override
                public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message)
                {
                    showLog("onUnityAdsShowFailure: " + error + " - " + message);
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

                    // Only a full view moves the caller on.
                    if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                        showLog("onUnityAdsShowComplete: " + state);
                        nextOrSkipCallback.goToNext();
                    }
                }

            });
        }

    }

// Adcolony  Banner

    public static void showadColonyBanner(final Activity activity, final FrameLayout fl_BannerContainer, final TextView tvPlaceholder)
    {
        // Attaches acBanner centered at wrap-content size. It keeps acBanner after attaching, and
        // the placeholder is hidden only when a banner was found.
        showLog("********** show Adcolony Banner ********");

        tvPlaceholder.setVisibility(View.VISIBLE);
        fl_BannerContainer.setVisibility(View.VISIBLE);
        if (fl_BannerContainer.getChildCount() > 0)
            fl_BannerContainer.removeAllViews();

        // With acBanner null, the placeholder stays visible.
        if (acBanner != null)
        {
            if (acBanner.getParent() != null)
                ((ViewGroup) acBanner.getParent()).removeView(acBanner);

            // Wrap-content and center gravity keep the 320x50 creative at its own size in the
            // middle of the container.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
            );
            acBanner.setLayoutParams(params);

            fl_BannerContainer.addView(acBanner);
            // INVISIBLE keeps the placeholder's space, unlike the GONE of the square variant.
            tvPlaceholder.setVisibility(View.INVISIBLE);
        }

    }

// Adcolony  Square Banner

    public static void showadColonySquareBanner(final Activity activity, final FrameLayout fl_BannerContainer, final TextView tvPlaceholder)
    {
        // Attaches acSBanner centered and then releases the static reference. With no banner, the
        // placeholder stays visible.
        showLog("********** show Adcolony Square_Banner ********");

        tvPlaceholder.setVisibility(View.VISIBLE);
        fl_BannerContainer.setVisibility(View.VISIBLE);
        if (fl_BannerContainer.getChildCount() > 0)
            fl_BannerContainer.removeAllViews();

        // The null test also covers a square banner already shown, since the reference is cleared
        // after use.
        if (acSBanner != null)
        {
            if (acSBanner.getParent() != null)
                ((ViewGroup) acSBanner.getParent()).removeView(acSBanner);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
            );
            acSBanner.setLayoutParams(params);

            fl_BannerContainer.addView(acSBanner);
            // the square banner view is shown only once
            acSBanner = null;
            // GONE collapses the placeholder once the view is in place.
            tvPlaceholder.setVisibility(View.GONE);
        }
    }

// Converts dp units to pixels
    private static int toPixelUnits (int dipUnits, Activity activity)
    {
        // Rounds dp times density to the nearest pixel. Example: 50 dp at density 2.625 is 131.25,
        // giving 131 px; 250 dp at 1.5 gives 375 px.
        return Math.round(dipUnits * activity.getResources().getDisplayMetrics().density);
    }


    /**
     * Last step of the load-and-show interstitial chain. It parses the id, loads an
     * InMobiInterstitial and shows it from onAdLoadSucceeded if ready, and navigation happens only
     * on dismiss. With an empty id, or after a fetch or display failure, nothing navigates.
     */
    public static void loadAndShowInterstitialInMobi(Activity activity, String id, Boolean isIntent, Boolean isFinish, int resultCode, Intent intent) {

        // With no InMobi id, the chain ends with nothing shown.
        if (id != null && !id.equals("")) {
            // The same numeric-id rule applies as in the InMobi preloads.
            long PLACEMENT_ID = Long.parseLong(id);
            // A local ad object, not imInterstitial, so preloaded slots are unaffected.
            InMobiInterstitial interstitialAd = new InMobiInterstitial(activity, PLACEMENT_ID, new InterstitialAdEventListener() {
                @Override
                public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial, AdMetaInfo adMetaInfo) {
                    showLog("onAdLoadSuccessful interstitial with bid " + adMetaInfo.getBid());

                    // A not-ready ad after load is not shown and does not navigate.
                    if (inMobiInterstitial.isReady()) {
                        inMobiInterstitial.show();
                    }
                }

                @Override
                public void onAdFetchFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
                    super.onAdFetchFailed(inMobiInterstitial, inMobiAdRequestStatus);
                    // A fetch failure only logs.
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
                    // Navigation follows the shared rule on dismiss.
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
            // load() runs after the listener is passed in.
            interstitialAd.load();
        }
    }

    /**
     * Loads and then shows a Unity interstitial. A load or show failure passes on to
     * loadAndShowInterstitialAdColony. Navigation runs only on COMPLETED, so a skipped ad leaves
     * the user in place, and an empty id does nothing.
     */
    public static void loadAndShowInterstitialUnity(Activity activity, String aId, Boolean isIntent, Boolean isFinish, int resultCode, Intent intent){

        // With no Unity id, the chain ends here.
        if(aId!=null && !aId.equals("")) {
            showLog("Loading ad for " + aId + "...");

            // The show runs only from the load callback.
            UnityAds.load(aId, new IUnityAdsLoadListener() {
                @Override
                public void onUnityAdsAdLoaded(String placementId) {
                    showLog("Ad for " + placementId + " loaded");
                    // The show uses aId, the placement just loaded.
                    UnityAds.show(activity, aId, new UnityAdsShowOptions(), new IUnityAdsShowListener() {
                        @Override

                        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                            showLog("onUnityAdsShowFailure: " + error + " - " + message);
                            // A show failure moves on to AdColony with the key
                            // adcolony_interstitial.
                            AdManager.loadAndShowInterstitialAdColony(activity, App.getPrefString("adcolony_interstitial"), isIntent, isFinish, resultCode, intent);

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

                            // Only COMPLETED navigates; a SKIPPED state does nothing.
                            if(state== UnityAds.UnityAdsShowCompletionState.COMPLETED){
                                showLog("onUnityAdsShowComplete: " + state);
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
                                }                            }

                        }
                    });

                }

                @Override
                public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                    showLog("Ad for " + placementId + " failed to load: [" + error + "] " + message);
                    // A load failure moves on to AdColony, which then falls to InMobi.
                    AdManager.loadAndShowInterstitialAdColony(activity, App.getPrefString("adcolony_interstitial"), isIntent, isFinish, resultCode, intent);

                }
            });
        }

    }

    /**
     * Loads one AdMob native ad and places it through a NativeAdPlacer into framelayout. A load
     * failure or an empty id moves on to loadAndShowNativeAppLovin with the key applovin_native.
     */
    public static void loadAndShowNativeAdmob(Activity activity, FrameLayout framelayout, TextView tvPlaceholder, String aId, String name) {
        showLog("********** Load & Show Admob Native  ********" + name);

        // The id check makes an empty id skip AdMob entirely.
        if(aId!=null && !aId.equals("")) {
            // Video creatives start muted.
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();

            // NativeAdPlacer receives the layout, name, activity and placeholder, so it places the
            // ad itself.
            AdLoader adLoader = new AdLoader.Builder(activity, aId)
                    .forNativeAd(new NativeAdPlacer(framelayout, name, activity, tvPlaceholder))
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            showLog("Native Admob onAdFailedToLoad: " + loadAdError.getMessage() + " : " + loadAdError.getCode());
                            // The same layout and name travel down the chain.
                            AdManager.loadAndShowNativeAppLovin(activity, framelayout, tvPlaceholder, App.getPrefString("applovin_native"), name);
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .setVideoOptions(videoOptions)
                            .build())
                    .build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }else {
            // With no AdMob id, AppLovin is tried at once.
            AdManager.loadAndShowNativeAppLovin(activity, framelayout, tvPlaceholder, App.getPrefString("applovin_native"), name);
        }
    }

    /**
     * Entry for the load-and-show native chain: starts at AdMob when online, otherwise hides the
     * placeholder.
     */
    public static void loadAndShowNativeAll(Activity activity, FrameLayout framelayout, TextView tvPlaceholder, String aId, String name) {
        // The connectivity check runs once, before any network is tried.
        boolean isInternet = isConnected(activity);

        if (isInternet) {

            AdManager.loadAndShowNativeAdmob(activity, framelayout, tvPlaceholder, aId, name);
        } else {
            tvPlaceholder.setVisibility(View.GONE);
        }
    }

    /**
     * Loads an AppLovin native ad into a template view and adds it to framelayout. anMenu and
     * anSmall use template_medium and other names use template_small. Revenue is reported to
     * Adjust, and a failure or empty id moves on to loadAndShowNativeInMobi.
     */
    public static void loadAndShowNativeAppLovin(Activity activity, FrameLayout framelayout, TextView tvPlaceholder, String aId, String name) {
        showLog("********** Load & Show AppLovin Native  ********" + name);

        // With no AppLovin id, InMobi is tried at once.
        if(aId!=null && !aId.equals("")) {
            MaxNativeAdViewBinder b;
            // The binder maps template view ids to the ad's title, body, advertiser, icon, media,
            // options and CTA.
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
                // Every other name gets the small template.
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
            // The template view is created here and filled by the loader.
            MaxNativeAdView ms = new MaxNativeAdView(b, activity);
            // A local loader, separate from the preload's nativeAdLoader.
            MaxNativeAdLoader ml = new MaxNativeAdLoader(aId, activity);
            // Revenue is reported in USD, as elsewhere in this class.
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
            // Success adds the loaded view; failure falls to InMobi.
            ml.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                    super.onNativeAdLoaded(nativeAdView, ad);
                    showLog("Native Applovin : onNativeAdLoaded-" + name);
                    // The container is cleared only when the ad arrives, so earlier content stays
                    // until then.
                    if (framelayout != null && framelayout.getChildCount() > 0) {
                        framelayout.removeAllViews();
                        showLog(" Applovin Native Layout Having Parent");
                    }
                    // A null view leaves the container empty and the placeholder as it was.
                    if (nativeAdView != null) {

                        if (nativeAdView.getParent() != null) {
                            ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
                        }
                        framelayout.addView(nativeAdView);
                        showLog("Applovin Native Layout Assign ");
                        // The placeholder is hidden only after a view is added.
                        tvPlaceholder.setVisibility(View.GONE);

                    }
                }

                @Override
                public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                    super.onNativeAdLoadFailed(adUnitId, error);
                    showLog("Native Applovin : onNativeAdLoadFailed" + error);
                    // Failure passes the InMobi id read by key inmobi_native.
                    AdManager.loadAndShowNativeInMobi(activity, framelayout, tvPlaceholder, App.getPrefString("inmobi_native"), name);
                }

                @Override
                public void onNativeAdClicked(MaxAd ad) {
                    super.onNativeAdClicked(ad);
                    showLog("Native Applovin : onNativeAdClicked");
                }
            });
            // loadAd fills the template passed in.
            ml.loadAd(ms);
        }else {
            AdManager.loadAndShowNativeInMobi(activity, framelayout, tvPlaceholder, App.getPrefString("inmobi_native"), name);
        }
    }
    /**
     * Last native load-and-show step. It loads an InMobiNative and inflates the small or full
     * layout by name, and the placeholder is hidden on success and failure alike. An empty id does
     * nothing.
     */
    public static void loadAndShowNativeInMobi(Activity activity, FrameLayout framelayout, TextView tvPlaceholder, String aId, String name) {
        showLog("********** Load & Show InMobi Native  ********" + name);

        // With no id, the placeholder keeps its state.
        if(aId!=null && !aId.equals("")) {
            long PLACEMENT_ID = Long.parseLong(aId);
            // This local imNative shadows the static field of the same name, so the shared
            // preloaded ad is untouched.
            InMobiNative imNative = new InMobiNative(activity, PLACEMENT_ID, new NativeAdEventListener() {

                @Override
                public void onAdLoadSucceeded(InMobiNative inMobiNative, AdMetaInfo adMetaInfo) {
                    super.onAdLoadSucceeded(inMobiNative, adMetaInfo);
                    showLog("=InMobiNative===onAdLoadSucceeded" +name);
                    // The container is cleared on load, before the new layout goes in.
                    if (framelayout != null && framelayout.getChildCount() > 0) {
                        framelayout.removeAllViews();
                    }

                    if (inMobiNative != null) {
                        // A not-ready ad only logs and leaves the container empty.
                        if (inMobiNative.isReady()) {
                            if (name.equals("anMenu")) {
                                View adView1 = activity.getLayoutInflater().inflate(R.layout.native_adview_small, null);
                                populateInMobiNativeAdViewSmall(activity, adView1, framelayout, inMobiNative);
                            } else if (name.equals("anSmall")) {
                                View adView1 = activity.getLayoutInflater().inflate(R.layout.native_adview_small, null);
                                populateInMobiNativeAdViewSmall(activity, adView1, framelayout, inMobiNative);
                            } else {
                                // Names other than anMenu and anSmall get the full layout.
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
                    // Hidden after any load result.
                    tvPlaceholder.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoadFailed(InMobiNative inMobiNative, InMobiAdRequestStatus inMobiAdRequestStatus) {
                    super.onAdLoadFailed(inMobiNative, inMobiAdRequestStatus);
                    // Failure ends the chain after hiding the placeholder.
                    tvPlaceholder.setVisibility(View.GONE);
                    showLog("=load&show InMobiNative===onAdLoadFailed " +name+"--status : "+ inMobiAdRequestStatus.getMessage()+inMobiAdRequestStatus.getStatusCode());

                }

            });
            // load() runs after the listener was passed in.
            imNative.load();

        }
    }

    /**
     * Binds the full AdMob native layout. It registers the media, headline, body, CTA and icon
     * views with the NativeAdView, fills them, hides the parts that are missing, and calls
     * setNativeAd so clicks and impressions are tracked.
     */
    public static void populateAdmobNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        showLog("********** populate Admob Native  ********");

        // Registering views first tells the NativeAdView which child plays each role.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // The media view shows the ad's main image or video.
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // A null body is INVISIBLE so it keeps its space.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        // A null CTA is INVISIBLE, like the body.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // A null icon is GONE, so its space collapses.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // setNativeAd comes after all assets are bound, so the registered views are already
        // filled.
        adView.setNativeAd(nativeAd);
        // The video controller belongs to the media content.
        VideoController vc = nativeAd.getMediaContent().getVideoController();

        // The video callback only calls super and is attached only when there is video.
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
     * Native-banner variant with no icon binding: media, headline, body and CTA only.
     */
    public static void populateAdmobNativeAdViewNativeBanner(NativeAd nativeAd, NativeAdView adView) {
        showLog("********** populate Admob Native  ********");

        // The banner layout must contain these four ids.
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
     * Small variant: headline, body, CTA and icon, with no MediaView, so media content is not
     * displayed.
     */
    public static void populateAdmobNativeAdViewSmall(NativeAd nativeAd, NativeAdView adView) {
        showLog("********** populate Admob Native  ********");

        // No setMediaView here, unlike the full variant.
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

        // setNativeAd is the last step, as in the full variant.
        adView.setNativeAd(nativeAd);

    }
    /**
     * Binds an InMobi native ad into the full layout. It loads the icon with Picasso, copies
     * title, description and CTA text, and adds a primary view at full screen width; clicks on
     * icon, CTA, title and body open the landing page, and the rating bar is hidden.
     */
    public static void populateInMobiNativeAdView(Activity activity, View adView,  FrameLayout framelayout,InMobiNative inMobiNative) {
        showLog("********** populate InMobiNative ********");

        ImageView iconImageView = adView.findViewById(R.id.im_ad_icon);
        TextView headLineTextView = adView.findViewById(R.id.im_ad_headline);
        TextView descTextView = adView.findViewById(R.id.im_ad_body);
        Button CTAButton = adView.findViewById(R.id.im_ad_cta);
        FrameLayout layout = adView.findViewById(R.id.im_ad_media);

        RatingBar rate_storeRatingBar = adView.findViewById(R.id.rate_store);

        // The icon loads asynchronously and may appear after the layout is shown.
        Picasso.get().load(inMobiNative.getAdIconUrl()).into(iconImageView);
        headLineTextView.setText(inMobiNative.getAdTitle());
        descTextView.setText(inMobiNative.getAdDescription());
        CTAButton.setText(inMobiNative.getAdCtaText());

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        // The primary view is sized to the full screen width in pixels.
        View primaryView = inMobiNative.getPrimaryViewOfWidth(
                activity,
                layout,
                framelayout, displayMetrics.widthPixels);
        layout.addView(primaryView);
        float rate = inMobiNative.getAdRating();
        // A rating of 0 is left unset, and the bar is hidden right after either way.
        if (rate != 0) {

            rate_storeRatingBar.setRating(rate);

        }
      // The rating bar is hidden whatever the rating.
      rate_storeRatingBar.setVisibility(View.GONE);

        // Each of the four views reports the click and opens the landing page.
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

        // The detach guard applies before the view is added to framelayout.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        framelayout.addView(adView);
    }

    /**
     * Native-banner variant. The primary view is built at a quarter of the screen width, the icon
     * is hidden, and the media frame is clickable. Example: a 1080-pixel-wide screen gives a
     * 270-pixel primary view, since the division is on ints.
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
        // Integer division, so 1081 px also gives 270.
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

        // Here the media frame reports clicks, unlike the full and small variants.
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
        // The icon is loaded by Picasso above but hidden here.
        iconImageView.setVisibility(View.GONE);

        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        framelayout.addView(adView);
    }


    /**
     * AppLovin step of the interstitial chain. It marks the key APPLOVIN (not aiSplash), creates
     * alInterstitial and loads it; a failure or empty id moves on to preLoadUnityInterstitial with
     * the key unity_interstitial. The tag is written both before the load and again in onAdLoaded.
     */
    public static void preLoadApplovinInterstitial(final Activity activity, String appLovinInterstitialId, final String type) {
        showLog("********** preLoad AppLovin Interstitial ********" + type);
        // The splash key gets no tag, as in the other steps.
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
        // With no id, Unity is tried at once.
        if (appLovinInterstitialId != null && !appLovinInterstitialId.equals("")) {
            showLog("Interstitial Applovin preload: id - " + appLovinInterstitialId);
            // alInterstitial is replaced on every call, shared by all keys.
            alInterstitial = new MaxInterstitialAd(appLovinInterstitialId, activity);
            alInterstitial.loadAd();
            // The listener set here is replaced by showApplovinInterstitial when the ad is shown.
            alInterstitial.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    showLog("Interstitial Applovin preload: onAdLoaded");
                    // Writing the tag again on load puts it back to APPLOVIN if anything changed
                    // it in the meantime.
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
                    // Failure passes the same type on so the Unity step marks the same tag.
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
            // With no AppLovin id, the chain moves on immediately.
            preLoadUnityInterstitial(activity, App.getPrefString("unity_interstitial"), type);
        }
    }

    /**
     * AppLovin step of the native chain. It marks the key APPLOVIN, picks a binder layout
     * (native_menu_new for the menu, scroll, small and medium keys, native_tool_bar_common for the
     * banner keys, native_menu for the rest) and stores the loaded view in the key's maxNativeView
     * field. A failure or empty id moves on to preLoadInMobiNative.
     */
    public static void preLoadApplovinNative(final Activity activity, String appLovinNativeId, final String type) {
        showLog("********** preLoad AppLovin Native ********" + type);
        // Every native key has a branch, so any slot can end on AppLovin.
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

        // With no id, InMobi is tried at once.
        if (appLovinNativeId != null && !appLovinNativeId.equals("")) {
            MaxNativeAdViewBinder binder;
            // All binders map the same view ids; only the layout resource differs.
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
                // The banner keys use the toolbar layout.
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
                // Other keys, including the asn keys, anWelcome, anPopup and anExit, use
                // native_menu.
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
            // nativeAdView here is the static template; the listener parameter of the same name
            // shadows it and is the view actually stored.
            nativeAdView = new MaxNativeAdView(binder, activity);
            // The static loader is replaced on every call, whatever the key.
            nativeAdLoader = new MaxNativeAdLoader(appLovinNativeId, activity);
            nativeAdLoader.setRevenueListener(new MaxAdRevenueListener() {
                @Override
                public void onAdRevenuePaid(final MaxAd ad) {
                    // Ad revenue paid. Use this callback to track user revenue.
                    showLog("Native Applovin : onAdRevenuePaid");
                    AdjustAdRevenue adRevenue = new AdjustAdRevenue("applovin_max_sdk");
                    adRevenue.setRevenue(ad.getRevenue(), "USD");
                    adRevenue.setAdRevenueNetwork(ad.getNetworkName());
                    adRevenue.setAdRevenueUnit(ad.getAdUnitId());
                    adRevenue.setAdRevenuePlacement(ad.getPlacement());
                    Adjust.trackAdRevenue(adRevenue);
                }
            });
            // Success stores the view by key; failure falls to InMobi.
            nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                    super.onNativeAdLoaded(nativeAdView, ad);
                    showLog("Native Applovin : onNativeAdLoaded-" + type);
                    // Example: type "asnScroll" stores into maxNativeViewSqNtvScroll, the field
                    // showApplovinNative reads for that key.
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
                    // Failure passes the same type on, so the InMobi step marks the same tag.
                    preLoadInMobiNative(activity, App.getPrefString("inmobi_native"), type);
                }

                @Override
                public void onNativeAdClicked(final MaxAd ad) {
                    super.onNativeAdClicked(ad);
                    showLog("Native Applovin : onNativeAdClicked");
                }
            });
            // The template passed here is filled by the loader.
            nativeAdLoader.loadAd(nativeAdView);
        } else {
            preLoadInMobiNative(activity, App.getPrefString("inmobi_native"), type);
        }
    }

    /**
     * AppLovin step of the reward chain. It marks the key APPLOVIN and starts loading the rewarded
     * ad for the id. There is no load listener; instead isReady is checked right after loadAd, and
     * when it is false the Unity step also runs.
     */
    public static void preLoadApplovinReward(final Activity activity, String appLovinRewardId, String key) {
        showLog("********** preLoad AppLovin Reward ********" + appLovinRewardId);
        showLog("========PRELOAD-REWARD-APPLOVIN=====type->" + key + "-- ad_rv_common->" + ad_rv_common);
        // The tag is set before the id check, as in the other steps.
        if (key.equals("arvCommon"))
            ad_rv_common = "APPLOVIN";
        else if (key.equals("arvRemoveTag"))
            ad_rv_remove_tag = "APPLOVIN";
        else if (key.equals("arvTemplates"))
            ad_rv_template = "APPLOVIN";

        // With no id, Unity is tried at once.
        if (appLovinRewardId != null && !appLovinRewardId.equals("")) {
            // getInstance returns the SDK's shared instance for the unit id, so repeat calls use
            // one object per id.
            alReward = MaxRewardedAd.getInstance(appLovinRewardId, activity);
            // loadAd starts the request; its result is not awaited here.
            alReward.loadAd();
            // When isReady is false at this moment, the Unity step runs and moves the tag to
            // UNITY, and so on down the chain.
            if (!alReward.isReady()) {
                preLoadUnityReward(activity, App.getPrefString("unity_reward_social"), key);
            }
        } else {
            preLoadUnityReward(activity, App.getPrefString("unity_reward_social"), key);
        }

    }

    /**
     * AppLovin step of the square and inline chains. It marks the key APPLOVIN, builds a 300x250
     * MREC in alsBanner with auto refresh stopped, and on failure or an empty id moves on to
     * preloadAdcolonySquareBanner. The view is published in alsBanner at creation, so a show can
     * attach it before it loads.
     */
    public static void preLoadApplovinSquareBanner(final Activity activity, String appLovinSquareBannerId, final String type) {
        showLog("********** preLoad AppLovin Square_banner ********" + type);
        // Inline keys map to the inline tags, so an inline slot that falls here shows the AppLovin
        // square.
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

        // With no id, AdColony is tried at once.
        if (appLovinSquareBannerId != null && !appLovinSquareBannerId.equals("")) {
            showLog("Applovin sqr banner = aId-" + appLovinSquareBannerId);
            // MaxAdFormat.MREC gives the fixed 300x250 format.
            alsBanner = new MaxAdView(appLovinSquareBannerId, MaxAdFormat.MREC, activity);
            // Example: 300x250 dp at density 3 is 900x750 px.
            int width = AppLovinSdkUtils.dpToPx(activity, 300);
            int height = AppLovinSdkUtils.dpToPx(activity, 250);
            alsBanner.setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
            alsBanner.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
            // This lets stopAutoRefresh take effect at once.
            alsBanner.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
            alsBanner.stopAutoRefresh();
            alsBanner.loadAd();
            alsBanner.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    showLog("Applovin Square " + "onAdLoaded" + type);
                    // Success only logs; alsBanner was already set at creation.
                    if (alsBanner != null) {
                        showLog("Applovin Square " + "Assign Applovin");
                    } else {
                        showLog("Applovin Square " + "Null Applovin");
                    }
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    showLog("Applovin Square " + "onAdLoadFailed " + type);
                    // Failure passes the square key on to AdColony with the key
                    // adcolony_banner_300x250.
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


    /**
     * Unity step of the banner chain. It marks the key UNITY, creates a 320x50 BannerView in
     * bottomBanner and loads it; a failure or empty id moves on to preloadAdcolonyBanner with the
     * key adcolony_banner.
     */
    public static void preLoadUnityBanner(Activity activity, String id, String type) {
        showLog("********** preLoad Unity Banner ********" + type);
        // Only the three standard banner keys change a tag.
        if (type.equals("abHome")) ad_banner_home = "UNITY";
        else if (type.equals("abCommon")) ad_banner_common = "UNITY";
        else if (type.equals("ab90")) ad_banner_90 = "UNITY";

        // With no id, AdColony is tried at once.
        if (id!=null && !id.equals("")) {
            // bottomBanner is replaced on every call, shared by all banner keys.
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
                        // Failure passes the same type on to AdColony.
                        preloadAdcolonyBanner(activity, App.getPrefString("adcolony_banner"), type);
                    }

                    @Override
                    public void onBannerLeftApplication(BannerView bannerView) {
                        showLog("onBannerLeftApplication: " + bannerView.getPlacementId());
                    }
                };
                // The listener is set before load so the failure fallback is in place.
                bottomBanner.setListener(bannerListener);
                // Set layout params.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                // Wrap-content and center keep the 320x50 banner at its own size.
                bottomBanner.setLayoutParams(params);
                // load() starts the request after the listener and layout are set.
                bottomBanner.load();

        }else {
            preloadAdcolonyBanner(activity, App.getPrefString("adcolony_banner"), type);

        }
    }

    /**
     * Unity step of the interstitial chain. It marks the key UNITY (not aiSplash) and calls
     * UnityAds.load for the id; there is no slot field, because showUnityInterstitial shows by the
     * same id. A failure or empty id goes to preLoadAdColonyInterstitial with the key
     * adcolony_interstitial.
     */
    public static void preLoadUnityInterstitial(Activity activity, String id, String type) {
        showLog("********** preLoad Unity Interstitial ********" + type);
        // The empty branch keeps the splash key from changing any tag.
        if (type.equals("aiSplash")) {
        }
        else if (type.equals("aiWelcome")) ad_inter_welcome = "UNITY";
        else if (type.equals("aiCommon")) ad_inter_common = "UNITY";
        else if (type.equals("aiExit")) ad_inter_exit = "UNITY";
        else if (type.equals("aiLogin")) ad_inter_login = "UNITY";

        // With no id, AdColony is tried at once.
        if (id!=null && !id.equals("")) {
            showLog("Loading ad for " + id + "...");
                // A successful load only logs; the placement is shown later by id.
                UnityAds.load(id, new IUnityAdsLoadListener() {
                        @Override
                        public void onUnityAdsAdLoaded(String placementId) {
                            showLog("Ad for " + placementId + " loaded");
                        }

                        @Override
                        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                            showLog("Ad for " + placementId + " failed to load: [" + error + "] " + message);
                            // Failure passes the same type on to AdColony.
                            preLoadAdColonyInterstitial(activity, App.getPrefString("adcolony_interstitial"), type);
                        }
                    });

        }else {
            preLoadAdColonyInterstitial(activity, App.getPrefString("adcolony_interstitial"), type);
        }
    }

    /**
     * Start of the extra interstitial chain. It marks the extra tag UNITY and loads the id,
     * falling to preLoadAdColonyInterstitialExtra on failure or an empty id.
     */
    public static void preLoadUnityInterstitialExtra(Activity activity, String id) {
        showLog("********** preLoad Unity Interstitial Extra********");
        // The tag is set before the id check, so showInterstitialExtra takes the Unity branch even
        // before the load ends.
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

    /**
     * Unity step of the reward chain. It marks the key UNITY and loads the id; a failure or empty
     * id goes to preLoadAdColonyInterstitialReward with the key adcolony_reward.
     */
    public static void preLoadUnityReward(Activity activity, String id, String type) {
        showLog("********** preLoad Unity Reward ********");
        showLog("========PRELOAD-REWARD-UNITY=====type->"+type+"\nad_rv_common->"+ad_rv_common);
        // Only the three reward keys change a tag.
        if (type.equals("arvCommon")) ad_rv_common = "UNITY";
        else if (type.equals("arvRemoveTag")) ad_rv_remove_tag = "UNITY";
        else if (type.equals("arvTemplates")) ad_rv_template = "UNITY";

        // With no id, AdColony is tried at once.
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
                        // Failure passes the same type on to AdColony.
                        preLoadAdColonyInterstitialReward(activity, App.getPrefString("adcolony_reward"), type);
                    }
                });

        }else {
            preLoadAdColonyInterstitialReward(activity, App.getPrefString("adcolony_reward"), type);
        }

    }

// AD COLONY AD LOAD START*****************************************************************
    public static void preloadAdcolonyBanner(Activity activity, String id, String type) {
        // AdColony step of the banner chain. It marks the key ADCOLONY and requests a BANNER-size
        // ad view into acBanner; no fill or an empty id moves on to preLoadInMobiBanner with the
        // key inmobi_banner.
        showLog("********** preLoad Adcolony Banner ********" + type);
        // Only the three standard banner keys change a tag.
        if (type.equals("abHome")) ad_banner_home = "ADCOLONY";
        else if (type.equals("abCommon")) ad_banner_common = "ADCOLONY";
        else if (type.equals("ab90")) ad_banner_90 = "ADCOLONY";

        if (id!=null && !id.equals("")) {
            // requestAdView delivers the filled view to the listener.
            AdColony.requestAdView(id, new AdColonyAdViewListener() {
                @Override
                public void onRequestFilled(final AdColonyAdView ad) {
                    showLog("onRequestFilled Banner");
                    // The filled view is shared by every banner key whose tag is ADCOLONY.
                    acBanner = ad;
                }

                @Override
                public void onRequestNotFilled(final AdColonyZone zone) {
                    super.onRequestNotFilled(zone);
                    showLog("onRequestNotFilled Banner--" + zone.toString());
                    // No fill passes the same type on to InMobi.
                    preLoadInMobiBanner(activity, App.getPrefString("inmobi_banner"), type);

                }
            }, AdColonyAdSize.BANNER, new AdColonyAdOptions());

        }else {
            preLoadInMobiBanner(activity, App.getPrefString("inmobi_banner"), type);

        }
    }

    /**
     * AdColony step of the square and inline chains. It makes a MEDIUM_RECTANGLE request into
     * acSBanner and falls to preLoadInMobiSquareBanner with the key inmobi_banner_300x250.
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

        // With no id, InMobi is tried at once.
        if (id!=null && !id.equals("")) {

            AdColony.requestAdView(id, new AdColonyAdViewListener() {
                @Override
                public void onRequestFilled(final AdColonyAdView ad) {
                    showLog("onRequestFilled SquareBanner" + type);
                    // The filled view is shown once and then cleared by showadColonySquareBanner.
                    acSBanner = ad;
                }

                @Override
                public void onRequestNotFilled(final AdColonyZone zone) {
                    super.onRequestNotFilled(zone);
                    showLog("onRequestNotFilled SquareBanner--" + zone.getZoneType() + " type = " + type );
                    // No fill passes the same type on, so the InMobi step marks the same square or
                    // inline tag.
                    preLoadInMobiSquareBanner(activity, App.getPrefString("inmobi_banner_300x250"), type);

                }
            }, AdColonyAdSize.MEDIUM_RECTANGLE, new AdColonyAdOptions());// Ad Size - BANNER, MEDIUM_RECTANGLE, SKYSCRAPER

        }else {
            preLoadInMobiSquareBanner(activity, App.getPrefString("inmobi_banner_300x250"), type);

        }
    }
//**********************************************************************************************************************************
    public static void preloadAllAdsHome(Activity activity) {
        // Fetches remote config, copies the home-screen format strings into AdConfig, and preloads
        // the first AdMob step for each home slot. The listener runs whether or not the fetch
        // succeeded, so the values come from the active config.
        showLog("****** preloadAllAdsHome ******");
        // Passing the activity scopes the listener to it, so it is removed if the activity stops
        // before the task completes.
        App.remoteConfig.fetchAndActivate().addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {

                // These AdConfig values must be set before any home dispatcher reads them with
                // equals.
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

                // An empty or unknown value falls to the plain banner, matching showBannerAd's
                // default branch.
                if (AdConfig.abBnr.equals("ADMOB_BANNER"))
                    preLoadAdmobBanner(activity, App.getPrefString("banner"), "abCommon");
                else if (AdConfig.abBnr.equals("ADMOB_NATIVE"))
                    preLoadAdmobNative(activity, App.getPrefString("native_banner"), "anBanner");
                else preLoadAdmobBanner(activity, App.getPrefString("banner"), "abCommon");

                // Each format maps to the preload its dispatcher expects, with the 300x250 banner
                // as the default.
                if (AdConfig.abSqrCommon.equals("ADMOB_BANNER_300X250"))
                    preLoadAdmobSquareBanner(activity, App.getPrefString("banner_300x250"), "asbCommon");

                else if (AdConfig.abSqrCommon.equals("ADMOB_NATIVE"))
                    preLoadAdmobNative(activity, App.getPrefString("native_ads"), "asnCommon");

                else if (AdConfig.abSqrCommon.equals("ADMOB_NATIVE_SMALL"))
                    preLoadAdmobNative(activity, App.getPrefString("native_small"), "anSmall");

                else if (AdConfig.abSqrCommon.equals("ADMOB_BANNER_INLINE_ADAPTIVE"))
                    preLoadInlineAdaptiveBanner(activity, App.getPrefString("banner_inline_adaptive"), "aiaBanner");

                else preLoadAdmobSquareBanner(activity, App.getPrefString("banner_300x250"), "asbCommon");

                // The common interstitial is preloaded on every home fetch whatever the config.
                preLoadAdmobInterstitial(activity, App.getPrefString("interstitial"), "aiCommon");

                // The scroll default is the inline banner, matching showSqureScrollAd.
                if (AdConfig.abSqrScroll.equals("ADMOB_BANNER_300X250"))
                    preLoadAdmobSquareBanner(activity, App.getPrefString("banner_300x250_scroll"), "asbScroll");

                else if (AdConfig.abSqrScroll.equals("ADMOB_NATIVE"))
                    preLoadAdmobNative(activity, App.getPrefString("native_scroll"), "asnScroll");

                else if (AdConfig.abSqrScroll.equals("ADMOB_NATIVE_SMALL"))
                    preLoadAdmobNative(activity, App.getPrefString("native_small_scroll"), "anSmallScroll");

                else if (AdConfig.abSqrScroll.equals("ADMOB_BANNER_INLINE_ADAPTIVE"))
                    preLoadInlineAdaptiveBanner(activity, App.getPrefString("banner_inline_adaptive_scroll"), "aiaBannerScroll");

                else preLoadInlineAdaptiveBanner(activity, App.getPrefString("banner_inline_adaptive_scroll"), "aiaBannerScroll");//default case

                // The plus interstitial is preloaded with no fallback chain.
                preLoadAdmobInterstitial(activity, App.getPrefString("interstitial_plus"), "aiPlus");

                // Exit format defaults to the 300x250 banner.
                if (AdConfig.abSqrExit.equals("ADMOB_BANNER_300X250"))
                    preLoadAdmobSquareBanner(activity, App.getPrefString("banner_300x250_exit"), "asbExit");

                else if (AdConfig.abSqrExit.equals("ADMOB_NATIVE"))
                    preLoadAdmobNative(activity, App.getPrefString("native_exit"), "asnExit");

                else preLoadAdmobSquareBanner(activity, App.getPrefString("banner_300x250_exit"), "asbExit");

                // The exit native and exit interstitial are preloaded only when
                // SplashActivity.showExitScreen is set.
                if (SplashActivity.showExitScreen) {
                    preLoadAdmobNative(activity, App.getPrefString("native_exit"), "anExit");
                    preLoadAdmobInterstitial(activity, App.getPrefString("interstitial_exit"), "aiExit");
                }
            }
        });
    }

    /**
     * Login-time preload: the home square slot from its config, the menu native, and the common
     * reward format from the reward config key. abBnrHome is stored for showBannerHomeAd, but no
     * home banner preload starts here.
     */
    public static void preloadAllAdsLogin(Activity activity) {
        showLog("****** preloadAllAdsHome ******");
        App.remoteConfig.fetchAndActivate().addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                // These values feed showSqureHomeAd and showBannerHomeAd.
                AdConfig.abSqrHome = App.remoteConfig.getString("square_ads_home");
                AdConfig.abBnrHome = App.remoteConfig.getString("banner_home");

                showLog("====RemotConfig = LOGIN ==" +
                        "\n abBnrHome = " + AdConfig.abBnrHome +
                        "\n abSqrHome = " + AdConfig.abSqrHome);

                // Formats map to preloads as in showSqureHomeAd, with the 300x250 banner as the
                // default.
                if (AdConfig.abSqrHome.equals("ADMOB_BANNER_300X250"))
                    preLoadAdmobSquareBanner(activity, App.getPrefString("banner_300x250_home"), "asbHome");

                else if (AdConfig.abSqrHome.equals("ADMOB_NATIVE"))
                    preLoadAdmobNative(activity, App.getPrefString("native_home"), "asnHome");

                else if (AdConfig.abSqrHome.equals("ADMOB_BANNER_INLINE_ADAPTIVE"))
                    preLoadInlineAdaptiveBanner(activity, App.getPrefString("banner_inline_adaptive_home"), "aiaBannerHome");

                else if (AdConfig.abSqrHome.equals("ADMOB_NATIVE_SMALL"))
                    preLoadAdmobNative(activity, App.getPrefString("native_small_home"), "anSmallHome");

                else preLoadAdmobSquareBanner(activity, App.getPrefString("banner_300x250_home"), "asbHome");

                // The menu native is preloaded whatever the config.
                preLoadAdmobNative(activity, App.getPrefString("native_menu"), "anMenu");

                // abRewardCommon is set here and read by showRewardAdCommon.
                AdConfig.abRewardCommon = App.remoteConfig.getString("reward");
                showLog("====RemotConfig == HOME == "+"\n abRewardCommon = " + AdConfig.abRewardCommon);
                // REWARD_INTERSTITIAL preloads the AdMob rewarded interstitial, which has no
                // fallback chain; other values preload the rewarded video chain.
                if (AdConfig.abRewardCommon.equals("REWARD"))
                    preLoadAdmobRewardVideo(activity, App.getPrefString("reward_common"), "arvCommon");

                else if (AdConfig.abRewardCommon.equals("REWARD_INTERSTITIAL"))
                    preLoadAdmobRewardedInterstitial(activity, App.getPrefString("reward_interstitial_common"), "ariCommon");

                else preLoadAdmobRewardVideo(activity, App.getPrefString("reward_common"), "arvCommon");
            }
        });
    }

    /**
     * Splash-time preload: the welcome square slot, the login interstitial and the medium slot,
     * plus the welcome native and interstitial when SplashActivity.showWelcome2 is set. aiSplash
     * is not preloaded here.
     */
    public static void preloadAllAdsSplash(Activity activity) {

        // The listener is scoped to the splash activity, as in the other preloadAllAds methods.
        App.remoteConfig.fetchAndActivate().addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {

                // These values feed showSqureWelcomeAd and showSqureMediumAd.
                AdConfig.abSqrWelcome = App.remoteConfig.getString("square_ads_welcome");
                AdConfig.abSqrMedium = App.remoteConfig.getString("square_ads_medium");
                showLog("====RemotConfig == SPLASH === "
                        + "\n abSqrWelcome = " + AdConfig.abSqrWelcome
                        + "\n abSqrMedium = " + AdConfig.abSqrMedium);

                // The welcome format defaults to the 300x250 banner.
                if (AdConfig.abSqrWelcome.equals("ADMOB_BANNER_300X250"))
                    preLoadAdmobSquareBanner(activity, App.getPrefString("banner_300x250_welcome"), "asbWelcome");

                else if (AdConfig.abSqrWelcome.equals("ADMOB_NATIVE"))
                    preLoadAdmobNative(activity, App.getPrefString("native_welcome"), "asnWelcome");

                else preLoadAdmobSquareBanner(activity, App.getPrefString("banner_300x250_welcome"), "asbWelcome");

                // The welcome native uses the key native_welcome_scroll, the same key
                // showNativeWelcomeAd reloads.
                if (SplashActivity.showWelcome2) {
                    preLoadAdmobNative(activity, App.getPrefString("native_welcome_scroll"), "anWelcome");
                    preLoadAdmobInterstitial(activity, App.getPrefString("interstitial_welcome"), "aiWelcome");
                }
                // The login interstitial is preloaded on every splash fetch.
                preLoadAdmobInterstitial(activity, App.getPrefString("interstitial_login"), "aiLogin");

                // The medium slot defaults to the ab90 banner, matching showSqureMediumAd.
                if (AdConfig.abSqrMedium.equals("ADMOB_BANNER_90"))
                    preLoadAdmobBanner(activity, App.getPrefString("banner_90_medium"), "ab90");

                else if (AdConfig.abSqrMedium.equals("ADMOB_NATIVE_MEDIUM"))
                    preLoadAdmobNative(activity, App.getPrefString("native_medium"), "anMedium");

                else preLoadAdmobBanner(activity, App.getPrefString("banner_90_medium"), "ab90");

            }
        });
    }
}
