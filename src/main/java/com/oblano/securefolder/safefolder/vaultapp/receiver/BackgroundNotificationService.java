package com.oblano.securefolder.safefolder.vaultapp.receiver;

import f.i.a.l_2;

public class BackgroundNotificationService extends l_2 {

    public static final int jobId = 0;

}
