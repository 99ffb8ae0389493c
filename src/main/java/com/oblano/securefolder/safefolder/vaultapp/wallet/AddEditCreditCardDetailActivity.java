/*
 * Adds a new credit card record or edits an existing one, stored through an ORMLite DAO. onCreate
 * gets the shared database helper and DAO and binds sixteen text inputs. When the launching intent
 * carries a serialized card under "action_get_credit_card_detail", onCreate copies that card's
 * fields into the inputs, and onCreateOptionsMenu uses the same extra to choose between the add
 * item and the save/delete items. On save or add, validateInputs checks the required fields in
 * order, the inputs are copied into the single reused creditCardModel, and the DAO writes it. The
 * activity then finishes with RESULT_OK and a boolean extra naming the action, while delete opens
 * a confirmation dialog whose buttons are handled by listener classes given this activity.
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
import com.oblano.securefolder.safefolder.vaultapp.walletModels.CreditCard;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import app.util.StringBuilders;
import app.ads.AdManager;
import app.prefs.AppHelper;
import app.settings.dialog.FaceDownActionActivity;
import app.wallet.listeners.CreditCardDeleteClickListener;
import app.wallet.listeners.CreditCardDismissClickListener;

import java.sql.SQLException;

import com.oblano.securefolder.safefolder.vaultapp.R;

public class AddEditCreditCardDetailActivity extends FaceDownActionActivity {

    /**
     * Bound in onCreate; every other method dereferences these without checks, so it must run only
     * after onCreate has assigned them.
     */
    public EditText cardNameInput, cardNumberInput, expirationDateInput, cvcInput, issuingDateInput, pinInput, startDateInput,
            phoneNumberInput, urlInput, usernameInput, passwordInput, custom1Input, custom2Input, custom3Input, custom4Input, custom5Input;

    /**
     * One instance for the activity's lifetime, overwritten field by field just before each DAO
     * write instead of being replaced.
     */
    public final CreditCard creditCardModel = new CreditCard();
    /**
     * Acquired through OpenHelperManager in onCreate and handed back in onDestroy; the null check
     * in both places pairs one release with one acquisition.
     */
    public DatabaseHelper databaseHelper;

    public Dao<CreditCard, Integer> creditCardDao;

    /**
     * Assigned each time the delete item is chosen; public, so it is reachable from code that
     * holds this activity.
     */
    public AlertDialog dialog;

    @Override
    public void onResume() {
        super.onResume();
        // Built again on every resume, so the banner is requested each time the screen returns to
        // the foreground; fl_ads and tv_placeholder must exist in the layout set in onCreate.
        AdModel adModel = new AdModel(this, findViewById(R.id.fl_ads), findViewById(R.id.tv_placeholder));
        AdManager.showBannerAd(adModel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            // Clearing the field makes a second onDestroy pass skip the release.
            databaseHelper = null;
        }
    }

    /**
     * Empties the inputs after a successful write, just before finish; creditCardModel keeps the
     * values it was given.
     */
    public final void clearInputs() {
        cardNameInput.setText("");
        cardNumberInput.setText("");
        expirationDateInput.setText("");
        cvcInput.setText("");
        issuingDateInput.setText("");
        pinInput.setText("");
        startDateInput.setText("");
        phoneNumberInput.setText("");
        urlInput.setText("");
        usernameInput.setText("");
        passwordInput.setText("");
        custom1Input.setText("");
        custom2Input.setText("");
        custom3Input.setText("");
        custom4Input.setText("");
        custom5Input.setText("");
    }

    /**
     * Used only by the save path for existing cards: besides copying all sixteen inputs, it sets
     * the model id from the "action_getid_credit_card" extra so update targets the existing row.
     * With no such extra, the id becomes 0.
     */
    public final void readInputsIntoModel() {
        final Intent intent = getIntent();
       creditCardModel.setId( intent.getIntExtra("action_getid_credit_card", 0));
       creditCardModel.cardName = (cardNameInput.getText().toString());
        creditCardModel.cardNumber = (cardNumberInput.getText().toString());
        creditCardModel.expirationDate = (expirationDateInput.getText().toString());
        creditCardModel.cvc = (cvcInput.getText().toString());
        creditCardModel.issuingDate = (issuingDateInput.getText().toString());
        creditCardModel.pin = (pinInput.getText().toString());
        creditCardModel.startDate = (startDateInput.getText().toString());
        creditCardModel.phoneNumber = (phoneNumberInput.getText().toString());
        creditCardModel.url = (urlInput.getText().toString());
        creditCardModel.username = (usernameInput.getText().toString());
        creditCardModel.password = (passwordInput.getText().toString());
        creditCardModel.custom1 = (custom1Input.getText().toString());
        creditCardModel.custom2 = (custom2Input.getText().toString());
        creditCardModel.custom3 = (custom3Input.getText().toString());
        creditCardModel.custom4 = (custom4Input.getText().toString());
        creditCardModel.custom5 = (custom5Input.getText().toString());
    }

    /**
     * Checks required fields top to bottom and returns at the first failure, setting its error and
     * focusing it, so one error shows per attempt. With cvc and pin both blank, only cvc is
     * flagged; pin is flagged on the next attempt once cvc is filled. The five custom inputs are
     * never checked and may stay empty. Whether a field counts as empty is decided by
     * StringBuilders.isEmpty.
     */
    public final boolean validateInputs() {
        if (StringBuilders.isEmpty(cardNameInput)) {
            cardNameInput.setError(getString(R.string.enter_card_name));
            cardNameInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(cardNumberInput)) {
            cardNumberInput.setError(getString(R.string.enter_card_number));
            cardNumberInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(expirationDateInput)) {
            expirationDateInput.setError(getString(R.string.enter_expiration_date));
            expirationDateInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(cvcInput)) {
            cvcInput.setError(getString(R.string.enter_cvc));
            cvcInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(issuingDateInput)) {
            issuingDateInput.setError(getString(R.string.enter_issue_date));
            issuingDateInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(pinInput)) {
            pinInput.setError(getString(R.string.enter_pin));
            pinInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(startDateInput)) {
            startDateInput.setError(getString(R.string.enter_start_date));
            startDateInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(urlInput)) {
            urlInput.setError(getString(R.string.enter_url));
            urlInput.requestFocus();
            return false;
        }

        // A non-empty url must also match Patterns.WEB_URL over the whole string: "example.com"
        // passes, while "not a url" fails and gets the same message as the empty case.
        final String url = urlInput.getText().toString();
        if (!Patterns.WEB_URL.matcher(url).matches()) {
            urlInput.setError(getString(R.string.enter_url));
            urlInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(phoneNumberInput)) {
            phoneNumberInput.setError(getString(R.string.enter_phone_number));
            phoneNumberInput.requestFocus();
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
        // The DAO comes from the helper just obtained, so this line depends on the null check
        // above having run.
        creditCardDao = this.databaseHelper.getCreditCardIntegerDao();
        // The layout must be set before the findViewById calls below; before it, they return null.
        setContentView(R.layout.activity_add_edit_credit_card_detail);

        AppHelper.setupToolbar(this, getResources().getString(R.string.title_credit_card));

        cardNameInput = findViewById(R.id.editText_card_name);
        cardNumberInput = findViewById(R.id.editText_card_number);
        expirationDateInput = findViewById(R.id.editText_expiration_date);
        cvcInput = findViewById(R.id.editText_cvc);
        issuingDateInput = findViewById(R.id.editText_issuing_date);
        pinInput = findViewById(R.id.editText_pin);
        startDateInput = findViewById(R.id.editText_start_date);
        phoneNumberInput = findViewById(R.id.editText_phone_number);
        urlInput = findViewById(R.id.editText_url);
        usernameInput = findViewById(R.id.editText_user_name);
        passwordInput = findViewById(R.id.editText_password);

        custom1Input = findViewById(R.id.editText_custom1);
        custom2Input = findViewById(R.id.editText_custom2);
        custom3Input = findViewById(R.id.editText_custom3);
        custom4Input = findViewById(R.id.editText_custom4);
        custom5Input = findViewById(R.id.editText_custom5);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimaryDark, null));
        // Keeps the soft keyboard hidden when the window gains focus, even though an input may
        // hold focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Editing an existing card: fill the inputs from it
        if (getIntent().getSerializableExtra("action_get_credit_card_detail") != null) {
            // The extra is read again and cast; any other Serializable type under this key would
            // throw ClassCastException here.
            final CreditCard ac = (CreditCard) getIntent().getSerializableExtra("action_get_credit_card_detail");

            cardNameInput.setText( ac.cardName);
            cardNumberInput.setText( ac.cardNumber);
            expirationDateInput.setText( ac.expirationDate);
            cvcInput.setText( ac.cvc);
            issuingDateInput.setText( ac.issuingDate);
            pinInput.setText( ac.pin);
            startDateInput.setText( ac.startDate);
            phoneNumberInput.setText( ac.phoneNumber);
            urlInput.setText( ac.url);
            usernameInput.setText( ac.username);
            passwordInput.setText( ac.password);
            custom1Input.setText( ac.custom1);
            custom2Input.setText( ac.custom2);
            custom3Input.setText( ac.custom3);
            custom4Input.setText( ac.custom4);
            custom5Input.setText( ac.custom5);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // In add mode each item keeps the visibility that menu_done_edit_delete declares; only the
        // edit case below changes it.
        getMenuInflater().inflate(R.menu.menu_done_edit_delete, menu);

        // Editing: hide "add", show "save" and "delete"
        if (getIntent().getSerializableExtra("action_get_credit_card_detail") != null) {
            menu.findItem(R.id.done).setVisible(false);
            menu.findItem(R.id.edit).setVisible(true);
            menu.findItem(R.id.delete).setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // Save changes to an existing card
            case R.id.edit:
                // Validation runs before the copy, so a rejected form leaves creditCardModel
                // untouched.
                if (validateInputs()) {
                    readInputsIntoModel();

                    try {
                        creditCardDao.update(creditCardModel);
                    } catch (SQLException e) {
                        e.printStackTrace();
                        // A failed update keeps the activity open with the typed values intact and
                        // sets no result.
                        return true;
                    }

                    clearInputs();

                    final Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    // This boolean lets the caller tell an edit result from an add result, which
                    // carries "action_add_credit_card" instead.
                    intent.putExtra("action_edit_credit_card", true);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                return true;

            // Add a new card
            case R.id.done:
                if (validateInputs()) {
                    // The add path copies the inputs inline rather than calling
                    // readInputsIntoModel, so no id is read from the intent here.
                    creditCardModel.cardName = (cardNameInput.getText().toString());
                    creditCardModel.cardNumber = cardNumberInput.getText().toString();
                    creditCardModel.expirationDate = (expirationDateInput.getText().toString());
                    creditCardModel.cvc = (cvcInput.getText().toString());
                    creditCardModel.issuingDate = (issuingDateInput.getText().toString());
                    creditCardModel.pin = (pinInput.getText().toString());
                    creditCardModel.startDate = (startDateInput.getText().toString());
                    creditCardModel.phoneNumber = (phoneNumberInput.getText().toString());
                    creditCardModel.url = (urlInput.getText().toString());
                    creditCardModel.username = (usernameInput.getText().toString());
                    creditCardModel.password = (passwordInput.getText().toString());
                    creditCardModel.custom1 = (custom1Input.getText().toString());
                    creditCardModel.custom2 = (custom2Input.getText().toString());
                    creditCardModel.custom3 = (custom3Input.getText().toString());
                    creditCardModel.custom4 = (custom4Input.getText().toString());
                    creditCardModel.custom5 = (custom5Input.getText().toString());

                    try {
                        // create, clearInputs and finish share one try block, so a SQLException
                        // skips all three and leaves the form as typed.
                        creditCardDao.create(creditCardModel);
                        clearInputs();
                        final Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.putExtra("action_add_credit_card", true);
                        setResult(RESULT_OK, intent);
                        finish();

                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                return true;

            // Ask for confirmation before deleting
            case R.id.delete:
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                final View view =
                        getLayoutInflater().inflate(R.layout.dialog_confirm, null);
                builder.setView(view);
                final TextView deleteFileTitleTextView = view.findViewById(R.id.text_title);
                final TextView deleteButtonTextView = view.findViewById(R.id.text_ok);
                final TextView dismissButtonTextView = view.findViewById(R.id.text_close);
                final TextView deleteFileMessageTextView = view.findViewById(R.id.text_data);

                deleteFileTitleTextView.setText(getResources().getString(R.string.app_name));
                deleteFileMessageTextView.setText(getResources().getString(R.string.delete_confirm_message));

                // The listeners are attached before the dialog exists; the dialog field is
                // assigned just below and before show, so it is set by the time a button can be
                // tapped.
                deleteButtonTextView.setOnClickListener(new CreditCardDeleteClickListener(this));
                dismissButtonTextView.setOnClickListener(new CreditCardDismissClickListener(this));

                dialog = builder.create();
                // Back presses and taps outside do not dismiss this dialog.
                dialog.setCancelable(false);
                StringBuilders.setWindowBackground(0, dialog.getWindow());
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();
                return true;

            default:
                // Any other item id goes to the superclass.
                return super.onOptionsItemSelected(item);
        }
    }
}
