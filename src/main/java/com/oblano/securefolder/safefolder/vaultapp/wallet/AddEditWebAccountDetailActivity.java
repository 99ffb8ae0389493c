/*
 * Shows a form for one web account entry (website, username, password, note and five custom
 * fields) and saves it through an ORMLite DAO. onCreate gets the shared database helper and binds
 * the inputs. When the launching intent carries a serialized WebAccount, onCreate fills the inputs
 * from it, and that same extra switches the options menu from add mode to edit and delete. Saving
 * runs validateInputs first, copies the text into the single webAccount field, then creates or
 * updates the row. After saving, the form is cleared and the activity finishes with RESULT_OK and
 * a boolean extra naming the action. The helper taken in onCreate is released in onDestroy.
 */
package com.oblano.securefolder.safefolder.vaultapp.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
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

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.WebAccount;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import app.util.StringBuilders;
import app.ads.AdManager;
import app.settings.dialog.FaceDownActionActivity;
import app.prefs.AppHelper;
import app.wallet.listeners.WebAccountDeleteClickListener;
import app.wallet.listeners.WebAccountDismissClickListener;

import java.sql.SQLException;

public class AddEditWebAccountDetailActivity extends FaceDownActionActivity {
    public EditText websiteNameInput, usernameInput, passwordInput, noteInput;
    public EditText custom1Input, custom2Input, custom3Input, custom4Input, custom5Input;

    /**
     * One instance per activity, filled from the inputs by both save paths; the add path leaves
     * its id untouched, while the edit path overwrites it from the intent.
     */
    public final WebAccount webAccount = new WebAccount();
    /**
     * The delete confirmation, kept in a field rather than a local so it stays reachable after
     * onOptionsItemSelected returns.
     */
    public AlertDialog dialog;

    /**
     * Null until onCreate; onDestroy uses the null check to release the ORMLite helper once and
     * then resets it.
     */
    public DatabaseHelper databaseHelper = null;

    /**
     * Assigned in onCreate, once the activity is attached as a Context.
     */
    public Dao<WebAccount, Integer> webAccountDao;

    /**
     * Empties all nine inputs after a successful create or update, just before the activity
     * finishes.
     */
    public final void clearInputs() {
        websiteNameInput.setText("");
        usernameInput.setText("");
        passwordInput.setText("");
        noteInput.setText("");
        custom1Input.setText("");
        custom2Input.setText("");
        custom3Input.setText("");
        custom4Input.setText("");
        custom5Input.setText("");
    }

    /**
     * Used by the edit path. The row id comes from the int extra action_getid_web_account, not
     * from the serialized WebAccount; if that extra is absent the id falls back to 0, so the
     * update targets id 0.
     */
    public final void readInputsIntoWebAccount() {
        Intent intent = getIntent();
        webAccount.setId(intent.getIntExtra("action_getid_web_account", 0));
        webAccount.websiteName = websiteNameInput.getText().toString();
        webAccount.username = usernameInput.getText().toString();
        webAccount.password = passwordInput.getText().toString();
        webAccount.note = noteInput.getText().toString();
        webAccount.custom1 = custom1Input.getText().toString();
        webAccount.custom2 = custom2Input.getText().toString();
        webAccount.custom3 = custom3Input.getText().toString();
        webAccount.custom4 = custom4Input.getText().toString();
        webAccount.custom5 = custom5Input.getText().toString();
    }

    /**
     * Checks required fields in a fixed order: website name, then that it matches
     * Patterns.WEB_URL, then username, password and note; the five custom fields are optional. It
     * stops at the first failure, setting the error and focus on that input and returning false,
     * so only one error shows at a time.
     */
    public final boolean validateInputs() {
        if (StringBuilders.isEmpty(websiteNameInput)) {
            websiteNameInput.setError(getString(R.string.websiteNameIsRequired));
            websiteNameInput.requestFocus();
            return false;
        }

        // A non-empty name that is not URL-shaped, such as "my bank", fails here and gets the same
        // required-field message as an empty one; "example.com" passes.
        if (!Patterns.WEB_URL.matcher(websiteNameInput.getText().toString()).matches()) {
            websiteNameInput.setError(getString(R.string.websiteNameIsRequired));
            websiteNameInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(usernameInput)) {
            usernameInput.setError(getString(R.string.usernameIsRequired));
            usernameInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(passwordInput)) {
            passwordInput.setError(getString(R.string.passwordIsRequired));
            passwordInput.requestFocus();
            return false;
        }

        if (StringBuilders.isEmpty(noteInput)) {
            noteInput.setError(getString(R.string.noteIsRequired));
            noteInput.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is obtained here, after the activity has a Context, and released in
        // onDestroy.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        // The DAO comes from the helper, so it can only be fetched after the helper above is set.
        webAccountDao = databaseHelper.getWebAccountIntegerDao();
        setContentView(R.layout.activity_add_edit_web_account_detail);
        AppHelper.setupToolbar(this, getResources().getString(R.string.AddWebAccount));

        websiteNameInput = findViewById(R.id.websiteName);
        usernameInput = findViewById(R.id.account_username);
        passwordInput = findViewById(R.id.account_password);
        noteInput = findViewById(R.id.account_note);
        custom1Input = findViewById(R.id.custom1);
        custom2Input = findViewById(R.id.custom2);
        custom3Input = findViewById(R.id.custom3);
        custom4Input = findViewById(R.id.custom4);
        custom5Input = findViewById(R.id.custom5);

        Window window = AddEditWebAccountDetailActivity.this.getWindow();

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the status bar colour below to take
        // effect.
        window.addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ResourcesCompat.getColor(getResources(),
                R.color.capitalBlue, null));
        // Keeps the soft keyboard closed when the form opens, even though the inputs can take
        // focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The serialized extra marks edit mode; it only seeds the inputs, and the values saved
        // later are read back from the inputs.
        if (getIntent().getSerializableExtra("action_get_web_account_detail") != null) {
            WebAccount webAccount2 = (WebAccount) getIntent().getSerializableExtra("action_get_web_account_detail");
            websiteNameInput.setText(webAccount2.websiteName);
            usernameInput.setText(webAccount2.username);
            passwordInput.setText(webAccount2.password);
            noteInput.setText(webAccount2.note);
            custom1Input.setText(webAccount2.custom1);
            custom2Input.setText(webAccount2.custom2);
            custom3Input.setText(webAccount2.custom3);
            custom4Input.setText(webAccount2.custom4);
            custom5Input.setText(webAccount2.custom5);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Without the detail extra the items keep the visibility set in the menu resource; with
        // it, add is hidden and edit and delete are shown.
        getMenuInflater().inflate(R.menu.menu_web_account_detail, menu);
        if (getIntent().getSerializableExtra("action_get_web_account_detail") != null) {
            menu.findItem(R.id.action_add_web_account).setVisible(false);
            menu.findItem(R.id.action_edit_web_account).setVisible(true);
            menu.findItem(R.id.action_delete_web_account).setVisible(true);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // releaseHelper balances the getHelper call from onCreate in ORMLite's usage count;
        // nulling the field stops a second release.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Handle item selection
        switch (menuItem.getItemId()) {
            // Builds a confirmation from a shared dialog layout whose two text views act as the
            // buttons; each click listener receives this activity.
            case R.id.action_delete_web_account:
                AlertDialog.Builder passCheckDeleteDialogBuilder = new AlertDialog.Builder(this);
                LayoutInflater deleteInflater = getLayoutInflater();
                View view = deleteInflater.inflate(R.layout.dialog_capital_kit, null);
                passCheckDeleteDialogBuilder.setView(view);
                final TextView dialogTitle = view.findViewById(R.id.dialog_title);
                final TextView cancel = view.findViewById(R.id.buy);
                final TextView delete = view.findViewById(R.id.watchAd);
                final TextView message = view.findViewById(R.id.dialog_msg);
                dialogTitle.setText(getResources().getString(R.string.app_name));
                message.setText(getResources().getString(R.string.areYouSureWantToDeleteThisFolder));
                cancel.setOnClickListener(new WebAccountDeleteClickListener(this));
                delete.setOnClickListener(new WebAccountDismissClickListener(this));
                dialog = passCheckDeleteDialogBuilder.create();
                // Not cancelable, so the back key and taps outside leave it open.
                dialog.setCancelable(false);
                StringBuilders.setWindowBackground(0, dialog.getWindow());
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();
                return true;

            // Creates a new row. Fields are copied inline rather than through
            // readInputsIntoWebAccount, so the intent's id extra is not applied here.
            case R.id.action_add_web_account:
                if (validateInputs()) {
                    webAccount.websiteName = websiteNameInput.getText().toString();
                    webAccount.username = usernameInput.getText().toString();
                    webAccount.password = passwordInput.getText().toString();
                    webAccount.note = noteInput.getText().toString();
                    webAccount.custom1 = custom1Input.getText().toString();
                    webAccount.custom2 = custom2Input.getText().toString();
                    webAccount.custom3 = custom3Input.getText().toString();
                    webAccount.custom4 = custom4Input.getText().toString();
                    webAccount.custom5 = custom5Input.getText().toString();

                    try {
                        // On SQLException the trace is printed, the activity stays open with its
                        // inputs, and the method still returns true.
                        webAccountDao.create(webAccount);
                        clearInputs();
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        // The boolean extra tells the caller which action produced the RESULT_OK.
                        intent.putExtra("action_add_web_account", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                return true;

            // Updates the row whose id readInputsIntoWebAccount takes from the intent extra.
            case R.id.action_edit_web_account:
                if (validateInputs()) {
                    readInputsIntoWebAccount();
                    try {
                        // Like the add path, the code after this try block runs only when the
                        // update succeeds.
                        webAccountDao.update(webAccount);
                    } catch (SQLException e) {
                        e.printStackTrace();
                        // Returning on failure leaves the form as typed and sets no result.
                        return true;
                    }
                    clearInputs();
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    intent.putExtra("action_edit_web_account", true);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                return true;
            default:
                // Other items, such as the toolbar home button, are left to the superclass.
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onResume() {
        // A banner is requested on every resume, using this layout's ad container and label.
        super.onResume();
        AdModel adModel = new AdModel(AddEditWebAccountDetailActivity.this, (ViewGroup) findViewById(R.id.layout_sec_folder_ad),
                (TextView) findViewById(R.id.ad_layout));
        AdManager.showBannerAd(adModel);
    }
}
