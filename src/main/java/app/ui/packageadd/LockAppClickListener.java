package app.ui.packageadd;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.appLock.AppListService;
import com.oblano.securefolder.safefolder.vaultapp.model.AppListInfo;
import com.oblano.securefolder.safefolder.vaultapp.receiver.PackageAddReceiver;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;

public class LockAppClickListener implements View.OnClickListener {

    public final PackageAddReceiver receiver;

    public LockAppClickListener(PackageAddReceiver receiver) {
        this.receiver = receiver;
    }

    /**
     * Sets islocked to true on every row whose package_name equals matchedPackageName. If no row
     * matches, nothing changes; the running watcher is told to read the locks again. The overlay is
     * still removed when the update throws.
     */
    @Override
    public void onClick(View v) {
        try {
            UpdateBuilder<AppListInfo, Integer> updateBuilder = receiver.getDatabaseHelper().getAppListInfoDao().updateBuilder();
            updateBuilder.where().eq("package_name", receiver.matchedPackageName);
            updateBuilder.updateColumnValue("islocked", true);
            updateBuilder.update();
            AppListService.refresh(receiver.context);
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        // The isShown guard keeps removeViewImmediate from running on an overlay that is absent or
        // not attached.
        if (receiver.overlayView != null && receiver.overlayView.isShown()) {
            receiver.windowManager.removeViewImmediate(receiver.overlayView);
        }
    }
}
