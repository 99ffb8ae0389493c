/*
 * Adds or edits a stored e-commerce account entry through an ORMLite DAO. onCreate gets the shared
 * database helper and DAO and binds thirteen inputs. It fills them when the intent carries a
 * serialized Ecommerce under "action_get_ecommerce_detail", and the same extra decides which menu
 * items show. Save and add validate the required fields, copy the inputs into the reused
 * ecommerceModel, write it with update or create, then finish with RESULT_OK and a boolean extra
 * naming the action. The screen also calls finishAffinity when the screen turns off or the user
 * leaves, and delete asks for confirmation in a standard AlertDialog.
 */
package com.oblano.securefolder.safefolder.vaultapp.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.EditText;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.Ecommerce;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import app.util.StringBuilders;
import app.ads.AdManager;
import app.prefs.AppHelper;
import app.settings.dialog.FaceDownActionActivity;
import app.wallet.listeners.EcommerceDeleteDialogListener;
import app.wallet.listeners.EcommerceDialogDismissListener;

import java.sql.SQLException;

public class AddEditEcommerceDetailActivity extends FaceDownActionActivity {

    /**
     * Fallback id used by readInputsIntoModel when the intent has no "action_getid_ecommerce"
     * extra.
     */
    public static final int DEFAULT_INT = 0;

    /**
     * Assigned in onCreate; every other method uses them unchecked and relies on that having run.
     */
    public EditText cardNameInput, firstNameInput, usernameInput, passwordInput,
            emailInput, phoneNumberInput, addressInput, cityInput,
            custom1Input, custom2Input, custom3Input, custom4Input, custom5Input;

    /**
     * One instance for the activity's lifetime, overwritten field by field before each DAO write.
     */
    public final Ecommerce ecommerceModel = new Ecommerce();
    public DatabaseHelper databaseHelper;

    /**
     * Taken from databaseHelper in onCreate and used by both the update and create paths.
     */
    public Dao<Ecommerce, Integer> ecommerceDao;



    @Override
    public void onResume() {
        super.onResume();
        // Recreated on every resume so the banner is requested each time the screen returns; the
        // layout must contain fl_ads and tv_placeholder.
        AdModel adModel = new AdModel(this, findViewById(R.id.fl_ads), findViewById(R.id.tv_placeholder));
        AdManager.showBannerAd(adModel);
    }

    @Override
    public void onPause() {
        // When AppHelper.isScreenOff reports true, finishAffinity closes this activity and the
        // ones beneath it with the same affinity before the pause completes; other pauses leave it
        // alive.
        if (AppHelper.isScreenOff(this)) {
            finishAffinity();
        }

        super.onPause();
    }

    @Override
    public void onUserLeaveHint() {
        // Called when the user moves the app to the background by choice, such as pressing Home;
        // finishing the affinity means coming back starts the flow again instead of showing the
        // entered data.
        super.onUserLeaveHint();
        finishAffinity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (databaseHelper != null) {
            // Releases the single helper obtained in onCreate; nulling the field keeps a later
            // pass from releasing it again.
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    /**
     * Runs only after a successful write, just before finish; the model keeps its values.
     */
    public final void clearInputs() {
        cardNameInput.setText("");
        firstNameInput.setText("");
        usernameInput.setText("");
        passwordInput.setText("");
        emailInput.setText("");
        phoneNumberInput.setText("");
        addressInput.setText("");
        cityInput.setText("");
        custom1Input.setText("");
        custom2Input.setText("");
        custom3Input.setText("");
        custom4Input.setText("");
        custom5Input.setText("");
    }

    /**
     * Used by the save path for existing entries: sets the model id from the intent so update
     * targets the stored row, then copies all thirteen inputs.
     */
    public final void readInputsIntoModel() {
        final Intent intent = getIntent();
        ecommerceModel.setId( intent.getIntExtra("action_getid_ecommerce", DEFAULT_INT));
        ecommerceModel.cardName = (cardNameInput.getText().toString());
        ecommerceModel.firstName = (firstNameInput.getText().toString());
        ecommerceModel.username = (usernameInput.getText().toString());
        ecommerceModel.password = (passwordInput.getText().toString());
        ecommerceModel.email = (emailInput.getText().toString());
        ecommerceModel.phoneNumber = (phoneNumberInput.getText().toString());
        ecommerceModel.address = (addressInput.getText().toString());
        ecommerceModel.city = (cityInput.getText().toString());
        ecommerceModel.custom1 = (custom1Input.getText().toString());
        ecommerceModel.custom2 = (custom2Input.getText().toString());
        ecommerceModel.custom3 = (custom3Input.getText().toString());
        ecommerceModel.custom4 = (custom4Input.getText().toString());
        ecommerceModel.custom5 =(custom5Input.getText().toString());
    }

    /**
     * Validates top to bottom and stops at the first failure, showing its error and focusing it.
     * The custom inputs are optional. With email and city both blank, only email is flagged on
     * this attempt.
     */
    public final boolean validateInputs() {
        if (StringBuilders.isEmpty(cardNameInput)) {
            cardNameInput.setError(getString(R.string.enter_card_name));
            cardNameInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(firstNameInput)) {
            firstNameInput.setError(getString(R.string.enter_first_name));
            firstNameInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(usernameInput)) {
            usernameInput.setError(getString(R.string.enter_username));
            usernameInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(passwordInput)) {
            passwordInput.setError(getString(R.string.enter_password));
            passwordInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(emailInput)) {
            emailInput.setError(getString(R.string.enter_email));
            emailInput.requestFocus();
            return false;
        }

        final String email = emailInput.getText().toString();
        if (!email.matches(Patterns.EMAIL_ADDRESS.toString())) {
            emailInput.setError(getString(R.string.enter_email));
            emailInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(phoneNumberInput)) {
            phoneNumberInput.setError(getString(R.string.enter_phone_number));
            phoneNumberInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(addressInput)) {
            addressInput.setError(getString(R.string.enter_address));
            addressInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(cityInput)) {
            cityInput.setError(getString(R.string.enter_city));
            cityInput.requestFocus();
            return false;
        }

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
        // Depends on the helper obtained just above; onDestroy releases it.
        ecommerceDao = this.databaseHelper.geteCommerceIntegerDao();
        // Must come before the findViewById calls, which return null until a layout is set.
        setContentView(R.layout.activity_add_edit_ecommerce_detail);

        AppHelper.setupToolbar(this, getResources().getString(R.string.title_dashboard_ecommerce_card));

        cardNameInput = findViewById(R.id.editText_card_name);
        firstNameInput = findViewById(R.id.editText_first_name);
        usernameInput = findViewById(R.id.editText_user_name);
        passwordInput = findViewById(R.id.editText_password);
        emailInput = findViewById(R.id.editText_email);
        phoneNumberInput = findViewById(R.id.editText_phone_number);
        addressInput = findViewById(R.id.editText_address);
        cityInput = findViewById(R.id.editText_city);

        custom1Input = findViewById(R.id.editText_custom1);
        custom2Input = findViewById(R.id.editText_custom2);
        custom3Input = findViewById(R.id.editText_custom3);
        custom4Input = findViewById(R.id.editText_custom4);
        custom5Input = findViewById(R.id.editText_custom5);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimaryDark, null));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Editing an existing entry: fill the inputs from it
        if (getIntent().getSerializableExtra("action_get_ecommerce_detail") != null) {
            // The extra is read again and cast; a different Serializable type under this key
            // throws ClassCastException.
            final Ecommerce eCommerce = (Ecommerce) getIntent().getSerializableExtra("action_get_ecommerce_detail");
            cardNameInput.setText(eCommerce.cardName);
            firstNameInput.setText(eCommerce.firstName);
            usernameInput.setText(eCommerce.username);
            passwordInput.setText(eCommerce.password);
            emailInput.setText(eCommerce.email);
            phoneNumberInput.setText(eCommerce.phoneNumber);
            addressInput.setText(eCommerce.address);
            cityInput.setText(eCommerce.city);
            custom1Input.setText(eCommerce.custom1);
            custom2Input.setText(eCommerce.custom2);
            custom3Input.setText(eCommerce.custom3);
            custom4Input.setText(eCommerce.custom4);
            custom5Input.setText(eCommerce.custom5);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // In add mode the items keep the visibility declared by menu_done_edit_delete; only the
        // edit case changes it.
        getMenuInflater().inflate(R.menu.menu_done_edit_delete, menu);

        // Editing: hide "add", show "save" and "delete"
        if (getIntent().getSerializableExtra("action_get_ecommerce_detail") != null) {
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
                if (validateInputs()) {
                    // Reached only after validation passes, so a rejected form leaves
                    // ecommerceModel unchanged.
                    readInputsIntoModel();

                    try {
                        ecommerceDao.update(ecommerceModel);
                    } catch (SQLException e) {
                        e.printStackTrace();
                        // On a failed update the screen stays open with the inputs intact and no
                        // result set.
                        return true;
                    }

                    clearInputs();

                    // The caller learns of the change through the "action_edit_ecommerce" extra on
                    // the RESULT_OK intent.
                    final Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    intent.putExtra("action_edit_ecommerce", true);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                return true;

            // Add a new entry
            case R.id.done:
                if (validateInputs()) {
                    // Copies inline rather than calling readInputsIntoModel, so the id is not
                    // taken from the intent on this path.
                    ecommerceModel.cardName = cardNameInput.getText().toString();
                    ecommerceModel.firstName = firstNameInput.getText().toString();
                    ecommerceModel.username = usernameInput.getText().toString();
                    ecommerceModel.password = passwordInput.getText().toString();
                    ecommerceModel.email = emailInput.getText().toString();
                    ecommerceModel.phoneNumber = phoneNumberInput.getText().toString();

                    ecommerceModel.address = addressInput.getText().toString();
                    ecommerceModel.city = cityInput.getText().toString();

                    ecommerceModel.custom1 = custom1Input.getText().toString();
                    ecommerceModel.custom2 = custom2Input.getText().toString();
                    ecommerceModel.custom3 = custom3Input.getText().toString();
                    ecommerceModel.custom4 = custom4Input.getText().toString();
                    ecommerceModel.custom5 = custom5Input.getText().toString();

                    try {
                        // create, clearInputs and finish share one try block; a SQLException skips
                        // all three and keeps the form as typed.
                        ecommerceDao.create(ecommerceModel);
                        clearInputs();
                        final Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.putExtra("action_add_ecommerce", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                return true;

            // Ask for confirmation before deleting
            case R.id.delete:
                // The standard dialog is built and shown directly and not kept in a field; its yes
                // and no buttons go to listener classes that receive this activity.
                final AlertDialog.Builder builder = new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.delete_confirm_title))
                        .setMessage(getString(R.string.delete_confirm_message))
                        .setPositiveButton(android.R.string.yes, new EcommerceDeleteDialogListener(this))
                        .setNegativeButton(android.R.string.no, new EcommerceDialogDismissListener(this));
                builder.show();
                return true;

            default:
                // Any other item id goes to the superclass.
                return super.onOptionsItemSelected(item);
        }
    }
}
