/*
 * Logs the InMobi SDK initialization result at ASSERT priority, where a null error means success;
 * the activity passed in is not stored.
 */
package app.splash;

import android.util.Log;

import com.oblano.securefolder.safefolder.vaultapp.SplashActivity;
import com.inmobi.sdk.SdkInitializationListener;

public class InMobiInitListener implements SdkInitializationListener {
    public InMobiInitListener(SplashActivity activity) {
    }

    @Override
    public void onInitializationComplete(Error error) {
        if (error == null) {
            Log.println(Log.ASSERT, "====", "InMobi SDK Initialization Success");
        } else {
            Log.println(Log.ASSERT, "====", "InMobi SDK Initialization failed: " + error.getMessage());
        }
    }
}
