/*
 * Closes the shortcut dialog and disables the MainActivityAlias component. It then removes the app
 * shortcut through SettingNextActivity, checks the switch and stores dial launch as on.
 */
package app.settings.dialog;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.settings.SettingNextActivity;

import app.prefs.AppPrefs;

public class EnableAliasClickListener implements View.OnClickListener {

    public final SettingNextActivity activity;
    public final PackageManager packageManager;

    public EnableAliasClickListener(SettingNextActivity activity, PackageManager packageManager) {
        this.activity = activity;
        this.packageManager = packageManager;
    }

    @Override
    public void onClick(View v) {
        activity.shortcutDialog.dismiss();

        // Any exception is swallowed, leaving the switch and the stored preference unchanged while
        // the dialog is already closed.
        try {
            ComponentName componentNameV2 = new ComponentName(activity, "com.oblano.securefolder.safefolder.vaultapp.MainActivityAlias");
            // DONT_KILL_APP keeps the process running while the component state changes.
            packageManager.setComponentEnabledSetting(componentNameV2, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            SettingNextActivity.removeAppShortcut(activity);
            activity.shortcutSwitch.setChecked(true);
            AppPrefs.setDialLaunch(activity, true);

        } catch (Exception e) {
        }
    }
}
