package com.oblano.securefolder.safefolder.vaultapp.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import f.i.a.l_2;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

            intent.setClass(context, BackgroundNotificationService.class);
            int jobId = BackgroundNotificationService.jobId;
            ComponentName component = new ComponentName(context, BackgroundNotificationService.class);

            // Enqueues the intent as work for the background service
            synchronized (l_2.f) {
                l_2.h_2 workEnqueuer = l_2.b(context, component, true, 1000);
                workEnqueuer.b(1000);
                workEnqueuer.a(intent);
            }
    }
}
