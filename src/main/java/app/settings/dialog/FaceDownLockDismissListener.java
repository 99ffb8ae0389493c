/*
 * Closes the face-down dialog and re-checks the radio button for the stored mode, so closing
 * without a choice restores the previous selection.
 */
package app.settings.dialog;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.settings.FaceDownLockActivity;

public class FaceDownLockDismissListener implements View.OnClickListener {

    public final FaceDownLockActivity activity;

    public FaceDownLockDismissListener(FaceDownLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();

        // Values 0, 1 and 2 map to Off, App and URL; other values leave every button as it is.
        if (activity.preferences.getIntOr(R.string.faceDown, 0) == 0)
            activity.offRadioButton.setChecked(true);
        else if (activity.preferences.getIntOr(R.string.faceDown, 0) == 1)
            activity.appRadioButton.setChecked(true);
        else if (activity.preferences.getIntOr(R.string.faceDown, 0) == 2)
            activity.urlRadioButton.setChecked(true);
    }
}
