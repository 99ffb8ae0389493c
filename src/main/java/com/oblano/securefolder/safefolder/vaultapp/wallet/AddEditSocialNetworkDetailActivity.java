/*
 * Lets the user type a social network login (title, username, password, website, note and three
 * custom values) and store it as a new row or, in edit mode, overwrite or delete an existing one.
 * onCreate takes the shared ORMLite helper and DAO, binds the eight EditTexts and prefills them
 * when the intent carries a serialized SocialNetwork. Saving runs validateFields, which also
 * requires the website to match Android's WEB_URL pattern, then creates or updates the one reused
 * socialNetwork object and finishes with RESULT_OK. onDestroy dismisses a showing delete dialog
 * before releasing the helper.
 */
package com.oblano.securefolder.safefolder.vaultapp.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.SocialNetwork;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import app.util.StringBuilders;
import app.ads.AdManager;
import app.settings.dialog.FaceDownActionActivity;
import app.prefs.AppHelper;
import app.wallet.listeners.SocialNetworkDeleteClickListener;
import app.wallet.listeners.SocialNetworkDismissClickListener;

import java.sql.SQLException;

import com.oblano.securefolder.safefolder.vaultapp.R;

/**
 * Screen for adding, editing or deleting a social network login. Edit mode applies only when the
 * intent carries "action_get_social_nework_detail", with the key spelled exactly as written. The
 * helper taken in onCreate is released in onDestroy.
 */
public class AddEditSocialNetworkDetailActivity extends FaceDownActionActivity {

    /**
     * define database helper and dao to make transactions for the database
     */
    public DatabaseHelper databaseHelper = null;
    /**
     * SocialNetwork rows keyed by Integer; assigned in onCreate after the helper lookup.
     */
    public Dao<SocialNetwork, Integer> socialNetworkDao;
    /**
     * value of the fields to create new table object
     */
    public final SocialNetwork socialNetwork = new SocialNetwork();
    /**
     * declare UI components
     */
    public AlertDialog dialog;

    /**
     * Eight inputs bound in onCreate; title, username, password, website and note are required,
     * the three custom fields are optional.
     */
    public EditText titleEditText;
    public EditText usernameEditText;
    public EditText passwordEditText;
    public EditText websiteEditText;
    public EditText noteEditText;
    public EditText custom1EditText;
    public EditText custom2EditText;
    public EditText custom3EditText;

    /**
     * Method for clearing content from the fields.
     */
    public final void clearFields() {
        // Called only after a successful create or update, just before finish.
        titleEditText.setText("");
        usernameEditText.setText("");
        passwordEditText.setText("");
        websiteEditText.setText("");
        noteEditText.setText("");
        custom1EditText.setText("");
        custom2EditText.setText("");
        custom3EditText.setText("");
    }

    /**
     * Copies the id passed in the intent and the field contents into the social network entry.
     * Used when an existing entry is updated.
     */
    public final void fillSocialNetworkFromFields() {
        // The row id comes from the separate "action_getid_social_network" extra; if it is absent
        // the id is 0.
        Intent editSocialNetworkIntent = getIntent();
        // ORMLite's update finds the row by this id, so it decides which stored entry is
        // overwritten.
        socialNetwork.setId(editSocialNetworkIntent.getIntExtra("action_getid_social_network", 0));
        socialNetwork.title = titleEditText.getText().toString();
        socialNetwork.username = usernameEditText.getText().toString();
        socialNetwork.password = passwordEditText.getText().toString();
        socialNetwork.website = websiteEditText.getText().toString();
        socialNetwork.note = noteEditText.getText().toString();
        socialNetwork.custom1 = custom1EditText.getText().toString();
        socialNetwork.custom2 = custom2EditText.getText().toString();
        socialNetwork.custom3 = custom3EditText.getText().toString();
    }

    /**
     * a method to validate all fields to be entered with required information
     */
    public final boolean validateFields() {
        // Checks stop at the first failure; e.g. title and username filled but password empty sets
        // the error and focus on the password field only.
        if (StringBuilders.isEmpty(this.titleEditText)) {
            this.titleEditText.setError(getString(R.string.validation_title));
            this.titleEditText.requestFocus();
            return false;
        } else if (StringBuilders.isEmpty(this.usernameEditText)) {
            this.usernameEditText.setError(getString(R.string.validation_username));
            this.usernameEditText.requestFocus();
            return false;
        } else if (StringBuilders.isEmpty(this.passwordEditText)) {
            this.passwordEditText.setError(getString(R.string.validation_password));
            this.passwordEditText.requestFocus();
            return false;
        } else if (StringBuilders.isEmpty(this.websiteEditText)) {
            this.websiteEditText.setError(getString(R.string.validation_website));
            this.websiteEditText.requestFocus();
            return false;
        } else if (!Patterns.WEB_URL.matcher(websiteEditText.getText().toString()).matches()) {
            this.websiteEditText.setError(getString(R.string.validation_website));
            this.websiteEditText.requestFocus();
            return false;
        } else if (StringBuilders.isEmpty(this.noteEditText)) {
            this.noteEditText.setError(getString(R.string.validation_note));
            this.noteEditText.requestFocus();
            return false;
        } else {
            // Reached only when the five required fields pass; the custom fields are never
            // checked.
            return true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         *  Initiate database connection
         */
        if (databaseHelper == null) {
            // Paired with releaseHelper in onDestroy.
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        // Needs the helper obtained just above.
        this.socialNetworkDao = databaseHelper.getSocialNetworkIntegerDao();
        // Must precede the findViewById calls below.
        setContentView(R.layout.activity_add_edit_social_network);

        /**
         * define toolbar
         */
        AppHelper.setupToolbar(this, getResources().getString(R.string.addEditSocialNetwork));
        /**
         * initialise UI components
         */
        this.titleEditText = findViewById(R.id.titleEditText);
        this.usernameEditText = findViewById(R.id.usernameEditText);
        this.passwordEditText = findViewById(R.id.passwordEditText);
        this.websiteEditText = findViewById(R.id.websiteEditText);
        this.noteEditText = findViewById(R.id.noteEditText);
        this.custom1EditText = findViewById(R.id.custom1EditText);
        this.custom2EditText = findViewById(R.id.custom2EditText);
        this.custom3EditText = findViewById(R.id.custom3EditText);
        // Paints and colours the status bar and keeps the keyboard hidden on entry.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimaryDark, null));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The key is spelled as written here and in onCreateOptionsMenu; a sender using another
        // spelling would open the screen in add mode.
        if (getIntent().getSerializableExtra("action_get_social_nework_detail") != null) {
            // This local hides the socialNetwork field; its id is copied later, in
            // fillSocialNetworkFromFields.
            SocialNetwork socialNetwork = (SocialNetwork) getIntent().getSerializableExtra("action_get_social_nework_detail");
            this.titleEditText.setText(socialNetwork.title);
            this.usernameEditText.setText(socialNetwork.username);
            this.passwordEditText.setText(socialNetwork.password);
            this.websiteEditText.setText(socialNetwork.website);
            this.noteEditText.setText(socialNetwork.note);
            this.custom1EditText.setText(socialNetwork.custom1);
            this.custom2EditText.setText(socialNetwork.custom2);
            this.custom3EditText.setText(socialNetwork.custom3);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_menu, menu);
        if (getIntent().getSerializableExtra("action_get_social_nework_detail") != null) {
            // Edit mode hides add and shows edit and delete, so a save cannot create a duplicate
            // row.
            menu.findItem(R.id.action_add_save_detail).setVisible(false);
            menu.findItem(R.id.action_edit_save_detail).setVisible(true);
            menu.findItem(R.id.action_delete_save_detail).setVisible(true);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A delete dialog still showing is dismissed here so its window does not outlive the
        // activity.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        if (this.databaseHelper != null) {
            // Nulling the reference prevents a second release if onDestroy runs again.
            OpenHelperManager.releaseHelper();
            this.databaseHelper = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent socialNetworkIntent;
        switch (item.getItemId()) {
            case R.id.action_add_save_detail:
                // A validation failure leaves the screen open with the error shown.
                if (this.validateFields()) {
                    // No id is copied on the add path; the text goes into the same object the edit
                    // path later reuses.
                    socialNetwork.title = this.titleEditText.getText().toString();
                    socialNetwork.username = usernameEditText.getText().toString();
                    socialNetwork.password = this.passwordEditText.getText().toString();
                    socialNetwork.website = this.websiteEditText.getText().toString();
                    socialNetwork.note = this.noteEditText.getText().toString();
                    socialNetwork.custom1 = this.custom1EditText.getText().toString();
                    socialNetwork.custom2 = this.custom2EditText.getText().toString();
                    socialNetwork.custom3 = this.custom3EditText.getText().toString();
                    try {
                        // On SQLException only the trace is printed, so the screen stays open with
                        // the input intact.
                        this.socialNetworkDao.create(socialNetwork);
                        this.clearFields();
                        socialNetworkIntent = new Intent();
                        socialNetworkIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        socialNetworkIntent.putExtra("action_add_social_network", true);
                        this.setResult(RESULT_OK, socialNetworkIntent);
                        this.finish();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            case R.id.action_edit_save_detail:
                // Validation precedes copying, so invalid input never reaches the socialNetwork
                // object.
                if (this.validateFields()) {
                    this.fillSocialNetworkFromFields();
                    try {
                        this.socialNetworkDao.update(socialNetwork);
                        // Reached only when update succeeds, so the caller receives RESULT_OK with
                        // the edit extra.
                        this.clearFields();
                        socialNetworkIntent = new Intent();
                        socialNetworkIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        socialNetworkIntent.putExtra("action_edit_social_network", true);
                        this.setResult(RESULT_OK, socialNetworkIntent);
                        this.finish();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            case R.id.action_delete_save_detail:
                // Reachable only in edit mode, where the delete item is visible.
                AlertDialog.Builder builder = new AlertDialog.Builder(AddEditSocialNetworkDetailActivity.this);
                @SuppressLint("InflateParams")
                View view = getLayoutInflater().inflate(R.layout.dialog_alert_layout, null);
                builder.setView(view);
                TextView titleTextView = view.findViewById(R.id.titletv);
                TextView yesTextView = view.findViewById(R.id.yestv);
                TextView noTextView = view.findViewById(R.id.notv);
                TextView messageTextView = view.findViewById(R.id.msgtv);
                titleTextView.setText(getResources().getString(R.string.app_name));
                messageTextView.setText(getResources().getString(R.string.dialog_message_delete));
                // Both listeners get this activity, which exposes its dialog, DAO and entry as
                // public members.
                yesTextView.setOnClickListener(new SocialNetworkDeleteClickListener(AddEditSocialNetworkDetailActivity.this));
                noTextView.setOnClickListener(new SocialNetworkDismissClickListener(AddEditSocialNetworkDetailActivity.this));
                // Kept in the dialog field so onDestroy can dismiss it if it is still showing.
                dialog = builder.create();
                // Back key and outside touches cannot close it.
                dialog.setCancelable(false);
                StringBuilders.setWindowBackground(0, dialog.getWindow());
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();
                return true;
            default:
                // Other items, such as toolbar navigation, go to the superclass.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Built again on each resume from the ad container and countdown views before the banner
        // is requested.
        AdModel model = new AdModel(this, findViewById(R.id.relLayoutAd), findViewById(R.id.adCountDown));
        AdManager.showBannerAd(model);
    }
}
