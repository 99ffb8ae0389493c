package com.oblano.securefolder.safefolder.vaultapp.wallet;

import android.content.Intent;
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

/**
 * Add/edit screen for one Insurance entry. It is in edit mode when the launching intent carries a
 * serializable "action_get_insurance_detail" extra, and in add mode otherwise.
 */
public class AddEditInsuranceDetailActivity extends FaceDownActionActivity {

  /**
   * Taken from OpenHelperManager in onCreate and released once in onDestroy. It is set back
   * to null there so a second onDestroy does not release it again.
   */
  public DatabaseHelper databaseHelper = null;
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
   * One instance serves both create and update. Every field is overwritten from the inputs before
   * each write.
   */
  public final Insurance insurance = new Insurance();

  /**
   * The inputs must be looked up before edit mode fills them, or the setText calls below would hit
   * null fields.
   */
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
    setContentView(2131558440);
    AppHelper.setupToolbar(this, getResources().getString(2131887351));
    cardNameInput = findViewById(2131362210);
    companyNameInput = findViewById(2131362220);
    coverageTypeInput = findViewById(2131362222);
    memberNameInput = findViewById(2131362257);
    memberNumberInput = findViewById(2131362258);
    genderInput = findViewById(2131362244);
    dateOfIssueInput = findViewById(2131362234);
    dateOfExpiryInput = findViewById(2131362233);
    addressInput = findViewById(2131362203);
    custom1Input = findViewById(2131362223);
    custom2Input = findViewById(2131362224);
    custom3Input = findViewById(2131362225);
    custom4Input = findViewById(2131362226);
    custom5Input = findViewById(2131362227);

    Window window = getWindow();
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

    window.setStatusBarColor(ResourcesCompat.getColor(getResources(), 2131099689, null));

    // Keeps the keyboard closed when the screen opens, even though the first input could take
    // focus.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    // Edit mode: fill the inputs from the passed entry
    if (getIntent().getSerializableExtra("action_get_insurance_detail") != null) {
      // Every field, including custom1 to custom5, is copied into its input. Custom fields left
      // blank on save come back as empty strings.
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

  /**
   * In edit mode, save is hidden and update and the dialog item are shown. In add mode the menu
   * keeps the visibility set by the menu resource.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(2131623952, menu);
    if (getIntent().getSerializableExtra("action_get_insurance_detail") != null) {
      menu.findItem(2131362177).setVisible(false);
      menu.findItem(2131362197).setVisible(true);
      menu.findItem(2131362153).setVisible(true);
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
      case 2131362177:
        // Nothing is read or written until all required fields are non-empty. On failure,
        // validateFields has already marked and focused the first empty input.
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
          // clearFields, setResult and finish run only after create returns. If it throws, the
          // activity stays open with the typed values and no result is set.
          try {
            insuranceDao.create(insurance);
            clearFields();
            Intent insurancedetails = new Intent();
            insurancedetails.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            // The caller learns this was an add through this boolean extra.
            insurancedetails.putExtra("action_add_insurance", true);
            setResult(RESULT_OK, insurancedetails);
            finish();
          } catch (SQLException e) {
            e.printStackTrace();
          }
        }
        return true;

      // Confirmation dialog
      case 2131362153:
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogLayout = getLayoutInflater().inflate(2131558525, null);
        builder.setView(dialogLayout);

        TextView dialogTitle = dialogLayout.findViewById(2131363058);
        TextView dialogOK = dialogLayout.findViewById(2131363052);
        TextView dialogCancel = dialogLayout.findViewById(2131363043);
        TextView dialogDes = dialogLayout.findViewById(2131363045);
        dialogTitle.setText(getResources().getString(R.string.app_name));
        dialogDes.setText(getResources().getString(2131886419));
        dialogOK.setOnClickListener(new PrimaryClickListener(this));
        dialogCancel.setOnClickListener(new SecondaryClickListener(this));
        insuranceDialog = builder.create();
        // With cancelable off, back press and taps outside do not close the dialog, so only its
        // two buttons can act.
        insuranceDialog.setCancelable(false);

        // Transparent dialog background
        insuranceDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        insuranceDialog.getWindow().setGravity(Gravity.CENTER);

        insuranceDialog.show();
        return true;

      // Update the existing entry
      case 2131362197:
        // The id comes from "action_getid_insurance" inside copyFieldsToInsurance. Without that
        // extra it is 0, and the update targets id 0.
        if (validateFields()) {
          copyFieldsToInsurance();
          try {
            insuranceDao.update(insurance);
          } catch (SQLException e) {
            e.printStackTrace();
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
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * The banner is shown again on every resume, not only on first creation.
   */
  @Override public void onResume() {

    super.onResume();
    AdManager.showBannerAd(
        new AdModel(this, (ViewGroup) findViewById(2131362422),
            (TextView) findViewById(2131363121)));
  }

  /**
   * Validation Methods
   */

  public final boolean validateFields() {

    if (cardNameInput.getText().toString().isEmpty()) {
      cardNameInput.setError(getString(2131886497));
      cardNameInput.requestFocus();
      return false;
    }
    if (companyNameInput.getText().toString().isEmpty()) {
      companyNameInput.setError(getString(2131886503));
      companyNameInput.requestFocus();
      return false;
    }
    if (coverageTypeInput.getText().toString().isEmpty()) {
      coverageTypeInput.setError(getString(2131886505));
      coverageTypeInput.requestFocus();
      return false;
    }
    if (memberNameInput.getText().toString().isEmpty()) {
      memberNameInput.setError(getString(2131886527));
      memberNameInput.requestFocus();
      return false;
    }
    if (memberNumberInput.getText().toString().isEmpty()) {
      memberNumberInput.setError(getString(2131886528));
      memberNumberInput.requestFocus();
      return false;
    }
    if (genderInput.getText().toString().isEmpty()) {
      genderInput.setError(getString(2131886549));
      genderInput.requestFocus();
      return false;
    }
    if (dateOfIssueInput.getText().toString().isEmpty()) {
      dateOfIssueInput.setError(getString(2131886522));
      dateOfIssueInput.requestFocus();
      return false;
    }
    if (dateOfExpiryInput.getText().toString().isEmpty()) {
      dateOfExpiryInput.setError(getString(2131886511));
      dateOfExpiryInput.requestFocus();
      return false;
    }
    if (addressInput.getText().toString().isEmpty()) {
      addressInput.setError(getString(2131886491));
      addressInput.requestFocus();
      return false;
    }
    return true;
  }

  /**
   * Used only by the update path; the save path copies the fields inline and never sets the id.
   * Missing "action_getid_insurance" gives id 0.
   */
  public final void copyFieldsToInsurance() {
    Intent i = getIntent();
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

  /**
   * Runs just before finish on both save and update.
   */
  public final void clearFields() {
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
