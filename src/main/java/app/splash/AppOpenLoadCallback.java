/*
 * Receives the outcome of loading an app-open ad for the given manager and relays it to a show
 * callback. On success it stores the ad and its load time on the manager, then signals through
 * onAdDismissed; on failure it passes the error message to onError. Nothing is retried here.
 */
package app.splash;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.oblano.securefolder.safefolder.vaultapp.AppOpenManager101;

import java.util.Date;

public class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
                public final AppOpenManager101 manager;
                public final AppOpenManager101.ShowCallback callback;

                public AppOpenLoadCallback(AppOpenManager101 manager, AppOpenManager101.ShowCallback callback) {
                    this.manager = manager;
                    this.callback = callback;
                }

                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    manager.appOpenAd = ad;
                    // Epoch milliseconds at the moment of loading, kept on the manager beside the
                    // ad it describes.
                    manager.loadTime = (new Date()).getTime();
                    Log.e("my_log","onAppOpenAdToLoad: ");
                    callback.onAdDismissed();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.e("my_log","onAppOpenAdFailedToLoad101: " +loadAdError.getMessage());
                    callback.onError(loadAdError.getMessage());

                }
            };
