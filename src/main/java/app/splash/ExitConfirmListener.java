/*
 * Confirms leaving the app: it closes the exit dialog, stops the VPN thread and reports a
 * DISCONNECTED state, then finishes every activity in the task and ends the process.
 */
package app.splash;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.ExitActivity;
import com.oblano.securefolder.safefolder.vaultapp.SplashActivity;

import top.welrovik.app.core.OpenVPNThread;

public class ExitConfirmListener implements View.OnClickListener {

    public final ExitActivity activity;

    public ExitConfirmListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
        SplashActivity sp = new SplashActivity();
        // Any exception while stopping is printed and swallowed, so the exit steps below still
        // run.
        try {
            OpenVPNThread.stop();
            sp.handleVpnState("DISCONNECTED");
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.finishAffinity();
        System.exit(0);
    }
}
