/*
 * Collects the details of one business card, checks them and stores them through an ORMLite DAO
 * taken from DatabaseHelper. onCreate gets the helper and DAO, binds the eleven inputs and, in
 * edit mode, fills them from the passed card. The menu then drives one of three paths: create,
 * update, or a confirmation dialog whose listeners receive this activity and can reach the dialog,
 * the DAO and the form helpers. Save and update report back to the caller through boolean result
 * extras before finishing. The helper taken in onCreate is released in onDestroy.
 */
package com.oblano.securefolder.safefolder.vaultapp.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.BusinessCard;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import app.util.StringBuilders;
import app.ads.AdManager;
import app.prefs.AppHelper;
import app.settings.dialog.FaceDownActionActivity;
import app.wallet.listeners.BusinessCardDeleteClickListener;
import app.wallet.listeners.BusinessCardDismissClickListener;

import java.sql.SQLException;

import com.oblano.securefolder.safefolder.vaultapp.R;

/**
 * Add/edit screen for one BusinessCard. The presence of the "action_get_business_card_detail" extra
 * selects edit mode: the inputs are prefilled and the menu shows edit and delete instead of save.
 */
public class AddEditBusinessCardDetailsActivity extends FaceDownActionActivity {

    /**
     * These are bound in onCreate after setContentView, so any use before that point would find
     * them null.
     */
    public EditText nameInput, companyInput, cellInput, faxInput, emailInput, addressInput,
            custom1Input, custom2Input, custom3Input, custom4Input, custom5Input;

    /**
     * One model instance per screen. Both the save and the edit path write the inputs into it
     * before handing it to the DAO.
     */
    public final BusinessCard businessCard = new BusinessCard();
    /**
     * Stays null until onCreate, and onDestroy sets it back to null, so the helper is released
     * only once.
     */
    public DatabaseHelper databaseHelper;
    /**
     * Keyed by the Integer id column, which is how update matches its row.
     */
    public Dao<BusinessCard, Integer> businessCardDao;

    /**
     * The delete confirmation dialog, kept so its listeners can dismiss it.
     */
    public AlertDialog dialog;

    /**
     * A new AdModel is built on every resume from the ad container and placeholder views, which
     * exist because the layout was set in onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        AdModel adModel = new AdModel(this, findViewById(R.id.fl_ads), findViewById(R.id.tv_placeholder));
        AdManager.showBannerAd(adModel);
    }

    @Override
    public void onDestroy() {
        // The superclass teardown runs first, and the shared helper is released after it.
        super.onDestroy();
        // The guard pairs this release with the single getHelper call in onCreate.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    /**
     * Empties all eleven inputs. The update and create paths call it after a successful write,
     * just before finish.
     */
    public final void clearFields() {
        nameInput.setText("");
        companyInput.setText("");
        cellInput.setText("");
        faxInput.setText("");
        emailInput.setText("");
        addressInput.setText("");
        custom1Input.setText("");
        custom2Input.setText("");
        custom3Input.setText("");
        custom4Input.setText("");
        custom5Input.setText("");
    }

    /**
     * Copies all inputs into the model for an update or delete. The id comes from
     * "action_getid_business_card" and is 0 when that extra is absent.
     */
    public final void readFormIntoCard() {
        // Returns the intent that launched this screen, so the id is the one the caller passed in.
        final Intent intent = getIntent();
        // If the extra holds 7, the later update targets row 7. Without the extra the id is 0.
        businessCard.setId(intent.getIntExtra("action_getid_business_card", 0));
        businessCard.name = nameInput.getText().toString();
        businessCard.company = companyInput.getText().toString();
        businessCard.cell = cellInput.getText().toString();
        businessCard.fax = faxInput.getText().toString();
        businessCard.email = emailInput.getText().toString();
        businessCard.address = addressInput.getText().toString();
        businessCard.custom1 = custom1Input.getText().toString();
        businessCard.custom2 = custom2Input.getText().toString();
        businessCard.custom3 = custom3Input.getText().toString();
        businessCard.custom4 = custom4Input.getText().toString();
        businessCard.custom5 = custom5Input.getText().toString();
    }

    /**
     * Checks the required fields in form order and stops at the first failure, so only one error
     * is shown and focused at a time. The five custom fields are never required.
     */
    public final boolean validateInputs() {
        // Name, company, cell, fax, email and address are each required, and are checked in this
        // order.
        if (StringBuilders.isEmpty(nameInput)) {
            nameInput.setError(getString(R.string.enter_name));
            nameInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(companyInput)) {
            companyInput.setError(getString(R.string.enter_company));
            companyInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(cellInput)) {
            cellInput.setError(getString(R.string.enter_cell));
            cellInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(faxInput)) {
            faxInput.setError(getString(R.string.enter_fax));
            faxInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(emailInput)) {
            emailInput.setError(getString(R.string.enter_email));
            emailInput.requestFocus();
            return false;
        }

        // String.matches must match the whole text, so an address followed by extra characters
        // fails. An empty field and a malformed address show the same message.
        if (!emailInput.getText().toString().matches(Patterns.EMAIL_ADDRESS.toString())) {
            emailInput.setError(getString(R.string.enter_email));
            emailInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(addressInput)) {
            addressInput.setError(getString(R.string.enter_address));
            addressInput.requestFocus();
            return false;
        }
        // This line is reached only when all six required fields pass.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper and DAO are obtained once the activity is attached as a Context. onDestroy
        // releases the helper once.
        if (databaseHelper == null) {
            // ORMLite's OpenHelperManager hands back a shared, reference-counted helper. That is
            // why it must be released exactly once.
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        // The DAO has to exist before any menu action runs, because every write path uses it.
        businessCardDao = databaseHelper.getBusinessCardIntegerDao();
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_add_edit_business_card_detail);

        AppHelper.setupToolbar(this, getResources().getString(R.string.title_business_card));

        nameInput = findViewById(R.id.editText_name);
        companyInput = findViewById(R.id.editText_company);
        cellInput = findViewById(R.id.editText_cell);
        faxInput = findViewById(R.id.editText_fax);
        emailInput = findViewById(R.id.editText_email);
        addressInput = findViewById(R.id.editText_address);
        custom1Input = findViewById(R.id.editText_custom1);
        custom2Input = findViewById(R.id.editText_custom2);
        custom3Input = findViewById(R.id.editText_custom3);
        custom4Input = findViewById(R.id.editText_custom4);
        custom5Input = findViewById(R.id.editText_custom5);

        // The status bar colour only takes effect when the window draws the system bar
        // backgrounds, so the flag is added first.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimaryDark, null));
        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Editing an existing entry: fill the inputs from it
        if (getIntent().getSerializableExtra("action_get_business_card_detail") != null) {
            // The passed card is used only to fill the inputs. Its id is not copied here, and
            // readFormIntoCard reads the id from the separate id extra.
            final BusinessCard stored = (BusinessCard) getIntent().getSerializableExtra("action_get_business_card_detail");
            nameInput.setText(stored.name);
            companyInput.setText(stored.company);
            cellInput.setText(stored.cell);
            faxInput.setText(stored.fax);
            emailInput.setText(stored.email);
            addressInput.setText(stored.address);
            custom1Input.setText(stored.custom1);
            custom2Input.setText(stored.custom2);
            custom3Input.setText(stored.custom3);
            custom4Input.setText(stored.custom4);
            custom5Input.setText(stored.custom5);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // In add mode the items keep the visibility set in the menu resource.
        getMenuInflater().inflate(R.menu.menu_done_edit_delete, menu);

        // Editing: hide "done", show "edit" and "delete"
        if (getIntent().getSerializableExtra("action_get_business_card_detail") != null) {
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
                // If validation fails, nothing is written and the screen stays open with the error
                // focused.
                if (validateInputs()) {
                    readFormIntoCard();

                    try {
                        // Matches the row by the id that readFormIntoCard just set.
                        businessCardDao.update(businessCard);
                    } catch (SQLException e) {
                        e.printStackTrace();
                        // On failure the method returns early, without clearing or finishing, so
                        // the user's input stays on screen.
                        return true;
                    }

                    clearFields();

                    // The caller can tell an edit from an add by which boolean extra is present.
                    final Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    intent.putExtra("action_edit_business_card", true);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                return true;

            // Add a new entry
            case R.id.done:
                // Unlike the edit path, the id is not set here.
                if (validateInputs()) {
                    // These assignments are the same as readFormIntoCard, except that the id line
                    // is left out.
                    businessCard.name = nameInput.getText().toString();
                    businessCard.company = companyInput.getText().toString();
                    businessCard.cell = cellInput.getText().toString();
                    businessCard.fax = faxInput.getText().toString();
                    businessCard.email = emailInput.getText().toString();
                    businessCard.address = addressInput.getText().toString();
                    businessCard.custom1 = custom1Input.getText().toString();
                    businessCard.custom2 = custom2Input.getText().toString();
                    businessCard.custom3 = custom3Input.getText().toString();
                    businessCard.custom4 = custom4Input.getText().toString();
                    businessCard.custom5 = custom5Input.getText().toString();

                    try {
                        // The clear, the result and finish all sit inside the try, so a failed
                        // insert leaves the form filled and the activity open.
                        businessCardDao.create(businessCard);
                        clearFields();
                        final Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.putExtra("action_add_business_card", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                return true;

            // Ask for confirmation before deleting
            case R.id.delete:
                // The dialog is built from the dialog_confirm layout, and its views are looked up
                // on that inflated view rather than on the activity.
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                final View view = getLayoutInflater().inflate(R.layout.dialog_confirm, null);
                builder.setView(view);
                final TextView titleTextView = view.findViewById(R.id.text_title);
                final TextView deleteButtonTextView = view.findViewById(R.id.text_ok);
                final TextView dismissButtonTextView = view.findViewById(R.id.text_close);
                final TextView messageTextView = view.findViewById(R.id.text_data);

                titleTextView.setText(getResources().getString(R.string.app_name));
                messageTextView.setText(getResources().getString(R.string.delete_confirm_message));

                // Both listeners receive this activity, which gives them access to dialog and the
                // activity's other public members.
                deleteButtonTextView.setOnClickListener(new BusinessCardDeleteClickListener(this));
                dismissButtonTextView.setOnClickListener(new BusinessCardDismissClickListener(this));

                // The field is assigned before show, so it is already set when either listener
                // dismisses the dialog.
                dialog = builder.create();
                // Back and outside taps do not close it; it stays until a listener dismisses it.
                dialog.setCancelable(false);
                StringBuilders.setWindowBackground(0, dialog.getWindow());
                // Centres the dialog window on the screen.
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();
                return true;

            default:
                // Any item not handled above, such as the toolbar's home button, falls through to
                // the superclass.
                return super.onOptionsItemSelected(item);
        }
    }
}
