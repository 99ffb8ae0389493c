package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.oblano.securefolder.safefolder.vaultapp.App;
import com.oblano.securefolder.safefolder.vaultapp.R;

/**
 * All ad objects and provider selectors are static, so they are shared by every activity that
 * calls these methods.
 */
public class AdManager {

    /**
     * This holds the interstitial picked by the most recent showAdmobInterstitial call.
     */
    public static InterstitialAd gaInterstitial;
    public static InterstitialAd gaiSplash;
    public static InterstitialAd gaiWelcome;
    public static InterstitialAd gaiLogin;
    public static InterstitialAd gaiPlus;
    public static InterstitialAd gaiCommon;
    public static InterstitialAd gaiExit;

    public static AdColonyInterstitial acInter;
    public static AdColonyInterstitial acInterExtra;
    public static AdColonyInterstitial acInterReward;
    /**
     * This is shared by both AdColony reward paths. It is set in onReward and read and cleared in
     * onClosed.
     */
    public static Boolean reward_earn = false;

    public static AdView gabHome;
    public static AdView gabCommon;
    public static AdView gab90;
    /**
     * This holds the banner picked by the most recent showAdmobBanner call.
     */
    public static AdView gabBannerShow;
    /**
     * These values name the provider for the next reward show: "ADMOB", "APPLOVIN", "UNITY",
     * "ADCOLONY" or "INMOBI". Any other value shows nothing.
     */
    public static String ad_rv_remove_tag = "ADMOB";
    public static String ad_rv_template = "ADMOB";
    public static String ad_rv_common = "ADMOB";

    /**
     * This shows a "watch ad" dialog titled with for_purpose. Watching shows the reward ad for
     * type from the provider named in its selector field, and the intent is started only after a
     * successful reward. Close and "no" just dismiss.
     */
    public static void premiumClick(Activity activity, Boolean isIntent, Boolean isFinish, int resultCode, Intent intent, String for_purpose, String type) {
        final Dialog dialog = new Dialog(activity, R.style.AlertDialogCustom_Visible);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_ask_free_watch_ad);

        // The animation is set on the window attributes before show so it applies to this dialog.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_watch_ad = (TextView) dialog.findViewById(R.id.tv_watch_ad);
        TextView tv_no = (TextView) dialog.findViewById(R.id.tv_no);


        tv_watch_ad.setText(activity.getResources().getString(R.string.watch_ad));
        tv_title.setText(for_purpose);

        ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);
        RelativeLayout rl_watch_ad = (RelativeLayout) dialog.findViewById(R.id.rl_watch_ad);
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
        rl_watch_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app.util.StringBuilders.log(new StringBuilder("========REWARD_SHOW=====type->").append(type).append("\nad_rv_common->"), ad_rv_common);
                // Only "arvCommon", "arvRemoveTag" and "arvTemplates" show an ad. Any other type
                // just dismisses the dialog.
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
                    // The selector is reset to "ADMOB" after every show, including when no
                    // provider matched, and a fresh AdMob reward video is preloaded under the
                    // "reward_common" pref key. The next show for this type uses AdMob unless
                    // something sets the selector again.
                    ad_rv_common = "ADMOB";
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
                    // The selector resets to "ADMOB" after each show, and an AdMob reward video is
                    // preloaded under the "reward_remove_tag" pref key.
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
                    // The selector resets to "ADMOB" after each show, and an AdMob reward video is
                    // preloaded under the "reward_templates" pref key.
                    ad_rv_template = "ADMOB";
                    preLoadAdmobRewardVideo(activity, App.getPrefString("reward_templates"), type);
                }
                dialog.dismiss();
            }
        });
        // The dialog can be left only through its buttons. Back and outside touches do not dismiss
        // it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The dialog is not shown over an activity that is already finishing. In that case no
        // listener here ever runs.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * This works like premiumClick but reports the outcome through callback instead of starting an
     * intent.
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
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "no" reports noThanks. The close icon dismisses without calling either
                // callback method.
                dialog.dismiss();
                callback.noThanks();
            }
        });
        rl_watch_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app.util.StringBuilders.log(new StringBuilder("========REWARD_SHOW=====type->").append(type).append("\nad_rv_common->"), ad_rv_common);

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
        // The placement names "abHome", "abCommon" and "ab90" map to the banner fields above.
        showLog("********** show Admob Banner  ********" + placement);
        tvPlaceholder.setVisibility(View.VISIBLE);
        flBannerAdBottom.setVisibility(View.VISIBLE);

        // The container is cleared first so it holds at most one banner.
        if (flBannerAdBottom.getChildCount() > 0) {
            flBannerAdBottom.removeAllViews();
        }
        // If the placement's view is null or the name is unknown, gabBannerShow keeps the banner
        // from the previous call.
        if (placement.equals("abHome") && gabHome != null) {
            gabBannerShow = gabHome;
        } else if (placement.equals("abCommon") && gabCommon != null) {
            gabBannerShow = gabCommon;
        } else if (placement.equals("ab90") && gab90 != null) {
            gabBannerShow = gab90;
        }
        if (gabBannerShow != null) {
            // A view can have only one parent, so the banner is detached from any earlier
            // container before it is added here.
            if (gabBannerShow.getParent() != null) {
                ((ViewGroup) gabBannerShow.getParent()).removeView(gabBannerShow);
            }
            flBannerAdBottom.addView(gabBannerShow);
            // The listener is replaced on each call, so load events update this call's container
            // and placeholder.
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
                    // On a failed load, both the container and the placeholder are hidden.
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
        // The placeholder ends invisible on return whether or not a banner was added.
        tvPlaceholder.setVisibility(View.INVISIBLE);
    }


    /*        ================= < INTERSTITIAL ADS > ================== */

    public static void showAdmobInterstitial(Activity activity, Boolean isIntent, Boolean isFinish, int resultCode, Intent intent, String placement) {
        // The placement names "aiSplash", "aiWelcome", "aiCommon", "aiExit", "aiLogin" and
        // "aiPlus" map to the fields above.
        showLog("********** show Admob Interstitial  ********" + placement);

        // A placement is chosen only when its ad is non-null. An unknown or empty placement leaves
        // gaInterstitial as it was from the previous call.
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
        if (gaInterstitial != null) {
            // The callback is attached before show so that dismiss and failure both reach the
            // navigation below.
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
                    // If isIntent is true, the intent is started, with a result when resultCode is
                    // not -1, and the activity finishes only if isFinish is true. If isIntent is
                    // false, the activity finishes. isIntent and isFinish are Boolean and are
                    // unboxed here, so they must not be null.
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
                    // If the ad cannot be shown, the same navigation as on dismiss runs, so the
                    // caller still moves on.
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
            gaInterstitial.show(activity);
        } else {
            // With no ad chosen, navigation runs at once, exactly as after a dismissed ad.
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
        showLog("********** show Adcolony Interstitial ********");
        // With no AdColony ad loaded, navigation runs immediately.
        if (acInter != null) {
            // setListener replaces any earlier listener, so only this caller's navigation runs on
            // close.
            acInter.setListener(new AdColonyInterstitialListener() {
                @Override
                public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {

                }

                @Override
                public void onClosed(AdColonyInterstitial adColonyInterstitial) {
                    super.onClosed(adColonyInterstitial);
                    // If isIntent is true, the intent is started, with a result when resultCode is
                    // not -1, and the activity finishes if isFinish is true. Otherwise the
                    // activity finishes.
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
            acInter.show();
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

    public static void showAdColonyInterstitialWithCallback(Activity activity, NextCallback callback) {
        showLog("********** show Adcolony Interstitial ********");
        // With no ad loaded, goToNext is called at once, the same as after a close.
        if (acInter != null) {
            acInter.setListener(new AdColonyInterstitialListener() {
                @Override
                public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {

                }

                @Override
                public void onClosed(AdColonyInterstitial adColonyInterstitial) {
                    super.onClosed(adColonyInterstitial);
                    callback.goToNext();
                }
            });
            acInter.show();
        } else {
            callback.goToNext();
        }
    }

    public static void showAdColonyInterstitialExtra(Activity activity, Boolean isIntent, Boolean isFinish, int resultCode, Intent intent) {
        showLog("********** show Adcolony Interstitial Extra ********");
        // This path is the same as showAdColonyInterstitial but uses acInterExtra.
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
        showLog("********** show Adcolony Reward ********");
        // When no reward ad is loaded, nothing happens: no ad is shown and the intent is not
        // started.
        if (acInterReward != null) {
            // The reward listener is set on AdColony itself, not on this ad, and replaced on each
            // call. Only the latest caller's listener updates reward_earn.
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
                    // The intent is started only when onReward marked a successful reward.
                    // isIntent and isFinish are not read here, so this path never finishes the
                    // activity.
                    if (reward_earn) {
                        if (resultCode != -1)
                            activity.startActivityForResult(intent, resultCode);
                        else
                            activity.startActivity(intent);
                    }
                    // The flag is cleared after every close so the next reward ad starts from
                    // false.
                    reward_earn = false;
                }
            });
            acInterReward.show();
        }
    }

    public static void showAdColonyInterstitialRewardWithCallback(Activity activity, NextOrSkipCallback callback, String type) {
        showLog("********** show Adcolony Reward WithCallback ********");
        // When no reward ad is loaded, neither goToNext nor noThanks is called, so the caller gets
        // no answer.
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
                    // A successful reward leads to goToNext. Closing without one leads to
                    // noThanks.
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

}
