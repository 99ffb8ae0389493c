/*
 * When playback finishes, passes the note to AddNote.resetPlayback.
 */
package app.ui.securenotes;

import android.media.MediaPlayer;

import com.oblano.securefolder.safefolder.vaultapp.secureNotes.AddNote;

public class NotePlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    public final AddNote note;

    public NotePlaybackCompletionListener(AddNote note) {
        this.note = note;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        AddNote.resetPlayback(note);
    }
}
