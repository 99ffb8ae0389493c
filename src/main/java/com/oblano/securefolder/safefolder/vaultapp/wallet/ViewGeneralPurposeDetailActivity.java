/*
 * Lists every stored general-purpose record in a vertical RecyclerView, or a message if there are
 * none, and opens the add/edit screen from the plus image after an interstitial ad step. loadItems
 * queries the ORMLite DAO and sets which view is visible. onCreate calls it before building the
 * adapter, and onActivityResult calls it again and rebinds the adapter to the new list. The screen
 * reuses the e-commerce layout and the email account status bar colour. The helper taken lazily in
 * loadItems is released in onDestroy after a backup starts.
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
import com.oblano.securefolder.safefolder.vaultapp.walletModels.GeneralPurpose;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import app.ads.AdManager;
import app.ads.NextCallback;
import app.prefs.AppHelper;
import app.settings.dialog.FaceDownActionActivity;
import app.wallet.adapter.GeneralPurposeAdapter;
import app.wallet.listeners.ViewGeneralPurposeDismissClickListener;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ViewGeneralPurposeDetailActivity extends FaceDownActionActivity {
 

    /**
     * Holds whichever list it was last given, so after loadItems it must be pointed at the new
     * items list.
     */
    public GeneralPurposeAdapter adapter;

 

    /**
     * Non-null from the start so the size check works even if the first query fails.
     */
    public List<GeneralPurpose> items = new ArrayList<>();

 

    /**
     * Needs recyclerView and emptyView already bound, because both are used on every call.
     */
    public final void loadItems() {
        try {
            // Only the first call asks OpenHelperManager for the helper; later calls reuse it.
            if (this.databaseHelper == null) {
                this.databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }
            this.items = this.databaseHelper.getGeneralPurposeIntegerDao().queryForAll();
        } catch (SQLException e) {
            // The exception is printed and swallowed, leaving items as it was before the call.
            e.printStackTrace();
        }
        // With three records, for example, the list shows and the message hides. With none, the
        // method continues to the empty state.
        if (this.items.size() > 0) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
            return;
        }
        this.recyclerView.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.VISIBLE);
        this.emptyView.setText("There is no Detail in General Purpose.");
    }


    /**
     * 1401 is the add button's request code, and 1402 gets the same reload. The result code is
     * ignored, so returning without saving also re-queries.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 1401) {
            loadItems();
            // Swap in the new list reference, then rebind everything.
            this.adapter.items = this.items;
            this.adapter.notifyDataSetChanged();
        }
        if (i == 1402) {
            loadItems();
            this.adapter.items = this.items;
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_view_ecommerce_detail);
        AppHelper.setupToolbar(this, getResources().getString(R.string.general_purpose));
        getWindow().addFlags(Integer.MIN_VALUE);
        // Uses the email account colour resource for the status bar.
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.emailaccount, null));
        this.context = this;
        this.addButton = (ImageView) findViewById(R.id.plusImg);
        this.emptyView = (TextView) findViewById(R.id.emptyView);
        this.addButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Launching the add screen is deferred to the ad helper's goToNext callback.
                AdManager.showInterstitialPlusAdWithCallback(ViewGeneralPurposeDetailActivity.this, new NextCallback() {

                    @Override
                    public void goToNext() {
                        Intent intent = new Intent(ViewGeneralPurposeDetailActivity.this.context, AddEditGeneralPurposeDetailActivity.class);
                        // Prevents onUserLeaveHint on this activity when the add screen opens.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        ViewGeneralPurposeDetailActivity.this.startActivityForResult(intent, 1401);
                    }
                });
            }
        });

        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // Placed after the RecyclerView lookup, which loadItems needs, and before the adapter,
        // which takes the loaded list.
        loadItems();
        this.adapter = new GeneralPurposeAdapter(this.items, this.context);
        this.recyclerView.setAdapter(this.adapter);

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menu.findItem(R.id.action_search).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public void onDestroy() {
        SafeFolderBackupService.startBackup(this);
        super.onDestroy();
        // Releasing only a helper this activity obtained keeps OpenHelperManager's count balanced.
        // Clearing the field blocks a repeat release.
        if (this.databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            this.databaseHelper = null;
        }
    }

    public RecyclerView recyclerView;

    public TextView emptyView;

    public ImageView addButton;

    public DatabaseHelper databaseHelper;

    public Context context;

    public AlertDialog dialog;

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Whichever branch runs, the superclass result is returned.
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
            // The popup keeps three visible option rows, relabelled as cancel, add group and style
            // mode, plus the cancel button, which alone gets a listener here.
            textView.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
            textView4.setVisibility(View.GONE);
            textView5.setVisibility(View.GONE);
            textView3.setText(getResources().getString(R.string.cancel));
            textView3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.close_ic, 0, 0, 0);
            textView6.setText(getResources().getString(R.string.add_group));
            textView6.setCompoundDrawablesWithIntrinsicBounds(R.drawable.plus_circle, 0, 0, 0);
            textView7.setText(getResources().getString(R.string.stylemode));
            textView8.setOnClickListener(new ViewGeneralPurposeDismissClickListener(this));
            // The dialog is stored in a field and shown centred with a transparent window
            // background.
            this.dialog = alertDialogBuilder.create();
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.dialog.getWindow().setGravity(Gravity.CENTER);
            this.dialog.show();
        }
        return super.onOptionsItemSelected(menuItem);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Shows the banner again on each resume, into the adView container with its status text.
        AdManager.showBannerAd(new AdModel(this, (ViewGroup) findViewById(R.id.adView), (TextView) findViewById(R.id.status)));
    }
}
