/*
 * Shows an app-open ad on demand for one owning activity and reports the outcome through
 * ShowCallback. Activity callbacks keep currentActivity pointing at the last started or resumed
 * activity, and showAd displays the held ad there if it is fresh and no ad is showing. The process
 * lifecycle observer added in the constructor is removed once the owning activity is destroyed.
 */
package com.oblano.securefolder.safefolder.vaultapp;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Date;

public class AppOpenManager101 implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
   public static String splashAdKey;
   public static boolean isShowingAd;
   public final Activity activity;
   public AppOpenAd appOpenAd;
   public AppOpenAd.AppOpenAdLoadCallback loadCallback;
   public Activity currentActivity;
   /**
    * Compared against epoch milliseconds in isAdAvailable to measure the held ad's age.
    */
   public long loadTime;

   public AppOpenManager101(Activity activity) {
      this.appOpenAd = null;
      this.loadTime = 2L;
      this.activity = activity;
      // Activity.registerActivityLifecycleCallbacks exists only from API 29, so on older releases
      // this instance gets no activity callbacks and currentActivity stays null.
      if (Build.VERSION.SDK_INT >= 29) {
         activity.registerActivityLifecycleCallbacks(this);
      }

      // Read again from the app_open preference each time an instance is built; the static field
      // is shared by all instances.
      splashAdKey = App.getPrefString("app_open");
      ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
   }

   public boolean isAdAvailable() {
      // 14,400,000 ms is four hours: an ad with loadTime T counts as available until T +
      // 14,400,000, and only while appOpenAd is non-null.
      return this.appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
   }

   public void showAd(final AppOpenManager101.ShowCallback callback) {
      if (!isShowingAd && this.isAdAvailable()) {
         Log.d("AppOpenManager101", "Will show ad.");
         // Dismissal clears the ad and the showing flag before telling the caller; a failed show
         // passes on the SDK message but leaves isShowingAd and appOpenAd as they are.
         this.appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            public void onAdDismissedFullScreenContent() {
               AppOpenManager101.this.appOpenAd = null;
               AppOpenManager101.isShowingAd = false;
               callback.onAdDismissed();
            }

            public void onAdFailedToShowFullScreenContent(final AdError adError) {
               callback.onError(adError.getMessage());
            }

            public void onAdShowedFullScreenContent() {
               AppOpenManager101.isShowingAd = true;
            }
         });
         this.appOpenAd.show(this.currentActivity);
      } else {
         // Reached when an ad is already showing, when nothing is held, or when the held ad is
         // over four hours old; the caller gets an empty message in each case.
         callback.onError("");
      }

   }

   public void onActivityCreated(Activity activity, Bundle bundle) {
   }

   public void onActivityStarted(final Activity activity) {
      this.currentActivity = activity;
   }

   public void onActivityResumed(final Activity activity) {
      this.currentActivity = activity;
   }

   public void onActivityStopped(Activity activity) {
   }

   public void onActivityPaused(Activity activity) {
   }

   public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
   }

   public void onActivityDestroyed(Activity activity) {
      this.currentActivity = null;
      if (activity == this.activity) {
         ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
      }
   }

   public void onActivityPreCreated(Activity activity, Bundle bundle) {
   }

   public void onActivityPostCreated(Activity activity, Bundle bundle) {
   }

   public void onActivityPreStarted(Activity activity) {
   }

   public void onActivityPostStarted(Activity activity) {
   }

   public void onActivityPreResumed(Activity activity) {
   }

   public void onActivityPostResumed(Activity activity) {
   }

   public void onActivityPrePaused(Activity activity) {
   }

   public void onActivityPostPaused(Activity activity) {
   }

   public void onActivityPreStopped(Activity activity) {
   }

   public void onActivityPostStopped(Activity activity) {
   }

   public void onActivityPreSaveInstanceState(Activity activity, Bundle bundle) {
   }

   public void onActivityPostSaveInstanceState(Activity activity, Bundle bundle) {
   }

   public void onActivityPreDestroyed(Activity activity) {
   }

   public void onActivityPostDestroyed(Activity activity) {
   }

   /**
    * Implemented by the caller of showAd; onError receives an empty string when showAd cannot show
    * anything.
    */
   public interface ShowCallback {
      void onAdDismissed();

      void onError(String msg);
   }
}
