/*
 * Shows all stored ID card records in a vertical list, with a text message in its place when the
 * table is empty. onCreate finds the views, loads the rows through a cached ORMLite helper, and
 * then wraps that list in the adapter. A result for request code 401 or 402 reloads the rows and
 * points the adapter at the new list. onDestroy starts a backup and releases the helper.
 */
package com.oblano.securefolder.safefolder.vaultapp.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;
import com.oblano.securefolder.safefolder.vaultapp.receiver.SafeFolderBackupService;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.IdCard;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import app.ads.AdManager;
import app.ads.NextCallback;
import app.settings.dialog.FaceDownActionActivity;
import app.prefs.AppHelper;
import app.wallet.listeners.ViewIdCardDismissClickListener;
import app.vault.core.main.base.adapters.IdCardAdapter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ViewIdCardDetailActivity extends FaceDownActionActivity {
    public Context context;
    public DatabaseHelper databaseHelper;
    /**
     * Starts as an empty list, so the size check in loadItems works even if no query has
     * succeeded.
     */
    public List<IdCard> items = new ArrayList<>();
    public IdCardAdapter adapter;
    public RecyclerView recyclerView;
    public ImageView backButton;
    public TextView emptyTextView;
    public AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recyclerview_layout);
        AppHelper.setupToolbar(this, getResources().getString(R.string.title_id_card));
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // This color is only drawn because of the system-bar flag added just above.
        window.setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.autoset, null));
        context = this;
        backButton = findViewById(R.id.img_add);
        emptyTextView = findViewById(R.id.text_empty);

        // The add/edit screen is launched only from the ad helper's goToNext callback, after any
        // interstitial.
        backButton.setOnClickListener(view -> {
            AdManager.showInterstitialPlusAdWithCallback(ViewIdCardDetailActivity.this, new NextCallback() {
                @Override
                public void goToNext() {
                    Intent intent = new Intent(context, AddEditIdCardDetailActivity.class);
                    // This flag suppresses the onUserLeaveHint callback on this activity while the
                    // add/edit screen is started.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    // onActivityResult matches 401 to reload the list when the user returns.
                    startActivityForResult(intent, 401);
                }
            });

        });
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Needs recyclerView and emptyTextView to be set already. It must also run before the
        // adapter is built, so the adapter receives the loaded list.
        loadItems();


        adapter = new IdCardAdapter(items, context);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored, so any return with either code triggers a full reload.
        if (requestCode == 401) {
            loadItems();
            // loadItems replaces the items reference, so the adapter would keep showing the old
            // list without this assignment.
            adapter.items = items;
            adapter.notifyDataSetChanged();
        }
        if (requestCode == 402) {
            loadItems();
            adapter.items = items;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Lazily gets the helper and replaces items with every row. On SQLException the trace is
     * printed and items keeps its last value, so the visibility below reflects the last successful
     * load.
     */
    public final void loadItems() {

        try {
            if (databaseHelper == null) {
                databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }
            items = databaseHelper.getIdCardIntegerDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // With one or more rows the list is shown; with zero the list is hidden and the fixed
        // message appears.
        if (items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyTextView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyTextView.setVisibility(View.VISIBLE);
            emptyTextView.setText("There is no Detail in Id Card.");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The banner is requested again every time the activity resumes.
        AdManager.showBannerAd(new AdModel(this, findViewById(R.id.btn_lyt), findViewById(R.id.am_banner_ad)));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        // The add menu item is hidden; the delete item is handled in onOptionsItemSelected.
        menu.findItem(R.id.itemAdd).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onDestroy() {
        // Starts the backup before the base class tears down and the helper is released.
        SafeFolderBackupService.startBackup(this);
        super.onDestroy();
        if (databaseHelper != null) {
            // Pairs with getHelper in loadItems. Nulling the field stops a second release.
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        else if (item.getItemId() == R.id.itemDelete) {
            // Builds the trash dialog with the restore options and two icons hidden. The delete
            // and wipe labels get red icons, and only the cancel button gets a listener, which is
            // given this activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogV = getLayoutInflater().inflate(R.layout.trash_dialog_layout, null);
            builder.setView(dialogV);
            TextView restoreTxt = dialogV.findViewById(R.id.restore);
            TextView restoreImg = dialogV.findViewById(R.id.restore_img);
            TextView deleteTxt = dialogV.findViewById(R.id.delete);
            TextView deleteImg = dialogV.findViewById(R.id.delete_img);
            TextView dismissImg = dialogV.findViewById(R.id.dimiss_img);
            TextView wipeTxt = dialogV.findViewById(R.id.wipe);
            TextView dismissTxt = dialogV.findViewById(R.id.dismiss);
            TextView dismissBtn = dialogV.findViewById(R.id.cancel_btn);
            restoreTxt.setVisibility(View.GONE);
            restoreImg.setVisibility(View.GONE);
            deleteImg.setVisibility(View.GONE);
            dismissImg.setVisibility(View.GONE);
            deleteTxt.setText(getResources().getString(R.string.dialog_delete));
            deleteTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_delete_red, 0, 0, 0);
            wipeTxt.setText(getResources().getString(R.string.permenent_delete));
            wipeTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_wipe_red, 0, 0, 0);
            dismissTxt.setText(getResources().getString(R.string.dialog_dismiss));
            dismissBtn.setOnClickListener(new ViewIdCardDismissClickListener(this));
            dialog = builder.create();
            // With the window background made transparent, only the inflated layout is drawn,
            // centered on screen.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.show();

        }
        return super.onOptionsItemSelected(item);
    }
}
