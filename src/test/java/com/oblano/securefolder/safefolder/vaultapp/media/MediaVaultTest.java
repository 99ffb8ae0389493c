/*
 * Drives the photo and video vault screens under Robolectric as a user would reach them: each test
 * starts at home, taps a card, and follows the Intents that every tap starts. Setup registers
 * FakeMediaStore, runs background tasks inline and puts Pictures, Movies and Documents under one
 * shared-storage root. The helpers at the end seed state two ways: hidden items get a file in the
 * vault plus a row through db()'s DAOs, and visible media get a file plus a MediaStore row. After
 * each job the tests check files on disk, the vault rows and the MediaStore rows together. The
 * first group covers whole jobs; the second covers the rules and failures those jobs depend on.
 */
package com.oblano.securefolder.safefolder.vaultapp.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.oblano.securefolder.safefolder.vaultapp.MainActivity;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.VaultTest;
import com.oblano.securefolder.safefolder.vaultapp.model.HideMovie;
import com.oblano.securefolder.safefolder.vaultapp.model.HidePhoto;
import com.oblano.securefolder.safefolder.vaultapp.photoMovieVault.LoadImagesFromUrlActivity;
import com.oblano.securefolder.safefolder.vaultapp.photoMovieVault.LoadUrlActivity;
import com.oblano.securefolder.safefolder.vaultapp.photoMovieVault.MoviePlayerActivity;
import com.oblano.securefolder.safefolder.vaultapp.photoMovieVault.PhotoActivity;
import com.oblano.securefolder.safefolder.vaultapp.photoMovieVault.PhotoPagerActivity;
import com.oblano.securefolder.safefolder.vaultapp.photoMovieVault.PhotoSlideShowActivity;
import com.oblano.securefolder.safefolder.vaultapp.photoMovieVault.PhotoVideoActivity;

import net.yazeed44.imagepicker.ui.PickerActivity;

import org.junit.Before;
import org.junit.Test;
import com.oblano.securefolder.safefolder.vaultapp.FakeMediaStore;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.ads.AdManager;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The jobs of the photo vault and the video vault, each from home's card (or the screen that leads to it), as the
 * user goes. MediaStore is a small SQLite provider; media files are small files made here.
 */
public class MediaVaultTest extends VaultTest {

    /**
     * Runs before each test, so every test starts with the fake provider, inline tasks and the
     * same storage layout.
     */
    @Before
    public void devices() {
        // Registers FakeMediaStore under the real MediaStore authority, so inMediaStore,
        // mediaPaths and the app's own queries on the Images and Video URIs all reach one table.
        // It must come before any insert or any screen that lists media.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        // Background tasks run at once, on the test's thread; what they post waits on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Shared storage as on a device: the public folders (Documents, Pictures, ...) lie in it.
        ShadowEnvironment.setExternalStorageDirectory(pictures().getParentFile().toPath());
        // The same root is also added as an external directory in the shadow environment,
        // alongside being set as the storage directory.
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        // These AdManager fields are static, so clearing both here stops a value set during one
        // test from reaching the next one.
        AdManager.gaInterstitial = null;
        AdManager.gaiPlus = null;
    }

    @Test
    public void hidesPickedPhotosIntoTheirAlbum() throws Exception {
        // write() makes each file hold its own name as bytes, so later checks can tell files apart
        // by their content.
        File a = write(new File(pictures(), "Camera/a.jpg"));
        File b = write(new File(pictures(), "Camera/b.png"));
        // Each file gets a MediaStore row so that it is there to be picked; hiding is expected to
        // remove these rows again.
        inMediaStore(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, a);
        inMediaStore(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, b);

        // The photo vault is reached through home's photo_video_card, and addPhotoCard then starts
        // the picker that pickAll drives.
        PhotoVideoActivity vault = fromHome(R.id.photo_video_card);
        vault.findViewById(R.id.addPhotoCard).performClick();
        pickAll(vault);

        // Hiding moves the file rather than copying it: the original path is gone and the file
        // sits in the vault under the same album name, Camera.
        assertFalse(a.exists());
        assertTrue(new File(vault("images/Camera"), "a.jpg").exists());
        assertTrue(new File(vault("images/Camera"), "b.png").exists());
        List<HidePhoto> rows = db().gethidePhotosDao().queryForAll();
        assertEquals(2, rows.size());
        // The test does not rely on row order; it takes the row whose old path is a.jpg's.
        HidePhoto rowA = rows.get(0).getOldPathUrl().equals(a.getPath()) ? rows.get(0) : rows.get(1);
        assertEquals(new File(vault("images/Camera"), "a.jpg").getPath(), rowA.getNewPathUrl());
        assertEquals("Camera", rowA.getParentDir());
        assertEquals("image/jpeg", rowA.getMimeType());
        // Both MediaStore rows are removed, so the hidden photos no longer show up as media.
        assertEquals(0, mediaRows(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        // Both photos are in Camera, so the vault lists one album cell for them.
        assertEquals(1, vault.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void hidesPickedVideosIntoTheirAlbum() throws Exception {
        File clip = write(new File(movies(), "Trip/clip.mp4"));
        // The id from the insert is kept because the movie row must carry the same MediaStore id,
        // as checked at the end.
        long id = inMediaStore(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, clip);

        PhotoVideoActivity vault = fromHome(R.id.movie_card);
        vault.findViewById(R.id.addVideoCard).performClick();
        pickAll(vault);

        File hidden = new File(vault("video/Trip"), "clip.mp4");
        assertFalse(clip.exists());
        assertTrue(hidden.exists());
        // A video goes only to the movies DAO; the photo table stays empty.
        assertTrue(db().gethidePhotosDao().queryForAll().isEmpty());
        List<HideMovie> rows = db().gethideMoviesDao().queryForAll();
        assertEquals(1, rows.size());
        assertEquals(clip.getPath(), rows.get(0).getOldPathUrl());
        assertEquals(hidden.getPath(), rows.get(0).getNewPathUrl());
        assertEquals("Trip", rows.get(0).getParentDir());
        // The row's id equals the MediaStore id returned by inMediaStore.
        assertEquals(Long.valueOf(id), rows.get(0).getId());
        assertEquals(0, mediaRows(MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
    }

    @Test
    public void listsOneCellPerAlbumAndOpensItsGrid() throws Exception {
        // Three hidden photos in two albums: Camera holds 2 and Screenshots holds 1.
        hiddenPhoto("Camera", "a.jpg");
        hiddenPhoto("Camera", "b.jpg");
        hiddenPhoto("Screenshots", "s.png");

        PhotoVideoActivity vault = fromHome(R.id.photo_video_card);
        // One child per album, so the three photos give 2 cells.
        assertEquals(2, vault.recyclerView.getChildCount());
        View camera = cell(vault, "Camera");
        assertEquals("2", ((TextView) camera.findViewById(R.id.count)).getText().toString());
        assertEquals("1", ((TextView) cell(vault, "Screenshots").findViewById(R.id.count)).getText().toString());

        // Tapping the Camera cell's thumbnail opens PhotoActivity, whose grid holds only that
        // album's 2 photos and whose toolbar shows the album name.
        PhotoActivity album = open(vault, camera.findViewById(R.id.thumbnail), PhotoActivity.class);
        assertEquals(2, album.recyclerView.getAdapter().getItemCount());
        assertEquals("Camera", ((TextView) album.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the picture as a phone does
    public void viewsSwipesRotatesAndRunsASlideShowBackToThePhotoReached() throws Exception {
        HidePhoto first = hiddenPhoto("Camera", "a.jpg");
        hiddenPhoto("Camera", "b.jpg");
        hiddenPhoto("Camera", "c.jpg");
        // write() left text in a.jpg, which would not decode, so the file is replaced by a real 40
        // x 30 JPEG that the page can load.
        try (FileOutputStream out = new FileOutputStream(first.getNewPathUrl())) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PhotoPagerActivity pager = openPhoto(0);
        // The title is position plus one over the album size: page 0 of 3 reads "1 / 3".
        assertEquals("1 / 3", title(pager));
        // Each pager page is tagged "view_tag" followed by its position.
        SubsamplingScaleImageView shown = pager.imagesPager.findViewWithTag("view_tag0");
        // Polls for up to 10 s of real time, because decoding happens off the test thread. The
        // sleep gives the decoder time, and the idle lets the main looper handle what it posts
        // back.
        for (long end = System.currentTimeMillis() + 10000; !shown.isImageLoaded() && System.currentTimeMillis() < end; ) {
            // The page loads its picture when it is first drawn.
            shown.draw(new Canvas(Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), Bitmap.Config.ARGB_8888)));
            Thread.sleep(20);
            idle(10);
        }
        assertTrue(shown.isImageLoaded());

        // Moving to page 1 updates both the title and currentPhoto, which the rotate and share
        // actions act on.
        pager.imagesPager.setCurrentItem(1);
        assertEquals("2 / 3", title(pager));
        assertEquals("b.jpg", pager.currentPhoto.getDisplayName());
        // Rotate turns the shown page's view by 90 degrees from its start of 0.
        pager.rotateButton.performClick();
        SubsamplingScaleImageView page = pager.imagesPager.findViewWithTag("view_tag1");
        assertEquals(90, page.getOrientation());

        // The slideshow is started through an Intent, so the test builds PhotoSlideShowActivity
        // from that Intent itself.
        pager.slideshowButton.performClick();
        Intent start = nextStarted(pager);
        PhotoSlideShowActivity show = Robolectric.buildActivity(PhotoSlideShowActivity.class, start).setup().get();
        // The show's Timer runs on real time: the second slide comes 3.3 s after the start.
        long end = System.currentTimeMillis() + 8000;
        // Each pass sleeps 50 ms of real time so the Timer can fire, then idles the looper so the
        // slide change it posts is applied. The loop gives up after 8 s.
        while (show.lastPosition < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle(1100);
        }
        // lastPosition 2 is the third photo, reached after two slide changes from the start at
        // position 1.
        assertEquals(2, show.lastPosition);
        // A tap on the slide ends the show, which finishes with a result.
        show.slideImageView.performClick();
        assertTrue(show.isFinishing());
        // Robolectric does not return results by itself, so the show's result is handed to the
        // pager by hand; the pager then jumps to the slide reached and reads "3 / 3".
        shadowOf(pager).receiveResult(start, shadowOf(show).getResultCode(), shadowOf(show).getResultIntent());
        assertEquals(2, pager.imagesPager.getCurrentItem());
        assertEquals("3 / 3", title(pager));
    }

    @Test
    public void playsAHiddenVideo() throws Exception {
        HideMovie movie = hiddenMovie("Trip", "clip.mp4");
        // Tells the shadow player about the hidden file's Uri, with a 4000 ms duration and no
        // preparation delay, so the player can prepare and start at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(movie.getNewPathUrl())),
                new ShadowMediaPlayer.MediaInfo(4000, 0));
        ActivityController<MoviePlayerActivity> screen = openVideo();
        MoviePlayerActivity player = screen.get();

        assertTrue(player.moviePlayer.isPlaying());
        // The player reads the hidden file in place from the vault path, not a copy.
        assertEquals(DataSource.toDataSource(player, Uri.parse(movie.getNewPathUrl())), shadowOf(player.moviePlayer.mediaPlayer).getDataSource());
        assertEquals("clip.mp4", title(player));
        // Pausing the screen's lifecycle also pauses the media player.
        screen.pause();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player.moviePlayer.mediaPlayer).getState());
    }

    @Test
    public void sharesAPhotoAndAVideoThroughTheFileProvider() throws Exception {
        hiddenPhoto("Camera", "a.jpg");
        PhotoPagerActivity pager = openPhoto(0);
        pager.shareButton.performClick();
        // Sharing hands out a content Uri for the shown photo.
        assertShared(nextStarted(pager), "image/*", "a.jpg");
        pager.onBackPressed();
        // Leaving the pager empties the vault's temp folder, which holds the copy that was shared.
        assertEquals(0, vault("temp").list().length);

        hiddenMovie("Trip", "clip.mp4");
        // The same steps are repeated for a video: share, then leave, then expect an empty temp
        // folder.
        MoviePlayerActivity player = openVideo().get();
        player.shareButton.performClick();
        assertShared(nextStarted(player), "video/*", "clip.mp4");
        player.onBackPressed();
        assertEquals(0, vault("temp").list().length);
    }

    @Test
    public void unhidesSelectedPhotosFromTheGrid() throws Exception {
        HidePhoto a = hiddenPhoto("Camera", "a.jpg");
        hiddenPhoto("Camera", "b.jpg");
        PhotoActivity album = openAlbum();

        // A long press starts selection with this thumbnail and shows addCard, which acts here as
        // the unhide button.
        thumb(album, 0).performLongClick();
        assertEquals(View.VISIBLE, album.addCard.getVisibility());
        album.addCard.performClick();
        // The unhide waits for the OK button of the confirmation dialog.
        tapInDialog(R.id.text_ok);
        idle(100);

        // Unhiding moves the file back to its old path, deletes its row and registers the old path
        // in MediaStore again.
        assertTrue(new File(a.getOldPathUrl()).exists());
        assertFalse(new File(a.getNewPathUrl()).exists());
        List<HidePhoto> rows = db().gethidePhotosDao().queryForAll();
        assertEquals(1, rows.size());
        assertEquals("b.jpg", rows.get(0).getDisplayName());
        assertArrayEquals(new String[]{a.getOldPathUrl()}, mediaPaths(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        // The grid shrinks to the one photo left, and the album stays open because it is not
        // empty.
        assertEquals(1, album.recyclerView.getAdapter().getItemCount());
        assertFalse(album.isFinishing());
    }

    @Test
    public void unhidesSelectedVideosFromTheGrid() throws Exception {
        HideMovie clip = hiddenMovie("Trip", "clip.mp4");
        PhotoActivity album = openAlbum();

        // Same steps for a video album; here the only item is unhidden, so the album finishes once
        // it is empty.
        thumb(album, 0).performLongClick();
        album.addCard.performClick();
        tapInDialog(R.id.text_ok);

        assertTrue(new File(clip.getOldPathUrl()).exists());
        assertFalse(new File(clip.getNewPathUrl()).exists());
        assertTrue(db().gethideMoviesDao().queryForAll().isEmpty());
        assertArrayEquals(new String[]{clip.getOldPathUrl()}, mediaPaths(MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
        assertTrue(album.isFinishing());
    }

    @Test
    public void unhidesThePhotoShownAndTheAlbumLeftEmptyCloses() throws Exception {
        HidePhoto a = hiddenPhoto("Camera", "a.jpg");
        PhotoActivity album = openAlbum();
        // A plain tap, with no selection running, opens the pager for that photo.
        thumb(album, 0).performClick();
        Intent start = nextStarted(album);
        PhotoPagerActivity pager = Robolectric.buildActivity(PhotoPagerActivity.class, start).setup().get();

        // moveToGalleryButton unhides the photo shown in the pager after the dialog's OK.
        pager.moveToGalleryButton.performClick();
        tapInDialog(R.id.text_ok);

        assertTrue(new File(a.getOldPathUrl()).exists());
        assertFalse(new File(a.getNewPathUrl()).exists());
        assertTrue(db().gethidePhotosDao().queryForAll().isEmpty());
        assertArrayEquals(new String[]{a.getOldPathUrl()}, mediaPaths(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        assertTrue(pager.isFinishing());
        // The pager's result is passed back by hand; because the album was left empty, the album
        // then finishes too.
        shadowOf(album).receiveResult(start, shadowOf(pager).getResultCode(), shadowOf(pager).getResultIntent());
        assertTrue(album.isFinishing());
    }

    @Test
    public void unhidesThePlayedVideo() throws Exception {
        HideMovie movie = hiddenMovie("Trip", "clip.mp4");
        hiddenMovie("Trip", "other.mp4");
        MoviePlayerActivity player = openVideo().get();

        player.unhideButton.performClick();
        // The video screen's confirmation dialog uses btn_rate_now_rateDialog as its OK button.
        tapInDialog(R.id.btn_rate_now_rateDialog);

        assertTrue(new File(movie.getOldPathUrl()).exists());
        assertFalse(new File(movie.getNewPathUrl()).exists());
        List<HideMovie> rows = db().gethideMoviesDao().queryForAll();
        assertEquals(1, rows.size());
        assertEquals("other.mp4", rows.get(0).getDisplayName());
        assertArrayEquals(new String[]{movie.getOldPathUrl()}, mediaPaths(MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
        assertTrue(player.isFinishing());
        // The player finishes with RESULT_OK after unhiding.
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
    }

    @Test
    public void deletesAPhotoAndAVideo() throws Exception {
        HidePhoto photo = hiddenPhoto("Camera", "a.jpg");
        hiddenPhoto("Camera", "b.jpg");
        PhotoPagerActivity pager = openPhoto(0);
        // Delete removes the hidden file without restoring it: neither the vault copy nor the old
        // path exists afterwards.
        pager.deleteButton.performClick();
        tapInDialog(R.id.text_ok);
        assertFalse(new File(photo.getNewPathUrl()).exists());
        assertFalse(new File(photo.getOldPathUrl()).exists());
        // Only the deleted photo's row goes; b.jpg's row remains.
        assertEquals(1, db().gethidePhotosDao().queryForAll().size());
        assertTrue(pager.isFinishing());

        HideMovie movie = hiddenMovie("Trip", "clip.mp4");
        MoviePlayerActivity player = openVideo().get();
        player.deleteButton.performClick();
        tapInDialog(R.id.btn_rate_now_rateDialog);
        assertFalse(new File(movie.getNewPathUrl()).exists());
        assertTrue(db().gethideMoviesDao().queryForAll().isEmpty());
        assertTrue(player.isFinishing());
        // Deleting does not register the video in MediaStore again, unlike unhiding.
        assertEquals(0, mediaRows(MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
    }

    @Test
    public void downloadsTheChosenImagesOfAPageIntoTheVault() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // Every request is answered with "image at " plus its path, so the saved bytes show
            // which URL was downloaded.
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return new MockResponse().setBody(new Buffer().writeUtf8("image at " + request.getPath()));
                }
            });
            server.start();
            PhotoVideoActivity vault = fromHome(R.id.photo_video_card);
            // photoSecondaryCard opens the in-app page browser, LoadUrlActivity.
            vault.findViewById(R.id.photoSecondaryCard).performClick();
            LoadUrlActivity browser = Robolectric.buildActivity(LoadUrlActivity.class, nextStarted(vault)).setup().get();

            // The page loads: its images, a script and a style sheet.
            WebViewClient client = shadowOf(browser.webView).getWebViewClient();
            String page = server.url("/page.html").toString();
            client.onPageStarted(browser.webView, page, null);
            client.onLoadResource(browser.webView, server.url("/cat.jpg").toString());
            client.onLoadResource(browser.webView, server.url("/app.js").toString());
            client.onLoadResource(browser.webView, server.url("/site.css").toString());
            client.onLoadResource(browser.webView, server.url("/dog.png").toString());
            client.onPageFinished(browser.webView, page);
            // Only the .jpg and .png loads count; the script and the style sheet do not, so the
            // badge reads 2.
            assertEquals("2", browser.resourceCountBadge.getText().toString());

            // historyButton opens the list of images collected from the page.
            browser.historyButton.performClick();
            LoadImagesFromUrlActivity images = Robolectric.buildActivity(LoadImagesFromUrlActivity.class, nextStarted(browser)).setup().get();
            idle(100);
            assertEquals(2, images.recyclerView.getChildCount());
            // A long press on the second image, dog.png, selects it before submitting.
            images.recyclerView.getChildAt(1).findViewById(R.id.image_view).performLongClick();
            images.submitButton.performClick();
            idle(100);

            List<HidePhoto> rows = db().gethidePhotosDao().queryForAll();
            assertEquals(1, rows.size());
            HidePhoto row = rows.get(0);
            // Downloaded images go into a BrowserDownloads album in the vault.
            assertEquals("BrowserDownloads", row.getParentDir());
            File hidden = new File(row.getNewPathUrl());
            assertEquals(vault("images/BrowserDownloads"), hidden.getParentFile());
            // The content proves the file came from /dog.png.
            assertEquals("image at /dog.png", new String(Files.readAllBytes(hidden.toPath())));
            // A downloaded image has no original on the device, so its old path points to a file
            // that does not exist.
            assertFalse(new File(row.getOldPathUrl()).exists());
            // The submit button is clickable again once the download ends.
            assertTrue(images.submitButton.isClickable());
        }
    }

    // ---- the rules and error paths that the jobs rest on

    @Test
    public void hideSkipsWhatIsGoneAndPickingNothingMovesNothing() throws Exception {
        // The file is never written; only its MediaStore row exists.
        File gone = new File(pictures(), "Camera/gone.jpg");
        inMediaStore(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gone);
        PhotoVideoActivity vault = fromHome(R.id.photo_video_card);
        vault.findViewById(R.id.addPhotoCard).performClick();
        // The first pick selects the missing file; the move skips it and creates no row.
        pickAll(vault);
        // The second pick taps Done with nothing selected.
        vault.findViewById(R.id.addPhotoCard).performClick();
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, nextStarted(vault)).setup().get();
        picker.doneButton.performClick();
        idle(100);

        assertTrue(db().gethidePhotosDao().queryForAll().isEmpty());
        // The row of the missing file is left in MediaStore, because nothing was moved.
        assertEquals(1, mediaRows(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        // With no rows, the vault shows its empty text, and the progress card is hidden again
        // after the run.
        assertEquals(View.VISIBLE, vault.emptyText.getVisibility());
        assertEquals(View.GONE, vault.progressCard.getVisibility());
    }

    @Test
    public void aPhotoNamedLikeOneHiddenInItsAlbumStaysOut() throws Exception {
        hiddenPhoto("Camera", "a.jpg");
        // A different file in DCIM/Camera has the same album name and file name as the photo
        // already hidden from Pictures/Camera.
        File other = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/a.jpg");
        other.getParentFile().mkdirs();
        Files.writeString(other.toPath(), "another a");
        inMediaStore(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, other);

        PhotoVideoActivity vault = fromHome(R.id.photo_video_card);
        vault.findViewById(R.id.addPhotoCard).performClick();
        pickAll(vault);

        // The clashing file stays where it was.
        assertTrue(other.exists());
        // The vault copy still holds "a.jpg", which write() put there, and not "another a", so it
        // was not overwritten.
        assertEquals("a.jpg", Files.readString(new File(vault("images/Camera"), "a.jpg").toPath()));
        assertEquals(1, db().gethidePhotosDao().countOf());
    }

    @Test
    public void gridSelectionDecidesWhatIsUnhidden() throws Exception {
        hiddenPhoto("Camera", "a.jpg");
        hiddenPhoto("Camera", "b.jpg");
        hiddenPhoto("Camera", "c.jpg");
        PhotoActivity album = openAlbum();
        // addCard stays hidden until something is selected.
        assertEquals(View.GONE, album.addCard.getVisibility());

        // A frame passes between the taps, as on a device: the grid redraws the selection.
        thumb(album, 0).performLongClick();
        idle(100);
        thumb(album, 2).performClick();
        idle(100);
        thumb(album, 0).performClick();
        idle(100);
        assertEquals(1, album.adapter.selectedPhotos.size());
        assertEquals("c.jpg", album.adapter.selectedPhotos.get(0).getDisplayName());
        // Taps made while selecting change the selection and never open the pager.
        assertNull(nextStarted(album));

        Menu menu = ((Toolbar) album.findViewById(R.id.toolbar)).getMenu();
        // The toolbar menu's deselect all and select all change adapter.selectedPhotos directly.
        menu.performIdentifierAction(R.id.action_deselect_all, 0);
        assertTrue(album.adapter.selectedPhotos.isEmpty());
        menu.performIdentifierAction(R.id.action_select_all, 0);
        idle(100);
        assertEquals(3, album.adapter.selectedPhotos.size());
        assertEquals(View.VISIBLE, album.addCard.getVisibility());
        album.addCard.performClick();
        tapInDialog(R.id.text_ok);

        assertTrue(db().gethidePhotosDao().queryForAll().isEmpty());
        // All three photos are unhidden, and each is registered in MediaStore again.
        assertEquals(3, mediaRows(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        assertTrue(album.isFinishing());
    }

    @Test
    public void unhideRemakesAFirstFolderThatIsGoneAndDropsTheRowOfAFileThatIsGone() throws Exception {
        HidePhoto moved = hiddenPhoto("Camera", "a.jpg");
        HidePhoto lost = hiddenPhoto("Camera", "b.jpg");
        // hiddenPhoto left Pictures/Camera empty, so delete removes the folder that a.jpg must go
        // back to.
        new File(pictures(), "Camera").delete();
        // b.jpg's vault file is removed while its row stays.
        new File(lost.getNewPathUrl()).delete();
        PhotoActivity album = openAlbum();
        // Both thumbnails are selected: a long press on the first, then a tap on the second.
        thumb(album, 0).performLongClick();
        thumb(album, 1).performClick();
        album.addCard.performClick();
        tapInDialog(R.id.text_ok);

        // a.jpg goes back to its old path, so the unhide made the missing Camera folder again.
        assertTrue(new File(moved.getOldPathUrl()).exists());
        assertFalse(new File(moved.getNewPathUrl()).exists());
        // b.jpg had no file to move, so nothing appears at its old path, yet its row is dropped as
        // well.
        assertFalse(new File(lost.getOldPathUrl()).exists());
        assertTrue(db().gethidePhotosDao().queryForAll().isEmpty());
        // Only the photo that was really moved back gets a MediaStore row.
        assertArrayEquals(new String[]{moved.getOldPathUrl()}, mediaPaths(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
    }

    @Test
    public void aTapShowsThePagersButtonsForThreeSeconds() throws Exception {
        hiddenPhoto("Camera", "a.jpg");
        PhotoPagerActivity pager = openPhoto(0);
        // Runs the pager's hide step directly so the test starts with the overlay hidden.
        pager.hideOverlayRunnable.run();
        assertEquals(View.GONE, pager.overlayLayout.getVisibility());

        pager.imagesPager.findViewWithTag("view_tag0").performClick();
        assertEquals(View.VISIBLE, pager.overlayLayout.getVisibility());
        // After 2900 ms the overlay is still shown, and after 3100 ms it is gone, so it hides
        // between those two times.
        idle(2900);
        assertEquals(View.VISIBLE, pager.overlayLayout.getVisibility());
        idle(200);
        assertEquals(View.GONE, pager.overlayLayout.getVisibility());
    }

    @Test
    public void leavingTheSlideShowBeforeItsFirstSlideKeepsThePhoto() throws Exception {
        hiddenPhoto("Camera", "a.jpg");
        hiddenPhoto("Camera", "b.jpg");
        // Opens the pager on position 1, b.jpg.
        PhotoPagerActivity pager = openPhoto(1);
        pager.slideshowButton.performClick();
        Intent start = nextStarted(pager);
        PhotoSlideShowActivity show = Robolectric.buildActivity(PhotoSlideShowActivity.class, start).setup().get();
        // Back is pressed before the first slide changes.
        show.onBackPressed();

        // The result passed back leaves the pager on position 1, so the photo the user had stays
        // shown.
        shadowOf(pager).receiveResult(start, shadowOf(show).getResultCode(), shadowOf(show).getResultIntent());
        assertEquals(1, pager.imagesPager.getCurrentItem());
        assertEquals("b.jpg", pager.currentPhoto.getDisplayName());
    }

    @Test
    public void aTapOnTheVideoOrLandscapeHidesThePlayersBars() throws Exception {
        hiddenMovie("Trip", "clip.mp4");
        ActivityController<MoviePlayerActivity> screen = openVideo();
        MoviePlayerActivity player = screen.get();
        // The first tap on the video hides the player controls, the toolbar and the bottom bar; a
        // second tap shows the toolbar again.
        player.moviePlayer.textureView.performClick();
        assertEquals(View.GONE, player.moviePlayer.controlsLayout.getVisibility());
        assertEquals(View.GONE, player.toolbar.getVisibility());
        assertEquals(View.GONE, player.bottomLayout.getVisibility());
        player.moviePlayer.textureView.performClick();
        assertEquals(View.VISIBLE, player.toolbar.getVisibility());

        // Switching to landscape and applying the configuration change hides the toolbar and
        // neumorphCard without any tap.
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        assertEquals(View.GONE, player.toolbar.getVisibility());
        assertEquals(View.GONE, player.neumorphCard.getVisibility());
    }

    @Test
    public void thePageBrowserAnswersScriptsFromItsCacheAndCollectsOnlyImages() throws Exception {
        PhotoVideoActivity vault = fromHome(R.id.photo_video_card);
        vault.findViewById(R.id.photoSecondaryCard).performClick();
        LoadUrlActivity browser = Robolectric.buildActivity(LoadUrlActivity.class, nextStarted(vault)).setup().get();
        WebView web = browser.webView;
        WebViewClient client = shadowOf(web).getWebViewClient();

        // A request for test.js, even with a query string, is answered by the client itself as
        // text/javascript.
        WebResourceResponse script = client.shouldInterceptRequest(web, "http://example.org/test.js?v=2");
        assertEquals("text/javascript", script.getMimeType());
        // Other scripts and images return null, so the WebView loads them as it normally would.
        assertNull(client.shouldInterceptRequest(web, "http://example.org/app.js"));
        assertNull(client.shouldInterceptRequest(web, "http://example.org/a.png"));

        client.onPageStarted(web, "http://example.org/", null);
        // Neither the page address nor test.js counts as an image.
        client.onLoadResource(web, "http://example.com/");
        client.onLoadResource(web, "http://example.org/test.js");
        for (int i = 0; i < 100; i++) {
            client.onLoadResource(web, "http://example.org/" + i + ".png");
        }
        // All 100 images are kept in resourceUrls, but the badge caps its text at "99+".
        assertEquals(100, browser.resourceUrls.size());
        assertEquals("99+", browser.resourceCountBadge.getText().toString());

        browser.urlInput.setText("example.org/gallery");
        browser.urlInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("http://example.org/gallery", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aFailedDownloadIsSkippedAndReportedWhileTheRestAreKept() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // Only /cat.jpg succeeds, with the body "cat"; every other path gets 404.
                    return request.getPath().equals("/cat.jpg") ? new MockResponse().setBody("cat") : new MockResponse().setResponseCode(404);
                }
            });
            server.start();
            ArrayList<String> urls = new ArrayList<>();
            urls.add(server.url("/gone.jpg").toString());
            urls.add(server.url("/cat.jpg").toString());
            // The image list is started directly with the URLs under the "LoadImages" extra,
            // skipping the browser.
            LoadImagesFromUrlActivity images = Robolectric.buildActivity(LoadImagesFromUrlActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), LoadImagesFromUrlActivity.class).putExtra("LoadImages", urls)).setup().get();
            idle(100);
            // A long press selects gone.jpg, and a tap adds cat.jpg, so both are submitted.
            images.recyclerView.getChildAt(0).findViewById(R.id.image_view).performLongClick();
            images.recyclerView.getChildAt(1).findViewById(R.id.image_view).performClick();
            images.submitButton.performClick();
            idle(100);

            List<HidePhoto> rows = db().gethidePhotosDao().queryForAll();
            // Only the download that succeeded becomes a row; the 404 is skipped.
            assertEquals(1, rows.size());
            assertEquals("cat", new String(Files.readAllBytes(new File(rows.get(0).getNewPathUrl()).toPath())));
            // The failure is reported with the something_went_wrong toast.
            assertEquals(images.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
            assertTrue(images.submitButton.isClickable());
            // The selection is cleared after the submit, even though one download failed.
            assertTrue(images.imageAdapter.selectedPaths.isEmpty());
        }
    }

    // ---- the screens, as the user reaches them

    /** Home, as after unlocking, then a tap on one of its cards: the vault screen it opens. */
    private static PhotoVideoActivity fromHome(int card) {
        // Home is built fresh each time, since the tests never go back to an earlier screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains every Intent home started on its own, so the next one read is the one the card
        // tap starts.
        while (nextStarted(main) != null) {
            // What home asks for at its start (permissions) is not part of these jobs.
        }
        main.findViewById(card).performClick();
        Intent intent = nextStarted(main);
        // The card must open PhotoVideoActivity, or the test fails here.
        assertEquals(PhotoVideoActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PhotoVideoActivity.class, intent).setup().get();
    }

    /** The picker the vault opened: every entry it lists is tapped, then Done; the move runs. */
    private static void pickAll(PhotoVideoActivity vault) {
        Intent pick = nextStarted(vault);
        // The vault's last started Intent must be the picker's.
        assertEquals(PickerActivity.class.getName(), pick.getComponent().getClassName());
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, pick).setup().get();
        idle(100);
        // The picker's grid is taken as the first child of the Done button's parent, which ties
        // this helper to the picker's layout.
        RecyclerView grid = (RecyclerView) ((ViewGroup) picker.doneButton.getParent()).getChildAt(0);
        // Only the cells laid out as children are tapped, which covers every entry as long as the
        // grid shows them all.
        for (int i = 0; i < grid.getChildCount(); i++) {
            grid.getChildAt(i).performClick();
        }
        picker.doneButton.performClick();
        idle(100);
    }

    /**
     * Like screen, but returns the started activity instead of its controller.
     */
    private static <T extends Activity> T open(Activity from, View tapped, Class<T> type) {
        return screen(from, tapped, type).get();
    }

    /** Taps the view, then starts the screen that the tap asked for, as Android would. */
    private static <T extends Activity> ActivityController<T> screen(Activity from, View tapped, Class<T> type) {
        tapped.performClick();
        Intent intent = nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs the new screen through create, start and resume; the idle after it lets
        // posted loads fill its views.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        idle(100);
        // The controller is returned so callers can still pause the screen or change its
        // configuration.
        return screen;
    }

    /** The first album of the photo vault (or of the video vault, when only videos are hidden). */
    private static PhotoActivity openAlbum() throws Exception {
        // The photo vault is used when any photo row exists; otherwise the video vault is used.
        boolean videos = db().gethidePhotosDao().queryForAll().isEmpty();
        PhotoVideoActivity vault = fromHome(videos ? R.id.movie_card : R.id.photo_video_card);
        // The album opened is the first cell in the vault's grid.
        return open(vault, vault.recyclerView.getChildAt(0).findViewById(R.id.thumbnail), PhotoActivity.class);
    }

    private static PhotoPagerActivity openPhoto(int position) throws Exception {
        PhotoActivity album = openAlbum();
        // position is the thumbnail's index in that album's grid.
        return open(album, thumb(album, position), PhotoPagerActivity.class);
    }

    private static ActivityController<MoviePlayerActivity> openVideo() {
        PhotoVideoActivity vault = fromHome(R.id.movie_card);
        PhotoActivity album = open(vault, vault.recyclerView.getChildAt(0).findViewById(R.id.thumbnail), PhotoActivity.class);
        // The first video of the video vault's first album is opened, with its controller
        // returned.
        return screen(album, thumb(album, 0), MoviePlayerActivity.class);
    }

    private static View thumb(PhotoActivity album, int position) {
        // getChildAt indexes the laid-out cells, so position matches the album position only while
        // the grid shows every item.
        return album.recyclerView.getChildAt(position).findViewById(R.id.photo_thumb);
    }

    private static View cell(PhotoVideoActivity vault, String album) {
        for (int i = 0; i < vault.recyclerView.getChildCount(); i++) {
            View cell = vault.recyclerView.getChildAt(i);
            // Cells are matched by their title text, which is the album name.
            if (((TextView) cell.findViewById(R.id.title)).getText().toString().equals(album)) {
                return cell;
            }
        }
        // Fails the test when no cell shows that album name.
        throw new AssertionError("no cell for " + album);
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    private static void tapInDialog(int button) {
        // The dialog must be the latest one shown and still open; after the tap the looper runs
        // what the button posted.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        idle(100);
    }

    private static void assertShared(Intent send, String type, String name) {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The Uri must belong to the app's FileProvider, whose authority is the package name plus
        // ".provider.fileprovider".
        assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ".provider.fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(name));
        // The receiver gets read access through FLAG_GRANT_READ_URI_PERMISSION.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The provider finds the copy behind the Uri: its name, and the size of the hidden file.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(name, cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            // The size equals the name's length because write() fills each file with its own name;
            // for example "a.jpg" gives 5 bytes.
            assertEquals(name.length(), cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    // ---- files, rows and MediaStore

    /** A photo hidden before: its file in the vault's album, its row; its first folder is still there, empty. */
    static HidePhoto hiddenPhoto(String album, String name) throws Exception {
        // Makes the original album folder but leaves it empty, so the old path names a file that
        // does not exist until an unhide.
        new File(pictures(), album).mkdirs();
        File hidden = write(new File(vault("images/" + album), name));
        // The old path is Pictures/album/name, the new path is the vault file, and the size is
        // that file's length.
        HidePhoto photo = new HidePhoto(7L, name, name, "image/jpeg", new File(pictures(), album + "/" + name).getPath(),
                hidden.getPath(), hidden.length(), new Date().getTime(), album);
        db().gethidePhotosDao().create(photo);
        return photo;
    }

    /**
     * Same as hiddenPhoto for a video: the original folder sits under Movies and the file under
     * the vault's video folder.
     */
    static HideMovie hiddenMovie(String album, String name) throws Exception {
        new File(movies(), album).mkdirs();
        File hidden = write(new File(vault("video/" + album), name));
        HideMovie movie = new HideMovie(8L, name, name, "video/mp4", new File(movies(), album + "/" + name).getPath(),
                hidden.getPath(), hidden.length(), new Date().getTime(), album, 0L);
        db().gethideMoviesDao().create(movie);
        return movie;
    }

    static File vault(String folder) {
        // Every vault folder lies under Documents in a dot-prefixed folder, and a dot is put
        // before the given folder as well. For example, vault("images/Camera") gives
        // Documents/that folder/.images/Camera.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), ".SafeFolderNeuPurple/." + folder);
    }

    static File pictures() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    static File movies() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
    }

    /** A small file whose content is its name. */
    static File write(File file) throws IOException {
        // Makes any missing parent folders, then writes the name's bytes, replacing any earlier
        // content.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(file.getName().getBytes());
        }
        return file;
    }

    static long inMediaStore(Uri uri, File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        // Only the DATA column, the file's path, is stored; the new row's id is read from the Uri
        // the insert returns.
        return ContentUris.parseId(RuntimeEnvironment.getApplication().getContentResolver().insert(uri, values));
    }

    static int mediaRows(Uri uri) {
        // Counts rows by reading all their paths through mediaPaths.
        return mediaPaths(uri).length;
    }

    static String[] mediaPaths(Uri uri) {
        List<String> paths = new ArrayList<>();
        // Reads only the DATA column of every row, in the order the provider returns them.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        return paths.toArray(new String[0]);
    }
}
