package com.oblano.securefolder.safefolder.vaultapp.receiver;

import com.google.firebase.messaging.FirebaseMessagingService;

import g.j.f.e0.o0;
import app.prefs.AppHelper;

public class MyFirebaseMessengingService extends FirebaseMessagingService {


    @Override
    public void e(o0 remoteMessage) {
        AppHelper.showRandomNotification(this);
    }

}
