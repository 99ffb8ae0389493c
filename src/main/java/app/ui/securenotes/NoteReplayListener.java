/*
 * On playback completion, hands the note to AddNote.resetPlayback, as
 * NotePlaybackCompletionListener does.
 */
package app.ui.securenotes;

import android.media.MediaPlayer;

import com.oblano.securefolder.safefolder.vaultapp.secureNotes.AddNote;

public class NoteReplayListener implements MediaPlayer.OnCompletionListener {

    public final AddNote note;

    public NoteReplayListener(AddNote note) {
        this.note = note;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        AddNote.resetPlayback(note);
    }
}
