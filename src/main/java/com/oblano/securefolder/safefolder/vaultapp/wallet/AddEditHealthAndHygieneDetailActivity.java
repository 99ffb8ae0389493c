/*
 * Shows a form for one health-and-hygiene wallet entry, used both to add a new entry and to edit
 * or delete an existing one. Edit mode is chosen when the launching intent carries a serialized
 * entry under the detail key: onCreate copies its fields into the inputs, and onCreateOptionsMenu
 * swaps the done action for update and delete. Saving runs validateFields, copies the inputs into
 * the single healthEntry object and writes it with the ORMLite DAO obtained in onCreate, then
 * returns RESULT_OK with a boolean extra and finishes. The database helper taken in onCreate is
 * released in onDestroy, and a banner ad is rebuilt on each resume.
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
import com.oblano.securefolder.safefolder.vaultapp.walletModels.HealthandHygiene;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import app.ads.AdManager;
import app.settings.dialog.FaceDownActionActivity;
import app.prefs.AppHelper;
import app.wallet.listeners.HealthHygieneDeleteNoListener;
import app.wallet.listeners.HealthHygieneDeleteYesListener;

import app.util.StringBuilders;

import java.sql.SQLException;

import com.oblano.securefolder.safefolder.vaultapp.R;

public class AddEditHealthAndHygieneDetailActivity extends FaceDownActionActivity {
    public EditText cardTitleInput;
    public EditText idNumberInput;
    public EditText bloodGroupInput;
    public EditText planInput;
    public EditText telephoneInput;
    public EditText infectionAllergyInput;
    public EditText healthNumberInput;
    public EditText emergencyNumberInput;
    public EditText urlInput;
    public EditText usernameInput;
    public EditText passwordInput;
    public EditText custom1Input;
    public EditText custom2Input;
    public EditText custom3Input;
    public EditText custom4Input;
    public EditText custom5Input;
    /**
     * One model object per activity instance; the add and update paths both overwrite its fields
     * in place rather than building a new object, so it holds the form as it stood at the last
     * save that passed validation.
     */
    public final HealthandHygiene healthEntry = new HealthandHygiene();

    /**
     * Obtained from OpenHelperManager in onCreate and set back to null after release in onDestroy;
     * the null checks on both sides keep exactly one acquire paired with one release for this
     * activity.
     */
    public DatabaseHelper databaseHelper = null;
    /**
     * DAO keyed by the entry's Integer id; it stays null until onCreate has run, so no save path
     * may be reached before that.
     */
    public Dao<HealthandHygiene, Integer> healthDao;
    /**
     * Holds the delete confirmation while it is showing; it is public, and the delete listeners
     * are constructed with this activity, so they can reach it.
     */
    public AlertDialog dialog;

    // Clear all inputs after adding or updating
    public final void clearFields() {
        cardTitleInput.setText("");
        idNumberInput.setText("");
        bloodGroupInput.setText("");
        planInput.setText("");
        telephoneInput.setText("");
        infectionAllergyInput.setText("");
        healthNumberInput.setText("");
        emergencyNumberInput.setText("");
        urlInput.setText("");
        usernameInput.setText("");
        passwordInput.setText("");
        custom1Input.setText("");
        custom2Input.setText("");
        custom3Input.setText("");
        custom4Input.setText("");
        custom5Input.setText("");
    }

    // Fill healthEntry from the current inputs, keeping the id passed by the caller
    public final void readFieldsIntoModel() {
        Intent intent = getIntent();
        // The row id travels as a separate int extra, apart from the serialized entry; if the
        // caller omits it the id becomes 0, and the DAO update below targets whatever row has that
        // id.
        healthEntry.setId(intent.getIntExtra("action_getid_health_hygiene", 0));
        healthEntry.cardTitle = cardTitleInput.getText().toString();
        healthEntry.idNumber = idNumberInput.getText().toString();
        healthEntry.bloodGroup = bloodGroupInput.getText().toString();
        healthEntry.plan = planInput.getText().toString();
        healthEntry.telephone = telephoneInput.getText().toString();
        healthEntry.infectionAllergy = infectionAllergyInput.getText().toString();
        healthEntry.healthNumber = healthNumberInput.getText().toString();
        healthEntry.emergencyNumber = emergencyNumberInput.getText().toString();
        healthEntry.url = urlInput.getText().toString();
        healthEntry.username = usernameInput.getText().toString();
        healthEntry.password = passwordInput.getText().toString();
        healthEntry.custom1 = custom1Input.getText().toString();
        healthEntry.custom2 = custom2Input.getText().toString();
        healthEntry.custom3 = custom3Input.getText().toString();
        healthEntry.custom4 = custom4Input.getText().toString();
        healthEntry.custom5 = custom5Input.getText().toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, otherwise each of them
        // returns null and the later setText calls would throw.
        setContentView(R.layout.activity_add_edit_health_and_hygiene_detail);

        AppHelper.setupToolbar(this, getResources().getString(R.string.title_health_and_hygiene));

        // Initialize all inputs
        cardTitleInput = findViewById(R.id.editText_card_title);
        idNumberInput = findViewById(R.id.editText_id_number);
        bloodGroupInput = findViewById(R.id.editText_blood_group);
        planInput = findViewById(R.id.editText_plan);
        telephoneInput = findViewById(R.id.editText_telephone);
        infectionAllergyInput = findViewById(R.id.editText_infection_allergy);
        healthNumberInput = findViewById(R.id.editText_health_number);
        emergencyNumberInput = findViewById(R.id.editText_emergency_number);
        urlInput = findViewById(R.id.editText_url);
        usernameInput = findViewById(R.id.editText_username);
        passwordInput = findViewById(R.id.editText_password);
        custom1Input = findViewById(R.id.editText_custom1);
        custom2Input = findViewById(R.id.editText_custom2);
        custom3Input = findViewById(R.id.editText_custom3);
        custom4Input = findViewById(R.id.editText_custom4);
        custom5Input = findViewById(R.id.editText_custom5);

        // DB setup
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        healthDao = databaseHelper.getHealthAndHygieneIntegerDao();

        // Status bar color and hidden keyboard
        Window window = getWindow();
        // setStatusBarColor only takes effect when the window draws its own system bar
        // backgrounds, so this flag has to be added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.colorWallet, null));
        // Keeps the soft keyboard from opening by itself when the form gains focus, even though an
        // input will usually be focused.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Edit mode check
        if (getIntent().getSerializableExtra("action_get_health-and_hygiene_detail") != null) {
            // The deserialized object is used only to pre-fill the inputs; saves write
            // healthEntry, so changing this copy would not be stored.
            HealthandHygiene healthandHygiene = (HealthandHygiene) getIntent().getSerializableExtra("action_get_health-and_hygiene_detail");

            // Pre-fill in edit mode
            cardTitleInput.setText(healthandHygiene.cardTitle);
            idNumberInput.setText(healthandHygiene.idNumber);
            bloodGroupInput.setText(healthandHygiene.bloodGroup);
            planInput.setText(healthandHygiene.plan);
            telephoneInput.setText(healthandHygiene.telephone);
            infectionAllergyInput.setText(healthandHygiene.infectionAllergy);
            healthNumberInput.setText(healthandHygiene.healthNumber);
            emergencyNumberInput.setText(healthandHygiene.emergencyNumber);
            urlInput.setText(healthandHygiene.url);
            usernameInput.setText(healthandHygiene.username);
            passwordInput.setText(healthandHygiene.password);
            custom1Input.setText(healthandHygiene.custom1);
            custom2Input.setText(healthandHygiene.custom2);
            custom3Input.setText(healthandHygiene.custom3);
            custom4Input.setText(healthandHygiene.custom4);
            custom5Input.setText(healthandHygiene.custom5);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // In add mode the menu is left exactly as inflated from the resource; only edit mode
        // changes visibility.
        getMenuInflater().inflate(R.menu.menu_done_edit_delete, menu);
        if (getIntent().getSerializableExtra("action_get_health-and_hygiene_detail") != null) {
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
        // The helper is reference counted by OpenHelperManager, so skipping this release would
        // keep the database open after the activity is gone.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.delete:
                // Delete confirmation dialog
                AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(AddEditHealthAndHygieneDetailActivity.this);
                View view2 = getLayoutInflater().inflate(R.layout.dialog_confirm, null);
                alertDialogBuilder2.setView(view2);
                TextView tvTitle2 = view2.findViewById(R.id.text_title);
                TextView btnYes2 = view2.findViewById(R.id.text_ok);
                TextView btnNo2 = view2.findViewById(R.id.text_close);
                TextView btnMsg2 = view2.findViewById(R.id.text_data);
                tvTitle2.setText(getResources().getString(R.string.app_name));
                btnMsg2.setText(getResources().getString(R.string.delete_confirm_message));
                btnYes2.setOnClickListener(new HealthHygieneDeleteYesListener(this));
                btnNo2.setOnClickListener(new HealthHygieneDeleteNoListener(this));
                dialog = alertDialogBuilder2.create();
                // With cancel disabled, back presses and outside touches do not close the dialog,
                // so it goes away only through what the two button listeners do.
                dialog.setCancelable(false);
                StringBuilders.setWindowBackground(0, dialog.getWindow());
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();
                return true;

            case R.id.done:
                // Add path: the copy below matches readFieldsIntoModel except that no id is read
                // from the intent, so healthEntry keeps the id its constructor gave it.
                if (validateFields()) {
                    healthEntry.cardTitle = cardTitleInput.getText().toString();
                    healthEntry.idNumber = idNumberInput.getText().toString();
                    healthEntry.bloodGroup = bloodGroupInput.getText().toString();
                    healthEntry.plan = planInput.getText().toString();
                    healthEntry.telephone = telephoneInput.getText().toString();
                    healthEntry.infectionAllergy = infectionAllergyInput.getText().toString();
                    healthEntry.healthNumber = healthNumberInput.getText().toString();
                    healthEntry.emergencyNumber = emergencyNumberInput.getText().toString();
                    healthEntry.url = urlInput.getText().toString();
                    healthEntry.username = usernameInput.getText().toString();
                    healthEntry.password = passwordInput.getText().toString();
                    healthEntry.custom1 = custom1Input.getText().toString();
                    healthEntry.custom2 = custom2Input.getText().toString();
                    healthEntry.custom3 = custom3Input.getText().toString();
                    healthEntry.custom4 = custom4Input.getText().toString();
                    healthEntry.custom5 = custom5Input.getText().toString();
                    try {
                        // On success the form is cleared and the caller receives RESULT_OK with
                        // the add flag; if create throws, the trace is printed and the activity
                        // stays open with the entered values.
                        healthDao.create(healthEntry);
                        clearFields();
                        Intent returnIntent = new Intent();
                        returnIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        returnIntent.putExtra("action_add_health_hygiene", true);
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                return true;

            // Update path. Like the add path, if update throws the exception is only printed and
            // the form stays open with its input.
            case R.id.edit:
                if (validateFields()) {
                    readFieldsIntoModel();
                    try {
                        healthDao.update(healthEntry);
                    } catch (SQLException e) {
                        e.printStackTrace();
                        return true;
                    }
                    clearFields();
                    Intent returnIntent2 = new Intent();
                    returnIntent2.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    // The extra key differs from the add path's, so the two outcomes can be told
                    // apart from the returned intent.
                    returnIntent2.putExtra("action_edit_health_hygiene", true);
                    setResult(Activity.RESULT_OK, returnIntent2);
                    finish();
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Checks required inputs in a fixed order and stops at the first failure, putting the error
     * text on that input, focusing it and returning false; the five custom inputs are never
     * checked. The URL is tested after username and password, so with username and URL both empty
     * only username is flagged on that tap. Example: with title and plan both empty only the title
     * is flagged; once it is filled, the next tap flags plan.
     */
    public final boolean validateFields() {
        if (StringBuilders.isEmpty(cardTitleInput)) {
            cardTitleInput.setError(getString(R.string.enter_card_title));
            cardTitleInput.requestFocus();
            return false;
        } else if (StringBuilders.isEmpty(idNumberInput)) {
            idNumberInput.setError(getString(R.string.enter_id_number));
            idNumberInput.requestFocus();
            return false;
        } else if (StringBuilders.isEmpty(bloodGroupInput)) {
            bloodGroupInput.setError(getString(R.string.enter_blood_group));
            bloodGroupInput.requestFocus();
            return false;
        } else if (StringBuilders.isEmpty(planInput)) {
            planInput.setError(getString(R.string.enter_plan));
            planInput.requestFocus();
            return false;
        } else if (StringBuilders.isEmpty(telephoneInput)) {
            telephoneInput.setError(getString(R.string.enter_telephone));
            telephoneInput.requestFocus();
            return false;
        } else if (StringBuilders.isEmpty(infectionAllergyInput)) {
            infectionAllergyInput.setError(getString(R.string.enter_infection_allergy));
            infectionAllergyInput.requestFocus();
            return false;
        } else if (StringBuilders.isEmpty(healthNumberInput)) {
            healthNumberInput.setError(getString(R.string.enter_health_number));
            healthNumberInput.requestFocus();
            return false;
        } else if (StringBuilders.isEmpty(emergencyNumberInput)) {
            emergencyNumberInput.setError(getString(R.string.enter_emergency_number));
            emergencyNumberInput.requestFocus();
            return false;
        } else if (StringBuilders.isEmpty(usernameInput)) {
            usernameInput.setError(getString(R.string.enter_username));
            usernameInput.requestFocus();
            return false;
        } else if (StringBuilders.isEmpty(passwordInput)) {
            passwordInput.setError(getString(R.string.enter_password));
            passwordInput.requestFocus();
            return false;
        } else if (StringBuilders.isEmpty(urlInput)) {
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

    @Override
    public void onResume() {
        super.onResume();
        // The banner is rebuilt on each resume inside this layout's ad container, with the
        // placeholder text view passed alongside it.
        ViewGroup viewGroup = findViewById(R.id.fl_ads);
        TextView txtView = findViewById(R.id.tv_placeholder);
        AdModel bannerAd = new AdModel(this, viewGroup, txtView);
        AdManager.showBannerAd(bannerAd);
    }
}
