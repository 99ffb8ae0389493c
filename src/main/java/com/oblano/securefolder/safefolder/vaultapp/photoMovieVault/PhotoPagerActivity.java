/*
 * Shows the hidden photos of one folder in a swipeable pager and lets the user run a slideshow,
 * move a photo back out of the vault, rotate, delete or share it. onCreate reads the folder key
 * and start index from the launching intent, queries the matching rows from the database and hands
 * that list to the pager adapter. The page-change callback keeps currentPhoto and the toolbar
 * title in step with the visible page, and every bottom button acts on currentPhoto. Move and
 * delete both end by calling onBackPressed, which returns the folder to the caller as RESULT_OK
 * and empties the temp folder that sharing writes into. The database helper is obtained lazily and
 * released in onDestroy, which also starts a backup.
 */
package com.oblano.securefolder.safefolder.vaultapp.photoMovieVault;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.model.HidePhoto;
import com.oblano.securefolder.safefolder.vaultapp.receiver.SafeFolderBackupService;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import app.photo.ui.PhotoPagerAdapter;
import app.photo.ui.PhotoPagerDismissListener;
import app.prefs.AppHelper;
import app.settings.dialog.FaceDownActionActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;

import com.oblano.securefolder.safefolder.vaultapp.R;

/**
 * Pager view of images
 */
public class PhotoPagerActivity extends FaceDownActionActivity
        implements ViewPager.OnPageChangeListener, View.OnClickListener {
    public final Handler handler = new Handler();
    public ViewPager imagesPager;
    public LinearLayout overlayLayout;
    /**
     * deleteDialog also holds the info dialog built in onOptionsItemSelected, so onPause dismisses
     * whichever of these is open.
     */
    public AlertDialog deleteDialog, moveDialog;
    public ImageView deleteButton, shareButton, slideshowButton, rotateButton, moveToGalleryButton;
    /**
     * Built in onCreate; when run it hides the bottom action overlay.
     */
    public Runnable hideOverlayRunnable;
    /**
     * Set lazily by getDatabaseHelper and cleared in onDestroy after the helper is released, so it
     * is null before onCreate and after onDestroy.
     */
    public DatabaseHelper databaseHelper = null;
    public File currentFile;
    /**
     * True from the moment the slideshow is launched until its result comes back; onUserLeaveHint
     * reads it so that leaving for the slideshow does not overwrite this activity's result with
     * RESULT_CANCELED.
     */
    public boolean slideshowOpened = false;
    /**
     * Folder key read from the "image_file_path" extra; it filters the database query and is
     * handed back to the caller as "parent_dir".
     */
    public String parentDir;
    /**
     * Photo on the visible page, set in onCreate and onPageSelected; null when the folder has no
     * photos, which turns the share and rotate buttons into no-ops.
     */
    public HidePhoto currentPhoto;
    public PhotoPagerAdapter pagerAdapter;
    public int currentPosition;
    /**
     * Same list instance the pager adapter shows, so removing an entry and then calling
     * notifyDataSetChanged updates the pager.
     */
    public ArrayList<HidePhoto> photos;

    /**
     * Copies the source into the destination in 1 KB chunks, then deletes the source; it is the
     * fallback the move action uses when File.renameTo fails. If reading or writing throws, the
     * exception propagates before the delete, so the source file is left in place.
     */
    public final void moveFile(File inputFile, File outputFile) throws IOException {
        try (InputStream in = new FileInputStream(inputFile);
             OutputStream out = new FileOutputStream(outputFile)) {

            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 only at end of stream; a 0-byte file ends the loop at once and
            // leaves an empty output file.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }

            // write the output file (You have now copied the file)
            out.flush();
        }

        // delete the original file
        inputFile.delete();
    }

    /**
     * Copy image file to targetFolder directory with extension name
     *
     * @param file         file which is copy
     * @param targetFolder filePath in which to be copy image with extension name
     * @return the file with extension
     * @throws IOException for the reading the image
     */
    public final File copyImageWithExtension(File file, File targetFolder) throws IOException {
        // Stays null when the input file is null, and callers treat a null return as "nothing to
        // share".
        File finalFile = null;
        File oldImageFile;
        if (file != null && file.getName() != null) {
            oldImageFile = new File(file.getAbsolutePath());
        } else {
            return finalFile;
        }
        Uri inputImageUri = Uri.fromFile(oldImageFile);
        if (inputImageUri != null) {
            BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
            // Decoding only the bounds reads the image header and fills outMimeType without
            // allocating pixel memory.
            bmpFactoryOptions.inJustDecodeBounds = true;
            InputStream input = getContentResolver().openInputStream(inputImageUri);
            BitmapFactory.decodeStream(input, null, bmpFactoryOptions);
            input.close();
            // outMimeType is a type such as "image/png".
            String mimeType = bmpFactoryOptions.outMimeType;
            // some times name of an image does not have extension name
            // so its extension is set by decoding a file to bitmap and getting its mimeType and set
            // it to make a image a full name
            if (file.getName().contains(".jpg") || file.getName().contains(".jpeg")
                    || file.getName().contains(".png")) {
                finalFile = new File(targetFolder + File.separator + file.getName());
            } else {
                // For "image/jpeg", indexOfSlash is 5 and the substring is "jpeg", so a file named
                // "abc" is copied as "abc.jpeg" in targetFolder.
                int indexOfSlash = mimeType.indexOf("/");
                finalFile =
                        new File(
                                targetFolder
                                        + File.separator
                                        + file.getName()
                                        + "."
                                        + mimeType.substring(indexOfSlash + 1, mimeType.length()));
            }
        }

        if (finalFile != null) {
            try (InputStream in = new FileInputStream(file);
                 OutputStream out = new FileOutputStream(finalFile)) {

                byte[] buf = new byte[1024];
                int len;
                // Copies until read returns no more bytes; the streams are closed by
                // try-with-resources even if a write fails.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
            targetFolder.renameTo(finalFile);
        }
        return finalFile;
    }

    /**
     * Get DatabaseHelper class to access database
     *
     * @return DatabaseHelper
     */
    public final DatabaseHelper getDatabaseHelper() {
        // OpenHelperManager counts the callers of getHelper, so this helper is fetched only once
        // per activity and balanced by the single releaseHelper in onDestroy.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(PhotoPagerActivity.this, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    /**
     * Display the page number image number viewing
     *
     * @param position Number of image positon
     */
    public final void showPageNumber(int position) {
        // The string resource uses "%" for the page number and "$" for the total; for example,
        // position 2 in a list of 10 gives the number 3 and the total 10.
        String title = getResources().getString(R.string.photo_page_title);
        title = title.replace("%", "" + (position + 1));
        title = title.replace("$", "" + photos.size());
        AppHelper.setupToolbar(this, title);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // when user returned slideshow then activity view will be view the current image which user viewing in slide show
        if (requestCode == 101) {
            if (data != null) {
                // Falls back to the first page if the slideshow returned no "position" extra.
                int lastViewedPosition = data.getIntExtra("position", 0);
                // set the viewer to the new position so that views are created correctly
                imagesPager.setCurrentItem(lastViewedPosition);
                slideshowOpened = false;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The returned intent carries "image_file_path" as a boolean true and the folder as
        // "parent_dir"; move and delete also end here, so the caller gets this result after either
        // action.
        Intent resultIntent = new Intent();
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        resultIntent.putExtra("image_file_path", true);
        resultIntent.putExtra("parent_dir", parentDir);
        setResult(Activity.RESULT_OK, resultIntent);

        // delete .temp Folder files
        File tempFolder =
                new File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                                + "/.SafeFolderNeuPurple/.temp");
        // list() is only called on an existing directory; each entry is deleted with File.delete,
        // which removes files and empty subdirectories but not folders that still hold files.
        if (tempFolder.isDirectory()) {
            String[] children = tempFolder.list();
            if (children.length > 0) {
                for (String child : children) {
                    //noinspection ResultOfMethodCallIgnored
                    new File(tempFolder, child).delete();
                }
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view == slideshowButton) {
            // Set before launching, so onUserLeaveHint, which can fire during the switch, leaves
            // this activity's result alone.
            slideshowOpened = true;
            Intent photoSlideshowIntent = new Intent(this, PhotoSlideShowActivity.class);
            // FLAG_ACTIVITY_NO_USER_ACTION tells the system this launch was not a user action, so
            // onUserLeaveHint is not called on this activity because of it.
            photoSlideshowIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            // The whole photo list is passed as a Serializable extra together with the visible
            // index, so the slideshow starts on the photo now shown.
            photoSlideshowIntent.putExtra("lock_photo_array", photos);
            photoSlideshowIntent.putExtra("position", imagesPager.getCurrentItem());
            startActivityForResult(photoSlideshowIntent, 101);
        } else if (view == moveToGalleryButton) {
            // show move pop up on moveToGalleryButton click
            AlertDialog.Builder alertdialogBuilder =
                    new AlertDialog.Builder(PhotoPagerActivity.this);
            LayoutInflater inflater = this.getLayoutInflater();
            @SuppressLint("InflateParams") View popUpView = inflater.inflate(R.layout.dialog_confirm, null);
            alertdialogBuilder.setView(popUpView);
            TextView title = popUpView.findViewById(R.id.text_title);
            TextView okBtn = popUpView.findViewById(R.id.text_ok);
            TextView cancelBtn = popUpView.findViewById(R.id.text_close);
            TextView mainMessage = popUpView.findViewById(R.id.text_data);
            title.setText(getResources().getString(R.string.app_name));
            mainMessage.setText("Do you really want to move this images in your gallery?");
            // On confirm, the file is moved from its vault path back to its old path. Its database
            // row and list entry are removed, and the photo is added to the media store so gallery
            // apps list it again.
            okBtn.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            moveDialog.dismiss();
                            if (currentPhoto != null) {
                                // moving the file out of the safe folder back to its old path
                                File fileToDelete = new File(currentPhoto.getNewPathUrl());
                                if (fileToDelete.exists()) {
                                    File newFile = new File(currentPhoto.getOldPathUrl());
                                    // renameTo is tried first. If it fails, for example because
                                    // the two paths are on different file systems, the byte copy
                                    // with source delete in moveFile is used instead.
                                    if (!fileToDelete.renameTo(newFile)) {
                                        try {
                                            moveFile(fileToDelete, newFile);
                                            // In this branch the row, list entry and media-store
                                            // insert are skipped if the copy throws; in the rename
                                            // branch they run even when the database delete
                                            // throws.
                                            databaseHelper.gethidePhotosDao().deleteById(currentPhoto.imageId);
                                            photos.remove(currentPhoto);
                                            AppHelper.insertImageToMediaStore(currentPhoto, PhotoPagerActivity.this);
                                        } catch (IOException | SQLException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        try {
                                            getDatabaseHelper().gethidePhotosDao().deleteById(currentPhoto.imageId);
                                            photos.remove(currentPhoto);
                                        } catch (SQLException e) {
                                            e.printStackTrace();
                                        }
                                        AppHelper.insertImageToMediaStore(currentPhoto, PhotoPagerActivity.this);
                                    }
                                } else {
                                    try {
                                        getDatabaseHelper().gethidePhotosDao().deleteById(currentPhoto.imageId);
                                        photos.remove(currentPhoto);
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            pagerAdapter.notifyDataSetChanged();
                            // Closes the pager after the change instead of keeping it open on a
                            // list that may now be shorter.
                            onBackPressed();
                        }
                    });
            cancelBtn.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            moveDialog.dismiss();
                        }
                    });
            moveDialog = alertdialogBuilder.create();
            // Not cancelable, so only the OK and Cancel views close the dialog.
            moveDialog.setCancelable(false);
            moveDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            moveDialog.getWindow().setGravity(Gravity.CENTER);
            moveDialog.show();
        } else if (view == rotateButton) {
            try {
                if (currentPhoto != null) {
                    // The page view is looked up by the tag "view_tag" plus the current index. Any
                    // exception while rotating, such as no view carrying that tag, is caught and
                    // logged, so the tap then does nothing.
                    SubsamplingScaleImageView imageView =
                            imagesPager.findViewWithTag("view_tag" + imagesPager.getCurrentItem());
                    // Orientation steps through 0, 90, 180 and 270, and wraps from 270 to 0
                    // because (270 + 90) % 360 is 0.
                    imageView.setOrientation((imageView.getOrientation() + 90) % 360);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view == deleteButton) {
            if (currentPhoto != null) {
                // show delete pop up on deleteButton click
                AlertDialog.Builder alertdialogBuilder =
                        new AlertDialog.Builder(PhotoPagerActivity.this);
                LayoutInflater inflater = this.getLayoutInflater();
                @SuppressLint("InflateParams") View popUpView = inflater.inflate(R.layout.dialog_confirm, null);
                alertdialogBuilder.setView(popUpView);
                TextView title = popUpView.findViewById(R.id.text_title);
                TextView okBtn = popUpView.findViewById(R.id.text_ok);
                TextView cancelBtn = popUpView.findViewById(R.id.text_close);
                TextView mainMessage = popUpView.findViewById(R.id.text_data);
                title.setText(getResources().getString(R.string.app_name));
                mainMessage.setText(getResources().getString(R.string.delete_photo_message));
                okBtn.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The database row and list entry are removed only if File.delete
                                // succeeds. If the file is missing or cannot be deleted, the pager
                                // is just refreshed and closed.
                                deleteDialog.dismiss();
                                // deleting File from safe folder
                                File fileToDelete = new File(currentPhoto.getNewPathUrl());
                                if (fileToDelete.exists()) {
                                    if (fileToDelete.delete()) {
                                        try {
                                            databaseHelper.gethidePhotosDao().deleteById(currentPhoto.imageId);
                                            photos.remove(currentPhoto);
                                        } catch (SQLException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                pagerAdapter.notifyDataSetChanged();
                                onBackPressed();
                            }
                        });
                cancelBtn.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteDialog.dismiss();
                            }
                        });
                deleteDialog = alertdialogBuilder.create();
                deleteDialog.setCancelable(false);
                deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                deleteDialog.getWindow().setGravity(Gravity.CENTER);
                deleteDialog.show();
            } else {
                // No photo is shown, so there is nothing to delete: the pager just closes.
                onBackPressed();
            }
        } else if (view == shareButton) {
            if (currentPhoto == null) {
                // nothing to share when current image id no longer available
                return;
            }
            currentFile = new File(currentPhoto.getNewPathUrl());
            if (!currentFile.exists()) {
                // nothing to share when the current image file no longer exists
                return;
            }
            try {
                // Sharing needs the temp folder to exist already; if getDocumentsStorage returns
                // null or a missing folder, the tap does nothing.
                File tempFolder = AppHelper.getDocumentsStorage("/.SafeFolderNeuPurple/.temp");
                if (tempFolder != null && tempFolder.exists()) {
                    // The vault file is copied, not moved, and given an image extension when it
                    // lacks one, so the receiving app gets a typed image name while the original
                    // stays in the vault.
                    File outFile = copyImageWithExtension(currentFile, tempFolder);
                    if (outFile != null) {
                        // share an image
                        Intent shareIntent = new Intent();
                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        Uri outUri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            outUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName()
                                    + ".provider.fileprovider", outFile);
                        } else {
                            outUri = Uri.fromFile(outFile);
                        }
                        shareIntent.putExtra(Intent.EXTRA_STREAM, outUri);
                        // Lets the receiving app read the content URI without holding storage
                        // permission itself.
                        shareIntent.addFlags(
                                Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(shareIntent);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_pager);

        // setStatusBarColor only has an effect when the window draws the system bar backgrounds.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimaryDark, null));
        // initializing ui components
        imagesPager = findViewById(R.id.images_pager);
        overlayLayout = findViewById(R.id.layout_action);
        slideshowButton = findViewById(R.id.photo_slideShow);
        moveToGalleryButton = findViewById(R.id.photo_unhide);
        rotateButton = findViewById(R.id.photo_rotate);
        deleteButton = findViewById(R.id.photo_delete);
        shareButton = findViewById(R.id.photo_share);
        // setting listener on bottom buttons
        slideshowButton.setOnClickListener(this);
        moveToGalleryButton.setOnClickListener(this);
        rotateButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        hideOverlayRunnable =
                new Runnable() {
                    @Override
                    public void run() {
                        overlayLayout.setVisibility(View.GONE);
                    }
                };

        // Fetches the helper up front; later code that uses the databaseHelper field directly
        // depends on this line.
        databaseHelper = getDatabaseHelper();
        // getting intent data
        if (getIntent().getExtras() != null) {
            // setting the returned value of current folder
            parentDir = getIntent().getStringExtra("image_file_path");
            // loading the photos of the current folder
            try {
                // Loads every photo row whose parentDir column equals the folder from the intent.
                // On SQLException photos stays null, so no adapter is set and the buttons find no
                // current photo.
                photos =
                        (ArrayList<HidePhoto>)
                                getDatabaseHelper()
                                        .gethidePhotosDao()
                                        .queryBuilder()
                                        .where()
                                        .eq("parentDir", parentDir)
                                        .query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            this.photos = photos;
            // The "position" extra must be present as an Integer whenever any extras are sent, or
            // unboxing the null value throws.
            currentPosition = (int) getIntent().getSerializableExtra("position");
            // For an empty folder, no adapter is set and currentPhoto stays null.
            if (photos != null && photos.size() > 0) {
                // initializing pager adapter and setting it to adapter to ViewPager
                pagerAdapter = new PhotoPagerAdapter(PhotoPagerActivity.this, photos);
                imagesPager.setAdapter(pagerAdapter);
                // setting pager to current position and setting page number to page title
                imagesPager.setCurrentItem(currentPosition);
                showPageNumber(currentPosition);
                // setting default photo to view rotation
                currentPhoto = photos.get(currentPosition);
            }
        }
        // adding page change listener to show page number
        imagesPager.addOnPageChangeListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_photo_pager, menu);
        // The menu's action_delete item is hidden, so deletion stays on the bottom button with its
        // confirmation dialog.
        MenuItem slideshowMenuItem = menu.findItem(R.id.action_delete);
        slideshowMenuItem.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // A backup is started on every destroy, before the database helper is released.
        SafeFolderBackupService.startBackup(this);
        if (databaseHelper != null) {
            // Balances the single getHelper call made through getDatabaseHelper.
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == android.R.id.home) {
            // Up navigation finishes directly, bypassing onBackPressed, so no RESULT_OK is set and
            // the temp folder is not emptied here.
            finish();
            return true;
        } else if (item.getItemId() == R.id.vault_info) {
            // show settings menu pop up
            AlertDialog.Builder alertdialogBuilder =
                    new AlertDialog.Builder(PhotoPagerActivity.this);
            LayoutInflater inflater = this.getLayoutInflater();
            @SuppressLint("InflateParams")
            View popUpView = inflater.inflate(R.layout.dialog_options, null);
            alertdialogBuilder.setView(popUpView);

            TextView title = popUpView.findViewById(R.id.faq_search);
            TextView description = popUpView.findViewById(R.id.faq_add);
            TextView titleStealth = popUpView.findViewById(R.id.faq_select);
            TextView descriptionStealth = popUpView.findViewById(R.id.faq_deselect);
            TextView titleFakeLocked = popUpView.findViewById(R.id.faq_unlock);
            TextView titleSetup = popUpView.findViewById(R.id.faq_delete);
            TextView titleExtraOption = popUpView.findViewById(R.id.faq_lock);
            TextView close = popUpView.findViewById(R.id.close);
            title.setVisibility(View.GONE);
            description.setVisibility(View.GONE);
            titleStealth.setText(getResources().getString(R.string.photo_info_slideshow));
            titleStealth.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_option, 0, 0, 0);
            descriptionStealth.setText(getResources().getString(R.string.photo_info_unhide));
            descriptionStealth.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_photo_unhide, 0, 0, 0);
            titleSetup.setText(getResources().getString(R.string.photo_info_rotate));
            titleSetup.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_photo_rotate, 0, 0, 0);
            titleFakeLocked.setText(getResources().getString(R.string.photo_info_delete));
            titleFakeLocked.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_photo_delete, 0, 0, 0);
            titleExtraOption.setText(getResources().getString(R.string.photo_info_share));
            titleExtraOption.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_photo_share, 0, 0, 0);
            close.setOnClickListener(
                    new PhotoPagerDismissListener(this));
            // Kept in deleteDialog so onPause can dismiss it with the other dialogs.
            deleteDialog = alertdialogBuilder.create();
            deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            deleteDialog.getWindow().setGravity(Gravity.CENTER);
            deleteDialog.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps currentPhoto on the visible page so each button acts on what the user sees.
        currentPhoto = photos.get(position);
        showPageNumber(position);
    }

    @Override
    public void onPause() {
        // popups are dismissed when user jumps out of this activity
        if (moveDialog != null) {
            moveDialog.dismiss();
        }
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        // when user jumps out of this activity (home button pressed) then activity result is canceled
        // which do nothing on origin activity
        if (!slideshowOpened) {
            setResult(Activity.RESULT_CANCELED);
        }
    }
}
