package app.ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.oblano.securefolder.safefolder.vaultapp.App;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.inmobi.ads.InMobiNative;
import com.squareup.picasso.Picasso;

// Preloads ads per network; when one network has no id or fails to load, the next one is tried.
public class AdManager {
    public static AdColonyInterstitial acInter;
    public static AdColonyInterstitial acInterExtra;
    public static AdColonyInterstitial acInterReward;
    public static MaxAdView alCommon;
    public static MaxAdView alView;
    public static AdView gab90;
    public static AdView gabBanner;
    public static AdView gabCommon;
    public static AdView gabHome;
    public static InterstitialAd gaiCommon;
    public static InterstitialAd gaiExit;
    public static InterstitialAd gaiLogin;
    public static InterstitialAd gaiPlus;
    public static InterstitialAd gaiSplash;
    public static InterstitialAd gaiWelcome;
    private static RewardedInterstitialAd gariCommon;
    private static RewardedInterstitialAd gariRemoveTag;
    private static RewardedInterstitialAd gariTemplates;
    private static RewardedAd garvCommon;
    private static RewardedAd garvRemoveTag;
    private static RewardedAd garvTemplates;
    public static AdView gasBanner;
    public static AdView gasbCommon;
    public static AdView gasbExit;
    public static AdView gasbHome;
    public static AdView gasbScroll;
    public static AdView gasbWelcome;
    private static RewardedInterstitialAd mRewardedInterstitialAd;
    private static RewardedAd mRewardedVideoAd;
    /**
     * These strings name the network chosen for each slot. They start as ADMOB, and a fallback
     * network's preload overwrites them, for example with ADCOLONY or APPLOVIN.
     */
    public static String ad_inter_welcome = "ADMOB";
    public static String ad_inter_login = "ADMOB";
    public static String ad_inter_exit = "ADMOB";
    public static String ad_inter_common = "ADMOB";
    public static String ad_banner_common = "ADMOB";
    public static String ad_banner_home = "ADMOB";
    public static String ad_banner_90 = "ADMOB";
    public static String ad_rv_remove_tag = "ADMOB";
    public static String ad_rv_template = "ADMOB";
    public static String ad_rv_common = "ADMOB";
    /**
     * The extra interstitial slot starts as UNITY rather than ADMOB.
     */
    public static String ad_inter_extra = "UNITY";

    public static void populateInMobiNativeAdViewSmall(Activity activity, View nativeAdLayout, final FrameLayout adContainer, final InMobiNative nativeAd) {
        showLog("********** populate InMobiNative Small ********");
        ImageView nativeAdIcon = nativeAdLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = nativeAdLayout.findViewById(R.id.native_ad_body);
        Button nativeAdCallToAction = nativeAdLayout.findViewById(R.id.native_ad_call_to_action);
        FrameLayout nativeAdMedia = nativeAdLayout.findViewById(R.id.native_ad_media);
        RatingBar nativeAdRating = nativeAdLayout.findViewById(R.id.native_ad_rating);

        // Picasso loads the icon asynchronously, so it may appear after the layout is already in
        // the container.
        Picasso.get().load(nativeAd.getAdIconUrl()).into(nativeAdIcon);
        nativeAdTitle.setText(nativeAd.getAdTitle());
        nativeAdBody.setText(nativeAd.getAdDescription());
        nativeAdCallToAction.setText(nativeAd.getAdCtaText());
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The primary view is sized to the full screen width in pixels. The media frame is hidden
        // further down, so it is built but not shown.
        nativeAdMedia.addView(nativeAd.getPrimaryViewOfWidth(activity, nativeAdMedia, adContainer, displayMetrics.widthPixels));
        float rating = nativeAd.getAdRating();
        // A zero rating is treated as no rating and leaves the bar unchanged. The bar is hidden on
        // the next line either way.
        if (rating != 0) nativeAdRating.setRating(rating);
        nativeAdRating.setVisibility(View.GONE);
        // Each visible part of the ad reports the click and opens the landing page. Any new view
        // that should be clickable needs the same listener.
        nativeAdIcon.setOnClickListener(v -> nativeAd.reportAdClickAndOpenLandingPage());
        nativeAdCallToAction.setOnClickListener(v -> nativeAd.reportAdClickAndOpenLandingPage());
        nativeAdTitle.setOnClickListener(v -> nativeAd.reportAdClickAndOpenLandingPage());
        nativeAdBody.setOnClickListener(v -> nativeAd.reportAdClickAndOpenLandingPage());
        nativeAdMedia.setVisibility(View.GONE);
        // A View can have only one parent, and addView throws if the layout is still attached
        // elsewhere. This lets the same layout be reused across containers.
        if (nativeAdLayout.getParent() != null)
            ((ViewGroup) nativeAdLayout.getParent()).removeView(nativeAdLayout);
        adContainer.addView(nativeAdLayout);
    }

    public static void preLoadAdColonyInterstitial(Activity activity, String adId, String type) {
        showLog("********** preLoad Adcolony Interstitial ********" + type);
        // The aiSplash slot has no network marker, so it is left unchanged here.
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

        // The slot marker above is set before this check, so with an empty id the slot still reads
        // ADCOLONY while the InMobi chain is tried.
        if (adId == null || adId.equals("")) {
            preLoadInMobiInterstitial(activity, App.getPrefString("inmobi_interstitial"), type);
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
                // Every interstitial type writes this one shared field, so the most recent fill
                // replaces any earlier one whatever its type.
                acInter = ad;
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                showLog("onRequestNotFilled Interstitial--" + zone.toString());
                preLoadInMobiInterstitial(activity, App.getPrefString("inmobi_interstitial"), type);
            }
        }, adOptions);
    }

    public static void preLoadAdColonyInterstitialExtra(Activity activity, String adId) {
        showLog("********** preLoad Adcolony Interstitial Extra********");
        // This is set unconditionally, because the extra slot has only this one type.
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
                acInterExtra = ad;
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                showLog("onRequestNotFilled Interstitial--" + zone.toString());
                preLoadInMobiInterstitialExtra(activity, App.getPrefString("inmobi_interstitial"));
            }
        }, adOptions);
    }

    public static void preLoadAdColonyInterstitialReward(Activity activity, String adId, String type) {
        showLog("********** preLoad Adcolony Reward ********");
        // The log shows ad_rv_common as it was before this call changes it.
        showLog("========PRELOAD-REWARD-ADCOLONY=====type->" + type + "\n" +
                "ad_rv_common->" + ad_rv_common);
        // Unlisted types change no marker but are still loaded and fall back the same way.
        if (type.equals("arvCommon")) {
            ad_rv_common = "ADCOLONY";
        } else if (type.equals("arvRemoveTag")) {
            ad_rv_remove_tag = "ADCOLONY";
        } else if (type.equals("arvTemplates")) {
            ad_rv_template = "ADCOLONY";
        }
        if (adId == null || adId.equals("")) {
            preLoadInMobiReward(activity, App.getPrefString("inmobi_reward"), type);
            return;
        }
        AdColonyAdOptions adOptions = new AdColonyAdOptions();
        AdColony.requestInterstitial(adId, new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                showLog("onRequestFilled InterstitialReward");
                acInterReward = ad;
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                // The InMobi reward chain receives the same type, so the slot is kept across
                // networks.
                showLog("onRequestNotFilled InterstitialReward");
                preLoadInMobiReward(activity, App.getPrefString("inmobi_reward"), type);
            }
        }, adOptions);
    }

    /*--------------------ADMOB--------*/
    public static void preLoadAdmobBanner(Activity activity, String adId, String type) {
        showLog("********** preLoad Admob Banner  ********" + type);
        if (adId == null || adId.equals("")) {
            preLoadApplovinBanner(activity, App.getPrefString("applovin_banner"), type);
            return;
        }
        // gabBanner is shared by all banner types. Each call replaces it, and the slot fields keep
        // their own reference.
        gabBanner = new AdView(activity);
        gabBanner.setAdUnitId(adId);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize(activity);
        // ab90 uses the fixed LARGE_BANNER size of 320x100 dp. Every other type gets the size from
        // getAdSize.
        if (type.equals("ab90")) {
            gabBanner.setAdSize(AdSize.LARGE_BANNER);
        } else {
            gabBanner.setAdSize(adSize);
        }
        gabBanner.loadAd(adRequest);
        // The slot field is assigned straight after loadAd, before the result is known. A slot can
        // therefore hold a view whose ad is still loading, and after a failure it keeps this view
        // while the AppLovin chain starts.
        if (gabBanner != null) {

            if (type.equals("abHome")) {
                gabHome = gabBanner;
            } else if (type.equals("abCommon")) {
                gabCommon = gabBanner;
            } else if (type.equals("ab90")) {
                gab90 = gabBanner;
            }

        }
        gabBanner.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                preLoadApplovinBanner(activity, App.getPrefString("applovin_banner"), type);
            }
        });
    }

    public static void preLoadAdmobInterstitial(Activity activity, String adId, String type) {
        showLog("********** preLoad Admob Interstitial  ********" + type);
        if (adId == null || adId.equals("")) {
            // The aiPlus slot has no fallback network. With no id it simply stays unloaded.
            if (!type.equals("aiPlus")) {
                preLoadApplovinInterstitial(activity, App.getPrefString("applovin_interstitial"), type);
            }
            return;
        }
        InterstitialAd.load(activity, adId, new AdRequest.Builder().build(), new
                InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // On failure the slot's field is cleared, so callers that check for null
                        // do not show an ad from an earlier load.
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
                        // This is the same rule as the empty-id case. aiPlus ends here, and every
                        // other type moves on to AppLovin.
                        if (!type.equals("aiPlus")){
                            preLoadApplovinInterstitial(activity, App.getPrefString("applovin_interstitial"), type);
                        }
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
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

    public static void preLoadAdmobNative(Activity activity, String adId, String type) {
        showLog("********** preLoad Admob Native  ********" + type);
        if (adId == null || adId.equals("")) {
            preLoadApplovinNative(activity, App.getPrefString("applovin_native"), type);
            return;
        }

        // Video in native ads starts muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        AdLoader adLoader = new AdLoader.Builder(activity, adId)
                .forNativeAd(new NativeAdAssigner(type))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        showLog("Native Admob onAdFailedToLoad: " + loadAdError.getMessage() + " : " + loadAdError.getCode());
                        // A native failure moves on to AppLovin with the same type, and the
                        // AppLovin chain then stores the ad for this slot.
                        preLoadApplovinNative(activity, App.getPrefString("applovin_native"), type);
                    }
                }).withNativeAdOptions(adOptions).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public static void preLoadAdmobRewardVideo(Activity activity, String adId, String type) {
        showLog("********** preLoad Admob Reward_Video  ********" + type);
        showLog("========PRELOAD-REWARD-ADMOB=====type->" + type + "\n" +
                "ad_rv_common->" + ad_rv_common);
        if (adId == null || adId.equals("")) {
            preLoadApplovinReward(activity, App.getPrefString("applovin_reward"), type);
            return;
        }
        showLog("preLoadAdmobRewardVideo: " + adId);
        RewardedAd.load(activity, adId,
                new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        showLog("--reward--" + loadAdError.getMessage() + "----" + loadAdError.getCode());
                        preLoadApplovinReward(activity, App.getPrefString("applovin_reward"), type);
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        // mRewardedVideoAd is only a holder while the slot is chosen. It is
                        // cleared two lines down, so it never keeps an ad between loads and the
                        // log below prints null.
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
                        mRewardedVideoAd = null;
                        showLog("onAdLoaded: " + String.valueOf(mRewardedVideoAd));
                    }
                });
    }

    public static void preLoadAdmobRewardedInterstitial(Activity activity, String adId, String type) {
        showLog("********** preLoad Admob Reward_Interstitial ********" + type);
        // With an empty or null id nothing is loaded. A failed load also has no fallback network,
        // unlike the other preloads.
        if (adId != null && !adId.equals("")) {
            RewardedInterstitialAd.load(activity, adId, new
                    AdRequest.Builder().build(), new
                    RewardedInterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            mRewardedInterstitialAd = null;
                            showLog("reward_interstial==>>> FailedToLoad ==>>> " + adError.getMessage() +
                                    "--" + adError.getCode() + "----" + String.valueOf(mRewardedInterstitialAd));
                        }

                        @Override
                        public void onAdLoaded(RewardedInterstitialAd ad) {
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
                            mRewardedInterstitialAd = null;
                        }
                    });
        }
    }

    public static void preLoadAdmobSquareBanner(Activity activity, String adId, String type) {
        showLog("********** preLoad Admob Squre_Banner  ********" + type);
        if (adId == null || adId.equals("")) {
            preLoadApplovinSquareBanner(activity, App.getPrefString("applovin_banner_300x250"), type);
            return;
        }
        gasBanner = new AdView(activity);
        gasBanner.setAdUnitId(adId);
        AdRequest adRequest = new AdRequest.Builder().build();
        // MEDIUM_RECTANGLE is 300x250 dp, which matches the size named by the AppLovin fallback
        // key.
        gasBanner.setAdSize(AdSize.MEDIUM_RECTANGLE);
        gasBanner.loadAd(adRequest);
        if (gasBanner != null) {
            gasBanner.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // A failure hands over to the AppLovin 300x250 chain with the same type.
                    preLoadApplovinSquareBanner(activity, App.getPrefString("applovin_banner_300x250"), type);
                }
            });
            // Only the five listed types are stored. Any other type loads a view that stays
            // reachable only through gasBanner.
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
        showLog("********** preLoad AppLovin Banner ********" + type);
        // This marks the slot as AppLovin before the id check, so an empty id still leaves the
        // marker set while Unity is tried.
        if (type.equals("abHome")) {
            ad_banner_home = "APPLOVIN";
        } else if (type.equals("abCommon")) {
            ad_banner_common = "APPLOVIN";
        } else if (type.equals("ab90")) {
            ad_banner_90 = "APPLOVIN";
        }
        MaxAdView banner;

        if (adId == null || adId.equals("")) {
            preLoadUnityBanner(activity, App.getPrefString("unity_banner"), type);
            return;
        }
        // The local banner and alCommon are the same new view. The listener below reads alCommon
        // and not the local, so if a later call replaces alCommon first, that callback sizes and
        // publishes the newer view.
        banner = alCommon = new MaxAdView(adId, activity);
        int width = ViewGroup.LayoutParams.MATCH_PARENT; // Make banner's width match its parent

        // The adaptive height is in dp and is converted to pixels for the layout params. For
        // example, 50 dp on a screen with density 2.0 gives 100 px.
        int heightPx = AppLovinSdkUtils.dpToPx(activity, MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight());

        banner.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));
        banner.setExtraParameter("adaptive_banner", "true");
        banner.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
        // With this extra set, stopAutoRefresh takes effect at once, so the preloaded banner does
        // not refresh while it is not shown.
        banner.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
        banner.stopAutoRefresh();
        banner.loadAd();
        banner.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // Publishing to alView happens only once a load succeeds. Until then alView keeps
                // whichever banner was assigned before.
                if (ad != null) {
                    showLog("Applovin Banner : onAdLoaded");
                    AppLovinSdkUtils.Size adSize = ad.getSize();
                    int adWidth = adSize.getWidth();
                    int adHeight = adSize.getHeight();
                    // The minimum size follows the size AppLovin reports for the loaded ad, so the
                    // view keeps that size when placed in a container.
                    alCommon.setMinimumWidth(adWidth);
                    alCommon.setMinimumHeight(adHeight);
                    if (alCommon != null) {
                        showLog("Applovin Banner Assign Applovin");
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
                // A failure passes the same type on to the Unity banner chain.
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

}
