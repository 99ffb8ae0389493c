/*
 * An activity that creates a new license entry or edits an existing one, stored through an ORMLite
 * DAO. onCreate takes the database helper, binds seventeen inputs and, when the intent carries a
 * License under "action_get_license_detail", fills them from it. That extra also switches the menu
 * from a single done action to edit plus delete. Done and edit both run validateFields, copy every
 * input into the one shared license object, write it, clear the form and finish with RESULT_OK.
 * Delete shows a confirmation dialog whose buttons are handled by license listener classes given
 * this activity. Unlike the other required inputs, the URL must also match a web address pattern.
 */
package com.oblano.securefolder.safefolder.vaultapp.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import app.ads.AdManager;
import app.settings.dialog.FaceDownActionActivity;
import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.listeners.LicensePrimaryClickListener;
import com.oblano.securefolder.safefolder.vaultapp.listeners.LicenseSecondaryClickListener;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;
import app.prefs.AppHelper;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.License;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import com.oblano.securefolder.safefolder.vaultapp.R;

public class AddEditLicenseDetailActivity extends FaceDownActionActivity {

  /**
   * Taken from OpenHelperManager in onCreate and released once in onDestroy. It is set back
   * to null there so a second onDestroy does not release it again.
   */
  public DatabaseHelper databaseHelper = null;
  /**
   * Set in onCreate from the helper, then used by create on done and update on edit.
   */
  public Dao<License, Integer> licenseDao;
  /**
   * The single object both writes go through. It is never loaded from the intent's detail entry,
   * so on edit copyFieldsToLicense alone sets its id.
   */
  public final License license = new License();
  /**
   * Held in a field rather than a local variable, so the dialog stays reachable after this method
   * returns.
   */
  public AlertDialog licenseDialog;
  //License Fields
  public EditText licenseNameInput;
  public EditText licenseHolderInput;
  public EditText idNumberInput;
  public EditText cityLocationInput;
  public EditText dateIssuedInput;
  public EditText expirationDateInput;
  public EditText nicInput;
  public EditText stateProvinceInput;
  public EditText licenseClassInput;
  public EditText phoneNumberInput;
  public EditText addressInput;
  public EditText urlInput;
  public EditText custom1Input;
  public EditText custom2Input;
  public EditText custom3Input;
  public EditText custom4Input;
  public EditText custom5Input;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The helper and DAO are obtained once the activity is attached as a Context. onDestroy
    // releases the helper once.
    if (databaseHelper == null) {
      databaseHelper =
          OpenHelperManager.getHelper(this, DatabaseHelper.class);
    }
    // get our dao
    licenseDao = databaseHelper.getLicenseIntegerDao();
    setContentView(R.layout.activity_add_edit_license_detail);
    AppHelper.setupToolbar(this, getResources().getString(R.string.title_license));
    licenseNameInput = findViewById(R.id.editText_license_name);
    licenseHolderInput = findViewById(R.id.editText_license_holder);
    idNumberInput = findViewById(R.id.editText_id_number);
    cityLocationInput = findViewById(R.id.editText_city_location);
    dateIssuedInput = findViewById(R.id.editText_date_issued);
    expirationDateInput = findViewById(R.id.editText_expiration_date);
    nicInput = findViewById(R.id.editText_nic);
    stateProvinceInput = findViewById(R.id.editText_state);
    licenseClassInput = findViewById(R.id.editText_class);
    phoneNumberInput = findViewById(R.id.editText_phone_number);
    addressInput = findViewById(R.id.editText_address);
    urlInput = findViewById(R.id.editText_url);
    custom1Input = findViewById(R.id.editText_custom1);
    custom2Input = findViewById(R.id.editText_custom2);
    custom3Input = findViewById(R.id.editText_custom3);
    custom4Input = findViewById(R.id.editText_custom4);
    custom5Input = findViewById(R.id.editText_custom5);

    Window window = getWindow();
    // Needed before setStatusBarColor, which has no effect unless the window draws its system bar
    // backgrounds.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

    window.setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.colorWallet, null));

    // Stops the keyboard from opening by itself when the screen appears.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    // Edit mode: fill the inputs from the passed entry
    if (getIntent().getSerializableExtra("action_get_license_detail") != null) {
      // Only the text values are copied from the passed entry. The id used for update comes from
      // the separate "action_getid_license" int extra, read in copyFieldsToLicense.
      License licenseDetail =
          (License) getIntent().getSerializableExtra("action_get_license_detail");
      licenseNameInput.setText(licenseDetail.licenseName);
      licenseHolderInput.setText(licenseDetail.licenseHolder);
      idNumberInput.setText(licenseDetail.idNumber);
      cityLocationInput.setText(licenseDetail.cityLocation);
      dateIssuedInput.setText(licenseDetail.dateIssued);
      expirationDateInput.setText(licenseDetail.expirationDate);
      nicInput.setText(licenseDetail.nic);
      stateProvinceInput.setText(licenseDetail.stateProvince);
      licenseClassInput.setText(licenseDetail.licenseClass);
      phoneNumberInput.setText(licenseDetail.phoneNumber);
      addressInput.setText(licenseDetail.address);
      urlInput.setText(licenseDetail.url);
      custom1Input.setText(licenseDetail.custom1);
      custom2Input.setText(licenseDetail.custom2);
      custom3Input.setText(licenseDetail.custom3);
      custom4Input.setText(licenseDetail.custom4);
      custom5Input.setText(licenseDetail.custom5);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_done_edit_delete, menu);
    // The same extra that puts onCreate into edit mode decides the menu: with it, done is hidden
    // and edit and delete are shown. Otherwise the inflated menu's own visibility stays.
    if (getIntent().getSerializableExtra("action_get_license_detail") != null) {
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
        // Writes happen only when all twelve required inputs pass, including the URL pattern
        // check. On failure the first bad input already shows its error.
        if (validateFields()) {
          license.licenseName = licenseNameInput.getText().toString();
          license.licenseHolder = licenseHolderInput.getText().toString();
          license.idNumber = idNumberInput.getText().toString();
          license.cityLocation = cityLocationInput.getText().toString();
          license.dateIssued = dateIssuedInput.getText().toString();
          license.expirationDate = expirationDateInput.getText().toString();
          license.nic = nicInput.getText().toString();
          license.stateProvince = stateProvinceInput.getText().toString();
          license.licenseClass = licenseClassInput.getText().toString();
          license.phoneNumber = phoneNumberInput.getText().toString();
          license.address = addressInput.getText().toString();
          license.url = urlInput.getText().toString();
          license.custom1 = custom1Input.getText().toString();
          license.custom2 = custom2Input.getText().toString();
          license.custom3 = custom3Input.getText().toString();
          license.custom4 = custom4Input.getText().toString();
          license.custom5 = custom5Input.getText().toString();
          try {
            // clearFields, setResult and finish are reached only if create returns. On
            // SQLException the stack trace is printed and the form stays open and filled.
            licenseDao.create(license);
            clearFields();
            Intent insurancedetails = new Intent();
            insurancedetails.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            // The caller tells an add from an edit by which boolean key is set:
            // "action_add_license" here, "action_edit_license" on the edit path.
            insurancedetails.putExtra("action_add_license", true);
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
        // Each listener is given this activity. Nothing else in this class reacts to the dialog's
        // buttons.
        dialogOK.setOnClickListener(new LicensePrimaryClickListener(this));
        dialogCancel.setOnClickListener(new LicenseSecondaryClickListener(this));
        licenseDialog = builder.create();
        // Back presses and outside touches cannot dismiss it, so only the OK and close views can
        // end it.
        licenseDialog.setCancelable(false);

        // Transparent dialog background
        licenseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Centres the dialog on screen.
        licenseDialog.getWindow().setGravity(Gravity.CENTER);

        licenseDialog.show();
        return true;

      // Update the existing entry
      case R.id.edit:
        if (validateFields()) {
          // Must come before update: it sets the row id from the intent along with the text
          // values.
          copyFieldsToLicense();
          try {
            licenseDao.update(license);
          } catch (SQLException e) {
            e.printStackTrace();
            // Returning here skips clearFields and finish, so a failed update keeps the form open
            // with the user's text.
            return true;
          }
          clearFields();
          Intent in = new Intent();
          in.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
          in.putExtra("action_edit_license", true);
          setResult(RESULT_OK, in);
          finish();
        }
        return true;

      default:
        // Any other item, such as the toolbar's home action, is left to the superclass.
        return super.onOptionsItemSelected(item);
    }
  }

  @Override public void onResume() {

    super.onResume();
    // Requested on every resume, so returning to the screen asks for the banner again in fl_ads,
    // with tv_placeholder passed alongside.
    AdManager.showBannerAd(
        new AdModel(this, (ViewGroup) findViewById(R.id.fl_ads),
            (TextView) findViewById(R.id.tv_placeholder)));
  }

  /**
   * Validation methods
   */

  public final boolean validateFields() {

    // Checks run in form order and return at the first failure, so only one input shows an error
    // at a time. For example, with name and holder filled but id number empty, id number gets the
    // error and focus, and city onward is skipped. Only isEmpty is tested, so spaces count as
    // text. The five custom inputs are optional and never checked.
    if (licenseNameInput.getText().toString().isEmpty()) {
      licenseNameInput.setError(getString(R.string.enter_license_name));
      licenseNameInput.requestFocus();
      return false;
    }
    if (licenseHolderInput.getText().toString().isEmpty()) {
      licenseHolderInput.setError(getString(R.string.enter_license_holder));
      licenseHolderInput.requestFocus();
      return false;
    }
    if (idNumberInput.getText().toString().isEmpty()) {
      idNumberInput.setError(getString(R.string.enter_id_number));
      idNumberInput.requestFocus();
      return false;
    }
    if (cityLocationInput.getText().toString().isEmpty()) {
      cityLocationInput.setError(getString(R.string.enter_city));
      cityLocationInput.requestFocus();
      return false;
    }
    if (dateIssuedInput.getText().toString().isEmpty()) {
      dateIssuedInput.setError(getString(R.string.enter_issue_date));
      dateIssuedInput.requestFocus();
      return false;
    }
    if (expirationDateInput.getText().toString().isEmpty()) {
      expirationDateInput.setError(getString(R.string.enter_expiration_date));
      expirationDateInput.requestFocus();
      return false;
    }
    if (nicInput.getText().toString().isEmpty()) {
      nicInput.setError(getString(R.string.enter_nic));
      nicInput.requestFocus();
      return false;
    }
    if (stateProvinceInput.getText().toString().isEmpty()) {
      stateProvinceInput.setError(getString(R.string.enter_state));
      stateProvinceInput.requestFocus();
      return false;
    }
    if (licenseClassInput.getText().toString().isEmpty()) {
      licenseClassInput.setError(getString(R.string.enter_class));
      licenseClassInput.requestFocus();
      return false;
    }
    if (phoneNumberInput.getText().toString().isEmpty()) {
      phoneNumberInput.setError(getString(R.string.enter_phone_number));
      phoneNumberInput.requestFocus();
      return false;
    }
    if (addressInput.getText().toString().isEmpty()) {
      addressInput.setError(getString(R.string.enter_address));
      addressInput.requestFocus();
      return false;
    }
    // Empty and malformed URLs get the same error text. The matcher must match the whole input, so
    // text with a space inside, such as two words, fails.
    if (urlInput.getText().toString().isEmpty()) {
      urlInput.setError(getString(R.string.enter_url));
      urlInput.requestFocus();
      return false;
    } else if (!Patterns.WEB_URL.matcher(urlInput.getText().toString()).matches()) {
      urlInput.setError(getString(R.string.enter_url));
      urlInput.requestFocus();
      return false;
    }

    return true;
  }

  public final void copyFieldsToLicense() {
    Intent i = getIntent();
    // Defaults to 0 when the extra is absent. For example, an intent with the detail entry but no
    // "action_getid_license" gives the object id 0.
    int idLicense = i.getIntExtra("action_getid_license", 0);
    license.setId(idLicense);
    license.licenseName = licenseNameInput.getText().toString();
    license.licenseHolder = licenseHolderInput.getText().toString();
    license.idNumber = idNumberInput.getText().toString();
    license.cityLocation = cityLocationInput.getText().toString();
    license.dateIssued = dateIssuedInput.getText().toString();
    license.expirationDate = expirationDateInput.getText().toString();
    license.nic = nicInput.getText().toString();
    license.stateProvince = stateProvinceInput.getText().toString();
    license.licenseClass = licenseClassInput.getText().toString();
    license.phoneNumber = phoneNumberInput.getText().toString();
    license.address = addressInput.getText().toString();
    license.url = urlInput.getText().toString();
    license.custom1 = custom1Input.getText().toString();
    license.custom2 = custom2Input.getText().toString();
    license.custom3 = custom3Input.getText().toString();
    license.custom4 = custom4Input.getText().toString();
    license.custom5 = custom5Input.getText().toString();
  }

  public final void clearFields() {

    // Called only after a successful create or update, right before finish.
    licenseNameInput.setText("");
    licenseHolderInput.setText("");
    idNumberInput.setText("");
    cityLocationInput.setText("");
    dateIssuedInput.setText("");
    expirationDateInput.setText("");
    nicInput.setText("");
    stateProvinceInput.setText("");
    licenseClassInput.setText("");
    phoneNumberInput.setText("");
    addressInput.setText("");
    urlInput.setText("");
    custom1Input.setText("");
    custom2Input.setText("");
    custom3Input.setText("");
    custom4Input.setText("");
    custom5Input.setText("");
  }
}
