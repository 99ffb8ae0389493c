/*
 * Shows the hidden photos or hidden videos of one album in a grid and restores the ones the user
 * selects to their old paths. loadData reads the intent extras, queries the matching ORMLite rows
 * by parent directory and builds a PhotoThumbAdapter, whose selectedPhotos and selectedMovies
 * lists drive the confirm dialog and MediaDeleteTask. With no stored tree URI and a selected item
 * on secondary storage, the user first picks a folder; onActivityResult stores the granted URI and
 * then starts the restore. After a restore, emptied lists close the screen. The lazily obtained
 * database helper is released in onDestroy.
 */
package com.oblano.securefolder.safefolder.vaultapp.photoMovieVault;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.photo.ui.PhotoThumbAdapter;
import app.prefs.AppHelper;
import app.prefs.AppPrefs;
import app.settings.dialog.FaceDownActionActivity;

import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.model.HideMovie;
import com.oblano.securefolder.safefolder.vaultapp.model.HidePhoto;
import com.oblano.securefolder.safefolder.vaultapp.receiver.SafeFolderBackupService;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;

import net.yazeed44.imagepicker.ui.SpacesItemDecoration;

import soup.neumorphism.NeumorphCardView;

import com.github.ybq.android.spinkit.style.Circle;

/* To access the secondary device storage(sd card storage) we need to
 get the permission from SAF in the form of uri we get it from intent of(action_open_document_tree) */
public class PhotoActivity extends FaceDownActionActivity {

    public ProgressBar progressBar;
    public PhotoThumbAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Rows of the current album. loadData fills photos when the image extra is true and movies
     * when the video extra is true, and onPostExecute removes restored entries from whichever list
     * is not null.
     */
    public ArrayList<HidePhoto> photos;
    public ArrayList<HideMovie> movies;
    public NeumorphCardView addCard;
    /**
     * Looked up in onCreateOptionsMenu, so they stay null until the menu has been built.
     */
    public MenuItem selectItem, deselectItem, actionItem;
    /**
     * Set by loadData to the restore message for photos or for videos, and shown as the text of
     * the confirm dialog.
     */
    public String dialogMessage;
    public CardView infoCard, progressCard;
    /**
     * Shared by getDbHelper, loadMovies and loadPhotos, which each obtain it on first use;
     * onDestroy releases it and sets it back to null.
     */
    public DatabaseHelper dbHelper = null;
    public AlertDialog alertDialog;
    /**
     * The last dialog built by showWriteAccessDialog; both of its buttons dismiss this instance.
     */
    public Dialog writeAccessDialog = null;
    /**
     * savedUri is the tree URI read from preferences, or null when none is stored, and it decides
     * in the confirm handler whether the storage check runs; pickedUri is the URI the folder
     * picker returned.
     */
    public Uri savedUri = null, pickedUri = null;
    /**
     * Set to true in the confirm handler when any selected item's old path is on secondary
     * storage, which sends the flow to the write-access dialog instead of straight to the restore
     * task.
     */
    public boolean photoOnSecondary = false;
    public boolean movieOnSecondary = false;
    public AppPrefs appPrefs;
    /**
     * True while the folder picker is open, so that onUserLeaveHint does not set RESULT_CANCELED
     * as this activity goes to the background; cleared at the end of onActivityResult or when no
     * picker activity exists.
     */
    public boolean pickingFolder = false;

    /**
     * Returns the shared helper and obtains it with this activity as the context on first call;
     * MediaDeleteTask calls it from its background thread.
     */
    public final DatabaseHelper getDbHelper() {
        if (dbHelper == null) {
            dbHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return dbHelper;
    }

    /**
     * Queries the movie table for rows whose parentDir column equals albumPath, stores the result
     * in the movies field and returns it. The context is used only when no helper exists yet. On
     * SQLException the stack trace is printed and the earlier value of movies, which may be null,
     * is returned.
     */
    public final ArrayList<HideMovie> loadMovies(String albumPath, Context context) {
        try {
            if (dbHelper == null) {
                dbHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
            }
            Dao<HideMovie, Integer> videoDao = dbHelper.gethideMoviesDao();
            QueryBuilder<HideMovie, Integer> queryBuilder = videoDao.queryBuilder();
            Where<HideMovie, Integer> where = queryBuilder.where();
            where.eq("parentDir", albumPath);
            PreparedQuery<HideMovie> query = queryBuilder.prepare();
            movies = (ArrayList) videoDao.query(query);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return movies;
    }

    /**
     * Same as loadMovies for the photo table: filters on parentDir, stores the result in the
     * photos field, and on SQLException returns whatever photos held before, possibly null.
     */
    public final ArrayList<HidePhoto> loadPhotos(String albumPath, Context context) {
        try {
            if (dbHelper == null) {
                dbHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
            }
            Dao<HidePhoto, Integer> photoDao = dbHelper.gethidePhotosDao();
            QueryBuilder<HidePhoto, Integer> queryBuilder = photoDao.queryBuilder();
            Where<HidePhoto, Integer> where = queryBuilder.where();
            where.eq("parentDir", albumPath);
            PreparedQuery<HidePhoto> query = queryBuilder.prepare();
            photos = (ArrayList) photoDao.query(query);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return photos;
    }

    /* Asks the user to choose the root directory of the given storage to grant write access */
    public void showWriteAccessDialog(final String msg) {
        // A new dialog is built on each call and kept in writeAccessDialog, so the button handlers
        // dismiss the same instance; msg is placed in the description text.
        Dialog localDialog = new Dialog(this);
        localDialog.setTitle("Write Access Required");
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams")
        final View dialogView = inflater.inflate(R.layout.dialog_write_access, null);
        localDialog.setContentView(dialogView);
        TextView permissionText = dialogView.findViewById(R.id.description);
        permissionText.setText("Please choose the root directory of " + msg + " to grant write access to operate");
        ImageView permissionIcon = dialogView.findViewById(R.id.icon);
        permissionIcon.setImageResource(R.drawable.ic_sd_card);
        final Button grantButton = dialogView.findViewById(R.id.okbtn);
        final Button cancelButton = dialogView.findViewById(R.id.cancelbtn);
        grantButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (writeAccessDialog != null && writeAccessDialog.isShowing()) {
                    writeAccessDialog.dismiss();
                }
                // Set before the picker starts, because onUserLeaveHint can run as the picker
                // comes to the front and would otherwise mark the result as cancelled.
                pickingFolder = true;
                Intent intent = null;
                try {
                    intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                    // Request code 10 is the one onActivityResult checks to persist the granted
                    // tree URI and then start the restore.
                    startActivityForResult(intent, 10);
                } catch (ActivityNotFoundException anfex) {
                    //No activity found
                    pickingFolder = false;
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (writeAccessDialog != null && writeAccessDialog.isShowing()) {
                    writeAccessDialog.dismiss();
                }
                // Cancelling only dismisses the dialog and shows a short toast; no restore task is
                // started.
                Toast.makeText(PhotoActivity.this, "Error", Toast.LENGTH_SHORT).show();
            }
        });
        // The dialog is created before it is stored, and shown only if it is not already showing.
        localDialog.create();
        writeAccessDialog = localDialog;
        if (!writeAccessDialog.isShowing()) {
            writeAccessDialog.show();
        }
    }

    /**
     * Reads parent_dir as the album path and toolbar title, and the image_file_path and
     * video_file_path booleans to choose which rows to load. If both are true, the video adapter
     * replaces the photo adapter and dialogMessage ends up as the video message. If neither is
     * true, the existing adapter, possibly null, is set again. Any exception is printed and leaves
     * the grid unchanged.
     */
    public final void loadData(Intent intent) {
        String dataVault = intent.getStringExtra("parent_dir");
        AppHelper.setupToolbar(this, dataVault);
        boolean loadingPhotos = intent.getBooleanExtra("image_file_path", false);
        boolean loadingVideos = intent.getBooleanExtra("video_file_path", false);

        try {
            if (loadingPhotos) {

                Log.d("PHOTOVIDEORRRR==>>", "setDataVault: " + loadingPhotos);
                photos = loadPhotos(dataVault, this);
                dialogMessage = getResources().getString(R.string.restore_photos_message);
                // A null list from a failed query becomes an empty list, so the adapter always
                // gets a non-null list of the chosen kind and null for the other kind.
                if (photos != null) {  //Use the loaded photos, else an empty list
                    adapter = new PhotoThumbAdapter(this, photos, null, recyclerView);

                } else {
                    adapter = new PhotoThumbAdapter(this, new ArrayList<HidePhoto>(), null, recyclerView);
                }
            }
            if (loadingVideos) {
                Log.d("PHOTOVIDEORRRR==>>", "setDataVault:video " + loadingVideos);
                movies = loadMovies(dataVault, this);
                dialogMessage = getResources().getString(R.string.restore_videos_message);
                if (movies != null) {
                    // Photos are passed as null here, so an adapter built for videos carries only
                    // movie items.
                    adapter = new PhotoThumbAdapter(this, null, movies, recyclerView);

                } else {
                    adapter = new PhotoThumbAdapter(this, null, new ArrayList<HideMovie>(), recyclerView);
                }
            }
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles three request codes. Results for 5550 and 1250 carry the same extras as the launch
     * intent, so the grid is reloaded from them, and the screen closes when the reloaded list is
     * empty. Code 10 is the folder picker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5550) {
            if (resultCode == RESULT_OK) {
                loadData(data);
                Log.d("PHOTOVIDEORRRR==>>", "onActivityResult: ");
                // Request 5550 checks the movie list and request 1250 checks the photo list;
                // onBackPressed sits in a try block because it can throw IllegalStateException
                // once state has been saved.
                if (movies.size() == 0) {
                    try {
                        if (!isFinishing()) {
                            onBackPressed();
                        }
                    } catch (IllegalStateException ignored) {
                    }
                }

            }
        }
        if (requestCode == 1250) {
            if (resultCode == RESULT_OK) {
                loadData(data);

                Log.d("PHOTOVIDEORRRR==>>", "onActivityResult:22 ");
                if (photos.size() == 0) {
                    Log.d("PHOTOVIDEORRRR==>>", "onActivityResult:22 ");

                    try {
                        if (!isFinishing()) {
                            onBackPressed();
                        }
                    } catch (IllegalStateException ignored) {
                    }
                }
            }
        }
        // Only the picker result is handled here, and only when it carries an intent.
        if (requestCode == 10 && data != null) {
            if (resultCode == RESULT_OK) { //Permission for SD card data move through intent
                /*The uri get from the intent of sd card while taking permission */
                pickedUri = data.getData();
                if (pickedUri != null) {
                    // Both read and write access are persisted, so the grant outlives a restart
                    // and can be reused through the stored preference.
                    getContentResolver().takePersistableUriPermission(pickedUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    appPrefs.putString(R.string.pref_save_to_uri_key, pickedUri.toString()).commit();
                }

            }
            if (resultCode != RESULT_OK) {
                if (pickedUri != null) {
                    // With a non-OK result after an earlier pick, the preference is written back
                    // to the previously saved URI.
                    appPrefs.putString(R.string.pref_save_to_uri_key, savedUri.toString()).commit();
                }
            }
            /*savedUri holds the sd card uri stored in the app preferences */
            savedUri = Uri.parse(appPrefs.getStoredString(R.string.pref_save_to_uri_key));
            new MediaDeleteTask().execute();
        }
        // Cleared for every result, including the 5550 and 1250 codes.
        pickingFolder = false;
    }

    /**
     * Collects, per run, the items whose database row was deleted; doInBackground fills these
     * lists and onPostExecute, which AsyncTask runs after it on the main thread, removes them from
     * the shown lists.
     */
    public class MediaDeleteTask extends AsyncTask<Void, Void, Boolean> {

        private final ArrayList<HidePhoto> restoredPhotos = new ArrayList<>();
        private final ArrayList<HideMovie> restoredMovies = new ArrayList<>();

        @Override
        public Boolean doInBackground(Void... voids) {
            // This restores each selected item: it moves the file from its hidden path back to its
            // old path, deletes the database row, removes the item from the shown list and
            // registers the file with the MediaStore. It runs off the main thread; restored items
            // are removed from the shown list and the adapter is refreshed in onPostExecute.
            if (adapter.selectedPhotos.size() > 0) {
                try {
                    for (HidePhoto photo : adapter.selectedPhotos) {
                        File newFile = new File(photo.getNewPathUrl());
                        // Three cases per item: the hidden file exists and a plain rename works;
                        // the rename fails and a full move is tried; or the hidden file is gone,
                        // in which case only the row is deleted so that the stale entry
                        // disappears.
                        if (newFile.exists()) {
                            File oldFile = new File(photo.getOldPathUrl());
                            // renameTo returns false when source and target are on different mount
                            // points, for example internal storage and an SD card, so the else
                            // branch falls back to AppHelper.moveFile.
                            if (newFile.renameTo(oldFile)) {
                                try {
                                    Dao<HidePhoto, Integer> itemDao = getDbHelper().gethidePhotosDao();
                                    // The row is deleted even when the activity is finishing,
                                    // because the file has already been moved.
                                    itemDao.deleteById(photo.imageId);
                                    // An item is counted as restored only after deleteById
                                    // succeeds; on SQLException it stays in the grid even though
                                    // its file has moved.
                                    restoredPhotos.add(photo);
                                } catch (SQLException sex) {
                                    sex.printStackTrace();
                                }

                                // The MediaStore insert runs whenever the rename succeeded, even
                                // if the row delete failed.
                                AppHelper.insertImageToMediaStore(photo, PhotoActivity.this);

                            } else {
                                try {
                                    AppHelper.moveFile(newFile, oldFile, PhotoActivity.this);
                                    // Success is judged by the old path existing after the move,
                                    // not by a return value; if it does not exist, the row and the
                                    // list entry are left alone.
                                    if (oldFile.exists()) {
                                        Dao<HidePhoto, Integer> itemDao = getDbHelper().gethidePhotosDao();
                                        itemDao.deleteById(photo.imageId);
                                        restoredPhotos.add(photo);
                                        AppHelper.insertImageToMediaStore(photo, PhotoActivity.this);
                                    }
                                } catch (IOException | SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                Dao<HidePhoto, Integer> itemDao = getDbHelper().gethidePhotosDao();
                                // The row of a photo whose hidden file is missing is deleted only
                                // while the activity is not finishing.
                                if (!isFinishing()) {
                                    itemDao.deleteById(photo.imageId);
                                    restoredPhotos.add(photo);
                                }
                            } catch (SQLException sex) {
                                sex.printStackTrace();
                            }
                        }

                    }
                } catch (ConcurrentModificationException e) {
                    e.printStackTrace();
                }
            }

            // Movies go through the same three cases as photos, and both selections can be
            // processed in one run.
            if (adapter.selectedMovies.size() > 0) {
                try {
                    for (HideMovie movie : adapter.selectedMovies) {
                        File newFile = new File(movie.getNewPathUrl());
                        if (newFile.exists()) {
                            File oldFile = new File(movie.getOldPathUrl());
                            if (newFile.renameTo(oldFile)) {
                                try {
                                    Dao<HideMovie, Integer> itemDao = getDbHelper().gethideMoviesDao();
                                    itemDao.deleteById(movie.videoId);
                                    restoredMovies.add(movie);
                                } catch (SQLException sex) {
                                    sex.printStackTrace();
                                }
                                AppHelper.insertVideoToMediaStore(movie, PhotoActivity.this);

                            } else {
                                try {
                                    AppHelper.moveFile(newFile, oldFile, PhotoActivity.this);
                                    if (oldFile.exists()) {
                                        Dao<HideMovie, Integer> itemDao = getDbHelper().gethideMoviesDao();
                                        itemDao.deleteById(movie.videoId);
                                        restoredMovies.add(movie);
                                        AppHelper.insertVideoToMediaStore(movie, PhotoActivity.this);
                                    }
                                } catch (IOException | SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                Dao<HideMovie, Integer> itemDao = getDbHelper().gethideMoviesDao();
                                // Unlike the photo branch, this delete has no isFinishing check.
                                itemDao.deleteById(movie.videoId);
                                restoredMovies.add(movie);
                            } catch (SQLException sex) {
                                sex.printStackTrace();
                            }
                        }
                    }
                } catch (ConcurrentModificationException e) {
                    e.printStackTrace();
                }
            }
            // The result is always true and onPostExecute does not read it.
            return true;
        }

        @Override
        public void onPreExecute() {
            // The spinner and its card are shown only while the activity is not finishing.
            if (!isFinishing()) {
                Log.d("TAGNoofTIMES", "onPreExecute: ");
                progressBar.setVisibility(View.VISIBLE);
                progressCard.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            // Hidden only when still shown, because onPause may have hidden them already.
            if (progressBar != null && progressBar.isShown()) {
                progressBar.setVisibility(View.GONE);
                progressCard.setVisibility(View.GONE);
            }
            if (photos != null) {
                // removeAll matches entries by equals, so only rows whose restore succeeded leave
                // the grid.
                photos.removeAll(restoredPhotos);
            }
            if (movies != null) {
                movies.removeAll(restoredMovies);
            }
            adapter.notifyDataSetChanged();
            // Each non-null list is checked on its own. If both are empty, the first onBackPressed
            // finishes the activity, and the isFinishing check then skips the second call.
            if (photos != null) {
                if (photos.size() == 0) {
                    try {
                        if (!isFinishing()) {
                            onBackPressed();
                        }
                    } catch (IllegalStateException ignored) {
                    }
                }
            }
            if (movies != null) {
                if (movies.size() == 0) {
                    try {
                        if (!isFinishing()) {
                            onBackPressed();
                        }
                    } catch (IllegalStateException ignored) {
                    }
                }
            }
        }
    }

    /**
     * Delegates to the superclass; this class calls it to close the screen when a list becomes
     * empty.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Sets up the spinner drawable, status bar colour, stored tree URI and grid, then loads the
     * album from the launch intent. The add card opens the restore confirmation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        progressBar = findViewById(R.id.progressBar);
        progressCard = findViewById(R.id.neu_progress);
        Circle drawable = new Circle();
        drawable.setColor(getResources().getColor(R.color.colorAccent));
        progressBar.setIndeterminateDrawable(drawable);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimaryDark, null));
        appPrefs = new AppPrefs(this);
        String tem = appPrefs.getStoredString(R.string.pref_save_to_uri_key);
        // Checked for null before parsing, so savedUri stays null when no URI has been stored.
        savedUri = tem != null ? Uri.parse(tem) : null;

        recyclerView = findViewById(R.id.recycler_photo_view);
        addCard = findViewById(R.id.fabdone);
        infoCard = findViewById(R.id.fabPhoto_card);
        // Both cards start hidden; nothing in this class makes them visible again.
        addCard.setVisibility(View.GONE);
        infoCard.setVisibility(View.GONE);
        recyclerView.setHasFixedSize(true);
        // The column count comes from an integer resource, so it can differ per screen
        // configuration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.gallery_columns));
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.grid_item_spacing)));
        if (getIntent().getExtras() != null) {
            // onResume runs the same load, so on first start the album is queried twice: once here
            // and once on resume.
            loadData(getIntent());
        }
        addCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the confirmation dialog from the custom confirm layout, with
                // dialogMessage as its text.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PhotoActivity.this);
                final View vault = getLayoutInflater().inflate(R.layout.dialog_confirm, null);
                alertDialogBuilder.setView(vault);
                TextView title = vault.findViewById(R.id.text_title);
                TextView addVault = vault.findViewById(R.id.text_ok);
                TextView cnclBtn = vault.findViewById(R.id.text_close);
                TextView message = vault.findViewById(R.id.text_data);
                title.setText(getResources().getString(R.string.app_name));
                message.setText(dialogMessage);
                addVault.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is dismissed before any work starts, so it never stays open
                        // under the write-access dialog or the spinner.
                        alertDialog.dismiss();
                        Log.e("TAGOLDURI==>>", "onClick: " + savedUri);
                        try {
                            // With no stored URI, selected photos are checked first and movies
                            // only when no photo is selected. For example, three selected photos
                            // with one old path on the SD card set photoOnSecondary, open the
                            // write-access dialog, and the restore then starts from the picker
                            // result with code 10. With a stored URI the restore starts straight
                            // away.
                            if (savedUri == null) {
                                if (adapter.selectedPhotos.size() > 0) {
                                    for (HidePhoto photo : adapter.selectedPhotos) {
                                        File photoFile = new File(photo.getOldPathUrl());
                                        if (AppHelper.isOnSecondaryStorage(photoFile)) {
                                            photoOnSecondary = true;
                                        }
                                    }
                                    if (photoOnSecondary) {
                                        String msg = AppHelper.getSecondaryStorage();
                                        showWriteAccessDialog(msg);
                                    } else {   //Directly move the file to device
                                        new MediaDeleteTask().execute();
                                    }
                                } else if (adapter.selectedMovies.size() > 0) {
                                    for (HideMovie movie : adapter.selectedMovies) {
                                        File videoFile = new File(movie.getOldPathUrl());
                                        if (AppHelper.isOnSecondaryStorage(videoFile)) {
                                            movieOnSecondary = true;
                                        }
                                    }
                                    if (movieOnSecondary) {
                                        String msg = AppHelper.getSecondaryStorage();
                                        showWriteAccessDialog(msg);
                                        Log.i("TAG", "onOptionsItemSelected: Check sd card Mounted===>" + AppHelper.getSecondaryStorage());
                                    } else {  //Directly move the file to device
                                        new MediaDeleteTask().execute();
                                    }
                                }
                            } else {
                                /*The Control will reach here when we have permission for sd card then it will directly move the file to device */
                                new MediaDeleteTask().execute();
                            }
                        } catch (Exception e) {
                            // Any failure while checking or starting the restore is only logged.
                            Log.e("TAGERROR=>>", "onClick: " + e.getMessage());
                        }
                    }
                });
                cnclBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                // Not cancelable, so only the two text buttons close it; the transparent window
                // background lets the custom layout define its shape.
                alertDialog = alertDialogBuilder.create();
                alertDialog.setCancelable(false);
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.getWindow().setGravity(Gravity.CENTER);
                alertDialog.show();
            }
        });

    }

    /**
     * Inflates both menus into one; action_select starts hidden and select-all is shown in place
     * of deselect-all.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_photo, menu);
        menuInflater.inflate(R.menu.menu_photo_action, menu);
        menu.findItem(R.id.action_select).setVisible(false);
        selectItem = menu.findItem(R.id.action_select_all);
        deselectItem = menu.findItem(R.id.action_deselect_all);
        actionItem = menu.findItem(R.id.action_select);
        selectItem.setVisible(true);
        deselectItem.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The backup service is started before the helper is released; the helper is released only if
     * this activity obtained it, then set to null so that it is not released twice.
     */
    @Override
    public void onDestroy() {
        SafeFolderBackupService.startBackup(this);
        if (dbHelper != null) {
            OpenHelperManager.releaseHelper();
            dbHelper = null;
        }
        super.onDestroy();
    }

    /**
     * Does nothing here until an adapter exists. It first sets the select and deselect visibility
     * from deselectAllPending, then handles the chosen item. action_select and home return true;
     * select-all and deselect-all fall through to the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (adapter != null) {
            if (adapter.deselectAllPending) {
                selectItem.setVisible(true);
                deselectItem.setVisible(false);
            } else {
                selectItem.setVisible(false);
                deselectItem.setVisible(true);
            }
            if (id == R.id.action_select) {
                // Outside selection mode only the icon changes; inside it, selection mode is left
                // and both selection lists are cleared.
                if (!adapter.selectionMode) {
                    item.setIcon(R.mipmap.ic_selection_on);
                } else {
                    adapter.selectionMode = false;
                    adapter.selectedMovies.clear();
                    adapter.selectedPhotos.clear();
                    item.setIcon(R.mipmap.ic_selection_off);
                }
                adapter.showActionButtons = adapter.selectAllPending = false;
                adapter.notifyDataSetChanged();
                selectItem.setVisible(true);
                deselectItem.setVisible(false);
                return true;
            } else if (id == android.R.id.home) {
                finish();
                return true;
            } else if (item == selectItem) {
                // Select-all turns on selection mode; the last bound holder is marked unselected
                // before toggleItem runs on it, and notifyDataSetChanged rebinds every row.
                adapter.selectAllPending = adapter.selectionMode = true;
                actionItem.setIcon(R.mipmap.ic_selection_on);
                if (adapter.selectAllPending) {
                    if (null != adapter.lastBoundHolder) {
                        adapter.deselectAllPending = adapter.lastBoundHolder.selected = false;
                        adapter.toggleItem(adapter.lastBoundHolder, adapter.lastBoundPosition);
                        adapter.updateActionVisibility();
                    }
                }
                adapter.notifyDataSetChanged();
                selectItem.setVisible(false);
                deselectItem.setVisible(true);

            } else if (item == deselectItem) {
                // Deselect-all leaves selection mode and clears both selection lists, so a later
                // restore has nothing to act on.
                adapter.selectAllPending = adapter.selectionMode = false;
                adapter.selectedMovies.clear();
                adapter.selectedPhotos.clear();
                actionItem.setIcon(R.mipmap.ic_selection_off);
                adapter.notifyDataSetChanged();
                selectItem.setVisible(true);
                deselectItem.setVisible(false);

            }

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // The confirm dialog is dismissed when the activity pauses; a running restore task keeps
        // going and onPostExecute still updates the lists.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (progressBar != null && progressBar.isShown()) {
            progressBar.setVisibility(View.GONE);
            progressCard.setVisibility(View.GONE);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("PHOTOVIDEORRRR==>>", "onResume: ");
        // Each resume builds a new adapter from the database, so the grid shows rows deleted while
        // the activity was away.
        if (getIntent().getExtras() != null) {
            loadData(getIntent());
        }
    }


    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Leaving by user choice, for example with Home, sets RESULT_CANCELED unless the folder
        // picker is open.
        if(!pickingFolder){
            setResult(RESULT_CANCELED);
        }
    }
}
