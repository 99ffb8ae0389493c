/*
 * Shows the wallet's category list and opens the matching list screen when a row is tapped.
 * onCreate sets up the toolbar, fills the list from the wallet_categories string array, and
 * attaches the click handler. The row position indexes CATEGORY_SCREENS directly, so the string
 * array must never have more entries than the class array.
 */
package com.oblano.securefolder.safefolder.vaultapp.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.oblano.securefolder.safefolder.vaultapp.R;

import app.prefs.AppHelper;
import app.settings.dialog.FaceDownActionActivity;

/**
 * The wallet's first screen: lists the fifteen kinds of cards and accounts. A tap on a kind opens
 * its list screen, which needs no extras.
 */
public class WalletCategoryActivity extends FaceDownActionActivity {

    /**
     * The list screen of each kind, in the order of the wallet_categories string array.
     */
    public static final Class<?>[] CATEGORY_SCREENS = {
            ViewAtmDetailActivity.class,
            ViewBankAccountDetailActivity.class,
            ViewCreditCardDetailActivity.class,
            ViewIdCardDetailActivity.class,
            ViewLicenseDetailActivity.class,
            ViewPassportDetailActivity.class,
            ViewInsuranceDetailActivity.class,
            ViewEmailAccountDetailActivity.class,
            ViewSocialNetworkDetailActivity.class,
            ViewBusinessCardDetailActivity.class,
            ViewEcommerceDetailActivity.class,
            ViewWebAccountDetailActivity.class,
            ViewBusinessInfoDetailActivity.class,
            ViewGeneralPurposeDetailActivity.class,
            ViewHealthAndHygieneDetailActivity.class
    };

    public ListView categoryList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_category);
        AppHelper.setupToolbar(this, getResources().getString(R.string.title_wallet));

        categoryList = findViewById(R.id.wallet_category_list);
        // Each string of the array becomes one row, shown in the tv_title view of
        // item_wallet_category.
        categoryList.setAdapter(new ArrayAdapter<>(this, R.layout.item_wallet_category, R.id.tv_title,
                getResources().getStringArray(R.array.wallet_categories)));
        categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position is the row index; for example, position 2 is the third row and opens
                // ViewCreditCardDetailActivity. A row past the fifteenth entry would throw
                // ArrayIndexOutOfBoundsException here.
                Intent intent = new Intent(WalletCategoryActivity.this, CATEGORY_SCREENS[position]);
                // This flag keeps onUserLeaveHint from being called on this screen, so opening a
                // category does not count as the user leaving.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up arrow; returning true marks the tap as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
