/*
 * Shows hidden tracks from the HideMusic DAO in a RecyclerView and lets the user add, delete or
 * restore them. The add card opens SelectMusicActivity for request 200, after an interstitial when
 * online, and a successful result reloads the list. Menu items change the adapter's selection,
 * delete selected hidden files with their rows, or open a document-tree picker (request 9) whose
 * result runs RestoreMusicTask to move files back and re-register them with MediaStore. musicList
 * and adapter.selectedMusic are shared by the menu handlers and that task; the lazily opened
 * database helper is released in onDestroy.
 */
package com.oblano.securefolder.safefolder.vaultapp.music;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.internal.view.SupportMenu;
import androidx.core.view.MenuCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;
import com.oblano.securefolder.safefolder.vaultapp.model.HideMusic;
import com.oblano.securefolder.safefolder.vaultapp.receiver.SafeFolderBackupService;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import app.adapter.MusicAdapter;
import app.ads.AdManager;
import app.ads.NextCallback;
import app.music.ui.MusicActivity2DismissListener;
import app.prefs.AppHelper;
import app.prefs.AppPrefs;
import app.settings.dialog.FaceDownActionActivity;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import soup.neumorphism.NeumorphCardView;

public class MusicActivity2 extends FaceDownActionActivity {

    public RecyclerView recyclerView;
    public AppPrefs prefs;
    public MusicAdapter adapter;
    public DatabaseHelper databaseHelper = null;
    /**
     * Reassigned to a fresh list on each DAO query rather than changed in place, so an adapter
     * holds the old list until setMusicList or a new adapter receives the new one.
     */
    public ArrayList<HideMusic> musicList = new ArrayList<>();
    /**
     * Only assigned from adapter.selectedMusic in the delete handler, so it then aliases the
     * adapter's list and shares its clear.
     */
    public ArrayList<HideMusic> selectedMusic = new ArrayList<>();
    /**
     * folderUri is the tree stored in preferences, null when none was ever saved; pickedUri is the
     * last tree returned by the picker.
     */
    public Uri folderUri = null, pickedUri = null;
    public NeumorphCardView addCard, secondCard;
    public TextView emptyText;
    public CardView cardContainer;
    /**
     * Keeps the most recent dialog so its button handlers and onPause can dismiss it.
     */
    public AlertDialog dialog;

    public final void loadMusicList() {
        try {
            // Throws SQLException on failure, in which case musicList keeps its previous contents.
            Dao<HideMusic, ?> hideMusicDao = getDatabaseHelper().getHideMusicDao();
            musicList = (ArrayList<HideMusic>) hideMusicDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the helper on first use and reuses it after; OpenHelperManager counts getHelper and
     * releaseHelper calls, so the single release in onDestroy pairs with this single get.
     */
    public final DatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music2);

        AppHelper.setupToolbar(this, getString(R.string.unhide_music));

        prefs = new AppPrefs(this);

        String folderUriString = prefs.getStoredString(R.string.pref_save_to_uri_key);
        // Stays null until a folder has been picked and saved once.
        folderUri = (folderUriString != null) ? Uri.parse(folderUriString) : null;

        emptyText = findViewById(R.id.emptyText);
        addCard = findViewById(R.id.btnShowAdd);
        secondCard = findViewById(R.id.btnSecondCard);
        cardContainer = findViewById(R.id.cardContainer);

        recyclerView = findViewById(R.id.idActivityHideMusic);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        updateList();

        if (musicList != null) {
            if (musicList.size() > 0) {
                adapter = new MusicAdapter(this, musicList, recyclerView);
                recyclerView.setAdapter(adapter);
            }
        }

        addCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Online, the interstitial shows first and the picker opens from its callback;
                // offline it opens at once. Both use request 200, which onActivityResult matches.
                if (AppHelper.isNetworkAvailable(MusicActivity2.this)) {

                    AppHelper.showLoadingDialog(MusicActivity2.this);

                    AdManager.showInterstitialPlusAdWithCallback(MusicActivity2.this, new NextCallback() {
                        @Override
                        public void goToNext() {

                            startActivityForResult(new Intent(MusicActivity2.this, SelectMusicActivity.class)
                                            .addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION),
                                    200);

                        }
                    });
                } else {

                    startActivityForResult(new Intent(MusicActivity2.this, SelectMusicActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION),
                            200);
                }
            }
        });
    }

    /**
     * Reloads rows, then swaps the list and the empty text on the UI thread; with zero rows only
     * the empty message shows.
     */
    public void updateList() {
        loadMusicList();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (musicList.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.GONE);

                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptyText.setVisibility(View.VISIBLE);
                    emptyText.setText("There is no audio in Audio List.");
                }
            }
        });

        // Each call replaces the adapter, so views always match the freshly loaded musicList.
        adapter = new MusicAdapter(MusicActivity2.this, musicList, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.updateViews();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful return from SelectMusicActivity reloads the rows in either branch, so newly
        // hidden tracks appear.
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                if (adapter != null) {
                    updateList();

                    adapter.setMusicList(musicList);
                } else {
                    loadMusicList();
                    updateList();
                    if (musicList != null) {
                        if (musicList.size() > 0) {
                            adapter = new MusicAdapter(this, musicList, recyclerView);
                            recyclerView.setAdapter(adapter);
                        }
                    }
                }

            }
        }

        // A cancelled picker that returns no data skips the whole block, so no restore runs.
        if (requestCode == 9 && data != null) {
            if (resultCode == RESULT_OK) {
                pickedUri = data.getData();
                if (pickedUri != null) {
                    // Persisting the grant keeps read and write access to the tree after the app
                    // restarts.
                    getContentResolver().takePersistableUriPermission(pickedUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    prefs.putString(R.string.pref_save_to_uri_key, pickedUri.toString()).commit();

                }

            }
            // On a failed pick after an earlier successful one in this activity, the stored tree
            // is put back to folderUri.
            if (resultCode != RESULT_OK) {
                if (pickedUri != null) {
                    prefs.putString(R.string.pref_save_to_uri_key, folderUri.toString()).commit();
                }
            }
            // Reached for both result codes once data is non-null, so the restore runs with
            // whatever tree preferences hold.
            String folderUriString = prefs.getStoredString(R.string.pref_save_to_uri_key);
            folderUri = Uri.parse(folderUriString);

            // AsyncTask runs the file moves in doInBackground off the UI thread, then refreshes
            // the list in onPostExecute.
            RestoreMusicTask task = new RestoreMusicTask();
            task.execute();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_music_fragment, menu);

        // Group dividers come from SupportMenu when available, else from MenuCompat on API 28 and
        // above; older framework menus get none.
        if (menu instanceof SupportMenu) {
            ((SupportMenu) menu).setGroupDividerEnabled(true);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                MenuCompat.setGroupDividerEnabled(menu, true);
            }
        }

        MenuItem itemInSelectAll = menu.findItem(R.id.action_select_mode);
        MenuItem itemInDeSelectAll = menu.findItem(R.id.action_deselect_mode);
        MenuItem itemInDeleteAll = menu.findItem(R.id.action_delete);

        // With an empty adapter all three items hide. A null adapter falls to the else branch and
        // shows only select-all.
        if (adapter != null && adapter.getItemCount() == 0) {

            itemInDeSelectAll.setVisible(false);
            itemInSelectAll.setVisible(false);
            itemInDeleteAll.setVisible(false);

        } else {
            try {
                if (adapter != null && adapter.selectedMusic.size() > 0) {
                    itemInSelectAll.setVisible(false);
                    itemInDeSelectAll.setVisible(true);
                    itemInDeleteAll.setVisible(true);
                    // Example: 5 rows with 2 selected shows select-all, deselect and delete; with
                    // 5 of 5 selected, select-all hides.
                    if (adapter.getItemCount() != adapter.selectedMusic.size()) {
                        itemInSelectAll.setVisible(true);
                    } else {
                        itemInSelectAll.setVisible(false);
                    }
                } else {
                    itemInSelectAll.setVisible(true);
                    itemInDeSelectAll.setVisible(false);
                    itemInDeleteAll.setVisible(false);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Unhide shows with the same selection as delete.
        menu.findItem(R.id.action_unhide).setVisible(itemInDeleteAll.isVisible());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {

            // Goes through the overridden onBackPressed, so the ad path runs here as well.
            onBackPressed();

        } else if (id == R.id.action_delete) {

            AlertDialog.Builder builder = new AlertDialog.Builder(MusicActivity2.this);

            View view2 = getLayoutInflater().inflate(R.layout.dialog_custom, null);
            builder.setView(view2);
            TextView title = view2.findViewById(R.id.customDialogTitle);
            TextView okButton = view2.findViewById(R.id.customDialogButtonOk);
            TextView noButton = view2.findViewById(R.id.customDialogButtonNo);
            TextView extraText = view2.findViewById(R.id.customDialogTextView);


            title.setText(getResources().getString(R.string.app_name));
            extraText.setText(getResources().getString(R.string.delete_selected_hide_items));

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog closes before the deletes run, so a failure leaves no dialog
                    // open.
                    dialog.dismiss();

                    try {
                        // This aliases the adapter's list, so the clear below empties both.
                        selectedMusic = adapter.selectedMusic;
                        if (selectedMusic.size() > 0) {
                            for (HideMusic hideMusic : adapter.selectedMusic) {
                                // The hidden file goes with its row.
                                new File(hideMusic.getNewPathUrl()).delete();
                                getDatabaseHelper().getHideMusicDao().delete(hideMusic);
                                // Re-querying after each delete keeps the shown list in step with
                                // the table, one row at a time.
                                musicList = (ArrayList<HideMusic>) getDatabaseHelper().getHideMusicDao().queryForAll();
                                Collections.sort(musicList, new Comparator<HideMusic>() {
                                    @Override
                                    public int compare(HideMusic first, HideMusic second) {
                                        // Case-insensitive order, e.g. "apple" sorts before
                                        // "Banana"; each title must be non-null.
                                        return first.getTitle().compareToIgnoreCase(second.getTitle());
                                    }
                                });
                                adapter.setMusicList(musicList);
                                // Once the last row goes, updateList swaps in the empty message.
                                if (musicList.size() == 0) {
                                    updateList();
                                }
                            }
                            adapter.selectedMusic.clear();

                        }
                    } catch (SQLException e) {

                        e.printStackTrace();
                    }


                }
            });
            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog = builder.create();
            // Not cancelable, so only OK, No or the dismiss in onPause closes it.
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.show();

        } else if (id == R.id.action_show_more) {

            AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);

            View view = getLayoutInflater().inflate(R.layout.dialog_select_option, null);
            builderSingle.setView(view);
            final TextView title = view.findViewById(R.id.tvTitle);
            final TextView tv_dialog_3 = view.findViewById(R.id.tv_dialog_3);
            final TextView tv_dialog_2 = view.findViewById(R.id.tv_dialog_2);
            final TextView tv_dialog_4 = view.findViewById(R.id.tv_dialog_4);
            final TextView tv_dialog_5 = view.findViewById(R.id.tv_dialog_5);
            final TextView tv_dialog_6 = view.findViewById(R.id.tv_dialog_6);
            final TextView tv_dialog_7 = view.findViewById(R.id.tv_dialog_7);
            final TextView cancelDialog = view.findViewById(R.id.cancelDialog);

            // Options 3 and 6 and the title are hidden; 2, 4, 5 and 7 are relabeled below. Only
            // the cancel view gets a click handler here.
            title.setVisibility(View.GONE);
            tv_dialog_3.setVisibility(View.GONE);
            tv_dialog_6.setVisibility(View.GONE);

            tv_dialog_2.setText(getResources().getString(R.string.menu_select_mode));
            tv_dialog_2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dialog_select_single, 0, 0, 0);
            tv_dialog_4.setText(getResources().getString(R.string.deselect_all));
            tv_dialog_4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_deselect_all, 0, 0, 0);
            tv_dialog_5.setText(getResources().getString(R.string.menu_select_multiple));
            tv_dialog_5.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dialog_select_multiple, 0, 0, 0);
            tv_dialog_7.setText(getResources().getString(R.string.select_all));
            tv_dialog_7.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_select_all, 0, 0, 0);

            cancelDialog.setOnClickListener(new MusicActivity2DismissListener(this));

            dialog = builderSingle.create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.show();

        } else if (id == R.id.action_select_mode) {
            // Selects every row by copying the whole musicList into the adapter's selection and
            // redrawing.
            adapter.selectionMode = true;
            adapter.selectedMusic.clear();
            adapter.selectedMusic.addAll(musicList);
            adapter.setMusicList(musicList);


        } else if (id == R.id.action_deselect_mode) {

            // Leaves selection mode and empties the selection before redrawing.
            adapter.selectionMode = false;
            adapter.selectedMusic.clear();
            adapter.setMusicList(musicList);

        } else if (id == R.id.action_unhide) {
            // The folder pick grants write access; its result (request 9) runs the restore.
            startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 9);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        AppHelper.showLoadingDialog(MusicActivity2.this);
        AdManager.showInterstitialCommonAd(MusicActivity2.this, false, true, -1,null);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is rebuilt on each resume against the current views.
        AdModel admodel = new AdModel(MusicActivity2.this, findViewById(R.id.banner_ad_container), findViewById(R.id.tvShowAd));
        AdManager.showBannerAd(admodel);
    }

    @Override
    public void onDestroy() {
        // The backup starts before the helper is released.
        SafeFolderBackupService.startBackup(this);
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            // Cleared so a later getDatabaseHelper would open a new helper instead of reusing a
            // released one.
            databaseHelper = null;
        }
        super.onDestroy();
    }

    // Moves the selected hidden tracks back to their original paths and drops them from the database.
    @SuppressLint("StaticFieldLeak")
    public class RestoreMusicTask extends AsyncTask<Void, Void, Boolean> {


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (!isFinishing()) {
            }
        }

        @Override
        public Boolean doInBackground(final Void... strings) {

            // Walks the adapter's selection on the background thread; an empty selection changes
            // nothing.
            if (adapter.selectedMusic.size() > 0) {
                for (HideMusic hideMusic : adapter.selectedMusic) {

                    File sourceFile = new File(hideMusic.getNewPathUrl());

                    // A file still in its hidden place is moved back; a missing one only loses its
                    // row.
                    if (sourceFile.exists()) {

                        File destFile = new File(hideMusic.getOldPathUrl());

                        // renameTo fails across file systems, so the else branch falls back to
                        // AppHelper.moveFile.
                        if (sourceFile.renameTo(destFile)) {

                            try {
                                Dao<HideMusic, Integer> hideMusicDao = getDatabaseHelper().getHideMusicDao();
                                musicList = (ArrayList<HideMusic>) hideMusicDao.queryForAll();
                                // The row is deleted by id only after the rename succeeded, so the
                                // database never points at a moved file.
                                hideMusicDao.deleteById(hideMusic.getId());
                                musicList.remove(hideMusic);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            addToMediaStore(hideMusic);

                        } else {
                            try {
                                // If the move throws IOException, the MediaStore insert and the
                                // row deletion after it are both skipped, so the entry stays
                                // hidden in the list.
                                AppHelper.moveFile(sourceFile, destFile, MusicActivity2.this);
                                addToMediaStore(hideMusic);
                                Dao<HideMusic, Integer> hideMusicDao = getDatabaseHelper().getHideMusicDao();
                                musicList = (ArrayList<HideMusic>) hideMusicDao.queryForAll();
                                hideMusicDao.deleteById(hideMusic.getId());
                                musicList.remove(hideMusic);
                            } catch (SQLException | IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        try {

                            // The hidden file is gone, so only the row is dropped.
                            Dao<HideMusic, Integer> hideMusicDao = getDatabaseHelper().getHideMusicDao();
                            hideMusicDao.deleteById(hideMusic.getId());
                            musicList.remove(hideMusic);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }

            // Always true; onPostExecute does not read it.
            return true;
        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            // Runs on the UI thread after every selected item was handled, so the selection can be
            // cleared and the list rebuilt.
            adapter.selectedMusic.clear();
            try {
                Dao<HideMusic, ?> hideMusicDao = getDatabaseHelper().getHideMusicDao();
                // An unfiltered query builder returns all rows; updateList then loads them once
                // more and rebuilds the adapter.
                musicList = (ArrayList<HideMusic>) hideMusicDao.queryBuilder().query();
                updateList();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * TITLE is the display name without its extension, for example "song.mp3" becomes "song". A
     * display name without a dot is used whole.
     */
    public final void addToMediaStore(HideMusic musicObject) {
        ContentResolver resolver = getContentResolver();
        // Registers the track in the shared external audio collection.
        Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // Reads the file at its restored path, so this must run after the move; for a missing file
        // lastModified and length give 0.
        File musicFile = new File(musicObject.getOldPathUrl());

        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Audio.Media.TITLE, musicObject.getDisplayName().lastIndexOf(".") >= 0 ? musicObject.getDisplayName().substring(0, musicObject.getDisplayName().lastIndexOf(".")) : musicObject.getDisplayName());
        contentValues.put(MediaStore.Audio.Media.DISPLAY_NAME, musicObject.getDisplayName());
        contentValues.put(MediaStore.Audio.Media.DATA, musicObject.getOldPathUrl());
        // MediaStore keeps seconds, so milliseconds are divided by 1000, e.g. 5,500 ms becomes 5.
        contentValues.put(MediaStore.Audio.Media.DATE_MODIFIED, musicFile.lastModified() / 1000);
        contentValues.put(MediaStore.Audio.Media.SIZE, musicFile.length());
        contentValues.put(MediaStore.Audio.Media.MIME_TYPE, musicObject.getMimeType());

        // insert can return null, and then the music id on the object stays unchanged.
        Uri uri = resolver.insert(contentUri, contentValues);

        if (uri != null) {
            // parseId reads the last path segment as a long, narrowed here to int.
            int musicId = (int) ContentUris.parseId(uri);
            musicObject.setMusicId(musicId);
        }
    }

    @Override
    public void onPause() {
        // Dismissing here keeps no dialog window attached while the activity is paused or
        // finishing.
        if (dialog != null) {
            dialog.dismiss();
        }

        super.onPause();
    }
}
