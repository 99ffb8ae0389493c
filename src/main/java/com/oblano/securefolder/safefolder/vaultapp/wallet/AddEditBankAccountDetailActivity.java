/*
 * Lets the user add a new bank account record or edit an existing one, using the same flow as the
 * card screen but with eighteen inputs. onCreate binds the inputs, gets the shared DatabaseHelper
 * and DAO, and fills the inputs from a serialized record when the intent carries
 * "action_get_bank_account_detail". That same extra decides in onCreateOptionsMenu whether Save or
 * Update and Delete show. Save and Update both pass validateInputs, copy the inputs into the
 * single bankAccount field and call create or update; on success they clear the inputs and finish
 * with RESULT_OK and a boolean extra naming the action. Unlike the card screen, it closes the
 * task's activities when the user leaves the app or the screen turns off.
 */
package com.oblano.securefolder.safefolder.vaultapp.wallet;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.BankAccount;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import androidx.core.content.res.ResourcesCompat;

import app.settings.dialog.FaceDownActionActivity;
import app.wallet.listeners.BankAccountDeleteClickListener;
import app.wallet.listeners.BankAccountDismissClickListener;
import app.prefs.AppHelper;
import app.ads.AdManager;
import app.util.StringBuilders;

import java.sql.SQLException;

import com.oblano.securefolder.safefolder.vaultapp.R;

public class AddEditBankAccountDetailActivity extends FaceDownActionActivity {

    /**
     * Set in onCreate after the views are bound, and released and set back to null in onDestroy so
     * the helper is released at most once.
     */
    public DatabaseHelper databaseHelper = null;
    /**
     * The one record both Save and Update copy into; being final, repeated taps overwrite the same
     * object.
     */
    public final BankAccount bankAccount = new BankAccount();
    /**
     * Several of these are looked up with ids carrying an atm_ prefix, such as the PIN, URL and
     * custom inputs; they are still read from bank_account_detail_layout.
     */
    public EditText bankNameEdit , accountNumberEdit ,accountHolderEdit ,
            accountTypeEdit , pinEdit , emailEdit ,
            motherNameEdit , surnameEdit , sortCodeEdit ,
            swiftCodeEdit , abaRoutingNumberEdit , pin2Edit , urlEdit , custom1Edit, custom2Edit,
            custom3Edit, custom4Edit, custom5Edit;
    /**
     * Integer-keyed DAO from the helper; create serves Save and update serves Update.
     */
    public Dao<BankAccount, Integer> bankAccountDao;
    /**
     * This is the framework android.app.AlertDialog, not the AndroidX one; it stays null until
     * Delete is first chosen.
     */
    public AlertDialog dialog;

    /**
     * Empties all eighteen inputs; called only after a successful create or update, right before
     * finish.
     */
    public final void clearFields(){
        this.bankNameEdit.setText("");
        this.accountNumberEdit.setText("");
        this.accountHolderEdit.setText("");
        this.accountTypeEdit.setText("");
        this.pinEdit.setText("");
        this.emailEdit.setText("");
        this.motherNameEdit.setText("");
        this.surnameEdit.setText("");
        this.sortCodeEdit.setText("");
        this.swiftCodeEdit.setText("");
        this.abaRoutingNumberEdit.setText("");
        this.pin2Edit.setText("");
        this.urlEdit.setText("");
        this.custom1Edit.setText("");
        this.custom2Edit.setText("");
        this.custom3Edit.setText("");
        this.custom4Edit.setText("");
        this.custom5Edit.setText("");
    }

    /**
     * Used only by Update; besides copying every input it sets the id that bankAccountDao.update
     * uses to choose the stored row.
     */
    public final void fillBankAccountFromInputs(){
        Intent intent = getIntent();
        // Falls back to 0 when the caller passed no "action_getid_bank_account" extra.
        this.bankAccount.setId(intent.getIntExtra("action_getid_bank_account",0));
        this.bankAccount.bankName = this.bankNameEdit.getText().toString();
        this.bankAccount.accountNumber = this.accountNumberEdit.getText().toString();
        this.bankAccount.accountHolder = this.accountHolderEdit.getText().toString();
        this.bankAccount.accountType = this.accountTypeEdit.getText().toString();
        this.bankAccount.pin = this.pinEdit.getText().toString();
        this.bankAccount.email = this.emailEdit.getText().toString();
        this.bankAccount.motherName = this.motherNameEdit.getText().toString();
        this.bankAccount.surname = this.surnameEdit.getText().toString();
        this.bankAccount.sortCode = this.sortCodeEdit.getText().toString();
        this.bankAccount.swiftCode = this.swiftCodeEdit.getText().toString();
        this.bankAccount.abaRoutingNumber = this.abaRoutingNumberEdit.getText().toString();
        this.bankAccount.pin2 = this.pin2Edit.getText().toString();
        this.bankAccount.url = this.urlEdit.getText().toString();
        this.bankAccount.custom1 = this.custom1Edit.getText().toString();
        this.bankAccount.custom2 = this.custom2Edit.getText().toString();
        this.bankAccount.custom3 = this.custom3Edit.getText().toString();
        this.bankAccount.custom4 = this.custom4Edit.getText().toString();
        this.bankAccount.custom5 = this.custom5Edit.getText().toString();
    }

    /**
     * Thirteen inputs are required, and email and URL also get a format check, so there are
     * fifteen checks in all. They run in the fixed order written here, not in screen order: the
     * URL is checked before surname, sort code, SWIFT code, ABA number and second PIN. The first
     * failure sets an error on that input, focuses it and returns false. Example: a filled form
     * with an empty surname and an empty sort code reports only the surname. The five custom
     * inputs are never checked.
     */
    public final boolean validateInputs(){
        if (StringBuilders.isEmpty(this.bankNameEdit)){
            this.bankNameEdit.setError(getString(R.string.atm_bank_name_empty));
            this.bankNameEdit.requestFocus();
            return false;
        }else if (StringBuilders.isEmpty(this.accountNumberEdit)){
            this.accountNumberEdit.setError(getString(R.string.atm_card_account_number_empty));
            this.accountNumberEdit.requestFocus();
            return false;
        }else if (StringBuilders.isEmpty(this.accountHolderEdit)){
            this.accountHolderEdit.setError(getString(R.string.bc_acc_holder_empty));
            this.accountHolderEdit.requestFocus();
            return false;
        }else if (StringBuilders.isEmpty(this.accountTypeEdit)){
            this.accountTypeEdit.setError(getString(R.string.bc_acc_type_empty));
            this.accountTypeEdit.requestFocus();
            return false;
        }else if (StringBuilders.isEmpty(this.pinEdit)){
            this.pinEdit.setError(getString(R.string.atm_card_pin_empty));
            this.pinEdit.requestFocus();
            return false;
        }else if (StringBuilders.isEmpty(this.emailEdit)){
            this.emailEdit.setError(getString(R.string.bc_email_empty));
            this.emailEdit.requestFocus();
            return false;
        }else if (!this.emailEdit.getText().toString().matches(Patterns.EMAIL_ADDRESS.toString())){
            this.emailEdit.setError(getString(R.string.bc_email_empty));
            this.emailEdit.requestFocus();
            return false;
        }else if (StringBuilders.isEmpty(this.motherNameEdit)){
            this.motherNameEdit.setError(getString(R.string.student_mothername_empty));
            this.motherNameEdit.requestFocus();
            return false;
        }else if (StringBuilders.isEmpty(this.urlEdit)){
            this.urlEdit.setError(getString(R.string.atm_card_url_empty));
            this.urlEdit.requestFocus();
            return false;
        }else if (!Patterns.WEB_URL.matcher(this.urlEdit.getText().toString()).matches()){
            this.urlEdit.setError(getString(R.string.atm_card_url_empty));
            this.urlEdit.requestFocus();
            return false;
        }else if (StringBuilders.isEmpty(this.surnameEdit)){
            this.surnameEdit.setError(getString(R.string.bc_surname_empty));
            this.surnameEdit.requestFocus();
            return false;
        }else if (StringBuilders.isEmpty(this.sortCodeEdit)){
            this.sortCodeEdit.setError(getString(R.string.bc_sortcode_empty));
            this.sortCodeEdit.requestFocus();
            return false;
        }else if (StringBuilders.isEmpty(this.swiftCodeEdit)){
            this.swiftCodeEdit.setError(getString(R.string.bc_swiftcode_empty));
            this.swiftCodeEdit.requestFocus();
            return false;
        }else if (StringBuilders.isEmpty(this.abaRoutingNumberEdit)){
            this.abaRoutingNumberEdit.setError(getString(R.string.bc_aba_empty));
            this.abaRoutingNumberEdit.requestFocus();
            return false;
        }else if (StringBuilders.isEmpty(this.pin2Edit)){
            this.pin2Edit.setError(getString(R.string.bc_corporate_pin_empty));
            this.pin2Edit.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups below, or findViewById would return null.
        setContentView(R.layout.bank_account_detail_layout);
        AppHelper.setupToolbar(this,getResources().getString(R.string.bank_account));

        this.bankNameEdit = (EditText) findViewById(R.id.bc_bank_nameEdit);
        this.accountNumberEdit = (EditText) findViewById(R.id.bc_account_numberEdit);
        this.accountHolderEdit = (EditText) findViewById(R.id.bc_account_holderEdit);
        this.accountTypeEdit = (EditText) findViewById(R.id.bc_account_typeEdit);
        this.pinEdit = (EditText) findViewById(R.id.atm_pinEdit);
        this.emailEdit = (EditText) findViewById(R.id.bc_emailEdit);
        this.motherNameEdit = (EditText) findViewById(R.id.student_mother_nameEdit);
        this.surnameEdit = (EditText) findViewById(R.id.bc_surnameEdit);
        this.sortCodeEdit = (EditText) findViewById(R.id.bc_sort_codeEdit);
        this.swiftCodeEdit = (EditText) findViewById(R.id.bc_swift_codeEdit);
        this.abaRoutingNumberEdit = (EditText) findViewById(R.id.bc_aba_routing_numberEdit);
        this.pin2Edit = (EditText) findViewById(R.id.bc_pin_2Edit);
        this.urlEdit = (EditText) findViewById(R.id.atm_web_urlEdit);
        this.custom1Edit = (EditText) findViewById(R.id.atm_custom_field_1Edit);
        this.custom2Edit = (EditText) findViewById(R.id.atm_custom_field_2Edit);
        this.custom3Edit = (EditText) findViewById(R.id.atm_custom_field_3Edit);
        this.custom4Edit = (EditText) findViewById(R.id.atm_custom_field_4Edit);
        this.custom5Edit = (EditText) findViewById(R.id.atm_custom_field_5Edit);

        // Here the helper is obtained after the views are bound, whereas the card screen obtains
        // it first; either way it exists before any menu action can reach the DAO.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        this.bankAccountDao = databaseHelper.getBankAccountIntegerDao();

        // Colours the status bar and keeps the soft keyboard hidden when the screen opens.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(),R.color.colorPrimaryDark,null));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The extra's presence marks edit mode; onCreateOptionsMenu repeats the same test.
        if (getIntent().getSerializableExtra("action_get_bank_account_detail") != null) {

            // This local shadows the bankAccount field; the passed record only fills the inputs,
            // while the field is filled later from those inputs.
            BankAccount bankAccount = (BankAccount)getIntent().getSerializableExtra("action_get_bank_account_detail");

            this.bankNameEdit.setText(bankAccount.bankName);
            this.accountNumberEdit.setText(bankAccount.accountNumber);
            this.accountHolderEdit.setText(bankAccount.accountHolder);
            this.accountTypeEdit.setText(bankAccount.accountType);
            this.pinEdit.setText(bankAccount.pin);
            this.emailEdit.setText(bankAccount.email);
            this.motherNameEdit.setText(bankAccount.motherName);
            this.surnameEdit.setText(bankAccount.surname);
            this.sortCodeEdit.setText(bankAccount.sortCode);
            this.swiftCodeEdit.setText(bankAccount.swiftCode);
            this.abaRoutingNumberEdit.setText(bankAccount.abaRoutingNumber);
            this.pin2Edit.setText(bankAccount.pin2);
            this.urlEdit.setText(bankAccount.url);
            this.custom1Edit.setText(bankAccount.custom1);
            this.custom2Edit.setText(bankAccount.custom2);
            this.custom3Edit.setText(bankAccount.custom3);
            this.custom4Edit.setText(bankAccount.custom4);
            this.custom5Edit.setText(bankAccount.custom5);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_edit_details_menu, menu);

        // Only menu visibility changes here; this screen posts no tutorial in either mode.
        if (getIntent().getSerializableExtra("action_get_bank_account_detail") != null){
            menu.findItem(R.id.action_save_bc_detail).setVisible(false);
            menu.findItem(R.id.action_update_detail).setVisible(true);
            menu.findItem(R.id.action_delete_detail).setVisible(true);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the getHelper call in onCreate; clearing the field prevents a second release.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            // The confirmation uses a custom layout whose two TextViews act as the buttons through
            // listener classes that receive this activity.
            case R.id.action_delete_detail:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = getLayoutInflater().inflate(R.layout.del_key_logo_dialog_layout, null);
                builder.setView(view);

                TextView titleText =(TextView) view.findViewById(R.id.title_tv);
                TextView positveButton = (TextView) view.findViewById(R.id.positive_btn);
                TextView negtiveButton = (TextView) view.findViewById(R.id.negtive_btn);
                TextView message = (TextView) view.findViewById(R.id.message_tv);
                titleText.setText(getResources().getString(R.string.app_name));
                message.setText(getResources().getString(R.string.delete));
                positveButton.setOnClickListener(new BankAccountDeleteClickListener(this));
                negtiveButton.setOnClickListener(new BankAccountDismissClickListener(this));
                this.dialog = builder.create();
                // Not cancelable, so Back and outside taps leave it open until one of its own
                // buttons is used.
                this.dialog.setCancelable(false);

                StringBuilders.setWindowBackground(0,dialog.getWindow());
                dialog.getWindow().setGravity(Gravity.CENTER);
                this.dialog.show();
                return true;

            case R.id.action_update_detail:
                // A failed validation still returns true, consuming the tap while the field error
                // stays visible.
                if (validateInputs()) {

                    fillBankAccountFromInputs();

                    try {
                        // On failure the trace is printed and the method returns at once, so the
                        // inputs stay filled and the activity stays open; clearing and finishing
                        // run only after update succeeds.
                        this.bankAccountDao.update(bankAccount);
                    } catch (SQLException e) {
                        e.printStackTrace();
                        return true;
                    }

                    clearFields();

                    // The boolean extra "action_edit_bank_account" lets the caller tell an edit
                    // from an add, which sets "action_add_bank_account" instead.
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    intent.putExtra("action_edit_bank_account", true);
                    setResult(RESULT_OK,intent);
                    finish();
                }
                return true;

            case R.id.action_save_bc_detail:
                // Save copies the same eighteen inputs as fillBankAccountFromInputs but sets no id
                // from the intent before create inserts the record.
                if (validateInputs()) {

                    this.bankAccount.bankName = this.bankNameEdit.getText().toString();
                    this.bankAccount.accountNumber = this.accountNumberEdit.getText().toString();
                    this.bankAccount.accountHolder = this.accountHolderEdit.getText().toString();
                    this.bankAccount.accountType = this.accountTypeEdit.getText().toString();
                    this.bankAccount.pin = this.pinEdit.getText().toString();
                    this.bankAccount.email = this.emailEdit.getText().toString();
                    this.bankAccount.motherName = this.motherNameEdit.getText().toString();
                    this.bankAccount.surname = this.surnameEdit.getText().toString();
                    this.bankAccount.sortCode = this.sortCodeEdit.getText().toString();
                    this.bankAccount.swiftCode = this.swiftCodeEdit.getText().toString();
                    this.bankAccount.abaRoutingNumber = this.abaRoutingNumberEdit.getText().toString();
                    this.bankAccount.pin2 = this.pin2Edit.getText().toString();
                    this.bankAccount.url = this.urlEdit.getText().toString();
                    this.bankAccount.custom1 = this.custom1Edit.getText().toString();
                    this.bankAccount.custom2 = this.custom2Edit.getText().toString();
                    this.bankAccount.custom3 = this.custom3Edit.getText().toString();
                    this.bankAccount.custom4 = this.custom4Edit.getText().toString();
                    this.bankAccount.custom5 = this.custom5Edit.getText().toString();

                    try {
                        // As with Update, a thrown SQLException leaves the inputs and activity
                        // unchanged; only success clears, sets the result and finishes.
                        this.bankAccountDao.create(bankAccount);

                        clearFields();

                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.putExtra("action_add_bank_account",true);
                        setResult(RESULT_OK,intent);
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

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the banner is requested again each time the screen returns to
        // the front.
        AdManager.showBannerAd(new AdModel(this,(ViewGroup)findViewById(R.id.banner_ad_container),(TextView)findViewById(R.id.loading_ad_text)));
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        finishAffinity();
    }

    @Override
    public void onPause() {
        // When AppHelper.isScreenOff reports the screen off, the task's activities are finished
        // before the superclass pause runs; an ordinary pause with the screen on leaves them open.
        if (AppHelper.isScreenOff(this)){
            finishAffinity();
        }
        super.onPause();
    }

}
