/*
 * Handles the result of a Firestore query for the splash screen's remote config. It scans the
 * returned documents for the one with id "app_data", maps it to BaseUrlConfig and publishes its
 * two URLs through static fields of SplashActivity. When the live base URL is present it builds a
 * Retrofit service and requests the ad settings for this package, handing the response to
 * AdConfigCallback. In the other cases, including a failed query or a missing "app_data" document,
 * the activity moves on with showIntroOrNext.
 */
package app.splash;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.oblano.securefolder.safefolder.vaultapp.SplashActivity;
import com.oblano.securefolder.safefolder.vaultapp.ads.DigiOceanApiServiceAds;

import app.ads.AdManager;
import app.ads.BaseUrlConfig;
import app.ads.RetrofitClient;

public class ConfigLoadListener implements OnCompleteListener<QuerySnapshot> {
                public final SplashActivity activity;

                public ConfigLoadListener(SplashActivity activity) {
                    this.activity = activity;
                }

                @Override
                public void onComplete(Task<QuerySnapshot> task) {
                    Log.println(Log.ASSERT, "TAG", "=========onComplete=======");
                    if (task.isSuccessful()) {
                        QuerySnapshot documentSnapshots = task.getResult();

                        for (QueryDocumentSnapshot document : documentSnapshots) {
                            Log.println(Log.ASSERT, "TAG", document.getId() + " => " + document.getData());

                            if (document.getId().equals("app_data")) {
                                // Setting dataLoader here is what keeps the fallback check after
                                // the loop from calling showIntroOrNext a second time.
                                activity.dataLoader = document.toObject(BaseUrlConfig.class);

                                SplashActivity.baseImageUrl = activity.dataLoader.getBase_url();
                                SplashActivity.baseUrl = activity.dataLoader.getBase_url_live();

                                AdManager.showLog("BASE_URL = " + SplashActivity.baseImageUrl);
                                Log.d("LOG_SOURCE-App level-", "BASE_URL_PRODUCTION = " + SplashActivity.baseUrl);
                                // Null and empty strings both skip the ad request, so start-up
                                // goes straight on to the next screen.
                                if (SplashActivity.baseUrl != null && !SplashActivity.baseUrl.equals("")) {
                                    String packageName = activity.getPackageName();
                                    activity.adsApiService = RetrofitClient.getClient().create(DigiOceanApiServiceAds.class);
                                    Log.e("TAG", "getInitializationApi:Crash ");
                                    // This path does not call showIntroOrNext itself; the enqueued
                                    // AdConfigCallback receives the response asynchronously.
                                    activity.adsApiService.getAds(packageName).enqueue(new AdConfigCallback(activity));
                                }else {
                                    activity.showIntroOrNext();

                                }
                            }

                        }
                        // Without an "app_data" document there is no config to wait for.
                        if (activity.dataLoader == null) {
                            activity.showIntroOrNext();
                        }

                    } else {
                        // A failed query still lets the app continue, just without any remote
                        // config.
                        Log.println(Log.ASSERT, "TAG", "base_url = 3" + SplashActivity.baseImageUrl);
                        activity.showIntroOrNext();
                    }
                }
            };
