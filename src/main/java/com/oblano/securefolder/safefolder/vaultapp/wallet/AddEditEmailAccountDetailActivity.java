/*
 * Shows a form of sixteen text fields for an email account record and either inserts a new row or
 * updates an existing one through an ORMLite DAO. onCreate gets the database helper and DAO and
 * binds the fields. When the launching intent carries a serialized EmailAccount under
 * "action_get_email_account_detail", onCreate fills the form from it, and the same extra switches
 * the menu from save to edit and delete. Save and edit both run validateFields first, copy the
 * form into the shared emailAccount field and write it, then clear the form and return RESULT_OK
 * with a flag naming the action. The helper obtained in onCreate is released in onDestroy.
 */
package com.oblano.securefolder.safefolder.vaultapp.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.oblano.securefolder.safefolder.vaultapp.R.id;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.EmailAccount;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import app.util.StringBuilders;
import app.ads.AdManager;
import app.settings.dialog.FaceDownActionActivity;
import app.prefs.AppHelper;
import app.wallet.listeners.EmailAccountDialogDismissListener;
import app.wallet.listeners.EmailAccountDeleteDialogListener;

import java.sql.SQLException;

public class AddEditEmailAccountDetailActivity extends FaceDownActionActivity {
    /**
     * A single record reused by both save and edit. Each path overwrites all sixteen text fields
     * from the form before the DAO call, so the record holds whatever the last attempt copied in.
     */
    public final EmailAccount emailAccount = new EmailAccount();
    public static final int DEFAULT_VALUE = 0;
    public EditText titleInput;
    public EditText typeInput;
    public EditText userIdInput;
    public EditText passwordInput;
    public EditText websiteInput;
    public EditText serverInput;
    public EditText portInput;
    public EditText usesSslInput;
    public EditText authMethodInput;
    public EditText providerInput;
    public EditText noteInput;
    public EditText custom1Input;
    public EditText custom2Input;
    public EditText custom3Input;
    public EditText custom4Input;
    public EditText custom5Input;
    /**
     * Both fields are set in onCreate before any menu action can run. The DAO comes from the
     * helper, so it is only meant to be used while the helper has not been released in onDestroy.
     */
    public Dao<EmailAccount, Integer> emailAccountDao;
    public DatabaseHelper databaseHelper;
    
    /**
     * Called only after a successful create or update, just before finish. A failed write
     * therefore leaves the user's input in place for another try.
     */
    public final void clearFields() {
        this.titleInput.setText("");
        this.typeInput.setText("");
        this.userIdInput.setText("");
        this.passwordInput.setText("");
        this.websiteInput.setText("");
        this.serverInput.setText("");
        this.portInput.setText("");
        this.usesSslInput.setText("");
        this.authMethodInput.setText("");
        this.providerInput.setText("");
        this.noteInput.setText("");
        this.custom1Input.setText("");
        this.custom2Input.setText("");
        this.custom3Input.setText("");
        this.custom4Input.setText("");
        this.custom5Input.setText("");
    }
    
    /**
     * Used by the edit path. The id comes from the "action_getid_email_account" extra, not from
     * the serialized record that filled the form, so a caller opening a record for edit must pass
     * both extras; if the id extra is missing, the record gets id 0. For example, an extra of 7
     * makes the following update target the row with id 7 and carry the current text of all
     * sixteen fields.
     */
    public final void populateEmailAccount() {
        final Intent intent = this.getIntent();
        this.emailAccount.setId(intent.getIntExtra("action_getid_email_account", 0));
        this.emailAccount.title = this.titleInput.getText().toString();
        this.emailAccount.type = this.typeInput.getText().toString();
        this.emailAccount.userId = this.userIdInput.getText().toString();
        this.emailAccount.password = this.passwordInput.getText().toString();
        this.emailAccount.website = this.websiteInput.getText().toString();
        this.emailAccount.server = this.serverInput.getText().toString();
        this.emailAccount.port = this.portInput.getText().toString();
        this.emailAccount.usesSSL = this.usesSslInput.getText().toString();
        this.emailAccount.authenticationMethod = this.authMethodInput.getText().toString();
        this.emailAccount.provider = this.providerInput.getText().toString();
        this.emailAccount.note = this.noteInput.getText().toString();
        this.emailAccount.custom1 = this.custom1Input.getText().toString();
        this.emailAccount.custom2 = this.custom2Input.getText().toString();
        this.emailAccount.custom3 = this.custom3Input.getText().toString();
        this.emailAccount.custom4 = this.custom4Input.getText().toString();
        this.emailAccount.custom5 = this.custom5Input.getText().toString();
    }
    
    /**
     * Checks the required fields in form order and stops at the first empty one, putting an error
     * message on it and moving focus there. For example, with the title filled and the type empty,
     * the type field gets the error, false is returned, and user id onward are not looked at. The
     * five custom fields are never checked, so they may be saved empty.
     */
    public final boolean validateFields() {
        if (StringBuilders.isEmpty(this.titleInput)) {
            this.titleInput.setError(this.getString(R.string.enter_title));
            this.titleInput.requestFocus();
            return false;
        }
        if (StringBuilders.isEmpty(this.typeInput)) {
            this.typeInput.setError(this.getString(R.string.enter_type));
            this.typeInput.requestFocus();
            return false;
        }
        if (StringBuilders.isEmpty(this.userIdInput)) {
            this.userIdInput.setError(this.getString(R.string.enter_user_id));
            this.userIdInput.requestFocus();
            return false;
        }
        if (StringBuilders.isEmpty(this.passwordInput)) {
            this.passwordInput.setError(this.getString(R.string.enter_password));
            this.passwordInput.requestFocus();
            return false;
        }
        if (StringBuilders.isEmpty(this.websiteInput)) {
            this.websiteInput.setError(this.getString(R.string.enter_website));
            this.websiteInput.requestFocus();
            return false;
        }
        if (StringBuilders.isEmpty(this.websiteInput)) {
            this.websiteInput.setError(this.getString(R.string.enter_website));
            this.websiteInput.requestFocus();
            return false;
        }
        if (StringBuilders.isEmpty(this.serverInput)) {
            this.serverInput.setError(this.getString(R.string.enter_server));
            this.serverInput.requestFocus();
            return false;
        }
        if (StringBuilders.isEmpty(this.portInput)) {
            this.portInput.setError(this.getString(R.string.enter_port));
            this.portInput.requestFocus();
            return false;
        }
        if (StringBuilders.isEmpty(this.usesSslInput)) {
            this.usesSslInput.setError(this.getString(R.string.enter_uses_ssl));
            this.usesSslInput.requestFocus();
            return false;
        }
        if (StringBuilders.isEmpty(this.authMethodInput)) {
            this.authMethodInput.setError(this.getString(R.string.enter_authentication_method));
            this.authMethodInput.requestFocus();
            return false;
        }
        if (StringBuilders.isEmpty(this.providerInput)) {
            this.providerInput.setError(this.getString(R.string.enter_provider));
            this.providerInput.requestFocus();
            return false;
        }
        if (StringBuilders.isEmpty(this.noteInput)) {
            this.noteInput.setError(this.getString(R.string.enter_note));
            this.noteInput.requestFocus();
            return false;
        }
        return true;
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The helper and DAO are obtained once the activity is attached as a Context. onDestroy
        // releases the helper once.
        if (this.databaseHelper == null) {
            this.databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        // Fetched right after the helper check. The DAO is typed to EmailAccount with Integer ids,
        // which matches the int id set in populateEmailAccount.
        this.emailAccountDao = this.databaseHelper.getEmailAccountIntegerDao();
        // The layout must be set before the findViewById calls below. Otherwise they return null
        // and the first setText on a field fails.
        this.setContentView(R.layout.activity_add_edit_email_account_detail);
        AppHelper.setupToolbar(this, this.getResources().getString(R.string.title_dashboard_email_account));
        this.titleInput = (EditText)this.findViewById(id.input_title);
        this.typeInput = (EditText)this.findViewById(id.input_type);
        this.userIdInput = (EditText)this.findViewById(id.input_userId);
        this.passwordInput = (EditText)this.findViewById(id.input_password);
        this.websiteInput = (EditText)this.findViewById(id.input_website);
        this.serverInput = (EditText)this.findViewById(id.input_serverName);
        this.portInput = (EditText)this.findViewById(id.input_portNumber);
        this.usesSslInput = (EditText)this.findViewById(id.input_usesSsl);
        this.authMethodInput = (EditText)this.findViewById(id.input_authenticationMethod);
        this.providerInput = (EditText)this.findViewById(id.input_provider);
        this.noteInput = (EditText)this.findViewById(id.input_note);
        this.custom1Input = (EditText)this.findViewById(id.input_custom_1);
        this.custom2Input = (EditText)this.findViewById(id.input_custom_2);
        this.custom3Input = (EditText)this.findViewById(id.input_custom_3);
        this.custom4Input = (EditText)this.findViewById(id.input_custom_4);
        this.custom5Input = (EditText)this.findViewById(id.input_custom_5);
        // Lets the window draw the system bar backgrounds.
        this.getWindow().addFlags(Integer.MIN_VALUE);
        this.getWindow().setStatusBarColor(ResourcesCompat.getColor(this.getResources(), R.color.colorPrimaryDark, null));
        this.getWindow().setSoftInputMode(3);
        // Edit mode: the record arrives serialized under this key and is only copied into the
        // views here. The emailAccount field is rebuilt later from the views, so the text in the
        // form at save time is what reaches the database.
        if (this.getIntent().getSerializableExtra("action_get_email_account_detail") != null) {
            final EmailAccount emailAccount = (EmailAccount)this.getIntent().getSerializableExtra("action_get_email_account_detail");
            this.titleInput.setText(emailAccount.title);
            this.typeInput.setText(emailAccount.type);
            this.userIdInput.setText(emailAccount.userId);
            this.passwordInput.setText(emailAccount.password);
            this.websiteInput.setText(emailAccount.website);
            this.serverInput.setText(emailAccount.server);
            this.portInput.setText(emailAccount.port);
            this.usesSslInput.setText(emailAccount.usesSSL);
            this.authMethodInput.setText(emailAccount.authenticationMethod);
            this.providerInput.setText(emailAccount.provider);
            this.noteInput.setText(emailAccount.note);
            this.custom1Input.setText(emailAccount.custom1);
            this.custom2Input.setText(emailAccount.custom2);
            this.custom3Input.setText(emailAccount.custom3);
            this.custom4Input.setText(emailAccount.custom4);
            this.custom5Input.setText(emailAccount.custom5);
        }
    }
    
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Keyed on the same extra as onCreate, so edit mode shows edit and delete and hides done.
        // Without the extra, the items keep the visibility set in the menu resource.
        this.getMenuInflater().inflate(R.menu.menu_done_edit_delete, menu);
        if (this.getIntent().getSerializableExtra("action_get_email_account_detail") != null) {
            menu.findItem(id.done).setVisible(false);
            menu.findItem(id.edit).setVisible(true);
            menu.findItem(id.delete).setVisible(true);
        }
        return true;
    }
    
    @Override
    public void onDestroy() {
        // Pairs with the getHelper in onCreate. OpenHelperManager keeps a use count and
        // closes the database when it drops to zero. Nulling the field stops a second call from
        // releasing again.
        super.onDestroy();
        if (this.databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            this.databaseHelper = null;
        }
    }
    
    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        final int itemId = menuItem.getItemId();
        // Each handled item returns true, even when validation fails or the write throws, so the
        // event counts as consumed either way. Unknown items go to the superclass.
        switch (itemId) {
            default:
                return super.onOptionsItemSelected(menuItem);
            case id.done:
                // Create path: copies the form into the record inline rather than through
                // populateEmailAccount, so no id is taken from the intent. If create throws, the
                // stack trace is printed and the screen stays open with the form intact. Clearing,
                // the "action_add_email_account" result and finish happen only after create
                // returns.
                if (this.validateFields()) {
                    this.emailAccount.title = this.titleInput.getText().toString();
                    this.emailAccount.type = this.typeInput.getText().toString();
                    this.emailAccount.userId = this.userIdInput.getText().toString();
                    this.emailAccount.password = this.passwordInput.getText().toString();
                    this.emailAccount.website = this.websiteInput.getText().toString();
                    this.emailAccount.server = this.serverInput.getText().toString();
                    this.emailAccount.port = this.portInput.getText().toString();
                    this.emailAccount.usesSSL = this.usesSslInput.getText().toString();
                    this.emailAccount.authenticationMethod = this.authMethodInput.getText().toString();
                    this.emailAccount.provider = this.providerInput.getText().toString();
                    this.emailAccount.note = this.noteInput.getText().toString();
                    this.emailAccount.custom1 = this.custom1Input.getText().toString();
                    this.emailAccount.custom2 = this.custom2Input.getText().toString();
                    this.emailAccount.custom3 = this.custom3Input.getText().toString();
                    this.emailAccount.custom4 = this.custom4Input.getText().toString();
                    this.emailAccount.custom5 = this.custom5Input.getText().toString();
                    try {
                        this.emailAccountDao.create(this.emailAccount);
                        this.clearFields();
                        final Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.putExtra("action_add_email_account", true);
                        // RESULT_OK together with a boolean extra lets the caller tell an insert
                        // from an edit; the edit path sends "action_edit_email_account" instead.
                        this.setResult(RESULT_OK, intent);
                        this.finish();
                    }
                    catch (SQLException ex) {
                        ex.printStackTrace();
                    }
                }
                return true;
            case id.edit:
                // Like save, this path clears the form, sets the result and closes only when the
                // update succeeds. The caller then gets "action_edit_email_account".
                if (this.validateFields()) {
                    this.populateEmailAccount();
                    try {
                        this.emailAccountDao.update(this.emailAccount);
                    }
                    catch (SQLException ex2) {
                        ex2.printStackTrace();
                        return true;
                    }
                    this.clearFields();
                    final Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    intent.putExtra("action_edit_email_account", true);
                    this.setResult(RESULT_OK, intent);
                    this.finish();
                }
                return true;
            case id.delete:
                // Delete only shows a yes/no confirmation and writes nothing here. The two
                // listeners are constructed with this activity and are attached to the dialog's
                // positive and negative buttons.
                final AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(this.getString(R.string.delete_confirm_title));
                // Sets the dialog message.
                builder.setMessage(this.getString(R.string.delete_confirm_message));
                builder.setPositiveButton(android.R.string.yes, new EmailAccountDeleteDialogListener(this)).setNegativeButton(android.R.string.no, new EmailAccountDialogDismissListener(this)).show();
                return true;
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the banner request repeats each time the screen returns to the
        // foreground. It uses the ad container and counter views from the current layout.
        AdManager.showBannerAd(new AdModel(this, (ViewGroup)this.findViewById(id.rl_ads_layout), (TextView)this.findViewById(id.txt_ad_counter)));
    }
}
