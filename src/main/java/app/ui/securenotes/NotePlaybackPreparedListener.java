/*
 * Starts the note's player once preparation finishes, since a MediaPlayer cannot start before it
 * is prepared.
 */
package app.ui.securenotes;

import android.media.MediaPlayer;

import com.oblano.securefolder.safefolder.vaultapp.secureNotes.AddNote;

public class NotePlaybackPreparedListener implements MediaPlayer.OnPreparedListener {

    public final AddNote note;

    public NotePlaybackPreparedListener(AddNote note) {
        this.note = note;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        note.player.start();
    }
}
