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
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.oblano.securefolder.safefolder.vaultapp.model.Theme;

import f.v.a;
import f.v.b;

import g.j.f.g0.j_2;
import g.j.f.g0.o_2;
import g.j.f.g0.p_2;
import g.j.f.i_2;
import g.j.f.r.j.j.a0;
import g.j.f.r.j.j.v;
import g.j.f.r.j.j.w;
import app.ads.AdConfig;
import app.prefs.AppPrefs;
import app.prefs.AppHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class App extends b {
   public static j_2 remoteConfig;
   public static SharedPreferences prefs;
   public static SharedPreferences.Editor prefsEditor;

   /**
    * Missing keys read as an empty string. prefs is null until onCreate has run.
    */
   public static String getPrefString(String key) {
      return prefs.getString(key, "");
   }

   /**
    * commit() writes synchronously, so the calling thread waits until the value is stored.
    */
   public static void putPrefString(String key, String value) {
      prefsEditor.putString(key, value);
      prefsEditor.commit();
   }

   @Override
   public void attachBaseContext(Context base) {
      super.attachBaseContext(base);
      a.e(this);
   }

   @Override
   public void onCreate() {
      super.onCreate();
      FirebaseAnalytics.getInstance(this);
      // Writes a message to the Crashlytics log
      i_2 firebaseApp = i_2.b();
      firebaseApp.a();
      g.j.f.r.i_2 crashlytics = firebaseApp.d.a(g.j.f.r.i_2.class);
      Objects.requireNonNull(crashlytics, "FirebaseCrashlytics component is not present.");
      a0 crashlyticsCore = crashlytics.a;
      long elapsed = System.currentTimeMillis() - crashlyticsCore.d;
      v controller = crashlyticsCore.g_4;
      controller.d.b(new w(controller, elapsed, "my message"));
      i_2.e(this);
      prefs = getSharedPreferences(AdConfig.PREF_NAME, 0);
      prefsEditor = prefs.edit();
      prefsEditor.apply();
      // The second assignment wins. prefs and prefsEditor end up on the "my_pref" file, so
      // getPrefString and putPrefString read and write that file, not AdConfig.PREF_NAME.
      prefs = getSharedPreferences("my_pref", 0);
      prefsEditor = prefs.edit();
      prefsEditor.apply();
      // The callback only logs each adapter's name, description and latency.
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
      // The mediation provider is set before initializeSdk so it applies to this initialization.
      AppLovinSdk.getInstance(this).setMediationProvider("max");
      AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
         @Override
         public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
            Log.d("MyApp", "Applovin SDK initialize");
         }
      });
      i_2 configApp = i_2.b();
      configApp.a();
      remoteConfig = configApp.d.a(p_2.class).c();
      o_2.b settingsBuilder = new o_2.b();
      // One hour, passed on as 3600 seconds.
      long fetchInterval = TimeUnit.HOURS.toSeconds(1L);
      settingsBuilder.a = fetchInterval;
      o_2 settings = new o_2(settingsBuilder, null);
      j_2 config = remoteConfig;
      // Tasks.call runs the work on the given executor, so onCreate does not wait for it.
      Tasks.call(config.b_3, new g.j.f.g0.a(config, settings));
      // Seeds the stored themes from the bundled list when they are missing or not local
      AppPrefs appPrefs = new AppPrefs(this);
      Type themeListType = (new g.j.h.d0.a<ArrayList<Theme>>() {
      }).b;
      g.j.h.i_2 gson = new g.j.h.i_2();
      String themesJson;
      // Seeds once. If key 2131887096 is empty, the first bundled theme is marked selected and
      // stored there. The bundled list must hold at least one theme, because get(0) is read.
      if (TextUtils.isEmpty(appPrefs.getStoredString(2131887096))) {
         themesJson = AppHelper.readRawResource(this);
         // A null or empty raw resource leaves the key empty, so seeding is tried again on the
         // next start.
         if (themesJson != null && !themesJson.isEmpty()) {
            Theme theme = (Theme)((ArrayList)gson.c(themesJson, themeListType)).get(0);
            theme.setSelected(true);
            appPrefs.putValue(2131887096, new g.j.h.i_2().g(theme));
            appPrefs.applyEdits();
         }
      }

      // The stored list is replaced from the bundle when it is empty or when its first entry is
      // not local. A stored list whose first theme is local is kept as is.
      if (TextUtils.isEmpty(appPrefs.getStoredString(2131887097))) {
         themesJson = AppHelper.readRawResource(this);
         if (themesJson != null && !themesJson.isEmpty()) {
            appPrefs.putValue(2131887097, gson.g((ArrayList)gson.c(themesJson, themeListType)));
            appPrefs.applyEdits();
         }
      } else {
         // Only the first stored theme's isLocal() decides. Later entries are not checked.
         if (!((Theme)((ArrayList)(new g.j.h.i_2()).c(appPrefs.getStoredString(2131887097), (new g.j.h.d0.a<ArrayList<Theme>>() {
         }).b)).get(0)).isLocal()) {
            themesJson = AppHelper.readRawResource(this);
            if (themesJson != null && !themesJson.isEmpty()) {
               appPrefs.putValue(2131887097, gson.g((ArrayList)gson.c(themesJson, themeListType)));
               appPrefs.applyEdits();
               return;
            }
         }

      }
   }
}
