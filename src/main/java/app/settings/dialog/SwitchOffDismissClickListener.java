package app.settings.dialog;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.oblano.securefolder.safefolder.vaultapp.settings.UninstallProtectionActivity;

// Hộp thoại xác nhận bảo vệ chống Uninstall: đóng hộp thoại và tắt switch
public class SwitchOffDismissClickListener implements View.OnClickListener {
    public final UninstallProtectionActivity activity;
    public final SwitchCompat toggle;

    public SwitchOffDismissClickListener(UninstallProtectionActivity activity, SwitchCompat toggleAdmin) {
        this.activity = activity;
        this.toggle = toggleAdmin;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
        // Declining leaves protection off, so the switch is reset; a change listener on it will
        // fire if it was checked.
        toggle.setChecked(false);
    }
}
