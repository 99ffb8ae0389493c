/*
 * Shows a random notification through AppHelper on every broadcast it receives, without reading
 * anything from the intent.
 */
package com.oblano.securefolder.safefolder.vaultapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.prefs.AppHelper;

public class ScheduledNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppHelper.showRandomNotification(context);
    }
}
