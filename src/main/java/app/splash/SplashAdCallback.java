/*
 * Bridges ad loading and display on the splash screen. Whichever way the load reports back,
 * success or error, it asks the manager to show an app-open ad. Once that show call reports either
 * outcome, the activity continues with showIntroOrNext. Both methods hand showAd the same inner
 * callback, so a failed load still goes through the show step before start-up moves on.
 */
package app.splash;

import com.oblano.securefolder.safefolder.vaultapp.AppOpenManager101;
import com.oblano.securefolder.safefolder.vaultapp.SplashActivity;

public class SplashAdCallback implements AppOpenManager101.ShowCallback {
        public final SplashActivity activity;
        public final AppOpenManager101 manager;

    public SplashAdCallback(SplashActivity activity, AppOpenManager101 manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void onAdDismissed() {
        manager.showAd(new AppOpenManager101.ShowCallback() {
            @Override
            public void onAdDismissed() {
                activity.showIntroOrNext();
            }

            @Override
            public void onError(String message) {
                activity.showIntroOrNext();
            }
        });
    }

    @Override
    public void onError(String message) {
        manager.showAd(new AppOpenManager101.ShowCallback() {
            @Override
            public void onAdDismissed() {
                activity.showIntroOrNext();
            }

            @Override
            public void onError(String message) {
                activity.showIntroOrNext();
            }
        });
    }
}
