/*
 * Shows a form for one ID card wallet entry, used both to add a card and to edit or delete an
 * existing one. When the launching intent carries a serialized card under the detail key, onCreate
 * fills the twenty inputs from it and onCreateOptionsMenu replaces the done action with update and
 * delete. Both save paths run validateFields first, copy the inputs into the single idCard object
 * and write it through an ORMLite DAO, then return RESULT_OK with a boolean extra naming the
 * action and finish. Delete is handed to a non-cancelable confirmation dialog whose button
 * listeners receive this activity. The database helper acquired in onCreate is released in
 * onDestroy.
 */
package com.oblano.securefolder.safefolder.vaultapp.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.IdCard;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import app.ads.AdManager;
import app.settings.dialog.FaceDownActionActivity;
import app.prefs.AppHelper;
import app.wallet.listeners.IdCardDeleteNoListener;
import app.wallet.listeners.IdCardDeleteYesListener;

import app.util.StringBuilders;

import java.sql.SQLException;

import com.oblano.securefolder.safefolder.vaultapp.R;

public class AddEditIdCardDetailActivity extends FaceDownActionActivity {

    /**
     * Holds the delete confirmation while it is showing; it is public, and the yes and no
     * listeners are built with this activity, so they can reach it.
     */
    public AlertDialog dialog;
    public EditText cardNameInput;
    public EditText countryOrgInput;
    public EditText emailInput;
    public EditText idNumberInput;
    public EditText firstNameInput;
    public EditText lastNameInput;
    public EditText dateOfBirthInput;
    public EditText dateOfIssueInput;
    public EditText expiryDateInput;
    public EditText addressInput;
    public EditText sexInput;
    public EditText eyesColorInput;
    public EditText hairColorInput;
    public EditText heightInput;
    public EditText weightInput;
    public EditText custom1Input;
    public EditText custom2Input;
    public EditText custom3Input;
    public EditText custom4Input;
    public EditText custom5Input;

    /**
     * One model object reused for every save from this screen; the add and update paths overwrite
     * its fields in place.
     */
    public final IdCard idCard = new IdCard();
    /**
     * Set in onCreate and reset to null after release in onDestroy, so a second onDestroy call
     * cannot release twice.
     */
    public DatabaseHelper databaseHelper = null;
    /**
     * DAO keyed by the card's Integer id; it is null until onCreate has run.
     */
    public Dao<IdCard, Integer> idCardDao;

    /**
     * Empties all twenty inputs; it runs only after a successful create or update, just before
     * finish.
     */
    public final void clearFields() {
        cardNameInput.setText("");
        countryOrgInput.setText("");
        emailInput.setText("");
        idNumberInput.setText("");
        firstNameInput.setText("");
        lastNameInput.setText("");
        dateOfBirthInput.setText("");
        dateOfIssueInput.setText("");
        expiryDateInput.setText("");
        addressInput.setText("");
        sexInput.setText("");
        eyesColorInput.setText("");
        hairColorInput.setText("");
        heightInput.setText("");
        weightInput.setText("");
        custom1Input.setText("");
        custom2Input.setText("");
        custom3Input.setText("");
        custom4Input.setText("");
        custom5Input.setText("");
    }

    // Fill idCard from the current inputs, keeping the id passed by the caller
    public final void readFieldsIntoModel() {
        Intent intent = getIntent();
        // The row id comes from a separate int extra, not from the serialized card; a missing
        // extra gives 0, and the update then targets the row with id 0.
        idCard.setId(intent.getIntExtra("action_getid_id_card", 0));
        idCard.cardName = cardNameInput.getText().toString();
        idCard.countryOrg = countryOrgInput.getText().toString();
        idCard.email = emailInput.getText().toString();
        idCard.idNumber = idNumberInput.getText().toString();
        idCard.firstName = firstNameInput.getText().toString();
        idCard.lastName = lastNameInput.getText().toString();
        idCard.dateOfBirth = dateOfBirthInput.getText().toString();
        idCard.dateOfIssue = dateOfIssueInput.getText().toString();
        idCard.expiryDate = expiryDateInput.getText().toString();
        idCard.address = addressInput.getText().toString();
        idCard.sex = sexInput.getText().toString();
        idCard.eyesColor = eyesColorInput.getText().toString();
        idCard.hairColor = hairColorInput.getText().toString();
        idCard.height = heightInput.getText().toString();
        idCard.weight = weightInput.getText().toString();
        idCard.custom1 = custom1Input.getText().toString();
        idCard.custom2 = custom2Input.getText().toString();
        idCard.custom3 = custom3Input.getText().toString();
        idCard.custom4 = custom4Input.getText().toString();
        idCard.custom5 = custom5Input.getText().toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is acquired once the activity is attached as a Context. It is released once,
        // in onDestroy.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        // The DAO is taken right after the helper so that it exists before any menu action can
        // fire.
        idCardDao = databaseHelper.getIdCardIntegerDao();
        // The layout must be inflated before the findViewById calls below, otherwise each returns
        // null and the pre-fill would throw.
        setContentView(R.layout.activity_add_edit_id_card_detail);

        AppHelper.setupToolbar(this, getResources().getString(R.string.title_id_card));

        cardNameInput = findViewById(R.id.editText_card_name);
        countryOrgInput = findViewById(R.id.editText_country_org);
        emailInput = findViewById(R.id.editText_email);
        idNumberInput = findViewById(R.id.editText_id_number);
        firstNameInput = findViewById(R.id.editText_first_name);
        lastNameInput = findViewById(R.id.editText_last_name);
        dateOfBirthInput = findViewById(R.id.editText_date_of_birth);
        dateOfIssueInput = findViewById(R.id.editText_date_of_issue);
        expiryDateInput = findViewById(R.id.editText_expiry_date);
        addressInput = findViewById(R.id.editText_address);
        sexInput = findViewById(R.id.editText_sex);
        eyesColorInput = findViewById(R.id.editText_eye_color);
        hairColorInput = findViewById(R.id.editText_hair_color);
        heightInput = findViewById(R.id.editText_height);
        weightInput = findViewById(R.id.editText_weight);
        custom1Input = findViewById(R.id.editText_custom1);
        custom2Input = findViewById(R.id.editText_custom2);
        custom3Input = findViewById(R.id.editText_custom3);
        custom4Input = findViewById(R.id.editText_custom4);
        custom5Input = findViewById(R.id.editText_custom5);

        Window window = getWindow();
        // setStatusBarColor only has an effect when the window draws its own system bar
        // backgrounds, hence this flag first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.colorWallet, null));
        // Keeps the soft keyboard closed when the form first gains focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Edit mode depends only on this serialized extra; onCreateOptionsMenu checks the same
        // key, so the two must stay in step.
        if (getIntent().getSerializableExtra("action_get_id_card_detail") != null) {
            // This deserialized card only feeds the inputs; saves write idCard, so edits made to
            // this copy would not reach the database.
            IdCard getIdCardData = (IdCard) getIntent().getSerializableExtra("action_get_id_card_detail");

            cardNameInput.setText(getIdCardData.cardName);
            countryOrgInput.setText(getIdCardData.countryOrg);
            emailInput.setText(getIdCardData.email);
            idNumberInput.setText(getIdCardData.idNumber);
            firstNameInput.setText(getIdCardData.firstName);
            lastNameInput.setText(getIdCardData.lastName);
            dateOfBirthInput.setText(getIdCardData.dateOfBirth);
            dateOfIssueInput.setText(getIdCardData.dateOfIssue);
            expiryDateInput.setText(getIdCardData.expiryDate);
            addressInput.setText(getIdCardData.address);
            sexInput.setText(getIdCardData.sex);
            eyesColorInput.setText(getIdCardData.eyesColor);
            hairColorInput.setText(getIdCardData.hairColor);
            heightInput.setText(getIdCardData.height);
            weightInput.setText(getIdCardData.weight);
            custom1Input.setText(getIdCardData.custom1);
            custom2Input.setText(getIdCardData.custom2);
            custom3Input.setText(getIdCardData.custom3);
            custom4Input.setText(getIdCardData.custom4);
            custom5Input.setText(getIdCardData.custom5);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // In add mode the menu keeps the visibility defined in the resource; only edit mode
        // changes it.
        getMenuInflater().inflate(R.menu.menu_done_edit_delete, menu);
        if (getIntent().getSerializableExtra("action_get_id_card_detail") != null) {
            // Edit mode: hide "done", show "update" and "delete"
            menu.findItem(R.id.done).setVisible(false);
            menu.findItem(R.id.edit).setVisible(true);
            menu.findItem(R.id.delete).setVisible(true);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // OpenHelperManager counts helper users, so this release is needed to let the database
        // close once the activity is gone.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Update path. An exception from update is only printed, and the form stays open
            // with its input.
            case R.id.edit:
                if (validateFields()) {
                    readFieldsIntoModel();
                    try {
                        idCardDao.update(idCard);
                    } catch (SQLException e) {
                        e.printStackTrace();
                        return true;
                    }
                    clearFields();
                    Intent updateIntent = new Intent();
                    updateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    // Uses a different key from the add path's, so the two outcomes can be told
                    // apart in the returned intent.
                    updateIntent.putExtra("action_edit_id_card", true);
                    setResult(Activity.RESULT_OK, updateIntent);
                    finish();
                }
                return true;

            case R.id.delete:
                // Delete confirmation dialog
                AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(AddEditIdCardDetailActivity.this);
                View view2 = getLayoutInflater().inflate(R.layout.dialog_confirm, null);
                alertDialogBuilder2.setView(view2);
                TextView tvTitle2 = view2.findViewById(R.id.text_title);
                TextView btnYes2 = view2.findViewById(R.id.text_ok);
                TextView btnNo2 = view2.findViewById(R.id.text_close);
                TextView btnMsg2 = view2.findViewById(R.id.text_data);
                tvTitle2.setText(getResources().getString(R.string.app_name));
                btnMsg2.setText(getResources().getString(R.string.delete_confirm_message));
                btnYes2.setOnClickListener(new IdCardDeleteYesListener(this));
                btnNo2.setOnClickListener(new IdCardDeleteNoListener(this));
                dialog = alertDialogBuilder2.create();
                // Cancel is disabled, so back presses and outside touches leave the dialog open
                // and only the button listeners can close it.
                dialog.setCancelable(false);
                StringBuilders.setWindowBackground(0, dialog.getWindow());
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();
                return true;

            case R.id.done:
                // Add path: the copy below mirrors readFieldsIntoModel but sets no id from the
                // intent, so idCard keeps the id its constructor gave it.
                if (validateFields()) {
                    idCard.cardName = cardNameInput.getText().toString();
                    idCard.countryOrg = countryOrgInput.getText().toString();
                    idCard.email = emailInput.getText().toString();
                    idCard.idNumber = idNumberInput.getText().toString();
                    idCard.firstName = firstNameInput.getText().toString();
                    idCard.lastName = lastNameInput.getText().toString();
                    idCard.dateOfBirth = dateOfBirthInput.getText().toString();
                    idCard.dateOfIssue = dateOfIssueInput.getText().toString();
                    idCard.expiryDate = expiryDateInput.getText().toString();
                    idCard.address = addressInput.getText().toString();
                    idCard.sex = sexInput.getText().toString();
                    idCard.eyesColor = eyesColorInput.getText().toString();
                    idCard.hairColor = hairColorInput.getText().toString();
                    idCard.height = heightInput.getText().toString();
                    idCard.weight = weightInput.getText().toString();
                    idCard.custom1 = custom1Input.getText().toString();
                    idCard.custom2 = custom2Input.getText().toString();
                    idCard.custom3 = custom3Input.getText().toString();
                    idCard.custom4 = custom4Input.getText().toString();
                    idCard.custom5 = custom5Input.getText().toString();
                    try {
                        // On success the form is cleared and RESULT_OK is returned with the add
                        // flag; if create throws, the trace is printed and the screen stays open
                        // with the entered values.
                        idCardDao.create(idCard);
                        clearFields();
                        Intent returnIntent = new Intent();
                        returnIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        returnIntent.putExtra("action_add_id_card", true);
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Checks required inputs in a fixed order and stops at the first failure, setting the error
     * text and focus on that input and returning false; the five custom inputs are never checked.
     * Dates, height and weight only need to be non-empty, with no format or number check. Example:
     * with email and first name both empty only email is flagged; after it is fixed, the next tap
     * flags first name.
     */
    public final boolean validateFields() {

        if (StringBuilders.isEmpty(cardNameInput)) {
            cardNameInput.setError(getString(R.string.enter_card_name));
            cardNameInput.requestFocus();
            return false;

        } else if (StringBuilders.isEmpty(countryOrgInput)) {
            countryOrgInput.setError(getString(R.string.enter_country));
            countryOrgInput.requestFocus();
            return false;

        } else if (StringBuilders.isEmpty(emailInput) || !emailInput.getText().toString()
                .matches(Patterns.EMAIL_ADDRESS.toString())) {
            emailInput.setError(getString(R.string.enter_email));
            emailInput.requestFocus();
            return false;

        } else if (StringBuilders.isEmpty(idNumberInput)) {
            idNumberInput.setError(getString(R.string.enter_id_number));
            idNumberInput.requestFocus();
            return false;

        } else if (StringBuilders.isEmpty(firstNameInput)) {
            firstNameInput.setError(getString(R.string.enter_first_name));
            firstNameInput.requestFocus();
            return false;

        } else if (StringBuilders.isEmpty(lastNameInput)) {
            lastNameInput.setError(getString(R.string.enter_last_name));
            lastNameInput.requestFocus();
            return false;

        } else if (StringBuilders.isEmpty(dateOfBirthInput)) {
            dateOfBirthInput.setError(getString(R.string.enter_date_of_birth));
            dateOfBirthInput.requestFocus();
            return false;

        } else if (StringBuilders.isEmpty(dateOfIssueInput)) {
            dateOfIssueInput.setError(getString(R.string.enter_issue_date));
            dateOfIssueInput.requestFocus();
            return false;

        } else if (StringBuilders.isEmpty(expiryDateInput)) {
            expiryDateInput.setError(getString(R.string.enter_expiration_date));
            expiryDateInput.requestFocus();
            return false;

        } else if (StringBuilders.isEmpty(addressInput)) {
            addressInput.setError(getString(R.string.enter_address));
            addressInput.requestFocus();
            return false;

        } else if (StringBuilders.isEmpty(sexInput)) {
            sexInput.setError(getString(R.string.enter_sex));
            sexInput.requestFocus();
            return false;

        } else if (StringBuilders.isEmpty(hairColorInput)) {
            // Hair colour is tested before eye colour here, although the eye colour input is set
            // up first, so with both empty hair colour is flagged first.
            hairColorInput.setError(getString(R.string.enter_hair_color));
            hairColorInput.requestFocus();
            return false;

        } else if (StringBuilders.isEmpty(eyesColorInput)) {
            eyesColorInput.setError(getString(R.string.enter_eye_color));
            eyesColorInput.requestFocus();
            return false;

        } else if (StringBuilders.isEmpty(heightInput)) {
            heightInput.setError(getString(R.string.enter_height));
            heightInput.requestFocus();
            return false;

        } else if (StringBuilders.isEmpty(weightInput)) {
            weightInput.setError(getString(R.string.enter_weight));
            weightInput.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the banner on each resume, using this layout's ad container and placeholder
        // text view.
        ViewGroup viewGroup = findViewById(R.id.fl_ads);
        TextView txtView = findViewById(R.id.tv_placeholder);
        AdModel bannerAd = new AdModel(this, viewGroup, txtView);
        AdManager.showBannerAd(bannerAd);
    }
}
