/*
 * Lists stored bank accounts in a RecyclerView and opens AddEditBankAccountDetailActivity to add
 * one. It reuses the ATM detail layout, including its addATM button. It follows the same flow as
 * the ATM list: an interstitial ad callback starts the form with request code 201, and results
 * with code 201 or 202 reload the rows into a new list given to BankAccountAdapter. onCreate takes
 * no helper itself; loadBankAccounts obtains it on first use, and onDestroy starts a backup and
 * then releases it.
 */
package com.oblano.securefolder.safefolder.vaultapp.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import com.oblano.securefolder.safefolder.vaultapp.walletModels.BankAccount;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import app.util.StringBuilders;
import app.ads.AdManager;
import app.ads.NextCallback;
import app.settings.dialog.FaceDownActionActivity;
import app.prefs.AppHelper;
import app.wallet.listeners.ViewBankAccountDismissClickListener;
import app.secure.vault.main.core.adapters.BankAccountAdapter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ViewBankAccountDetailActivity extends FaceDownActionActivity {
    public Context context;
    /**
     * Replaced by each load; the adapter keeps the old reference until items is reassigned.
     */
    public List<BankAccount> bankAccountList = new ArrayList<>();
    public RecyclerView recyclerView;
    public BankAccountAdapter adapter;
    public ImageView addButton;
    public TextView emptyView;

    /**
     * Null until loadBankAccounts first runs; onDestroy releases it only when it was obtained.
     */
    public DatabaseHelper databaseHelper;

    public AlertDialog dialog;

    /**
     * Gets the helper on first use, then queries every BankAccount row. On SQLException the trace
     * is printed and bankAccountList keeps its old contents, which then decide whether the list or
     * the empty message shows.
     */
    public final void loadBankAccounts() {
        try {
            if (databaseHelper == null) {
                databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }
            bankAccountList = databaseHelper.getBankAccountIntegerDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // An empty result hides the list and shows a fixed message in the empty view.
        if (bankAccountList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText("There is no Detail in Bank Account.");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ATM layout is shared, so the view ids below carry ATM names.
        setContentView(R.layout.activity_view_atm_detail);
        AppHelper.setupToolbar(this, getResources().getString(R.string.accountDetails));

        Window window = ViewBankAccountDetailActivity.this.getWindow();

        window.addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ResourcesCompat.getColor(getResources(),
                R.color.capitalBlue, null));

        // Captured for the anonymous listeners and the layout manager.
        context = this;

        addButton = findViewById(R.id.addATM);
        emptyView = findViewById(R.id.empty_view);

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form starts only when the ad helper calls goToNext.
                AdManager.showInterstitialPlusAdWithCallback(ViewBankAccountDetailActivity.this, new NextCallback() {
                    @Override
                    public void goToNext() {
                        Intent intent = new Intent(context, AddEditBankAccountDetailActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        // 201 is the code onActivityResult checks before reloading.
                        startActivityForResult(intent, 201);
                    }
                });


            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // Loading before building the adapter means it starts with the fetched rows; the recycler
        // and empty views must already be found because loadBankAccounts toggles them.
        loadBankAccounts();
        adapter = new BankAccountAdapter(bankAccountList, context);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so a canceled form also triggers a reload.
        if (requestCode == 201) {
            loadBankAccounts();
            // Needed because loadBankAccounts assigned a new list object.
            adapter.items = bankAccountList;
            adapter.notifyDataSetChanged();
        }
        if (requestCode == 202) {
            loadBankAccounts();
            adapter.items = bankAccountList;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menu.findItem(R.id.make_random).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // A backup is started whenever this screen is destroyed, before the helper is released.
        SafeFolderBackupService.startBackup(this);
        super.onDestroy();
        // releaseHelper balances the single getHelper from loadBankAccounts in ORMLite's usage
        // count.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home triggers back and then also reaches the superclass call below.
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.action_sort) {
            AlertDialog.Builder changeNameDialogBuilder = new AlertDialog.Builder(this);
            LayoutInflater nameInflater = getLayoutInflater();
            View nameView = nameInflater.inflate(R.layout.dialog_setting, null);
            changeNameDialogBuilder.setView(nameView);

            final TextView title = nameView.findViewById(R.id.about_title);
            final TextView body = nameView.findViewById(R.id.bullet1);
            final TextView bodyTwo = nameView.findViewById(R.id.bullet2);
            final TextView bullet3 = nameView.findViewById(R.id.bullet3);
            final TextView bullet4 = nameView.findViewById(R.id.bullet4);
            final TextView bullet5 = nameView.findViewById(R.id.bullet5);
            final TextView bullet6 = nameView.findViewById(R.id.bullet6);
            final TextView dismissTextview = nameView.findViewById(R.id.dismiss_text);
            title.setVisibility(View.GONE);
            body.setVisibility(View.GONE);
            bullet3.setVisibility(View.GONE);
            bullet4.setVisibility(View.GONE);
            bodyTwo.setText(getResources().getString(R.string.walletDetailName));
            bodyTwo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_create_24px, 0, 0, 0);
            bullet5.setText(getResources().getString(R.string.walletDetailNumber));
            bullet5.setCompoundDrawablesWithIntrinsicBounds(R.drawable.account_circle_24px, 0, 0, 0);
            bullet6.setText(getResources().getString(R.string.walletDetailExtra));

            dismissTextview.setOnClickListener(new ViewBankAccountDismissClickListener(this));

            // create and show the alert dialog
            dialog = changeNameDialogBuilder.create();
            StringBuilders.setWindowBackground(0, dialog.getWindow());
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.show();
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A banner is requested on every resume.
        AdModel adModel = new AdModel(ViewBankAccountDetailActivity.this, (ViewGroup) findViewById(R.id.layout_sec_folder_ad),
                (TextView) findViewById(R.id.ad_layout));
        AdManager.showBannerAd(adModel);
    }

}
