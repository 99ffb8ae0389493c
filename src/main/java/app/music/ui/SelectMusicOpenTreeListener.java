/*
 * Click handler that closes the write-access dialog if it is up, sets the activity's resultSet
 * flag and then opens the system folder picker.
 */
package app.music.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.music.SelectMusicActivity;

public class SelectMusicOpenTreeListener implements View.OnClickListener {
    public final SelectMusicActivity activity;
    public SelectMusicOpenTreeListener(SelectMusicActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        if (activity.writeAccessDialog != null && activity.writeAccessDialog.isShowing()) {
            activity.writeAccessDialog.dismiss();
        }
        // The flag is set before launching, so it holds even if no picker can be found.
        activity.resultSet = true;
        try {
            // The chosen tree returns to the activity's onActivityResult under request code 8. If
            // no activity can handle the picker, the catch below ends the click quietly.
            activity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 8);
        } catch (ActivityNotFoundException e) {
            // do nothing
        }
    }
}
