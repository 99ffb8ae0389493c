/*
 * Shows the stored notes from an ORMLite DAO in a two-column swipe grid and lets the user search,
 * select and delete them. loadNotes rebuilds the full list, the search copy and a fresh
 * NotepadAdapter. Searching points the adapter at the filtered copy, and the menu actions point it
 * back at the full list. Selection lives in the static NotepadAdapter.selectedNotes list:
 * loadNotes clears it, and it decides which menu items show. Adding a note starts AddNote for a
 * result, and that result reloads everything. Destroying the screen starts a backup and releases
 * the database helper.
 */
package com.oblano.securefolder.safefolder.vaultapp.secureNotes;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;
import com.oblano.securefolder.safefolder.vaultapp.model.Notepad;
import com.oblano.securefolder.safefolder.vaultapp.receiver.SafeFolderBackupService;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.tubb.smrv.SwipeMenuRecyclerView;

import app.adapter.NotepadAdapter;
import app.ads.AdManager;
import app.ads.NextCallback;
import app.ui.securenotes.SecureNotesDismissListener;
import app.prefs.AppHelper;
import app.settings.dialog.FaceDownActionActivity;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import soup.neumorphism.NeumorphCardView;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public class SecureNotesActivity extends FaceDownActionActivity {
    public NeumorphCardView addNoteCard;
    public AlertDialog dialog;
    public NotepadAdapter adapter;
    public Context context;
    public CardView infoCard;
    /**
     * DAO over the notes, taken from databaseHelper in onCreate. Every query and delete in this
     * screen goes through it.
     */
    public Dao<Notepad, Integer> notepadDao;
    public DatabaseHelper databaseHelper;
    public TextView emptyView;
    /**
     * Points at the adapter's static selection list once a delete is confirmed.
     */
    public ArrayList<Notepad> selectedNotes;
    /**
     * Full list as last read from the database, or the re-sorted list after a delete.
     */
    public List<Notepad> notes;
    public SwipeMenuRecyclerView recyclerView;
    /**
     * Search results. The same list object is cleared and refilled on each query change and handed
     * to the adapter.
     */
    public List<Notepad> filteredNotes;
    /**
     * Set to true on each change of the search text, and back to false by the delete, select-all
     * and deselect-all actions.
     */
    public boolean searchActive;

    public SecureNotesActivity() {
        this.databaseHelper = null;
        this.selectedNotes = new ArrayList<Notepad>();
        this.searchActive = false;
    }

    /**
     * Reads every note, copies it into filteredNotes, shows either the grid or the empty message,
     * clears the shared selection and binds a new adapter. Because the adapter is replaced,
     * callers that then assign adapter.notes act on this new one. notepadDao, recyclerView and
     * emptyView must be set before this runs.
     */
    public void loadNotes() throws SQLException {
        try {
            this.notes = this.notepadDao.queryForAll();
            this.filteredNotes = new ArrayList<Notepad>();
            this.filteredNotes.addAll(this.notes);
            // An empty table hides the grid and shows the message instead. The adapter is still
            // built over the empty list.
            if (this.notes.size() > 0) {
                this.recyclerView.setVisibility(View.VISIBLE);
                this.emptyView.setVisibility(View.GONE);
            } else {
                this.recyclerView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.VISIBLE);
                this.emptyView.setText("There is no Notes in Secure Notes.");
            }
            // A reload drops every selection, so the selection state matches the freshly read
            // list.
            NotepadAdapter.selectedNotes.clear();
            this.adapter = new NotepadAdapter(this, this.notes, this.notepadDao, this.recyclerView);
            this.recyclerView.setAdapter(this.adapter);
            this.adapter.refreshViews();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        if (n == 1801) {
            try {
                this.loadNotes();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
            this.adapter.notes = this.notes;
            this.adapter.notifyDataSetChanged();
        }
        if (n == 1802) {
            try {
                this.loadNotes();
            } catch (SQLException ex2) {
                ex2.printStackTrace();
            }
            this.adapter.notes = this.notes;
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppHelper.showLoadingDialog(this);
        AdManager.showInterstitialCommonAd(this, false, true, -1, null);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_secure_notes);
        this.context = this;
        // The helper is obtained once and released in onDestroy, which nulls the field so getting
        // and releasing stay paired.
        if (this.databaseHelper == null) {
            this.databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        // The DAO is taken after the helper exists and before loadNotes uses it.
        this.notepadDao = this.databaseHelper.getNotepadDao();
        AppHelper.setupToolbar(this, this.getResources().getString(R.string.secure_notes));
        // Integer.MIN_VALUE is 0x80000000, the window flag FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS. It
        // must be set for the status bar color on the next line to take effect.
        this.getWindow().addFlags(Integer.MIN_VALUE);
        this.getWindow().setStatusBarColor(ResourcesCompat.getColor(this.getResources(), R.color.colorPrimaryDark, null));
        this.addNoteCard = (NeumorphCardView) this.findViewById(R.id.fab_add);
        this.infoCard = (CardView) this.findViewById(R.id.fabNotes_card);
        this.addNoteCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                // With a network, the note editor opens only after the ad callback fires. Offline
                // it opens at once. Both paths use request code 1801, so onActivityResult reloads
                // the list on return.
                if (AppHelper.isNetworkAvailable(SecureNotesActivity.this)) {
                    AppHelper.showLoadingDialog(SecureNotesActivity.this);
                    AdManager.showInterstitialPlusAdWithCallback(SecureNotesActivity.this, new NextCallback() {
                        @Override
                        public void goToNext() {
                            // FLAG_ACTIVITY_NO_USER_ACTION suppresses the onUserLeaveHint callback
                            // for this launch.
                            SecureNotesActivity.this.startActivityForResult(new Intent(SecureNotesActivity.this, AddNote.class).addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION), 1801);
                        }
                    });
                    return;
                }
                SecureNotesActivity.this.startActivityForResult(new Intent(SecureNotesActivity.this, AddNote.class).addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION), 1801);
            }
        });
        // Both views must be found before loadNotes, which switches their visibility.
        this.emptyView = (TextView) this.findViewById(R.id.notes_empty);
        this.recyclerView = (SwipeMenuRecyclerView) this.findViewById(R.id.recycler_view_notes);
        try {
            this.loadNotes();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        this.adapter = new NotepadAdapter(this, this.notes, this.notepadDao, this.recyclerView);
        this.recyclerView.setAdapter(this.adapter);
        // Notes appear two per row.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.recyclerView.setVerticalScrollBarEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_secure_notes, menu);
        // Menu visibility follows the shared selection. An empty grid hides select-all,
        // deselect-all and delete. No selection shows only select-all. Any selection shows
        // deselect-all and delete, and select-all stays visible unless every item is selected: 5
        // of 5 hides it, 3 of 5 keeps it. invalidateOptionsMenu after a delete re-runs this to
        // refresh the menu.
        final MenuItem item = menu.findItem(R.id.action_deselect_all);
        final MenuItem item2 = menu.findItem(R.id.action_select_all);
        final MenuItem item3 = menu.findItem(R.id.action_delete);
        if (this.adapter.getItemCount() == 0) {
            Log.d("action_select_all=>>>11", "onOptionsItemSelected: ===");
            item2.setVisible(false);
            item.setVisible(false);
            item3.setVisible(false);
        } else {
            try {
                if (this.adapter == null || NotepadAdapter.selectedNotes.size() <= 0) {
                    Log.d("action_select_all=>>>55", "onOptionsItemSelected: ===");
                    item2.setVisible(true);
                    item.setVisible(false);
                    item3.setVisible(false);
                } else {
                    Log.d("action_select_all=>>>22", "onOptionsItemSelected: ===");
                    item.setVisible(true);
                    item3.setVisible(true);
                    item2.setVisible(true);
                    if (this.adapter.getItemCount() == NotepadAdapter.selectedNotes.size()) {
                        Log.d("action_select_all=>>>33", "onOptionsItemSelected: ===");
                        item2.setVisible(false);
                    } else {
                        Log.d("action_select_all=>>>44", "onOptionsItemSelected: ===");
                        item2.setVisible(true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // "search" is the value of Context.SEARCH_SERVICE. The searchable info ties the SearchView
        // to this activity's component.
        final SearchManager searchManager = (SearchManager)this.getSystemService("search");
        final SearchView searchView = (SearchView)menu.findItem(R.id.listsearch).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(this.getComponentName()));
        // Keeps the search field expanded instead of collapsing it to an icon.
        searchView.setIconifiedByDefault(false);
        final EditText editText = (EditText)searchView.findViewById(R.id.search_src_text);
        editText.setTextColor(this.getResources().getColor(R.color.notes_search_text));
        editText.setHintTextColor(this.getResources().getColor(R.color.notes_search_hint));
        ((ImageView)searchView.findViewById(R.id.search_mag_icon)).setImageResource(R.drawable.ic_search);
        ((ImageView)searchView.findViewById(R.id.search_close_btn)).setImageResource(R.drawable.ic_close);
        final AutoCompleteTextView view = (AutoCompleteTextView)searchView.findViewById(R.id.search_src_text);
        // Swap the search cursor drawable through TextView's private field
        try {
            final Field declaredField = TextView.class.getDeclaredField("mCursorDrawableRes");
            declaredField.setAccessible(true);
            declaredField.set(view, R.drawable.cursor_color);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Posting defers the tour until after the menu has been placed in the toolbar, so
        // findViewById can reach the search item's view as a showcase target.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                final int parseColor = Color.parseColor("#dd335075");
                final int parseColor2 = Color.parseColor("#ffffff");
                Color.parseColor("#ffffff");
                // The sequence is keyed by this id, which the library uses to remember whether the
                // tour was already shown.
                final MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(SecureNotesActivity.this, "sequence_08");
                sequence.setOnItemShownListener(new MaterialShowcaseSequence.OnSequenceItemShownListener() {
                    @Override
                    public void onShow(final MaterialShowcaseView targetView, final int n) {
                    }
                });
                final View viewById = SecureNotesActivity.this.findViewById(R.id.listsearch);
                final SecureNotesActivity activity = SecureNotesActivity.this;
                final MaterialShowcaseView searchShowcase = new MaterialShowcaseView.Builder(activity)
                        .setTarget(viewById)
                        .setContentText("You can search your notes tapping on this icon.")
                        .setContentTextColor(ResourcesCompat.getColor(SecureNotesActivity.this.getResources(), R.color.notes_showcase_text, null))
                        .setDismissOnTouch(true)
                        .withCircleShape()
                        .build();
                sequence.addSequenceItem(searchShowcase);
                final SecureNotesActivity activity2 = SecureNotesActivity.this;
                final NeumorphCardView addNoteCard = SecureNotesActivity.this.addNoteCard;
                final MaterialShowcaseView secondCompleted = new MaterialShowcaseView.Builder(activity2)
                        .setTarget(addNoteCard)
                        .setContentText("You can tap \"+ \" icon to add notes and also by tapping on toggle button you can start recording.")
                        .setContentTextColor(ResourcesCompat.getColor(SecureNotesActivity.this.getResources(), R.color.notes_showcase_text, null))
                        .setDismissOnTouch(true)
                        .withCircleShape()
                        .build();
                sequence.addSequenceItem(secondCompleted);
                // Shows the search hint first and then the add-note hint, each dismissed by a
                // touch.
                sequence.start();
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String text) {
                // Matching is a case-insensitive substring test on the title or the body. For
                // example, the query "Shop" keeps a note titled "shopping list". An empty query
                // restores every note.
                SecureNotesActivity.this.searchActive = true;
                text = text.toLowerCase(Locale.getDefault());
                SecureNotesActivity.this.filteredNotes.clear();
                if (TextUtils.isEmpty(text)) {
                    SecureNotesActivity.this.filteredNotes.addAll(SecureNotesActivity.this.notes);
                } else {
                    for (final Notepad notepad : SecureNotesActivity.this.notes) {
                        if (notepad.getTitle().toLowerCase().contains(text.toLowerCase()) || notepad.getBody().toLowerCase().contains(text.toLowerCase())) {
                            SecureNotesActivity.this.filteredNotes.add(notepad);
                        }
                    }
                }
                // The adapter now shows the filtered list. That list stays the same object across
                // queries, so later changes only need a notify.
                SecureNotesActivity.this.adapter.notes = SecureNotesActivity.this.filteredNotes;
                SecureNotesActivity.this.adapter.notifyDataSetChanged();
                SecureNotesActivity.this.adapter.notifyDataSetChanged();
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(final String s) {
                // Returning false leaves submit handling to the SearchView, since the list already
                // filters as the user types.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // A backup is started each time the screen is destroyed, before the database helper is
        // released.
        SafeFolderBackupService.startBackup(this);
        if (this.databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            this.databaseHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // Options dialog
            case R.id.action_info: {
                // Reuses the shared options layout. The search, add and lock rows are hidden, and
                // the remaining rows are relabeled with this screen's help texts and icons.
                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                final View inflate = this.getLayoutInflater().inflate(R.layout.dialog_options, null);
                alertDialogBuilder.setView(inflate);
                final TextView textView = (TextView) inflate.findViewById(R.id.faq_search);
                final TextView textView2 = (TextView) inflate.findViewById(R.id.faq_add);
                final TextView textView3 = (TextView) inflate.findViewById(R.id.faq_select);
                final TextView textView4 = (TextView) inflate.findViewById(R.id.faq_deselect);
                final TextView textView5 = (TextView) inflate.findViewById(R.id.faq_delete);
                final TextView textView6 = (TextView) inflate.findViewById(R.id.faq_lock);
                final TextView textView7 = (TextView) inflate.findViewById(R.id.faq_unlock);
                final TextView textView8 = (TextView) inflate.findViewById(R.id.close);
                textView.setVisibility(View.GONE);
                textView2.setVisibility(View.GONE);
                textView6.setVisibility(View.GONE);
                textView3.setText(this.getResources().getString(R.string.notes_info_search));
                textView3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search, 0, 0, 0);
                textView4.setText(this.getResources().getString(R.string.notes_info_select));
                textView4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_deselect_all, 0, 0, 0);
                textView5.setText(this.getResources().getString(R.string.notes_info_options));
                textView5.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_option, 0, 0, 0);
                textView7.setText(this.getResources().getString(R.string.notes_info_add));
                textView7.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_notes_add, 0, 0, 0);
                textView8.setOnClickListener(new SecureNotesDismissListener(this));
                (this.dialog = alertDialogBuilder.create()).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The dialog is kept in the dialog field so onPause can dismiss it.
                this.dialog.getWindow().setGravity(Gravity.CENTER);
                this.dialog.show();
                break;
            }
            // Delete the selected notes after confirmation
            case R.id.action_delete: {
                this.searchActive = false;
                final AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(this);
                final View inflate2 = this.getLayoutInflater().inflate(R.layout.dialog_confirm, null);
                alertDialogBuilder2.setView(inflate2);
                final TextView textView9 = (TextView) inflate2.findViewById(R.id.text_title);
                final TextView textView10 = (TextView) inflate2.findViewById(R.id.text_ok);
                final TextView textView11 = (TextView) inflate2.findViewById(R.id.text_close);
                final TextView textView12 = (TextView) inflate2.findViewById(R.id.text_data);
                textView9.setText(this.getResources().getString(R.string.app_name));
                textView12.setText(this.getResources().getString(R.string.delete_confirm_message));
                // Confirming deletes each selected note, then re-queries and re-sorts after every
                // single delete, so the grid updates as it goes. When the list becomes empty,
                // loadNotes switches to the empty message.
                textView10.setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View view) {
                        SecureNotesActivity.this.dialog.dismiss();
                        try {
                            // selectedNotes now shares the adapter's static list, so the removals
                            // below empty it too.
                            SecureNotesActivity.this.selectedNotes = NotepadAdapter.selectedNotes;
                            if (SecureNotesActivity.this.selectedNotes.size() > 0) {
                                // Iterate over a copy: loadNotes() clears the shared selection list
                                for (final Notepad notepad : new ArrayList<>(NotepadAdapter.selectedNotes)) {
                                    // Notes are deleted one at a time. A SQLException ends the
                                    // loop and leaves the later notes in place and still selected.
                                    SecureNotesActivity.this.notepadDao.delete(notepad);
                                    NotepadAdapter.selectedNotes.remove(notepad);
                                    SecureNotesActivity.this.notes = SecureNotesActivity.this.notepadDao.queryForAll();
                                    // Sorts by title, ignoring case: "apple", "Banana" and
                                    // "cherry" keep that order whatever their capitals.
                                    Collections.sort(SecureNotesActivity.this.notes, new Comparator<Notepad>() {
                                        @Override
                                        public int compare(final Notepad note, final Notepad other) {
                                            return note.getTitle().compareToIgnoreCase(other.getTitle());
                                        }
                                    });
                                    SecureNotesActivity.this.adapter.notes = SecureNotesActivity.this.notes;
                                    SecureNotesActivity.this.adapter.notifyDataSetChanged();
                                    if (SecureNotesActivity.this.notes.size() != 0) {
                                        continue;
                                    }
                                    // Only the emptied list needs the full reload, to show the
                                    // empty message and a fresh adapter.
                                    SecureNotesActivity.this.loadNotes();
                                }
                                // Rebuilds the menu so its items match the now smaller selection.
                                SecureNotesActivity.this.invalidateOptionsMenu();
                            }
                        } catch (SQLException ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                textView11.setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View view) {
                        // Cancel only closes the dialog, and the selection is kept.
                        SecureNotesActivity.this.dialog.dismiss();
                    }
                });
                (this.dialog = alertDialogBuilder2.create()).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                this.dialog.getWindow().setGravity(Gravity.CENTER);
                // Back presses and taps outside don't close it; only the two buttons do.
                this.dialog.setCancelable(false);
                this.dialog.show();
                break;
            }
            // Leave selection mode
            case R.id.action_deselect_all: {
                this.searchActive = false;
                this.adapter.selectionMode = false;
                // Clearing the shared list drops every selection, so the next menu build hides
                // deselect-all and delete.
                NotepadAdapter.selectedNotes.clear();
                this.adapter.notifyDataSetChanged();
                // Returns the grid to the full list, dropping any search results being shown.
                this.adapter.notes = this.notes;
                this.adapter.notifyDataSetChanged();
                break;
            }
            // Enter selection mode
            case R.id.action_select_all: {
                this.searchActive = false;
                // Nothing is added to the selection here. It only switches the adapter into
                // selection mode over the full list.
                this.adapter.selectionMode = true;
                this.adapter.notes = this.notes;
                this.adapter.notifyDataSetChanged();
                break;
            }
            // The toolbar up arrow goes through onBackPressed, so it also brings up the loading
            // dialog and the interstitial ad.
            case android.R.id.home:
                this.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        final AppCompatDialog dialog = this.dialog;
        String appTag = AppHelper.appTag;
        // Dismisses whichever dialog was last shown, so it does not stay open after the screen
        // stops being in the foreground.
        if (dialog != null) {
            this.dialog.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A banner ad is requested into the ads container on every resume, with the placeholder
        // text view passed along with it.
        AdManager.showBannerAd(new AdModel(this, (ViewGroup)this.findViewById(R.id.fl_ads), (TextView)this.findViewById(R.id.tv_placeholder)));
    }
}
