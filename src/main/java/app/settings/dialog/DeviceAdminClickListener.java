package app.settings.dialog;

import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.settings.UninstallProtectionActivity;

// hộp thoại xác nhận bảo vệ chống Uninstall click listener
public class DeviceAdminClickListener implements View.OnClickListener {
    public final UninstallProtectionActivity activity;
    public DeviceAdminClickListener(UninstallProtectionActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
        // mở cấu hình đăng ký quản trị viên thiết bị
        Intent delegationEnable = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        // Names the admin receiver the system will enable; the explanation text below appears on
        // the system confirmation screen.
        delegationEnable.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, activity.adminComponent);
        delegationEnable.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,activity.getString(R.string.administrator_explain));
        // Request code 1 identifies this result in onActivityResult; admin rights exist only if
        // the user accepts there.
        activity.startActivityForResult(delegationEnable, 1);
    }
}
