/*
 * Closes the secure-notes activity's dialog when the bound view is clicked.
 */
package app.ui.securenotes;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.secureNotes.SecureNotesActivity;

public class SecureNotesDismissListener implements View.OnClickListener {

    public final SecureNotesActivity activity;

    public SecureNotesDismissListener(SecureNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
