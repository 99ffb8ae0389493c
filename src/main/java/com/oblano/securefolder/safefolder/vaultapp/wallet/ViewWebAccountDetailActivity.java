/*
 * Lists stored WebAccount records, or a message when none exist. onCreate binds the views, queries
 * all web accounts through an ORMLite DAO into webAccounts, and sets a WebAccountAdapter over that
 * list. The add button runs an interstitial ad step and then opens the add/edit web account screen
 * for a result. When that screen returns with code 1201 or 1202, the table is queried again and
 * the adapter gets the new list. The database helper is obtained on the first load and released in
 * onDestroy, after a backup is started.
 */
package com.oblano.securefolder.safefolder.vaultapp.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;
import com.oblano.securefolder.safefolder.vaultapp.receiver.SafeFolderBackupService;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.WebAccount;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import app.ads.AdManager;
import app.ads.NextCallback;
import app.settings.dialog.FaceDownActionActivity;
import app.prefs.AppHelper;
import app.vault.shared.common.core.listener.ViewWebAccountDismissClickListener;
import app.vault.shared.common.core.adapter.WebAccountAdapter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ViewWebAccountDetailActivity extends FaceDownActionActivity {

    public TextView emptyView;

    /**
     * Reassigned by every loadWebAccounts call, so earlier references to it go stale.
     */
    public List<WebAccount> webAccounts = new ArrayList<>();
    public Context context;

    public RecyclerView recyclerView;
    public WebAccountAdapter adapter;

    /**
     * Overwritten with a freshly built dialog on each tap of the edit/delete menu item.
     */
    public AlertDialog dialog;



    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_detail);


        AppHelper.setupToolbar(this , getResources().getString(R.string.web_account));
        Window window = getWindow();
        // Required for the status bar color on the next line to be drawn.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.colorCFCFCF, null));

        context = this;

        addButton = (ImageView) findViewById(R.id.add_button);
        emptyView = (TextView) findViewById(R.id.empty_view);

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The add screen is opened inside the callback, once the ad step hands control
                // back.
                AdManager.showInterstitialPlusAdWithCallback(ViewWebAccountDetailActivity.this, new NextCallback() {
                    @Override
                    public void goToNext() {

                        Intent intent = new Intent(context,AddEditWebAccountDetailActivity.class);
                        // Suppresses onUserLeaveHint on this activity when the add screen comes
                        // forward.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        // Code 1201 is what onActivityResult matches for a finished add.
                        startActivityForResult(intent,1201);
                    }
                });

            }
        });
        // Must be bound before loadWebAccounts, which sets the visibility of this view and the
        // empty view.
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);

        loadWebAccounts();

        // Created after the query so it holds the loaded list rather than the empty starting one.
        adapter = new WebAccountAdapter(webAccounts,context);
        recyclerView.setAdapter(adapter);




    }


    @Override
    public void onResume() {
        super.onResume();

        // A new AdModel over the banner holder and placeholder is passed on every resume.
        AdManager.showBannerAd(new AdModel(this,(ViewGroup) findViewById(R.id.banner_holder),(TextView) findViewById(R.id.fl_adplaceholder)));
    }

    @Override
    public void onDestroy() {

        // The backup starts before the superclass teardown and before the helper is released.
        SafeFolderBackupService.startBackup(this);

        super.onDestroy();
        // Releases only a helper that was actually obtained, so getHelper and releaseHelper stay
        // paired.
        if (databaseHelper != null) {
            // Release the helper
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }


    /**
     * Set lazily by loadWebAccounts and shared by later reloads until onDestroy.
     */
    public DatabaseHelper databaseHelper = null;
    public ImageView addButton;

    public final void loadWebAccounts() {

        try {

            if (databaseHelper == null) {
                databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }

            Dao<WebAccount, Integer> webAccountDao = databaseHelper.getWebAccountIntegerDao();
            // On SQLException the field keeps its previous list, so a failed first load leaves the
            // empty list and shows the message.
            webAccounts = webAccountDao.queryForAll();

        } catch (SQLException e) {
            e.printStackTrace();
        }


        // Example: two web accounts give size 2, so the list shows. With no rows, the list is
        // hidden and the message shown.
        if (webAccounts.size() > 0){

            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

        }else {

            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText("There is no Detail in Web Account.");

        }

    }



    @Override
    public void onActivityResult(final int reqCode, final int resultCode, final Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // The reload happens for any resultCode, including a cancelled add.
        if (reqCode == 1201) {  //Add WebAccount

            loadWebAccounts();

            // Necessary because the reload replaced the list object the adapter was built with.
            adapter.items = webAccounts;
            adapter.notifyDataSetChanged();
        }

        // Code 1202 is handled the same way as 1201.
        if (reqCode == 1202) {

            loadWebAccounts();

            adapter.items = webAccounts;
            adapter.notifyDataSetChanged();
        }



    }



    //setup opntion menue
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_view_email, menu);
        MenuItem menuItem = menu.findItem(R.id.search);
        // The shared menu resource's search item is hidden on this screen.
        menuItem.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    //opntion menu action
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int res_id = item.getItemId();
        // The home arrow is treated as a back press.
        if(res_id == android.R.id.home) {

            onBackPressed();
        } else if (res_id == R.id.menuEditDelete) {

            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

            View dialogLayout = getLayoutInflater().inflate(R.layout.password_edit_delete_dilog, null);
            alertDialogBuilder.setView(dialogLayout);

            TextView txtViewPassword = (TextView) dialogLayout.findViewById(R.id.txt_view_password);
            TextView txtViewEdit = (TextView) dialogLayout.findViewById(R.id.txt_view_edit);
            TextView txtViewCopyMover = (TextView) dialogLayout.findViewById(R.id.txt_view_copy_mover);
            TextView txtViewDelete = (TextView) dialogLayout.findViewById(R.id.txt_view_delete);
            TextView txtViewRemovePassword = (TextView) dialogLayout.findViewById(R.id.txt_view_remove_password);
            TextView removeLockMover = (TextView) dialogLayout.findViewById(R.id.move_to_gallery);
            TextView txtViewHeader = (TextView) dialogLayout.findViewById(R.id.txt_view_header);
            TextView txtViewCancel = (TextView) dialogLayout.findViewById(R.id.txt_view_cancel);

            txtViewPassword.setVisibility(View.GONE);
            txtViewEdit.setVisibility(View.GONE);
            txtViewRemovePassword.setVisibility(View.GONE);
            // Hiding these four leaves copy, move, delete and cancel in the dialog.
            txtViewHeader.setVisibility(View.GONE);


            txtViewCopyMover.setText(getResources().getString(R.string.copy));
            txtViewCopyMover.setCompoundDrawablesWithIntrinsicBounds(R.drawable.copy_file_dilog_icon, 0, 0, 0);

            // The view with the delete id shows move, and the move_to_gallery view below shows
            // delete.
            txtViewDelete.setText(getResources().getString(R.string.move));
            txtViewDelete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.move_dilog_icon, 0, 0, 0);

            removeLockMover.setText(getResources().getString(R.string.delete));


            // Cancel is the only entry given a listener here; it is constructed with this
            // activity.
            txtViewCancel.setOnClickListener(new ViewWebAccountDismissClickListener(this));

            dialog = alertDialogBuilder.create();
            // A zero animation makes the dialog appear without any transition.
            dialog.getWindow().getAttributes().windowAnimations = 0;
            dialog.getWindow().setGravity(Gravity.CENTER);

            dialog.show();
        }

        // Both handled items still return the superclass result.
        return super.onOptionsItemSelected(item);


    }

}
