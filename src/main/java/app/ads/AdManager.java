package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import app.splash.AdDialogFragment;
import f.p.a.y;

// This file shows the first part of the class AdManager. It covers the ad fields, native ad
// display and storage, and the rewarded and interstitial ad flows. The members below are
// declared in other parts and are used by this one:
//   public static void loadAndShowInterstitialInMobi(Activity activity, String adId, Boolean isIntent, Boolean isFinish, int resultCode, Intent intent)
//   public static void loadAndShowInterstitialUnity(Activity activity, String adId, Boolean isIntent, Boolean isFinish, int resultCode, Intent intent)
//   public static void loadAndShowNativeAppLovin(Activity activity, FrameLayout layout, TextView placeholder, String adId, String placement)
//   public static void populateAdmobNativeAdView(NativeAd ad, NativeAdView view)
//   public static void populateAdmobNativeAdViewSmall(NativeAd ad, NativeAdView view)
//   public static void preLoadAdmobRewardedInterstitial(Activity activity, String adId, String key)
//   public static void showAdmobRewardInterstitial(Activity activity, int resultCode, Intent intent, String key)
//   public static void showAdmobRewardInterstitialWithCallback(Activity activity, NextOrSkipCallback callback, String key)
//   public static void showLog(String message)
public class AdManager {

    /**
     * Each placement holds the name of the network used for it, and every placement starts as
     * "ADMOB".
     */
    public static String ad_inter_splash = "ADMOB", ad_inter_welcome = "ADMOB", ad_inter_login = "ADMOB",
            ad_inter_exit = "ADMOB", ad_inter_common = "ADMOB";
    public static Boolean reward_earn = false;

    public static String ad_banner_common = "ADMOB", ad_banner_home = "ADMOB", ad_banner_90 = "ADMOB";
    public static BannerView bottomBanner;
    public static AdView gabCommon, gabBanner, gab90, gabHome, gabBannerShow;
    public static MaxAdView alCommon, alView;
    public static InMobiBanner imbBanner, imbBannerCommon;

    public static String ad_s_banner_common = "ADMOB", ad_s_banner_welcome = "ADMOB",
            ad_s_banner_home = "ADMOB", ad_s_banner_exit = "ADMOB", ad_s_banner_scroll = "ADMOB";
    public static AdView gasbCommon, gasbWelcome, gasbHome, gasbScroll, gasbExit, gasBanner, gasBannerShow;
    public static AdColonyAdView acSBanner;
    public static MaxAdView alsBanner;
    public static InMobiBanner imsBanner, imsBannerCommon;

    public static String ad_s_banner_ia_common = "ADMOB", ad_s_banner_ia_scroll = "ADMOB", ad_s_banner_ia_home = "ADMOB";
    public static AdView gaiaBannerCommon, gaiaBannerHome, gaiaBannerScroll, gaiaBannerShow, gaiaBannerTemp;


    public static String ad_native_welcome = "ADMOB", ad_native_scroll = "ADMOB",
            ad_native_popup = "ADMOB", ad_native_menu = "ADMOB", ad_native_small = "ADMOB",
            ad_native_small_home = "ADMOB", ad_native_small_scroll = "ADMOB", ad_native_exit = "ADMOB", ad_native_medium = "ADMOB",
            ad_s_native_home = "ADMOB", ad_s_native_common = "ADMOB",
            ad_s_native_exit = "ADMOB",
            ad_s_native_scroll = "ADMOB",
            ad_s_native_welcome = "ADMOB";

    public static NativeAd gasNative, gasnWelcome, gasnHome, gasnScroll, gasnExit, gasnCommon;
    public static MaxNativeAdView nativeAdView;
    public static MaxNativeAdLoader nativeAdLoader;
    public static InMobiNative imNative, imNativeCommon;

    public static String ad_rv_remove_tag = "ADMOB", ad_rv_template = "ADMOB", ad_rv_common = "ADMOB";

    public static InterstitialAd gaInterstitial;
    public static InterstitialAd gaiExit, gaiCommon, gaiPlus, gaiSplash, gaiWelcome, gaiLogin;
    public static AdColonyInterstitial acInter, acInterReward, acInterExtra;
    public static InMobiInterstitial imInterstitial, imReward, imInterstitialExtra;

    public static NativeAd ganWelcome, ganScroll, ganPopup, ganMenu, ganSmall, ganSmallHome,
            ganSmallScroll, ganExit, ganMedium, ganBanner, ganBannerHome;

    /**
     * mRewardedInterstitialAd is the currently selected ad. The gari fields are per-key slots
     * copied into it by createTimer and createTimerWithCallback.
     */
    private static RewardedAd mRewardedVideoAdShow, mRewardedVideoAd, garvCommon, garvTemplates, garvRemoveTag;
    private static RewardedInterstitialAd mRewardedInterstitialAd, gariCommon, gariTemplates, gariRemoveTag;
    public static MaxInterstitialAd alInterstitial;
    public static MaxRewardedAd alReward;

    public static MaxNativeAdView maxNativeViewExit, maxNativeViewPopup,
            maxNativeViewMedium,
            maxNativeViewSmall, maxNativeViewSmallHome,
            maxNativeViewSmallScroll, maxNativeViewBanner, maxNativeViewBannerHome,
            maxNativeViewMenu, maxNativeViewScroll, maxNativeViewWelcome,
            maxNativeViewHome, maxNativeViewTemp, maxNativeViewCommon, maxNativeViewSqNtvScroll,
            maxNativeViewNativeExit, maxNativeViewNativeWelcome;


    public static AdColonyAdView acBanner;

    /**
     * The extra interstitial placement defaults to "UNITY", unlike the other placements.
     */
    public static String ad_inter_extra = "UNITY", ad_native_banner = "ADMOB", ad_native_banner_home = "ADMOB";

    public static String TAG = "AdsManager---";


    public static void showNativeAd(FrameLayout errorImageView, String adId, Activity activity, TextView textView, NativeAd nativeAd) {
        // Existing children are cleared so a new ad replaces the old one instead of stacking. The
        // null check covers only this clearing step.
        if (errorImageView != null && errorImageView.getChildCount() > 0) {
            errorImageView.removeAllViews();
        }
        if (nativeAd != null) {
            // "anMenu" and "anSmall" use the small template and its populate method. Every other
            // key, including an unknown one, gets the full-size template.
            if (adId.equals("anMenu")) {
                NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_small, null, false);
                populateAdmobNativeAdViewSmall(nativeAd, adView);
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                errorImageView.addView(adView);
                showLog ("Native Menu Layout Assign ");
            } else if (adId.equals("anSmall")) {
                NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_small, null, false);
                populateAdmobNativeAdViewSmall(nativeAd, adView);
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                errorImageView.addView(adView);
                showLog ("Native Small Layout Assign ");
            } else {
                NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null, false);
                populateAdmobNativeAdView(nativeAd, adView);
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                errorImageView.addView(adView);
                showLog ("Native Layout Assign ");
            }
            // The placeholder text is hidden only once an AdMob ad has been attached.
            textView.setVisibility(View.GONE);
        } else {
            // With no AdMob ad, the slot is handed to AppLovin using the stored "applovin_native"
            // id. adId is passed as the placement, and the placeholder is left for that call to
            // handle.
            String adId1 = App.getPrefString("applovin_native");
            AdManager.loadAndShowNativeAppLovin(activity, errorImageView, textView, adId1, adId);
        }
    }

    /**
     * Keys with "asn" go to the gasn slots and keys with "an" go to the gan slots. An unknown key
     * is ignored without logging, and passing null for a known key empties its slot.
     */
    public static void storeNativeAd(String adId, NativeAd nativeAd) {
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

    public static void createTimer(Activity activity, y fragmentManager, Boolean adIntent, Boolean adFinish,
                                   int resultCode, Intent openIntent, String seconds, String called, String adId) {
        // The key selects which preloaded slot becomes the current ad. A key other than these
        // three leaves whatever ad was selected by an earlier call.
        if (called.equals("ariCommon")) {
            mRewardedInterstitialAd = gariCommon;
        } else if (called.equals("ariTemplates")) {
            mRewardedInterstitialAd = gariTemplates;
        } else if (called.equals("ariRemoveTag")) {
            mRewardedInterstitialAd = gariRemoveTag;
        }
        // When no ad is ready, the user sees a toast and a preload starts for the same key. The
        // dialog is not shown and openIntent is not started.
        if (mRewardedInterstitialAd == null) {
            Toast.makeText(activity, "Video Ads are not available", Toast.LENGTH_SHORT).show();
            AdManager.preLoadAdmobRewardedInterstitial(activity, adId, called);
            return;
        }
        // The amount and type come from the selected ad so the dialog can advertise the reward
        // before anything is shown.
        RewardItem reward = mRewardedInterstitialAd.getRewardItem();
        int rewardAmount = reward.getAmount();
        String rewardType = reward.getType();
        Log.d(TAG, "The rewarded interstitial ad is ready.");
        introduceVideoAd(activity, fragmentManager, rewardAmount, rewardType, openIntent, seconds, called, adId);
    }

    public static void createTimerWithCallback(Activity activity, y fragmentManager, NextOrSkipCallback callback,
                                               String seconds, String called, String adId) {
        if (called.equals("ariCommon")) {
            mRewardedInterstitialAd = gariCommon;
        } else if (called.equals("ariTemplates")) {
            mRewardedInterstitialAd = gariTemplates;
        } else if (called.equals("ariRemoveTag")) {
            mRewardedInterstitialAd = gariRemoveTag;
        }
        // On this path the user only sees a toast. No preload starts and no callback method is
        // called.
        if (mRewardedInterstitialAd == null) {
            Toast.makeText(activity, "Video Ads are not available", Toast.LENGTH_SHORT).show();
            return;
        }
        RewardItem reward = mRewardedInterstitialAd.getRewardItem();
        int rewardAmount = reward.getAmount();
        String rewardType = reward.getType();
        Log.d(TAG, "The rewarded interstitial ad is ready.");
        introduceVideoAdWithCallback(activity, fragmentManager, rewardAmount, rewardType, callback, seconds, called, adId);
    }

    public static AdSize getAdSize(Activity activity) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The pixel width is turned into density-independent pixels, dropping the fraction. For
        // example, 1080 px at density 2.75 gives 392.
        int adWidth = (int) (widthPixels / density);

        // Here, an anchored adaptive size is used.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    public static void introduceVideoAd(Activity activity, y fragmentManager, int rewardAmount,
                                        String rewardType, Intent openIntent, String seconds, String called, String adId) {

        // Create the dialog fragment.
        AdDialogFragment adDialogFragment = AdDialogFragment.newInstance(rewardAmount, rewardType, seconds);

        adDialogFragment.listener = new AdDialogFragment.AdDialogListener() {
            @Override
            public void onShowAd() {
                showLog ("The rewarded interstitial ad is starting.");
                // The -1 result code asks for a plain start of openIntent rather than a start for
                // result. The next ad for the same key is requested straight after showing, so a
                // later call has one ready.
                AdManager.showAdmobRewardInterstitial(activity, -1, openIntent, called);
                AdManager.preLoadAdmobRewardedInterstitial(activity, adId, called);
                adDialogFragment.dismiss();
            }

            @Override
            public void onCancelAd() {
                // Cancelling only logs. openIntent is not started, so the user stays on the
                // current screen.
                showLog ("The rewarded interstitial ad was skipped before it starts.");
            }
        };
        adDialogFragment.show(fragmentManager, "AdDialogFragment");
    }

    public static void introduceVideoAdWithCallback(Activity activity, y fragmentManager, int rewardAmount,
                                                    String rewardType, NextOrSkipCallback callback,
                                                    String seconds, String called, String adId) {

        // Create the dialog fragment.
        AdDialogFragment adDialogFragment = AdDialogFragment.newInstance(rewardAmount, rewardType, seconds);

        adDialogFragment.listener = new AdDialogFragment.AdDialogListener() {
            @Override
            public void onShowAd() {
                showLog ("The rewarded interstitial ad is starting.");
                // After showing, the next ad for the same key is requested and the dialog is
                // dismissed. Whether the caller continues is left to the show method's callback.
                AdManager.showAdmobRewardInterstitialWithCallback(activity, callback, called);
                AdManager.preLoadAdmobRewardedInterstitial(activity, adId, called);
                adDialogFragment.dismiss();
            }

            @Override
            public void onCancelAd() {
                showLog ("The rewarded interstitial ad was skipped before it starts.");
                // Unlike the variant above, cancelling tells the caller through noThanks() so it
                // can continue without the reward.
                callback.noThanks();
            }
        };
        adDialogFragment.show(fragmentManager, "AdDialogFragment");

    }

    /**
     * This returns false when there is no active network as well as when the active one is not
     * connected.
     */
    private static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    // show indresital ads admob if provided
    public static void loadAndShowInterstitialAdmob(final Activity activity, String adId, final Boolean adIntent, final Boolean adFinish, final int resultCode, final Intent intent) {
        // A null or empty adId returns without loading, falling back or navigating, so the
        // caller's intent is never started and the activity is not finished.
        if (adId != null && !adId.equals("")) {
            InterstitialAd.load(activity, adId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            showLog("Interstitial Ad Dismiss Screen Ads");
                            // Both dismissal and show failure run the same navigation. With
                            // adIntent set, the intent is started, for a result only when
                            // resultCode is not -1, and the activity finishes only if adFinish is
                            // also set. Without adIntent the activity just finishes. adIntent and
                            // adFinish are unboxed here, so they must not be null.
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
                    interstitialAd.show(activity);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    showLog("Interstitial Common Failed : " + loadAdError.getMessage() + " : " + loadAdError.getCode());
                    // The local adId shadows the parameter. A load failure falls through to
                    // AppLovin with the stored "applovin_interstitial" id, which in turn falls
                    // through to Unity, so one call can walk AdMob, then AppLovin, then Unity.
                    String adId = App.getPrefString("applovin_interstitial");
                    AdManager.loadAndShowInterstitialAppLovin(activity, adId, adIntent, adFinish, resultCode, intent);
                }
            });
        }

    }

    // show interstitial ads adcolony if provided, else fall back to inmobi
    public static void loadAndShowInterstitialAdColony(final Activity activity, String adId, final Boolean adIntent, final Boolean adFinish, final int resultCode, final Intent intent) {

        if (adId != null && !adId.equals("")) {
            AdColony.requestInterstitial(adId, new AdColonyInterstitialListener() {

                // Ad passed to callback listener is expiring and shouldn't be shown!
                @Override
                public void onExpiring(AdColonyInterstitial ad) {
                    // This only logs. An expiring ad is neither shown nor replaced, and navigation
                    // is left to the other callbacks.
                    String message = "onExpiringinter Interstitial";
                    showLog (message);
                }

                // Ad passed back in request filled callback, ad can now be shown
                @Override
                public void onRequestFilled(AdColonyInterstitial ad) {
                    String message = "onRequestFilled Interstitial";
                    showLog (message);
                    // A filled request is shown at once. Navigation waits for onClosed, so the
                    // intent starts only after the user closes the ad.
                    ad.show();
                }

                @Override
                public void onRequestNotFilled(AdColonyZone zone) {
                    String message = "onRequestNotFilled Interstitial--" + zone.toString();
                    showLog (message);
                    // An unfilled request falls back to InMobi with the stored
                    // "inmobi_interstitial" id and passes the navigation arguments through
                    // unchanged.
                    String ad_id_inmobi = App.getPrefString("inmobi_interstitial");
                    AdManager.loadAndShowInterstitialInMobi(activity, ad_id_inmobi, adIntent, adFinish, resultCode, intent);
                }

                @Override
                public void onClosed(AdColonyInterstitial ad) {
                    super.onClosed(ad);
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
            // An empty or null id skips AdColony and goes straight to InMobi.
            String ad_id_inmobi = App.getPrefString("inmobi_interstitial");
            AdManager.loadAndShowInterstitialInMobi(activity, ad_id_inmobi, adIntent, adFinish, resultCode, intent);
        }
    }

    // show interstitial ads applovin if provided, else fall back to unity
    public static void loadAndShowInterstitialAppLovin(final Activity activity, String adId,
                                                       final Boolean adIntent, final Boolean adFinish,
                                                       final int resultCode, final Intent intent) {

        if (adId != null && !adId.equals("")) {
            // A new instance is made on every call, so nothing is cached between calls. The
            // listener captures this instance to check readiness and show it.
            MaxInterstitialAd interstitialAd = new MaxInterstitialAd(adId, activity);
            interstitialAd.loadAd();
            interstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    String message = "Interstitial Applovin : onAdLoaded";
                    showLog(message);
                    // A loaded ad that is not ready is treated like a failure and passed on to
                    // Unity with the same navigation arguments, so navigation happens in whichever
                    // network finally shows or closes.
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
                    // A display failure also falls back to Unity. The navigation in onAdHidden
                    // then does not run for this ad, which keeps the intent from being started
                    // twice.
                    String adId = App.getPrefString("unity_interstitial");
                    AdManager.loadAndShowInterstitialUnity(activity, adId, adIntent, adFinish, resultCode, intent);
                }
            });
        } else {
            // An empty or null id skips AppLovin entirely and goes straight to Unity with the
            // stored "unity_interstitial" id.
            adId = App.getPrefString("unity_interstitial");
            AdManager.loadAndShowInterstitialUnity(activity, adId, adIntent, adFinish, resultCode, intent);
        }
    }

}
