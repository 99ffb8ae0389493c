/*
 * Checks the typed password against the stored one. A match shows a loading dialog and passes a
 * MainActivity intent, flagged with password_match, to AdManager to start. A mismatch dismisses
 * the loading dialog and photographs the person at the device when the intruder switch is on. It
 * then steps the failure counter and shows an invalid-PIN toast.
 */
package app.settings.dialog;

import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.Toast;

import com.oblano.securefolder.safefolder.vaultapp.MainActivity;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.settings.AuthByFingerPrint;

import app.ads.AdManager;
import app.prefs.AppHelper;
import app.prefs.AppPrefs;

public class PasswordSubmitListener implements View.OnClickListener {

    public final AuthByFingerPrint activity;

    public PasswordSubmitListener(AuthByFingerPrint activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The comparison is exact and case-sensitive.
        if (activity.passwordInput.getText().toString().equals(AppPrefs.getPassword(activity))) {
            AppHelper.showLoadingDialog(activity);

            Intent intent = new Intent(activity, MainActivity.class);
            // FLAG_ACTIVITY_NO_USER_ACTION keeps onUserLeaveHint from being called on the activity
            // being left.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            intent.putExtra("password_match", true);
            AdManager.showInterstitialLoginAd(activity, true, true, -1, intent);

        } else {
            AppHelper.dismissLoadingDialog();
            if (AppPrefs.isIntruderSwitchOn(activity)) {
                // Photograph whoever entered the wrong password
                try {
                    // No picture is taken when the activity has no camera open; any camera
                    // exception is ignored.
                    Camera camera = activity.camera;
                    if (camera != null) {
                        camera.takePicture(null, null, activity.pictureCallback);
                    }
                } catch (Exception ignored) {
                }
            }
            // The counter cycles 0, 1, 0: the first failure leaves 1, the second reaches 2 and is
            // reset to 0.
            ++activity.failedAttempts;
            if (activity.failedAttempts > 1) {
                activity.failedAttempts = 0;
            }

            Toast.makeText(activity, R.string.error_pin_invalid, Toast.LENGTH_SHORT).show();
        }
    }
}
