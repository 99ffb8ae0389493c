// Stand-in for Firebase Analytics' FirebaseAnalytics (firebase-analytics, not served by any
// registry). Nothing is logged or sent.
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
