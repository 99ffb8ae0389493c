/*
 * Drives the secure-notes screens end to end: notes are seeded straight into the database from
 * db(), Home's notes card is clicked, and the started intents are followed to build
 * SecureNotesActivity and then AddNote by hand. Each test acts through clicks, menu items and the
 * latest dialog, then checks both the stored Notepad rows and the rows the RecyclerView shows.
 * NotepadAdapter.selectedNotes is static, so selection state is read from the adapter class rather
 * than from an activity. The offline setup runs before every test, and openNotes must come after
 * any seeding, because the list is read when the screen is built.
 */
package com.oblano.securefolder.safefolder.vaultapp.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.NotepadAdapter;

import com.oblano.securefolder.safefolder.vaultapp.MainActivity;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.VaultTest;
import com.oblano.securefolder.safefolder.vaultapp.model.Notepad;
import com.oblano.securefolder.safefolder.vaultapp.secureNotes.AddNote;
import com.oblano.securefolder.safefolder.vaultapp.secureNotes.SecureNotesActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Secure notes: the list, writing, editing and deleting notes, and a note's voice recording. */
public class NotesTest extends VaultTest {

    @Before
    public void offline() {
        // Offline, the "+" cards open their screens at once instead of through an interstitial.
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Home asks Environment.isExternalStorageManager(), which reads the first external volume.
        ShadowEnvironment.addExternalDir("sdcard");
    }

    /**
     * Search is checked as case-insensitive ("IDEA" finds "Ideas") and as matching the body as
     * well as the title ("bread" finds "Shopping"); an empty query brings back both rows.
     */
    @Test
    public void notesCardListsNotesAndSearchFilters() throws Exception {
        note("Shopping", "milk and bread", null, "00:00");
        note("Ideas", "a garden shed", null, "00:00");
        SecureNotesActivity notes = openNotes();

        // Rows come out in insertion order: "Shopping" was created first, so it is the first
        // child.
        assertEquals(List.of("Shopping", "Ideas"), titles(notes.recyclerView));
        // Passing false sets the query text without submitting it, so the filter has to follow the
        // text as it changes.
        searchView(notes).setQuery("IDEA", false);
        // titles reads the RecyclerView's attached children, so the list has to be laid out again
        // after each query before it is read.
        idle(100);
        assertEquals(List.of("Ideas"), titles(notes.recyclerView));
        searchView(notes).setQuery("bread", false);
        idle(100);
        assertEquals(List.of("Shopping"), titles(notes.recyclerView));
        searchView(notes).setQuery("", false);
        idle(100);
        assertEquals(2, titles(notes.recyclerView).size());
    }

    @Test
    public void plusWritesANoteThatTheTitleDialogSaves() throws Exception {
        SecureNotesActivity notes = openNotes();
        notes.findViewById(R.id.fab_add).performClick();
        // This same started intent is later handed back in receiveResult as the request the editor
        // answers.
        Intent started = nextStarted(notes);
        assertEquals(AddNote.class.getName(), started.getComponent().getClassName());
        AddNote editor = Robolectric.buildActivity(AddNote.class, started).setup().get();

        editor.bodyEditText.setText("call the plumber");
        // Saving a new note opens a title dialog; the row is only checked after that dialog's OK
        // button is clicked.
        shadowOf(editor).clickMenuItem(R.id.save);
        Dialog title = ShadowDialog.getLatestDialog();
        ((EditText) title.findViewById(R.id.note_title)).setText("Home");
        title.findViewById(R.id.ok_button).performClick();

        List<Notepad> rows = db().getNotepadDao().queryForAll();
        assertEquals(1, rows.size());
        assertEquals("Home", rows.get(0).getTitle());
        assertEquals("call the plumber", rows.get(0).getBody());
        // A note saved without a recording still stores the length "00:00".
        assertEquals("00:00", rows.get(0).getmLength());
        assertTrue(editor.isFinishing());
        // The editor and the list are separately built activities, so the editor's result code and
        // intent are passed back to the list by hand; only after that is the new "Home" row
        // expected.
        shadowOf(notes).receiveResult(started, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        idle(100);
        assertEquals(List.of("Home"), titles(notes.recyclerView));
    }

    /**
     * Opening an existing note and saving does not ask for a title: no dialog is touched, and the
     * single row keeps "Home" with the new body.
     */
    @Test
    public void aRowOpensItsNoteToEditTheBody() throws Exception {
        note("Home", "call the plumber", null, "00:00");
        SecureNotesActivity notes = openNotes();
        row(notes.recyclerView, 0).performClick();
        AddNote editor = Robolectric.buildActivity(AddNote.class, nextStarted(notes)).setup().get();
        assertEquals("call the plumber", editor.bodyEditText.getText().toString());

        editor.bodyEditText.setText("call the plumber at nine");
        shadowOf(editor).clickMenuItem(R.id.save);

        List<Notepad> rows = db().getNotepadDao().queryForAll();
        assertEquals(1, rows.size());
        assertEquals("Home", rows.get(0).getTitle());
        assertEquals("call the plumber at nine", rows.get(0).getBody());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void selectedNoteIsDeletedAfterConfirming() throws Exception {
        note("Keep", "this one", null, "00:00");
        note("Drop", "that one", null, "00:00");
        SecureNotesActivity notes = openNotes();
        // Select all and then a click on row 0 ("Keep") unselects it, so only "Drop" is left
        // selected; this shows a card click toggles the selection.
        shadowOf(notes).clickMenuItem(R.id.action_select_all);
        idle(100);
        ((ViewGroup) row(notes.recyclerView, 0)).findViewById(R.id.card).performClick();
        // Rows are rebound after the click so that the next step sees the new selection state.
        notes.adapter.notifyDataSetChanged();
        idle(100);
        assertEquals(1, NotepadAdapter.selectedNotes.size());
        assertEquals("Drop", NotepadAdapter.selectedNotes.get(0).getTitle());
        // After deselect all, a click on row 1 selects "Drop" alone, which is the state the delete
        // acts on.
        shadowOf(notes).clickMenuItem(R.id.action_deselect_all);
        idle(100);
        ((ViewGroup) row(notes.recyclerView, 1)).findViewById(R.id.card).performClick();
        notes.adapter.notifyDataSetChanged();
        idle(100);
        shadowOf(notes).clickMenuItem(R.id.action_delete);
        // The delete menu item opens a confirmation dialog; its text_ok button is clicked to go
        // ahead.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();
        idle(100);

        List<Notepad> rows = db().getNotepadDao().queryForAll();
        assertEquals(1, rows.size());
        assertEquals("Keep", rows.get(0).getTitle());
        assertEquals(List.of("Keep"), titles(notes.recyclerView));
    }

    /**
     * With every note deleted, the screen swaps the list for emptyView.
     */
    @Test
    public void deletingEveryNoteLeavesTheEmptyPlaceholder() throws Exception {
        note("One", "first", null, "00:00");
        note("Two", "second", null, "00:00");
        SecureNotesActivity notes = openNotes();
        shadowOf(notes).clickMenuItem(R.id.action_select_all);
        idle(100);
        shadowOf(notes).clickMenuItem(R.id.action_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();
        idle(100);

        assertEquals(0, db().getNotepadDao().countOf());
        assertEquals(View.VISIBLE, notes.emptyView.getVisibility());
        assertEquals(View.GONE, notes.recyclerView.getVisibility());
    }

    @Test
    public void voiceNoteIsRecordedAndSavedWithTheNote() throws Exception {
        SecureNotesActivity notes = openNotes();
        notes.findViewById(R.id.fab_add).performClick();
        // shown is needed here so that the recording's Chronometer runs while the test idles.
        AddNote editor = shown(Robolectric.buildActivity(AddNote.class, nextStarted(notes)).setup().get());
        // The toggle reveals extrasLayout, which holds the record and stop buttons used next.
        editor.toggleSwitch.performClick();
        assertEquals(View.VISIBLE, editor.extrasLayout.getVisibility());

        editor.recordButton.performClick();
        MediaRecorder recorder = editor.recorder;
        ShadowMediaRecorder shadow = shadowOf(recorder);
        // The expected output file sits under the public Documents directory; "#1" is what the
        // first recording on a clean store is named.
        File expected = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                ".SafeFolderNeuPurple/.SoundRecorder/My Recording#1.mp4");
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
        assertEquals(MediaRecorder.AudioSource.MIC, shadow.getAudioSource());
        assertEquals(expected.getPath(), shadow.getOutputPath());
        // The folders have to exist right after pressing record, before anything is saved.
        assertTrue(expected.getParentFile().isDirectory());
        // The assertion at the end expects "00:03", so these three and a half seconds are shown as
        // three whole seconds.
        idle(3500);
        editor.stopButton.performClick();
        // Stop leaves the recorder released, not only stopped.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());

        editor.bodyEditText.setText("memo");
        shadowOf(editor).clickMenuItem(R.id.save);
        Dialog title = ShadowDialog.getLatestDialog();
        ((EditText) title.findViewById(R.id.note_title)).setText("Voice");
        title.findViewById(R.id.ok_button).performClick();

        Notepad saved = db().getNotepadDao().queryForAll().get(0);
        // The saved row keeps the full path, while getmName keeps only the file name.
        assertEquals(expected.getPath(), saved.getmFilePath());
        assertEquals("My Recording#1.mp4", saved.getmName());
        assertEquals("00:03", saved.getmLength());
    }

    @Test
    public void noteRecordingPlaysBack() throws Exception {
        String path = new File(RuntimeEnvironment.getApplication().getFilesDir(), "My Recording#1.mp4").getPath();
        // ShadowMediaPlayer needs media info registered for a data source before the player can
        // prepare it, so this path is given a 5000 ms duration; no file is written there.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // The length "00:05" matches the 5000 ms registered above.
        note("Voice", "memo", path, "00:05");
        SecureNotesActivity notes = openNotes();
        row(notes.recyclerView, 0).performClick();
        AddNote editor = Robolectric.buildActivity(AddNote.class, nextStarted(notes)).setup().get();
        // Opening a note that has a file path shows the player without any toggle.
        assertEquals(View.VISIBLE, editor.playerLayout.getVisibility());

        editor.playerCard.performClick();
        editor.playButton.performClick();
        idle(1000);
        assertTrue(editor.player.isPlaying());
        assertEquals(R.drawable.ic_pause, shadowOf(editor.playButton.getDrawable()).getCreatedFromResId());
        // The seek bar's maximum is the media duration in milliseconds.
        assertEquals(5000, editor.seekBar.getMax());
        assertTrue((editor.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // One second in plus five more runs past the end of the 5000 ms media, so completion has
        // happened: the player is dropped, the icon goes back to play, the label shows the full
        // "00:05" and keep-screen-on is cleared.
        idle(5000);
        assertNull(editor.player);
        assertEquals(R.drawable.ic_play, shadowOf(editor.playButton.getDrawable()).getCreatedFromResId());
        assertEquals("00:05", editor.timeLabel.getText().toString());
        assertTrue((editor.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) == 0);
    }

    // Home's notes card, and the screen it starts.
    private static SecureNotesActivity openNotes() {
        // A fresh Home is built on each call, so each test starts from Home's own startup.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.secure_notes_card).performClick();
        Intent intent;
        // Home can start intents that name no component before the notes screen; they are skipped
        // until one names a class.
        do {
            intent = nextStarted(home);
        } while (intent.getComponent() == null);
        SecureNotesActivity notes = Robolectric.buildActivity(SecureNotesActivity.class, intent).setup().get();
        // Lets the newly built screen finish loading its rows before the test reads them.
        idle(100);
        return notes;
    }

    // Robolectric adds a window without the app-visible flag that a device's window manager gives it, so views
    // that run only while shown (the recording's Chronometer) would stand still.
    private static <T extends Activity> T shown(T activity) {
        // dispatchAppVisibility is not public on the view root, so it is reached by reflection
        // with a single boolean true.
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        idle(100);
        return activity;
    }

    /**
     * Inserts a row directly, bypassing the editor; a null path leaves both path and name null,
     * and otherwise the name is the path's last segment, as a saved recording stores it.
     */
    private static void note(String title, String body, String path, String length) throws Exception {
        Notepad note = new Notepad();
        note.setTitle(title);
        note.setBody(body);
        note.setmFilePath(path);
        note.setmName(path == null ? null : new File(path).getName());
        note.setmLength(length);
        // All seeded notes share the same date text.
        note.setDate("1 Jan 2025");
        db().getNotepadDao().create(note);
    }

    /**
     * Returns the first SearchView found in the whole window, the toolbar included; with none,
     * get(0) throws IndexOutOfBoundsException.
     */
    private static SearchView searchView(Activity activity) {
        List<View> found = new ArrayList<>();
        find(activity.getWindow().getDecorView(), SearchView.class, found);
        return (SearchView) found.get(0);
    }

    /**
     * Pre-order walk: a view is added before its descendants, so out lists outer matches first.
     */
    private static void find(View view, Class<?> type, List<View> out) {
        if (type.isInstance(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
        // asking for such a row throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads only the attached child views in child order, so rows scrolled out of view would be
     * missing from the list.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }
}
