/*
 * Closes the SettingNextActivity's shortcutDialog, which RateAppClickListener also dismisses, when
 * the view is clicked.
 */
package app.settings.dialog;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.settings.SettingNextActivity;

// Đóng hộp thoại
public class SettingDismissClickListener implements View.OnClickListener {
    public final SettingNextActivity activity;
    public SettingDismissClickListener(SettingNextActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.shortcutDialog.dismiss();
    }
}
