// Stand-in for Firebase's FirebaseApp (firebase-common, not served by any registry): the default
// app. Nothing is read from google-services and nothing reaches a server.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;

    public static FirebaseApp initializeApp(Context context) {
        return getInstance();
    }

    public static FirebaseApp getInstance() {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }
}
