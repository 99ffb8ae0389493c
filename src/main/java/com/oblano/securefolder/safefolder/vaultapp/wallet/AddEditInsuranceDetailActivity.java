/*
 * An activity that creates a new insurance card entry or edits an existing one, stored through an
 * ORMLite DAO. onCreate takes the database helper, binds fourteen inputs and, when the intent
 * carries an Insurance under "action_get_insurance_detail", fills them from it. That same extra
 * switches the menu between a single done action and edit plus delete. Done and edit both validate
 * the nine required inputs, copy every input into the one shared insurance object, write it, clear
 * the form and finish with RESULT_OK. Delete only shows a confirmation dialog whose buttons are
 * handled by listener classes given this activity.
 */
package com.oblano.securefolder.safefolder.vaultapp.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import app.ads.AdManager;
import app.settings.dialog.FaceDownActionActivity;
import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.listeners.PrimaryClickListener;
import com.oblano.securefolder.safefolder.vaultapp.listeners.SecondaryClickListener;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;
import app.prefs.AppHelper;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.Insurance;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import com.oblano.securefolder.safefolder.vaultapp.R;

public class AddEditInsuranceDetailActivity extends FaceDownActionActivity {

  /**
   * Taken from OpenHelperManager in onCreate and released once in onDestroy. It is set back
   * to null there so a second onDestroy does not release it again.
   */
  public DatabaseHelper databaseHelper = null;
  /**
   * Set in onCreate from the helper, then used by create on done and by update on edit.
   */
  public Dao<Insurance, Integer> insuranceDao;
  //Insurance Fields
  public EditText cardNameInput;
  public EditText companyNameInput;
  public EditText coverageTypeInput;
  public EditText memberNameInput;
  public EditText memberNumberInput;
  public EditText genderInput;
  public EditText dateOfIssueInput;
  public EditText dateOfExpiryInput;
  public EditText addressInput;
  public EditText custom1Input;
  public EditText custom2Input;
  public EditText custom3Input;
  public EditText custom4Input;
  public EditText custom5Input;
  public AlertDialog insuranceDialog;
  /**
   * The one object written by both create and update. It is never loaded from the intent's detail
   * entry, so on edit its id comes only from copyFieldsToInsurance.
   */
  public final Insurance insurance = new Insurance();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The helper and DAO are obtained once the activity is attached as a Context. onDestroy
    // releases the helper once.
    if (databaseHelper == null) {
      databaseHelper =
          OpenHelperManager.getHelper(this, DatabaseHelper.class);
    }
    // get our dao
    insuranceDao = databaseHelper.getInsuranceIntegerDao();
    setContentView(R.layout.activity_add_edit_insurance_detail);
    AppHelper.setupToolbar(this, getResources().getString(R.string.title_insurance));
    cardNameInput = findViewById(R.id.editText_card_name);
    companyNameInput = findViewById(R.id.editText_company_name);
    coverageTypeInput = findViewById(R.id.editText_coverage_type);
    memberNameInput = findViewById(R.id.editText_member_name);
    memberNumberInput = findViewById(R.id.editText_member_number);
    genderInput = findViewById(R.id.editText_gender);
    dateOfIssueInput = findViewById(R.id.editText_date_of_issue);
    dateOfExpiryInput = findViewById(R.id.editText_date_of_expiry);
    addressInput = findViewById(R.id.editText_address);
    custom1Input = findViewById(R.id.editText_custom1);
    custom2Input = findViewById(R.id.editText_custom2);
    custom3Input = findViewById(R.id.editText_custom3);
    custom4Input = findViewById(R.id.editText_custom4);
    custom5Input = findViewById(R.id.editText_custom5);

    Window window = getWindow();
    // setStatusBarColor has no effect unless the window draws the system bar backgrounds, so this
    // flag must come first.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

    window.setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimaryDark, null));

    // Keeps the keyboard closed when the screen opens, even though an input may hold focus.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    // Edit mode: fill the inputs from the passed entry
    if (getIntent().getSerializableExtra("action_get_insurance_detail") != null) {
      // Only the text values are read from the passed entry. Its id is not kept here; the update
      // path reads the id from the separate "action_getid_insurance" int extra.
      Insurance insuranceDetail =
          (Insurance) getIntent().getSerializableExtra("action_get_insurance_detail");
      cardNameInput.setText(insuranceDetail.cardName);
      companyNameInput.setText(insuranceDetail.companyName);
      coverageTypeInput.setText(insuranceDetail.coverageType);
      memberNameInput.setText(insuranceDetail.memberName);
      memberNumberInput.setText(insuranceDetail.memberNumber);
      genderInput.setText(insuranceDetail.gender);
      dateOfIssueInput.setText(insuranceDetail.dateOfIssue);
      dateOfExpiryInput.setText(insuranceDetail.dateOfExpiry);
      addressInput.setText(insuranceDetail.address);
      custom1Input.setText(insuranceDetail.custom1);
      custom2Input.setText(insuranceDetail.custom2);
      custom3Input.setText(insuranceDetail.custom3);
      custom4Input.setText(insuranceDetail.custom4);
      custom5Input.setText(insuranceDetail.custom5);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_done_edit_delete, menu);
    // The same extra that triggers edit mode in onCreate decides the menu. With it, done is hidden
    // and edit and delete are shown. Without it, the inflated menu's own visibility stays.
    if (getIntent().getSerializableExtra("action_get_insurance_detail") != null) {
      menu.findItem(R.id.done).setVisible(false);
      menu.findItem(R.id.edit).setVisible(true);
      menu.findItem(R.id.delete).setVisible(true);
    }
    return true;
  }
  /**
   * Pairs with getHelper in onCreate. The null check makes a repeated call a no-op.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (databaseHelper != null) {
      OpenHelperManager.releaseHelper();
      databaseHelper = null;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handle item selection
    switch (item.getItemId()) {
      // Save a new entry
      case R.id.done:
        // On failure, validateFields has already marked and focused the first empty input, so
        // nothing is written and the form stays open.
        if (validateFields()) {
          insurance.cardName = cardNameInput.getText().toString();
          insurance.companyName = companyNameInput.getText().toString();
          insurance.coverageType = coverageTypeInput.getText().toString();
          insurance.memberName = memberNameInput.getText().toString();
          insurance.memberNumber = memberNumberInput.getText().toString();
          insurance.gender = genderInput.getText().toString();
          insurance.dateOfIssue = dateOfIssueInput.getText().toString();
          insurance.dateOfExpiry = dateOfExpiryInput.getText().toString();
          insurance.address = addressInput.getText().toString();
          insurance.custom1 = custom1Input.getText().toString();
          insurance.custom2 = custom2Input.getText().toString();
          insurance.custom3 = custom3Input.getText().toString();
          insurance.custom4 = custom4Input.getText().toString();
          insurance.custom5 = custom5Input.getText().toString();
          try {
            // clearFields, setResult and finish sit inside the try after create. If create throws,
            // the stack trace is printed and the activity stays open with its text intact.
            insuranceDao.create(insurance);
            clearFields();
            Intent insurancedetails = new Intent();
            // The caller tells an add from an edit by the boolean key: "action_add_insurance"
            // here, "action_edit_insurance" on the edit path.
            insurancedetails.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            insurancedetails.putExtra("action_add_insurance", true);
            setResult(RESULT_OK, insurancedetails);
            finish();
          } catch (SQLException e) {
            e.printStackTrace();
          }
        }
        return true;

      // Confirmation dialog
      case R.id.delete:
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_confirm, null);
        builder.setView(dialogLayout);

        TextView dialogTitle = dialogLayout.findViewById(R.id.text_title);
        TextView dialogOK = dialogLayout.findViewById(R.id.text_ok);
        TextView dialogCancel = dialogLayout.findViewById(R.id.text_close);
        TextView dialogDes = dialogLayout.findViewById(R.id.text_data);
        dialogTitle.setText(getResources().getString(R.string.app_name));
        dialogDes.setText(getResources().getString(R.string.delete_confirm_message));
        dialogOK.setOnClickListener(new PrimaryClickListener(this));
        dialogCancel.setOnClickListener(new SecondaryClickListener(this));
        insuranceDialog = builder.create();
        // Back presses and outside touches do not dismiss it, so only the OK and close views can
        // react.
        insuranceDialog.setCancelable(false);

        // Transparent dialog background
        insuranceDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Places the dialog in the middle of the screen instead of the window's default position.
        insuranceDialog.getWindow().setGravity(Gravity.CENTER);

        insuranceDialog.show();
        return true;

      // Update the existing entry
      case R.id.edit:
        if (validateFields()) {
          // Must run before update because it sets the row id from the intent; without it the
          // object's id would not point at the existing entry.
          copyFieldsToInsurance();
          try {
            insuranceDao.update(insurance);
          } catch (SQLException e) {
            e.printStackTrace();
            // Returns before clearFields and finish, so a failed update leaves the form open and
            // filled.
            return true;
          }
          clearFields();
          Intent in = new Intent();
          in.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
          in.putExtra("action_edit_insurance", true);
          setResult(RESULT_OK, in);
          finish();
        }
        return true;
      default:
        // Any other item, such as the toolbar's home action, goes to the superclass.
        return super.onOptionsItemSelected(item);
    }
  }

  @Override public void onResume() {

    super.onResume();
    // Runs on every resume, so the banner is requested again each time the screen comes back,
    // inside fl_ads with tv_placeholder.
    AdManager.showBannerAd(
        new AdModel(this, (ViewGroup) findViewById(R.id.fl_ads),
            (TextView) findViewById(R.id.tv_placeholder)));
  }

  /**
   * Validation Methods
   */

  public final boolean validateFields() {

    // The checks run in form order and stop at the first empty input, so at most one error shows
    // at a time. For example, with card name filled and company empty, company gets the error and
    // focus, and coverage type onward is not checked. Whitespace counts as text, since only
    // isEmpty is tested. The five custom inputs are optional and never checked.
    if (cardNameInput.getText().toString().isEmpty()) {
      cardNameInput.setError(getString(R.string.enter_card_name));
      cardNameInput.requestFocus();
      return false;
    }
    if (companyNameInput.getText().toString().isEmpty()) {
      companyNameInput.setError(getString(R.string.enter_company_name));
      companyNameInput.requestFocus();
      return false;
    }
    if (coverageTypeInput.getText().toString().isEmpty()) {
      coverageTypeInput.setError(getString(R.string.enter_coverage_type));
      coverageTypeInput.requestFocus();
      return false;
    }
    if (memberNameInput.getText().toString().isEmpty()) {
      memberNameInput.setError(getString(R.string.enter_member_name));
      memberNameInput.requestFocus();
      return false;
    }
    if (memberNumberInput.getText().toString().isEmpty()) {
      memberNumberInput.setError(getString(R.string.enter_member_number));
      memberNumberInput.requestFocus();
      return false;
    }
    if (genderInput.getText().toString().isEmpty()) {
      genderInput.setError(getString(R.string.enter_sex));
      genderInput.requestFocus();
      return false;
    }
    if (dateOfIssueInput.getText().toString().isEmpty()) {
      dateOfIssueInput.setError(getString(R.string.enter_issue_date));
      dateOfIssueInput.requestFocus();
      return false;
    }
    if (dateOfExpiryInput.getText().toString().isEmpty()) {
      dateOfExpiryInput.setError(getString(R.string.enter_expiration_date));
      dateOfExpiryInput.requestFocus();
      return false;
    }
    if (addressInput.getText().toString().isEmpty()) {
      addressInput.setError(getString(R.string.enter_address));
      addressInput.requestFocus();
      return false;
    }
    return true;
  }

  public final void copyFieldsToInsurance() {
    Intent i = getIntent();
    // Defaults to 0 when the extra is absent. For example, an intent with the detail entry but no
    // "action_getid_insurance" gives the object id 0.
    int idInsurance = i.getIntExtra("action_getid_insurance", 0);
    insurance.setId(idInsurance);
    insurance.cardName = cardNameInput.getText().toString();
    insurance.companyName = companyNameInput.getText().toString();
    insurance.coverageType = coverageTypeInput.getText().toString();
    insurance.memberName = memberNameInput.getText().toString();
    insurance.memberNumber = memberNumberInput.getText().toString();
    insurance.gender = genderInput.getText().toString();
    insurance.dateOfIssue = dateOfIssueInput.getText().toString();
    insurance.dateOfExpiry = dateOfExpiryInput.getText().toString();
    insurance.address = addressInput.getText().toString();
    insurance.custom1 = custom1Input.getText().toString();
    insurance.custom2 = custom2Input.getText().toString();
    insurance.custom3 = custom3Input.getText().toString();
    insurance.custom4 = custom4Input.getText().toString();
    insurance.custom5 = custom5Input.getText().toString();
  }

  public final void clearFields() {
    // Called only after a successful create or update, just before finish.
    cardNameInput.setText("");
    companyNameInput.setText("");
    coverageTypeInput.setText("");
    memberNameInput.setText("");
    memberNumberInput.setText("");
    genderInput.setText("");
    dateOfIssueInput.setText("");
    dateOfExpiryInput.setText("");
    addressInput.setText("");
    custom1Input.setText("");
    custom2Input.setText("");
    custom3Input.setText("");
    custom4Input.setText("");
    custom5Input.setText("");
  }
}
