// Stand-in for InMobi's InMobiSdk (inmobi-ads, not served by any registry): the start of the SDK.
// No network: with an account id it starts at once, without one it reports the error; either way
// on the main looper, as the real SDK does.
package com.inmobi.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class InMobiSdk {
    private static LogLevel logLevel;

    public static void init(Context context, String accountId, JSONObject consentObject, SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (accountId != null && !accountId.isEmpty()) {
                listener.onInitializationComplete(null);
            } else {
                listener.onInitializationComplete(new Error("Account id cannot be empty"));
            }
        });
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public enum LogLevel {
        DEBUG
    }
}
