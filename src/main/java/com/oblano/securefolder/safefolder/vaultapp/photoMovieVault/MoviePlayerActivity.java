/*
 * Shows one hidden movie in a MoviePlayer and lets the user unhide, share or delete it. onCreate
 * reads the HideMovie and position from the launching intent, points the player at the movie's
 * hidden path, and loads the hidden movies from the same folder into the movies list through the
 * DAO. onClick sends each toolbar button to its own action on that movie: unhide moves the file
 * back to its old path and drops its row, share sends a temporary copy, and delete removes the
 * file and row after confirmation. Back sets a result carrying parentDir, and both back and
 * onDestroy clear the shared copies; onDestroy also releases the database helper.
 */
package com.oblano.securefolder.safefolder.vaultapp.photoMovieVault;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.model.HideMovie;
import com.oblano.securefolder.safefolder.vaultapp.photoMovieVault.moviePlayerHelper.MoviePlayer;
import com.oblano.securefolder.safefolder.vaultapp.receiver.SafeFolderBackupService;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import app.vault.core.shared.base.callback.ActionCallback;
import app.settings.dialog.FaceDownActionActivity;
import app.prefs.AppHelper;
import app.photo.ui.MoviePlayerDismissListener;
import app.ui.hiddenmedia.callback.ItemMarker;
import app.util.StringBuilders;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;

import soup.neumorphism.NeumorphCardView;

public class MoviePlayerActivity extends FaceDownActionActivity implements ItemMarker, View.OnClickListener, ActionCallback {

    /**
     * Index from the "position" extra; here it is only read and logged.
     */
    public int position;
    public ImageView unhideButton;
    /**
     * Set by share to the hidden file that gets copied for sending.
     */
    public File movieFile;
    /**
     * Taken from the "video_file_path" string extra and handed back unchanged under "parent_dir"
     * when the user goes back.
     */
    public String parentDir;
    public ImageView shareButton;
    public ImageView deleteButton;

    /**
     * Obtained from OpenHelperManager in onCreate and released in onDestroy; the null checks keep
     * each release paired with one get.
     */
    public DatabaseHelper dbHelper = null;
    /**
     * Hidden movies whose parentDir column matches the current movie's folder name; unhide and
     * delete remove the current entry once its row is gone.
     */
    public ArrayList<HideMovie> movies;
    /**
     * Movie on screen, read from the serializable "uri" extra; stays null when that extra is
     * missing.
     */
    public HideMovie movie;

    public MoviePlayer moviePlayer;
    public Toolbar toolbar;
    public LinearLayout bottomLayout;
    public NeumorphCardView neumorphCard;
    /**
     * Holds the dialog shown last so the button lambdas can dismiss it; every new dialog
     * overwrites it.
     */
    public AlertDialog dialog;

    /**
     * Switches the toolbar, bottom bar and card together, the same three views
     * onConfigurationChanged toggles, so they share one visibility.
     */
    public void hideControls(final boolean hide) {
        if (hide) {
            bottomLayout.setVisibility(View.GONE);
            neumorphCard.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            neumorphCard.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // The result carries a true flag under "video_file_path" and the folder under
        // "parent_dir"; it has to be set before super.onBackPressed finishes the activity.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("video_file_path", true);
        intent.putExtra("parent_dir", this.parentDir);
        setResult(RESULT_OK, intent);
        // Copies made for sharing are removed before the activity closes.
        deleteSharedCopies();
        super.onBackPressed();
    }

    /**
     * Removes the temporary copies made for sharing. Only direct entries are removed and the folder
     * itself stays. Nothing happens when the folder does not exist.
     */
    public void deleteSharedCopies() {
        // Built from the public Documents directory with the same suffix that share passes to
        // AppHelper.getDocumentsStorage.
        File backupFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/.SafeFolderNeuPurple/.temp");
        if (backupFolder.isDirectory()) {
            String[] children = backupFolder.list();
            if (children.length > 0) {
                // File.delete returns false on a non-empty subfolder, so such entries stay; the
                // return value is ignored.
                for (int i = 0; i < children.length; ++i) {
                    File child = new File(backupFolder, children[i]);
                    child.delete();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Unhide asks first; the OK path then takes one of three cases, depending on whether the
        // hidden file exists and whether a plain rename works.
        if (view == this.unhideButton) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = this.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.custompopup_rate, null);
            builder.setView(dialogView);
            TextView title = dialogView.findViewById(R.id.tv_title_dialogRate);
            TextView btnOk = dialogView.findViewById(R.id.btn_rate_now_rateDialog);
            TextView btnLater = dialogView.findViewById(R.id.btn_later_rateDialog);
            TextView comment = dialogView.findViewById(R.id.tv_comment_dialogRate);
            title.setText(getResources().getString(R.string.app_name));
            comment.setText(getResources().getString(R.string.unhide_dialog_msg));
            btnOk.setOnClickListener(v -> {
                dialog.dismiss();
                if (movie != null) {
                    // The new path is the file inside the vault, the same one the player plays,
                    // and the old path is where it is restored to.
                    final File path = new File(movie.getNewPathUrl());
                    if (path.exists()) {
                        File recycleFile_dei = new File(movie.getOldPathUrl());
                        // renameTo returns false when it cannot move the file, for example across
                        // file systems; that case uses AppHelper.moveFile below.
                        if (path.renameTo(recycleFile_dei)) {
                            try {
                                Log.d("DELETEMOVIE==>>", "showMovies:11 ");
                                // The row is dropped only after the file has reached its old path.
                                dbHelper.gethideMoviesDao().deleteById(movie.videoId);
                                movies.remove(movie);
                                try {
                                    // onBackPressed sets the result and clears shared copies;
                                    // isFinishing skips it when the activity is already closing.
                                    if (!isFinishing()) {
                                        onBackPressed();
                                    }
                                } catch (IllegalStateException ignored) {
                                }
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            // Registers the restored video with the media store; this runs even
                            // when the row delete threw.
                            AppHelper.insertVideoToMediaStore(movie, MoviePlayerActivity.this);
                        } else {
                            try {
                                Log.d("DELETEMOVIE==>>", "showMovies:22 ");
                                // If moveFile throws an IOException, the row and list entry stay
                                // and nothing is registered.
                                AppHelper.moveFile(path, recycleFile_dei, MoviePlayerActivity.this);
                                dbHelper.gethideMoviesDao().deleteById(movie.videoId);
                                movies.remove(movie);
                                AppHelper.insertVideoToMediaStore(movie, MoviePlayerActivity.this);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // The hidden file is gone, so only the row and the list entry are dropped.
                        try {
                            Log.d("DELETEMOVIE==>>", "showMovies:33 ");
                            dbHelper.gethideMoviesDao().deleteById(movie.videoId);
                            movies.remove(movie);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Closes after every case, also when movie is null; only the rename case above has
                // set a result first.
                MoviePlayerActivity.this.finish();
            });
            btnLater.setOnClickListener(v -> dialog.dismiss());
            dialog = builder.create();
            // Not cancelable, so only the two buttons close the dialog.
            dialog.setCancelable(false);
            StringBuilders.setWindowBackground(0, dialog.getWindow());
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.show();
            return;
        }
        // Share sends a copy, not the hidden file itself, and the copy lives in the temporary
        // folder that deleteSharedCopies empties.
        if (view == this.shareButton) {
            if (this.movie != null) {
                this.movieFile = new File(this.movie.getNewPathUrl());
                if (this.movieFile.exists()) {
                    try {
                        File backupDir = AppHelper.getDocumentsStorage("/.SafeFolderNeuPurple/.temp");
                        // When the temporary folder is null or missing, nothing is shared and no
                        // message is shown.
                        if (backupDir != null && backupDir.exists()) {
                            File backupFile = AppHelper.copyFileToDir(this.movieFile, backupDir);
                            if (backupFile != null) {
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                                intent.setAction("android.intent.action.SEND");
                                intent.setType("video/*");
                                intent.putExtra("android.intent.extra.STREAM", Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".provider.fileprovider", backupFile) : Uri.fromFile(backupFile));
                                // Lets the receiving app read the content URI.
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                this.startActivity(intent);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return;
        }

        // Delete also confirms first and removes the file for good, with no move back.
        if (view == this.deleteButton) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = this.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.custompopup_rate, null);
            builder.setView(dialogView);
            TextView title = dialogView.findViewById(R.id.tv_title_dialogRate);
            TextView btnOk = dialogView.findViewById(R.id.btn_rate_now_rateDialog);
            TextView btnLater = dialogView.findViewById(R.id.btn_later_rateDialog);
            TextView comment = dialogView.findViewById(R.id.tv_comment_dialogRate);
            title.setText(getResources().getString(R.string.app_name));
            comment.setText(getResources().getString(R.string.delete_msg_movie));
            btnOk.setOnClickListener(v -> {
                dialog.dismiss();
                File file = new File(movie.getNewPathUrl());
                // The && short-circuits, so the row goes only when the file existed and
                // File.delete succeeded; otherwise the row stays.
                if (file.exists() && file.delete()) {
                    try {
                        dbHelper.gethideMoviesDao().deleteById(movie.videoId);
                        movies.remove(movie);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                // Back runs whether or not the delete worked, so the caller still gets the result
                // and parent_dir.
                MoviePlayerActivity.this.onBackPressed();
            });
            btnLater.setOnClickListener(v -> dialog.dismiss());
            dialog = builder.create();
            dialog.setCancelable(false);
            StringBuilders.setWindowBackground(0, dialog.getWindow());
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.show();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the same three views as hideControls and portrait brings them back.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            toolbar.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            neumorphCard.setVisibility(View.GONE);

        } else {
            toolbar.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            neumorphCard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_movie_player);
        Bundle intent = this.getIntent().getExtras();

        toolbar = findViewById(R.id.toolbar);
        bottomLayout = findViewById(R.id.toolbar_under);
        neumorphCard = findViewById(R.id.card);
        unhideButton = (ImageView) this.findViewById(R.id.unhide);
        shareButton = (ImageView) this.findViewById(R.id.share);
        deleteButton = (ImageView) this.findViewById(R.id.delete);

        unhideButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        // getIntExtra defaults to 0, so a missing position still passes; the "uri" extra decides
        // whether the player is set up.
        if (this.getIntent().getIntExtra("position", 0) >= 0 && this.getIntent().getSerializableExtra("uri") != null) {
            this.movie = (HideMovie) this.getIntent().getSerializableExtra("uri");
            this.parentDir = this.getIntent().getStringExtra("video_file_path");
            // Reads the same "position" key, from the extras bundle this time.
            this.position = intent.getInt("position");
            this.moviePlayer = (MoviePlayer) this.findViewById(R.id.player);
            // The activity is handed to the player as its ActionCallback.
            this.moviePlayer.setCallback(this);
            AppHelper.setupToolbar(this, this.movie.getTitle());
            this.moviePlayer.setSource(Uri.parse(this.movie.getNewPathUrl()));
            // The query key is the folder name of the hidden file: ".../Trip/a.mp4" gives "Trip",
            // and movies then holds the rows whose parentDir is "Trip".
            String movieParentDir = new File(movie.getNewPathUrl()).getParentFile().getName();
            try {
                // The helper is fetched only when none is held, keeping one get per release.
                if (dbHelper == null)
                    dbHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
                movies = (ArrayList<HideMovie>) dbHelper.gethideMoviesDao().queryBuilder().where().eq("parentDir", movieParentDir).query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            Log.d("MOVIEPLAYERACTDATA==>>>", movie + "====" + position);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_main, menu);
        // The menu is shared; the locate action has no use in the player.
        menu.findItem(R.id.action_locate).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // A backup is started every time the player is destroyed.
        SafeFolderBackupService.startBackup(this);
        // Also when the player closes without back.
        deleteSharedCopies();
        if (dbHelper != null) {
            // Balances the getHelper call in onCreate.
            OpenHelperManager.releaseHelper();
            dbHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (id == R.id.action_info) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = this.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.custompopup_menu, null);
            builder.setView(dialogView);
            TextView addtohide = dialogView.findViewById(R.id.tv_addto_hide);
            TextView hiden = dialogView.findViewById(R.id.tv_hiden);
            TextView unhide = dialogView.findViewById(R.id.tv_unhide);
            TextView share = dialogView.findViewById(R.id.tv_share);
            TextView delete = dialogView.findViewById(R.id.tv_delete);
            TextView rename = dialogView.findViewById(R.id.tv_rename);
            TextView getInfo = dialogView.findViewById(R.id.tv_info);
            TextView ok = dialogView.findViewById(R.id.btn_ok_infoDialog);
            // Four rows are hidden, leaving unhide, share and delete as labelled items.
            addtohide.setVisibility(View.GONE);
            hiden.setVisibility(View.GONE);
            getInfo.setVisibility(View.GONE);
            rename.setVisibility(View.GONE);
            unhide.setText(getResources().getString(R.string.unhide));
            unhide.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unhide, 0, 0, 0);
            share.setText(getResources().getString(R.string.share));
            share.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_share, 0, 0, 0);
            delete.setText(getResources().getString(R.string.delete));
            delete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_delete, 0, 0, 0);
            // Only the OK button gets a listener here; the other rows get text and icons alone.
            ok.setOnClickListener(new MoviePlayerDismissListener(this));
            dialog = builder.create();
            StringBuilders.setWindowBackground(0, dialog.getWindow());
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.show();
            return true;
        } else
            return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
        // With the screen off, every activity sharing this task's affinity is finished; the player
        // is paused in both cases.
        if (AppHelper.isScreenOff(this))
            finishAffinity();
        this.moviePlayer.pause();
    }

    @Override
    public boolean onSupportNavigateUp() {
        this.onBackPressed();
        // onBackPressed has already set the result and started finishing; the super result is
        // returned unchanged.
        return super.onSupportNavigateUp();
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Leaving through Home or a similar user action finishes every activity of the task's
        // affinity.
        finishAffinity();
    }

}
