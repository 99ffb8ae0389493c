/*
 * Shows a grid of image addresses handed over in the launching intent, lets the user select some,
 * downloads the selected ones into a browser downloads folder, then moves each download into a
 * hidden images folder and records it in the photo database. onCreate builds the grid and the
 * submit button. A click passes a copy of the selection to LoadImagesTask: doInBackground
 * downloads the files and returns HidePhoto records, and onPostExecute moves the files, inserts
 * rows through the DAO and starts a backup. The database helper is fetched lazily in onPostExecute
 * and released in onDestroy. The activity closes its whole task when the screen goes off during a
 * pause or when the user leaves the app.
 */
package com.oblano.securefolder.safefolder.vaultapp.photoMovieVault;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dd.processbutton.iml.SubmitProcessButton;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.model.HidePhoto;
import com.oblano.securefolder.safefolder.vaultapp.receiver.SafeFolderBackupService;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import androidx.core.content.res.ResourcesCompat;

import app.adapter.ImagePickerAdapter;
import app.prefs.AppHelper;
import app.photo.ui.LoadImagesDisableClickRunnable;
import app.photo.ui.LoadImagesProgressRunnable;
import app.photo.ui.LoadImagesEnableClickRunnable;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

import net.yazeed44.imagepicker.ui.SpacesItemDecoration;

public class LoadImagesFromUrlActivity extends AppCompatActivity {

    /**
     * Used both as the index of the single list passed to the task and as the start offset when
     * the extension is cut from a file name.
     */
    public static final int startIndex = 0;

    /**
     * Stays null until a batch with at least one download reaches onPostExecute; onDestroy
     * releases it only if it was obtained.
     */
    public DatabaseHelper databaseHelper = null;

    public ArrayList<String> imageUrls = new ArrayList<>();

    public RecyclerView recyclerView;

    public ImagePickerAdapter imageAdapter;
    public SubmitProcessButton submitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_images_from_url);
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.black_input, null));
        AppHelper.setupToolbar(this, getResources().getString(R.string.select_images));

        submitButton = findViewById(R.id.selectImagesButton);

        recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setHasFixedSize(true);
        // GridLayoutManager extends LinearLayoutManager, so it can be held in this type; the
        // column count comes from resources.
        LinearLayoutManager mLayoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.galleryColumns));
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.grid_item_spacing)));

        // The extra must be a serialized ArrayList of address strings. Without it no adapter is
        // created, imageAdapter stays null, and the submit click does nothing.
        if (getIntent().getSerializableExtra("LoadImages") != null) {
            imageUrls = (ArrayList<String>) getIntent().getSerializableExtra("LoadImages");

            imageAdapter = new ImagePickerAdapter(this, imageUrls, recyclerView);

            recyclerView.setAdapter(imageAdapter);
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageAdapter != null) {
                    // Copying first means removing from selectedPaths does not change the list
                    // being looped over, and the task gets a list of its own.
                    ArrayList<String> selectedImageList = new ArrayList<>(imageAdapter.selectedPaths);
                    // remove the chosen images from the adapter's selection before downloading them
                    for (int i = 0; i < selectedImageList.size(); i++) {
                        imageAdapter.selectedPaths.remove(selectedImageList.get(i));
                    }
                    // Redraws the grid so the cleared selection marks disappear before the
                    // download starts.
                    imageAdapter.notifyDataSetChanged();
                    // The copied list arrives in doInBackground as arrayLists[0]; each click
                    // starts a separate task.
                    new LoadImagesTask()
                            .execute(selectedImageList);
                }
            }
        });

        submitButton.setCompleteText("Success");
        submitButton.setLoadingText("Loading");
        submitButton.setErrorText("error");
    }

    @Override
    public void onPause() {
        // When the pause comes from the screen turning off, every activity in this task is
        // finished, not just this one.
        if (AppHelper.isScreenOff(this)) {
            finishAffinity();
        }
        super.onPause();
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Pressing home or switching apps also finishes the whole task.
        finishAffinity();
    }

    /**
     * Declared as an inner class so it can use the activity's submitButton, databaseHelper,
     * runOnUiThread and helper methods directly.
     */
    public class LoadImagesTask
            extends AsyncTask<ArrayList<String>, Integer, ArrayList<HidePhoto>> {

        public final LoadImagesFromUrlActivity activity = LoadImagesFromUrlActivity.this;
        // Set when an address could not be downloaded; onPostExecute then says so.
        public boolean failed;

        /**
         * Lets the runnables report progress, which AsyncTask only allows from within the task.
         */
        public static void reportProgress(LoadImagesTask task, Integer[] values) {
            task.publishProgress(values);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public ArrayList<HidePhoto> doInBackground(ArrayList<String>... arrayLists) {
            // doInBackground runs on a worker thread, so disabling the button's clicks has to be
            // posted to the UI thread.
            runOnUiThread(new LoadImagesDisableClickRunnable(this));
            ArrayList<HidePhoto> photoDetailsArrayList = new ArrayList<>();
            URL url;
            for (int i = 0; i < arrayLists[startIndex].size(); i++) {
                File newFile = null;
                // An address that fails is skipped, and its partial file removed.
                try {
                    url = new URL(arrayLists[startIndex].get(i));
                    URLConnection conn = url.openConnection();
                    conn.connect();
                    conn.getContentLength();
                    // Bytes are read through a separate stream from url.openStream(), wrapped in
                    // an 8192-byte buffer.
                    InputStream input = new BufferedInputStream(url.openStream(),
                            8192);

                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), generateFileName());

                    // The generated file is only used for its timestamp name; the download itself
                    // is written to the BrowserDownloads folder under documents storage.
                    newFile = new File(AppHelper.getDocumentsStorage("/SafeFolderNeuPurple/BrowserDownloads") + File.separator + file.getName());

                    OutputStream output = new FileOutputStream(newFile);
                    byte[] databyte = new byte[1024];
                    int count;
                    // Copies 1024-byte chunks until read returns -1 at the end of the stream.
                    while ((count = input.read(databyte)) != -1) {
                        output.write(databyte, 0, count);
                    }
                    output.flush();
                    output.close();
                    input.close();
                    // The integer division happens before the multiplication. With 3 addresses the
                    // steps are 33, 66, 99, and with more than 100 addresses 100/n is 0, so
                    // progress stays 0. A failed address publishes nothing, so its step is
                    // skipped.
                    publishProgress((int) ((100 / arrayLists[0].size()) * (i + 1)));
                    // Both path fields hold the download location at this point; the last field is
                    // the parent folder's name, here BrowserDownloads.
                    photoDetailsArrayList.add(new HidePhoto(0L, newFile.getName(), newFile.getName(), getMimeType(newFile.getPath()),
                            newFile.getPath(), newFile.getPath(), newFile.length(), new Date().getTime(), newFile.getParentFile().getName()));
                } catch (Exception e) {
                    Log.e("Error: ", e.getMessage());
                    e.printStackTrace();
                    // The flag is never reset, so one failure anywhere in the batch triggers the
                    // toast in onPostExecute.
                    failed = true;
                    if (newFile != null) {
                        newFile.delete();
                    }
                }
            }
            return photoDetailsArrayList;
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Each publish sends a single percentage, so only values[0] is read.
            submitButton.setProgress(values[0]);
        }

        @Override
        public void onPostExecute(ArrayList<HidePhoto> array) {
            super.onPostExecute(array);
            // onPostExecute already runs on the UI thread, so runOnUiThread executes the runnable
            // immediately.
            runOnUiThread(new LoadImagesProgressRunnable(this));
            // If every download failed, or nothing was selected, the move and database steps are
            // skipped, but the backup still starts and clicks are re-enabled.
            if (array != null && array.size() > 0) {

                // The helper is obtained once and reused by later batches until onDestroy releases
                // it.
                if (databaseHelper == null) {
                    databaseHelper = (DatabaseHelper) OpenHelperManager.getHelper(LoadImagesFromUrlActivity.this, DatabaseHelper.class);
                }
                Dao<HidePhoto, Integer> dao = databaseHelper.gethidePhotosDao();

                for (int i = 0; i < array.size(); i++) {
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), generateFileName());
                    // The file actually handled is the downloaded path stored in the record as its
                    // new path.
                    file = new File(array.get(i).getNewPathUrl());

                    File newFile = null;
                    // A download that no longer exists is skipped and gets no row.
                    if (file.exists()) {
                        // the hidden copy is stored without its file extension
                        newFile = new File(AppHelper.getDocumentsStorage("/.SafeFolderNeuPurple/.images" + File.separator + file.getParentFile().getName()) + File.separator + file.getName().substring(startIndex, file.getName().lastIndexOf(".") != -1 ? file.getName().lastIndexOf(".") : file.getName().length()));

                        // A plain rename is tried first. The stored row keeps the original name
                        // and path as the old path, the hidden location as the new path, and a
                        // MIME type from the original extension. A SQLException is only printed,
                        // which leaves the file moved but unrecorded.
                        if (file.renameTo(newFile)) {
                            try {
                                dao.create(new HidePhoto(0L, file.getName(), file.getName(), getMimeType(file.getPath()),
                                        file.getPath(), newFile.getPath(), newFile.length(), new Date().getTime(), file.getParentFile().getName()));
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                // If the rename failed, the file is copied instead. Below API 22
                                // copyFileData copies nothing, so newFile does not exist and no
                                // row is created.
                                copyFileData(file, newFile);
                                if (newFile.exists()) {
                                    try {
                                        dao.create(new HidePhoto(0L, file.getName(), file.getName(), getMimeType(file.getPath()),
                                                file.getPath(), newFile.getPath(), newFile.length(), new Date().getTime(), file.getParentFile().getName()));
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            // A backup is requested after every batch, whether or not anything was stored.
            SafeFolderBackupService.startBackup(LoadImagesFromUrlActivity.this);
            runOnUiThread(new LoadImagesEnableClickRunnable(this));
            // The toast appears even when other addresses in the same batch succeeded.
            if (failed) {
                Toast.makeText(LoadImagesFromUrlActivity.this, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Works from the extension in the path. Returns null when there is no extension or the
     * extension has no known type.
     */
    public static String getMimeType(String url) {
        String mType = null;
        String mExtension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (mExtension != null) {
            mType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mExtension);
        }
        return mType;
    }

    /**
     * Copies only on API 22 and above, and only when the target does not exist yet. After copying
     * it deletes the source. If the target already exists, the source is left in place. It returns
     * the target file either way.
     */
    public final File copyFileData(File file, File newFile) throws IOException {
        if (Build.VERSION.SDK_INT >= 22) {
            newFile = new File(newFile.getPath());
            if (newFile.exists()) {
                Log.i("TAG", "copyFileData: " + newFile.getAbsolutePath());
            }
            if (!newFile.exists()) {
                try (java.io.InputStream in = new FileInputStream(file);
                     java.io.OutputStream out = new FileOutputStream(newFile)) {
                    // Copy the bits from input stream to output stream
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                    out.flush();
                }
                file.delete();
            }
        }
        return newFile;
    }

    /**
     * Every name ends in .jpg whatever the downloaded content is, for example 123 milliseconds
     * gives "123.jpg".
     */
    public String generateFileName() {
        //generates a name for the file based on the time and date
        return String.valueOf(System.currentTimeMillis() + ".jpg");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        switch (itemId) {
            // The toolbar's up arrow behaves like the back button; true is returned for every
            // item, so every selection counts as handled.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return true;
    }


    @Override
    public void onDestroy() {
        // Starts a backup, then releases the helper only if it was obtained. Nulling the field
        // afterwards keeps it from being released twice.
        SafeFolderBackupService.startBackup(this);
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }

        super.onDestroy();
    }
}
