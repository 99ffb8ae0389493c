// Stand-in for Firebase Crashlytics' FirebaseCrashlytics (firebase-crashlytics, not served by any
// registry): the log lines are kept in memory, in the order written, and never sent.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    final List<String> logLines = new ArrayList<>();

    public static FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void log(String message) {
        logLines.add(message);
    }
}
