/*
 * Cancels by closing the note's options dialog and changes nothing else.
 */
package app.ui.securenotes;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.secureNotes.AddNote;

public class NoteCancelListener implements View.OnClickListener {

    public final AddNote note;

    public NoteCancelListener(AddNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        note.optionsDialog.dismiss();
    }
}
