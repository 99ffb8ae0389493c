/*
 * Answers every incoming Firebase Cloud Messaging message by showing a random notification through
 * AppHelper, whatever the message contains.
 */
package com.oblano.securefolder.safefolder.vaultapp.receiver;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.prefs.AppHelper;

public class MyFirebaseMessengingService extends FirebaseMessagingService {


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        AppHelper.showRandomNotification(this);
    }

}
