/*
 * Handles the splash screen's remote configuration response and sends the app on to its next
 * screen. A network failure goes to openNextScreen. An error status, a missing body or any
 * exception while applying the data goes to showIntroOrNext. A usable response copies versions,
 * titles, logo and lists into the activity and SplashActivity statics, then applies ad settings,
 * starts the ad SDKs and checks for an update.
 */
package app.splash;

import android.app.Application;
import android.util.Log;

import com.oblano.securefolder.safefolder.vaultapp.AppOpenManager;
import com.oblano.securefolder.safefolder.vaultapp.SplashActivity;
import com.oblano.securefolder.safefolder.vaultapp.model.ResponseAds;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdConfigCallback implements Callback<ResponseAds> {
    public final SplashActivity activity;

    public AdConfigCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ResponseAds> call, Throwable t) {
        activity.openNextScreen();
    }

    @Override
    public void onResponse(Call<ResponseAds> call, Response<ResponseAds> response) {
        try {
            if (response.isSuccessful()) {
                // A successful status with a null body moves on as a failed status does.
                if (response.body() != null) {
                    // A null data or app object throws here and is handled by the catch like a
                    // failed status.
                    ResponseAds.Data responseData = response.body().getData();
                    ResponseAds.App responseApp = responseData.getApp();
                    Log.e("TAG", "onRefid: " + responseApp.getSoftUpdate() + "====" + responseApp.getForceUpdate());
                    // Version strings become doubles, with 0 for a missing value. Example: "2.5"
                    // gives 2.5, while a non-numeric string throws NumberFormatException, which
                    // the catch turns into showIntroOrNext.
                    activity.softUpdateVersion = responseApp.getSoftUpdate() != null ? Double.parseDouble(responseApp.getSoftUpdate()) : 0;
                    activity.latestForceUpdateVersion = responseApp.getForceUpdate() != null ? Double.parseDouble(responseApp.getForceUpdate()) : 0;
                    activity.forceUpdateVersion = responseApp.getSpecialUpdate() != null ? Double.parseDouble(responseApp.getSpecialUpdate()) : 0;
                    activity.imagePath = responseApp.getLogo();
                    activity.appVersionLabel = responseApp.getName();
                    activity.latestForceUpdateUrl = responseApp.getForceTitle();
                    activity.softUpdateUrl = responseApp.getSoftTitle();
                    activity.forceUpdateUrl = responseApp.getSpecialTitle();
                    SplashActivity.moreApps = responseApp.getMoreApp();
                    SplashActivity.featureFlags = responseData.getScreenArray();
                    // Missing limits default to 0.
                    SplashActivity.retryCount = responseApp.getWelcomeMoreAppMax() != null ? responseApp.getWelcomeMoreAppMax() : 0;
                    SplashActivity.requestCount = responseApp.getMoreAppListMax() != null ? responseApp.getMoreAppListMax() : 0;
                    SplashActivity.applyAdConfig(responseData);
                    SplashActivity.initAdSdks(activity);
                    activity.applyFeatureFlags();
                    new AppOpenManager((Application) activity.getApplicationContext());
                    SplashActivity.checkAppUpdate(activity);
                } else {
                    activity.showIntroOrNext();
                }
            } else {
                activity.showIntroOrNext();
            }
        } catch (Exception e) {
            activity.showIntroOrNext();
            Log.e("TAG", "onResponsettt:3 " + e.getMessage());
        }
    }
}
