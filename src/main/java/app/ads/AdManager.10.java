package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.adcolony.sdk.AdColonyAdView;
import com.oblano.securefolder.safefolder.vaultapp.App;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import app.prefs.AppHelper;

// Handles ad display and preloading for the different ad networks.
public class AdManager {

    /**
     * Discards its argument, so every log call is a no-op, but callers still build the message
     * string first.
     */
    public static void showLog(String message) {}


//    sQu banner     Variables
    public static String ad_s_banner_welcome = "ADMOB";
    public static String ad_s_banner_scroll = "ADMOB";

//    sQu   banner    Inline_Adaptive
    public static String ad_s_banner_ia_scroll = "ADMOB";

//    Native    Variables
    public static String ad_native_small_scroll = "ADMOB";
    /**
     * Native slots act only on "ADMOB", "APPLOVIN" and "INMOBI". Any other value just hides the
     * placeholder.
     */
    public static String ad_native_medium = "ADMOB";
    public static String ad_s_native_scroll = "ADMOB";
    public static String ad_s_native_welcome = "ADMOB";


//    Main Banner   Variables
    public static String ad_banner_90 = "ADMOB";



//    sQu banner   Show Logic
    public static void showSqureMediumAd(AdModel adModel)
    {
        // The layout is cast to FrameLayout in every branch below, so it must be a FrameLayout or
        // the show throws ClassCastException.
        ViewGroup bannerContainer = adModel.getLayout();
        TextView tv_placeholder = adModel.getTv_placeholder();
        // When offline, only the placeholder is hidden. The container's visibility and the slot
        // field are left as they are, and nothing is preloaded.
        if (isConnected(adModel.getActivity()))
        {
            // Any value of abSqrMedium other than the two checked here falls to the last branch,
            // which repeats the "ADMOB_BANNER_90" path.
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
                // Resetting to "ADMOB" after the show means a non-AdMob network serves one show
                // only. The next call uses AdMob unless the field is set again before then.
                ad_banner_90 = "ADMOB";
                // Preloads for the next show under the same "ab90" key that the show call above
                // uses, so both must stay in step.
                preLoadAdmobBanner(adModel.getActivity(), App.getPrefString("banner_90_medium"), "ab90");
            }
            else if (AdConfig.abSqrMedium.equals("ADMOB_NATIVE_MEDIUM"))
            {
                // Unlike the banner branches, this branch does not make the container visible.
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

    public static void showSqureScrollAd(AdModel adModel)
    {
        // The config value is appended so a log line would show which layout was chosen.
        showLog(new StringBuilder().append("******------showSqureScrollAd-----******").append(AdConfig.abSqrScroll).toString());
        ViewGroup bannerContainer = adModel.getLayout();
        TextView tv_placeholder = adModel.getTv_placeholder();
        if (isConnected(adModel.getActivity()))
        {
            // The 300x250 branch has no final else, so an unrecognised network shows nothing and
            // leaves the placeholder in its current state.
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
                    // For this slot an AppLovin native is preloaded too, with the
                    // "applovin_native" id, on top of the AdMob native preload that follows.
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
                // The inline-adaptive slot falls back to the square-banner show methods for
                // AppLovin, AdColony and InMobi.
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

    public static void showSqureWelcomeAd(AdModel adModel)
    {
        ViewGroup bannerContainer = adModel.getLayout();
        TextView tv_placeholder = adModel.getTv_placeholder();
        if (isConnected(adModel.getActivity()))
        {
            // Any value of abSqrWelcome besides the two checked takes the last branch, which
            // repeats the 300x250 path, also without a final else.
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
                    // As with the scroll slot, an AppLovin native is preloaded here as well as the
                    // AdMob native preload below.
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
    public static BannerView bottomBanner;

    /**
     * Reuses the single static bottomBanner across containers. If it is null, the container is
     * cleared and left empty.
     */
    public static void showUnityBanner(final Activity activity, final FrameLayout fl_BannerContainer, final TextView tvPlaceholder)
    {
        showLog("********** show Unity Banner ********");
        showLog("showUnityBanner");
        tvPlaceholder.setVisibility(View.VISIBLE);
        fl_BannerContainer.setVisibility(View.VISIBLE);
        // Clears the container first so the banner never stacks on top of a previous ad.
        if (fl_BannerContainer.getChildCount() > 0)
            fl_BannerContainer.removeAllViews();

        if (bottomBanner != null)
        {
            // A view can have only one parent. The shared banner is detached from its old
            // container before being added here, or addView would throw IllegalStateException.
            if (bottomBanner.getParent() != null)
            ((ViewGroup) bottomBanner.getParent()).removeView(bottomBanner);

            fl_BannerContainer.addView(bottomBanner);

            // The listener is replaced on every show, so its callbacks always act on the latest
            // container and placeholder.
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
                    tvPlaceholder.setVisibility(View.INVISIBLE);
                    // INVISIBLE rather than GONE keeps the container's space in the layout after a
                    // failure.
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
        // The placeholder ends up hidden whether or not a banner was attached.
        tvPlaceholder.setVisibility(View.INVISIBLE);
    }

    /**
     * A null or empty placement id skips the ad and navigates at once. Navigation is the same in
     * every path. If isIntent is true, the intent is started, with startActivityForResult only
     * when requestCode is not -1, and the activity finishes only if isFinish is true. If isIntent
     * is false, the activity just finishes.
     */
    public static void showUnityInterstitial(final Activity activity, final String interPlacementId, final boolean isIntent, final boolean isFinish, final int requestCode, final Intent intent)
    {
        showLog("********** show Unity Interstitial ********");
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
            // Only show failure and show completion dismiss the loading dialog and navigate. Start
            // and click events only log.
            UnityAdsImplementation.show(activity, interPlacementId, new UnityAdsShowOptions(), new IUnityAdsShowListener() {
                @Override
                public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message)
                {
                    showLog("onUnityAdsShowFailure: " + error + " - " + message);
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
     * goToNext runs exactly once in each path: when the placement id is null or empty, on show
     * failure, or on completion. Start and click do not advance.
     */
    public static void showUnityInterstitialWithCallback(final Activity activity, final String interPlacementId, final NextCallback nextCallback)
    {
        showLog("********** show Unity Interstitial ********");
        if (interPlacementId == null || interPlacementId.equals(""))
        {

            nextCallback.goToNext();

        }
        else
        {
            UnityAdsImplementation.show(activity, interPlacementId, new UnityAdsShowOptions(), new IUnityAdsShowListener() {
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
     * The placement id always comes from the "unity_reward_social" pref. If that pref is null or
     * empty, nothing is shown and nothing navigates. isIntent and isFinish are unboxed, so they
     * must not be null.
     */
    public static void showUnityReward(final Activity activity, final Boolean isIntent, final Boolean isFinish, final int requestCode, final Intent intent, String placeId)
    {
        showLog("********** show Unity Reward ********");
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

                    // Navigation happens only when the ad was watched to COMPLETED. A skipped view
                    // or a show failure leaves the user on the current activity, and the loading
                    // dialog is not dismissed here.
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
     * Same pref and empty-id rule as showUnityReward. goToNext runs only on a COMPLETED view,
     * never on failure or skip.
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

                    if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                        showLog("onUnityAdsShowComplete: " + state);
                        nextOrSkipCallback.goToNext();
                    }
                }

            });
        }

    }


// Adcolony  Banner
    public static AdColonyAdView acBanner;

    /**
     * Attaches the static acBanner, if one is loaded, to this container. If it is null, the
     * container is cleared and the placeholder stays visible.
     */
    public static void showadColonyBanner(final Activity activity, final FrameLayout fl_BannerContainer, final TextView tvPlaceholder)
    {
        showLog("********** show Adcolony Banner ********");

        tvPlaceholder.setVisibility(View.VISIBLE);
        fl_BannerContainer.setVisibility(View.VISIBLE);
        // Clearing first keeps one ad per container. Detaching from any previous parent avoids the
        // single-parent IllegalStateException.
        if (fl_BannerContainer.getChildCount() > 0)
            fl_BannerContainer.removeAllViews();

        if (acBanner != null)
        {
            if (acBanner.getParent() != null)
                ((ViewGroup) acBanner.getParent()).removeView(acBanner);

            // WRAP_CONTENT with CENTER gravity centres the fixed-size banner inside a possibly
            // wider container.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
            );
            acBanner.setLayoutParams(params);

            fl_BannerContainer.addView(acBanner);
            // INVISIBLE keeps the placeholder's space, so the container height does not collapse
            // under the banner.
            tvPlaceholder.setVisibility(View.INVISIBLE);
        }

    }


// Adcolony  Square Banner
    public static AdColonyAdView acSBanner;

    /**
     * Same attach steps as showadColonyBanner. After one show, later calls find acSBanner null and
     * leave the cleared container empty with the placeholder visible.
     */
    public static void showadColonySquareBanner(final Activity activity, final FrameLayout fl_BannerContainer, final TextView tvPlaceholder)
    {
        showLog("********** show Adcolony Square_Banner ********");

        tvPlaceholder.setVisibility(View.VISIBLE);
        fl_BannerContainer.setVisibility(View.VISIBLE);
        if (fl_BannerContainer.getChildCount() > 0)
            fl_BannerContainer.removeAllViews();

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
            // GONE here, unlike the INVISIBLE used for the standard banner, removes the
            // placeholder's space.
            tvPlaceholder.setVisibility(View.GONE);
        }
    }




// Converts dp units to pixels
    private static int toPixelUnits (int dipUnits, Activity activity)
    {
        // Rounds rather than truncates. For example, 50 dp at density 2.75 is 137.5, which becomes
        // 138 px.
        return Math.round(dipUnits * activity.getResources().getDisplayMetrics().density);
    }




}
