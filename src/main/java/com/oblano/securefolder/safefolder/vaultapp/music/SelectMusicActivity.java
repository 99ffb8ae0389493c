/*
 * Lists the device's audio tracks from MediaStore, lets the user pick some, and moves the picked
 * files into a hidden audio folder, recording each one in the app database. onCreate loads the
 * tracks into musicList and builds a MusicAdapter over them; search text narrows what the adapter
 * shows. The next menu item either asks for write access to secondary storage or starts
 * MoveMusicTask directly, and a granted folder choice arrives in onActivityResult, which then
 * starts the same task. Selection is a flag on the HideMusic objects themselves, which musicList,
 * fullMusicList and the adapter's lists all share by reference. The task moves each selected file,
 * adds a database row, removes the MediaStore entry, starts a backup, then returns RESULT_OK and
 * finishes.
 */
package com.oblano.securefolder.safefolder.vaultapp.music;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.R.color;
import com.oblano.securefolder.safefolder.vaultapp.R.drawable;
import com.oblano.securefolder.safefolder.vaultapp.R.id;
import com.oblano.securefolder.safefolder.vaultapp.R.layout;
import com.oblano.securefolder.safefolder.vaultapp.R.string;
import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.model.HideMusic;
import com.oblano.securefolder.safefolder.vaultapp.receiver.SafeFolderBackupService;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import app.music.ui.MusicTitleComparator;
import app.music.ui.SelectMusicErrorDismissListener;
import app.music.ui.SelectMusicOpenTreeListener;
import app.music.ui.SelectMusicSortComparator;
import app.music.ui.SelectMusicToggleListener;
import app.prefs.AppHelper;
import app.prefs.AppPrefs;
import app.settings.dialog.FaceDownActionActivity;


import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.Circle;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import soup.neumorphism.NeumorphCardView;

public class SelectMusicActivity extends FaceDownActionActivity {
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public MusicAdapter adapter;

    /**
     * musicList is what MoveMusicTask walks; fullMusicList holds the same HideMusic objects and is
     * put into adapter.displayList after every search change.
     */
    public List<HideMusic> musicList;
    public List<HideMusic> fullMusicList;

    public SearchView searchView;
    public DatabaseHelper databaseHelper;

    public AppPrefs settings;
    public ProgressBar progressBar;
    public CardView loadingCard;
    public MenuItem actionItem;

    public Dialog writeAccessDialog = null;
    /**
     * Saved tree URI from preferences; null means no stored grant, which makes the next action
     * check selected files for secondary storage first.
     */
    public Uri rootUri = null;
    public Uri pendingUri = null;
    /**
     * onUserLeaveHint sets RESULT_CANCELED while this is false; onActivityResult clears it.
     */
    public boolean resultSet = false;
    /**
     * Once set true by the next action it stays true for the life of the activity, so later taps
     * go straight to the write-access dialog.
     */
    public boolean needsWriteAccess = false;

    /**
     * Removes the track's row from the external audio table by its media id, so the system media
     * list no longer lists a file that has been moved away.
     */
    public final void deleteFromMediaStore(HideMusic hideMusic) {
        getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{String.valueOf(hideMusic.getMusicId())});
    }

    /**
     * Handles only request code 8 with non-null data; any other result still clears resultSet. The
     * move task is started whether the folder choice succeeded or not.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8 && data != null) {
            if (resultCode == RESULT_OK) {
                this.pendingUri = data.getData();
                if (this.pendingUri != null) {
                    // Taking persistable read and write permission keeps the chosen tree usable
                    // after restarts, and the URI is saved to the same preference onCreate reads.
                    getContentResolver().takePersistableUriPermission(this.pendingUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    this.settings.putString(string.pref_save_to_uri_key, this.pendingUri.toString()).commit();
                }
            }
            // On a cancelled choice after an earlier grant left pendingUri set, the preference is
            // rewritten with the current rootUri.
            if (resultCode != RESULT_OK && this.pendingUri != null) {
                this.settings.putString(string.pref_save_to_uri_key, this.rootUri.toString()).commit();
            }
            // Rereading the preference makes rootUri match whatever was just stored, new grant or
            // rewritten value.
            this.rootUri = Uri.parse(this.settings.getStoredString(string.pref_save_to_uri_key));
            new MoveMusicTask().execute(new Void[0]);
        }
        this.resultSet = false;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout.activity_music_selection);
        AppHelper.dismissLoadingDialog();
        this.settings = new AppPrefs(this);
        String strUri = this.settings.getStoredString(string.pref_save_to_uri_key);
        this.rootUri = strUri != null ? Uri.parse(strUri) : null;

        // Integer.MIN_VALUE is the bit for FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which the window
        // needs before setStatusBarColor has any effect.
        getWindow().addFlags(Integer.MIN_VALUE);
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), color.colorPrimaryDark, null));

        AppHelper.setupToolbar(this, getResources().getString(string.action_select_files));

        this.recyclerView = (RecyclerView) findViewById(id.filesRecyclerView);
        this.searchView = (SearchView) findViewById(id.filesearchview);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.loadingCard = (CardView) findViewById(id.loadingCard);
        Sprite progressDrawable = new Circle();
        progressDrawable.setColor(getResources().getColor(R.color.colorAccent));
        this.progressBar.setIndeterminateDrawable(progressDrawable);
        this.searchView.setQueryHint(getString(string.action_search_files));

        this.layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(this.layoutManager);


        // Each row becomes a HideMusic whose target-path and folder-name fields are left empty and
        // whose time is the load time; MoveMusicTask fills those in when it writes the database
        // row.
        String[] projection = new String[]{"_id", "title", "_display_name", "_data", "duration", "album", "artist", "_size"};
        Cursor mAudioCursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        this.musicList = new ArrayList();
        if (mAudioCursor != null) {
            if (mAudioCursor.moveToFirst()) {
                do {
                    int idColumnIndex = mAudioCursor.getColumnIndexOrThrow("_id");
                    int titleColumnIndex = mAudioCursor.getColumnIndexOrThrow("title");
                    int fileNameColumnIndex = mAudioCursor.getColumnIndexOrThrow("_display_name");
                    int pathColumnIndex = mAudioCursor.getColumnIndexOrThrow("_data");
                    int durationColumnIndex = mAudioCursor.getColumnIndexOrThrow("duration");
                    int albumColumnIndex = mAudioCursor.getColumnIndexOrThrow("album");
                    int artistColumnIndex = mAudioCursor.getColumnIndexOrThrow("artist");
                    int sizeColumnIndex = mAudioCursor.getColumnIndexOrThrow("_size");
                    try {
                        // The list is re-sorted after every added row, so only the order after the
                        // last row matters; a row that throws is logged and skipped while the loop
                        // goes on.
                        this.musicList.add(new HideMusic(mAudioCursor.getInt(idColumnIndex), mAudioCursor.getString(titleColumnIndex), mAudioCursor.getString(fileNameColumnIndex), mAudioCursor.getString(pathColumnIndex), "", Long.valueOf(mAudioCursor.getLong(sizeColumnIndex)), Long.valueOf(new Date().getTime()), "", mAudioCursor.getLong(durationColumnIndex), mAudioCursor.getString(albumColumnIndex), mAudioCursor.getString(artistColumnIndex)));
                        Collections.sort(this.musicList, new MusicTitleComparator(this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (mAudioCursor.moveToNext());
            }
            // The cursor is closed only when the query returned one; a null cursor leaves
            // musicList empty.
            mAudioCursor.close();
        }
        // A second list with the same element objects, taken after loading; the adapter later
        // reads it as its display source.
        this.fullMusicList = new ArrayList();
        this.fullMusicList.addAll(this.musicList);
        // The SearchView's internal text field, plate and close button are found by their system
        // id names so their colours and icon can be set.
        EditText searchEditText = (EditText) this.searchView.findViewById(getResources().getIdentifier("android:id/search_src_text", null, null));
        searchEditText.setTextColor(getResources().getColor(color.textColorPrimaryDark));
        searchEditText.setHintTextColor(getResources().getColor(color.textColorSecondaryNoFocus));
        searchEditText.setBackgroundColor(getResources().getColor(color.transparent));
        // -1 is MATCH_PARENT, making the text field fill the search view's height.
        searchEditText.getLayoutParams().height = -1;
        this.searchView.findViewById(getResources().getIdentifier("android:id/search_plate", null, null)).setBackgroundColor(getResources().getColor(color.transparent));
        ImageView closeButton = (ImageView) this.searchView.findViewById(getResources().getIdentifier("android:id/search_close_btn", null, null));
        closeButton.setImageResource(drawable.ic_close_white);

        // The adapter copies musicList's references into its own filteredList and sorts that copy,
        // so musicList itself keeps the title order.
        this.adapter = new MusicAdapter(this.musicList, this.recyclerView);
        this.recyclerView.setAdapter(this.adapter);
        // A tap anywhere on the search view expands it, not just on its icon.
        this.searchView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SelectMusicActivity.this.searchView.onActionViewExpanded();
            }
        });

        this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the default SearchView handling.
                return false;
            }

            // Filters adapter.displayList into filteredList by case-insensitive substring match on
            // the title, then notifies the adapter. For example " Love " trims to "love" and keeps
            // "Lovely Day". Returning true marks the change as handled.
            public boolean onQueryTextChange(String newText) {
                // A blank or whitespace-only query shows the whole list again.
                if (newText != null) {
                    MusicAdapter musicAdapter = SelectMusicActivity.this.adapter;
                    String keyword = newText.trim();
                    musicAdapter.filteredList.clear();
                    if (TextUtils.isEmpty(keyword)) {
                        musicAdapter.filteredList.addAll(musicAdapter.displayList);
                    } else {
                        for (HideMusic file : musicAdapter.displayList) {
                            // A title that is empty never matches, whatever the keyword.
                            if (file.getTitle().toLowerCase() != null && !file.getTitle().toString().isEmpty() && file.getTitle().toLowerCase().contains(keyword.toLowerCase())) {
                                musicAdapter.filteredList.add(file);
                            }
                        }
                    }
                    musicAdapter.notifyDataSetChanged();
                    // The first search reads musicList, later ones fullMusicList; both hold the
                    // same objects, so results agree.
                    SelectMusicActivity.this.adapter.displayList = SelectMusicActivity.this.fullMusicList;
                    SelectMusicActivity.this.adapter.notifyDataSetChanged();
                }
                return true;
            }
        });
    }

    /**
     * actionItem is kept so MoveMusicTask can show or hide it; it stays null until this runs.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_file_selection, menu);
        this.actionItem = menu.findItem(id.action_next);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The helper is released only if MoveMusicTask obtained one; OpenHelperManager counts gets and
     * releases, so each get needs one release.
     */
    public void onDestroy() {
        if (this.databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            this.databaseHelper = null;
        }
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // android.R.id.home is the toolbar's up button.
            case android.R.id.home:
                onBackPressed();
                return true;
            // With no stored tree URI, any selected file on secondary storage needs the user to
            // grant access before moving; otherwise the move starts at once.
            case id.action_next:
                if (this.rootUri == null) {
                    if (this.musicList != null && this.musicList.size() > 0) {
                        for (HideMusic file : this.musicList) {
                            // One such file is enough to require the grant.
                            if (file.isSelected() && AppHelper.isOnSecondaryStorage(new File(file.getOldPathUrl()))) {
                                this.needsWriteAccess = true;
                            }
                        }
                        if (this.needsWriteAccess) {
                            String secondaryPath = AppHelper.getSecondaryStorage();
                            Context context = this;
                            Dialog permissionsDialog = new Dialog(context);
                            permissionsDialog.setTitle("Write Access Required");
                            // "layout_inflater" is the system service name for LayoutInflater.
                            View view = ((LayoutInflater) getSystemService("layout_inflater")).inflate(layout.dialog_error, null);
                            permissionsDialog.setContentView(view);
                            TextView errorDescription = (TextView) view.findViewById(id.errorDescription);
                            // The message names the secondary storage root the user must pick.
                            StringBuilder stringBuilder = new StringBuilder("Please choose the root directory of ");
                            stringBuilder.append(secondaryPath);
                            stringBuilder.append(" to grant write access to operate");
                            errorDescription.setText(stringBuilder.toString());
                            ((ImageView) view.findViewById(R.id.icon)).setImageResource(drawable.sdcardicon);
                            Button btnGrant = (Button) view.findViewById(id.grantAccess);
                            Button btnCancel = (Button) view.findViewById(id.cancel);
                            btnGrant.setOnClickListener(new SelectMusicOpenTreeListener(this));
                            btnCancel.setOnClickListener(new SelectMusicErrorDismissListener(this));
                            // The dialog is created and kept in writeAccessDialog, and shown only
                            // if not already showing.
                            permissionsDialog.create();
                            this.writeAccessDialog = permissionsDialog;
                            if (!this.writeAccessDialog.isShowing()) {
                                this.writeAccessDialog.show();
                            }
                        } else {
                            new MoveMusicTask().execute(new Void[0]);
                        }
                    }
                    // With a null or empty musicList nothing starts, but the item still counts as
                    // handled.
                    return true;
                }
                // A stored tree URI skips the secondary-storage check entirely.
                new MoveMusicTask().execute(new Void[0]);
                return true;
            default:
                return false;
        }
    }

    /**
     * Called when the user leaves by going home or similar; a cancelled result is set unless
     * resultSet is true.
     */
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (!this.resultSet) {
            setResult(RESULT_CANCELED);
        }
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker; the task
     * reads musicList and the activity's databaseHelper directly.
     */
    public class MoveMusicTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * The loading card shows unless the activity is finishing. The next item is made visible
         * when any file is selected and hidden only when musicList is null.
         */
        public void onPreExecute() {
            super.onPreExecute();
            if (!isFinishing()) {
                progressBar.setVisibility(View.VISIBLE);
                loadingCard.setVisibility(View.VISIBLE);
            }
            if (musicList != null) {
                Iterator<HideMusic> it = musicList.iterator();
                while (it.hasNext()) {
                    if (((HideMusic) it.next()).isSelected()) {
                        actionItem.setVisible(true);
                    }
                }
                return;
            }
            actionItem.setVisible(false);
        }

        /**
         * Hides the loading views and refreshes the list, then returns RESULT_OK with an empty
         * "select_music_msg" extra and closes the activity, however many files moved.
         */
        public void onPostExecute(Boolean resultCode) {
            super.onPostExecute(resultCode);
            if (!isFinishing() && progressBar != null && progressBar.isShown()) {
                progressBar.setVisibility(View.GONE);
            }
            loadingCard.setVisibility(View.GONE);
            // An empty or null list gets a new adapter instead of a refresh.
            if (musicList == null || musicList.size() <= 0) {
                adapter = new MusicAdapter(musicList, recyclerView);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            Intent returnIntent = new Intent();
            returnIntent.putExtra("select_music_msg", "");
            setResult(RESULT_OK, returnIntent);
            finish();
        }

        /**
         * For each selected file whose source exists and whose target does not, moves it, writes a
         * HideMusic row with the new path, size, time and parent folder name, and deletes the
         * MediaStore row. Always returns true.
         */
        public Boolean doInBackground(Void... voids) {
            if (musicList != null && musicList.size() > 0) {
                for (HideMusic file : musicList) {
                    if (file.isSelected()) {
                        File sourceFile = new File(file.getOldPathUrl());
                        if (sourceFile.exists()) {
                            String str = File.separator;
                            StringBuilder stringBuilder = new StringBuilder();
                            // The target path keeps only the source's parent folder name and file
                            // name. For example, /storage/emulated/0/Music/song.mp3 goes to
                            // AppHelper.getDocumentsStorage("/.SafeFolderNeuPurple/.audio/Music") +
                            // "/song.mp3". Two files with the same name in folders of the same
                            // name map to one target.
                            stringBuilder.append(AppHelper.getDocumentsStorage("/.SafeFolderNeuPurple/.audio" + str + sourceFile.getParentFile().getName()));
                            stringBuilder.append(str);
                            stringBuilder.append(sourceFile.getName());

                            File targertFile = new File(stringBuilder.toString());
                            // An existing target skips the file: it stays where it is and gets no
                            // row.
                            if (targertFile.exists()) {
                                continue;
                            }
                            // The database helper is fetched on the first file that needs moving
                            // and released in onDestroy.
                            if (databaseHelper == null) {
                                databaseHelper = OpenHelperManager.getHelper(SelectMusicActivity.this, DatabaseHelper.class);
                            }
                            Dao<HideMusic, Integer> musicDao = databaseHelper.getHideMusicDao();
                            // File.renameTo moves within one filesystem and returns false across
                            // mounts, for example from internal storage to an SD card; that case
                            // falls to the helper move below.
                            if (sourceFile.renameTo(targertFile)) {
                                try {
                                    musicDao.create(new HideMusic(file.getMusicId(), sourceFile.getName(), sourceFile.getName(), file.getOldPathUrl(), targertFile.getPath(), Long.valueOf(targertFile.length()), new Date().getTime(), sourceFile.getParentFile().getName(), file.getDuration(), file.getAlbum(), file.getArtist()));
                                    deleteFromMediaStore(file);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                    // If the row cannot be written the file is renamed back, so a
                                    // moved file without a database row is undone.
                                    targertFile.renameTo(sourceFile);
                                }
                            } else {
                                // Rename failed, so move the file with the helper instead
                                try {
                                    AppHelper.moveFile(sourceFile, targertFile, SelectMusicActivity.this);
                                    // A row is written only if the target exists after the helper
                                    // move.
                                    if (targertFile.exists()) {
                                        HideMusic music = new HideMusic(file.getMusicId(), sourceFile.getName(), sourceFile.getName(), file.getOldPathUrl(), targertFile.getPath(), Long.valueOf(targertFile.length()), new Date().getTime(), sourceFile.getParentFile().getName(), file.getDuration(), file.getAlbum(), file.getArtist());
                                        musicDao.create(music);
                                        deleteFromMediaStore(file);
                                    }
                                } catch (SQLException e2) {
                                    e2.printStackTrace();
                                } catch (IOException e3) {
                                    e3.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }

            // The backup starts after the loop, even when no file was moved.
            SafeFolderBackupService.startBackup(SelectMusicActivity.this);
            return Boolean.valueOf(true);
        }
    }

    /**
     * filteredList is what the list shows; displayList is the source the search filters from.
     */
    public class MusicAdapter extends RecyclerView.Adapter {
        public final SelectMusicActivity activity = SelectMusicActivity.this;
        public final List<HideMusic> filteredList;
        public List<HideMusic> displayList;
        public RecyclerView recyclerView;

        /**
         * filteredList gets the same HideMusic objects as displayList and is then sorted with
         * SelectMusicSortComparator, which is given the adapter and activity.
         */
        public MusicAdapter(List<HideMusic> displayList, RecyclerView recyclerView) {
            this.displayList = displayList;
            this.filteredList = new ArrayList();
            this.filteredList.addAll(displayList);
            this.recyclerView = recyclerView;

            Drawable defaultDrawable = ContextCompat.getDrawable(recyclerView.getContext(), drawable.folder_icon);
            if (defaultDrawable != null) {
                DrawableCompat.wrap(defaultDrawable);
            }
            Collections.sort(this.filteredList, new SelectMusicSortComparator(this, SelectMusicActivity.this));
        }

        public int getItemCount() {
            // The count comes from filteredList, so positions passed to onBindViewHolder index
            // that list.
            return this.filteredList != null ? this.filteredList.size() : 0;
        }

        public long getItemId(int position) {
            // The item id is just the position, so ids change when the filter changes.
            return (long) position;
        }

        /**
         * A selected file shows folder_icon and an unselected one a transparent image; a new
         * toggle listener bound to this file and holder is set on every bind, replacing the one
         * from any earlier row.
         */
        public void onBindViewHolder(RecyclerView.ViewHolder holders, int position) {
            MusicViewHolder holder = (MusicViewHolder) holders;
            HideMusic file = (HideMusic) this.filteredList.get(position);
            holder.titleView.setText(file.getTitle());
            if (file.isSelected()) {
                holder.iconView.setImageDrawable(SelectMusicActivity.this.getResources().getDrawable(drawable.folder_icon));
            } else {
                holder.iconView.setImageDrawable(SelectMusicActivity.this.getResources().getDrawable(R.drawable.transparent));
            }
            holder.checkCard.setOnClickListener(new SelectMusicToggleListener(this, file, holder));
        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentView, int i) {
            // attachToRoot is false because RecyclerView adds the item view itself.
            View itemView = LayoutInflater.from(parentView.getContext()).inflate(layout.list_files, parentView, false);
            return new SelectMusicActivity.MusicAdapter.MusicViewHolder(itemView);
        }

        /**
         * Holds the title, selection icon and tappable card looked up once per created view.
         */
        public class MusicViewHolder extends RecyclerView.ViewHolder {
            public final TextView titleView;
            public ImageView iconView;
            public NeumorphCardView checkCard;

            public MusicViewHolder(View viewItem) {
                super(viewItem);
                titleView = (TextView) viewItem.findViewById(id.tvFileName);
                iconView = (ImageView) viewItem.findViewById(id.selectedIcon);
                checkCard = (NeumorphCardView) viewItem.findViewById(id.checkCard);
            }

        }
    }

}
