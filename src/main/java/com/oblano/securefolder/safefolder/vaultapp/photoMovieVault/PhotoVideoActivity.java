/*
 * Shows a vault grid of hidden photos or, when the intent extra "isMovieTypeMedia" is true, hidden
 * videos, and lets the user add more. Tapping the add card opens the multi-select Picker, after an
 * interstitial ad when the network is up. The picked entries come back through
 * onPickedSuccessfully, which may first ask for a document tree grant on secondary storage before
 * running MoveFilesTask. That task moves each file into a hidden folder, records it through the
 * ORMLite DAOs, removes its MediaStore rows, then reloads the grid. The flow shares pickedEntries,
 * rootUri, awaitingTreeResult and the lazily acquired dbHelper, which onDestroy releases.
 */
package com.oblano.securefolder.safefolder.vaultapp.photoMovieVault;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDiskIOException;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblano.securefolder.safefolder.vaultapp.R;
import app.settings.dialog.FaceDownActionActivity;
import app.photo.ui.HiddenMediaAdapter;
import app.photo.ui.PhotoVideoPrimaryDismissListener;
import app.photo.ui.PhotoVideoSecondaryDismissListener;
import app.ads.AdManager;
import app.ads.NextCallback;
import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;
import com.oblano.securefolder.safefolder.vaultapp.model.HideMovie;
import com.oblano.securefolder.safefolder.vaultapp.model.HidePhoto;
import com.oblano.securefolder.safefolder.vaultapp.receiver.SafeFolderBackupService;
import app.prefs.AppHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import com.github.ybq.android.spinkit.style.Circle;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

import net.yazeed44.imagepicker.model.ImageEntry;
import net.yazeed44.imagepicker.util.Picker;

import soup.neumorphism.NeumorphCardView;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public class PhotoVideoActivity extends FaceDownActionActivity implements Picker.PickListener {
    public NeumorphCardView addPhotoCard, photoSecondaryCard, addVideoCard;
    /**
     * Read once from the intent in onCreate and false when there are no extras; every later branch
     * uses it to choose between the video and photo variant of cards, picker filters, queries,
     * dialog labels and empty text.
     */
    public boolean isMovieMode;
    /**
     * Set on the main thread in onPickedSuccessfully and read by MoveFilesTask on its background
     * thread; it keeps the last pick, so a later tree-picker result moves this same list.
     */
    public ArrayList<ImageEntry> pickedEntries;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;
    public TextView emptyText;
    /**
     * Filled by loadHiddenItems with one row per parentDir group, so the grid lists source folders
     * rather than single files.
     */
    public ArrayList<HidePhoto> hidePhotos;
    public ArrayList<HideMovie> hideMovies;
    /**
     * Holds this activity; MoveFilesTask.onPreExecute casts it back to Activity to check
     * isFinishing.
     */
    public Context context;
    public CardView photoHeaderCard, videoHeaderCard, progressCard;

    /**
     * True only between tapping the grant button and onActivityResult, so onUserLeaveHint skips
     * the base class handling while the system tree picker is in front.
     */
    public boolean awaitingTreeResult = false;
    /**
     * Set when any picked entry of that kind lies on secondary storage and no tree URI is stored;
     * onPickedSuccessfully then checks only the flag matching the first entry's type.
     */
    public boolean needsImageAccess = false, needsVideoAccess = false;
    public Dialog accessDialog = null;
    /**
     * Tree URI loaded from the pref_save_to_uri_key preference; null means no tree has been
     * granted, which is the case where secondary storage paths are checked before moving.
     */
    public Uri rootUri = null;
    /**
     * Last URI returned by the document tree picker; kept across results, so a later cancelled
     * pick still sees a value from an earlier grant.
     */
    public Uri pendingUri = null;

    /**
     * Acquired lazily by getDbHelper through OpenHelperManager and released in onDestroy; reset to
     * null there so a later getDbHelper call would acquire it again.
     */
    public DatabaseHelper dbHelper = null;
    /**
     * The sort-menu action sheet, kept so onPause can dismiss it.
     */
    public AlertDialog alertDialog;


    /**
     * Builds the screen for the mode chosen by the intent: loads the stored tree URI, sets up the
     * two-column grid, shows the photo or the video cards and wires their clicks, then loads the
     * hidden items once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden_media);

        progressBar = findViewById(R.id.progressBar);
        progressCard = findViewById(R.id.progress_bar_card);

        // The spinkit Circle drawable replaces the default indeterminate spinner and is tinted
        // with the app's purple colour.
        Circle progressDrawable = new Circle();
        progressDrawable.setColor(getResources().getColor(R.color.purple_saved));
        progressBar.setIndeterminateDrawable(progressDrawable);

        context = this;

        // The preference is empty until a tree grant has been stored in onActivityResult, so on a
        // first run rootUri stays null.
        String baseUri = preferences.getStoredString(R.string.pref_save_to_uri_key);

        if (baseUri == null) {
            rootUri = null;
        } else {
            rootUri = Uri.parse(baseUri);
        }

        recyclerView = findViewById(R.id.recycler_view);
        emptyText = findViewById(R.id.txt_notfound);

        // Two columns; each cell is one folder group built by HiddenMediaAdapter.
        gridLayoutManager = new GridLayoutManager(PhotoVideoActivity.this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        addPhotoCard = findViewById(R.id.addPhotoCard);
        photoSecondaryCard = findViewById(R.id.photoSecondaryCard);
        photoHeaderCard = findViewById(R.id.photoHeaderCard);
        addVideoCard = findViewById(R.id.addVideoCard);
        videoHeaderCard = findViewById(R.id.videoHeaderCard);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.colorStatusBar, null));
        // Without any extras the boolean stays at its field default of false, so the screen opens
        // as the photo vault.
        if (getIntent().getExtras() != null)
            isMovieMode = getIntent().getBooleanExtra("isMovieTypeMedia", false);
        Log.d("PHOTOVIDEO++>>1", "onCreate: " + isMovieMode);

        if (isMovieMode) {
            AppHelper.setupToolbar(this, getResources().getString(R.string.video_vault));
            addVideoCard.setVisibility(View.VISIBLE);
            videoHeaderCard.setVisibility(View.VISIBLE);
            addPhotoCard.setVisibility(View.GONE);
            photoSecondaryCard.setVisibility(View.GONE);
            photoHeaderCard.setVisibility(View.GONE);

            // Online, a loading dialog is shown and the interstitial's callback calls
            // launchPicker, which dismisses that dialog; offline the picker opens at once with no
            // ad and no loading dialog.
            addVideoCard.setOnClickListener(view -> {
                if (AppHelper.isNetworkAvailable(PhotoVideoActivity.this)) {
                    AppHelper.showLoadingDialog(PhotoVideoActivity.this);
                    AdManager.showInterstitialPlusAdWithCallback(PhotoVideoActivity.this, new NextCallback() {
                        @Override
                        public void goToNext() {
                            launchPicker();
                        }
                    });
                } else {
                    // Multi-select mode with only videos enabled in movie mode and only images
                    // otherwise; startActivity receives the face-down preference flag, its int
                    // value defaulting to -1 and the stored app string.
                    new Picker.Builder(PhotoVideoActivity.this, PhotoVideoActivity.this, R.style.MIP_theme_functionality).setPickMode(Picker.PickMode.MULTIPLE_IMAGES).setVideosEnabled(isMovieMode).setImagesEnabled(!isMovieMode).setBackBtnInMainActivity().build().startActivity(preferences.getBooleanOr(R.string.hasFaceDownSelected, false), preferences.getIntOr(R.string.faceDown, -1), preferences.getStoredString(R.string.faceDownApp));
                }
            });

        } else {
            AppHelper.setupToolbar(this, getResources().getString(R.string.photo_vault));
            addPhotoCard.setVisibility(View.VISIBLE);
            photoSecondaryCard.setVisibility(View.VISIBLE);
            photoHeaderCard.setVisibility(View.VISIBLE);
            addVideoCard.setVisibility(View.GONE);
            videoHeaderCard.setVisibility(View.GONE);
            // PickerClickListener acts only when the clicked view is addPhotoCard, so this is the
            // one card it serves.
            addPhotoCard.setOnClickListener(new PickerClickListener());
            // The second photo card opens the page browser that downloads a page's images into the vault.
            photoSecondaryCard.setOnClickListener(view -> startActivity(new Intent(PhotoVideoActivity.this, LoadUrlActivity.class)));
        }
        // onResume also calls loadHiddenItems, so on first start the grid is queried twice.
        loadHiddenItems();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Whatever the tree picker returns, the last pick is moved as long as an intent comes
        // back, because MoveFilesTask runs after both the success and the failure branch.
        super.onActivityResult(requestCode, resultCode, data);
        // 11: result of the document tree picker that grants write access
        if (requestCode == 11) {
            // A null intent skips the grant handling and the move, so the picked files stay where
            // they are.
            if (data != null) {

                // The persistable read and write grant keeps access to the tree after the app
                // restarts; commit writes the preference synchronously before rootUri is re-read
                // below.
                if (resultCode == RESULT_OK) {
                    pendingUri = data.getData();
                    if (pendingUri != null) {
                        getContentResolver().takePersistableUriPermission(pendingUri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        preferences.putString(R.string.pref_save_to_uri_key, pendingUri.toString()).commit();
                    }
                }

                // On a failed or cancelled pick after an earlier grant, the preference is written
                // from the current rootUri, leaving the stored value as it was before this
                // attempt.
                if (resultCode != RESULT_OK && pendingUri != null) {
                    preferences.putString(R.string.pref_save_to_uri_key, rootUri.toString()).commit();
                }
                // Re-reading the preference keeps rootUri equal to what is stored, whichever
                // branch ran above.
                rootUri = Uri.parse(preferences.getStoredString(R.string.pref_save_to_uri_key));

                new MoveFilesTask().execute();
            }
        }
        // Cleared for every request code, so leave-hint handling resumes once any result arrives.
        awaitingTreeResult = false;
    }

    /**
     * Opens the picker after an interstitial has closed; both branches build the same picker and
     * differ only in theme, AppTheme for videos and MIP_theme_functionality for photos. It then
     * dismisses the loading dialog the click handler showed.
     */
    public void launchPicker() {
        if (isMovieMode)
            new Picker.Builder(PhotoVideoActivity.this, PhotoVideoActivity.this, R.style.AppTheme).setPickMode(Picker.PickMode.MULTIPLE_IMAGES).setVideosEnabled(isMovieMode).setImagesEnabled(!isMovieMode).setBackBtnInMainActivity().build().startActivity(preferences.getBooleanOr(R.string.hasFaceDownSelected, false), preferences.getIntOr(R.string.faceDown, -1), preferences.getStoredString(R.string.faceDownApp));
        else
            new Picker.Builder(PhotoVideoActivity.this, PhotoVideoActivity.this, R.style.MIP_theme_functionality).setPickMode(Picker.PickMode.MULTIPLE_IMAGES).setVideosEnabled(isMovieMode).setImagesEnabled(!isMovieMode).setBackBtnInMainActivity().build().startActivity(preferences.getBooleanOr(R.string.hasFaceDownSelected, false), preferences.getIntOr(R.string.faceDown, -1), preferences.getStoredString(R.string.faceDownApp));

        AppHelper.dismissLoadingDialog();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Binds a banner ad into bannerContainer and its label view each time the activity comes
        // back to the foreground.
        AdManager.showBannerAd(new AdModel(this, findViewById(R.id.bannerContainer), findViewById(R.id.bannerCategoryName)));
        // Refreshing here picks up changes made while the activity was in the background, such as
        // after the picker returns.
        loadHiddenItems();
    }

    /**
     * Picker callback: decides whether write access is needed before MoveFilesTask can run. With
     * rootUri null, every entry is checked against secondary storage and the matching flag is set;
     * the first entry's type then picks which flag counts. For example, if the first entry is an
     * image and only a later video is on the SD card, needsImageAccess stays false and the move
     * starts at once.
     */
    @Override
    public void onPickedSuccessfully(ArrayList<ImageEntry> images) {

        // Kept in the field because the move may start later, from onActivityResult, after the
        // grant dialog.
        pickedEntries = images;
        try {
            // Without a granted tree URI, files on secondary storage need write access first
            if (rootUri == null) {
                // An empty pick does nothing, so no task and no dialog run.
                if (pickedEntries.size() > 0) {
                    for (ImageEntry imageEntry : pickedEntries) {
                        if (imageEntry.isVideo) {
                            File file = new File(imageEntry.path);
                            if (AppHelper.isOnSecondaryStorage(file)) {
                                needsVideoAccess = true;
                            }
                        } else {
                            File file = new File(imageEntry.path);
                            if (AppHelper.isOnSecondaryStorage(file)) {
                                needsImageAccess = true;
                            }
                        }
                    }

                    if (pickedEntries.get(0).isVideo) {
                        if (needsVideoAccess) {
                            showWriteAccessDialog(AppHelper.getSecondaryStorage());
                        } else {
                            new MoveFilesTask().execute();
                        }
                    } else {
                        if (needsImageAccess) {
                            showWriteAccessDialog(AppHelper.getSecondaryStorage());
                        } else {
                            new MoveFilesTask().execute();
                        }
                    }
                }
            } else {
                // With a stored tree URI there is no storage check; all entries go straight to the
                // move.
                new MoveFilesTask().execute();
            }
        } catch (Exception ex) {
            // Any exception in the checks is only logged, and no move starts for this pick.
            Log.e("PhotoVideoActivity", "onPickedSuccessfully: " + ex.getMessage());
        }
    }

    /**
     * Builds and shows the grant dialog; storageName comes from AppHelper.getSecondaryStorage and
     * is placed in the prompt text. Granting launches the system tree picker with request code 11,
     * which onActivityResult handles.
     */
    public void showWriteAccessDialog(String storageName) {
        Dialog dialog = new Dialog(this);
        dialog.setTitle("Write Access Required");

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_write_access, null);
        dialog.setContentView(view);

        TextView textView = view.findViewById(R.id.description);
        textView.setText("Please choose the root directory of " + storageName + " to grant write access to operate");

        ImageView imageView = (ImageView) view.findViewById(R.id.icon);
        imageView.setImageResource(R.drawable.ic_sd_card);

        Button grantButton = view.findViewById(R.id.okbtn);
        Button cancelButton = view.findViewById(R.id.cancelbtn);

        grantButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // accessDialog is the dialog built by this method, stored below before it is
                // shown.
                if (accessDialog != null && accessDialog.isShowing()) {
                    accessDialog.dismiss();
                }

                // Set before the picker starts so that onUserLeaveHint, which fires as the picker
                // takes over, sees it.
                awaitingTreeResult = true;
                try {
                    // If no app can handle ACTION_OPEN_DOCUMENT_TREE the exception is ignored, no
                    // result arrives, and nothing more happens for this pick.
                    startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 11);
                } catch (ActivityNotFoundException ignored) {
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (accessDialog != null && accessDialog.isShowing()) {
                    accessDialog.dismiss();
                }

                // Cancelling ends the flow for this pick with a short toast; pickedEntries are not
                // moved.
                Toast.makeText(PhotoVideoActivity.this, "Error", Toast.LENGTH_SHORT).show();
            }
        });

        dialog.create();
        // Stored so the button handlers above can dismiss this same dialog.
        accessDialog = dialog;
        accessDialog.show();
    }

    @Override
    public void onUserLeaveHint() {
        // The document tree picker is expected to take the user away
        if (!awaitingTreeResult) {
            // Base handling runs only when the leave was not caused by our own tree picker.
            super.onUserLeaveHint();
        }
    }

    /**
     * Takes the extension from a path or URL string and looks it up in the platform MIME map; for
     * example "/DCIM/Camera/a.jpg" gives "jpg" and then "image/jpeg". Returns null when the
     * extension is unknown or cannot be parsed from the string.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }


    @Override
    public void onBackPressed() {
        // super is not called, so this method does not finish the activity by itself; it shows a
        // loading dialog and hands the common interstitial to AdManager with the arguments false,
        // true, -1 and null.
        AppHelper.showLoadingDialog(this);
        AdManager.showInterstitialCommonAd(this, false, true, -1, null);
    }

    @Override
    public void onCancel() {
    }

    /**
     * Photo-mode click handler for the add card: online it shows a loading dialog and an
     * interstitial whose callback opens the picker, offline it opens the picker directly with
     * images only.
     */
    public class PickerClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            int itemId = view.getId();
            if (itemId == R.id.addPhotoCard) {
                if (AppHelper.isNetworkAvailable(PhotoVideoActivity.this)) {
                    AppHelper.showLoadingDialog(PhotoVideoActivity.this);
                    AdManager.showInterstitialPlusAdWithCallback(PhotoVideoActivity.this, new NextCallback() {
                        @Override
                        public void goToNext() {
                            launchPicker();
                        }
                    });

                } else {
                    new Picker.Builder(PhotoVideoActivity.this, PhotoVideoActivity.this, R.style.MIP_theme_functionality).setPickMode(Picker.PickMode.MULTIPLE_IMAGES).setVideosEnabled(isMovieMode).setImagesEnabled(!isMovieMode).setBackBtnInMainActivity().build().startActivity(preferences.getBooleanOr(R.string.hasFaceDownSelected, false), preferences.getIntOr(R.string.faceDown, -1), preferences.getStoredString(R.string.faceDownApp));
                }
            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the home menu but hides its setting item on this screen.
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_home, menu);

        MenuItem menuItem = menu.findItem(R.id.setting);
        menuItem.setVisible(false);

        // Posting to the main thread defers the showcase to a later message instead of running it
        // during menu creation, when addPhotoCard may not yet be measured.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                int primaryColor = Color.parseColor("#dd335075");
                int black = Color.parseColor("#ffffff");
                int white = Color.parseColor("#ffffff");


                // The same "sequence_15" id is passed to singleUse below, so the library shows
                // this tip once and skips it on later visits.
                MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(PhotoVideoActivity.this, "sequence_15");

                MaterialShowcaseView first = new MaterialShowcaseView.Builder(PhotoVideoActivity.this)
                        .setTarget(addPhotoCard)
                        .setMaskColour(getResources().getColor(R.color.colorPrintBg))
                        .setContentText("You can add images or videos to by tapping on 'Hide from gallery' icon.")
                        .singleUse("sequence_15")
                        .setDismissOnTouch(true)
                        .withCircleShape()
                        .build();
                // The sequence holds a single step, targeting the photo add card.
                sequence.addSequenceItem(first);

                sequence.start();
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // A backup starts each time the activity is destroyed, in addition to the one after every
        // move.
        SafeFolderBackupService.startBackup(this);
        if (dbHelper != null) {
            // Pairs with the single getHelper call made through getDbHelper, since the helper is
            // cached in the field until this point.
            OpenHelperManager.releaseHelper();
            dbHelper = null;
        }
        // Hides the progress overlay in case a move was still showing it.
        if (progressBar != null && progressBar.isShown()) {
            progressBar.setVisibility(View.GONE);
            progressCard.setVisibility(View.GONE);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Home routes through onBackPressed so leaving goes through the same ad flow as the back
        // key.
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        }

        // The sort item opens dialog_gallery as an action sheet, relabelling its rows per mode. In
        // video mode the wallpaper and print rows are hidden and the rest read select all,
        // unselect, remove from video vault, info and delete video. In photo mode only the
        // wallpaper row is hidden; the print row becomes add to vault, the open-with row shows
        // open with and the delete-video row shows share. Only the cancel row gets a listener
        // here.
        if (itemId == R.id.sort) {
            if (isMovieMode) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                final View view = getLayoutInflater().inflate(R.layout.dialog_gallery, null);

                builder.setView(view);
                TextView txtSetWallpaper = view.findViewById(R.id.txt_setWallpaper);
                TextView txtPrintPhoto = view.findViewById(R.id.txt_printPhoto);
                TextView txt_selectAll = view.findViewById(R.id.txt_selectAll);
                TextView txtUnSelect = view.findViewById(R.id.txt_unSelect);
                TextView txt_addToVideoVault = view.findViewById(R.id.txt_addToVideoVault);
                TextView txtOpenWith = view.findViewById(R.id.txt_openWith);
                TextView txtDeleteVideo = view.findViewById(R.id.txt_deleteVideo);
                TextView txtCancelDialog = view.findViewById(R.id.txt_cancelDialog);
                txtSetWallpaper.setVisibility(View.GONE);
                txtPrintPhoto.setVisibility(View.GONE);
                txt_selectAll.setText(getResources().getString(R.string.select_all));
                txt_selectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_select_all, 0, 0, 0);
                txtUnSelect.setText(getResources().getString(R.string.unselect));
                txtUnSelect.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_deselect_all, 0, 0, 0);
                txt_addToVideoVault.setText(getResources().getString(R.string.remove_from_video_vault));
                txt_addToVideoVault.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_times_30dp, 0, 0, 0);
                txtOpenWith.setText(getResources().getString(R.string.info));
                txtOpenWith.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info_24dp, 0, 0, 0);
                txtDeleteVideo.setText(getResources().getString(R.string.delete_video));
                txtDeleteVideo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_setting_delete_icon, 0, 0, 0);
                txtCancelDialog.setOnClickListener(new PhotoVideoSecondaryDismissListener(PhotoVideoActivity.this));
                alertDialog = builder.create();
                // A transparent window background lets the layout's own card shape show, and the
                // sheet is centred on screen.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.getWindow().setGravity(Gravity.CENTER);
                alertDialog.show();

            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                final View view = getLayoutInflater().inflate(R.layout.dialog_gallery, null);

                builder.setView(view);
                TextView txtSetWallpaper = view.findViewById(R.id.txt_setWallpaper);
                TextView txtPrintPhoto = view.findViewById(R.id.txt_printPhoto);
                TextView txt_selectAll = view.findViewById(R.id.txt_selectAll);
                TextView txtUnSelect = view.findViewById(R.id.txt_unSelect);
                TextView txt_addToVideoVault = view.findViewById(R.id.txt_addToVideoVault);
                TextView txtOpenWith = view.findViewById(R.id.txt_openWith);
                TextView txtDeleteVideo = view.findViewById(R.id.txt_deleteVideo);
                TextView txtCancelDialog = view.findViewById(R.id.txt_cancelDialog);
                txtSetWallpaper.setVisibility(View.GONE);
                txt_selectAll.setText(getResources().getString(R.string.select_all_images));
                txt_selectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_select_all, 0, 0, 0);
                txtUnSelect.setText(getResources().getString(R.string.unselect));
                txtUnSelect.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_deselect_all, 0, 0, 0);
                txtPrintPhoto.setText(getResources().getString(R.string.add_to_vault));
                txtPrintPhoto.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info_24dp, 0, 0, 0);
                txtOpenWith.setText(getResources().getString(R.string.open_with));
                txtOpenWith.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_setting_delete_icon, 0, 0, 0);
                txtDeleteVideo.setText(getResources().getString(R.string.share));
                txtDeleteVideo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_times_30dp, 0, 0, 0);
                txtCancelDialog.setOnClickListener(new PhotoVideoPrimaryDismissListener(PhotoVideoActivity.this));
                alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.getWindow().setGravity(Gravity.CENTER);
                alertDialog.show();
            }

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Queries the DAO for the current mode grouped by parentDir, so each source folder appears
     * once, then either shows the grid with a new HiddenMediaAdapter or shows the empty text. It
     * runs on the main thread from onCreate, onResume and MoveFilesTask.onPostExecute. If the
     * query throws, the exception is printed and the list from the previous load is used.
     */
    public final void loadHiddenItems() {
        if (isMovieMode) {
            Log.d("PHOTOVIDEO++>>2", "onCreate: " + isMovieMode);
            try {
                // The video query is skipped once the activity is finishing; hideMovies then keeps
                // its last value.
                if (!isFinishing())
                    hideMovies = (ArrayList<HideMovie>) getDbHelper().gethideMoviesDao().queryBuilder().groupBy("parentDir").query();
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            if (hideMovies != null && hideMovies.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
                // The adapter takes photos or movies, with the other list passed as null, plus the
                // grid and the helper.
                recyclerView.setAdapter(new HiddenMediaAdapter(this, null, hideMovies, recyclerView, getDbHelper()));
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText("There is no video in Video Vault.");
            }

        } else {

            // Photo mode acquires the helper before querying; getDbHelper would also do this, so
            // the null check below guards only a null from OpenHelperManager.
            if (dbHelper == null)
                dbHelper = getDbHelper();
            if (dbHelper != null) {
                try {
                    hidePhotos = (ArrayList<HidePhoto>) dbHelper.gethidePhotosDao().queryBuilder().groupBy("parentDir").query();
                } catch (SQLException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
            Log.d("PHOTOVIDEO++>>3", "onCreate: " + isMovieMode);

            if (hidePhotos != null && hidePhotos.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
                recyclerView.setAdapter(new HiddenMediaAdapter(this, hidePhotos, null, recyclerView, getDbHelper()));
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText("There is no image in Photo Vault.");
            }
        }
    }

    /**
     * Lazily acquires the ORMLite helper and caches it, so repeated calls share one instance;
     * onDestroy releases it and nulls the field.
     */
    public final DatabaseHelper getDbHelper() {
        if (dbHelper == null)
            dbHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        return dbHelper;
    }




    @Override
    public void onPause() {
        super.onPause();
        // Dismissing the sort sheet on pause keeps it from outliving the activity's window.
        if (alertDialog != null)
            alertDialog.dismiss();
    }


    /**
     * Moves pickedEntries into the hidden vault folders off the main thread: onPreExecute shows
     * the progress overlay, doInBackground moves and records each file, onPostExecute hides the
     * overlay and reloads the grid.
     */
    public class MoveFilesTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        public void onPreExecute() {
            // The overlay is only shown while the activity is still alive.
            if (!((Activity) context).isFinishing()) {
                Log.d("LOADINGSCREEN11", "onPreExecute: ");
                progressBar.setVisibility(View.VISIBLE);
                progressCard.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public Boolean doInBackground(Void... params) {
            // With no entries the loop is skipped, but a backup still starts and the task still
            // reports true.
            if (pickedEntries != null && pickedEntries.size() > 0) {
                // Both DAOs are fetched once for the whole loop; each entry uses the one matching
                // its type.
                Dao<HideMovie, Integer> movieDao = getDbHelper().gethideMoviesDao();
                Dao<HidePhoto, Integer> photoDao = getDbHelper().gethidePhotosDao();
                for (ImageEntry imageEntry : pickedEntries) {
                    // Once the activity is finishing, the remaining entries are skipped, not
                    // moved.
                    if (!isFinishing()) {
                        File file = new File(imageEntry.path);
                        // An entry whose source file no longer exists is skipped without a record.
                        if (file.exists()) {
                            File to;
                            // The destination keeps the source folder name and the file name. For
                            // example, a picked image at .../Camera/a.jpg goes into the folder
                            // AppHelper.getDocumentsStorage gives for
                            // "/.SafeFolderNeuPurple/.images/Camera", still named a.jpg. Videos
                            // use ".video" in place of ".images".
                            if (imageEntry.isVideo)
                                to = new File(AppHelper.getDocumentsStorage("/.SafeFolderNeuPurple/.video" + File.separator + file.getParentFile().getName()) + File.separator + file.getName());
                            else
                                to = new File(AppHelper.getDocumentsStorage("/.SafeFolderNeuPurple/.images" + File.separator + file.getParentFile().getName()) + File.separator + file.getName());
                            // A file of the same name already in that vault folder is never
                            // overwritten; the source stays where it was and nothing is recorded.
                            if (to.exists()) {
                                continue;
                            }


                            // renameTo is a cheap move that works only within one filesystem; when
                            // it fails the copy branch below is used.
                            if (file.renameTo(to)) {
                                if (imageEntry.isVideo) {
                                    try {
                                        // Records the MediaStore id, the file name twice, the MIME
                                        // type, original path, vault path, size read from the
                                        // moved file, the current time, the source folder name
                                        // that the grid groups by, and a final value of 0.
                                        HideMovie hideMovie = new HideMovie(Long.valueOf(imageEntry.imageId), file.getName(), file.getName(), getMimeType(imageEntry.path), imageEntry.path, to.getPath(), to.length(), new Date().getTime(), file.getParentFile().getName(), Long.parseLong("0"));
                                        movieDao.create(hideMovie);
                                        // Removing the MediaStore rows after the record is stored
                                        // stops the gallery from listing a file that has left its
                                        // path.
                                        PhotoVideoActivity.deleteVideoFromMediaStore(imageEntry, PhotoVideoActivity.this);
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                        // If the record cannot be stored, the file is renamed back
                                        // to its original path so no vault file is left without a
                                        // database row.
                                        to.renameTo(file);
                                    }
                                } else {
                                    try {
                                        HidePhoto hidePhoto = new HidePhoto(Long.valueOf(imageEntry.imageId), file.getName(), file.getName(), getMimeType(imageEntry.path), imageEntry.path, to.getPath(), to.length(), new Date().getTime(), file.getParentFile().getName());
                                        photoDao.create(hidePhoto);
                                        PhotoVideoActivity.deleteImageFromMediaStore(imageEntry, PhotoVideoActivity.this);
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                        to.renameTo(file);
                                    }
                                }
                            } else {
                                // Rename fails across storages, so fall back to copying
                                try {
                                    // AppHelper.moveFile handles the cross-storage case with this
                                    // activity as context.
                                    AppHelper.moveFile(file, to, PhotoVideoActivity.this);

                                    // The copy is judged only by the destination existing. If
                                    // moveFile throws IOException, nothing is recorded for this
                                    // entry and the loop moves on.
                                    if (to.exists()) {
                                        if (imageEntry.isVideo) {
                                            try {
                                                HideMovie hideMovie = new HideMovie(Long.valueOf(imageEntry.imageId), file.getName(), file.getName(), getMimeType(imageEntry.path), imageEntry.path, to.getPath(), to.length(), new Date().getTime(), file.getParentFile().getName(), Long.parseLong("0"));
                                                movieDao.create(hideMovie);
                                                PhotoVideoActivity.deleteVideoFromMediaStore(imageEntry, PhotoVideoActivity.this);
                                            } catch (SQLException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            try {
                                                HidePhoto hidePhoto = new HidePhoto(Long.valueOf(imageEntry.imageId), file.getName(), file.getName(), getMimeType(imageEntry.path), imageEntry.path, to.getPath(), to.length(), new Date().getTime(), file.getParentFile().getName());
                                                photoDao.create(hidePhoto);
                                                PhotoVideoActivity.deleteImageFromMediaStore(imageEntry, PhotoVideoActivity.this);
                                            } catch (SQLException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                }
            }

            // The backup is started from the worker thread after every run, whether or not any
            // file moved.
            SafeFolderBackupService.startBackup(PhotoVideoActivity.this);
            // The result is always true, and onPostExecute does not read it.
            return true;
        }

        @Override
        public void onProgressUpdate(Void... values) {

        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            // The overlay is hidden only while the activity is alive; loadHiddenItems still runs
            // and checks isFinishing itself in video mode.
            if (!isFinishing())
                if (progressBar != null && progressBar.isShown()) {
                    progressBar.setVisibility(View.GONE);
                    progressCard.setVisibility(View.GONE);
                }
            loadHiddenItems();
        }
    }

    /**
     * Removes the video's MediaStore row by _ID equal to imageId, then its thumbnail rows by
     * VIDEO_ID, and returns the same entry. Static, so it takes the context used for the
     * ContentResolver.
     */
    public static ImageEntry deleteVideoFromMediaStore(ImageEntry imageEntry, Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media._ID + "=?", new String[]{String.valueOf(imageEntry.imageId)});
        contentResolver.delete(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, MediaStore.Video.Thumbnails.VIDEO_ID + "=?", new String[]{String.valueOf(imageEntry.imageId)});
        return imageEntry;
    }

    /**
     * Same removal for images, using the image table and IMAGE_ID for thumbnails; a
     * SQLiteDiskIOException from either delete is logged and the entry is still returned.
     */
    public static ImageEntry deleteImageFromMediaStore(ImageEntry imageEntry, Context context) {
        try {
            ContentResolver contentResolver = context.getContentResolver();
            contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID + "=?", new String[]{String.valueOf(imageEntry.imageId)});
            contentResolver.delete(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, MediaStore.Images.Thumbnails.IMAGE_ID + "=?", new String[]{String.valueOf(imageEntry.imageId)});
        } catch (SQLiteDiskIOException e) {
            Log.d("SQLiteDiskIOException", e.getMessage());
        }
        return imageEntry;
    }


    public static final int defaultCode = 0;
}
