/*
 * Lets the user type a passport's sixteen text fields and either store them as a new row or, in
 * edit mode, overwrite an existing row or ask to delete it. onCreate obtains the shared ORMLite
 * helper and the Passport DAO, binds the EditTexts and, when the launching intent carries a
 * serialized Passport, prefills them. onCreateOptionsMenu reads the same extra to swap the add
 * item for edit and delete. Both save paths run validateFields first, copy the text into the one
 * reused passport object, call create or update, then clear the form and finish with RESULT_OK and
 * a boolean extra naming the action. Delete opens a non-cancelable dialog whose yes and no views
 * get listeners built with this activity.
 */
package com.oblano.securefolder.safefolder.vaultapp.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.Passport;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import app.util.StringBuilders;
import app.ads.AdManager;
import app.settings.dialog.FaceDownActionActivity;
import app.prefs.AppHelper;
import app.wallet.listeners.PassportDeleteClickListener;
import app.wallet.listeners.PassportDismissClickListener;

import java.sql.SQLException;

import com.oblano.securefolder.safefolder.vaultapp.R;

/**
 * Screen for adding a new passport entry or editing or deleting an existing one. Edit mode applies
 * only when the intent carries "action_get_passport_detail". The database helper is taken in
 * onCreate and released in onDestroy, so OpenHelperManager's get and release calls stay
 * paired.
 */
public class AddEditPassportDetailActivity extends FaceDownActionActivity {

    /**
     * define database helper and dao to make transactions for the database
     */
    public DatabaseHelper databaseHelper = null;
    /**
     * Passport rows keyed by Integer; assigned in onCreate right after the helper is obtained, so
     * it is null before onCreate runs.
     */
    public Dao<Passport, Integer> passportDao;
    /**
     * value of the fields to create new table object
     */
    public final Passport passport = new Passport();
    /**
     * declare UI components
     */
    public AlertDialog dialog;

    /**
     * Sixteen inputs, all bound in onCreate; the first eleven are required by validateFields,
     * while custom1 to custom5 may be left empty.
     */
    public EditText cardNumberEditText;
    public EditText givenNameEditText;
    public EditText surnameEditText;
    public EditText passportNumberEditText;
    public EditText dateOfIssueEditText;
    public EditText dateOfExpiryEditText;
    public EditText genderEditText;
    public EditText dateOfBirthEditText;
    public EditText placeOfBirthEditText;
    public EditText authorityEditText;
    public EditText typeEditText;
    public EditText custom1EditText;
    public EditText custom2EditText;
    public EditText custom3EditText;
    public EditText custom4EditText;
    public EditText custom5EditText;

    /**
     * Method for clearing content from the fields.
     */
    public final void clearFields() {
        // Runs on both save paths only after the database call succeeded and just before finish,
        // so a failed save leaves the typed values in place.
        cardNumberEditText.setText("");
        givenNameEditText.setText("");
        surnameEditText.setText("");
        passportNumberEditText.setText("");
        dateOfIssueEditText.setText("");
        dateOfExpiryEditText.setText("");
        genderEditText.setText("");
        dateOfBirthEditText.setText("");
        placeOfBirthEditText.setText("");
        authorityEditText.setText("");
        typeEditText.setText("");
        custom1EditText.setText("");
        custom2EditText.setText("");
        custom3EditText.setText("");
        custom4EditText.setText("");
        custom5EditText.setText("");
    }

    /**
     * Copies the id passed in the intent and the field contents into the passport.
     * Used when an existing entry is updated.
     */
    public final void fillPassportFromFields() {
        // Reads the row id from the separate "action_getid_passport" extra, not from the
        // serialized Passport used for prefilling; with no such extra the id falls back to 0.
        Intent editPassportIntent = getIntent();
        // ORMLite's update locates the row by its id field, so this value decides which stored
        // passport is overwritten.
        passport.setId(editPassportIntent.getIntExtra("action_getid_passport", 0));
        passport.passportCardNumber = cardNumberEditText.getText().toString();
        passport.givenName = givenNameEditText.getText().toString();
        passport.surname = surnameEditText.getText().toString();
        passport.passportNumber = passportNumberEditText.getText().toString();
        passport.dateOfIssue = dateOfIssueEditText.getText().toString();
        passport.dateOfExpiry = dateOfExpiryEditText.getText().toString();
        passport.gender = genderEditText.getText().toString();
        passport.dateOfBirth = dateOfBirthEditText.getText().toString();
        passport.placeOfBirth = placeOfBirthEditText.getText().toString();
        passport.authority = authorityEditText.getText().toString();
        passport.type = typeEditText.getText().toString();
        passport.custom1 = custom1EditText.getText().toString();
        passport.custom2 = custom2EditText.getText().toString();
        passport.custom3 = custom3EditText.getText().toString();
        passport.custom4 = custom4EditText.getText().toString();
        passport.custom5 = custom5EditText.getText().toString();
    }

    /**
     * a method to validate all fields to be entered with required information
     */
    public final boolean validateFields() {
        // Checks run top to bottom and stop at the first empty field, which gets the error text
        // and focus; e.g. card number and given name filled but surname empty marks only the
        // surname and returns false.
        if (StringBuilders.isEmpty(this.cardNumberEditText)) {
            this.cardNumberEditText.setError(getString(R.string.validation_cardNumber));
            this.cardNumberEditText.requestFocus();
            return false;
        } else if (StringBuilders.isEmpty(this.givenNameEditText)) {
            this.givenNameEditText.setError(getString(R.string.validation_givenName));
            this.givenNameEditText.requestFocus();
            return false;
        } else if (StringBuilders.isEmpty(this.surnameEditText)) {
            this.surnameEditText.setError(getString(R.string.validation_surName));
            this.surnameEditText.requestFocus();
            return false;
        } else if (StringBuilders.isEmpty(this.passportNumberEditText)) {
            this.passportNumberEditText.setError(getString(R.string.validation_passportNumber));
            this.passportNumberEditText.requestFocus();
            return false;
        } else if (StringBuilders.isEmpty(this.dateOfIssueEditText)) {
            this.dateOfIssueEditText.setError(getString(R.string.validation_dateOfIssue));
            this.dateOfIssueEditText.requestFocus();
            return false;
        } else if (StringBuilders.isEmpty(this.dateOfExpiryEditText)) {
            this.dateOfExpiryEditText.setError(getString(R.string.validation_dateOfExpiry));
            this.dateOfExpiryEditText.requestFocus();
            return false;
        } else if (StringBuilders.isEmpty(this.genderEditText)) {
            this.genderEditText.setError(getString(R.string.validation_gender));
            this.genderEditText.requestFocus();
            return false;
        } else if (StringBuilders.isEmpty(this.dateOfBirthEditText)) {
            this.dateOfBirthEditText.setError(getString(R.string.validation_dateOfBirth));
            this.dateOfBirthEditText.requestFocus();
            return false;
        } else if (StringBuilders.isEmpty(this.placeOfBirthEditText)) {
            this.placeOfBirthEditText.setError(getString(R.string.validation_placeOfBirth));
            this.placeOfBirthEditText.requestFocus();
            return false;
        } else if (StringBuilders.isEmpty(this.authorityEditText)) {
            this.authorityEditText.setError(getString(R.string.validation_authority));
            this.authorityEditText.requestFocus();
            return false;
        } else if (StringBuilders.isEmpty(this.typeEditText)) {
            this.typeEditText.setError(getString(R.string.validation_type));
            this.typeEditText.requestFocus();
            return false;
        } else {
            // Reached only when all eleven required fields are non-empty; the five custom fields
            // are never checked.
            return true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         *  Initiate database connection
         */
        if (databaseHelper == null) {
            // Paired with releaseHelper in onDestroy; the null check means a helper already held
            // is reused instead of requested again.
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        // Must follow the helper lookup, since the DAO comes from that helper.
        this.passportDao = databaseHelper.getPassportIntegerDao();
        // Set before any findViewById below, which would otherwise find no views.
        setContentView(R.layout.activity_add_edit_passport);

        /**
         * define toolbar
         */
        AppHelper.setupToolbar(this, getResources().getString(R.string.addEditPassport));
        /**
         * initialise UI components
         */
        this.cardNumberEditText = findViewById(R.id.cardNumberEditText);
        this.givenNameEditText = findViewById(R.id.givenNameEditText);
        this.surnameEditText = findViewById(R.id.surnameEditText);
        this.passportNumberEditText = findViewById(R.id.passportNumberEditText);
        this.dateOfIssueEditText = findViewById(R.id.dateOfIssueEditText);
        this.dateOfExpiryEditText = findViewById(R.id.dateOfExpiryEditText);
        this.genderEditText = findViewById(R.id.genderEditText);
        this.dateOfBirthEditText = findViewById(R.id.dateOfBirthEditText);
        this.placeOfBirthEditText = findViewById(R.id.placeOfBirthEditText);
        this.authorityEditText = findViewById(R.id.authorityEditText);
        this.typeEditText = findViewById(R.id.typeEditText);
        this.custom1EditText = findViewById(R.id.custom1EditText);
        this.custom2EditText = findViewById(R.id.custom2EditText);
        this.custom3EditText = findViewById(R.id.custom3EditText);
        this.custom4EditText = findViewById(R.id.custom4EditText);
        this.custom5EditText = findViewById(R.id.custom5EditText);
        // Lets the window paint the status bar, which the next line colours, and keeps the soft
        // keyboard hidden when the screen opens.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimaryDark, null));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The same extra is tested in onCreateOptionsMenu, so prefilled fields and the visible
        // edit and delete items always go together.
        if (getIntent().getSerializableExtra("action_get_passport_detail") != null) {
            // This local Passport hides the passport field; only the text fields are filled from
            // it, and the field gets its id later in fillPassportFromFields.
            Passport passport = (Passport) getIntent().getSerializableExtra("action_get_passport_detail");
            this.cardNumberEditText.setText(passport.passportCardNumber);
            this.givenNameEditText.setText(passport.givenName);
            this.surnameEditText.setText(passport.surname);
            this.passportNumberEditText.setText(passport.passportNumber);
            this.dateOfIssueEditText.setText(passport.dateOfIssue);
            this.dateOfExpiryEditText.setText(passport.dateOfExpiry);
            this.genderEditText.setText(passport.gender);
            this.dateOfBirthEditText.setText(passport.dateOfBirth);
            this.placeOfBirthEditText.setText(passport.placeOfBirth);
            this.authorityEditText.setText(passport.authority);
            this.typeEditText.setText(passport.type);
            this.custom1EditText.setText(passport.custom1);
            this.custom2EditText.setText(passport.custom2);
            this.custom3EditText.setText(passport.custom3);
            this.custom4EditText.setText(passport.custom4);
            this.custom5EditText.setText(passport.custom5);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Without the extra, the items keep the visibility the save_menu resource gives them.
        getMenuInflater().inflate(R.menu.save_menu, menu);
        if (getIntent().getSerializableExtra("action_get_passport_detail") != null) {
            // In edit mode the add item is hidden, so saving goes through the update branch rather
            // than creating a duplicate row.
            menu.findItem(R.id.action_add_save_detail).setVisible(false);
            menu.findItem(R.id.action_edit_save_detail).setVisible(true);
            menu.findItem(R.id.action_delete_save_detail).setVisible(true);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.databaseHelper != null) {
            // Clearing the reference after release keeps a second onDestroy pass from releasing
            // the helper again.
            OpenHelperManager.releaseHelper();
            this.databaseHelper = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent passportIntent;
        switch (item.getItemId()) {
            case R.id.action_add_save_detail:
                // Validation failure leaves the screen open with the error shown, and the item is
                // still reported as handled.
                if (this.validateFields()) {
                    // The add path never calls fillPassportFromFields, so no intent id is copied;
                    // the text is written into the same passport object the edit path uses.
                    passport.passportCardNumber = this.cardNumberEditText.getText().toString();
                    passport.givenName = this.givenNameEditText.getText().toString();
                    passport.surname = this.surnameEditText.getText().toString();
                    passport.passportNumber = this.passportNumberEditText.getText().toString();
                    passport.dateOfIssue = this.dateOfIssueEditText.getText().toString();
                    passport.dateOfExpiry = this.dateOfExpiryEditText.getText().toString();
                    passport.gender = this.genderEditText.getText().toString();
                    passport.dateOfBirth = this.dateOfBirthEditText.getText().toString();
                    passport.placeOfBirth = this.placeOfBirthEditText.getText().toString();
                    passport.authority = this.authorityEditText.getText().toString();
                    passport.type = this.typeEditText.getText().toString();
                    passport.custom1 = this.custom1EditText.getText().toString();
                    passport.custom2 = this.custom2EditText.getText().toString();
                    passport.custom3 = this.custom3EditText.getText().toString();
                    passport.custom4 = this.custom4EditText.getText().toString();
                    passport.custom5 = this.custom5EditText.getText().toString();
                    try {
                        // On success the form is cleared and the activity finishes with the
                        // "action_add_passport" flag; on SQLException the trace is printed and the
                        // screen stays open with its input.
                        this.passportDao.create(passport);
                        this.clearFields();
                        passportIntent = new Intent();
                        passportIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        passportIntent.putExtra("action_add_passport", true);
                        this.setResult(RESULT_OK, passportIntent);
                        this.finish();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            case R.id.action_edit_save_detail:
                // Validation runs before fillPassportFromFields, so invalid input never touches
                // the passport object.
                if (this.validateFields()) {
                    this.fillPassportFromFields();
                    try {
                        this.passportDao.update(passport);
                    } catch (SQLException e) {
                        e.printStackTrace();
                        // Returning here skips clearing and finishing, so the user keeps the
                        // edited values after a failed update.
                        return true;
                    }
                    // Like the add path, this point is reached only when the update succeeds,
                    // so the result is RESULT_OK with the edit extra.
                    this.clearFields();
                    passportIntent = new Intent();
                    passportIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    passportIntent.putExtra("action_edit_passport", true);
                    this.setResult(RESULT_OK, passportIntent);
                    this.finish();
                }
                return true;
            case R.id.action_delete_save_detail:
                // Shown only in edit mode, because onCreateOptionsMenu makes the delete item
                // visible only then.
                AlertDialog.Builder builder = new AlertDialog.Builder(AddEditPassportDetailActivity.this);
                @SuppressLint("InflateParams")
                View view = getLayoutInflater().inflate(R.layout.dialog_alert_layout, null);
                builder.setView(view);
                TextView titleTextView = view.findViewById(R.id.titletv);
                TextView yesTextView = view.findViewById(R.id.yestv);
                TextView noTextView = view.findViewById(R.id.notv);
                TextView messageTextView = view.findViewById(R.id.msgtv);
                titleTextView.setText(getResources().getString(R.string.app_name));
                messageTextView.setText(getResources().getString(R.string.dialog_message_delete));
                // Both listeners receive this activity, whose dialog, DAO and passport members are
                // public.
                yesTextView.setOnClickListener(new PassportDeleteClickListener(AddEditPassportDetailActivity.this));
                noTextView.setOnClickListener(new PassportDismissClickListener(AddEditPassportDetailActivity.this));
                // Stored in the dialog field before show, replacing any earlier reference.
                dialog = builder.create();
                // Not cancelable, so the back key and touches outside do not close it.
                dialog.setCancelable(false);
                StringBuilders.setWindowBackground(0, dialog.getWindow());
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();
                return true;
            default:
                // Any other item, such as toolbar navigation, is left to the superclass.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh AdModel is built on every resume from the ad container and countdown views, then
        // passed to the banner loader.
        AdModel model = new AdModel(this, findViewById(R.id.relLayoutAd), findViewById(R.id.adCountDown));
        AdManager.showBannerAd(model);
    }
}
