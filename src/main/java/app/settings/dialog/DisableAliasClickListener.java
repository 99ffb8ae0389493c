/*
 * Closes the shortcut dialog, unchecks the shortcut switch and stores dial launch as off, in that
 * order.
 */
package app.settings.dialog;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.settings.SettingNextActivity;

import app.prefs.AppPrefs;

public class DisableAliasClickListener implements View.OnClickListener {

    public final SettingNextActivity activity;

    public DisableAliasClickListener(SettingNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shortcutDialog.dismiss();
        activity.shortcutSwitch.setChecked(false);
        AppPrefs.setDialLaunch(activity, false);
    }
}
