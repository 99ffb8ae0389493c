/*
 * Passes the received broadcast on as JobIntentService work. The same intent, retargeted to
 * BackgroundNotificationService, is queued under that service's fixed job id, and the service then
 * schedules the daily notification again.
 */
package com.oblano.securefolder.safefolder.vaultapp.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

            intent.setClass(context, BackgroundNotificationService.class);
            int jobId = BackgroundNotificationService.jobId;
            ComponentName component = new ComponentName(context, BackgroundNotificationService.class);

            // Enqueues the intent as work for the background service
            JobIntentService.enqueueWork(context, component, jobId, intent);
    }
}
