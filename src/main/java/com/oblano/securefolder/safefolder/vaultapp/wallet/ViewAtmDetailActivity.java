/*
 * Lists the stored ATM entries in a RecyclerView and launches the add form for new ones. onCreate
 * gets the shared database helper, shows a one-time showcase hint on the add button, and fills the
 * list through loadAtms before building the AtmAdapter. The add button first runs an interstitial
 * ad and only starts AddEditAtmDetailsActivity from its callback, with request code 101. On return
 * with code 101 or 102 the list is reloaded and handed to the adapter. onDestroy starts a backup
 * and then releases the helper.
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
import com.oblano.securefolder.safefolder.vaultapp.walletModels.ATM;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import app.util.StringBuilders;
import app.ads.AdManager;
import app.ads.NextCallback;
import app.settings.dialog.FaceDownActionActivity;
import app.prefs.AppHelper;
import app.wallet.listeners.ViewAtmDismissClickListener;
import app.secure.vault.main.core.adapters.AtmAdapter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public class ViewAtmDetailActivity extends FaceDownActionActivity {
    public Context context;
    /**
     * Replaced, not refilled, by each loadAtms call, so the adapter has to be given the new
     * reference.
     */
    public List<ATM> atmList = new ArrayList<>();
    public RecyclerView recyclerView;
    public AtmAdapter adapter;
    public ImageView addButton;
    public TextView emptyView;

    /**
     * Obtained in onCreate, or lazily in loadAtms, and released once in onDestroy.
     */
    public DatabaseHelper databaseHelper = null;

    /**
     * Assigned in onCreate, once the activity is attached as a Context.
     */
    public Dao<ATM, Integer> atmDao;

    public LinearLayoutManager layoutManager;

    public AlertDialog dialog;

    /**
     * Reads every ATM row into atmList and switches between the list and the empty message. If the
     * query throws, the trace is printed and atmList keeps its previous contents, so the
     * visibility then follows the old list.
     */
    public final void loadAtms() {
        try {
            if (databaseHelper == null) {
                databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }
            atmList = databaseHelper.getAtmIntegerDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // With zero rows the RecyclerView is hidden and the empty view shows a fixed message.
        if (atmList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText("There is no Detail in ATM.");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        atmDao = databaseHelper.getAtmIntegerDao();
        setContentView(R.layout.activity_view_atm_detail);
        AppHelper.setupToolbar(this, getResources().getString(R.string.atmDetail));

        Window window = ViewAtmDetailActivity.this.getWindow();

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for the status bar colour to apply.
        window.addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ResourcesCompat.getColor(getResources(),
                R.color.capitalBlue, null));

        // Kept so the anonymous listeners below can build intents and the layout manager with this
        // activity.
        context = ViewAtmDetailActivity.this;

        addButton = findViewById(R.id.addATM);
        emptyView = findViewById(R.id.empty_view);

        // Hint pointing at the add button
        MaterialShowcaseView.Builder showcaseBuilder = new MaterialShowcaseView.Builder(this);
        showcaseBuilder.setTarget(addButton);
        showcaseBuilder.setContentText("You can add ATM card detail in tapping on \"+\" icon.");
        showcaseBuilder.setDelay(1000);
        showcaseBuilder.withCircleShape();
        int blackColor = ResourcesCompat.getColor(getResources(),
                R.color.black, null);
        showcaseBuilder.setMaskColour(blackColor);
        // singleUse records the hint under this id, so it appears only the first time, after the
        // one-second delay.
        showcaseBuilder.singleUse("sequence_13");
        showcaseBuilder.show();

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form opens only when the ad helper calls goToNext.
                AdManager.showInterstitialPlusAdWithCallback(ViewAtmDetailActivity.this, new NextCallback() {
                    @Override
                    public void goToNext() {
                        Intent intent = new Intent(context, AddEditAtmDetailsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        // Request code 101 is matched in onActivityResult to reload the list.
                        startActivityForResult(intent, 101);
                    }
                });
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // loadAtms runs before the adapter is built so the adapter starts with the fetched list;
        // it needs the recycler and empty views already found because it toggles them.
        loadAtms();
        adapter = new AtmAdapter(atmList, context);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are ignored, so the list also reloads when the form was left
        // without saving.
        if (requestCode == 101) {
            loadAtms();
            // Reassigning items is needed because loadAtms created a new list object.
            adapter.items = atmList;
            adapter.notifyDataSetChanged();
        }
        if (requestCode == 102) {
            loadAtms();
            adapter.items = atmList;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The shared main menu is reused with its make_random item hidden.
        menu.findItem(R.id.make_random).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // A backup is started each time this screen is destroyed, before the helper is released.
        SafeFolderBackupService.startBackup(this);
        super.onDestroy();
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home goes back, then still falls through to the superclass call at the end.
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

            dismissTextview.setOnClickListener(new ViewAtmDismissClickListener(this));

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
        // A banner is requested on each resume.
        super.onResume();
        AdModel adModel = new AdModel(ViewAtmDetailActivity.this, (ViewGroup) findViewById(R.id.layout_sec_folder_ad),
                (TextView) findViewById(R.id.ad_layout));
        AdManager.showBannerAd(adModel);
    }

}
