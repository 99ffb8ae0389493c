// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (firebase-messaging, not served
// by any registry): the service that receives push messages and new tokens. Nothing connects to
// the server, so only a run (or a test) that calls these methods delivers anything.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
