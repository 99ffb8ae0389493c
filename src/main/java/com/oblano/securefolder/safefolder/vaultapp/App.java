/*
 * Starts analytics, crash logging, both ad SDKs and remote config once per process, then seeds the
 * stored theme list and the selected theme from a bundled raw resource. The static prefs and
 * prefsEditor fields are only set in onCreate, so getPrefString and putPrefString must not run
 * before it. The seeding parses the bundled JSON into Theme objects with Gson and writes them back
 * as Gson JSON, so the stored themes follow the Theme class's fields.
 */
package com.oblano.securefolder.safefolder.vaultapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblano.securefolder.safefolder.vaultapp.model.Theme;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import app.ads.AdConfig;
import app.prefs.AppPrefs;
import app.prefs.AppHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class App extends MultiDexApplication {
   public static FirebaseRemoteConfig remoteConfig;
   public static SharedPreferences prefs;
   public static SharedPreferences.Editor prefsEditor;

   /**
    * Returns an empty string for a missing key, never null; AppOpenManager passes the result
    * straight on as its app-open ad unit id.
    */
   public static String getPrefString(String key) {
      return prefs.getString(key, "");
   }

   /**
    * commit writes synchronously on the calling thread and its success result is ignored; every
    * caller shares the one static editor.
    */
   public static void putPrefString(String key, String value) {
      prefsEditor.putString(key, value);
      prefsEditor.commit();
   }

   @Override
   public void attachBaseContext(Context base) {
      super.attachBaseContext(base);
      MultiDex.install(this);
   }

   @Override
   public void onCreate() {
      super.onCreate();
      FirebaseAnalytics.getInstance(this);
      // Writes a message to the Crashlytics log
      FirebaseCrashlytics.getInstance().log("my message");
      FirebaseApp.initializeApp(this);
      prefs = getSharedPreferences(AdConfig.PREF_NAME, 0);
      prefsEditor = prefs.edit();
      prefsEditor.apply();
      // This replaces the handles opened just above, so prefs and prefsEditor end up on the
      // my_pref file, which getPrefString and putPrefString then use.
      prefs = getSharedPreferences("my_pref", 0);
      prefsEditor = prefs.edit();
      prefsEditor.apply();
      // Logs each mediation adapter's name, description and latency once initialization finishes;
      // nothing else in onCreate waits for it.
      MobileAds.initialize(this, new OnInitializationCompleteListener() {
         @Override
         public void onInitializationComplete(final InitializationStatus status) {
            Map adapterStatusMap = status.getAdapterStatusMap();
            Iterator iterator = adapterStatusMap.keySet().iterator();

            while(iterator.hasNext()) {
               String adapterName = (String)iterator.next();
               AdapterStatus adapterStatus = (AdapterStatus)adapterStatusMap.get(adapterName);
               Log.d("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d", adapterName, adapterStatus.getDescription(), adapterStatus.getLatency()));
            }

         }
      });
      AppLovinSdk.getInstance(this).setMediationProvider("max");
      AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
         @Override
         public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
            Log.d("MyApp", "Applovin SDK initialize");
         }
      });
      remoteConfig = FirebaseRemoteConfig.getInstance();
      FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
      // One hour converts to 3600 seconds, so fetched values are reused for at least that long
      // before another fetch is made.
      long fetchInterval = TimeUnit.HOURS.toSeconds(1L);
      settingsBuilder.setMinimumFetchIntervalInSeconds(fetchInterval);
      FirebaseRemoteConfigSettings settings = settingsBuilder.build();
      FirebaseRemoteConfig config = remoteConfig;
      // The settings are applied asynchronously, so onCreate does not wait for them.
      config.setConfigSettingsAsync(settings);
      // Seeds the stored themes from the bundled list when they are missing or not local
      AppPrefs appPrefs = new AppPrefs(this);
      Type themeListType = (new TypeToken<ArrayList<Theme>>() {
      }).getType();
      Gson gson = new Gson();
      String themesJson;
      // Seeds once. If key_selected_theme is empty, the first bundled theme is marked selected and
      // stored there. The bundled list must hold at least one theme, because get(0) is read.
      if (TextUtils.isEmpty(appPrefs.getStoredString(R.string.key_selected_theme))) {
         themesJson = AppHelper.readRawResource(this);
         if (themesJson != null && !themesJson.isEmpty()) {
            // Only the first bundled theme is kept; the rest of the parsed list is dropped after
            // get(0).
            Theme theme = (Theme)((ArrayList)gson.fromJson(themesJson, themeListType)).get(0);
            theme.setSelected(true);
            appPrefs.putValue(R.string.key_selected_theme, new Gson().toJson(theme));
            appPrefs.applyEdits();
         }
      }

      // Stores the bundled list when none is saved. Otherwise the saved list is parsed and, if its
      // first theme is not local, it is replaced by the bundled list; the saved list must then be
      // non-empty, because get(0) is read.
      if (TextUtils.isEmpty(appPrefs.getStoredString(R.string.list_theme))) {
         themesJson = AppHelper.readRawResource(this);
         if (themesJson != null && !themesJson.isEmpty()) {
            appPrefs.putValue(R.string.list_theme, gson.toJson((ArrayList)gson.fromJson(themesJson, themeListType)));
            appPrefs.applyEdits();
         }
      } else {
         if (!((Theme)((ArrayList)(new Gson()).fromJson(appPrefs.getStoredString(R.string.list_theme), (new TypeToken<ArrayList<Theme>>() {
         }).getType())).get(0)).isLocal()) {
            themesJson = AppHelper.readRawResource(this);
            if (themesJson != null && !themesJson.isEmpty()) {
               appPrefs.putValue(R.string.list_theme, gson.toJson((ArrayList)gson.fromJson(themesJson, themeListType)));
               appPrefs.applyEdits();
               return;
            }
         }

      }
   }
}
