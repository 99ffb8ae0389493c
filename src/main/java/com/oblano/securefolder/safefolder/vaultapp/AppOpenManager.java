/*
 * Shows an app-open ad when the app's process comes back to the foreground. The constructor
 * registers for activity callbacks, which track currentActivity, and for process lifecycle events,
 * whose ON_START drives onStart. onStart shows a loaded ad unless the current activity is
 * SplashActivity, and otherwise requests one through loadAd, so a start with no ad held only
 * triggers a load.
 */
package com.oblano.securefolder.safefolder.vaultapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.splash.AppOpenAdCallback;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
   /**
    * Read in onStart to skip showing while another app-open ad is up; this class never sets it.
    */
   public static boolean isShowingAd;
   public final Application application;
   public AppOpenAd appOpenAd;
   public AppOpenAd.AppOpenAdLoadCallback loadCallback;
   public Activity currentActivity;

   public AppOpenManager(Application application) {
      this.appOpenAd = null;
      this.application = application;
      this.application.registerActivityLifecycleCallbacks(this);
      ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
   }

   /**
    * Requests only while no ad is held. Load failures are ignored, which leaves appOpenAd null so
    * the next ON_START retries; the ad unit id comes from the app_open preference.
    */
   public void loadAd() {
      if (this.appOpenAd == null) {
         this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            public void onAdLoaded(final AppOpenAd ad) {
               AppOpenManager.this.appOpenAd = ad;
            }

            public void onAdFailedToLoad(final LoadAdError loadAdError) {
            }
         };
         AdRequest request = (new AdRequest.Builder()).build();
         AppOpenAd.load(this.application, App.getPrefString("app_open"), request, 1, this.loadCallback);
      }

   }

   @OnLifecycleEvent(Lifecycle.Event.ON_START)
   public void onStart() {
      if (!isShowingAd && this.appOpenAd != null) {
         Log.d("AppOpenManager", "Will show ad.");
         this.appOpenAd.setFullScreenContentCallback(new AppOpenAdCallback(this));
         // On SplashActivity the loaded ad is kept, with its callback already set, for a later
         // start.
         if (!this.currentActivity.getClass().getSimpleName().equals("SplashActivity")) {
            this.appOpenAd.show(this.currentActivity);
         }
      } else {
         Log.d("AppOpenManager", "Can not show ad.");
         this.loadAd();
      }

      Log.d("TAG-App Opn Ad", "onStart");
   }

   public void onActivityCreated(Activity activity, Bundle bundle) {
   }

   public void onActivityStarted(Activity activity) {
      this.currentActivity = activity;
      activity.getClass().getSimpleName().equals("SplashActivity");
   }

   public void onActivityResumed(Activity activity) {
      this.currentActivity = activity;
      activity.getClass().getSimpleName().equals("SplashActivity");
   }

   public void onActivityStopped(Activity activity) {
   }

   public void onActivityPaused(Activity activity) {
   }

   public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
   }

   /**
    * Cleared for any destroyed activity, not only the current one.
    */
   public void onActivityDestroyed(Activity activity) {
      this.currentActivity = null;
   }
}
