/*
 * Click listener that dismisses the given activity's dialog, reading the dialog field when the
 * click happens rather than at construction.
 */
package app.lock.ui;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.appLock.DefaultAppLockActivity;

public class DefaultLockDismissListener implements View.OnClickListener{

    public final DefaultAppLockActivity activity;

    public DefaultLockDismissListener(DefaultAppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
