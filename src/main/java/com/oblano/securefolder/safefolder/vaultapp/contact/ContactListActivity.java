/*
 * Shows the contacts kept in the app's local ORMLite database as a name-sorted, searchable list
 * with multi-select delete, and opens an editor screen to add new ones. Data moves from
 * contactsDao through loadContacts into the contacts and filteredContacts lists, and then into a
 * ContactAdapter bound to the recycler view. The search box, the select and deselect actions and
 * the delete dialog all work by swapping adapter.contacts and calling notifyDataSetChanged. The
 * selection lives in a static list on ContactAdapter, so it is shared by every adapter instance.
 * The database helper is taken in onCreate and released in onDestroy, and a backup is started on
 * destroy.
 */
package com.oblano.securefolder.safefolder.vaultapp.contact;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;
import com.oblano.securefolder.safefolder.vaultapp.model.Contacts;
import com.oblano.securefolder.safefolder.vaultapp.receiver.SafeFolderBackupService;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.tubb.smrv.SwipeMenuRecyclerView;


import app.util.StringBuilders;
import app.adapter.ContactAdapter;
import app.ads.AdManager;
import app.ads.NextCallback;
import app.menu.ContactMenuAlertListener;
import app.prefs.AppHelper;
import app.settings.dialog.FaceDownActionActivity;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import soup.neumorphism.NeumorphCardView;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public class ContactListActivity extends FaceDownActionActivity {

    /**
     * Target of the add action and of the second step of the first-run showcase tour.
     */
    public NeumorphCardView addCard;
    public NeumorphCardView secondCard;
    public CardView cardView;
    public TextView emptyText;
    /**
     * Full contact list from the database, sorted by name; search results are always filtered from
     * this list.
     */
    public List<Contacts> contacts = new ArrayList<>();
    /**
     * Search result list handed to the adapter while a query is typed; loadContacts replaces it
     * with a fresh copy of contacts.
     */
    public List<Contacts> filteredContacts;
    public ContactAdapter adapter;
    public Dao<Contacts, Integer> contactsDao;
    public MenuItem deleteItem, selectAllItem, deselectItem;
    /**
     * Holds whichever menu or delete dialog was opened last, so the OK and Cancel buttons and
     * onPause can dismiss it.
     */
    public AlertDialog dialog;
    /**
     * Set to true while a query is typed; the select, deselect and delete actions set it back to
     * false.
     */
    public boolean isSearching = false;
    /**
     * On delete, this is pointed at the adapter's shared selection list.
     */
    public ArrayList<Contacts> selectedContacts = new ArrayList<Contacts>();
    // databse
    public DatabaseHelper databaseHelper = null;
    public SwipeMenuRecyclerView recyclerView;

    /**
     * Replaces contacts with every row from the DAO and sorts it by name, ignoring case, so
     * "adam", "Bob" and "carl" come out in that order. SQLException is passed on to the caller.
     */
    public final void loadContacts() throws SQLException {
        contacts = contactsDao.queryForAll();
        Collections.sort(contacts, new Comparator<Contacts>() {
            @Override
            public int compare(Contacts contact1, Contacts contact2) {
                return contact1.getContactName().compareToIgnoreCase(contact2.getContactName());
            }
        });
        // A new list, not an alias, so clearing it during search leaves contacts intact.
        filteredContacts = new ArrayList<>();
        filteredContacts.addAll(contacts);
    }

    /**
     * Reloads from the database, switches between the list and the empty message, and binds a new
     * adapter. On SQLException the views and adapter stay as they were.
     */
    public void refreshList() {
        try {
            loadContacts();
            // With zero rows the recycler view is hidden and the empty-state text is shown
            // instead.
            if (contacts == null || contacts.size() <= 0) {
                recyclerView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText("There is no contacts in Contact List.");
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
            }
            // The selection list is static on ContactAdapter, so it is cleared here; otherwise the
            // new adapter would start with rows picked in the old one.
            ArrayList<Contacts> isChecked = ContactAdapter.selectedContacts;
            isChecked.clear();
            adapter = new ContactAdapter(this, contacts, contactsDao, recyclerView);
            recyclerView.setAdapter(adapter);
            adapter.updateEmptyState();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both request codes reload from the database after the launched screen returns. The add
     * action in onCreate starts its editor with 1601.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 1601) {
            refreshList();
            // Points the adapter that refreshList just bound at the reloaded list and redraws it.
            adapter.contacts = contacts;
            adapter.notifyDataSetChanged();
        }
        if (i == 1602) {
            refreshList();
            adapter.contacts = contacts;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * super is not called, so leaving this screen is up to the call to
     * AdManager.showInterstitialCommonAd, made after the loading dialog is shown.
     */
    @Override
    public void onBackPressed() {
        AppHelper.showLoadingDialog(this);
        AdManager.showInterstitialCommonAd(this, false, true, -1, null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.contact_fragment);
        AppHelper.setupToolbar(this, getResources().getString(R.string.application_name));
        // Integer.MIN_VALUE is the 0x80000000 window flag that lets the window draw the system bar
        // background, which setStatusBarColor on the next line needs.
        getWindow().addFlags(Integer.MIN_VALUE);
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.toolbar, null));
        // Pairs with releaseHelper in onDestroy; OpenHelperManager counts each getHelper call
        // against a release.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        contactsDao = databaseHelper.getContactsDao();
        addCard = findViewById(R.id.addCard);
        secondCard = findViewById(R.id.secondCard);
        cardView = findViewById(R.id.cardView);
        addCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When online, an interstitial ad runs first and the editor opens from its
                // goToNext callback. When offline, the editor opens at once. Both paths use
                // request code 1601, so onActivityResult reloads the list.
                if (AppHelper.isNetworkAvailable(ContactListActivity.this)) {
                    AppHelper.showLoadingDialog(ContactListActivity.this);
                    AdManager.showInterstitialPlusAdWithCallback(ContactListActivity.this, new NextCallback() {
                        @Override
                        public void goToNext() {
                            Intent intent = new Intent(ContactListActivity.this, AddEditContactDetailsActivity.class);
                            // FLAG_ACTIVITY_NO_USER_ACTION keeps this launch from calling
                            // onUserLeaveHint on the current screen.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                            startActivityForResult(intent, 1601);
                        }

                    });
                } else {
                    Intent intent = new Intent(ContactListActivity.this, AddEditContactDetailsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    startActivityForResult(intent, 1601);
                }

            }
        });
        emptyText = findViewById(R.id.text_empty);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Fills contacts before the adapter below is built from it; the views it toggles must
        // already be found above.
        refreshList();
        adapter = new ContactAdapter(this, contacts, contactsDao, recyclerView);
        recyclerView.setAdapter(adapter);
        // The fast scroller follows the recycler view, so it is attached after the layout manager
        // and adapter are set.
        FastScroller fastscroller = findViewById(R.id.fastscroller);
        fastscroller.setRecyclerView(recyclerView);
        fastscroller.setBubbleColor(Color.RED);
        fastscroller.setHandleColor(Color.RED);
        fastscroller.setBubbleTextAppearance(R.style.StyledScrollerTextAppearance);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_list, menu);
        deleteItem = menu.findItem(R.id.action_delete);
        deselectItem = menu.findItem(R.id.action_deselect_all);
        selectAllItem = menu.findItem(R.id.action_select_all);
        MenuItem item = menu.findItem(R.id.action_delete);

        // Visibility rules: with no rows, all three selection actions are hidden. With a
        // selection, deselect and delete show, and select-all hides only when every row is picked.
        // With 10 rows and 10 picked it hides; with 4 picked it shows. With no selection, only
        // select-all shows.
        if (adapter.getItemCount() == 0) {
            selectAllItem.setVisible(false);
            deselectItem.setVisible(false);
            item.setVisible(false);
        } else {
            try {
                if (adapter != null && adapter.selectedContacts.size() > 0) {
                    deselectItem.setVisible(true);
                    item.setVisible(true);
                    if (adapter.getItemCount() == adapter.selectedContacts.size()) {
                        selectAllItem.setVisible(false);
                    } else {
                        selectAllItem.setVisible(true);
                    }
                } else {
                    selectAllItem.setVisible(true);
                    deselectItem.setVisible(false);
                    item.setVisible(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // Posted to the message queue so the tour starts after the menu is laid out and the
        // R.id.action_search view can be found as a target.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                int resultColor = Color.parseColor("#dd335075");
                int focusCircleColor = Color.parseColor("#ffffff");
                int textColor = Color.parseColor("#ffffff");
                // The "sequence_06" id is the key the showcase library uses to record that this
                // tour was already shown, so it runs once: first on the search icon, then on the
                // add card.
                MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(ContactListActivity.this, "sequence_06");
                sequence.setOnItemShownListener(new MaterialShowcaseSequence.OnSequenceItemShownListener() {

                    @Override
                    public void onShow(MaterialShowcaseView showcase, int position) {
                    }
                });
                View navigationIcon = findViewById(R.id.action_search);
                MaterialShowcaseView searchShowcase = new MaterialShowcaseView.Builder(ContactListActivity.this)
                        .setTarget(navigationIcon)
                        .setDismissOnTouch(true)
                        .setContentText("Search your contact by tapping this icon.")
                        .setContentTextColor(ResourcesCompat.getColor(ContactListActivity.this.getResources(), R.color.text_color_gray, null))
                        .withCircleShape()
                        .build();
                sequence.addSequenceItem(searchShowcase);
                MaterialShowcaseView triggerGesture = new MaterialShowcaseView.Builder(ContactListActivity.this)
                        .setTarget(addCard)
                        .setContentText("You can tap \"+ \"  icon to add contact name and number.")
                        .setContentTextColor(ResourcesCompat.getColor(ContactListActivity.this.getResources(), R.color.text_color_gray, null))
                        .setDismissOnTouch(true)
                        .withCircleShape()
                        .build();
                sequence.addSequenceItem(triggerGesture);
                sequence.start();
            }
        });

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        // The SearchView's inner views are looked up by id so their text, hint colour and icons
        // can be restyled.
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.white));
        searchEditText.setHintTextColor(getResources().getColor(R.color.textSubHeadingColor));
        ImageView searchIcon = searchView.findViewById(R.id.search_mag_icon);
        searchIcon.setImageResource(R.drawable.ic_search);
        ImageView searchClose = searchView.findViewById(R.id.search_close_btn);
        searchClose.setImageResource(R.drawable.ic_close);

        AutoCompleteTextView searchTextView = searchView.findViewById(R.id.search_src_text);
        // Set the search cursor drawable through the hidden TextView field
        try {
            // mCursorDrawableRes is a private TextView field reached by reflection. If the lookup
            // or the write fails, the exception is printed and the default cursor is kept.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, R.drawable.cursor_color);
        } catch (Exception e) {
            e.printStackTrace();
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView's default behaviour;
                // filtering already happens on each keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                isSearching = true;
                // The query is lowercased once with the default locale; contact names are
                // lowercased below without a locale argument.
                query = query.toLowerCase(Locale.getDefault());
                filteredContacts.clear();

                // An empty query means the search was cleared. loadContacts reads the database
                // again and assigns a new sorted filteredContacts, and that list is what the
                // adapter receives.
                if (TextUtils.isEmpty(query)) {
                    filteredContacts.addAll(contacts);
                    try {
                        loadContacts();
                        Collections.sort(filteredContacts, new Comparator<Contacts>() {
                            @Override
                            public int compare(Contacts contact1, Contacts contact2) {
                                return contact1.getContactName().compareToIgnoreCase(contact2.getContactName());
                            }
                        });
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    adapter.contacts = filteredContacts;
                    adapter.notifyDataSetChanged();
                } else {
                    // A contact matches if its lowercased name or its raw number contains the
                    // query. "ann" matches "Joanna", and "55" matches "0155 123".
                    for (Contacts p : contacts) {
                        if (p.contactName.toLowerCase().contains(query.toLowerCase()) || p.contactNumber.contains(query.toLowerCase())) {
                            filteredContacts.add(p);
                            adapter.contacts = filteredContacts;
                            adapter.notifyDataSetChanged();
                        }
                    }
                    adapter.contacts = filteredContacts;
                }
                // Called for both branches, so the adapter also redraws when no contact matches
                // and filteredContacts stays empty.
                adapter.notifyDataSetChanged();
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        SafeFolderBackupService.startBackup(this);
        super.onDestroy();
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        MenuItem itemSelectAll = item;
        switch (item.getItemId()) {

            // Turns on selection mode and shows the full list again, dropping any search filter.
            case R.id.action_select_all:
                isSearching = false;
                adapter.selectionMode = true;
                adapter.contacts = contacts;
                adapter.notifyDataSetChanged();
                break;

            case R.id.action_deselect_all:
                isSearching = false;
                adapter.selectionMode = false;
                // Clears the static selection shared by all adapters, then restores the full list.
                ContactAdapter.selectedContacts.clear();
                adapter.notifyDataSetChanged();
                adapter.contacts = contacts;
                adapter.notifyDataSetChanged();
                break;

            // Builds a custom menu dialog with the call-log, call-number and title rows hidden.
            // Its remaining rows are relabelled here, and the alert button is handled by
            // ContactMenuAlertListener.
            case R.id.action_menu:
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                View view1 = getLayoutInflater().inflate(R.layout.dialog_three_dot_menu, null);

                builder1.setView(view1);

                TextView txtcalllog = view1.findViewById(R.id.txtcalllog);
                TextView txtcallnumber = view1.findViewById(R.id.txtcallnumber);
                TextView txtSelectAll = view1.findViewById(R.id.txtSelectAll);
                TextView txtDeselectAll = view1.findViewById(R.id.txtDeselectAll);
                TextView txtInstruction = view1.findViewById(R.id.txtInstruction);
                TextView txtsettings = view1.findViewById(R.id.txtsettings);
                TextView txttitle = view1.findViewById(R.id.txttitle);
                TextView btnalert = view1.findViewById(R.id.btnalert);
                txtcalllog.setVisibility(View.GONE);
                txtcallnumber.setVisibility(View.GONE);
                txttitle.setVisibility(View.GONE);

                txtSelectAll.setText(getResources().getString(R.string.select_all));
                txtSelectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_select_all, 0, 0, 0);

                txtDeselectAll.setText(getResources().getString(R.string.deselect_all));
                txtDeselectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_deselect_all, 0, 0, 0);

                txtInstruction.setText(getResources().getString(R.string.settings));
                txtInstruction.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_settings_light, 0, 0, 0);

                txtsettings.setText(getResources().getString(R.string.instruction));
                txtsettings.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search, 0, 0, 0);

                btnalert.setOnClickListener(new ContactMenuAlertListener(this));
                dialog = builder1.create();
                // Window background and centred gravity are set after create(), because the dialog
                // window only exists once the dialog is built.
                StringBuilders.setWindowBackground(0, dialog.getWindow());
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();
                break;

            case R.id.action_delete:
                isSearching = false;
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = getLayoutInflater().inflate(R.layout.dialog, null);
                builder.setView(view);
                TextView txtDialogTitle = view.findViewById(R.id.txtDialogTitle);
                TextView btnOk = view.findViewById(R.id.btnOk);
                TextView btnCancel = view.findViewById(R.id.btnCancel);
                TextView txtDialogMessage = view.findViewById(R.id.txtDialogMessage);

                txtDialogTitle.setText(getResources().getString(R.string.app_name));
                txtDialogMessage.setText(getResources().getString(R.string.del_mul_pro));

                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        try {
                            // Nothing is deleted when the shared selection is empty; the dialog
                            // just closes.
                            selectedContacts = adapter.selectedContacts;
                            if (selectedContacts.size() > 0) {
                                // Iterate over a copy: refreshList() clears the shared selection list
                                for (Contacts contact : new ArrayList<>(adapter.selectedContacts)) {
                                    // Each selected row is deleted, then the list is queried again
                                    // and re-sorted, so three selected contacts cause three
                                    // deletes and three full reloads.
                                    contactsDao.delete(contact);
                                    adapter.selectedContacts.remove(contact);
                                    contacts = contactsDao.queryForAll();
                                    Collections.sort(contacts, new Comparator<Contacts>() {
                                        @Override
                                        public int compare(Contacts contact1, Contacts contact2) {
                                            return contact1.getContactName().compareToIgnoreCase(contact2.getContactName());
                                        }
                                    });
                                    adapter.contacts = contacts;
                                    adapter.notifyDataSetChanged();
                                    // Once the last contact is gone, refreshList switches the
                                    // screen to the empty-state message.
                                    if (contacts.size() == 0) {
                                        refreshList();
                                    }
                                }
                            }

                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog = builder.create();
                // Not cancelable, so only the OK and Cancel buttons close this dialog.
                dialog.setCancelable(false);
                StringBuilders.setWindowBackground(0, dialog.getWindow());
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();
                break;

            // The toolbar's up arrow takes the same ad-then-exit path as the back button.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // The selected item is passed on to the superclass for every id, including the ones
        // handled above.
        return super.onOptionsItemSelected(itemSelectAll);

    }

    @Override
    public void onPause() {
        // Dismisses any open menu or delete dialog before the activity pauses.
        AppCompatDialog dialog2 = dialog;
        String str = AppHelper.appTag;
        if (dialog2 != null) {
            dialog2.dismiss();
        }
        if (adapter != null) {
            ContactAdapter facebookAdapter = adapter;
            Objects.requireNonNull(facebookAdapter);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks AdManager to show a banner in the banner container, with the sponsor text view
        // passed along, each time the screen resumes.
        AdManager.showBannerAd(new AdModel(this,
                findViewById(R.id.banner_container),
                findViewById(R.id.txt_sponsor)));
        }

}
