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
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.oblano.securefolder.safefolder.vaultapp.App;

/**
 * Holds preloaded ads in static fields and attaches them to whatever screen asks. Every method
 * touches views, so calls must come from the main thread.
 */
public class AdManager{

    public static MaxInterstitialAd alInterstitial;
    public static MaxRewardedAd alReward;
    public static MaxAdView alView;
    /**
     * gasBannerShow is the banner attached most recently. It is never cleared, so it outlives the
     * call that set it.
     */
    public static AdView gasBannerShow,gasbHome,gasbWelcome,gasbExit,gasbCommon,gasbScroll;

    public static MaxNativeAdView maxNativeViewTemp;
    public static MaxNativeAdView maxNativeViewExit;
    public static MaxNativeAdView maxNativeViewHome;
    public static MaxNativeAdView maxNativeViewCommon;
    public static MaxNativeAdView maxNativeViewMenu;
    public static MaxNativeAdView maxNativeViewSmall;
    public static MaxNativeAdView maxNativeViewSmallHome;
    public static MaxNativeAdView maxNativeViewSmallScroll;
    public static MaxNativeAdView maxNativeViewScroll;
    public static MaxNativeAdView maxNativeViewMedium;
    public static MaxNativeAdView maxNativeViewBanner;
    public static MaxNativeAdView maxNativeViewBannerHome;
    public static MaxNativeAdView maxNativeViewWelcome;
    public static MaxNativeAdView maxNativeViewNativeWelcome;
    public static MaxNativeAdView maxNativeViewNativeExit;
    public static MaxNativeAdView maxNativeViewSqNtvScroll;
    public static MaxNativeAdView maxNativeViewPopup;
    /**
     * Shared by both reward methods. It is set only by onUserRewarded and read when the ad is
     * hidden, so the ad only counts as earned if the reward arrived before the close.
     */
    public static Boolean reward_earn = false;

    /**
     * Shows the preloaded AdMob banner chosen by key in frameLayout. tvAd acts as a placeholder
     * label and ends hidden.
     */
    public static void showAdmobSquareBanner(Activity activity, FrameLayout frameLayout, TextView tvAd, String key) {
        showLog("********** show Admob Squre_Banner  ********" + key);
        tvAd.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.VISIBLE);
        if (frameLayout.getChildCount() > 0) {
            frameLayout.removeAllViews();
        }

        // If key matches no branch, or the matching slot is null, gasBannerShow keeps the banner
        // shown last time, and that banner is moved into this frame.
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


        if (gasBannerShow != null) {
            // A view can have only one parent, and addView throws if it already has one. Detaching
            // it first lets the same banner move between screens.
            if (gasBannerShow.getParent() != null) {
                ((ViewGroup) gasBannerShow.getParent()).removeView(gasBannerShow);
            }
            frameLayout.addView(gasBannerShow);
            // This replaces any listener set by an earlier call, so a later load failure hides
            // only the views passed in this latest call.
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
                    tvAd.setVisibility(View.GONE);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            });
        }
        // This runs right after attaching, so tvAd is hidden whether or not a banner was found.
        // The frame stays visible unless the load fails.
        tvAd.setVisibility(View.GONE);
    }

    /**
     * Attaches the single AppLovin banner, if one is loaded, and reports its revenue to Adjust.
     */
    public static void showApplovinBanner(Activity activity, FrameLayout frameLayout, TextView tvAd) {
        showLog("********** show AppLovin Banner ********");
        tvAd.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.VISIBLE);
        if (frameLayout.getChildCount() > 0) {
            frameLayout.removeAllViews();
        }
        if (alView != null) {
            if (alView.getParent() != null) {
                ((ViewGroup) alView.getParent()).removeView(alView);
            }
            frameLayout.addView(alView);
            alView.setRevenueListener(new MaxAdRevenueListener() {
                @Override
                public void onAdRevenuePaid(MaxAd ad) {
                    showLog("Applovin banner : onAdRevenuePaid");
                    String adRevenuePlacement = ad.getPlacement();
                    String adRevenueNetwork = ad.getNetworkName();
                    String adRevenueUnit = ad.getAdUnitId();
                    // Revenue is reported with the "applovin_max_sdk" source and in USD, using the
                    // placement, network and unit from the ad itself.
                    AdjustAdRevenue adRevenue = new AdjustAdRevenue("applovin_max_sdk");
                    adRevenue.setRevenue(ad.getRevenue(), "USD");
                    adRevenue.setAdRevenueNetwork(adRevenueNetwork);
                    adRevenue.setAdRevenueUnit(adRevenueUnit);
                    adRevenue.setAdRevenuePlacement(adRevenuePlacement);
                    Adjust.trackAdRevenue(adRevenue);
                }
            });
        }
        // INVISIBLE keeps the label's layout space, unlike the GONE used by the other show
        // methods.
        tvAd.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the interstitial if it is ready, then navigates. With nextIntent true, intent is
     * started and the activity also finishes if fin is true. With nextIntent false, the activity
     * only finishes. A responceCode of -1 means no result is wanted. Null Booleans throw on
     * unboxing.
     */
    public static void showApplovinInterstitial(Activity activity,Boolean nextIntent,Boolean fin,int responceCode, Intent intent) {
        showLog("********** show AppLovin Interstitial ********");
        if (alInterstitial != null) {
            if (alInterstitial.isReady()) {
                showLog("Interstitial Applovin : Show ");
                // The listener is attached after showAd and replaces the previous one, so the
                // callbacks below act on this call's activity and intent.
                alInterstitial.showAd();
                alInterstitial.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(final MaxAd ad) {
                        showLog("Interstitial Applovin : Show onAdLoaded");
                    }

                    @Override
                    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                        showLog("Interstitial Applovin : Show onAdLoadFailed");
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
                // A null or not-ready ad navigates at once, so the caller always moves on without
                // waiting for an ad.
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
     * Same flow as showApplovinInterstitial. Every end state (hidden, load failed, display failed,
     * not ready, null) calls goToNext, so the callback should expect to run once per shown ad.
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
                        callback.goToNext();
                        // Interstitial ad failed to display
                    }
                });
            } else {
                callback.goToNext();
            }
        } else {
            showLog("Interstitial Applovin Ad Null Object Ads");
            callback.goToNext();
        }
    }


    /**
     * Moves the preloaded native view chosen by key into frameLayout. Each key maps to its own
     * field: "anWelcome" and "asnWelcome" are distinct slots, and "asnScroll" uses
     * maxNativeViewSqNtvScroll.
     */
    public static void showApplovinNative(Activity activity, FrameLayout frameLayout, TextView tvAd, String key) {
        showLog("********** show AppLovin Native ********");
        tvAd.setVisibility(View.VISIBLE);
        frameLayout.setVisibility(View.VISIBLE);
        if (frameLayout.getChildCount() > 0) {
            frameLayout.removeAllViews();
            showLog(" Applovin Native Layout Having Parent");
        }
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
            maxNativeViewTemp = maxNativeViewSqNtvScroll;
        }

        // Reaching this with no key match leaves maxNativeViewTemp null, because it is cleared
        // after every attach. An unknown key then shows an empty frame.
        if (maxNativeViewTemp != null) {
            // Showing the same key in a second frame detaches the view from the first frame.
            if (maxNativeViewTemp.getParent() != null)
                ((ViewGroup) maxNativeViewTemp.getParent()).removeView(maxNativeViewTemp);
            frameLayout.addView(maxNativeViewTemp);
            maxNativeViewTemp = null;
            showLog("Applovin Native Layout Assign ");
        } else {
            showLog(" Applovin Native show null");
        }
        tvAd.setVisibility(View.GONE);
    }

    /**
     * The navigation rules match showApplovinInterstitial, but after a shown ad they apply only
     * when the reward was granted or the display failed.
     */
    public static void showApplovinReward(Activity activity, Boolean nextIntent,Boolean fin ,int responceCode, Intent intent, String key) {
        showLog("********** show AppLovin Reward ********");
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
                        // On load failure it falls back to preloading a Unity reward, with the
                        // placement read from the "unity_reward_social" preference and the same
                        // key.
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
                        // Closing without a reward leaves the user on the current screen. The flag
                        // is cleared only after it has been consumed here.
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
                            reward_earn = false;
                        }
                    }

                    @Override
                    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                        showLog("Reward Applovin : onAdDisplayFailed");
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
                        // Cleared at video start so a flag left over from an earlier rewarded ad
                        // does not count for this one.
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
     * Reports the result of a shown ad through the callback: goToNext if the reward was earned,
     * otherwise noThanks.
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
                        // Exactly one callback fires per close, and the flag is reset on both
                        // paths so the next ad starts unrewarded.
                        if (reward_earn) {
                            callback.goToNext();
                        } else {
                            callback.noThanks();
                        }
                        reward_earn = false;
                    }

                    @Override
                    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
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
            showLog("Reward Applovin Null Else: Show onAdHidden");
        }
    }
}
