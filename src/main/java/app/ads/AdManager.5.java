package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

/**
 * Keeps every loaded ad in static slots and shows them by a type string; each show method copies
 * the matching slot into a shared static and shows whatever that static holds.
 */
public class AdManager {

    public static InterstitialAd gaInterstitial;

    public static InterstitialAd gaiSplash;
    public static InterstitialAd gaiWelcome;
    public static InterstitialAd gaiCommon;
    public static InterstitialAd gaiExit;
    public static InterstitialAd gaiLogin;
    public static InterstitialAd gaiPlus;

    private static com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd gariCommon;
    private static com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd gariTemplates;
    private static com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd gariRemoveTag;

    private static com.google.android.gms.ads.rewarded.RewardedAd garvCommon;
    private static com.google.android.gms.ads.rewarded.RewardedAd garvTemplates;
    private static com.google.android.gms.ads.rewarded.RewardedAd garvRemoveTag;

    public static NativeAd gasNative;

    public static NativeAd gasnWelcome;
    public static NativeAd gasnExit;
    public static NativeAd gasnCommon;
    public static NativeAd gasnHome;
    public static NativeAd gasnScroll;

    public static NativeAd ganWelcome;
    public static NativeAd ganMenu;
    public static NativeAd ganPopup;
    public static NativeAd ganSmall;
    public static NativeAd ganSmallHome;
    public static NativeAd ganSmallScroll;
    public static NativeAd ganScroll;
    public static NativeAd ganMedium;
    public static NativeAd ganBannerHome;
    public static NativeAd ganBanner;
    public static NativeAd ganExit;

    private static com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd mRewardedInterstitialAd;
    private static com.google.android.gms.ads.rewarded.RewardedAd mRewardedVideoAdShow;

    /**
     * Set by the reward listener while the ad is on screen and read when it is dismissed. Rewarded
     * interstitials and rewarded videos share this one flag.
     */
    public static Boolean reward_earn = false;

    /**
     * Shows the interstitial for the given type, then continues through callback.goToNext() once
     * the ad is dismissed or fails to show. If no ad is held, it continues at once.
     */
    public static void showAdmobInterstitialWithCallback(Activity ct, final NextCallback callback, String type) {
        showLog("********** show Admob Interstitial  ********" + type);

        // A branch is taken only when its type matches and its slot is non-null. If no branch
        // matches, the last assigned interstitial is left in place.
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

        if (gaInterstitial != null) {
            // The callback is set on every call, so a held ad reports to the callback passed in
            // most recently.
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
                    // Continuing only on dismiss keeps the next screen from opening under the ad.
                    callback.goToNext();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.
                    super.onAdFailedToShowFullScreenContent(adError);
                    showLog("Interstitial Ad Full Screen Ads" + adError.getMessage() + " : " + adError.getCode());
                    // A failed show continues the same way as a dismiss, so the flow never waits
                    // on an ad that will not appear.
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
            // With no ad held, the flow continues straight away instead of stalling.
            callback.goToNext();
        }
    }

    /**
     * Fills nativeLayout with the native ad for the given type. adsText is visible only while the
     * layout is being rebuilt.
     */
    public static void showAdmobNative(Activity ct, FrameLayout nativeLayout, TextView adsText, String type) {
        showLog("********** show Admob Native  ********" + type);

        adsText.setVisibility(View.VISIBLE);
        nativeLayout.setVisibility(View.VISIBLE);
        // Clears the previous ad view so the layout holds at most one ad after this call.
        if (nativeLayout.getChildCount() > 0) {
            nativeLayout.removeAllViews();
        }

        // Works like the interstitial lookup: unmatched types or empty slots leave the previous
        // gasNative in place.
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

        // If gasNative is null, nothing is added, but the layout stays visible and empty.
        if (gasNative != null) {
            // anMenu, anSmall, anSmallHome, anSmallScroll, anScroll and anMedium all use the same
            // small layout and the small populate method.
            if (type.equals("anMenu")) {
                // small native ad layout
                NativeAdView adView = (NativeAdView) ct.getLayoutInflater().inflate(
                        2131558614, null);

                // Assign proper ad source to the ad view.
                populateAdmobNativeAdViewSmall(gasNative, adView);

                // Inflating with a null root gives a view without a parent. The detach step guards
                // addView, which throws if the view already has a parent.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                // Now place your ad view in your layout!
                nativeLayout.addView(adView);
                showLog("Native Menu" + " Layout Assign");
            } else if (type.equals("anSmall")) {
                NativeAdView adView = (NativeAdView) ct.getLayoutInflater().inflate(
                        2131558614, null);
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
                        2131558614, null);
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
                        2131558614, null);
                populateAdmobNativeAdViewSmall(gasNative, adView);
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                nativeLayout.addView(adView);
                showLog("Native Small Scroll" + " Layout Assign ");
            } else if (type.equals("anScroll")) {
                NativeAdView adView = (NativeAdView) ct.getLayoutInflater().inflate(
                        2131558614, null);
                populateAdmobNativeAdViewSmall(gasNative, adView);
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                nativeLayout.addView(adView);
                showLog("Native Scroll" + " Layout Assign");
            } else if (type.equals("anMedium")) {
                NativeAdView adView = (NativeAdView) ct.getLayoutInflater().inflate(
                        2131558614, null);
                populateAdmobNativeAdViewSmall(gasNative, adView);
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                nativeLayout.addView(adView);
                showLog("Native Medium" + " Layout Assign");
            } else if (type.equals("anBanner")) {
                // native banner layout
                NativeAdView adView = (NativeAdView) ct.getLayoutInflater().inflate(
                        2131558613, null);
                // anBanner and anBannerHome use the native banner layout and its own populate
                // method.
                populateAdmobNativeAdViewNativeBanner(gasNative, adView);
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                nativeLayout.addView(adView);
                showLog("Native banner" + " Layout Assign");
            } else if (type.equals("anBannerHome")) {
                NativeAdView adView = (NativeAdView) ct.getLayoutInflater().inflate(
                        2131558613, null);
                populateAdmobNativeAdViewNativeBanner(gasNative, adView);
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                nativeLayout.addView(adView);
                showLog("Native Banner Home" + " Layout Assign");
            } else {
                // full native ad layout
                NativeAdView adView = (NativeAdView) ct.getLayoutInflater().inflate(
                        2131558612, null);
                // Every other type, including all asn* types and anWelcome, anPopup and anExit,
                // falls through to the full native layout.
                populateAdmobNativeAdView(gasNative, adView);
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                nativeLayout.addView(adView);
                showLog("Native" + " Layout Assign Common");
            }
        }
        // Runs whether or not an ad was attached.
        adsText.setVisibility(View.GONE);
    }

    /**
     * Shows a rewarded interstitial and opens intent only if the reward was earned before
     * dismissal. A request code of -1 means the intent is started without expecting a result.
     */
    public static void showAdmobRewardInterstitial(Activity activity, int i, Intent intent, String type) {
        showLog("********** show Admob Reward_Interstitial  ********" + type);

        if (type.equals("ariCommon") && gariCommon != null) {
            mRewardedInterstitialAd = gariCommon;
        } else if (type.equals("ariTemplates") && gariTemplates != null) {
            mRewardedInterstitialAd = gariTemplates;
        } else if (type.equals("ariRemoveTag") && gariRemoveTag != null) {
            mRewardedInterstitialAd = gariRemoveTag;
        }

        // With no ad held, nothing is launched and only a log line is written.
        if (mRewardedInterstitialAd != null) {
            mRewardedInterstitialAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Clears the shared reference. The typed slot that held the ad is not
                            // changed here.
                            mRewardedInterstitialAd = null;
                            // The reward listener runs before dismissal, so the flag reflects this
                            // showing.
                            if (reward_earn) {
                                if (i != -1) {
                                    activity.startActivityForResult(intent, i);
                                } else {
                                    activity.startActivity(intent);
                                }
                            }
                            // Resets the flag so the next rewarded ad starts as not earned.
                            reward_earn = false;
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            // On a failed show, no intent is launched and reward_earn stays
                            // unchanged.
                            mRewardedInterstitialAd = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            showLog("onAdShowedFullScreenContent");
                        }
                    });

            mRewardedInterstitialAd.show(
                    activity,
                    new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            showLog("=========Reward earned============");
                            // Only records the reward. Acting on it waits until the ad is
                            // dismissed.
                            reward_earn = true;
                        }
                    });
        } else {
            showLog("The rewarded interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Same flow as showAdmobRewardInterstitial, but the result goes to the callback: goToNext when
     * the reward was earned, noThanks when the ad was closed early.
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
                            // A failed show calls neither goToNext nor noThanks.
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
            // No callback method is called when no ad is held.
            showLog("The rewarded interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Rewarded video counterpart of showAdmobRewardInterstitial. The intent is launched on
     * dismissal only when reward_earn is true, and -1 again means no request code.
     */
    public static void showAdmobRewardVideo(Activity activity, Boolean bool, Boolean bool1, int i, Intent intent, String type) {
        showLog("********** show Admob Reward_Video ********" + type);

        if (type.equals("arvCommon") && garvCommon != null) {
            mRewardedVideoAdShow = garvCommon;
        } else if (type.equals("arvTemplates") && garvTemplates != null) {
            mRewardedVideoAdShow = garvTemplates;
        } else if (type.equals("arvRemoveTag") && garvRemoveTag != null) {
            mRewardedVideoAdShow = garvRemoveTag;
        }

        // A Toast is shown only when no video ad is held.
        if (mRewardedVideoAdShow != null) {
            mRewardedVideoAdShow.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    super.onAdDismissedFullScreenContent();
                    // Also cleared in onAdShowedFullScreenContent, so by dismissal it is usually
                    // already null.
                    mRewardedVideoAdShow = null;
                    if (reward_earn) {
                        if (i != -1) {
                            activity.startActivityForResult(intent, i);
                        } else {
                            activity.startActivity(intent);
                        }
                    }
                    // Reset after use so an earlier reward cannot carry over to the next showing.
                    reward_earn = false;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Unlike the interstitial variants, the shared reference is not cleared on a
                    // failed show.
                    super.onAdFailedToShowFullScreenContent(adError);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    // Cleared as soon as the video is on screen. The next call must then select an
                    // ad from a typed slot again.
                    mRewardedVideoAdShow = null;
                }
            });

            mRewardedVideoAdShow.show(
                    activity,
                    new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            showLog("TAGREWARD" + "--The user earned the reward.");
                            reward_earn = true;
                        }
                    });

        } else {
            Toast.makeText(activity, "Video Ads are not available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rewarded video with a callback: goToNext when the reward was earned, noThanks when the video
     * was dismissed without one.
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
                    // Exactly one of goToNext or noThanks is called per dismissal.
                    if (reward_earn) {
                        callback.goToNext();
                    } else {
                        callback.noThanks();
                    }
                    reward_earn = false;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // A failed show calls neither callback method.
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
            // With no video ad, the user sees a Toast and the callback is not called.
            Toast.makeText(ct, "Video Ads are not available", Toast.LENGTH_SHORT).show();
        }
    }
}
