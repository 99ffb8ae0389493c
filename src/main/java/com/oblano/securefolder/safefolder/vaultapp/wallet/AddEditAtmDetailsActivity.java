/*
 * Lets the user add a new card record or edit an existing one, held in the ATM entity and written
 * through an ORMLite DAO. onCreate gets the shared DatabaseHelper and binds the thirteen text
 * inputs. When the launching intent carries a serialized record under "action_get_atm_detail",
 * onCreate fills the inputs from it, and onCreateOptionsMenu shows Update and Delete in place of
 * Save. Save and Update both run validateInputs first, copy the inputs into the single atm field
 * and call create or update. On success they clear the inputs and finish with RESULT_OK and a
 * boolean extra naming the action.
 */
package com.oblano.securefolder.safefolder.vaultapp.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.oblano.securefolder.safefolder.vaultapp.walletModels.ATM;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import app.util.StringBuilders;
import app.ads.AdManager;
import app.prefs.AppHelper;
import app.settings.dialog.FaceDownActionActivity;
import app.wallet.listeners.AtmDeleteClickListener;
import app.wallet.listeners.AtmDismissClickListener;
import app.wallet.listeners.AtmTutorialRunnable;
import app.wallet.listeners.ShowAtmTutorialRunnable;

import java.sql.SQLException;

import com.oblano.securefolder.safefolder.vaultapp.R;

public class AddEditAtmDetailsActivity extends FaceDownActionActivity {

    /**
     * The one record that both Save and Update write into. It is final, so every copy in this
     * activity overwrites the same object rather than building a new one.
     */
    public final ATM atm = new ATM();
    /**
     * Set in onCreate and set back to null in onDestroy after release, so the null check there
     * releases the helper at most once per activity.
     */
    public DatabaseHelper databaseHelper = null;
    /**
     * Integer-keyed DAO taken from the helper in onCreate; Save calls create on it and Update
     * calls update.
     */
    public Dao<ATM, Integer> atmDao;

    /**
     * Bound in onCreate, so clearFields, fillAtmFromInputs and validateInputs are only usable
     * after onCreate has run.
     */
    public EditText cardNameEdit , bankNameEdit , pinEdit ,
            holderNameEdit , cardNumberEdit , accountNumberEdit ,
            phoneNumberEdit , urlEdit , custom1Edit, custom2Edit,
            custom3Edit, custom4Edit, custom5Edit;
    /**
     * Holds the delete confirmation built when Delete is chosen; it stays null until then.
     */
    public AlertDialog dialog;

    /**
     * Empties every input, the five optional custom ones included. It is called only after create
     * or update succeeds, just before the result is set and the activity finishes.
     */
    public final void clearFields(){
        this.cardNameEdit.setText("");
        this.bankNameEdit.setText("");
        this.pinEdit.setText("");
        this.holderNameEdit.setText("");
        this.cardNumberEdit.setText("");
        this.accountNumberEdit.setText("");
        this.phoneNumberEdit.setText("");
        this.urlEdit.setText("");
        this.custom1Edit.setText("");
        this.custom2Edit.setText("");
        this.custom3Edit.setText("");
        this.custom4Edit.setText("");
        this.custom5Edit.setText("");
    }

    /**
     * Used by Update only. Unlike the inline copy in Save, it also sets the record's id, which is
     * what atmDao.update uses to pick the stored row.
     */
    public final void fillAtmFromInputs(){
        Intent intent = getIntent();
        // getIntExtra falls back to 0 when the caller passed no "action_getid_atm" extra.
        this.atm.setId(intent.getIntExtra("action_getid_atm",0));
        this.atm.cardName = this.cardNameEdit.getText().toString();
        this.atm.bankName = this.bankNameEdit.getText().toString();
        this.atm.pin = this.pinEdit.getText().toString();
        this.atm.holderName = this.holderNameEdit.getText().toString();
        this.atm.cardNumber = this.cardNumberEdit.getText().toString();
        this.atm.accountNumber = this.accountNumberEdit.getText().toString();
        this.atm.phoneNumber = this.phoneNumberEdit.getText().toString();
        this.atm.url = this.urlEdit.getText().toString();
        this.atm.custom1 = this.custom1Edit.getText().toString();
        this.atm.custom2 = this.custom2Edit.getText().toString();
        this.atm.custom3 = this.custom3Edit.getText().toString();
        this.atm.custom4 = this.custom4Edit.getText().toString();
        this.atm.custom5 = this.custom5Edit.getText().toString();
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, putting an error on that
     * input and focusing it so only one error shows at a time. The five custom inputs are never
     * checked. Example: a filled card name with an empty bank name returns false with the error on
     * bankNameEdit, and the PIN and later inputs are not looked at.
     */
    public final boolean validateInputs(){

        if (StringBuilders.isEmpty(this.cardNameEdit)){
            this.cardNameEdit.setError(getString(R.string.atm_card_name_empty));
            this.cardNameEdit.requestFocus();
            return false;
        }else if (StringBuilders.isEmpty(this.bankNameEdit)){
            this.bankNameEdit.setError(getString(R.string.atm_bank_name_empty));
            this.bankNameEdit.requestFocus();
            return false;
        }else if (StringBuilders.isEmpty(this.pinEdit)){
            this.pinEdit.setError(getString(R.string.atm_card_pin_empty));
            this.pinEdit.requestFocus();
            return false;
        }else if (StringBuilders.isEmpty(this.holderNameEdit)){
            this.holderNameEdit.setError(getString(R.string.atm_card_holder_name_empty));
            this.holderNameEdit.requestFocus();
            return false;
        }else if (StringBuilders.isEmpty(this.cardNumberEdit)){
            this.cardNumberEdit.setError(getString(R.string.atm_card_number_empty));
            this.cardNumberEdit.requestFocus();
            return false;
        }else if (StringBuilders.isEmpty(this.accountNumberEdit)){
            this.accountNumberEdit.setError(getString(R.string.atm_card_account_number_empty));
            this.accountNumberEdit.requestFocus();
            return false;
        }else if (StringBuilders.isEmpty(this.phoneNumberEdit)){
            this.phoneNumberEdit.setError(getString(R.string.atm_card_phone_number_empty));
            this.phoneNumberEdit.requestFocus();
            return false;
        }else if (StringBuilders.isEmpty(this.urlEdit)){
            this.urlEdit.setError(getString(R.string.atm_card_url_empty));
            this.urlEdit.requestFocus();
            return false;
        }else if (!Patterns.WEB_URL.matcher(this.urlEdit.getText().toString()).matches()){
            this.urlEdit.setError(getString(R.string.atm_card_url_empty));
            this.urlEdit.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper and DAO are obtained once the activity is attached as a Context. onDestroy
        // releases the helper once to balance this getHelper call.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        atmDao = databaseHelper.getAtmIntegerDao();
        // The layout must be set before the findViewById calls below, or they would return null
        // and the later setText calls would throw.
        setContentView(R.layout.atm_detail_layout);
        AppHelper.setupToolbar(this,getResources().getString(R.string.atm));

        this.cardNameEdit = (EditText) findViewById(R.id.atm_card_nameEdit);
        this.bankNameEdit = (EditText) findViewById(R.id.atm_bank_nameEdit);
        this.pinEdit = (EditText) findViewById(R.id.atm_pinEdit);
        this.holderNameEdit = (EditText) findViewById(R.id.atm_holder_nameEdit);
        this.cardNumberEdit = (EditText) findViewById(R.id.atm_card_numberEdit);
        this.accountNumberEdit = (EditText) findViewById(R.id.atm_account_numberEdit);
        this.phoneNumberEdit = (EditText) findViewById(R.id.atm_phone_numberEdit);
        this.urlEdit = (EditText) findViewById(R.id.atm_web_urlEdit);
        this.custom1Edit = (EditText) findViewById(R.id.atm_custom_field_1Edit);
        this.custom2Edit = (EditText) findViewById(R.id.atm_custom_field_2Edit);
        this.custom3Edit = (EditText) findViewById(R.id.atm_custom_field_3Edit);
        this.custom4Edit = (EditText) findViewById(R.id.atm_custom_field_4Edit);
        this.custom5Edit = (EditText) findViewById(R.id.atm_custom_field_5Edit);

        // Colours the status bar with colorPrimaryDark and keeps the soft keyboard hidden when the
        // screen opens, even though inputs can take focus.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(),R.color.colorPrimaryDark,null));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The presence of this extra is the edit-mode test; onCreateOptionsMenu repeats the same
        // test to choose which menu items show.
        if (getIntent().getSerializableExtra("action_get_atm_detail") != null) {

            // This local shadows the atm field; the passed record only fills the inputs, and the
            // field gets its values later from those inputs.
            ATM atm = (ATM)getIntent().getSerializableExtra("action_get_atm_detail");

            this.cardNameEdit.setText(atm.cardName);
            this.bankNameEdit.setText(atm.bankName);
            this.pinEdit.setText(atm.pin);
            this.holderNameEdit.setText(atm.holderName);
            this.cardNumberEdit.setText(atm.cardNumber);
            this.accountNumberEdit.setText(atm.accountNumber);
            this.phoneNumberEdit.setText(atm.phoneNumber);
            this.urlEdit.setText(atm.url);
            this.custom1Edit.setText(atm.custom1);
            this.custom2Edit.setText(atm.custom2);
            this.custom3Edit.setText(atm.custom3);
            this.custom4Edit.setText(atm.custom4);
            this.custom5Edit.setText(atm.custom5);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_edit_details_menu, menu);

        // Edit mode hides Save and shows Update and Delete. The tutorial runnable is posted to the
        // main thread's queue, so it runs after this method returns and the menu exists.
        if (getIntent().getSerializableExtra("action_get_atm_detail") != null){
            new Handler().post(new AtmTutorialRunnable(this));
            menu.findItem(R.id.action_save_bc_detail).setVisible(false);
            menu.findItem(R.id.action_update_detail).setVisible(true);
            menu.findItem(R.id.action_delete_detail).setVisible(true);

        }else{
            // Add mode posts the other tutorial runnable and leaves the menu items as the menu
            // resource declares them.
            new Handler().post(new ShowAtmTutorialRunnable(this,1000));
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the getHelper call made in onCreate; clearing the field stops a second release.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            // Builds the confirmation from a custom layout rather than the builder's own title and
            // buttons, so the two TextViews act as the buttons through the listener classes, each
            // given this activity.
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
                positveButton.setOnClickListener(new AtmDeleteClickListener(this));
                negtiveButton.setOnClickListener(new AtmDismissClickListener(this));
                this.dialog = builder.create();
                // With cancelable false, Back and taps outside do not close the dialog, so it
                // closes only through its own buttons.
                this.dialog.setCancelable(false);

                StringBuilders.setWindowBackground(0,dialog.getWindow());
                // The window background and centred gravity are set on the created dialog's window
                // before show.
                dialog.getWindow().setGravity(Gravity.CENTER);
                this.dialog.show();
                return true;

            case R.id.action_update_detail:
                // On failed validation the method still returns true, consuming the tap while the
                // error stays on the field.
                if (validateInputs()) {

                    fillAtmFromInputs();

                    try {
                        // If update throws, the trace is printed and the activity stays open with
                        // its inputs filled, since clearing and finishing come after this call in
                        // the same try.
                        atmDao.update(atm);

                        clearFields();

                        // The caller can tell an edit from an add by which boolean extra is set:
                        // "action_edit_atm" here, "action_add_atm" after Save.
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.putExtra("action_edit_atm", true);
                        setResult(RESULT_OK,intent);
                        finish();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            case R.id.action_save_bc_detail:
                // Save copies the same thirteen inputs as fillAtmFromInputs but sets no id from
                // the intent before create inserts the record.
                if (validateInputs()) {

                    this.atm.cardName = this.cardNameEdit.getText().toString();
                    this.atm.bankName = this.bankNameEdit.getText().toString();
                    this.atm.pin = this.pinEdit.getText().toString();
                    this.atm.holderName = this.holderNameEdit.getText().toString();
                    this.atm.cardNumber = this.cardNumberEdit.getText().toString();
                    this.atm.accountNumber = this.accountNumberEdit.getText().toString();
                    this.atm.phoneNumber = this.phoneNumberEdit.getText().toString();
                    this.atm.url = this.urlEdit.getText().toString();
                    this.atm.custom1 = this.custom1Edit.getText().toString();
                    this.atm.custom2 = this.custom2Edit.getText().toString();
                    this.atm.custom3 = this.custom3Edit.getText().toString();
                    this.atm.custom4 = this.custom4Edit.getText().toString();
                    this.atm.custom5 = this.custom5Edit.getText().toString();

                    try {
                        // As with Update, a thrown SQLException leaves the inputs and activity as
                        // they are; only a successful create clears, sets the result and finishes.
                        atmDao.create(atm);

                        clearFields();

                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.putExtra("action_add_atm",true);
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
        // Runs on every resume, not only the first start, so the banner is requested again each
        // time the screen returns to the front.
        AdManager.showBannerAd(new AdModel(this,(ViewGroup)findViewById(R.id.banner_ad_container),(TextView)findViewById(R.id.loading_ad_text)));
    }

}
