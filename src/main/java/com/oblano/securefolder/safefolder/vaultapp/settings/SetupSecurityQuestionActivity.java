/*
 * Lets the user pick a security question from a spinner and type an answer, saving both to app
 * preferences. On open it restores any saved question and answer. On save it checks that the
 * answer is not blank and commits both values. It then either returns to SettingActivity when
 * launched with from_settings, or starts AuthByFingerPrint for a result with request code 100. A
 * result carrying password_match true opens MainActivity and closes this screen. The from_settings
 * extra, read once into fromSettings, also decides where back navigation leads.
 */
package com.oblano.securefolder.safefolder.vaultapp.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.oblano.securefolder.safefolder.vaultapp.MainActivity;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;

import app.ads.AdManager;
import app.prefs.AppHelper;
import app.prefs.AppPrefs;
import app.settings.dialog.FaceDownActionActivity;

import soup.neumorphism.NeumorphCardView;

public class SetupSecurityQuestionActivity extends FaceDownActionActivity {
    public EditText answerInput;
    public Spinner questionSpinner;

    public AppPrefs prefs;

    /**
     * Read from the launching intent and passed unchanged to AuthByFingerPrint on the first-time
     * save path; it defaults to false when the extra is absent.
     */
    public boolean resetAppLockPassword;
    /**
     * True when the screen was opened with from_settings; onBackPressed uses it to choose between
     * SettingActivity and AuthByFingerPrint.
     */
    public boolean fromSettings;
    public NeumorphCardView saveCard;
    public View selectedItemView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fingerprint_and_security_answer);
        AppHelper.setupToolbar(this,getResources().getString(R.string.set_security_question));

        prefs = new AppPrefs(this);
        answerInput = (EditText) findViewById(R.id.answerInput);

        saveCard = findViewById(R.id.saveCard);


        questionSpinner = (Spinner) findViewById(R.id.securityQuestionSpinner);
        selectedItemView = questionSpinner.getSelectedView();

        if (getIntent().getStringExtra("ACTION") != null) {
            getIntent().getStringExtra("ACTION");
        }
        this.resetAppLockPassword = getIntent().getBooleanExtra("reset_applock_password", false);

        if (getIntent().getStringExtra("back") != null) {
            getIntent().getStringExtra("back");
        }
        this.fromSettings = getIntent().getBooleanExtra("from_settings", false);

        if (fromSettings) {
            View view = findViewById(R.id.root_layout);
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int screenHeight = view.getRootView().getHeight();

                    int previousHeight = view.getHeight();

                    // The heights are only measured; no layout change follows
                    if (screenHeight - previousHeight > screenHeight / 5) {
                    }
                }
            });
        }

        // Runs on every global layout pass, so the colour and size are applied again whenever the
        // spinner redraws a new selection. The cast assumes the selected item view is a TextView.
        questionSpinner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ((TextView) questionSpinner.getSelectedView()).setTextColor(getResources().getColor(R.color.toolbar_title_the_vault_color));
                ((TextView) questionSpinner.getSelectedView()).setTextSize(20);
            }
        });

        // The chosen question text itself is stored under key_security_answer, so restoring it
        // means finding an equal string in the questions array. For example, a stored string equal
        // to the third array entry gives position 2 for the spinner.
        if (!TextUtils.isEmpty(prefs.getStoredString(R.string.key_security_answer))) {
            int i;
            String answer = prefs.getStoredString(R.string.key_security_answer);
            String[] questionsArray = getResources().getStringArray(R.array.security_questions_array);
            // j changes only on an exact equals match, and the break keeps the first matching
            // position.
            int j = -1;
            for (i = 0; i < questionsArray.length; i++) {
                if (questionsArray[i].equals(answer)) {
                    j = i;
                    break;
                }
            }
            questionSpinner.setSelection(j);
        }

        // The typed answer is kept under a separate key and put back into the input so the user
        // can edit it.
        if (!TextUtils.isEmpty(prefs.getStoredString(R.string.key_personalized_answer))) {
            this.answerInput.setText(prefs.getStoredString(R.string.key_personalized_answer));
        }
        saveCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isValid = true;

                // Check if the EditText is empty
                if (TextUtils.isEmpty(answerInput.getText().toString().trim())) {
                    answerInput.setError(getString(R.string.enter_security_answer));
                    isValid = false;
                }

                if (isValid && !TextUtils.isEmpty(answerInput.getText().toString())) {

                    Log.d("TAG", "onClick:gggg" + TextUtils.isEmpty(answerInput.getText().toString()));

                    // Both values are committed before either next screen is started, so the
                    // following screen sees the saved question and answer.
                    prefs.putString(R.string.key_security_answer, questionSpinner.getSelectedItem().toString()).commit();
                    prefs.putString(R.string.key_personalized_answer, answerInput.getText().toString()).commit();
                    Log.d("TAG", "onClick: vvvaalluuee"+ questionSpinner.getSelectedItem().toString().getClass().getName());
                     // Reads the same from_settings extra that onCreate stored in fromSettings.
                     if (getIntent().getBooleanExtra("from_settings", false)) {
                        // Returns to settings with qa set to back, then finishes this screen so it
                        // is not left on the back stack.
                        Intent settingActivity = new Intent(SetupSecurityQuestionActivity.this, SettingActivity.class);
                        settingActivity.putExtra("qa", "back");
                        settingActivity.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        startActivity(settingActivity);
                        finish();
                        Log.d("TAGSETNEW==>>", "onClick: 111 ");
                    } else {
                        Log.d("TAGSETNEW==>>", "onClick: 122 ");

                        // First-time path: forwards the stored personalized password and the reset
                        // flag, and waits for a result under request code 100, which
                        // onActivityResult checks.
                        Intent authByFingerPrint = new Intent(SetupSecurityQuestionActivity.this, AuthByFingerPrint.class);
                        authByFingerPrint.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        authByFingerPrint.putExtra("FIRST_VERIFY", true);
                        authByFingerPrint.putExtra("password", prefs.getStoredString( R.string.key_personalized_password));
                        authByFingerPrint.putExtra("reset_applock_password", resetAppLockPassword);
                        startActivityForResult(authByFingerPrint, 100);

                    }

                }
            }
        });


    }
    @Override
    public void onResume() {
        super.onResume();
        // Each resume builds a new AdModel from the toolbar container and the loading text and
        // asks for the square welcome ad.
        ViewGroup adContainer = findViewById(R.id.ll_toolbar);
        TextView loadingTextView = findViewById(R.id.loadingTextView);
        AdModel adModel = new AdModel(this, adContainer,loadingTextView );
        AdManager.showSqureWelcomeAd(adModel);
    }


    @Override
    public void onActivityResult(
            int requestCode, int resultCode, Intent data) {
        // Only request 100 with RESULT_OK is handled, and data is read only in that case. If
        // password_match is false or missing, the screen stays open.
        if (requestCode == 100 && resultCode == RESULT_OK) {
                boolean isMatch = data.getBooleanExtra("password_match", false);
                if (isMatch) {
                    Intent homeIntent = new Intent(SetupSecurityQuestionActivity.this, MainActivity.class);
                    homeIntent.putExtra("password_match", true);
                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    startActivity(homeIntent);
                    finish();
                }
            }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar home arrow goes through onBackPressed so both back routes share the same
        // navigation.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity first; the destination screen is then
        // started. Settings receives qa set to back, while AuthByFingerPrint gets no extras on
        // this route.
        super.onBackPressed();
        if (fromSettings) {
            Intent settingActivity = new Intent(SetupSecurityQuestionActivity.this, SettingActivity.class);
            settingActivity.putExtra("qa", "back");
            settingActivity.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivity(settingActivity);
        } else {
            startActivity(new Intent(SetupSecurityQuestionActivity.this, AuthByFingerPrint.class));
        }

    }


}
