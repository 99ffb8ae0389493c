/*
 * Builds one Retrofit instance on first use and returns that same instance on every later call. It
 * pairs Gson conversion with an OkHttp client that waits up to 90 seconds to connect and to read,
 * and logs each request and response in full. The base URL is read from SplashActivity.baseUrl
 * only when the instance is built, so that field must be set first, and later changes to it have
 * no effect. If building throws, the stack trace is printed, null is returned, and the next call
 * tries again.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;

import com.oblano.securefolder.safefolder.vaultapp.SplashActivity;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * Cached instance, which stays null until a build succeeds.
     */
    private static Retrofit retrofit = null;

    public static Retrofit getClient() {

        if (retrofit == null) {
            try {

                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                // BODY level logs headers and full request and response bodies for every call.
                HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
                loggingInterceptor.setLevel(level);

                OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
                okHttpClient.readTimeout(90L, TimeUnit.SECONDS);
                okHttpClient.connectTimeout(90L, TimeUnit.SECONDS);
                okHttpClient.addInterceptor(loggingInterceptor);
                OkHttpClient client = okHttpClient.build();

                retrofit = new Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create())
                        .baseUrl(SplashActivity.baseUrl)
                        .client(client)
                        // Responses come on the main thread, as Retrofit does by default on a
                        // device; the callbacks show dialogs and start screens.
                        .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                        .build();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return retrofit;

    }
}
