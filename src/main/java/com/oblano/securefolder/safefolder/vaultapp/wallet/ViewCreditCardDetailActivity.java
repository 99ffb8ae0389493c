/*
 * Lists the saved credit cards from the ORMLite DatabaseHelper and opens an editor to add one.
 * onCreate binds the views, runs loadCreditCards and wraps the result in a CreditCardAdapter.
 * After an interstitial ad, the add button starts the editor with request 301. On return the list
 * is reloaded and handed to the adapter. The activity calls finishAffinity when the user leaves or
 * the screen is off during pause. onDestroy starts a backup and releases the helper.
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
import com.oblano.securefolder.safefolder.vaultapp.walletModels.CreditCard;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import app.ads.AdManager;
import app.ads.NextCallback;
import app.settings.dialog.FaceDownActionActivity;
import app.prefs.AppHelper;
import app.wallet.listeners.ViewCreditCardDismissClickListener;
import app.wallet.adapters.CreditCardAdapter;
import app.util.StringBuilders;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ViewCreditCardDetailActivity extends FaceDownActionActivity {

    public RecyclerView recyclerView;
    public ImageView addButton;
    public TextView emptyView;
    public DatabaseHelper databaseHelper;
    public CreditCardAdapter adapter;
    public Context context;
    /**
     * Begins empty so the size test in loadCreditCards works even if the first query throws.
     * Successful loads replace this reference.
     */
    public List<CreditCard> creditCards = new ArrayList<>();
    public AlertDialog optionsDialog;

    /**
     * Gets the helper on first use, then replaces creditCards with all rows. A SQLException is
     * only printed and the old list stays. recyclerView and emptyView must already be bound, since
     * both are changed in either branch.
     */
    public final void loadCreditCards() {
        try {
            if (databaseHelper == null) {
                databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }

            creditCards = databaseHelper.getCreditCardIntegerDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if (creditCards.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText("There is no Detail in Credit Card.");
        }

    }

    /**
     * resultCode is never checked, so requests 301 and 302 reload the list even after a cancelled
     * edit. Other codes reach only the superclass.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 301) {
            loadCreditCards();
            // Required because the load created a new list, and the adapter still refers to the
            // previous one.
            adapter.items = creditCards;
            adapter.notifyDataSetChanged();
        }

        if (requestCode == 302) {
            loadCreditCards();
            adapter.items = creditCards;
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Only delegates to the superclass. The toolbar's home item reaches it through
     * onOptionsItemSelected.
     */
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_detail_layout);
        AppHelper.setupToolbar(this, getResources().getString(R.string.view_credit_card));
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Uses colorPrimary. The colour shows because FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS was added
        // to the window just before.
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));
        context = this;
        addButton = findViewById(R.id.add_button);
        emptyView = findViewById(R.id.empty_view);
        addButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The editor is started only from goToNext, after AdManager has handled the
                // interstitial. Request 301 brings the result back to onActivityResult.
                AdManager.showInterstitialPlusAdWithCallback(ViewCreditCardDetailActivity.this, new NextCallback() {
                    public void goToNext() {
                        Intent intent = new Intent(context, AddEditCreditCardDetailActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        startActivityForResult(intent, 301);
                    }
                });
            }
        });
        // Bound before loadCreditCards, which sets its visibility. The adapter is then built over
        // the loaded list.
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        loadCreditCards();
        adapter = new CreditCardAdapter(creditCards, context);
        recyclerView.setAdapter(adapter);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        MenuItem setting = menu.findItem(R.id.action_settings);
        setting.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    public void onDestroy() {
        SafeFolderBackupService.startBackup(this);
        super.onDestroy();
        // The helper is released only if it was acquired, keeping the getHelper and releaseHelper
        // calls paired. The field is cleared afterwards.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }

    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_options:
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
                // Reuses the sort layout as an options sheet: four rows are hidden and three are
                // relabelled with folder strings.
                View v_new = this.getLayoutInflater().inflate(R.layout.sort_folder_bar, null);
                mBuilder.setView(v_new);
                TextView sort = v_new.findViewById(R.id.sort_by_name_a_z);
                TextView sort_a_z = v_new.findViewById(R.id.sort_by_date_new_first);
                TextView sort_z_a = v_new.findViewById(R.id.sort_by_name_z_a);
                TextView sort_old_first = v_new.findViewById(R.id.sort_by_date_old_first);
                TextView sort_size = v_new.findViewById(R.id.sort_by_size);
                TextView sort_size_rev = v_new.findViewById(R.id.sort_by_rev_size);
                TextView sort_no_sort = v_new.findViewById(R.id.no_sorting);
                TextView dismiss = v_new.findViewById(R.id.dismiss);
                sort.setVisibility(View.GONE);
                sort_a_z.setVisibility(View.GONE);
                sort_old_first.setVisibility(View.GONE);
                sort_size.setVisibility(View.GONE);
                sort_z_a.setText(getResources().getString(R.string.sortfolder));
                sort_z_a.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_health_blue_24px, 0, 0, 0);
                sort_size_rev.setText(getResources().getString(R.string.importfolder));
                sort_size_rev.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_folder_blue_24px, 0, 0, 0);
                sort_no_sort.setText(getResources().getString(R.string.deletefolder));
                // The dialog is stored in optionsDialog, so the activity keeps a reference after
                // this method returns.
                dismiss.setOnClickListener(new ViewCreditCardDismissClickListener(this));
                optionsDialog = mBuilder.create();
                StringBuilders.setWindowBackground(0, optionsDialog.getWindow());
                optionsDialog.getWindow().setGravity(Gravity.CENTER);
                optionsDialog.show();
            // Without a break, the action_options case falls through to here after showing the
            // dialog and returns the superclass result.
            default:
                return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * When AppHelper reports the screen off, finishAffinity finishes this activity and those below
     * it in the task with the same affinity. This happens before the normal pause runs.
     */
    public void onPause() {
        if (AppHelper.isScreenOff(this)) {
            finishAffinity();
        }

        super.onPause();
    }

    public void onResume() {
        super.onResume();
        // A banner is requested on every resume, into the ad container group and the ad_space_txt
        // view.
        AdManager.showBannerAd(new AdModel(this, (ViewGroup)findViewById(R.id.admob_adview_container), (TextView)findViewById(R.id.ad_space_txt)));
    }

    /**
     * Runs when the user moves away by choice, for example by pressing Home. finishAffinity then
     * finishes this activity and the ones below it with the same affinity.
     */
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        finishAffinity();
    }


}
