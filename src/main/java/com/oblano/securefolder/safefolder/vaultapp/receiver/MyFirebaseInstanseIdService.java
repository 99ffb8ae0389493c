/*
 * Receives Firebase Cloud Messaging token refreshes and ignores them, so new tokens are neither
 * stored nor sent.
 */
package com.oblano.securefolder.safefolder.vaultapp.receiver;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseInstanseIdService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String s) {
        // Intentionally left empty
    }
}
