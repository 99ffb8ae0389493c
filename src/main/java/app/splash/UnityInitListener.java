/*
 * Logs whether Unity Ads initialization succeeded; a failure logs its error code and message both
 * at error level and at ASSERT priority. The activity argument is not kept.
 */
package app.splash;

import android.util.Log;

import com.oblano.securefolder.safefolder.vaultapp.SplashActivity;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public class UnityInitListener implements IUnityAdsInitializationListener {
    public UnityInitListener(SplashActivity activity) {
    }

    @Override
    public void onInitializationComplete() {
        Log.println(Log.ASSERT, "TAG", "*****************************\nUnity Ads initialization complete\n*******************************");
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        Log.e("MyApp", "Unity Ads initialization failed: [" + error + "] " + message);
        Log.println(Log.ASSERT, "TAG", "*****************************\nUnity Ads initialization failed: [" + error + "] " + message + "\n*******************************");
    }

}
