package com.oblano.securefolder.safefolder.vaultapp.receiver;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import app.prefs.AppHelper;

public class BackgroundNotificationService extends JobIntentService {

    public static final int jobId = 0;

    /**
     * The boot broadcast handed on by BootReceiver: alarms do not survive a reboot, so the daily
     * reminder is scheduled again.
     */
    @Override
    protected void onHandleWork(Intent intent) {
        AppHelper.scheduleDailyNotification(this, false);
    }

}
