/*
 * Click handler for the splash screen's update dialog: a "force" action, in any letter case,
 * finishes the app's activities, and any other action continues start-up, fetching servers when
 * vpnEnabled is set and otherwise showing the splash ad.
 */
package app.splash;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.SplashActivity;

public final class SplashDialogListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final String action;

    public SplashDialogListener(SplashActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        SplashActivity activity = this.activity;
        String action = this.action;
        activity.updateDialog.dismiss();        if (action.equalsIgnoreCase("force")) {
            // finishAffinity closes every activity in this task, not just the splash screen.
            activity.finishAffinity();
        } else {
            activity.updateDialog.dismiss();            if (SplashActivity.vpnEnabled) {
                // With the VPN enabled, start-up goes through the server list instead of the
                // splash ad.
                activity.fetchServers();
            } else {
                activity.showSplashAd();            }
        }
    }
}
