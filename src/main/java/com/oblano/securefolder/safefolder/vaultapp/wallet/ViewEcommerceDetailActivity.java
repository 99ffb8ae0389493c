/*
 * Lists every stored e-commerce card record in a vertical RecyclerView, or a message when none
 * exist, and opens the add/edit screen from the plus image after an interstitial ad step.
 * loadItems is the one path from the database to the screen: onCreate and onActivityResult both
 * call it and then give the resulting list to the adapter. The ORMLite helper is fetched lazily
 * and released in onDestroy after a backup is started. The overflow item opens a centred popup
 * with a reduced set of rows.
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
import android.view.ViewGroup;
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
import com.oblano.securefolder.safefolder.vaultapp.walletModels.Ecommerce;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import app.ads.AdManager;
import app.ads.NextCallback;
import app.prefs.AppHelper;
import app.settings.dialog.FaceDownActionActivity;
import app.wallet.adapter.EcommerceAdapter;
import app.wallet.listeners.ViewEcommerceDismissClickListener;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ViewEcommerceDetailActivity extends FaceDownActionActivity {
    /**
     * Created once in onCreate. loadItems swaps in a new list object, so each reload must reassign
     * adapter.items.
     */
    public EcommerceAdapter adapter;


    /**
     * Starts empty so size() works if the first query fails.
     */
    public List<Ecommerce> items = new ArrayList<>();


    /**
     * Uses recyclerView and emptyView directly, so it may only run after onCreate has bound them.
     */
    public final void loadItems() {
        try {
            if (this.databaseHelper == null) {
                this.databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }
            this.items = this.databaseHelper.geteCommerceIntegerDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (this.items.size() > 0) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
            return;
        }
        this.recyclerView.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.VISIBLE);
        this.emptyView.setText("There is no Detail in ECommerce Card.");
    }


    /**
     * 1101 is the code the add button launches with, and 1102 takes the same path. The result code
     * is not checked, so the list is re-queried even after a cancelled edit.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 1101) {
            loadItems();
            // The adapter still points at the old list object, so the reference is replaced before
            // the full rebind.
            this.adapter.items = this.items;
            this.adapter.notifyDataSetChanged();
        }
        if (i == 1102) {
            loadItems();
            this.adapter.items = this.items;
            this.adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_view_ecommerce_detail);
        AppHelper.setupToolbar(this, getResources().getString(R.string.title_dashboard_ecommerce_card));
        getWindow().addFlags(Integer.MIN_VALUE);
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.ecommerce, null));
        this.context = this;
        this.addButton = (ImageView) findViewById(R.id.plusImg);
        this.emptyView = (TextView) findViewById(R.id.emptyView);
        this.addButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The add screen opens only from goToNext, so navigation waits on the ad helper's
                // callback.
                AdManager.showInterstitialPlusAdWithCallback(ViewEcommerceDetailActivity.this, new NextCallback() {

                    @Override
                    public void goToNext() {
                        Intent intent = new Intent(ViewEcommerceDetailActivity.this.context, AddEditEcommerceDetailActivity.class);
                        // Stops onUserLeaveHint firing on this activity as the add screen comes
                        // forward.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        ViewEcommerceDetailActivity.this.startActivityForResult(intent, 1101);
                    }
                });
            }
        });

        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // Runs after the RecyclerView is found and before the adapter exists, so the adapter
        // starts with the loaded list.
        loadItems();
        this.adapter = new EcommerceAdapter(this.items, this.context);
        this.recyclerView.setAdapter(this.adapter);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The shared main menu is reused with search hidden.
        menu.findItem(R.id.action_search).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onDestroy() {
        SafeFolderBackupService.startBackup(this);
        super.onDestroy();
        // OpenHelperManager counts users, so the helper is released once for each time it was
        // obtained. Nulling the field prevents a second release.
        if (this.databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            this.databaseHelper = null;
        }
    }

    public RecyclerView recyclerView;

    public TextView emptyView;

    public ImageView addButton;

    public DatabaseHelper databaseHelper;
    public AlertDialog dialog;

    public Context context;

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Every item, home included, still reaches the superclass call at the end.
        if (itemId == android.R.id.home) {
            onBackPressed();
        } else if (itemId == R.id.morebutton) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            View inflate = getLayoutInflater().inflate(R.layout.view_setting_popup, null);
            alertDialogBuilder.setView(inflate);
            TextView textView = (TextView) inflate.findViewById(R.id.delete_1_1);
            TextView textView2 = (TextView) inflate.findViewById(R.id.deleteAll_1_1);
            TextView textView3 = (TextView) inflate.findViewById(R.id.export_1_1);
            TextView textView4 = (TextView) inflate.findViewById(R.id.delete_2_2);
            TextView textView5 = (TextView) inflate.findViewById(R.id.delete_3_3);
            TextView textView6 = (TextView) inflate.findViewById(R.id.select_2_2);
            TextView textView7 = (TextView) inflate.findViewById(R.id.select_3_3);
            TextView textView8 = (TextView) inflate.findViewById(R.id.cancel_btn);
            // Four rows are hidden. Export becomes a cancel row with a close icon, and the two
            // select rows become add group and style mode. Only cancel_btn gets a listener here.
            textView.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
            textView4.setVisibility(View.GONE);
            textView5.setVisibility(View.GONE);
            textView3.setText(getResources().getString(R.string.cancel));
            textView3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.close_ic, 0, 0, 0);
            textView6.setText(getResources().getString(R.string.add_group));
            textView6.setCompoundDrawablesWithIntrinsicBounds(R.drawable.plus_circle, 0, 0, 0);
            textView7.setText(getResources().getString(R.string.stylemode));
            textView8.setOnClickListener(new ViewEcommerceDismissClickListener(this));
            this.dialog = alertDialogBuilder.create();
            // The transparent window background leaves only the inflated layout visible, centred
            // on screen.
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.dialog.getWindow().setGravity(Gravity.CENTER);
            this.dialog.show();
        }
        return super.onOptionsItemSelected(menuItem);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Requests the banner on every resume, into the layout's ad container with its status
        // text.
        AdManager.showBannerAd(new AdModel(this, (ViewGroup) findViewById(R.id.adView), (TextView) findViewById(R.id.status)));
    }
}
