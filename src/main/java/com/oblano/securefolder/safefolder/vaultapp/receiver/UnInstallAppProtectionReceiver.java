/*
 * Device-admin receiver for the app. When the user asks to disable admin rights, it aborts the
 * broadcast and supplies the warning text the system shows before disabling.
 */
package com.oblano.securefolder.safefolder.vaultapp.receiver;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import com.oblano.securefolder.safefolder.vaultapp.R;

public class UnInstallAppProtectionReceiver extends DeviceAdminReceiver {
    @Override
    public void onEnabled(Context context, Intent intent) {
        CharSequence status = context.getString(R.string.enableToast, context.getString(R.string.admin_enabled));
    }

    @Override
    public CharSequence onDisableRequested(Context context, Intent intent) {
        // The returned text is the warning the system shows the user before device admin is
        // disabled.
        return context.getString(R.string.disableStatus);
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        CharSequence status = context.getString(R.string.enableToast,context.getString(R.string.disableToast));
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // abortBroadcast only takes effect on an ordered broadcast. Either way, super.onReceive
        // runs next and dispatches the action to the callbacks above, including
        // onDisableRequested.
        if (ACTION_DEVICE_ADMIN_DISABLE_REQUESTED.equals(action)
                || (action != null && action.equals(ACTION_DEVICE_ADMIN_DISABLE_REQUESTED))
                ) {
            abortBroadcast();
        }
        super.onReceive(context, intent);
    }
}
