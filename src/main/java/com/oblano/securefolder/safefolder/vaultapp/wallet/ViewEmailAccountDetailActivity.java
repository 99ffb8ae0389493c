/*
 * Shows every stored email account record in a vertical RecyclerView, switching to a text message
 * when the table is empty, and opens the add/edit screen from the plus image once an interstitial
 * ad step calls back. Data flows one way through loadItems, which queries the ORMLite DAO and sets
 * visibility; onCreate and onActivityResult call it and then hand its list to the adapter. The
 * screen reuses the e-commerce layout, changing only the toolbar title and status bar colour.
 * onDestroy starts a backup and then releases the helper that loadItems took lazily.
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
import com.oblano.securefolder.safefolder.vaultapp.walletModels.EmailAccount;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import app.ads.AdManager;
import app.ads.NextCallback;
import app.prefs.AppHelper;
import app.settings.dialog.FaceDownActionActivity;
import app.wallet.adapter.EmailAccountAdapter;
import app.wallet.listeners.ViewEmailAccountDismissClickListener;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ViewEmailAccountDetailActivity extends FaceDownActionActivity {

    /**
     * Built once in onCreate. Later reloads must replace adapter.items, because loadItems assigns
     * a fresh list rather than filling the old one.
     */
    public EmailAccountAdapter adapter;



    /**
     * The empty default keeps size() valid when the very first query throws.
     */
    public List<EmailAccount> items = new ArrayList<>();

    public final void loadItems() {
        try {
            if (this.databaseHelper == null) {
                // Fetched on the first load only and kept for later reloads. A non-null value is
                // what onDestroy checks before releasing.
                this.databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }
            this.items = this.databaseHelper.getEmailAccountIntegerDao().queryForAll();
        } catch (SQLException e) {
            // The error is only logged and items stays as it was, so a failed reload leaves the
            // previous rows on screen.
            e.printStackTrace();
        }
        // One account or more shows the list and hides the message; zero accounts fall through to
        // the empty state.
        if (this.items.size() > 0) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
            return;
        }
        this.recyclerView.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.VISIBLE);
        this.emptyView.setText("There is no Detail in Email Account.");
    }


    /**
     * 801 matches the add button's launch, and 802 is treated the same. Neither the result code
     * nor the intent is read, so even a cancelled add triggers a fresh query.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 801) {
            loadItems();
            // The reference must be reassigned before notifying, or the adapter keeps showing the
            // old list.
            this.adapter.items = this.items;
            this.adapter.notifyDataSetChanged();
        }
        if (i == 802) {
            loadItems();
            this.adapter.items = this.items;
            this.adapter.notifyDataSetChanged();
        }
    }


    /**
     * Adds nothing to the superclass; the toolbar home item is routed here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_view_ecommerce_detail);
        AppHelper.setupToolbar(this, getResources().getString(R.string.title_dashboard_email_account));
        getWindow().addFlags(Integer.MIN_VALUE);
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.emailaccount, null));
        this.context = this;
        this.addButton = (ImageView) findViewById(R.id.plusImg);
        this.emptyView = (TextView) findViewById(R.id.emptyView);
        this.addButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                AdManager.showInterstitialPlusAdWithCallback(ViewEmailAccountDetailActivity.this, new NextCallback() {

                    @Override
                    public void goToNext() {
                        Intent intent = new Intent(ViewEmailAccountDetailActivity.this.context, AddEditEmailAccountDetailActivity.class);
                        // Suppresses onUserLeaveHint on this activity while the add screen takes
                        // over.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        ViewEmailAccountDetailActivity.this.startActivityForResult(intent, 801);
                    }
                });
            }
        });

        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // Order matters here. loadItems needs recyclerView, found just above, and the adapter
        // below is built from the list it loads.
        loadItems();
        this.adapter = new EmailAccountAdapter(this.items, this.context);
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
        // The backup starts before super.onDestroy and before the helper is released.
        SafeFolderBackupService.startBackup(this);
        super.onDestroy();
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

    /**
     * Refers to the popup most recently created by the overflow item.
     */
    public AlertDialog dialog;

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        } else if (itemId == R.id.morebutton) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            // The popup is rebuilt on each tap of the overflow item, so every tap creates a new
            // dialog and overwrites the dialog field.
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
            // Hides four rows and relabels the rest: export as cancel with a close icon,
            // select_2_2 as add group and select_3_3 as style mode. Only cancel_btn receives a
            // click listener.
            textView.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
            textView4.setVisibility(View.GONE);
            textView5.setVisibility(View.GONE);
            textView3.setText(getResources().getString(R.string.cancel));
            textView3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.close_ic, 0, 0, 0);
            textView6.setText(getResources().getString(R.string.add_group));
            textView6.setCompoundDrawablesWithIntrinsicBounds(R.drawable.plus_circle, 0, 0, 0);
            textView7.setText(getResources().getString(R.string.stylemode));
            textView8.setOnClickListener(new ViewEmailAccountDismissClickListener(this));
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
        // A new AdModel with the ad container and status text is built, and the banner is shown
        // again, on every resume.
        AdManager.showBannerAd(new AdModel(this, (ViewGroup) findViewById(R.id.adView), (TextView) findViewById(R.id.status)));
    }
}
