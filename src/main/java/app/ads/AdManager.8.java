package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.oblano.securefolder.safefolder.vaultapp.App;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import app.prefs.AppHelper;

import java.util.Map;

/**
 * Static holder for the loaded ad objects and for the network chosen for each placement. Every
 * field is static, so all activities share this state. Its methods change views, so they must run
 * on the main thread.
 */
public class AdManager {

    public static AdView gaiaBannerScroll;
    public static AdView gaiaBannerHome;
    public static AdView gaiaBannerCommon;
    public static AdView gaiaBannerShow;

    /**
     * Shared by both InMobi reward flows. onRewardsUnlocked sets it, and onAdDismissed reads it
     * and clears it, so each reward ad starts from false.
     */
    public static Boolean reward_earn = false;

    /**
     * When this is null, both reward methods return without showing anything and without
     * navigating or calling back.
     */
    public static InMobiInterstitial imReward;

    //-----------------InMobi Square Banner ---------------
    public static InMobiBanner imsBannerCommon;


    /**
     * Each placement picks its network by a case-sensitive equals on these tags. Any non-default
     * value lasts for one show only, because each show method resets its tag afterwards.
     */
    public static String ad_inter_welcome = "ADMOB";
    public static String ad_inter_login = "ADMOB";
    public static String ad_inter_exit = "ADMOB";
    public static String ad_inter_common = "ADMOB";
    public static String ad_native_menu = "ADMOB";
    public static String ad_native_exit = "ADMOB";
    /**
     * The extra placement defaults to UNITY and falls back to it, not to ADMOB, and it has no
     * ADMOB or APPLOVIN branch.
     */
    public static String ad_inter_extra = "UNITY";




    //=========================== Show Interstitial =================================
    public static void showInterstitialWelcomeAd(Activity activity, Boolean isIntent, Boolean isFinish, int requestCode, Intent intent) {

        showLog("====showInterstitialWelcomeAd====ad_inter_welcome-->"+ad_inter_welcome);
        if (isConnected(activity)) {

            // If the tag matches none of these branches, no ad is shown and no activity is started
            // on this path.
            if (ad_inter_welcome.equals("ADMOB")){
                showAdmobInterstitial(activity,isIntent,isFinish, requestCode,intent,"aiWelcome");
            }else if (ad_inter_welcome.equals("APPLOVIN")){
                showApplovinInterstitial(activity,isIntent,isFinish, requestCode,intent);
            }else if (ad_inter_welcome.equals("UNITY")){
                showUnityInterstitial(activity,App.getPrefString("unity_interstitial"),isIntent,isFinish, requestCode,intent);
            }else if (ad_inter_welcome.equals("ADCOLONY")){
                showAdColonyInterstitial(activity,isIntent,isFinish, requestCode,intent);
            }else if (ad_inter_welcome.equals("INMOBI")){
                showInMobiInterstitial(activity,isIntent,isFinish,requestCode,intent);
            }

            // This reset runs whichever branch ran, so a network set by a caller applies only to
            // this one call.
            ad_inter_welcome = "ADMOB"; //Default ADMOB

            //preLoadAdmob Interstitial
            preLoadAdmobInterstitial(activity,App.getPrefString("interstitial_welcome"),"aiWelcome");
        } else {
            // When offline, no ad is attempted and navigation happens at once. A requestCode of -1
            // means no result is wanted. isFinish is only checked when there is an intent, and
            // with no intent the activity is simply closed.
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
        // This runs on both the online and the offline path.
        AppHelper.dismissLoadingDialog();
    }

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
     * This is the callback form of the exit placement. When offline, the callback's goToNext is
     * the only thing that happens.
     */
    public static void showInterstitialExitAdWithCallback(Activity activity, InterstitialCallback callback){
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

            ad_inter_exit = "ADMOB";

            //preLoadAdmob Interstitial
            preLoadAdmobInterstitial(activity,App.getPrefString("interstitial_exit"),"aiExit");
        } else {
            callback.goToNext();
        }
        AppHelper.dismissLoadingDialog();
    }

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

    public static void showInterstitialCommonAdWithCallback(Activity activity, InterstitialCallback callback){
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
     * The plus placement always uses AdMob. It ignores every ad_inter_* tag and resets none of
     * them.
     */
    public static void showInterstitialPlusAd(Activity activity, Boolean isIntent, Boolean isFinish, int requestCode, Intent intent){
        showLog("====showInterstitialCommonAd==== ad_inter_plus -->"+ad_inter_common);
        if (isConnected(activity)) {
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
     * Like the intent form, this always uses AdMob under the "aiPlus" key.
     */
    public static void showInterstitialPlusAdWithCallback(Activity activity, InterstitialCallback callback){
        showLog("====showInterstitialPlusAdWCallback====  -->Interstitial_plus");
        if (isConnected(activity)) {
            showAdmobInterstitialWithCallback(activity,callback,"aiPlus");

            //preLoadAdmob Interstitial
            preLoadAdmobInterstitial(activity,App.getPrefString("interstitial_plus"),"aiPlus");
        } else {
            callback.goToNext();
        }
        AppHelper.dismissLoadingDialog();
    }

    public static void	showInterstitialExtra(Activity activity, Boolean isIntent, Boolean isFinish, int requestCode, Intent intent){
        showLog("====showInterstitialLoginAd==== ====ad_inter_exit-->"+ad_inter_exit);
        if (isConnected(activity)) {

            // Only UNITY, ADCOLONY and INMOBI are handled here, and other tags show nothing.
            if (ad_inter_extra.equals("UNITY")){
                showUnityInterstitial(activity,App.getPrefString("unity_interstitial"),isIntent,isFinish, requestCode,intent);
            }else if (ad_inter_extra.equals("ADCOLONY")){
                showAdColonyInterstitialExtra(activity,isIntent,isFinish, requestCode,intent);
            }else if (ad_inter_extra.equals("INMOBI")){
                showInMobiInterstitialExtra(activity,isIntent,isFinish,requestCode,intent);
            }

            // The reset and the Unity preload always run, even when ADCOLONY or INMOBI was the
            // network shown.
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
        showLog("showInMobiInterstitial");
        // If imReward is not ready, show() is skipped. No listener event then fires, so the caller
        // gets no navigation.
        if (imReward!=null) {

            // setListener replaces any listener set by an earlier call. Only the latest caller's
            // intent or callback is acted on.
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

                // This navigates only if onRewardsUnlocked fired before the dismiss. If the ad is
                // closed early, the user stays on the current screen.
                @Override
                public void onAdDismissed(InMobiInterstitial mInterstitialAd) {
                    showLog("onAdDismissed: Reward");
                    super.onAdDismissed(mInterstitialAd);
                    // Only move on when the reward was unlocked
                    if (reward_earn) {
                        if (requestCode != -1) {
                            activity.startActivityForResult(intent, requestCode);
                        } else {
                            activity.startActivity(intent);
                        }
                    }
                    // Cleared after every dismiss so one earned reward cannot carry over into the
                    // next ad.
                    reward_earn = false;

                }

                @Override
                public void onRewardsUnlocked(InMobiInterstitial mInterstitialAd,
                                              Map<Object, Object> rewards) {
                    showLog("onRewardsUnlocked: Reward");
                    super.onRewardsUnlocked(mInterstitialAd, rewards);
                    // The unlocked reward entries are only logged. Only reward_earn affects the
                    // flow.
                    for (Object key : rewards.keySet()) {
                        showLog("Unlocked " + rewards.get(key) + " " + key);
                    }
                    reward_earn = true;
                }
            });
            if (imReward.isReady()) {
                imReward.show();
            }
        }
    }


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

                // This is the callback counterpart of the intent form above. Exactly one of
                // goToNext or noThanks runs per dismiss.
                @Override
                public void onAdDismissed(InMobiInterstitial mInterstitialAd) {
                    showLog("onAdDismissed: Reward");
                    super.onAdDismissed(mInterstitialAd);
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
            if (imReward.isReady()) {
                imReward.show();
            }
        }
    }




    public static void showInMobiSquareBannerAds (Activity activity, FrameLayout gaiaBannerLayout, TextView gaiaShowAdLabel){
        showLog("********** preLoad InMobi Squre_Banner ********");
        gaiaShowAdLabel.setVisibility(View.VISIBLE);
        gaiaBannerLayout.setVisibility(View.VISIBLE);
        // Clears any earlier ad from the container before the shared banner is added.
        if (gaiaBannerLayout.getChildCount() > 0) {
            gaiaBannerLayout.removeAllViews();
        }
       // imsBannerCommon is a single static banner that gets moved into whichever layout calls
       // this. An Android View can have only one parent, so it is detached from its old parent
       // first. Otherwise addView throws IllegalStateException.
       if (imsBannerCommon!=null){
           if (imsBannerCommon.getParent() != null) {
               ((ViewGroup) imsBannerCommon.getParent()).removeView(imsBannerCommon);
           }
           gaiaBannerLayout.addView(imsBannerCommon);
           // The listener is replaced on each call, so load events update only the most recent
           // layout and label.
           imsBannerCommon.setListener(new BannerAdEventListener() {
               @Override
               public void onAdLoadSucceeded(InMobiBanner banner, AdMetaInfo info) {
                   showLog("---showInMobiSquareBannerAds--onAdLoadSucceeded-");
                   super.onAdLoadSucceeded(banner, info);
               }

               @Override
               public void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus requestStatus) {
                   // On a failed load, both the label and the container are hidden so no empty
                   // space is left.
                   showLog("---showInMobiSquareBannerAds--onAdLoadFailed-"+requestStatus.getMessage()+" : "+requestStatus.getStatusCode());
                   super.onAdLoadFailed(banner, requestStatus);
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
       gaiaShowAdLabel.setVisibility(View.GONE);


    }


    //------------------------------ NATIVE  ----------------------------------

    public static void showNativeMenuAd (AdModel adLayoutModel) {

        // getLayout() is cast to FrameLayout below, so a different ViewGroup throws
        // ClassCastException.
        ViewGroup gaiaNativeLayout= adLayoutModel.getLayout();
        TextView gaiaShowAdLabel = adLayoutModel.getTv_placeholder();
        if (isConnected(adLayoutModel.getActivity())) {
            gaiaNativeLayout.setVisibility(View.VISIBLE);
            // The native tags are reset to ADMOB after each use in the same way as the
            // interstitial tags. A tag that matches nothing just hides the label.
            if (ad_native_menu.equals("ADMOB")){
                showAdmobNative(adLayoutModel.getActivity(), (FrameLayout) gaiaNativeLayout,gaiaShowAdLabel,"anMenu");
            }else if (ad_native_menu.equals("APPLOVIN")){
                showApplovinNative(adLayoutModel.getActivity(), (FrameLayout) gaiaNativeLayout,gaiaShowAdLabel,"anMenu");
                // For APPLOVIN, the same slot is refilled from AppLovin here. The AdMob preload
                // below still runs as well.
                preLoadApplovinNative(adLayoutModel.getActivity(),App.getPrefString("applovin_native"),"anMenu");
            }else if (ad_native_menu.equals("INMOBI")){
                showInMobiNative(adLayoutModel.getActivity(), (FrameLayout) gaiaNativeLayout,gaiaShowAdLabel,"anMenu");
            }else {
                gaiaShowAdLabel.setVisibility(View.GONE);
            }

            ad_native_menu = "ADMOB";

            //preLoadAdmob Native
            preLoadAdmobNative(adLayoutModel.getActivity(),App.getPrefString("native_menu"),"anMenu");
        }  else {
            // When offline, only the label is hidden. The layout keeps whatever visibility it
            // already had.
            gaiaShowAdLabel.setVisibility(View.GONE);
        }
    }

    public static void showNativeExitAd (AdModel adLayoutModel) {

        ViewGroup gaiaNativeLayout= adLayoutModel.getLayout();
        TextView gaiaShowAdLabel = adLayoutModel.getTv_placeholder();
        if (isConnected(adLayoutModel.getActivity())) {
            gaiaNativeLayout.setVisibility(View.VISIBLE);
            if (ad_native_exit.equals("ADMOB")){
                showAdmobNative(adLayoutModel.getActivity(), (FrameLayout) gaiaNativeLayout,gaiaShowAdLabel,"anExit");
            }else if (ad_native_exit.equals("APPLOVIN")){
                showApplovinNative(adLayoutModel.getActivity(), (FrameLayout) gaiaNativeLayout,gaiaShowAdLabel,"anExit");
                preLoadApplovinNative(adLayoutModel.getActivity(),App.getPrefString("applovin_native"),"anExit");
            }else if (ad_native_exit.equals("INMOBI")){
                showInMobiNative(adLayoutModel.getActivity(), (FrameLayout) gaiaNativeLayout,gaiaShowAdLabel,"anExit");
            }else {
                gaiaShowAdLabel.setVisibility(View.GONE);
            }

            ad_native_exit = "ADMOB";

            //preLoadAdmob Native
            preLoadAdmobNative(adLayoutModel.getActivity(),App.getPrefString("native_exit"),"anExit");
        }  else {
            gaiaShowAdLabel.setVisibility(View.GONE);
        }
    }


    public static void showInlineAdaptiveBanner (Activity activity, FrameLayout gaiaBannerLayout,
                                   TextView gaiaShowAdLabel, String layoutIdentifier){

        showLog("********** show Admob InLine_Banner  ********");
        gaiaShowAdLabel.setVisibility(View.VISIBLE);
        gaiaBannerLayout.setVisibility(View.VISIBLE);
        if (gaiaBannerLayout.getChildCount() > 0) {
            gaiaBannerLayout.removeAllViews();
        }

        // The identifiers map to the preloaded banners as follows: "aiaBannerHome" to
        // gaiaBannerHome, "aiaBannerScroll" to gaiaBannerScroll, and "aiaBanner" to
        // gaiaBannerCommon. A match whose banner is null falls through.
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

        // gaiaBannerShow is static and is only assigned on a match. When nothing matches, it still
        // holds the banner from the previous call, and that banner is moved here.
        if (gaiaBannerShow!=null){


            // The same AdView can be shown from several screens, so it is removed from its current
            // parent before adding. A View with a parent cannot be added again.
            if (gaiaBannerShow.getParent() != null) {
                ((ViewGroup) gaiaBannerShow.getParent()).removeView(gaiaBannerShow);
            }
            gaiaBannerLayout.addView(gaiaBannerShow);
            gaiaBannerShow.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                // A failed load hides the container and the label, so the layout collapses.
                @Override
                public void onAdFailedToLoad(LoadAdError i) {
                    super.onAdFailedToLoad(i);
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
        gaiaShowAdLabel.setVisibility(View.GONE);
    }





}
