/*
 * Click handler that closes the MusicPlayerActivity's optionsDialog. The activity is fixed at
 * construction, so each listener serves one screen.
 */
package app.music.ui;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.music.MusicPlayerActivity;

public class MusicPlayerDismissListener implements View.OnClickListener {
    public final MusicPlayerActivity activity;
    public MusicPlayerDismissListener(MusicPlayerActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.optionsDialog.dismiss();
    }
}
