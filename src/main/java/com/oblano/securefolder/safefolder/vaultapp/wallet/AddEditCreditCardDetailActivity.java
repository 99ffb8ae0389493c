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

/**
 * Add/edit screen for one CreditCard. The presence of the "action_get_credit_card_detail" extra
 * selects edit mode. That extra decides both which inputs are prefilled and which menu actions are
 * visible.
 */
public class AddEditCreditCardDetailActivity extends FaceDownActionActivity {

    public EditText cardNameInput, cardNumberInput, expirationDateInput, cvcInput, issuingDateInput, pinInput, startDateInput,
            phoneNumberInput, urlInput, usernameInput, passwordInput, custom1Input, custom2Input, custom3Input, custom4Input, custom5Input;

    /**
     * One model instance per screen. Both the add path and the save path write the inputs into it
     * before handing it to the DAO.
     */
    public final CreditCard creditCardModel = new CreditCard();
    public DatabaseHelper databaseHelper;

    public Dao<CreditCard, Integer> creditCardDao;

    /**
     * The delete confirmation dialog. It is null until the delete action is chosen and is replaced
     * each time that action is chosen again.
     */
    public AlertDialog dialog;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a fresh AdModel is built each time the screen returns to the
        // foreground.
        AdModel adModel = new AdModel(this, findViewById(2131362422), findViewById(2131363121));
        AdManager.showBannerAd(adModel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check plus the reset make the release happen at most once for the helper this
        // instance acquired.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    /**
     * Empties every input, including the optional custom fields.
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
     * Copies all inputs into the model for an update. The id comes from "action_getid_credit_card"
     * and is 0 when that extra is absent.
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
     * Checks the required fields in this fixed order and stops at the first failure, so only one
     * error is shown and focused at a time. The five custom fields are never required.
     */
    public final boolean validateInputs() {
        if (StringBuilders.isEmpty(cardNameInput)) {
            cardNameInput.setError(getString(2131886497));
            cardNameInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(cardNumberInput)) {
            cardNumberInput.setError(getString(2131886498));
            cardNumberInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(expirationDateInput)) {
            expirationDateInput.setError(getString(2131886511));
            expirationDateInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(cvcInput)) {
            cvcInput.setError(getString(2131886506));
            cvcInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(issuingDateInput)) {
            issuingDateInput.setError(getString(2131886522));
            issuingDateInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(pinInput)) {
            pinInput.setError(getString(2131886537));
            pinInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(startDateInput)) {
            startDateInput.setError(getString(2131886551));
            startDateInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(urlInput)) {
            urlInput.setError(getString(2131886558));
            urlInput.requestFocus();
            return false;
        }

        final String url = urlInput.getText().toString();
        if (!Patterns.WEB_URL.matcher(url).matches()) {
            urlInput.setError(getString(2131886558));
            urlInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(phoneNumberInput)) {
            phoneNumberInput.setError(getString(2131886536));
            phoneNumberInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(usernameInput)) {
            usernameInput.setError(getString(2131886560));
            usernameInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(passwordInput)) {
            passwordInput.setError(getString(2131886535));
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
        creditCardDao = this.databaseHelper.getCreditCardIntegerDao();
        setContentView(2131558434);

        AppHelper.setupToolbar(this, getResources().getString(2131887341));

        cardNameInput = findViewById(2131362210);
        cardNumberInput = findViewById(2131362211);
        expirationDateInput = findViewById(2131362239);
        cvcInput = findViewById(2131362230);
        issuingDateInput = findViewById(2131362252);
        pinInput = findViewById(2131362268);
        startDateInput = findViewById(2131362280);
        phoneNumberInput = findViewById(2131362266);
        urlInput = findViewById(2131362287);
        usernameInput = findViewById(2131362289);
        passwordInput = findViewById(2131362265);

        custom1Input = findViewById(2131362223);
        custom2Input = findViewById(2131362224);
        custom3Input = findViewById(2131362225);
        custom4Input = findViewById(2131362226);
        custom5Input = findViewById(2131362227);

        // Without this flag, the status bar color set on the next line has no effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), 2131099689, null));
        // Keeps the keyboard closed when the screen opens, even though the inputs are focusable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Editing an existing card: fill the inputs from it
        if (getIntent().getSerializableExtra("action_get_credit_card_detail") != null) {
            // A null field on the stored card shows as an empty input, since TextView treats null
            // text as empty.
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
        // In add mode, the visibility of "add", "save" and "delete" is whatever the menu resource
        // declares. Only edit mode overrides it.
        getMenuInflater().inflate(2131623952, menu);

        // Editing: hide "add", show "save" and "delete"
        if (getIntent().getSerializableExtra("action_get_credit_card_detail") != null) {
            menu.findItem(2131362177).setVisible(false);
            menu.findItem(2131362197).setVisible(true);
            menu.findItem(2131362153).setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // Save changes to an existing card
            case 2131362197:
                // Nothing is written unless every required field passes. A failed check leaves the
                // screen open with the error shown.
                if (validateInputs()) {
                    // This also sets the id from the intent, so the update targets the stored row.
                    readInputsIntoModel();

                    try {
                        creditCardDao.update(creditCardModel);
                    } catch (SQLException e) {
                        e.printStackTrace();
                        return true;
                    }

                    clearInputs();

                    // The caller learns of the change through the "action_edit_credit_card" extra
                    // on the RESULT_OK intent.
                    final Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    intent.putExtra("action_edit_credit_card", true);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                return true;

            // Add a new card
            case 2131362177:
                // Unlike the save path, the id is not set here; the fields are copied directly.
                if (validateInputs()) {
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
                        creditCardDao.create(creditCardModel);
                        // Clearing and finishing sit inside the try, so a failed insert leaves the
                        // screen open with the entered values still in place.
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
            case 2131362153:
                // Confirmation built from a custom layout. Both button listeners receive this
                // activity, and the built dialog is kept in the dialog field.
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                final View view =
                        getLayoutInflater().inflate(2131558525, null);
                builder.setView(view);
                final TextView deleteFileTitleTextView = view.findViewById(2131363058);
                final TextView deleteButtonTextView = view.findViewById(2131363052);
                final TextView dismissButtonTextView = view.findViewById(2131363043);
                final TextView deleteFileMessageTextView = view.findViewById(2131363045);

                deleteFileTitleTextView.setText(getResources().getString(R.string.app_name));
                deleteFileMessageTextView.setText(getResources().getString(2131886419));

                deleteButtonTextView.setOnClickListener(new CreditCardDeleteClickListener(this));
                dismissButtonTextView.setOnClickListener(new CreditCardDismissClickListener(this));

                dialog = builder.create();
                // Back and outside taps do not close it; it stays until code dismisses it.
                dialog.setCancelable(false);
                StringBuilders.setWindowBackground(0, dialog.getWindow());
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
