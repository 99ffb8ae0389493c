/*
 * Runs the app's launch screen and decides where the user goes next. onCreate blanks every stored
 * ad key. When online, it hands the "app_data" Firestore collection to ConfigLoadListener; when
 * offline, it waits two seconds and calls openNextScreen. The public static helpers take the
 * activity or the config as a parameter, so code outside the activity can store ad keys, start ad
 * SDKs and run the update check. After the update check, the flow either fetches VPN servers,
 * picks one at random and connects, or goes straight to showSplashAd; a CONNECTED broadcast also
 * leads to showSplashAd. The splash ad is a waterfall of AdMob, Unity, AdColony and InMobi, and
 * its outcomes end in showIntroOrNext, which opens an intro screen or the lock or home screen.
 */
package com.oblano.securefolder.safefolder.vaultapp;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.VpnService;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.oblano.securefolder.safefolder.vaultapp.ads.DigiOceanApiServiceAds;
import com.oblano.securefolder.safefolder.vaultapp.model.Countries;
import com.oblano.securefolder.safefolder.vaultapp.model.ResponseAds;
import com.oblano.securefolder.safefolder.vaultapp.settings.AuthByFingerPrint;
import com.oblano.securefolder.safefolder.vaultapp.settings.SetPasswordActivity;
import com.oblano.securefolder.safefolder.vaultapp.settings.SetupSecurityQuestionActivity;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.sdk.InMobiSdk;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import app.splash.AppOpenLoadCallback;
import app.splash.ConfigLoadListener;
import app.splash.InMobiInitListener;
import app.splash.InterstitialCallback;
import app.splash.SplashAdCallback;
import app.vault.core.shared.common.SplashCancelListener;
import app.splash.SplashDialogListener;
import app.splash.UnityInitListener;
import app.ads.AdConfig;
import app.ads.AdManager;
import app.ads.BaseUrlConfig;
import app.prefs.AppHelper;
import app.prefs.AppPrefs;

import vpn.api.VpnLauncher;
import vpn.servers.api.client.ServerClient;
import vpn.servers.api.client.ServerInitTask;
import vpn.servers.api.data.ServerSession;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Almost every field is public and many are static, so ad, update, feature and VPN state is read
 * and written from other classes as well as here. Static values keep their contents for as long as
 * the process lives, across repeated launches of this activity.
 */
public class SplashActivity extends AppCompatActivity {

    public FirebaseFirestore firestore;
    public AppPrefs messageHelper;
    /**
     * Prefix joined with imagePath to build the address of the update dialog's header image.
     */
    public static String baseImageUrl = "";
    public static String baseUrl = "";
    public static List<ResponseAds.MoreApp> moreApps = new ArrayList<>();
    /**
     * Raw flag names from the config; applyFeatureFlags turns them into the booleans below, and
     * showIntroOrNext reads them only to test whether the list is non-empty.
     */
    public static List<String> featureFlags = new ArrayList<>();
    public static int retryCount = 0;
    public static int requestCount = 0;
    /**
     * These flags are only ever set to true in this class (by applyFeatureFlags); nothing here
     * resets them to false.
     */
    public static boolean showMoreAppScreen = false;
    public static boolean showWelcome1 = false;
    public static boolean showWelcome2 = false;
    public static boolean showWelcome3 = false;
    public static boolean showExitScreen = false;
    /**
     * Read by checkAppUpdate to choose between connecting a VPN server first and going straight to
     * the splash ad.
     */
    public static boolean vpnEnabled = false;
    public static boolean showInAppReview = false;
    public BaseUrlConfig dataLoader;
    public ServerSession serverClient = new ServerSession();
    /**
     * Download links shown as the message text of the update dialog, one for each update kind that
     * checkAppUpdate can pick.
     */
    public String forceUpdateUrl;
    public String softUpdateUrl;
    public String latestForceUpdateUrl;
    /**
     * Header text of the update dialog.
     */
    public String appVersionLabel;
    /**
     * Holds the dialog most recently built by showUpdateDialog; each call replaces it with a new
     * one.
     */
    public Dialog updateDialog;
    public String imagePath;


    public DigiOceanApiServiceAds adsApiService;


    /**
     * The running version, set in onCreate from a fixed string. It stays 0.0 if parsing fails, and
     * checkAppUpdate compares it with the three remote thresholds below.
     */
    public double currentVersion;
    public double softUpdateVersion;
    public double forceUpdateVersion;
    public double latestForceUpdateVersion;

    /**
     * Copied onto each ServerClient built in fetchServers.
     */
    public static String serverApiKey = "YOUR_API_KEY";
    /**
     * Raw JSON array text from the server client. These stay empty until fetchServers stores
     * results, and loadCountryList does nothing while both are empty.
     */
    public static String freeServersJson = "";
    public static String premiumServersJson = "";
    /**
     * fetchServers appends parsed servers to these static lists, and CountrySelectTask merges them
     * into allCountries. Nothing here clears them, so a second run in the same process appends the
     * same servers again.
     */
    public static ArrayList<Countries> premiumCountries = new ArrayList<>();
    public static ArrayList<Countries> freeCountries = new ArrayList<>();
    public static ArrayList<Countries> allCountries = new ArrayList<>();
    /**
     * Server picked at random by CountrySelectTask. It is null until the pick runs, and startVpn
     * reads its config and credentials.
     */
    public static Countries selectedCountry = null;

    /**
     * Last VPN status mapped by handleVpnState; WAIT and AUTH are stored spelled out, and
     * NONETWORK is stored as DISCONNECTED.
     */
    public static String vpnState = "DISCONNECTED";

    /**
     * Kept in a field because the load callback checks isReady on it and then shows it.
     */
    public InMobiInterstitial inMobiInterstitial;

    /**
     * Prepares launch state in a fixed order: the first-launch marker, the Firestore handle, the
     * version number, the blanked ad keys, then the online or offline branch. The blanks are
     * written before any config request starts, so a key stored after the config arrives is not
     * overwritten by them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Private preference file used here only for the first-launch marker.
        SharedPreferences prefs = getSharedPreferences("pref_name", MODE_PRIVATE);

        messageHelper = new AppPrefs(this);

        // The default of true means this block runs only while the marker has never been written.
        // It records a first launch in AppPrefs and then writes the marker as false with a
        // synchronous commit, so later starts skip the block.
        if (prefs.getBoolean("my_first_time", true)) {
            AppPrefs.setFirstLaunch(this, true);
            prefs.edit().putBoolean("my_first_time", false).commit();
            if (prefs.getBoolean("my_first_time", false)) {
                AppPrefs.setFirstLaunch(this, true);
            }

        }
        new AppPrefs(this);

        getIntent().getBooleanExtra("password_match", false);

        // Shared Firestore instance; the online branch below reads the whole app_data collection
        // through it.
        firestore = FirebaseFirestore.getInstance();

        // The version is taken from a fixed string: "1.10" parses to 1.1, and that is the value
        // the update thresholds are compared against (for example, a soft update version of 1.2 is
        // greater).
        try {
            String value = "1.10";
            currentVersion = Double.parseDouble(value);
        } catch (NumberFormatException nfe) {
            //currentVersion not valid
        }

        // Every ad slot starts empty in this run, so a slot for which the config supplies no key
        // holds "". The splash waterfall then skips that network without making a request.
        App.putPrefString("app_open", "");

        App.putPrefString("interstitial", "");
        App.putPrefString("interstitial_splash", "");
        App.putPrefString("interstitial_welcome", "");
        App.putPrefString("interstitial_exit", "");
        App.putPrefString("interstitial_login", "");
        App.putPrefString("interstitial_plus", "");

        App.putPrefString("banner", "");
        App.putPrefString("banner_90_medium", "");
        App.putPrefString("banner_home", "");
        App.putPrefString("banner_300x250", "");
        App.putPrefString("banner_300x250_scroll", "");
        App.putPrefString("banner_300x250_home", "");
        App.putPrefString("banner_300x250_welcome", "");
        App.putPrefString("banner_300x250_exit", "");
        App.putPrefString("banner_inline_adaptive", "");
        App.putPrefString("banner_inline_adaptive_home", "");
        App.putPrefString("banner_inline_adaptive_scroll", "");

        App.putPrefString("native_ads", "");
        App.putPrefString("native_medium", "");
        App.putPrefString("native_home", "");
        App.putPrefString("native_menu", "");
        App.putPrefString("native_small", "");
        App.putPrefString("native_small_home", "");
        App.putPrefString("native_small_scroll", "");
        App.putPrefString("native_popup", "");
        App.putPrefString("native_scroll", "");
        App.putPrefString("native_welcome", "");
        App.putPrefString("native_welcome_scroll", "");
        App.putPrefString("native_exit", "");
        App.putPrefString("native_banner", "");
        App.putPrefString("native_banner_home", "");

        App.putPrefString("reward_common", "");
        App.putPrefString("reward_templates", "");
        App.putPrefString("reward_remove_tag", "");

        App.putPrefString("reward_interstitial_common", "");
        App.putPrefString("reward_interstitial_templates", "");
        App.putPrefString("reward_interstitial_remove_tag", "");

        // AppLovin keys are cleared the same way, even though this class only stores and logs
        // them.
        App.putPrefString("applovin_banner", "");
        App.putPrefString("applovin_banner_300x250", "");
        App.putPrefString("applovin_native", "");
        App.putPrefString("applovin_interstitial", "");
        App.putPrefString("applovin_reward", "");

        App.putPrefString("unity_banner", "");
        App.putPrefString("unity_banner_300x250", "");
        App.putPrefString("unity_interstitial", "");
        App.putPrefString("unity_reward_social", "");
        // The SDK app ids are cleared too, so initAdSdks skips any SDK whose id was not stored
        // again in this run.
        App.putPrefString("unity_app_id", "");

        App.putPrefString("adcolony_banner", "");
        App.putPrefString("adcolony_banner_300x250", "");
        App.putPrefString("adcolony_interstitial", "");
        App.putPrefString("adcolony_reward", "");
        App.putPrefString("adcolony_app_id", "");

        App.putPrefString("inmobi_banner", "");
        App.putPrefString("inmobi_banner_300x250", "");
        App.putPrefString("inmobi_interstitial", "");
        App.putPrefString("inmobi_native", "");
        App.putPrefString("inmobi_reward", "");
        App.putPrefString("inmobi_app_id", "");

        // Online: a single read of the whole collection. addOnCompleteListener reports both
        // success and failure, so the listener is the one place that has to handle either outcome.
        if (AppHelper.isNetworkAvailable(SplashActivity.this)) {
            firestore.collection("app_data").get().addOnCompleteListener(new ConfigLoadListener(this));
        } else {
            // Offline: no config, ads or VPN are loaded. A fixed 2000 ms delay on the main
            // thread's looper keeps the splash visible, then the flow goes straight to the
            // password, lock or home screen.
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            openNextScreen();
                        }
                    }, 2000);
        }


    }

    /**
     * Starts each third-party ad SDK whose app id in prefs is non-null and non-empty, and skips
     * the others. Because onCreate blanks the ids, an SDK starts only after a new id has been
     * stored, for example by applyAdConfig. The three SDKs are independent: a missing AdColony id
     * does not prevent Unity or InMobi from starting.
     */
    public static void initAdSdks(SplashActivity mainActivity) {
        // adcolony_config
        String ad_col_id = App.getPrefString("adcolony_app_id");
        if (ad_col_id != null && !ad_col_id.equals("")) {
            AdColonyAppOptions appOptions = new AdColonyAppOptions();
            // AdColony is configured with default app options; zone ids are supplied later, per
            // request, in loadAdColonyInterstitial.
            AdColony.configure(mainActivity, appOptions, ad_col_id);
            Log.println(Log.ASSERT, "TAG", "*****************************\n AdColony.configure\n*******************************");
        }
        // unity ads
        String unity_ads_id = App.getPrefString("unity_app_id");

        if (unity_ads_id != null && !unity_ads_id.equals("")) {
            // Live ads rather than test ads are requested from Unity.
            boolean testMode = false;
            UnityAds.initialize(mainActivity, unity_ads_id, testMode, new UnityInitListener(mainActivity));
        }

        // inmobi
        String inmobi_app_id = App.getPrefString("inmobi_app_id");

        if (inmobi_app_id != null && !inmobi_app_id.equals("")) {
            // Debug logging is turned on, and a consent object marking consent as available with
            // the gdpr field set to "1" is passed on each init.
            InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
            JSONObject consentObj = new JSONObject();
            try {
                consentObj.put("gdpr_consent_available", true);
                consentObj.put("gdpr", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Initialize the SDK
            InMobiSdk.init(mainActivity, inmobi_app_id, consentObj, new InMobiInitListener(mainActivity));
        }
    }

    /**
     * Chooses one outcome by testing, in this order: force version equal to current, latest force
     * above current, soft above current, and then the remaining cases. Example: current 1.1 with
     * latest force 1.2 shows a forced dialog with the latest URL. Current 1.1 with soft 1.1 and no
     * force match reaches the fourth branch. The last two branches act alike, so every case that
     * shows no dialog continues to fetchServers when vpnEnabled is set, and to showSplashAd
     * otherwise.
     */
    public static void checkAppUpdate(SplashActivity mainActivity) {
        // Doubles are compared with ==, so the force branch needs the remote value to parse to
        // exactly the same number (1.1 matches "1.10").
        if (mainActivity.forceUpdateVersion == mainActivity.currentVersion) {
            mainActivity.showUpdateDialog(mainActivity.forceUpdateUrl, "force");
        } else if (mainActivity.latestForceUpdateVersion > mainActivity.currentVersion) {
            mainActivity.showUpdateDialog(mainActivity.latestForceUpdateUrl, "force");
        } else if (mainActivity.softUpdateVersion > mainActivity.currentVersion) {
            mainActivity.showUpdateDialog(mainActivity.softUpdateUrl, "soft");
        } else if (mainActivity.softUpdateVersion == mainActivity.currentVersion) {
            if (vpnEnabled) {
                mainActivity.fetchServers();
            } else {
                mainActivity.showSplashAd();
            }

        } else {
            if (vpnEnabled) {
                mainActivity.fetchServers();
            }else mainActivity.showSplashAd();
        }
    }


    /**
     * Turns freeServersJson into Countries, reading five string fields from each entry. A missing
     * key or a non-object entry stops parsing at that entry and returns the entries read before
     * it. Text that is not a JSON array returns an empty list. Example: an array of two complete
     * objects gives two Countries in array order.
     */
    public static ArrayList parseFreeCountries(SplashActivity mainActivity) {
        ArrayList<Countries> freeCountries = new ArrayList<>();
        try {
            JSONArray countriesArray = new JSONArray(SplashActivity.freeServersJson);
            for (int i = 0; i < countriesArray.length(); i++) {
                JSONObject serverObj = (JSONObject) countriesArray.get(i);
                freeCountries.add(new Countries(
                        serverObj.getString("serverName"),
                        serverObj.getString("flag_url"),
                        serverObj.getString("ovpnConfiguration"),
                        serverObj.getString("vpnUserName"),
                        serverObj.getString("vpnPassword")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return freeCountries;
    }


    /**
     * Same parsing as parseFreeCountries, applied to premiumServersJson, with the same early stop
     * on a bad entry.
     */
    public static ArrayList parsePremiumCountries(SplashActivity mainActivity) {
        ArrayList<Countries> premiumCountries = new ArrayList<>();
        try {
            JSONArray countriesArray = new JSONArray(SplashActivity.premiumServersJson);
            for (int i = 0; i < countriesArray.length(); i++) {
                JSONObject serverObj = (JSONObject) countriesArray.get(i);
                premiumCountries.add(new Countries(
                        serverObj.getString("serverName"),
                        serverObj.getString("flag_url"),
                        serverObj.getString("ovpnConfiguration"),
                        serverObj.getString("vpnUserName"),
                        serverObj.getString("vpnPassword")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return premiumCountries;
    }


    /**
     * Proceeds only when at least one of the two server JSON strings is non-empty, and otherwise
     * only logs. It runs CountrySelectTask and blocks the calling thread in get() until
     * doInBackground returns. fetchServers calls it from its worker thread, so that thread is the
     * one that waits. Interruption and task failure are only printed.
     */
    public static void loadCountryList(SplashActivity mainActivity) {
        if ((SplashActivity.freeServersJson == null || SplashActivity.freeServersJson.equals(""))
                && (SplashActivity.premiumServersJson == null || SplashActivity.premiumServersJson.equals(""))) {
            Log.e("SplashActivity", "getCountryList : FREE / PREMIUM SERVER == null");
        } else {
            try {
                SplashActivity.CountrySelectTask myTask = mainActivity.new CountrySelectTask();
                myTask.execute(new String[0]).get();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies ad unit keys from the remote config into prefs, with one block per network. A network
     * whose model is null is skipped, so its keys keep the empty values set in onCreate. The AdMob
     * block fills the largest set, including app_open and the reward slots. The Unity, AdColony
     * and InMobi blocks also store the app ids that initAdSdks reads. Afterwards, every stored key
     * is logged, grouped by network.
     */
    public static  void applyAdConfig(ResponseAds.Data adsAppConfig){

            // getApp().getMoreApp() is dereferenced before any null check, so the config, its app
            // part and the more-apps list must all be present when this runs.
            Log.e("TAG", "onResponsedjghdfjkghkid: "+ adsAppConfig.getApp().getMoreApp().size());
            // A null ads section leaves every key as it was, and only the logging below runs.
            if (adsAppConfig.getAds() != null) {
                if (adsAppConfig.getAds().getAdmobModel() != null) {
                    ResponseAds.AdsDataModel admobAds = adsAppConfig.getAds().getAdmobModel();
                    App.putPrefString("interstitial", admobAds.getInterstitial());
                    App.putPrefString("interstitial_splash", admobAds.getInterstitialSplash());
                    App.putPrefString("interstitial_exit", admobAds.getInterstitialExit());
                    App.putPrefString("interstitial_welcome", admobAds.getInterstitialWelcome());
                    App.putPrefString("interstitial_login", admobAds.getInterstitialLogin());
                    App.putPrefString("interstitial_plus", admobAds.getInterstitialPlus());

                    App.putPrefString("native_ads", admobAds.getNativeAds());
                    App.putPrefString("native_medium", admobAds.getNativeMedium());
                    App.putPrefString("native_home", admobAds.getNativeHome());
                    App.putPrefString("native_welcome", admobAds.getNativeWelcome());
                    App.putPrefString("native_exit", admobAds.getNativeExit());
                    App.putPrefString("native_popup", admobAds.getNativePopup());
                    App.putPrefString("native_scroll", admobAds.getNativeScroll());
                    App.putPrefString("native_welcome_scroll", admobAds.getNativeWelcomeScroll());
                    App.putPrefString("native_menu", admobAds.getNativeMenu());
                    App.putPrefString("native_small", admobAds.getNativeSmall());
                    App.putPrefString("native_small_home", admobAds.getNativeSmallHome());
                    App.putPrefString("native_small_scroll", admobAds.getNativeSmallScroll());
                    App.putPrefString("native_banner", admobAds.getNativeBanner());
                    App.putPrefString("native_banner_home", admobAds.getNativeBannerHome());

                    App.putPrefString("banner", admobAds.getBanner());
                    App.putPrefString("banner_90_medium", admobAds.getBanner90Medium());
                    App.putPrefString("banner_300x250", admobAds.getBanner300x250());
                    App.putPrefString("banner_300x250_scroll", admobAds.getBanner300x250Scroll());
                    App.putPrefString("banner_300x250_home", admobAds.getBanner300x250Home());
                    App.putPrefString("banner_300x250_welcome", admobAds.getBanner300x250Welcome());
                    App.putPrefString("banner_300x250_exit", admobAds.getBanner300x250Exit());
                    App.putPrefString("banner_home", admobAds.getBannerHome());
                    App.putPrefString("banner_inline_adaptive", admobAds.getBannerInlineAdaptive());
                    App.putPrefString("banner_inline_adaptive_home", admobAds.getBannerInlineAdaptiveHome());
                    App.putPrefString("banner_inline_adaptive_scroll", admobAds.getBannerInlineAdaptiveScroll());

                    App.putPrefString("app_open", admobAds.getAppOpen());

                    App.putPrefString("reward_remove_tag", admobAds.getRewardRemoveTag());
                    App.putPrefString("reward_interstitial_remove_tag", admobAds.getRewardInterstitialRemoveTag());
                    App.putPrefString("reward_templates", admobAds.getRewardTemplates());
                    App.putPrefString("reward_interstitial_templates", admobAds.getRewardInterstitialTemplates());
                    // The two common reward slots come from the plain getReward and
                    // getRewardInterstitial getters, unlike the tagged and template slots above.
                    App.putPrefString("reward_common", admobAds.getReward());
                    App.putPrefString("reward_interstitial_common", admobAds.getRewardInterstitial());


                }

                if (adsAppConfig.getAds().getAppLovinModel() != null) {
                    ResponseAds.AdsDataModel applovinAds = adsAppConfig.getAds().getAppLovinModel();
                    App.putPrefString("applovin_banner", applovinAds.getBanner());
                    App.putPrefString("applovin_banner_300x250", applovinAds.getBanner300x250());
                    App.putPrefString("applovin_native", applovinAds.getNativeAds());
                    App.putPrefString("applovin_interstitial", applovinAds.getInterstitial());
                    App.putPrefString("applovin_reward", applovinAds.getReward());
                }

                if (adsAppConfig.getAds().getUnityModel() != null) {
                    ResponseAds.AdsDataModel unityAds = adsAppConfig.getAds().getUnityModel();
                    App.putPrefString("unity_banner", unityAds.getBanner());
                    App.putPrefString("unity_banner_300x250", unityAds.getBanner300x250());
                    App.putPrefString("unity_interstitial", unityAds.getInterstitial());
                    App.putPrefString("unity_reward_social", unityAds.getReward());
                    // This id decides whether initAdSdks initializes Unity Ads at all.
                    App.putPrefString("unity_app_id", unityAds.getAppId());
                }

                if (adsAppConfig.getAds().getAdColonyModel() != null) {
                    ResponseAds.AdsDataModel adColonyAds = adsAppConfig.getAds().getAdColonyModel();
                    App.putPrefString("adcolony_banner", adColonyAds.getBanner());
                    App.putPrefString("adcolony_banner_300x250", adColonyAds.getBanner300x250());
                    App.putPrefString("adcolony_interstitial", adColonyAds.getInterstitial());
                    App.putPrefString("adcolony_reward", adColonyAds.getReward());
                    // This id decides whether initAdSdks configures AdColony.
                    App.putPrefString("adcolony_app_id", adColonyAds.getAppId());
                }

                if (adsAppConfig.getAds().getInMobiModel() != null) {
                    ResponseAds.AdsDataModel inmobiAds = adsAppConfig.getAds().getInMobiModel();
                    // InMobi placement ids are later parsed with Long.parseLong in
                    // loadInMobiInterstitial, so the interstitial value must contain only digits.
                    App.putPrefString("inmobi_app_id", inmobiAds.getAppId());
                    App.putPrefString("inmobi_banner", inmobiAds.getBanner());
                    App.putPrefString("inmobi_banner_300x250", inmobiAds.getBanner300x250());
                    App.putPrefString("inmobi_native", inmobiAds.getNativeAds());
                    App.putPrefString("inmobi_interstitial", inmobiAds.getInterstitial());
                    App.putPrefString("inmobi_reward", inmobiAds.getReward());
                }
            }

            // The logs read values back from prefs rather than from the config, so they show what
            // the ad code will actually use, including the blanks from onCreate.
            AdManager.showLog("==ADMOB==\n interst : " + App.getPrefString("interstitial")
                    + "\n interst_splash : " + App.getPrefString("interstitial_splash")
                    + "\n interst_welcome : " + App.getPrefString("interstitial_welcome")
                    + "\n interst_exit : " + App.getPrefString("interstitial_exit")
                    + "\n interst_login : " + App.getPrefString("interstitial_login")
                    + "\n interst_plus : " + App.getPrefString("interstitial_plus")
                    + "\n native_banner : " + App.getPrefString("native_banner")
                    + "\n native_banner_home : " + App.getPrefString("native_banner_home")
                    + "\n native : " + App.getPrefString("native_ads")
                    + "\n native_medium : " + App.getPrefString("native_medium")
                    + "\n native_home : " + App.getPrefString("native_home")
                    + "\n native_welcome : " + App.getPrefString("native_welcome")
                    + "\n native_exit : " + App.getPrefString("native_exit")
                    + "\n native_popup : " + App.getPrefString("native_popup")
                    + "\n native_scroll : " + App.getPrefString("native_scroll")
                    + "\n native_welcome_scroll : " + App.getPrefString("native_welcome_scroll")
                    + "\n native_menu : " + App.getPrefString("native_menu")
                    + "\n native_small : " + App.getPrefString("native_small")
                    + "\n native_small_home : " + App.getPrefString("native_small_home")
                    + "\n native_small_scroll : " + App.getPrefString("native_small_scroll")
                    + "\n banner_ : " + App.getPrefString("banner")
                    + "\n banner_90_medium : " + App.getPrefString("banner_90_medium")
                    + "\n banner_home : " + App.getPrefString("banner_home")
                    + "\n banner_300x250 : " + App.getPrefString("banner_300x250")
                    + "\n banner_300x250_scroll : " + App.getPrefString("banner_300x250_scroll")
                    + "\n banner_300x250_home : " + App.getPrefString("banner_300x250_home")
                    + "\n banner_300x250_welcome : " + App.getPrefString("banner_300x250_welcome")
                    + "\n banner_300x250_exit : " + App.getPrefString("banner_300x250_exit")
                    + "\n banner_inline_adaptive : " + App.getPrefString("banner_inline_adaptive")
                    + "\n banner_inline_adaptive_home : " + App.getPrefString("banner_inline_adaptive_home")
                    + "\n banner_inline_adaptive_scroll : " + App.getPrefString("banner_inline_adaptive_scroll")
                    + "\n app_open : " + App.getPrefString("app_open")
                    + "\n reward_remove_tag : " + App.getPrefString("reward_remove_tag")
                    + "\n reward_interstitial_remove_tag : " + App.getPrefString("reward_interstitial_remove_tag")
                    + "\n reward_templates : " + App.getPrefString("reward_templates")
                    + "\n reward_interstitial_templates : " + App.getPrefString("reward_interstitial_templates")
                    + "\n reward : " + App.getPrefString("reward_common")
                    + "\n reward_interstitial : " + App.getPrefString("reward_interstitial_common")
            );
            AdManager.showLog("==applovin==\n interst : " + App.getPrefString("applovin_interstitial")
                    + "\n banner_ : " + App.getPrefString("applovin_banner")
                    + "\n banner_300x250 : " + App.getPrefString("applovin_banner_300x250")
                    + "\n native : " + App.getPrefString("applovin_native")
                    + "\n reward : " + App.getPrefString("applovin_reward")
            );
            AdManager.showLog("==unity ads==\n interst : " + App.getPrefString("unity_interstitial")
                    + "\n banner_ : " + App.getPrefString("unity_banner")
                    + "\n reward : " + App.getPrefString("unity_reward_social")
                    + "\n app_id : " + App.getPrefString("unity_app_id")
            );
            AdManager.showLog("==adcolony==\n interst : " + App.getPrefString("adcolony_interstitial")
                    + "\n banner_ : " + App.getPrefString("adcolony_banner")
                    + "\n banner_300x250 : " + App.getPrefString("adcolony_banner_300x250")
                    + "\n reward : " + App.getPrefString("adcolony_reward")
                    + "\n app_id : " + App.getPrefString("adcolony_app_id")
            );
            AdManager.showLog("==inmobi==\n app_id : " + App.getPrefString("inmobi_app_id")
                    + "\n interst : " + App.getPrefString("inmobi_interstitial")
                    + "\n banner_ : " + App.getPrefString("inmobi_banner")
                    + "\n banner_300x250 : " + App.getPrefString("inmobi_banner_300x250")
                    + "\n native : " + App.getPrefString("inmobi_native")
                    + "\n reward : " + App.getPrefString("inmobi_reward")
            );
        }




    /**
     * Passes the chosen server's config, name, user name and password to VpnLauncher.
     * selectedCountry must already be set: both callers (onPostExecute and the request-1 result)
     * are reached only after a server has been picked. A RemoteException is only printed.
     */
    public void startVpn() {
        try {
            VpnLauncher.startVpn(SplashActivity.this, selectedCountry.getOvpn(), selectedCountry.getCountry(), selectedCountry.getOvpnUserName(), selectedCountry.getOvpnUserPassword());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the raw state strings from the connectionState broadcast onto vpnState and logs each
     * one; an unrecognized state changes nothing. Only CONNECTED moves the splash forward, by
     * calling showSplashAd. A null state makes equals throw, and the receiver catches that
     * exception.
     */
    public final void handleVpnState(String state) {
        if (state.equals("DISCONNECTED")) {
            SplashActivity.vpnState = "DISCONNECTED";
            logState("DISCONNECTED");
        } else if (state.equals("CONNECTED")) {
            SplashActivity.vpnState = "CONNECTED";
            logState("CONNECTED");
            showSplashAd();
        } else if (state.equals("WAIT")) {
            SplashActivity.vpnState = "WAITING";
            logState("WAITING");
        } else if (state.equals("AUTH")) {
            SplashActivity.vpnState = "AUTHENTICATION";
            logState("AUTHENTICATION");
        } else if (state.equals("RECONNECTING")) {
            SplashActivity.vpnState = "RECONNECTING";
            logState("RECONNECTING");
        } else if (state.equals("NONETWORK")) {
            SplashActivity.vpnState = "DISCONNECTED";
            logState("DISCONNECTED");
        } else if (state.equals("LOAD")) {
            SplashActivity.vpnState = "LOAD";
            logState("LOAD");
        }
    }

    /**
     * Builds a non-cancelable dialog, so back presses and outside taps cannot dismiss it; only its
     * two buttons respond. A type of "force" (compared ignoring case) labels the buttons Exit and
     * Update, and any other value labels them Later and OK. The OK button's listener receives only
     * the activity, while the cancel button's listener is also given the type.
     */
    public void showUpdateDialog(final String url, final String type) {
        updateDialog = new Dialog(this);
        updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        updateDialog.setCancelable(false);
        updateDialog.setContentView(R.layout.update_dialog);
        // The width is set after setContentView so the dialog window spans the screen width and
        // wraps its content height.
        updateDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        ImageView imageView = (ImageView) updateDialog.findViewById(R.id.iv_dialog_title);
        // The header image is loaded with Glide from baseImageUrl + imagePath, centre-cropped,
        // with the app logo shown as the placeholder.
        Glide.with(this).asBitmap().load(baseImageUrl + imagePath).placeholder(R.drawable.logo).apply(new RequestOptions().centerCrop()).into(imageView);

        TextView headerTitle = (TextView) updateDialog.findViewById(R.id.tv_dialog_update_header);
        // Concatenating with "" makes a null label show as the text null.
        headerTitle.setText("" + appVersionLabel);

        TextView textView = (TextView) updateDialog.findViewById(R.id.tv_update_dialog);
        // The message area shows the update link itself rather than a description.
        textView.setText(url);

        TextView cancelBtn = (TextView) updateDialog.findViewById(R.id.tv_dialog_cancel);
        TextView okBtn = (TextView) updateDialog.findViewById(R.id.tv_dialog_ok);

        if (type.equalsIgnoreCase("force")) {
            cancelBtn.setText(R.string.exit);
            okBtn.setText(R.string.update);
        } else {
            cancelBtn.setText(R.string.later);
            okBtn.setText(R.string.ok);
        }

        okBtn.setOnClickListener(new SplashCancelListener(this));

        cancelBtn.setOnClickListener(new SplashDialogListener(this, type));

        // A transparent window background lets the layout's own background define the dialog's
        // shape.
        updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        updateDialog.show();

    }

    /**
     * Preloads splash ads through AdManager, then waits for Remote Config fetchAndActivate. The
     * callback runs whether or not the fetch succeeded, so "splash" may be a cached or default
     * value. ADMOB_APPOPEN loads an app-open ad through AppOpenManager101 unless one is already
     * available; when one is available, nothing is loaded here. Every other value, including an
     * empty or unknown one, starts the interstitial waterfall.
     */
    public  void showSplashAd() {
        AdManager.preloadAllAdsSplash(this);

        App.remoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                // Stored in the shared AdConfig so other classes see which splash format was
                // chosen.
                AdConfig.abSplash = App.remoteConfig.getString("splash");
                Log.e("TAG", "====RemotConfig == SPLASH === \n abSplash = " + AdConfig.abSplash);

                if (AdConfig.abSplash.equals("ADMOB_INTERSTITIAL")) {
                    loadAdmobInterstitial(App.getPrefString("interstitial_splash"));
                } else if (AdConfig.abSplash.equals("ADMOB_APPOPEN")) {
                    SplashActivity splashActivity = SplashActivity.this;
                    AppOpenManager101 appOpenManager101 = new AppOpenManager101(splashActivity);
                    SplashAdCallback splashAdCallback = new SplashAdCallback(splashActivity, appOpenManager101);
                    if (!appOpenManager101.isAdAvailable()) {
                        // The load callback is stored on the manager before the request starts, so
                        // the manager holds it for the whole load, and SplashAdCallback receives
                        // the result through it.
                        appOpenManager101.loadCallback = new AppOpenLoadCallback(appOpenManager101, splashAdCallback);
                        AppOpenAd.load(appOpenManager101.activity, AppOpenManager101.splashAdKey, new AdRequest.Builder().build(), 1, appOpenManager101.loadCallback);
                    }
                } else {
                    loadAdmobInterstitial(App.getPrefString("interstitial_splash"));
                }
            }
        });

    }

    /**
     * Holds the loaded splash interstitial; it is reset to null when a load fails.
     */
    public InterstitialAd splashInterstitial;

    /**
     * First step of the splash waterfall: AdMob, then Unity (loadUnityAd), then AdColony, then
     * InMobi, with each step passing on to the next when its key is empty or its ad fails. A null
     * or empty id goes straight to Unity without making a request. A loaded ad is shown as soon as
     * it arrives, with no separate show step.
     */
    public void loadAdmobInterstitial(String inter_id) {
        if (inter_id == null || inter_id.equals("")) {
            loadUnityAd(App.getPrefString("unity_interstitial"));
        } else {
            InterstitialAd.load(this, inter_id, new AdRequest.Builder().build(), new AdLoadListener(this) {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    splashInterstitial = null;
                    loadUnityAd(App.getPrefString("unity_interstitial"));
                }

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    // Logs whether an app-open ad is showing at the moment the interstitial
                    // arrives.
                    Log.e("isShowingAd", "OPEN ADD SHOWING 2 : " + AppOpenManager.isShowingAd);
                    splashInterstitial = interstitialAd;
                    // Inside this anonymous class "this" is the load callback, not the activity.
                    // The callback is set before show(), so the dismissal reaches it.
                    splashInterstitial.setFullScreenContentCallback(new InterstitialCallback(this));
                    splashInterstitial.show(SplashActivity.this);
                    Log.e("isShowingAd", "INTERSTITIAL ADS==>>>> : " + splashInterstitial);
                }
            });
        }
    }

    /**
     * The splash interstitial's load callback; InterstitialCallback reaches the activity through it.
     */
    public static class AdLoadListener extends InterstitialAdLoadCallback {
        /**
         * Fixed at construction; the anonymous subclass in loadAdmobInterstitial passes the
         * activity here.
         */
        public final SplashActivity splashActivity;

        public AdLoadListener(SplashActivity splashActivity) {
            this.splashActivity = splashActivity;
        }
    }


    /**
     * Registered in onResume for the local "connectionState" action and unregistered in onPause,
     * so updates sent while the splash is paused are not received here. The state is read in its
     * own try block, so an exception from handleVpnState is caught and printed and does not stop
     * the second block.
     */
    public BroadcastReceiver vpnStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                try {
                    String state = intent.getStringExtra("state");
                    handleVpnState(state);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (intent != null) {
                try {
                    String duration = intent.getStringExtra("duration");
                    String lastPacketReceive = intent.getStringExtra("lastPacketReceive");
                    String byteIn = intent.getStringExtra("byteIn");
                    String byteOut = intent.getStringExtra("byteOut");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Raw AsyncTask that merges the premium and free lists into allCountries and picks one server
     * at random in the background. Back on the main thread, it either requests VPN consent or
     * connects.
     */
    public class CountrySelectTask extends AsyncTask {

        /**
         * Its text is the task's result value, which onPostExecute only logs.
         */
        public final StringBuilder resultBuilder = new StringBuilder();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            try {
                // Premium servers are appended before free ones. allCountries is static and is not
                // cleared here, so each run appends again, and servers from earlier runs stay in
                // the pool.
                if (premiumCountries != null && premiumCountries.size() > 0)
                    allCountries.addAll(premiumCountries);
                if (freeCountries != null && freeCountries.size() > 0)
                    allCountries.addAll(freeCountries);

                // Pick a random server from all available ones
                if (allCountries != null && allCountries.size() > 0) {
                    // nextInt(size) returns a value from 0 to size-1. With three servers the index
                    // is 0, 1 or 2, each equally likely.
                    int rndNo = new Random().nextInt(allCountries.size());
                    selectedCountry = allCountries.get(rndNo);
                    // The chosen server's name is also stored in prefs under "Country".
                    App.putPrefString("Country", selectedCountry.getCountry());
                }
                // If the pool was empty, selectedCountry is still null here; the resulting
                // exception is caught and logged, and the task returns normally.
                Log.e("SplashActivity", "doInBackground: selected country : " + selectedCountry.getCountry());
            } catch (Exception e) {
                Log.e("SplashActivity", "doInBackground: exception : " + e.getMessage());
            }
            return resultBuilder.toString();
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute((String) result);

            Log.e("SplashActivity", "onPostExecute: CountriesStringToList>>" + (String) result);

            // Connectivity is checked again before any VPN step, because time has passed since the
            // server fetch.
            if (AppHelper.isNetworkAvailable(getApplicationContext())) {
                if (selectedCountry != null) {
                    // VpnService.prepare returns an Intent while the user has not yet granted VPN
                    // consent and null once consent exists. Request code 1 routes the user's
                    // answer to onActivityResult.
                    Intent checkVPNIntent = VpnService.prepare(SplashActivity.this);
                    Log.v("CHECKSTATE", "start");
                    if (checkVPNIntent != null) {
                        SplashActivity.this.startActivityForResult(checkVPNIntent, 1);
                    } else {
                        SplashActivity.this.startVpn();
                    }
                } else {
                    // Without a selected server only a toast is shown; no ad or next screen is
                    // started from here.
                    SplashActivity.this.showStatusMessage("Please select a server first 1", "");
                }
            } else {
                showStatusMessage("No Internet Connection", "error");
            }

        }
    }

    /**
     * Downloads the server lists on a new thread so the blocking network calls stay off the main
     * thread. A ServerInitTask is started on its own thread with the same client. Then the free
     * and premium lists are fetched as JSON, parsed, appended to the static lists and passed to
     * loadCountryList. IOException and any other exception are only logged.
     */
    public void fetchServers() {
        Log.println(Log.ASSERT, "TAG---", "Splash- OnCreate : ");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ServerClient client = new ServerClient();
                    client.apiKey = serverApiKey;
                    client.context = SplashActivity.this;
                    // ServerInitTask runs alongside the getServers calls below; nothing here waits
                    // for it to finish.
                    Thread thread = new Thread(new ServerInitTask(client, SplashActivity.this));
                    thread.start();
                    // get responses in Strings:
                    try {
                        // The flag selects which list is fetched: true for free servers, false for
                        // premium servers, matching the fields the results are stored in.
                        freeServersJson = client.getServers(true);
                        premiumServersJson = client.getServers(false);

                        Log.println(Log.ASSERT, "TAG---", "FREE_SERVERS : " + SplashActivity.freeServersJson);
                        Log.println(Log.ASSERT, "TAG---", "PREMIUM_SERVERS : " + SplashActivity.premiumServersJson);

                        // Parsing reads the static JSON fields set just above, so these two calls
                        // must follow the fetches.
                        freeCountries.addAll(parseFreeCountries(SplashActivity.this));
                        premiumCountries.addAll(parsePremiumCountries(SplashActivity.this));

                        loadCountryList(SplashActivity.this);

                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.println(Log.ASSERT, "TAG---", "IOException : " + e.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.println(Log.ASSERT, "TAG---", "Exception : " + e.getMessage());
                }
            }
        }).start();
    }

    public void logState(String state) {
        Log.e("TAG---", "" + state);
    }


    /**
     * Prefixes the toast text with the status. "success" and "error" give their own prefixes, and
     * any other value gives "normal". Example: ("No Internet Connection", "error") shows "error:
     * No Internet Connection". A null status throws on equals.
     */
    public void showStatusMessage(String message, String status) {
        if (status.equals("success")) {
            showToast("success: " + message);
        } else if (status.equals("error")) {
            showToast("error: " + message);
        } else {
            showToast("normal: " + message);
        }
    }

    public void showToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Unregisters the receiver that onResume registered. LocalBroadcastManager.getInstance returns
     * one instance per application, so using the application context here reaches the same manager
     * as the activity context does in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(vpnStateReceiver);
    }

    /**
     * Registering on each resume pairs with the unregister in onPause, so the receiver is active
     * only while the splash is in the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(vpnStateReceiver, new IntentFilter("connectionState"));

    }

    /**
     * Chooses the screen after the splash. If no first password is set, SetPasswordActivity opens
     * for a result (request 300), and the splash stays alive to handle it in onActivityResult.
     * Otherwise, if any PIN, pattern or password lock is on, AuthByFingerPrint opens; if none is
     * on, MainActivity opens. The splash finishes in both of those cases.
     * FLAG_ACTIVITY_NO_USER_ACTION keeps onUserLeaveHint from firing on the splash for these
     * transitions.
     */
    public void openNextScreen() {

        if (!AppPrefs.isFirstPasswordSet(SplashActivity.this)) {
            // No password yet: let the user create one.
            Intent openSetPasswordIntent = new Intent(SplashActivity.this, SetPasswordActivity.class);
            openSetPasswordIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivityForResult(openSetPasswordIntent, 300);
        } else {
            // A lock is enabled: authenticate first.
            if (AppPrefs.isPinSwitchOn(SplashActivity.this) || AppPrefs.isPatternSwitchOn(SplashActivity.this) || AppPrefs.isPasswordSwitchOn(SplashActivity.this)) {
                Intent intent = new Intent(SplashActivity.this, AuthByFingerPrint.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                finish();
            } else {
                // No lock enabled: go straight to the home screen.
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Request code 1 is the VPN consent screen: approval starts the VPN, and refusal skips the VPN
     * and goes to showSplashAd. Any other code, including 300 from SetPasswordActivity, is handled
     * as the return from password setup.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Keeps the soft keyboard hidden when the splash is shown again after another screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                startVpn();
            } else {
                showSplashAd();
            }
        } else {
            messageHelper.showMessage(R.string.password_set);
            // With still no password stored, all of the app's activities in this task are closed.
            if (!AppPrefs.isFirstPasswordSet(this)) {
                finishAffinity();
            } else {
                // to check is user set pin pattern or password or not
                if (AppPrefs.isPinSwitchOn(SplashActivity.this) || AppPrefs.isPatternSwitchOn(SplashActivity.this) || AppPrefs.isPasswordSwitchOn(SplashActivity.this)) {
                    Intent openSetSecurityQuestionIntent = new Intent(SplashActivity.this, SetupSecurityQuestionActivity.class);
                    openSetSecurityQuestionIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    openSetSecurityQuestionIntent.putExtra("from_settings", false);
                    startActivity(openSetSecurityQuestionIntent);
                    finish();
                }
            }
        }
    }

    /**
     * Called when a splash ad closes or fails along the waterfall. If the flag list is non-empty,
     * the first enabled welcome screen in the order 1, 2, 3 opens and the splash finishes. With no
     * flags, or with none of the three set, control falls to openNextScreen. Example: with both
     * showWelcome2 and showWelcome3 set, IntroActivity2 opens.
     */
    public final void showIntroOrNext() {
        if (featureFlags != null && featureFlags.size() > 0) {
            if (showWelcome1) {
                Intent openSetIntro1Intent = new Intent(SplashActivity.this, IntroActivity.class);
                openSetIntro1Intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(openSetIntro1Intent);
                finish();
            } else if (showWelcome2) {
                Intent openSetIntro1Intent = new Intent(SplashActivity.this, IntroActivity2.class);
                openSetIntro1Intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(openSetIntro1Intent);
                finish();
            } else if (showWelcome3) {
                Intent openSetIntro1Intent = new Intent(SplashActivity.this, IntroActivity3.class);
                openSetIntro1Intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(openSetIntro1Intent);
                finish();
            } else {
                openNextScreen();
            }
        } else {
            openNextScreen();
        }
    }


    /**
     * Third waterfall step. An empty or null zone id goes straight to InMobi. A filled request
     * gets a new listener whose onClosed calls showIntroOrNext, and the ad is shown at once. An
     * unfilled zone falls through to InMobi.
     */
    public void loadAdColonyInterstitial(String zoneId) {
        if (zoneId == null || zoneId.equals("")) {
            loadInMobiInterstitial(App.getPrefString("inmobi_interstitial"));
        } else {
            AdColony.requestInterstitial(zoneId, new AdColonyInterstitialListener() {
                        @Override
                        public void onExpiring(AdColonyInterstitial inter1) {
                            AdManager.showLog("onExpiringinter Interstitial");
                        }

                        @Override
                        public void onRequestFilled(AdColonyInterstitial inter1) {
                            AdManager.showLog("onRequestFilled Interstitial");
                            // The listener is replaced before show(), so closing the ad reaches
                            // onClosed below.
                            inter1.setListener(new AdColonyInterstitialListener() {
                                @Override
                                public void onClosed(AdColonyInterstitial inter) {
                                    super.onClosed(inter);
                                    showIntroOrNext();
                                }

                                @Override
                                public void onRequestFilled(AdColonyInterstitial inter) {
                                }
                            });
                            inter1.show();
                        }

                        @Override
                        public void onRequestNotFilled(AdColonyZone zone) {
                            AdManager.showLog("onRequestNotFilled Interstitial--" + zone.toString());
                            loadInMobiInterstitial(App.getPrefString("inmobi_interstitial"));
                        }
                    },
                    new AdColonyAdOptions());
        }
    }

    /**
     * Last waterfall step. A null or empty id, a load failure, a display failure, a dismissal, and
     * a load that is not ready all lead to showIntroOrNext. Only a ready ad is shown, and its
     * dismissal then continues the flow.
     */
    public final void loadInMobiInterstitial(String placementId) {
        AdManager.showLog("********** preLoad InMobi Interstitial ********");
        if (placementId != null && !placementId.equals("")) {
            // The id must be a decimal long, for example "1234567890" becomes 1234567890L. Any
            // other text throws NumberFormatException here, outside any catch.
            long placement = Long.parseLong(placementId);
            inMobiInterstitial = new InMobiInterstitial(this, placement, new InterstitialAdEventListener() {
                @Override
                public void onAdClicked(InMobiInterstitial interstitial, Map<Object, Object> params) {
                    AdManager.showLog("onAdClicked interstitial " + params.size());
                }

                @Override
                public void onAdDismissed(InMobiInterstitial interstitial) {
                    AdManager.showLog("onAdDismissed interstitial");
                    showIntroOrNext();
                }

                @Override
                public void onAdDisplayFailed(InMobiInterstitial interstitial) {
                    AdManager.showLog("onAdDisplayFailed interstitial");
                    showIntroOrNext();
                }

                @Override
                public void onAdDisplayed(InMobiInterstitial interstitial, AdMetaInfo info) {
                    AdManager.showLog("onAdDisplayed interstitial");
                }

                @Override
                public void onAdFetchSuccessful(InMobiInterstitial interstitial, AdMetaInfo info) {
                    AdManager.showLog("onAdFetchSuccessful interstitial with bid " + info.getBid());
                }

                @Override
                public void onAdLoadFailed(InMobiInterstitial interstitial, InMobiAdRequestStatus status) {
                    AdManager.showLog("Unable to load interstitial ad (error message: " + status.getMessage());
                    showIntroOrNext();
                }

                @Override
                public void onAdLoadSucceeded(InMobiInterstitial interstitial, AdMetaInfo info) {
                    AdManager.showLog("onAdLoadSuccessful interstitial with bid " + info.getBid());
                    // isReady is checked before show; an ad that is loaded but not ready moves the
                    // user on instead of waiting.
                    if (inMobiInterstitial.isReady()) {
                        inMobiInterstitial.show();
                    } else {
                        showIntroOrNext();
                    }
                }

                @Override
                public void onAdWillDisplay(InMobiInterstitial interstitial) {
                    AdManager.showLog("onAdWillDisplay interstitial");
                }

                @Override
                public void onRewardsUnlocked(InMobiInterstitial interstitial, Map<Object, Object> rewards) {
                    AdManager.showLog("onRewardsUnlocked interstitial " + rewards);
                }

                @Override
                public void onUserLeftApplication(InMobiInterstitial interstitial) {
                    AdManager.showLog("onUserWillLeaveApplication interstitial");
                }
            });
            // load() is asynchronous; from here on, the listener's callbacks drive the flow.
            inMobiInterstitial.load();
        } else {
            showIntroOrNext();
        }
    }

    /**
     * Second waterfall step. It loads the placement and shows it from the load callback. When a
     * show completes, the flow goes to showIntroOrNext whatever the completion state. A load
     * failure, a show failure or an empty id falls through to AdColony.
     */
    public void loadUnityAd(String placementId) {
        if (placementId != null && !placementId.equals("")) {
            AdManager.showLog("Loading ad for " + placementId + "...");
            UnityAds.load(placementId, new IUnityAdsLoadListener() {
                @Override
                public void onUnityAdsAdLoaded(String loadedPlacementId) {
                    AdManager.showLog("Ad for " + loadedPlacementId + " loaded");
                    // The show uses the placement id reported by the load callback, with default
                    // show options.
                    UnityAds.show(SplashActivity.this, loadedPlacementId, new UnityAdsShowOptions(), new IUnityAdsShowListener() {
                        @Override
                        public void onUnityAdsShowComplete(String shownPlacementId, UnityAds.UnityAdsShowCompletionState state) {
                            showIntroOrNext();
                        }

                        @Override
                        public void onUnityAdsShowFailure(String shownPlacementId, UnityAds.UnityAdsShowError error, String message) {
                            loadAdColonyInterstitial(App.getPrefString("adcolony_interstitial"));
                        }

                        @Override
                        public void onUnityAdsShowClick(String shownPlacementId) {
                        }

                        @Override
                        public void onUnityAdsShowStart(String shownPlacementId) {
                        }
                    });
                }

                @Override
                public void onUnityAdsFailedToLoad(String failedPlacementId, UnityAds.UnityAdsLoadError error, String message) {
                    Log.e("TAG", "Ad for " + failedPlacementId + " failed to load: [" + error + "] " + message);
                    loadAdColonyInterstitial(App.getPrefString("adcolony_interstitial"));
                }
            });
        } else {
            loadAdColonyInterstitial(App.getPrefString("adcolony_interstitial"));
        }
    }

    /**
     * Turns flag names into static booleans. Each known name sets its field to true, and absent
     * names leave fields unchanged, so a field stays true once set. Example: ["is_vpn",
     * "is_show_welcome2"] sets vpnEnabled and showWelcome2. This must run before checkAppUpdate
     * for is_vpn to affect its choice, and before showIntroOrNext for the welcome flags to matter.
     */
    public void applyFeatureFlags() {
        List<String> flags = featureFlags;
        // A null or empty list changes no flags.
        if (flags != null && flags.size() > 0) {
            if (featureFlags.contains("is_show_more_app_screen")) {
                showMoreAppScreen = true;
                Log.e("TAG", "onResponseListCheck1===MoreAppScreen ");
            }
            if (featureFlags.contains("is_show_welcome1")) {
                showWelcome1 = true;
                Log.e("TAG", "onResponseListCheck1===Screen1");
            }
            if (featureFlags.contains("is_show_welcome2")) {
                showWelcome2 = true;
                Log.e("TAG", "onResponseListCheck1===Screen2 ");
            }
            if (featureFlags.contains("is_show_welcome3")) {
                showWelcome3 = true;
                Log.e("TAG", "onResponseListCheck1===Screen3 ");
            }
            if (featureFlags.contains("is_show_exit")) {
                showExitScreen = true;
                Log.e("TAG", "onResponseListCheck1=== ExitScreen");
            }
            if (featureFlags.contains("in_app_review")) {
                showInAppReview = true;
                Log.e("TAG", "onResponseListCheck1=== in_app_review");
            }
            if (featureFlags.contains("is_vpn")) {
                vpnEnabled = true;
                Log.e("TAG", "onResponseListCheck1=== IS_VPN");
            }
        }
    }


}
