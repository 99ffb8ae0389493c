/*
 * Click handler that closes the dialog held by the MusicActivity2 it was built with, and does
 * nothing else.
 */
package app.music.ui;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.music.MusicActivity2;

public class MusicActivity2DismissListener implements View.OnClickListener {
    public final MusicActivity2 activity;
    public MusicActivity2DismissListener(MusicActivity2 activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
