/*
 * Click handler that closes the activity's write-access dialog, if it exists and is showing, then
 * shows a short "Error" toast.
 */
package app.music.ui;

import android.view.View;
import android.widget.Toast;

import com.oblano.securefolder.safefolder.vaultapp.music.SelectMusicActivity;

public class SelectMusicErrorDismissListener implements View.OnClickListener {
    public final SelectMusicActivity activity;
    public SelectMusicErrorDismissListener(SelectMusicActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // The null and showing checks let the toast still appear when no dialog was created or it
        // is already closed.
        if (activity.writeAccessDialog != null) {
            if (activity.writeAccessDialog.isShowing()) {
                activity.writeAccessDialog.dismiss();
            }
        }
        Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
    }
}
