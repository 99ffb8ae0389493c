/*
 * Drives the music vault with Robolectric, starting from home's music card as a user would, and
 * checks the files on disk, the HideMusic table, the MediaStore rows and the visible lists. Each
 * test seeds its state through two helpers. track writes a file under the storage root and inserts
 * its MediaStore row, which is what the picker lists. hidden writes a file into the vault folder,
 * creates its HideMusic row and registers it with ShadowMediaPlayer, which is what the vault and
 * the player list. Activity results are handed back by hand with receiveResult, and time is
 * advanced with idle between steps.
 */
package com.oblano.securefolder.safefolder.vaultapp.music;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.oblano.securefolder.safefolder.vaultapp.MainActivity;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.VaultTest;
import com.oblano.securefolder.safefolder.vaultapp.model.HideMusic;

import org.junit.Before;
import org.junit.Test;
import com.oblano.securefolder.safefolder.vaultapp.FakeMediaStore;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.ads.AdManager;
import app.prefs.AppPrefs;

/**
 * The music vault's jobs from home's music card, as the user goes: hide tracks from the device's list, play,
 * restore and delete them. MediaStore is a small SQLite provider; tracks are small files made here.
 */
public class MusicVaultTest extends VaultTest {

    /**
     * Runs before each test. It sets up storage, MediaStore and background execution for that
     * test, and clears static state that would otherwise carry over from an earlier one.
     */
    @Before
    public void devices() {
        // MediaStore's authority is served by FakeMediaStore. Every insert in track and every
        // query in query goes to it.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        // Background tasks run at once, on the test's thread; what they post waits on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // music() is resolved before the root changes, and the root is then set to its parent.
        // This keeps music(), vault() and track()'s folders under one root, with Music as a direct
        // child.
        ShadowEnvironment.setExternalStorageDirectory(music().getParentFile().toPath());
        // Registers the root as an external volume, so calls that read the first external volume
        // find one.
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        // These are static fields, so they outlive any activity. Nulling them keeps an earlier
        // test's database helper and ad objects out of this test.
        MainActivity.databaseHelper = null;
        AdManager.gaInterstitial = null;
        AdManager.gaiPlus = null;
    }

    @Test
    public void hidesAPickedTrackFoundBySearch() throws Exception {
        File beta = track("Music", "beta.mp3", "Beta");
        File alpha = track("Music", "alpha.mp3", "Alpha");
        // Gamma sits in Podcasts, yet it is still listed below. The picker covers every MediaStore
        // audio row, not only those in Music.
        File gamma = track("Podcasts", "gamma.mp3", "Gamma");
        // Beta went in first: Alpha's MediaStore row is 2, while its vault row will be 1.
        long alphaId = 2;

        MusicActivity2 vault = fromHome();
        assertEquals(View.VISIBLE, vault.emptyText.getVisibility());
        vault.addCard.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(vault).getNextStartedActivityForResult();
        // 200 is the request code the add card starts the picker with. The result at the end is
        // matched to it.
        assertEquals(200, pick.requestCode);
        SelectMusicActivity select = Robolectric.buildActivity(SelectMusicActivity.class, pick.intent).setup().get();
        idle(100);
        // Rows were inserted as Beta, Alpha, Gamma but are shown in title order.
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), titles(select.recyclerView, R.id.tvFileName));

        // The upper-case query still finds Alpha, so matching ignores case.
        select.searchView.setQuery("ALP", false);
        idle(100);
        assertEquals(Arrays.asList("Alpha"), titles(select.recyclerView, R.id.tvFileName));
        // Ticks the only row left after filtering.
        row(select.recyclerView, 0).findViewById(R.id.checkCard).performClick();
        menu(select).performIdentifierAction(R.id.action_next, 0);
        idle(100);

        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // Robolectric does not deliver results between activities built apart. The picker's result
        // is passed to the vault under the original request.
        shadowOf(vault).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        idle(100);
        // The hidden file keeps its name and goes into the vault folder named after its old parent
        // folder.
        File hidden = new File(vault("Music"), "alpha.mp3");
        assertFalse(alpha.exists());
        assertTrue(hidden.exists());
        List<HideMusic> rows = db().getHideMusicDao().queryForAll();
        assertEquals(1, rows.size());
        assertEquals(alpha.getPath(), rows.get(0).getOldPathUrl());
        assertEquals(hidden.getPath(), rows.get(0).getNewPathUrl());
        assertEquals("Music", rows.get(0).getParentDir());
        // The stored id is the MediaStore _id (2), not the vault row's own id.
        assertEquals(alphaId, rows.get(0).getMusicId());
        // The picked track's own row left MediaStore; the others stay.
        assertArrayEquals(new String[]{beta.getPath(), gamma.getPath()}, mediaPaths());
        // The vault lists by file name ("alpha.mp3"), while the picker listed by title ("Alpha").
        assertEquals(Arrays.asList("alpha.mp3"), titles(vault.recyclerView, R.id.title_view));
        assertEquals(View.GONE, vault.emptyText.getVisibility());
    }

    @Test
    public void playsHiddenMusicWithItsControls() throws Exception {
        HideMusic a = hidden("a.mp3");
        HideMusic b = hidden("b.mp3");
        HideMusic c = hidden("c.mp3");
        MusicActivity2 vault = fromHome();
        // Position 1 is b, the second hidden row.
        row(vault.recyclerView, 1).findViewById(R.id.play_card).performClick();
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class, nextStarted(vault)).setup().get();
        MediaPlayer mp = player.mediaPlayer;
        // Opening the player starts the tapped track at once.
        assertPlaying(player, b);

        tap(player.playButton);
        assertFalse(mp.isPlaying());
        // Reads the position while paused, so it stays fixed during the seeks below.
        int paused = mp.getCurrentPosition();
        tap(player.findViewById(R.id.forwardButton));
        tap(player.findViewById(R.id.forwardButton));
        // Each forward step adds 5000 ms: two taps give paused + 10000.
        assertEquals(paused + 10000, mp.getCurrentPosition());
        tap(player.findViewById(R.id.rewindButton));
        assertEquals(paused + 5000, mp.getCurrentPosition());
        tap(player.findViewById(R.id.rewindButton));
        tap(player.findViewById(R.id.rewindButton));
        // Two more 5000 ms rewinds from paused + 5000 would go below zero. The position is held at
        // 0 instead.
        assertEquals(0, mp.getCurrentPosition());
        tap(player.playButton);
        assertTrue(mp.isPlaying());

        // The seek bar is in percent: letting go at 50 goes to the middle, and the bar and times follow.
        player.seekBar.setProgress(50);
        // Letting go of the bar is what seeks. Setting the progress alone does not.
        player.onStopTrackingTouch(player.seekBar);
        // Pausing freezes the position so it can be read exactly. 50% of the 20000 ms track is
        // 10000 ms.
        tap(player.playButton);
        assertEquals(10000, mp.getCurrentPosition());
        // Gives the player's posted updates time to refresh the bar and both time labels.
        idle(200);
        assertEquals(50, player.seekBar.getProgress());
        assertEquals("0:10", player.currentTimeView.getText().toString());
        assertEquals("0:20", player.totalTimeView.getText().toString());

        View next = player.findViewById(R.id.nextButton);
        View previous = player.findViewById(R.id.previousButton);
        // From b, next goes to c. Next from the last track, c, wraps to the first, a.
        next.performClick();
        assertPlaying(player, c);
        next.performClick();
        assertPlaying(player, a);
        // Previous from the first track, a, wraps back to c, then goes on to b.
        previous.performClick();
        assertPlaying(player, c);
        previous.performClick();
        assertPlaying(player, b);

        // Repeat and shuffle exclude each other: turning one on turns the other off.
        player.repeatButton.performClick();
        assertTrue(player.repeatEnabled);
        player.shuffleButton.performClick();
        assertTrue(player.shuffleEnabled);
        assertFalse(player.repeatEnabled);
        player.repeatButton.performClick();
        assertTrue(player.repeatEnabled);
        assertFalse(player.shuffleEnabled);
    }

    @Test
    public void restoresPickedMusicToItsFirstFolderAndMediaStore() throws Exception {
        HideMusic a = hidden("a.mp3");
        HideMusic b = hidden("b.mp3");
        MusicActivity2 vault = fromHome();
        // Selects a, the first row.
        row(vault.recyclerView, 0).findViewById(R.id.select_card).performClick();
        // A document-tree URI for the Music folder, returned as the folder pick's answer.
        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AMusic");
        unhide(vault, Activity.RESULT_OK, new Intent().setData(tree));

        // a goes back to its old path under Music and leaves the vault. b, not selected, stays
        // hidden.
        assertTrue(new File(a.getOldPathUrl()).exists());
        assertFalse(new File(a.getNewPathUrl()).exists());
        assertTrue(new File(b.getNewPathUrl()).exists());
        assertEquals(Arrays.asList(b.getId()), ids());
        // hidden() inserts no MediaStore row, so this single row was added by the restore.
        assertArrayEquals(new String[]{a.getOldPathUrl()}, mediaPaths());
        // The title is the file name without its extension ("a.mp3" gives "a").
        assertEquals("a", mediaColumn("title"));
        assertEquals("a.mp3", mediaColumn("_display_name"));
        // The picked tree URI is kept in preferences under pref_save_to_uri_key.
        assertEquals(tree.toString(), new AppPrefs(vault).getStoredString(R.string.pref_save_to_uri_key));
        assertEquals(Arrays.asList("b.mp3"), titles(vault.recyclerView, R.id.title_view));
    }

    @Test
    public void deletesPickedMusic() throws Exception {
        HideMusic a = hidden("a.mp3");
        HideMusic b = hidden("b.mp3");
        MusicActivity2 vault = fromHome();
        // Selects b, the second row.
        row(vault.recyclerView, 1).findViewById(R.id.select_card).performClick();
        idle(100);
        // Delete is offered only while something is selected.
        assertTrue(menu(vault).findItem(R.id.action_delete).isVisible());
        menu(vault).performIdentifierAction(R.id.action_delete, 0);
        // Deletion waits for the OK button of the vault's confirm dialog.
        vault.dialog.findViewById(R.id.customDialogButtonOk).performClick();
        idle(100);

        assertEquals(Arrays.asList(a.getId()), ids());
        assertFalse(new File(b.getNewPathUrl()).exists());
        assertTrue(new File(a.getNewPathUrl()).exists());
        assertEquals(Arrays.asList("a.mp3"), titles(vault.recyclerView, R.id.title_view));
        // With the selection gone, delete hides again and the add card comes back.
        assertFalse(menu(vault).findItem(R.id.action_delete).isVisible());
        assertEquals(View.VISIBLE, vault.addCard.getVisibility());
    }

    // ---- the rules the jobs rest on

    @Test
    public void aPickSurvivesARebindAndTheMenuFollowsTheSelection() throws Exception {
        // With no hidden rows, the vault shows its empty message and none of the selection items.
        MusicActivity2 empty = fromHome();
        assertEquals("There is no audio in Audio List.", empty.emptyText.getText().toString());
        for (int item : new int[]{R.id.action_select_mode, R.id.action_delete, R.id.action_unhide}) {
            assertFalse(menu(empty).findItem(item).isVisible());
        }

        hidden("a.mp3");
        hidden("b.mp3");
        hidden("c.mp3");
        MusicActivity2 vault = fromHome();
        row(vault.recyclerView, 1).findViewById(R.id.select_card).performClick();
        // Forces the rows to be bound again. The pick must live in the adapter's state, not only
        // in the row's view.
        vault.recyclerView.getAdapter().notifyDataSetChanged();
        idle(100);
        assertEquals(Arrays.asList(false, true, false), checks(vault));
        // The add card is hidden while anything is selected.
        assertEquals(View.GONE, vault.addCard.getVisibility());
        Menu menu = menu(vault);
        for (int item : new int[]{R.id.action_select_mode, R.id.action_deselect_mode, R.id.action_delete, R.id.action_unhide}) {
            assertTrue(menu.findItem(item).isVisible());
        }

        // Selects every row and hides its own menu item.
        menu.performIdentifierAction(R.id.action_select_mode, 0);
        idle(100);
        assertEquals(Arrays.asList(true, true, true), checks(vault));
        assertFalse(menu(vault).findItem(R.id.action_select_mode).isVisible());
        // A tap takes one track out of a full selection.
        row(vault.recyclerView, 0).findViewById(R.id.select_card).performClick();
        vault.recyclerView.getAdapter().notifyDataSetChanged();
        idle(100);
        assertEquals(Arrays.asList(false, true, true), checks(vault));

        // Clears every pick. Delete hides and the add card shows again.
        menu(vault).performIdentifierAction(R.id.action_deselect_mode, 0);
        idle(100);
        assertEquals(Arrays.asList(false, false, false), checks(vault));
        assertFalse(menu(vault).findItem(R.id.action_delete).isVisible());
        assertEquals(View.VISIBLE, vault.addCard.getVisibility());
    }

    @Test
    public void searchStartsFromAllTracksAndAClearedSearchShowsThemAll() throws Exception {
        track("Music", "alpha.mp3", "Alpha");
        track("Music", "beta.mp3", "Beta");
        track("Music", "alphabet.mp3", "Alphabet");
        MusicActivity2 vault = fromHome();
        vault.addCard.performClick();
        SelectMusicActivity select = Robolectric.buildActivity(SelectMusicActivity.class, nextStarted(vault)).setup().get();

        select.searchView.setQuery("alpha", false);
        idle(100);
        // Matching is by substring anywhere in the title. Results keep title order: "bet" finds
        // Alphabet before Beta.
        assertEquals(Arrays.asList("Alpha", "Alphabet"), titles(select.recyclerView, R.id.tvFileName));
        select.searchView.setQuery("bet", false);
        idle(100);
        assertEquals(Arrays.asList("Alphabet", "Beta"), titles(select.recyclerView, R.id.tvFileName));
        select.searchView.setQuery("", false);
        idle(100);
        // An empty query brings back the full list, not the last filtered one.
        assertEquals(Arrays.asList("Alpha", "Alphabet", "Beta"), titles(select.recyclerView, R.id.tvFileName));
    }

    @Test
    public void aPickedTrackWhoseFileIsGoneIsSkippedAndTheListStillReturns() throws Exception {
        File gone = track("Music", "gone.mp3", "Gone");
        File kept = track("Music", "kept.mp3", "Kept");
        // The file goes, but its MediaStore row stays. The picker still lists Gone, first in title
        // order.
        gone.delete();
        MusicActivity2 vault = fromHome();
        vault.addCard.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(vault).getNextStartedActivityForResult();
        SelectMusicActivity select = Robolectric.buildActivity(SelectMusicActivity.class, pick.intent).setup().get();
        idle(100);
        // Picks Gone, the row whose file no longer exists.
        row(select.recyclerView, 0).findViewById(R.id.checkCard).performClick();
        menu(select).performIdentifierAction(R.id.action_next, 0);
        idle(100);

        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // The picker still returns RESULT_OK, with an empty message extra.
        assertEquals("", shadowOf(select).getResultIntent().getStringExtra("select_music_msg"));
        shadowOf(vault).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        // The missing file is passed over: no vault row is made and nothing else moves.
        assertTrue(db().getHideMusicDao().queryForAll().isEmpty());
        assertTrue(kept.exists());
        // Both MediaStore rows remain, Gone's included.
        assertArrayEquals(new String[]{gone.getPath(), kept.getPath()}, mediaPaths());
        assertEquals(View.VISIBLE, vault.emptyText.getVisibility());
    }

    @Test
    public void restoreRecreatesAMissingFolderDropsALostFileAndWaitsForTheFolderPick() throws Exception {
        HideMusic lost = hidden("lost.mp3");
        HideMusic moved = hidden("moved.mp3");
        // lost's vault file is removed, so it has nothing left to restore.
        new File(lost.getNewPathUrl()).delete();
        // Removes Music itself, the old folder of both tracks. hidden() wrote nothing into it, so
        // it is empty and the delete succeeds.
        new File(moved.getOldPathUrl()).getParentFile().delete();
        MusicActivity2 vault = fromHome();
        // Selects both rows for the unhide below.
        menu(vault).performIdentifierAction(R.id.action_select_mode, 0);
        idle(100);

        // A cancelled folder pick restores nothing, and both rows stay.
        unhide(vault, Activity.RESULT_CANCELED, null);
        assertEquals(2, ids().size());

        // Once a folder is picked, both rows go. lost is dropped, and moved is written back into a
        // recreated Music folder.
        unhide(vault, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://tree/primary")));
        assertTrue(ids().isEmpty());
        assertTrue(new File(moved.getOldPathUrl()).exists());
        assertFalse(new File(moved.getNewPathUrl()).exists());
        // Only moved gets a MediaStore row, since lost had no file.
        assertArrayEquals(new String[]{moved.getOldPathUrl()}, mediaPaths());
        assertEquals(View.VISIBLE, vault.emptyText.getVisibility());
    }

    @Test
    public void theEndOfATrackRepeatsItOrGoesOnAndABadTrackIsPassedOver() throws Exception {
        HideMusic a = hidden("a.mp3");
        HideMusic b = hidden("b.mp3");
        HideMusic bad = hidden("bad.mp3");
        // Setting bad's data source will throw IOException, as an unreadable file would.
        ShadowMediaPlayer.addException(DataSource.toDataSource(bad.getNewPathUrl()), new IOException("unreadable"));
        MusicActivity2 vault = fromHome();
        // Row 0 is a.
        row(vault.recyclerView, 0).findViewById(R.id.play_card).performClick();
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class, nextStarted(vault)).setup().get();

        player.repeatButton.performClick();
        // The 20100 passed to idle is just over the 20000 ms each hidden track is registered with.
        // With repeat on, the end of a starts a again.
        idle(20100);
        assertPlaying(player, a);
        player.repeatButton.performClick();
        // With repeat off, the end of a moves on to b.
        idle(20100);
        assertPlaying(player, b);

        player.findViewById(R.id.nextButton).performClick();
        // Next from b reaches bad. Its source fails, so nothing plays, but the index still moves
        // to 2, bad's position.
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals(2, player.currentIndex);
        player.findViewById(R.id.nextButton).performClick();
        // A further next passes over bad and wraps to a.
        assertPlaying(player, a);
    }

    // ---- the screens, as the user reaches them

    /** Home, as after unlocking, then its music card: the music vault it opens. */
    private static MusicActivity2 fromHome() {
        // Home is built fresh for each call, as after unlocking.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.music_card).performClick();
        Intent intent = nextStarted(main);
        // Home may first ask for all-files access.
        while (intent != null && !MusicActivity2.class.getName().equals(intent.getComponent() == null ? null
                : intent.getComponent().getClassName())) {
            // Skips intents started before the vault's, such as the access request mentioned
            // above.
            intent = nextStarted(main);
        }
        // The loop also ends on null. If no started intent names MusicActivity2, the test fails
        // here.
        assertNotNull(intent);
        MusicActivity2 vault = Robolectric.buildActivity(MusicActivity2.class, intent).setup().get();
        // Lets the vault finish loading its rows before the caller reads them.
        idle(100);
        return vault;
    }

    /** The unhide menu item, then the folder pick it asks for (request 9), answered as given. */
    private static void unhide(MusicActivity2 vault, int result, Intent data) {
        // Lets a pending selection update reach the menu before its visibility is checked.
        idle(100);
        assertTrue(menu(vault).findItem(R.id.action_unhide).isVisible());
        // Unhide asks for a folder first. The restore happens only when the answer is received
        // below.
        menu(vault).performIdentifierAction(R.id.action_unhide, 0);
        ShadowActivity.IntentForResult pick = shadowOf(vault).getNextStartedActivityForResult();
        assertEquals(9, pick.requestCode);
        // The folder pick is a document-tree request.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.intent.getAction());
        shadowOf(vault).receiveResult(pick.intent, result, data);
        // Lets the restore and the list refresh finish.
        idle(100);
    }

    /** A tap, and what it sets going now (a seek). */
    private static void tap(View view) {
        view.performClick();
        // idle(0) runs what the tap posted for now without moving time forward.
        idle(0);
    }

    private static Menu menu(Activity activity) {
        // The screens' menus live on the toolbar with id toolbar, not on the activity's options
        // menu.
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    private static View row(RecyclerView list, int position) {
        // Only a position with a bound holder works. Otherwise the lookup returns null and the
        // dereference throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the given text view of each adapter position in order. Its length is the adapter's
     * item count.
     */
    private static List<String> titles(RecyclerView list, int title) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(list, i).findViewById(title)).getText().toString());
        }
        return titles;
    }

    /**
     * One entry per row: true when that row's check mark is visible.
     */
    private static List<Boolean> checks(MusicActivity2 vault) {
        List<Boolean> checks = new ArrayList<>();
        for (int i = 0; i < vault.recyclerView.getAdapter().getItemCount(); i++) {
            checks.add(row(vault.recyclerView, i).findViewById(R.id.check).getVisibility() == View.VISIBLE);
        }
        return checks;
    }

    private static void assertPlaying(MusicPlayerActivity player, HideMusic track) {
        assertTrue(player.mediaPlayer.isPlaying());
        // The player must be reading the track's vault path (its new path), not its old one.
        assertEquals(DataSource.toDataSource(track.getNewPathUrl()), shadowOf(player.mediaPlayer).getDataSource());
        assertEquals(track.getTitle(), ((TextView) player.findViewById(R.id.toolbar_title)).getText().toString());
    }

    // ---- files, rows and MediaStore

    /** A track on the device: its file, and its MediaStore row. */
    private static File track(String folder, String name, String title) throws IOException {
        // folder sits under the storage root, beside Music rather than inside it.
        File file = write(new File(new File(music().getParentFile(), folder), name));
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        values.put("title", title);
        values.put("_display_name", name);
        // The 20000 ms duration matches the length hidden() registers for the player.
        values.put("duration", 20000L);
        values.put("album", "Album");
        values.put("artist", "Artist");
        values.put("_size", file.length());
        // FakeMediaStore gives _id values in insertion order, which the tests' fixed ids depend
        // on.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    /** A track hidden before, from Music: its file in the vault, its row; Music is still there, and the player knows it. */
    private static HideMusic hidden(String name) throws Exception {
        // Creates Music so restores find their old folder unless a test removes it.
        music().mkdirs();
        File file = write(new File(vault("Music"), name));
        // The old path points into Music, but no file is written there. The track exists only in
        // the vault.
        HideMusic music = new HideMusic(9, name, name, new File(music(), name).getPath(), file.getPath(), file.length(),
                new Date().getTime(), "Music", 20000L, "Album", "Artist");
        db().getHideMusicDao().create(music);
        // Tells ShadowMediaPlayer this path is 20000 ms long with no preparation delay, so the
        // player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(20000, 0));
        return music;
    }

    private static List<Integer> ids() throws Exception {
        List<Integer> ids = new ArrayList<>();
        // Ids come in the DAO's query order, which the single-id assertions compare against.
        for (HideMusic music : db().getHideMusicDao().queryForAll()) {
            ids.add(music.getId());
        }
        return ids;
    }

    private static File vault(String folder) {
        // The vault folder for one parent dir, under Documents. hidden() and the hide job both use
        // it.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), ".SafeFolderNeuPurple/.audio/" + folder);
    }

    private static File music() {
        // The Music folder under whatever root Environment currently reports.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
    }

    /** A small file whose content is its name. */
    private static File write(File file) throws IOException {
        // Makes the parent folders, so a track can be written into a new folder such as Podcasts.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The name's bytes make the file non-empty, so its length, stored as _size and in
            // HideMusic, is above zero.
            out.write(file.getName().getBytes());
        }
        return file;
    }

    private static String[] mediaPaths() {
        List<String> paths = new ArrayList<>();
        // Paths come back in _id order, so arrays compare in insertion order.
        try (Cursor cursor = query()) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(cursor.getColumnIndex("_data")));
            }
        }
        return paths.toArray(new String[0]);
    }

    /** The given column of the only MediaStore audio row. */
    private static String mediaColumn(String column) {
        try (Cursor cursor = query()) {
            // Fails unless exactly one audio row exists, so the column read is unambiguous.
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex(column));
        }
    }

    private static Cursor query() {
        // A null projection returns every column, and the rows are ordered by _id.
        return RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null, null, null, "_id");
    }
}
