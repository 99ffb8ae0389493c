/*
 * Edits a general-purpose wallet record made of a title and seven free-text fields, saving it as a
 * new row or updating an existing one through an ORMLite DAO. onCreate gets the database helper
 * and DAO and binds the eight fields. When the intent carries a serialized GeneralPurpose under
 * "action_get_general_purpose_detail", onCreate fills the fields from it, and that same extra
 * hides save and shows edit and delete in the menu. Save and edit validate the title, copy the
 * form into the shared generalPurpose field and write it, then clear the form and finish with
 * RESULT_OK and a flag naming the action. Delete opens a non-cancelable custom dialog held in the
 * dialog field.
 */
package com.oblano.securefolder.safefolder.vaultapp.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.oblano.securefolder.safefolder.vaultapp.R.id;
import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.GeneralPurpose;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import app.util.StringBuilders;
import app.ads.AdManager;
import app.settings.dialog.FaceDownActionActivity;
import app.prefs.AppHelper;
import app.wallet.listeners.GeneralPurposeDeleteClickListener;
import app.wallet.listeners.GeneralPurposeEditClickListener;

import java.sql.SQLException;

import com.oblano.securefolder.safefolder.vaultapp.R;

public class AddEditGeneralPurposeDetailActivity extends FaceDownActionActivity {
    /**
     * Shared by save and edit. Each path overwrites the title and all seven custom fields from the
     * form before the DAO call.
     */
    public final GeneralPurpose generalPurpose = new GeneralPurpose();
    public EditText titleInput;
    public EditText custom1Input;
    public EditText custom2Input;
    public EditText custom3Input;
    public EditText custom4Input;
    public EditText custom5Input;
    public EditText custom6Input;
    public EditText custom7Input;
    /**
     * Set each time delete is chosen, replacing any earlier reference. The field is public, so
     * code holding this activity, such as the click listeners built with it, can reach the dialog.
     */
    public AlertDialog dialog;
    public Dao<GeneralPurpose, Integer> generalPurposeDao;
    public DatabaseHelper databaseHelper;

    public final void clearFields() {
        this.titleInput.setText("");
        this.custom1Input.setText("");
        this.custom2Input.setText("");
        this.custom3Input.setText("");
        this.custom4Input.setText("");
        this.custom5Input.setText("");
        this.custom6Input.setText("");
        this.custom7Input.setText("");
    }

    /**
     * Edit path only. The id is read from "action_getid_general_purpose" rather than from the
     * serialized record, so the caller must send both extras for an edit; if the id extra is
     * missing, the id is 0. For example, an id extra of 12 sends an update for row 12 with the
     * current eight field values.
     */
    public final void populateGeneralPurpose() {
        final Intent intent = this.getIntent();
        this.generalPurpose.setId(intent.getIntExtra("action_getid_general_purpose", 0));
        this.generalPurpose.title = this.titleInput.getText().toString();
        this.generalPurpose.custom1 = this.custom1Input.getText().toString();
        this.generalPurpose.custom2 = this.custom2Input.getText().toString();
        this.generalPurpose.custom3 = this.custom3Input.getText().toString();
        this.generalPurpose.custom4 = this.custom4Input.getText().toString();
        this.generalPurpose.custom5 = this.custom5Input.getText().toString();
        this.generalPurpose.custom6 = this.custom6Input.getText().toString();
        this.generalPurpose.custom7 = this.custom7Input.getText().toString();
    }

    /**
     * Only the title is required, so empty custom fields pass and are stored as empty strings. On
     * an empty title the error is shown on the field, focus moves there, and false stops the save
     * or edit.
     */
    public final boolean validateFields() {
        if (StringBuilders.isEmpty(this.titleInput)) {
            this.titleInput.setError(this.getString(R.string.enter_title));
            this.titleInput.requestFocus();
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
        this.generalPurposeDao = this.databaseHelper.getGeneralPurposeIntegerDao();
        // The layout must be set before the findViewById calls below, or they return null and the
        // later setText calls fail.
        this.setContentView(R.layout.activity_add_edit_general_purpose_detail);
        AppHelper.setupToolbar(this, this.getResources().getString(R.string.title_general_purpose));
        this.titleInput = (EditText) this.findViewById(id.input_title);
        this.custom1Input = (EditText) this.findViewById(id.input_custom_1);
        this.custom2Input = (EditText) this.findViewById(id.input_custom_2);
        this.custom3Input = (EditText) this.findViewById(id.input_custom_3);
        this.custom4Input = (EditText) this.findViewById(id.input_custom_4);
        this.custom5Input = (EditText) this.findViewById(id.input_custom_5);
        this.custom6Input = (EditText) this.findViewById(id.input_custom_6);
        this.custom7Input = (EditText) this.findViewById(id.input_custom_7);
        // Lets the window draw the system bar backgrounds.
        this.getWindow().addFlags(Integer.MIN_VALUE);
        this.getWindow().setStatusBarColor(ResourcesCompat.getColor(this.getResources(), R.color.colorWallet, null));
        this.getWindow().setSoftInputMode(3);
        // Fills the views only. The record saved later is rebuilt from the views, so the user's
        // edits are what reach the database.
        if (this.getIntent().getSerializableExtra("action_get_general_purpose_detail") != null) {
            final GeneralPurpose generalPurpose = (GeneralPurpose) this.getIntent().getSerializableExtra("action_get_general_purpose_detail");
            this.titleInput.setText(generalPurpose.title);
            this.custom1Input.setText(generalPurpose.custom1);
            this.custom2Input.setText(generalPurpose.custom2);
            this.custom3Input.setText(generalPurpose.custom3);
            this.custom4Input.setText(generalPurpose.custom4);
            this.custom5Input.setText(generalPurpose.custom5);
            this.custom6Input.setText(generalPurpose.custom6);
            this.custom7Input.setText(generalPurpose.custom7);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_done_edit_delete, menu);
        // Keyed on the same extra as onCreate, so an opened record shows edit and delete instead
        // of done. Otherwise the menu resource's own visibility stands.
        if (this.getIntent().getSerializableExtra("action_get_general_purpose_detail") != null) {
            menu.findItem(id.done).setVisible(false);
            menu.findItem(id.edit).setVisible(true);
            menu.findItem(id.delete).setVisible(true);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Balances the getHelper in onCreate against OpenHelperManager's use count. The
        // null check and reset keep this to one release per instance.
        super.onDestroy();
        if (this.databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            this.databaseHelper = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        final int itemId = menuItem.getItemId();
        switch (itemId) {
            case id.done:
                // Create copies the form inline and leaves the id untouched. A failed create
                // prints the stack trace and keeps the screen and the input. Only a successful
                // create clears the form, returns "action_add_general_purpose" and finishes.
                if (this.validateFields()) {
                    this.generalPurpose.title = this.titleInput.getText().toString();
                    this.generalPurpose.custom1 = this.custom1Input.getText().toString();
                    this.generalPurpose.custom2 = this.custom2Input.getText().toString();
                    this.generalPurpose.custom3 = this.custom3Input.getText().toString();
                    this.generalPurpose.custom4 = this.custom4Input.getText().toString();
                    this.generalPurpose.custom5 = this.custom5Input.getText().toString();
                    this.generalPurpose.custom6 = this.custom6Input.getText().toString();
                    this.generalPurpose.custom7 = this.custom7Input.getText().toString();
                    try {
                        this.generalPurposeDao.create(this.generalPurpose);
                        this.clearFields();
                        final Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.putExtra("action_add_general_purpose", true);
                        this.setResult(RESULT_OK, intent);
                        this.finish();
                    }
                    catch (SQLException ex) {
                        ex.printStackTrace();
                    }
                }
                return true;
            case id.edit:
                // The result is set and the screen closes only when the update succeeds.
                if (this.validateFields()) {
                    this.populateGeneralPurpose();
                    try {
                        this.generalPurposeDao.update(this.generalPurpose);
                    }
                    catch (SQLException ex2) {
                        ex2.printStackTrace();
                        return true;
                    }
                    this.clearFields();
                    final Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    intent.putExtra("action_edit_general_purpose", true);
                    this.setResult(RESULT_OK, intent);
                    this.finish();
                }
                return true;
            case id.delete:
                // The confirmation uses a custom layout, not the builder's title and message. The
                // heading shows the app name, the question goes in text_data, and the clicks are
                // taken by text_ok and text_close.
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Inflated with a null parent because the dialog, through setView, becomes its
                // container rather than this activity's layout.
                final View view = this.getLayoutInflater().inflate(R.layout.dialog_confirm, null);
                builder.setView(view);
                final TextView text = (TextView)view.findViewById(id.text_title);
                final TextView textView = (TextView)view.findViewById(id.text_ok);
                final TextView text2 = (TextView)view.findViewById(id.text_close);
                final TextView text3 = (TextView)view.findViewById(id.text_data);
                text.setText(this.getResources().getString(R.string.app_name));
                text3.setText(this.getResources().getString(R.string.delete_confirm_message));
                textView.setOnClickListener(new GeneralPurposeDeleteClickListener(this));
                text2.setOnClickListener(new GeneralPurposeEditClickListener(this));
                (this.dialog = builder.create()).setCancelable(false);
                StringBuilders.setWindowBackground(0, this.dialog.getWindow());
                this.dialog.getWindow().setGravity(Gravity.CENTER);
                this.dialog.show();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the banner request repeats whenever the screen comes back to
        // the foreground, using the container and counter views from this layout.
        AdManager.showBannerAd(new AdModel(this, (ViewGroup)this.findViewById(id.rl_ads_layout), (TextView)this.findViewById(id.txt_ad_counter)));
    }
}
