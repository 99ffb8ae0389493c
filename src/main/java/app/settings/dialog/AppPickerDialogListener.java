/*
 * Handles a tap in the app-picker dialog: the tapped index selects a PackageInfo from apps.
 * Face-down mode 1 and that app's package name are saved. The radio buttons are then re-synced
 * from the stored mode.
 */
package app.settings.dialog;

import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.settings.FaceDownLockActivity;

import java.util.ArrayList;

public class AppPickerDialogListener implements DialogInterface.OnClickListener {

    public final FaceDownLockActivity activity;
    public final ArrayList apps;

    public AppPickerDialogListener(FaceDownLockActivity activity, ArrayList apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dialog buttons report negative values, so only list item taps, which are 0 or more, save
        // anything.
        if (which >= 0) {
            // Mode is committed synchronously before the package name is written with apply.
            activity.settingsHelper.putValue(R.string.faceDown, 1).commit();
            Log.d("PREFERENCE", "onClick:1 " + activity.settingsHelper);
            activity.settingsHelper.putValue(R.string.faceDownApp, ((PackageInfo)apps.get(which)).packageName).apply();

            // Stored mode 0 checks Off, 1 checks App and 2 checks URL; any other value checks
            // nothing.
            if (activity.preferences.getIntOr(R.string.faceDown, 0) == 0)
                activity.offRadioButton.setChecked(true);
            else if (activity.preferences.getIntOr(R.string.faceDown, 0) == 1)
                activity.appRadioButton.setChecked(true);
            else if (activity.preferences.getIntOr(R.string.faceDown, 0) == 2)
                activity.urlRadioButton.setChecked(true);
        }
    }
}
