/*
 * Click listener that closes the setting activity's alertDialog when its view is tapped, reaching
 * that field through the stored activity.
 */
package app.lock.ui;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.appLock.AppLockSettingActivity;

public class AppLockDismissListener implements View.OnClickListener {
    public final AppLockSettingActivity activity;
    public AppLockDismissListener(AppLockSettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
    }
}
