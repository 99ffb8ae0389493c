/*
 * Maps the JSON config onto nested plain objects for Gson: the top object holds one data node,
 * which splits into app details, per-network ad ids and a list of flag names. Gson fills the
 * private fields by reflection through the @SerializedName keys, so the Java field names can
 * change freely but each key must match the JSON exactly. Nothing here validates values or
 * supplies defaults; every getter returns the field as parsed, so callers must handle null at each
 * level, from getData() down to each single id.
 */
package com.oblano.securefolder.safefolder.vaultapp.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The app config that the splash loads from {base}/{packageName}: the app's update versions, its
 * more-apps list and the ad unit ids of each network. A key missing from the JSON reads as null.
 */
public class ResponseAds {
    /**
     * Every other value hangs off this node, so a response without a data key yields null from
     * getData() and nothing below it can be reached.
     */
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * screen_array lists the feature flags that are on, such as "is_show_welcome1".
     */
    public static class Data {
        @SerializedName("app")
        private App app;
        @SerializedName("ads")
        private Ads ads;
        /**
         * A missing key gives null rather than an empty list, so a contains check on it needs a
         * null guard first.
         */
        @SerializedName("screen_array")
        private List<String> screenArray;

        public App getApp() {
            return app;
        }

        public Ads getAds() {
            return ads;
        }

        /**
         * Returns the field itself, so any change a caller makes to the list is seen by every
         * later call.
         */
        public List<String> getScreenArray() {
            return screenArray;
        }
    }

    /**
     * The update versions are decimal numbers written as text, such as "1.10".
     */
    public static class App {
        /**
         * Held as text, so "1.10" and "1.1" differ as strings though they are equal as decimals;
         * any comparison with the installed version depends on how the caller parses them.
         */
        @SerializedName("soft_update")
        private String softUpdate;
        @SerializedName("force_update")
        private String forceUpdate;
        @SerializedName("special_update")
        private String specialUpdate;
        @SerializedName("soft_title")
        private String softTitle;
        @SerializedName("force_title")
        private String forceTitle;
        @SerializedName("special_title")
        private String specialTitle;
        /**
         * These two describe the app the config belongs to, while each entry of more_app carries
         * its own name and logo.
         */
        @SerializedName("logo")
        private String logo;
        @SerializedName("name")
        private String name;
        /**
         * Each JSON element becomes one MoreApp; an element missing a key leaves only that field
         * null while its other fields still fill.
         */
        @SerializedName("more_app")
        private List<MoreApp> moreApp;
        /**
         * Boxed Integer rather than int so an absent key stays null instead of turning into 0;
         * unboxing either of these limits when null throws NullPointerException.
         */
        @SerializedName("welcome_more_app_max")
        private Integer welcomeMoreAppMax;
        @SerializedName("more_app_list_max")
        private Integer moreAppListMax;

        public String getSoftUpdate() {
            return softUpdate;
        }

        public String getForceUpdate() {
            return forceUpdate;
        }

        public String getSpecialUpdate() {
            return specialUpdate;
        }

        public String getSoftTitle() {
            return softTitle;
        }

        public String getForceTitle() {
            return forceTitle;
        }

        public String getSpecialTitle() {
            return specialTitle;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public List<MoreApp> getMoreApp() {
            return moreApp;
        }

        public Integer getWelcomeMoreAppMax() {
            return welcomeMoreAppMax;
        }

        public Integer getMoreAppListMax() {
            return moreAppListMax;
        }
    }

    /**
     * One set of ad unit ids per network. A network that is absent stays null.
     */
    public static class Ads {
        /**
         * All five networks share the one AdsDataModel shape, so a network that lacks a given unit
         * simply leaves that id null instead of needing a class of its own.
         */
        @SerializedName("admob")
        private AdsDataModel admobModel;
        @SerializedName("applovin")
        private AdsDataModel appLovinModel;
        @SerializedName("unity")
        private AdsDataModel unityModel;
        @SerializedName("adcolony")
        private AdsDataModel adColonyModel;
        @SerializedName("inmobi")
        private AdsDataModel inMobiModel;

        /**
         * A null here means the whole network was missing; a non-null model can still hold null
         * ids inside it.
         */
        public AdsDataModel getAdmobModel() {
            return admobModel;
        }

        public AdsDataModel getAppLovinModel() {
            return appLovinModel;
        }

        public AdsDataModel getUnityModel() {
            return unityModel;
        }

        public AdsDataModel getAdColonyModel() {
            return adColonyModel;
        }

        public AdsDataModel getInMobiModel() {
            return inMobiModel;
        }
    }

    /**
     * The ad unit ids of one network, each under the name of the preference it is stored in.
     */
    public static class AdsDataModel {
        /**
         * Each key is a separate id; nothing here falls back from a slot key such as
         * interstitial_splash to plain interstitial, so any such fallback has to happen in the
         * caller.
         */
        @SerializedName("interstitial")
        private String interstitial;
        @SerializedName("interstitial_splash")
        private String interstitialSplash;
        @SerializedName("interstitial_exit")
        private String interstitialExit;
        @SerializedName("interstitial_welcome")
        private String interstitialWelcome;
        @SerializedName("interstitial_login")
        private String interstitialLogin;
        @SerializedName("interstitial_plus")
        private String interstitialPlus;
        /**
         * The native, banner and reward groups follow the same pattern of one base key plus
         * variants, each parsed on its own and each null when absent.
         */
        @SerializedName("native_ads")
        private String nativeAds;
        @SerializedName("native_medium")
        private String nativeMedium;
        @SerializedName("native_home")
        private String nativeHome;
        @SerializedName("native_welcome")
        private String nativeWelcome;
        @SerializedName("native_exit")
        private String nativeExit;
        @SerializedName("native_popup")
        private String nativePopup;
        @SerializedName("native_scroll")
        private String nativeScroll;
        @SerializedName("native_welcome_scroll")
        private String nativeWelcomeScroll;
        @SerializedName("native_menu")
        private String nativeMenu;
        @SerializedName("native_small")
        private String nativeSmall;
        @SerializedName("native_small_home")
        private String nativeSmallHome;
        @SerializedName("native_small_scroll")
        private String nativeSmallScroll;
        @SerializedName("native_banner")
        private String nativeBanner;
        @SerializedName("native_banner_home")
        private String nativeBannerHome;
        @SerializedName("banner")
        private String banner;
        @SerializedName("banner_90_medium")
        private String banner90Medium;
        /**
         * The size appears only in the key text; the field is still a plain string id and carries
         * no dimensions.
         */
        @SerializedName("banner_300x250")
        private String banner300x250;
        @SerializedName("banner_300x250_scroll")
        private String banner300x250Scroll;
        @SerializedName("banner_300x250_home")
        private String banner300x250Home;
        @SerializedName("banner_300x250_welcome")
        private String banner300x250Welcome;
        @SerializedName("banner_300x250_exit")
        private String banner300x250Exit;
        @SerializedName("banner_home")
        private String bannerHome;
        @SerializedName("banner_inline_adaptive")
        private String bannerInlineAdaptive;
        @SerializedName("banner_inline_adaptive_home")
        private String bannerInlineAdaptiveHome;
        @SerializedName("banner_inline_adaptive_scroll")
        private String bannerInlineAdaptiveScroll;
        @SerializedName("app_open")
        private String appOpen;
        @SerializedName("reward_remove_tag")
        private String rewardRemoveTag;
        @SerializedName("reward_interstitial_remove_tag")
        private String rewardInterstitialRemoveTag;
        @SerializedName("reward_templates")
        private String rewardTemplates;
        @SerializedName("reward_interstitial_templates")
        private String rewardInterstitialTemplates;
        @SerializedName("reward")
        private String reward;
        @SerializedName("reward_interstitial")
        private String rewardInterstitial;
        /**
         * Unlike the other keys, app_id names no ad slot; it is parsed the same way and is
         * likewise null when absent.
         */
        @SerializedName("app_id")
        private String appId;

        public String getInterstitial() {
            return interstitial;
        }

        public String getInterstitialSplash() {
            return interstitialSplash;
        }

        public String getInterstitialExit() {
            return interstitialExit;
        }

        public String getInterstitialWelcome() {
            return interstitialWelcome;
        }

        public String getInterstitialLogin() {
            return interstitialLogin;
        }

        public String getInterstitialPlus() {
            return interstitialPlus;
        }

        public String getNativeAds() {
            return nativeAds;
        }

        public String getNativeMedium() {
            return nativeMedium;
        }

        public String getNativeHome() {
            return nativeHome;
        }

        public String getNativeWelcome() {
            return nativeWelcome;
        }

        public String getNativeExit() {
            return nativeExit;
        }

        public String getNativePopup() {
            return nativePopup;
        }

        public String getNativeScroll() {
            return nativeScroll;
        }

        public String getNativeWelcomeScroll() {
            return nativeWelcomeScroll;
        }

        public String getNativeMenu() {
            return nativeMenu;
        }

        public String getNativeSmall() {
            return nativeSmall;
        }

        public String getNativeSmallHome() {
            return nativeSmallHome;
        }

        public String getNativeSmallScroll() {
            return nativeSmallScroll;
        }

        public String getNativeBanner() {
            return nativeBanner;
        }

        public String getNativeBannerHome() {
            return nativeBannerHome;
        }

        public String getBanner() {
            return banner;
        }

        public String getBanner90Medium() {
            return banner90Medium;
        }

        public String getBanner300x250() {
            return banner300x250;
        }

        public String getBanner300x250Scroll() {
            return banner300x250Scroll;
        }

        public String getBanner300x250Home() {
            return banner300x250Home;
        }

        public String getBanner300x250Welcome() {
            return banner300x250Welcome;
        }

        public String getBanner300x250Exit() {
            return banner300x250Exit;
        }

        public String getBannerHome() {
            return bannerHome;
        }

        public String getBannerInlineAdaptive() {
            return bannerInlineAdaptive;
        }

        public String getBannerInlineAdaptiveHome() {
            return bannerInlineAdaptiveHome;
        }

        public String getBannerInlineAdaptiveScroll() {
            return bannerInlineAdaptiveScroll;
        }

        public String getAppOpen() {
            return appOpen;
        }

        public String getRewardRemoveTag() {
            return rewardRemoveTag;
        }

        public String getRewardInterstitialRemoveTag() {
            return rewardInterstitialRemoveTag;
        }

        public String getRewardTemplates() {
            return rewardTemplates;
        }

        public String getRewardInterstitialTemplates() {
            return rewardInterstitialTemplates;
        }

        public String getReward() {
            return reward;
        }

        public String getRewardInterstitial() {
            return rewardInterstitial;
        }

        public String getAppId() {
            return appId;
        }
    }

    /**
     * logo is a path relative to the config's base_url.
     */
    public static class MoreApp {
        /**
         * Parsed once per element of more_app; the three fields are independent, so an entry may
         * have a name with no logo or no package_name.
         */
        @SerializedName("name")
        private String name;
        @SerializedName("logo")
        private String logo;
        @SerializedName("package_name")
        private String packageName;

        public String getName() {
            return name;
        }

        /**
         * No joining with base_url happens here; the value is returned exactly as it came in the
         * JSON.
         */
        public String getLogo() {
            return logo;
        }

        /**
         * Returned as parsed, with no check that it names an installed or valid package.
         */
        public String getPackageName() {
            return packageName;
        }
    }
}
