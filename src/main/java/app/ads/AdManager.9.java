package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.oblano.securefolder.safefolder.vaultapp.App;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;

import app.util.StringBuilders;
import f.p.a.y;

/**
 * Static dispatcher that picks an ad network for each screen slot, shows the ad in the caller's
 * layout, then queues the next one. All state is in mutable static fields, so every caller shares
 * it.
 */
public class AdManager {
 /**
  * Network choice per native slot. Compared with equals() on every call, so none of these may be
  * set to null. Any value other than the known names hides the placeholder.
  */
 public static String ad_native_welcome = "ADMOB";
 public static String ad_native_scroll = "ADMOB";
 public static String ad_native_popup = "ADMOB";
 public static String ad_native_small = "ADMOB";
 public static String ad_native_small_home = "ADMOB";

 /**
  * Shows the welcome native ad in the AdModel's layout. The layout must be a FrameLayout, or the
  * casts below throw ClassCastException.
  */
 public static void showNativeWelcomeAd(AdModel adModel) {
  ViewGroup layout = adModel.getLayout();
  TextView tvPlaceholder = adModel.getTv_placeholder();
  // When offline, only the placeholder is hidden. The layout's visibility is left as it was, and
  // nothing is preloaded.
  if (isConnected(adModel.getActivity())) {
   layout.setVisibility(View.VISIBLE);
   if (ad_native_welcome.equals("ADMOB")) {
    showAdmobNative(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder, "anWelcome");
   } else if (ad_native_welcome.equals("APPLOVIN")) {
    showApplovinNative(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder, "anWelcome");
    // AppLovin is preloaded right after its own show, in addition to the AdMob preload below.
    preLoadApplovinNative(adModel.getActivity(), App.getPrefString("applovin_native"), "anWelcome");
   }else if(ad_native_welcome.equals("INMOBI")){
    showInMobiNative(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder, "anWelcome");
   } else {
    // Unrecognized network name: nothing is shown, only the placeholder is hidden.
    tvPlaceholder.setVisibility(View.GONE);
   }

   // The choice resets to AdMob after every display. Another network is used for a single display
   // only, unless the field is set again before the next call.
   ad_native_welcome = "ADMOB";
   // The slot key "anWelcome" is the same one passed to the show call above. Keep both in step
   // when renaming.
   preLoadAdmobNative(adModel.getActivity(), App.getPrefString("native_welcome_scroll"), "anWelcome");
  } else {
   tvPlaceholder.setVisibility(View.GONE);
  }
 }

 /**
  * Same flow as the welcome slot, using the "anScroll" key and the "native_scroll" preference.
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
   preLoadAdmobNative(adModel.getActivity(), App.getPrefString("native_scroll"), "anScroll");
  } else {
   tvPlaceholder.setVisibility(View.GONE);
  }
 }

 /**
  * Same flow as the welcome slot, using the "anPopup" key and the "native_popup" preference.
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
   preLoadAdmobNative(adModel.getActivity(), App.getPrefString("native_popup"), "anPopup");
  } else {
   tvPlaceholder.setVisibility(View.GONE);
  }
 }

 /**
  * Chooses between a rewarded video and a timed rewarded interstitial by the A/B value. Any value
  * other than "REWARD_INTERSTITIAL", including an unknown one, takes the rewarded-video path.
  */
 public static void showRewardAdCommon(Activity activity, y callback, String title, Boolean isIntent, Boolean isFinish, int resultCode, Intent intent) {
  if (AdConfig.abRewardCommon.equals("REWARD")) {
   premiumClick(activity, isIntent, isFinish, resultCode, intent, title, "arvCommon");
  } else if (AdConfig.abRewardCommon.equals("REWARD_INTERSTITIAL")) {
   // The y callback is passed on only on this path. The rewarded-video branches ignore it.
   createTimer(activity, callback, isIntent, isFinish, resultCode, intent, title, "ariCommon", App.getPrefString("reward_interstitial_common"));
  } else {
   premiumClick(activity, isIntent, isFinish, resultCode, intent, title, "arvCommon");
  }
 }

 /**
  * Callback variant: the result is delivered through nextOrSkipCallback instead of the intent,
  * finish and result-code arguments.
  */
 public static void showRewardAdCommonWithCallback(Activity activity, y callback, String title, NextOrSkipCallback nextOrSkipCallback) {
  if (AdConfig.abRewardCommon.equals("REWARD")) {
   premiumClickWithCallback(activity, nextOrSkipCallback, title, "arvCommon");
  } else if (AdConfig.abRewardCommon.equals("REWARD_INTERSTITIAL")) {
   createTimerWithCallback(activity, callback, nextOrSkipCallback, title, "ariCommon", App.getPrefString("reward_interstitial_common"));
  } else {
   premiumClickWithCallback(activity, nextOrSkipCallback, title, "arvCommon");
  }
 }

 /**
  * Same dispatch as the common reward, keyed to the remove-tag A/B value and preference.
  */
 public static void showRewardAdRemoveTagWithCallback(Activity activity, y callback, String title, NextOrSkipCallback nextOrSkipCallback) {
  if (AdConfig.abRewardRemoveTag.equals("REWARD")) {
   premiumClickWithCallback(activity, nextOrSkipCallback, title, "arvRemoveTag");
  } else if (AdConfig.abRewardRemoveTag.equals("REWARD_INTERSTITIAL")) {
   createTimerWithCallback(activity, callback, nextOrSkipCallback, title, "ariRemoveTag", App.getPrefString("reward_interstitial_remove_tag"));
  } else {
   premiumClickWithCallback(activity, nextOrSkipCallback, title, "arvRemoveTag");
  }
 }

 /**
  * Same dispatch as the common reward, keyed to the templates A/B value and preference.
  */
 public static void showRewardAdTemplateWithCallback(Activity activity, y callback, String title, NextOrSkipCallback nextOrSkipCallback) {
  if (AdConfig.abRewardTemplates.equals("REWARD")) {
   premiumClickWithCallback(activity, nextOrSkipCallback, title, "arvTemplates");
  } else if (AdConfig.abRewardTemplates.equals("REWARD_INTERSTITIAL")) {
   createTimerWithCallback(activity, callback, nextOrSkipCallback, title, "ariTemplates", App.getPrefString("reward_interstitial_templates"));
  } else {
   premiumClickWithCallback(activity, nextOrSkipCallback, title, "arvTemplates");
  }
 }

 /**
  * Network choice per square slot. As with the native fields, these must not be null, and each one
  * is reset to AdMob after use.
  */
 public static String ad_s_banner_common = "ADMOB";
 public static String ad_s_banner_home = "ADMOB";
 public static String ad_s_banner_exit = "ADMOB";
 public static String ad_s_banner_ia_common = "ADMOB";
 public static String ad_s_banner_ia_home = "ADMOB";
 public static String ad_s_native_home = "ADMOB";
 public static String ad_s_native_common = "ADMOB";
 public static String ad_s_native_exit = "ADMOB";

 /**
  * Home square slot. The AdConfig mode picks the ad format: 300x250 banner, native, small native
  * or inline adaptive banner. The matching field then picks the network.
  */
 public static void showSqureHomeAd(AdModel adModel) {
  ViewGroup layout = adModel.getLayout();
  TextView tvPlaceholder = adModel.getTv_placeholder();
  if (isConnected(adModel.getActivity())) {
   if (AdConfig.abSqrHome.equals("ADMOB_BANNER_300X250")){
    layout.setVisibility(View.VISIBLE);
    // Banner chains have no else branch. An unknown network name leaves the layout visible and the
    // placeholder untouched.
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
    layout.setVisibility(View.VISIBLE);
    // Logs the network name just before the native choice is made.
    StringBuilders.log(new StringBuilder().append("--------------ad_s_native_home---"), ad_s_native_home);
    if (ad_s_native_home.equals("ADMOB")) {
     showAdmobNative(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder, "asnHome");
    } else if (ad_s_native_home.equals("APPLOVIN")) {
     showApplovinNative(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder, "asnHome");
     // Of the home modes, only the full native one preloads AppLovin after an AppLovin display.
     preLoadApplovinNative(adModel.getActivity(), App.getPrefString("applovin_native"), "asnHome");
    }else if (ad_s_native_home.equals("INMOBI")){
     showInMobiNative(adModel.getActivity(),(FrameLayout) layout, tvPlaceholder, "asnHome");
    } else {
     tvPlaceholder.setVisibility(View.GONE);
    }

    ad_s_native_home = "ADMOB";
    preLoadAdmobNative(adModel.getActivity(), App.getPrefString("native_home"), "asnHome");
   }else if (AdConfig.abSqrHome.equals("ADMOB_NATIVE_SMALL")){
    // Unlike the other modes, the small-native branch does not make the layout visible. The layout
    // must already be visible for the ad to appear.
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
    if (ad_s_banner_ia_home.equals("ADMOB")) {
     showInlineAdaptiveBanner(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder, "aiaBannerHome");
    } else if (ad_s_banner_ia_home.equals("APPLOVIN")) {
     // Logs the AppLovin fallback. The inline adaptive slot then shows the AppLovin square banner,
     // since this branch calls no inline variant.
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
    // The inline slot preloads through its own key and preference, separate from the 300x250
    // banner.
    preLoadInlineAdaptiveBanner(adModel.getActivity(), App.getPrefString("banner_inline_adaptive_home"), "aiaBannerHome");
   } else {
    // An unknown or missing mode falls back to the 300x250 banner path, with the same key and
    // preference as the first branch.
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
  * Common square slot. It has the same four modes and fallback as the home slot but uses the
  * common fields, keys and preferences.
  */
 public static void showSqureCommonAd(AdModel adModel) {
  ViewGroup layout = adModel.getLayout();
  TextView tvPlaceholder = adModel.getTv_placeholder();
  if (isConnected(adModel.getActivity())) {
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
    layout.setVisibility(View.VISIBLE);
    if (ad_s_native_common.equals("ADMOB")) {
     showAdmobNative(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder, "asnCommon");
    } else if (ad_s_native_common.equals("APPLOVIN")) {
     // Here an AppLovin display is not followed by an AppLovin preload, unlike the welcome,
     // scroll, popup, home-native and exit-native slots.
     showApplovinNative(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder, "asnCommon");
    }else if(ad_s_native_common.equals("INMOBI")){
     showInMobiNative(adModel.getActivity(), (FrameLayout) layout, tvPlaceholder, "asnCommon");
    } else {
     tvPlaceholder.setVisibility(View.GONE);
    }

    ad_s_native_common = "ADMOB";
    preLoadAdmobNative(adModel.getActivity(), App.getPrefString("native_ads"), "asnCommon");
   }else if (AdConfig.abSqrCommon.equals("ADMOB_NATIVE_SMALL")){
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
  * Exit square slot. It supports only the 300x250 banner and native modes. Every other mode value,
  * including the small and inline ones, falls through to the banner.
  */
 public static void showSqureExitAd(AdModel adModel) {
  ViewGroup layout = adModel.getLayout();
  TextView tvPlaceholder = adModel.getTv_placeholder();
  if (isConnected(adModel.getActivity())) {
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
    // The fallback repeats the 300x250 banner branch, so an unknown mode still shows and preloads
    // the exit banner.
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
}
