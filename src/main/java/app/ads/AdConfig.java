/*
 * Holds the string and boolean constants used by the ads package, plus a few mutable static
 * strings. The final String fields are compile-time constants, so javac copies their values into
 * every class that reads them, and changing one means rebuilding those callers too. Fields are
 * grouped by prefix: KEY_ names, PREF_ names and EXTRA_ names, with values in lower case, upper
 * case or camel case. Some constants in different groups hold the same value, so anything keyed by
 * these strings cannot tell those pairs apart. The non-final statics can be reassigned from
 * anywhere, and every reader sees the one shared field.
 */
package app.ads;

public class AdConfig {
    /**
     * Case differs between groups: KEY_ADS is lower case, while KEY_ADMOB and the other network
     * names are upper case. Java string equality is case-sensitive, so a key must match exactly as
     * it is spelled here.
     */
    public static final String KEY_ADS = "ads";

    public static final String KEY_ADMOB = "ADMOB";

    /**
     * Each KEY_ADMOB_ value repeats its constant name. For example, KEY_ADMOB_BANNER_90 holds
     * "ADMOB_BANNER_90", so within this block the name and the value can be read off one another.
     */
    public static final String KEY_ADMOB_INTERSTITIAL = "ADMOB_INTERSTITIAL";
    public static final String KEY_ADMOB_BANNER = "ADMOB_BANNER";
    public static final String KEY_ADMOB_BANNER_INLINE_ADAPTIVE = "ADMOB_BANNER_INLINE_ADAPTIVE";
    public static final String KEY_ADMOB_APPOPEN = "ADMOB_APPOPEN";
    public static final String KEY_ADMOB_BANNER_300X250 = "ADMOB_BANNER_300X250";
    public static final String KEY_ADMOB_BANNER_90= "ADMOB_BANNER_90";
    public static final String KEY_ADMOB_NATIVE = "ADMOB_NATIVE";
    public static final String KEY_ADMOB_NATIVE_SMALL = "ADMOB_NATIVE_SMALL";
    public static final String KEY_ADMOB_NATIVE_MEDIUM = "ADMOB_NATIVE_MEDIUM";
    /**
     * KEY_REWARD holds upper-case "REWARD", while KEY_REWARD_COMMON further down holds lower-case
     * "reward". They are distinct strings and do not match each other.
     */
    public static final String KEY_REWARD = "REWARD";
    public static final String KEY_REWARD_INTERSTITIAL = "REWARD_INTERSTITIAL";
    public static final String KEY_REWARD_TAG = "REWARD_TAG";
    /**
     * This value and the next match PREF_REWARD_REMOVE_TAG and PREF_REWARD_TEMPLATE exactly, so a
     * lookup with either constant of a pair reaches the same entry.
     */
    public static final String KEY_REWARD_REMOVE_TAG = "reward_remove_tag";
    public static final String KEY_REWARD_TEMPLLATES = "reward_templates";
    public static final String KEY_REWARD_INTERSTITIAL_TAG = "REWARD_INTERSTITIAL_TAG";

    public static final String KEY_INTERSTITIAL_SPLASH = "splash";

    /**
     * These two hold "banner_home" and "banner", the same values as PREF_ADMOB_BANNER_HOME and
     * PREF_ADMOB_BANNER. Editing one of a pair without the other makes the pair diverge.
     */
    public static final String KEY_BANNER_ADS_HOME = "banner_home";
    public static final String KEY_BANNER_ADS = "banner";
    /**
     * Each square value is its constant name in lower case. For example, KEY_SQUARE_ADS_EXIT holds
     * "square_ads_exit".
     */
    public static final String KEY_SQUARE_ADS_HOME = "square_ads_home";
    public static final String KEY_SQUARE_ADS_MEDIUM = "square_ads_medium";
    public static final String KEY_SQUARE_ADS_SCROLL = "square_ads_scroll";
    public static final String KEY_SQUARE_ADS_EXIT = "square_ads_exit";
    public static final String KEY_SQUARE_ADS_WELCOME = "square_ads_welcome";
    public static final String KEY_SQUARE_ADS = "square_ads";



    /**
     * These are upper-case network names like KEY_ADMOB. KEY_ADCOLONY sits apart below but follows
     * the same pattern.
     */
    public static final String KEY_APPLOVIN = "APPLOVIN";
    public static final String KEY_INMOBI = "INMOBI";
    public static final String KEY_UNITY = "UNITY";

    public static final String KEY_ADCOLONY = "ADCOLONY";
    public static final String KEY_APP_DATA = "app_data";
    public static final String KEY_REWARD_COMMON = "reward";

    /**
     * The KEY_GA_ constants are split by the segment after GA (IAB, I, B, N, SB, SN, RV, RI).
     * Within each block the values share one prefix, such as "asb" for every KEY_GA_SB_ value, and
     * no value repeats across these blocks.
     */
    public static final String KEY_GA_IAB = "aiaBanner";
    public static final String KEY_GA_IAB_HOME = "aiaBannerHome";
    public static final String KEY_GA_IAB_SCROLL = "aiaBannerScroll";

    public static final String KEY_GA_I_COMMON = "aiCommon";
    public static final String KEY_GA_I_SPLASH = "aiSplash";
    public static final String KEY_GA_I_WELCOME = "aiWelcome";
    public static final String KEY_GA_I_PLUS = "aiPlus";
    public static final String KEY_GA_I_LOGIN = "aiLogin";
    public static final String KEY_GA_I_EXIT = "aiExit";

    public static final String KEY_GA_B_COMMON = "abCommon";
    public static final String KEY_GA_B_HOME = "abHome";
    public static final String KEY_GA_B_90 = "ab90";

    public static final String KEY_GA_N_BANNER = "anBanner";
    public static final String KEY_GA_N_BANNER_HOME = "anBannerHome";
    public static final String KEY_GA_N_WELCOME = "anWelcome";
    public static final String KEY_GA_N_MENU = "anMenu";
    public static final String KEY_GA_N_MEDIUM = "anMedium";
    public static final String KEY_GA_N_SCROLL = "anScroll";
    public static final String KEY_GA_N_EXIT = "anExit";
    public static final String KEY_GA_N_POPUP = "anPopup";
    public static final String KEY_GA_N_SMALL_HOME = "anSmallHome";
    public static final String KEY_GA_N_SMALL_SCROLL = "anSmallScroll";
    public static final String KEY_GA_N_SMALL = "anSmall";

    public static final String KEY_GA_SB_HOME = "asbHome";
    public static final String KEY_GA_SB_COMMON = "asbCommon";
    public static final String KEY_GA_SB_SCROLL = "asbScroll";
    public static final String KEY_GA_SB_EXIT = "asbExit";
    public static final String KEY_GA_SB_WELCOME = "asbWelcome";

    public static final String KEY_GA_SN_HOME = "asnHome";
    public static final String KEY_GA_SN_COMMON = "asnCommon";
    public static final String KEY_GA_SN_SCROLL = "asnScroll";
    public static final String KEY_GA_SN_EXIT = "asnExit";
    public static final String KEY_GA_SN_WELCOME = "asnWelcome";

    /**
     * The RV and RI blocks use the same three suffixes (Common, RemoveTag, Templates). This
     * parallels the PREF_REWARD_ and PREF_REWARD_INTERSTITIAL_ triples further down.
     */
    public static final String KEY_GA_RV_COMMON = "arvCommon";
    public static final String KEY_GA_RV_REMOVE_TAG = "arvRemoveTag";
    public static final String KEY_GA_RV_TEMPLATES = "arvTemplates";

    public static final String KEY_GA_RI_COMMON = "ariCommon";
    public static final String KEY_GA_RI_REMOVE_TAG = "ariRemoveTag";
    public static final String KEY_GA_RI_TEMPLATES = "ariTemplates";

    /**
     * PREF_ values are lower snake case, and within a block each value extends a shared stem. For
     * example, PREF_ADMOB_INTERSTITIAL_EXIT is "interstitial" plus "_exit".
     */
    public static final String PREF_ADMOB_INTERSTITIAL_SPLASH = "interstitial_splash";
    public static final String PREF_ADMOB_INTERSTITIAL = "interstitial";
    public static final String PREF_ADMOB_INTERSTITIAL_LOGIN = "interstitial_login";
    public static final String PREF_ADMOB_INTERSTITIAL_PLUS = "interstitial_plus";
    public static final String PREF_ADMOB_INTERSTITIAL_WELCOME = "interstitial_welcome";
    public static final String PREF_ADMOB_INTERSTITIAL_EXIT = "interstitial_exit";

    public static final String PREF_ADMOB_APP_OPEN = "app_open";
    public static final String PREF_ADMOB_APP_OPEN_SPLASH = "app_open_splash";

    /**
     * The placement suffixes _home, _scroll, _exit, _welcome and _medium recur across the banner
     * and native blocks.
     */
    public static final String PREF_ADMOB_BANNER = "banner";
    public static final String PREF_ADMOB_BANNER_HOME = "banner_home";
    public static final String PREF_ADMOB_BANNER_300x250 = "banner_300x250";
    public static final String PREF_ADMOB_BANNER_INLINE_ADAPTIVE = "banner_inline_adaptive";
    public static final String PREF_ADMOB_BANNER_INLINE_ADAPTIVE_HOME = "banner_inline_adaptive_home";
    public static final String PREF_ADMOB_BANNER_INLINE_ADAPTIVE_SCROLL = "banner_inline_adaptive_scroll";
    public static final String PREF_ADMOB_BANNER_300x250_SCROLL = "banner_300x250_scroll";
    public static final String PREF_ADMOB_BANNER_300x250_HOME = "banner_300x250_home";
    public static final String PREF_ADMOB_BANNER_300x250_EXIT = "banner_300x250_exit";
    public static final String PREF_ADMOB_BANNER_300x250_WELCOME = "banner_300x250_welcome";
    public static final String PREF_ADMOB_BANNER_90_MEDIUM = "banner_90_medium";


    /**
     * PREF_ADMOB_NATIVE is "native_ads", while the other native values are "native_" followed by a
     * placement.
     */
    public static final String PREF_ADMOB_NATIVE = "native_ads";
    public static final String PREF_ADMOB_NATIVE_BANNER = "native_banner";
    public static final String PREF_ADMOB_NATIVE_BANNER_HOME = "native_banner_home";
    public static final String PREF_ADMOB_NATIVE_MEDIUM = "native_medium";
    public static final String PREF_ADMOB_NATIVE_SMALL = "native_small";
    public static final String PREF_ADMOB_NATIVE_SMALL_HOME = "native_small_home";
    public static final String PREF_ADMOB_NATIVE_SMALL_SCROLL = "native_small_scroll";
    public static final String PREF_ADMOB_NATIVE_SCROLL = "native_scroll";
    public static final String PREF_ADMOB_NATIVE_MENU = "native_menu";
    public static final String PREF_ADMOB_NATIVE_EXIT = "native_exit";
    public static final String PREF_ADMOB_NATIVE_WELCOME = "native_welcome";
    public static final String PREF_ADMOB_NATIVE_POPUP = "native_popup";
    public static final String PREF_ADMOB_NATIVE_HOME = "native_home";
    public static final String PREF_ADMOB_NATIVE_WELCOME_SCROLL = "native_welcome_scroll";


    /**
     * Each third-party block starts its values with the network name in lower case, as in
     * "inmobi_banner".
     */
    public static final String PREF_APPLOVIN_INTERSTITIAL = "applovin_interstitial";
    public static final String PREF_APPLOVIN_REWARD = "applovin_reward";
    public static final String PREF_APPLOVIN_BANNER = "applovin_banner";
    public static final String PREF_APPLOVIN_BANNER_300x250 = "applovin_banner_300x250";
    public static final String PREF_APPLOVIN_NATIVE = "applovin_native";

    public static final String PREF_ADCOLONY_INTERSTITIAL = "adcolony_interstitial";
    public static final String PREF_ADCOLONY_REWARD = "adcolony_reward";
    public static final String PREF_ADCOLONY_BANNER = "adcolony_banner";
    public static final String PREF_ADCOLONY_BANNER_300x250 = "adcolony_banner_300x250";
    /**
     * Only the AdColony, InMobi and Unity blocks have an _APP_ID entry; the AppLovin block has
     * none.
     */
    public static final String PREF_ADCOLONY_APP_ID = "adcolony_app_id";

    public static final String PREF_INMOBI_INTERSTITIAL = "inmobi_interstitial";
    public static final String PREF_INMOBI_REWARD = "inmobi_reward";
    public static final String PREF_INMOBI_BANNER = "inmobi_banner";
    public static final String PREF_INMOBI_BANNER_300x250 = "inmobi_banner_300x250";
    public static final String PREF_INMOBI_NATIVE = "inmobi_native";
    public static final String PREF_INMOBI_APP_ID = "inmobi_app_id";

    public static final String PREF_UNITY_INTERSTITIAL = "unity_interstitial";
    /**
     * This value breaks the name-to-value pattern: it is "unity_reward_social", so anything stored
     * under "unity_reward" is not found through this constant.
     */
    public static final String PREF_UNITY_REWARD = "unity_reward_social";
    public static final String PREF_UNITY_BANNER = "unity_banner";
    public static final String PREF_UNITY_BANNER_300x250 = "unity_banner_300x250";
    public static final String PREF_UNITY_APP_ID = "unity_app_id";

    /**
     * The interstitial triple below inserts "_interstitial" after "reward" in each of these three
     * values.
     */
    public static final String PREF_REWARD_COMMON = "reward_common";
    public static final String PREF_REWARD_TEMPLATE = "reward_templates";
    public static final String PREF_REWARD_REMOVE_TAG = "reward_remove_tag";

    public static final String PREF_REWARD_INTERSTITIAL_COMMON = "reward_interstitial_common";
    public static final String PREF_REWARD_INTERSTITIAL_TEMPLATE = "reward_interstitial_templates";
    public static final String PREF_REWARD_INTERSTITIAL_REMOVE_TAG = "reward_interstitial_remove_tag";

    /**
     * PREF_NAME is not final, so it is read at run time rather than inlined, and any code that
     * reassigns it changes the value for every later reader.
     */
    public static String PREF_NAME = "PreferencesPhotoArt";
    public static final String PREF_URL = "url";

    public static final String EXTRA_VIDEO_LIST = "video_list";
    public static final String EXTRA_VIDEO_PATH = "video_path";
    public static final String EXTRA_VIDEO_POSITION = "video_position";

    /**
     * These statics are mutable and start empty. Code that reads them before anything assigns them
     * sees an empty string, not null.
     */
    public static String abSplash = "";
    public static String abSqrCommon = "";
    public static String abSqrScroll = "";
    public static String abSqrMedium = "";
    public static String abSqrHome = "";
    public static String abSqrExit = "";
    public static String abSqrWelcome = "";

    public static String abRewardCommon = "";
    public static String abRewardTemplates = "";
    public static String abRewardRemoveTag = "";
    public static String abBnr = "";
    public static String abBnrHome = "";

    /**
     * Being a compile-time constant, isTest has its value fixed into each class compiled against
     * it, so it cannot be switched at run time.
     */
    public static final boolean isTest = false;
}
