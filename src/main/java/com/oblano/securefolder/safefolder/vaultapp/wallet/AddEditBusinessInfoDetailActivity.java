/*
 * Lets the user add or edit one business info record and saves it through an ORMLite DAO. In
 * onCreate the screen gets the database helper and DAO, binds twelve inputs, and prefills them
 * when a stored record arrives as an extra. The options menu then adds a new row, updates the row
 * whose id came with the intent, or opens a delete confirmation. Add and edit run validateInputs
 * before they write, and they clear the form and return RESULT_OK only after a successful write.
 * The helper is taken in onCreate and released in onDestroy.
 */
package com.oblano.securefolder.safefolder.vaultapp.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.BusinessInfo;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import app.util.StringBuilders;
import app.ads.AdManager;
import app.prefs.AppHelper;
import app.settings.dialog.FaceDownActionActivity;
import app.wallet.listeners.BusinessInfoDeleteClickListener;
import app.wallet.listeners.BusinessInfoDismissClickListener;

import java.sql.SQLException;

import com.oblano.securefolder.safefolder.vaultapp.R;

/**
 * Add/edit screen for one BusinessInfo. The presence of the "action_get_business_info_detail" extra
 * selects edit mode: the inputs are prefilled and the menu shows edit and delete instead of save.
 */
public class AddEditBusinessInfoDetailActivity extends FaceDownActionActivity {

    /**
     * Bound in onCreate right after setContentView, so every method below that reads them may only
     * run once onCreate has finished.
     */
    public EditText companyInput, establishedDateInput, businessStatusInput, ratingInput,
            productRatingInput, rewardsInput, mediaResponseInput,
            custom1Input, custom2Input, custom3Input, custom4Input, custom5Input;

    /**
     * One model instance per screen. Both the save and the edit path write the inputs into it
     * before handing it to the DAO.
     */
    public final BusinessInfo businessInfo = new BusinessInfo();
    /**
     * Set in onCreate and set back to null in onDestroy after releaseHelper, so each getHelper
     * here is matched by one release.
     */
    public DatabaseHelper databaseHelper;
    /**
     * Integer-keyed DAO for the BusinessInfo table; create, update and the delete listener all
     * reach the database through it.
     */
    public Dao<BusinessInfo, Integer> businessInfoDao;

    /**
     * The delete confirmation dialog, kept so its listeners can dismiss it.
     */
    public AlertDialog dialog;

    @Override
    public void onResume() {
        super.onResume();
        // The ad views are looked up again on every resume; they must exist in the content view
        // set in onCreate.
        AdModel adModel = new AdModel(this, findViewById(R.id.fl_ads), findViewById(R.id.tv_placeholder));
        AdManager.showBannerAd(adModel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check releases the helper only if this activity still holds one, and clearing
        // the field keeps a repeated call from releasing it again.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    /**
     * Called only after a successful create or update and before finish, so a failed write leaves
     * the user's input in place.
     */
    public final void clearFields() {
        companyInput.setText("");
        establishedDateInput.setText("");
        businessStatusInput.setText("");
        ratingInput.setText("");
        productRatingInput.setText("");
        rewardsInput.setText("");
        mediaResponseInput.setText("");
        custom1Input.setText("");
        custom2Input.setText("");
        custom3Input.setText("");
        custom4Input.setText("");
        custom5Input.setText("");
    }

    /**
     * Copies all inputs into the model for an update or delete. The id comes from
     * "action_getid_business_info" and is 0 when that extra is absent.
     */
    public final void readFormIntoInfo() {
        final Intent intent = getIntent();
        // The id is set before the fields because update matches the row by id alone; the
        // prefilled stored object is never copied into businessInfo.
        businessInfo.setId(intent.getIntExtra("action_getid_business_info", 0));
        businessInfo.company = companyInput.getText().toString();
        businessInfo.establishedDate = establishedDateInput.getText().toString();
        businessInfo.businessStatus = businessStatusInput.getText().toString();
        businessInfo.rating = ratingInput.getText().toString();
        businessInfo.productRating = productRatingInput.getText().toString();
        businessInfo.rewards = rewardsInput.getText().toString();
        businessInfo.mediaResponse = mediaResponseInput.getText().toString();
        businessInfo.custom1 = custom1Input.getText().toString();
        businessInfo.custom2 = custom2Input.getText().toString();
        businessInfo.custom3 = custom3Input.getText().toString();
        businessInfo.custom4 = custom4Input.getText().toString();
        businessInfo.custom5 = custom5Input.getText().toString();
    }

    /**
     * Checks the required fields in form order and stops at the first failure, so only one error
     * is shown and focused at a time. The five custom fields are never required.
     */
    public final boolean validateInputs() {
        // Example: company filled and established date empty gives the date error and focus,
        // returns false, and leaves the later fields unchecked.
        if (StringBuilders.isEmpty(companyInput)) {
            companyInput.setError(getString(R.string.enter_company));
            companyInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(establishedDateInput)) {
            establishedDateInput.setError(getString(R.string.enter_established_date));
            establishedDateInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(businessStatusInput)) {
            businessStatusInput.setError(getString(R.string.enter_business_status));
            businessStatusInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(ratingInput)) {
            ratingInput.setError(getString(R.string.enter_rating));
            ratingInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(productRatingInput)) {
            productRatingInput.setError(getString(R.string.enter_product_rating));
            productRatingInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(rewardsInput)) {
            rewardsInput.setError(getString(R.string.enter_rewards));
            rewardsInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(mediaResponseInput)) {
            mediaResponseInput.setError(getString(R.string.enter_media_response));
            mediaResponseInput.requestFocus();
            return false;
        }
        // Reached only when all seven required inputs pass; the custom inputs may stay empty.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper and DAO are obtained once the activity is attached as a Context. onDestroy
        // releases the helper once.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        // Must run after the helper is assigned, since the DAO comes from it.
        businessInfoDao = databaseHelper.getBusinessInfoIntegerDao();
        // Has to come before the findViewById calls below, which would otherwise return null.
        setContentView(R.layout.activity_add_edit_business_info_detail);

        AppHelper.setupToolbar(this, getResources().getString(R.string.title_business_info));

        companyInput = findViewById(R.id.editText_company_name);
        establishedDateInput = findViewById(R.id.editText_established_date);
        businessStatusInput = findViewById(R.id.editText_business_status);
        ratingInput = findViewById(R.id.editText_rating);
        productRatingInput = findViewById(R.id.editText_product_rating);
        rewardsInput = findViewById(R.id.editText_rewards);
        mediaResponseInput = findViewById(R.id.editText_media_response);
        custom1Input = findViewById(R.id.editText_custom1);
        custom2Input = findViewById(R.id.editText_custom2);
        custom3Input = findViewById(R.id.editText_custom3);
        custom4Input = findViewById(R.id.editText_custom4);
        custom5Input = findViewById(R.id.editText_custom5);

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor on the next line to
        // take effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimaryDark, null));
        // Keeps the soft keyboard closed when the screen opens, even though an input may take
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Editing an existing entry: fill the inputs from it
        if (getIntent().getSerializableExtra("action_get_business_info_detail") != null) {
            // The extra is read a second time and cast; TextView shows a null field as empty text,
            // so stored records with unset fields still prefill.
            final BusinessInfo stored = (BusinessInfo) getIntent().getSerializableExtra("action_get_business_info_detail");
            companyInput.setText(stored.company);
            establishedDateInput.setText(stored.establishedDate);
            businessStatusInput.setText(stored.businessStatus);
            ratingInput.setText(stored.rating);
            productRatingInput.setText(stored.productRating);
            rewardsInput.setText(stored.rewards);
            mediaResponseInput.setText(stored.mediaResponse);
            custom1Input.setText(stored.custom1);
            custom2Input.setText(stored.custom2);
            custom3Input.setText(stored.custom3);
            custom4Input.setText(stored.custom4);
            custom5Input.setText(stored.custom5);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // In add mode the menu keeps the visibility the resource gives it; the branch below
        // changes it only in edit mode.
        getMenuInflater().inflate(R.menu.menu_done_edit_delete, menu);

        // Editing: hide "done", show "edit" and "delete"
        if (getIntent().getSerializableExtra("action_get_business_info_detail") != null) {
            menu.findItem(R.id.done).setVisible(false);
            menu.findItem(R.id.edit).setVisible(true);
            menu.findItem(R.id.delete).setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // Save changes to an existing entry
            case R.id.edit:
                // Validation comes first, so nothing is written to the model or the database while
                // a required field is empty.
                if (validateInputs()) {
                    readFormIntoInfo();

                    try {
                        // Update writes every column of the row whose id matches businessInfo's
                        // id.
                        businessInfoDao.update(businessInfo);
                    } catch (SQLException e) {
                        e.printStackTrace();
                        // On failure the item counts as handled, but the screen stays open with no
                        // result set and the inputs untouched.
                        return true;
                    }

                    clearFields();

                    // The caller can tell from the boolean extra "action_edit_business_info" that
                    // the record was changed, not added.
                    final Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    intent.putExtra("action_edit_business_info", true);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                return true;

            // Add a new entry
            case R.id.done:
                // Unlike the edit path, the id is not set here.
                if (validateInputs()) {
                    // These are the same field copies as in readFormIntoInfo without the id step,
                    // so the id keeps its default value.
                    businessInfo.company = companyInput.getText().toString();
                    businessInfo.establishedDate = establishedDateInput.getText().toString();
                    businessInfo.businessStatus = businessStatusInput.getText().toString();
                    businessInfo.rating = ratingInput.getText().toString();
                    businessInfo.productRating = productRatingInput.getText().toString();
                    businessInfo.rewards = rewardsInput.getText().toString();
                    businessInfo.mediaResponse = mediaResponseInput.getText().toString();
                    businessInfo.custom1 = custom1Input.getText().toString();
                    businessInfo.custom2 = custom2Input.getText().toString();
                    businessInfo.custom3 = custom3Input.getText().toString();
                    businessInfo.custom4 = custom4Input.getText().toString();
                    businessInfo.custom5 = custom5Input.getText().toString();

                    try {
                        // create inserts a new row and, because id is generatedId, the database
                        // assigns its id.
                        businessInfoDao.create(businessInfo);
                        clearFields();
                        final Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.putExtra("action_add_business_info", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    } catch (SQLException e) {
                        // Finish sits inside the try, so a failed insert keeps the screen open
                        // with the inputs filled and no result set.
                        e.printStackTrace();
                    }
                }
                // Returns true whether or not validation passed, so the click never goes on to the
                // superclass.
                return true;

            // Ask for confirmation before deleting
            case R.id.delete:
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // dialog_confirm supplies the title, message and two clickable text views looked
                // up below; a null root is passed because the builder attaches the view itself.
                final View view = getLayoutInflater().inflate(R.layout.dialog_confirm, null);
                builder.setView(view);
                final TextView titleTextView = view.findViewById(R.id.text_title);
                final TextView deleteButtonTextView = view.findViewById(R.id.text_ok);
                final TextView dismissButtonTextView = view.findViewById(R.id.text_close);
                final TextView messageTextView = view.findViewById(R.id.text_data);

                titleTextView.setText(getResources().getString(R.string.app_name));
                messageTextView.setText(getResources().getString(R.string.delete_confirm_message));

                // Both listeners get this activity, which gives them the dialog field and the
                // other public state of the screen.
                deleteButtonTextView.setOnClickListener(new BusinessInfoDeleteClickListener(this));
                dismissButtonTextView.setOnClickListener(new BusinessInfoDismissClickListener(this));

                // Stored in the field before show, so it is already set when either listener runs.
                dialog = builder.create();
                // Back and outside taps do not close it; it stays until a listener dismisses it.
                dialog.setCancelable(false);
                StringBuilders.setWindowBackground(0, dialog.getWindow());
                // Centers the dialog window on screen.
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();
                return true;

            default:
                // Items this menu does not define, such as the toolbar's home button, go to the
                // superclass.
                return super.onOptionsItemSelected(item);
        }
    }
}
