/*
 * Saves one contact row through the ORMLite Contacts Dao, either as a new row or as an update of
 * the row whose id the list sent. onCreate takes the shared DatabaseHelper and its Dao, and in
 * edit mode it fills the form. saveContact checks the name, builds the object, writes it and
 * finishes with RESULT_OK. A failed write is only logged and the screen stays open. The helper is
 * given back in onDestroy.
 */
package com.oblano.securefolder.safefolder.vaultapp.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.model.Contacts;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import app.prefs.AppHelper;
import app.settings.dialog.FaceDownActionActivity;
import app.util.StringBuilders;

import java.sql.SQLException;

/**
 * Adds a contact, or edits one when "action_edit_contact" is "edit". The list sends the id, name
 * and number of the row to edit; the result comes back to it as RESULT_OK.
 */
public class AddEditContactDetailsActivity extends FaceDownActionActivity {

    public EditText nameInput;
    public EditText numberInput;
    public Button saveButton;
    public Dao<Contacts, Integer> contactsDao;
    /**
     * Null until onCreate; the null checks here and in onDestroy keep each getHelper paired with
     * one releaseHelper for this activity.
     */
    public DatabaseHelper databaseHelper = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_edit_contact_details);
        AppHelper.setupToolbar(this, getResources().getString(R.string.contact_details));
        // Released once in onDestroy.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        // The helper builds this Dao on first request and hands back the same one after that; a
        // failure there is thrown unchecked, not as java.sql.SQLException.
        contactsDao = databaseHelper.getContactsDao();
        nameInput = findViewById(R.id.edit_text_contact_name);
        numberInput = findViewById(R.id.edit_text_contact_number);
        saveButton = findViewById(R.id.button_add_contacts);
        // Edit mode fills the form from the extras the list sent.
        if ("edit".equals(getIntent().getStringExtra("action_edit_contact"))) {
            nameInput.setText(getIntent().getStringExtra("action_get_contact_name"));
            numberInput.setText(getIntent().getStringExtra("action_get_contact_phone"));
            saveButton.setText(R.string.update_contact);
        }
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveContact();
            }
        });
    }

    /**
     * An empty name is refused, since the list indexes contacts by the name's first letter.
     */
    public final void saveContact() {
        if (StringBuilders.isEmpty(nameInput)) {
            nameInput.setError(getString(R.string.contact_name_required));
            nameInput.requestFocus();
            return;
        }
        // A fresh object is built on every save. In edit mode only the id set below links it to
        // the stored row, so update writes the form's name and number onto the row with that id.
        Contacts contact = new Contacts();
        contact.contactName = nameInput.getText().toString();
        contact.contactNumber = numberInput.getText().toString();
        try {
            if ("edit".equals(getIntent().getStringExtra("action_edit_contact"))) {
                // If the list sent no id, 0 is used.
                contact.setContactId(getIntent().getIntExtra("action_get_contact_id", 0));
                contactsDao.update(contact);
            } else {
                contactsDao.create(contact);
            }
        } catch (SQLException e) {
            // No result is set and the activity stays open, so the typed values remain and the
            // user can try again.
            e.printStackTrace();
            return;
        }
        // The intent carries no extras, so the caller learns only that a save happened.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up arrow acts as Back, which finishes without setResult, so the caller
        // receives RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulled after the release so this activity gives the helper back at most once.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }
}
