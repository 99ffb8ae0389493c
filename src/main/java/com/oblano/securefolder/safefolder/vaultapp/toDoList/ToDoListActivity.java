package com.oblano.securefolder.safefolder.vaultapp.toDoList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.oblano.securefolder.safefolder.vaultapp.R;
import app.adapter.ToDoListAdapter;
import app.ads.AdManager;
import app.ads.NextCallback;
import app.settings.dialog.FaceDownActionActivity;
import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import app.reminder.dialog.ToDoDismissClickListener;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;
import com.oblano.securefolder.safefolder.vaultapp.model.ToDoList;
import com.oblano.securefolder.safefolder.vaultapp.receiver.SafeFolderBackupService;
import app.prefs.AppHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.tubb.smrv.SwipeMenuRecyclerView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import soup.neumorphism.NeumorphCardView;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public class ToDoListActivity extends FaceDownActionActivity {

    public SwipeRefreshLayout swipeRefreshLayout;
    public ToDoListAdapter adapter;
    public SwipeMenuRecyclerView recyclerView;
    public NeumorphCardView addButton;
    public CardView tutorialTarget;
    /**
     * Created once in onCreate from databaseHelper; refreshList and the delete and sort handlers
     * all read it.
     */
    public Dao<ToDoList, Integer> todoDao;
    /**
     * Taken lazily through OpenHelperManager and released in onDestroy; the null check before each
     * getHelper call means one acquisition per activity, which the single releaseHelper call
     * balances.
     */
    public DatabaseHelper databaseHelper = null;
    /**
     * The list just created in the add dialog; it is saved before being passed to
     * ReminderActivity, so its row already exists when that screen opens.
     */
    public ToDoList currentToDoList;
    /**
     * Latest query result, replaced on each requery and sorted in place by the sort dialog; each
     * handler then sets adapter.items so the adapter shows this same list object.
     */
    public List<ToDoList> toDoLists = new ArrayList<>();
    public TextView emptyTextView;
    /**
     * Holds only the most recently built dialog (add, delete or sort); the click handlers and
     * onPause dismiss through this field.
     */
    public AlertDialog dialog;
    public ArrayList<ToDoList> selectedItems = new ArrayList<>();

    /**
     * Builds the title-entry dialog from the toast_dialog layout and relabels its views for this
     * use; it runs straight from the add button or after an interstitial ad, so it first dismisses
     * the loading dialog that the ad path shows.
     */
    public final void showAddListDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = getLayoutInflater().inflate(R.layout.toast_dialog, null);
        builder.setView(view);
        AppHelper.dismissLoadingDialog();
        NeumorphCardView buttonPositive = view.findViewById(R.id.okLayout);
        TextView textViewTitle = view.findViewById(R.id.delete);
        TextView textViewMessage = view.findViewById(R.id.textViewMessage);
        TextView textViewPositive = view.findViewById(R.id.textViewPositive);
        final EditText editText = view.findViewById(R.id.editText);
        editText.setHint("Enter Title");
        NeumorphCardView cancelCv = view.findViewById(R.id.cancelLayout);
        textViewPositive.setText("Reminder");
        cancelCv.setVisibility(View.VISIBLE);
        textViewMessage.setText("Cancel");
        buttonPositive.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog.dismiss();
                // Only a non-empty title creates a row; an empty one takes the error branch
                // without touching the database.
                if (!app.util.StringBuilders.isEmpty(editText)) {
                    currentToDoList = new ToDoList();
                    currentToDoList.setTitle(editText.getText().toString());

                    // The helper is normally already held from onCreate; getting it again only
                    // when null keeps the count matched with the single release in onDestroy.
                    if (databaseHelper == null) {
                        databaseHelper = OpenHelperManager.getHelper(ToDoListActivity.this, DatabaseHelper.class);
                    }
                    Dao<ToDoList, Integer> todoDao = databaseHelper.getTodoModelDao();
                    try {
                        todoDao.create(currentToDoList);
                        // Requery after create so the new row is included; refreshList then
                        // queries again and installs a new adapter, and the next two lines point
                        // that adapter at the same list.
                        toDoLists = todoDao.queryForAll();
                        refreshList();
                        adapter.items = toDoLists;
                        adapter.notifyDataSetChanged();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                    // The keyboard is hidden through whichever view still has focus; with no
                    // focused view there is nothing to hide.
                    View currentFocus = getCurrentFocus();
                    if (currentFocus != null) {
                        InputMethodManager imm =
                                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    }
                    Intent intent = new Intent(ToDoListActivity.this, ReminderActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    intent.putExtra("todoListId", currentToDoList);
                    ToDoListActivity.this.startActivityForResult(intent, 1);
                } else {
                    editText.setError(getString(R.string.please_enter_title));
                    editText.requestFocus();
                }
            }
        });
        cancelCv.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = builder.create();

        app.util.StringBuilders.setWindowBackground(0, dialog.getWindow());
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Touches outside are ignored, so only the two buttons close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void refreshList() {
        try {
            toDoLists = todoDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (toDoLists == null || toDoLists.size() <= 0) {
            recyclerView.setVisibility(View.GONE);
            emptyTextView.setVisibility(View.VISIBLE);
            emptyTextView.setText("There is no Alarm in To Do List.");
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyTextView.setVisibility(View.GONE);
        }
        ToDoListAdapter.selectedItems.clear();
        adapter = new ToDoListAdapter(this, toDoLists, todoDao, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.updateEmptyState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts; only RESULT_OK reloads, so a cancelled ReminderActivity leaves
        // the list as it was refreshed right after the add.
        if (resultCode == Activity.RESULT_OK) {
            refreshList();
            adapter.items = toDoLists;
            adapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called here; instead a loading dialog is shown and the
        // interstitial ad flow starts, and the toolbar home button goes the same way.
        AppHelper.showLoadingDialog(this);
        AdManager.showInterstitialCommonAd(this, Boolean.FALSE, Boolean.TRUE, -1, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_do_list);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.background_color, null));
        AppHelper.setupToolbar(this, getResources().getString(R.string.to_do_list));
        if (databaseHelper == null) {
            // First acquisition of the helper for this activity, paired with releaseHelper in
            // onDestroy.
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        todoDao = databaseHelper.getTodoModelDao();
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // Pulling to refresh only stops the spinner; the list is not reloaded here.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);
            }

        });
        addButton = findViewById(R.id.addTodoList);
        tutorialTarget = findViewById(R.id.addTodoListTutorial);
        emptyTextView = (TextView) findViewById(R.id.emptyTextView);
        // The showcase highlights tutorialTarget in a circle after a 1000 ms delay, and singleUse
        // with the id sequence_10 makes the library show it only the first time for that id.
        MaterialShowcaseView.Builder tutorial = new MaterialShowcaseView.Builder(this);
        tutorial.setTarget(tutorialTarget);
        tutorial.setContentText("You can tap \"+\" icon to add reminder list and open particular item list set to reminder.");
        tutorial.setDelay(1000);
        tutorial.withCircleShape();
        int primaryColor = ResourcesCompat.getColor(getResources(), R.color.section_bg_color, null);
        tutorial.setContentTextColor(primaryColor);
        tutorial.singleUse("sequence_10");
        tutorial.show();
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a network the dialog opens only from the ad's goToNext callback; offline it
                // opens at once, so adding a list does not wait on an ad.
                if (AppHelper.isNetworkAvailable(ToDoListActivity.this)) {
                    AppHelper.showLoadingDialog(ToDoListActivity.this);
                    AdManager.showInterstitialPlusAdWithCallback(ToDoListActivity.this, new NextCallback() {
                        @Override
                        public void goToNext() {
                            showAddListDialog();
                        }
                    });
                } else {
                    showAddListDialog();
                }
            }
        });

        // These lookups, with emptyTextView above, must come before refreshList, which sets their
        // visibility and installs the adapter on recyclerView.
        recyclerView = (SwipeMenuRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshList();
        adapter = new ToDoListAdapter(this, toDoLists, todoDao, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_kl_edit, menu);
        MenuItem select_all = menu.findItem(R.id.action_select_all);
        MenuItem deselect = menu.findItem(R.id.action_deselect);
        MenuItem del = menu.findItem(R.id.action_delete);
        MenuItem search = menu.findItem(R.id.action_search);
        search.setVisible(false);
        // With no items, select all, deselect and delete are all hidden.
        if (adapter.getItemCount() == 0) {
            select_all.setVisible(false);
            deselect.setVisible(false);
            del.setVisible(false);
        } else {
            try {
                if (adapter != null && ToDoListAdapter.selectedItems.size() > 0) {
                    deselect.setVisible(true);
                    del.setVisible(true);
                    // Example: with 4 items and 4 selected, select all is hidden while deselect
                    // and delete show; with 1 of 4 selected all three show; with none selected
                    // only select all shows.
                    if (adapter.getItemCount() == ToDoListAdapter.selectedItems.size()) {
                        select_all.setVisible(false);
                    } else {
                        select_all.setVisible(true);
                    }
                } else {
                    select_all.setVisible(true);
                    deselect.setVisible(false);
                    del.setVisible(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // A backup is started on each destroy, before the database helper is released.
        SafeFolderBackupService.startBackup(this);
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.action_deselect:
                // Leaves selection mode by emptying the static selection and redrawing the adapter
                // over the current lists.
                adapter.selectionMode = false;
                ToDoListAdapter.selectedItems.clear();
                adapter.notifyDataSetChanged();
                adapter.items = toDoLists;
                adapter.notifyDataSetChanged();
                break;

            case R.id.action_delete: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = this.getLayoutInflater().inflate(R.layout.delete_dialog, null);
                builder.setView(view);
                TextView title = (TextView) view.findViewById(R.id.title);
                TextView deleteTv = (TextView) view.findViewById(R.id.delete);
                TextView cancelTv = (TextView) view.findViewById(R.id.cancel);
                TextView separateView = (TextView) view.findViewById(R.id.separate_view);
                title.setText(getResources().getString(R.string.app_name));
                separateView.setText(getResources().getString(R.string.delete_items));

                deleteTv.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        dialog.dismiss();
                        try {
                            // The field now points at the adapter's static selection list; if it
                            // is empty, nothing is deleted.
                            selectedItems = ToDoListAdapter.selectedItems;
                            if (selectedItems.size() > 0) {
                                // Iterate over a copy: refreshList() clears the shared selection list
                                for (ToDoList toDoList : new ArrayList<>(ToDoListAdapter.selectedItems)) {
                                    // Each selected row is deleted, removed from the live
                                    // selection, and the table is requeried and sorted by title
                                    // ignoring case, e.g. Banana, apple, Cherry become apple,
                                    // Banana, Cherry; so n selected rows cost n deletes and n
                                    // queries.
                                    todoDao.delete(toDoList);
                                    ToDoListAdapter.selectedItems.remove(toDoList);
                                    toDoLists = todoDao.queryForAll();
                                    Collections.sort(toDoLists, new Comparator

                                            () {
                                        @Override
                                        public int compare(Object o1, Object o2) {
                                            String p1 = ((ToDoList) o1).getTitle();
                                            String p2 = ((ToDoList) o2).getTitle();
                                            return p1.compareToIgnoreCase(p2);
                                        }
                                    });
                                    adapter.items = toDoLists;
                                    adapter.notifyDataSetChanged();
                                    // When the last row goes, refreshList switches to the empty
                                    // message and installs a new adapter.
                                    if (toDoLists.size() == 0) {
                                        refreshList();
                                    }
                                }
                            }
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                });
                cancelTv.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog = builder.create();

                // Back and outside touches cannot dismiss this confirmation; only delete or cancel
                // closes it.
                dialog.setCancelable(false);
                app.util.StringBuilders.setWindowBackground(0, dialog.getWindow());
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();
                break;
            }
            case R.id.action_sort: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = this.getLayoutInflater().inflate(R.layout.to_do_list_sort_dialog, null);
                builder.setView(view);

                TextView ascTv = (TextView) view.findViewById(R.id.tvAtoZ);
                TextView desTv = (TextView) view.findViewById(R.id.tvZtoA);
                TextView tvMDF = (TextView) view.findViewById(R.id.tvMDF);
                TextView tvMDL = (TextView) view.findViewById(R.id.tvMDL);
                TextView tvMCF = (TextView) view.findViewById(R.id.tvMCF);
                TextView tvMCL = (TextView) view.findViewById(R.id.tvMCL);
                TextView tvCreationOrder = (TextView) view.findViewById(R.id.tvCreationOrder);
                TextView cancelTv = view.findViewById(R.id.btnCancel);
                // The sort layout is cut down to four rows, relabelled as title ascending, title
                // descending, modified and creation order.
                ascTv.setVisibility(View.GONE);
                desTv.setVisibility(View.GONE);
                tvMCL.setVisibility(View.GONE);

                tvMDF.setText(getResources().getString(R.string.todo_sort_title_asc));
                tvMDF.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_sort_ascending, 0, 0, 0);
                tvMDL.setText(getResources().getString(R.string.todo_sort_title_desc));
                tvMDL.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_deselect_all, 0, 0, 0);
                tvMCF.setText(getResources().getString(R.string.todo_sort_modified));
                tvMCF.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_sort_modified, 0, 0, 0);
                tvCreationOrder.setText(getResources().getString(R.string.todo_sort_creation_order));
                tvCreationOrder.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_select_all, 0, 0, 0);
                cancelTv.setOnClickListener(new ToDoDismissClickListener(this));
                // Titles sort ignoring case, as after a delete; creation order is the id order.
                // The rows keep no modified time, so that option has nothing to sort by.
                View.OnClickListener sortListener = new View.OnClickListener() {
                    public void onClick(final View row) {
                        dialog.dismiss();
                        Collections.sort(toDoLists, new Comparator<ToDoList>() {
                            @Override
                            public int compare(ToDoList first, ToDoList second) {
                                // One listener serves three rows, and the clicked row chooses the
                                // key. Example: for apple and Banana, byTitle is below zero, so
                                // tvMDF puts apple first, while tvMDL negates it and puts Banana
                                // first.
                                if (row == tvCreationOrder) {
                                    return Integer.compare(first.getId(), second.getId());
                                }
                                int byTitle = first.getTitle().compareToIgnoreCase(second.getTitle());
                                return row == tvMDL ? -byTitle : byTitle;
                            }
                        });
                        adapter.items = toDoLists;
                        adapter.notifyDataSetChanged();
                    }
                };
                tvMDF.setOnClickListener(sortListener);
                tvMDL.setOnClickListener(sortListener);
                tvCreationOrder.setOnClickListener(sortListener);
                dialog = builder.create();
                app.util.StringBuilders.setWindowBackground(0, dialog.getWindow());
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();
                break;
            }
            case R.id.action_select_all: {
                adapter.selectionMode = true;
                adapter.items = toDoLists;
                adapter.notifyDataSetChanged();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Only the most recent dialog can be reached through this field; dismissing it here means
        // an open add, delete or sort dialog does not stay up once the activity pauses.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A banner is requested on every resume, using the banner_container layout and the tv text
        // view from this screen.
        AdManager.showBannerAd(new AdModel(this, (ViewGroup) findViewById(R.id.banner_container), (TextView) findViewById(R.id.tv)));
    }
}
