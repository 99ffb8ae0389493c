/*
 * Closes the note's options dialog; nothing else changes.
 */
package app.ui.securenotes;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.secureNotes.AddNote;

public class AddNoteDismissListener implements View.OnClickListener {

    public final AddNote note;

    public AddNoteDismissListener(AddNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        note.optionsDialog.dismiss();
    }
}
