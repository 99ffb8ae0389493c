/*
 * Gates a password, PIN or pattern reset behind a personal recovery answer. The stored question
 * text is shown on creation, and the submit button compares the typed answer with the stored one.
 * On a match it opens the setup screen chosen by the boolean extras password, pin or pattern, each
 * launched with auth_screen true, so the PIN and pattern screens go on to AuthByFingerPrint after
 * saving. Unless the from_settings extra is set, the activity finishes after a match and reopens
 * AuthByFingerPrint on back. On each resume the ad container and call-to-action view are passed to
 * AdManager.
 */
package com.oblano.securefolder.safefolder.vaultapp.settings;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;

import app.ads.AdManager;
import app.settings.dialog.FaceDownActionActivity;
import app.prefs.AppHelper;
import app.prefs.AppPrefs;

import soup.neumorphism.NeumorphCardView;

public class RecoverySecurityLockActivity extends FaceDownActionActivity {

    public TextView questionText;
    public AppPrefs stringHelper;
    public EditText answerInput;
    public NeumorphCardView submitButton;

    @Override
    public void onBackPressed() {
        // Default back handling runs first; then, unless opened from settings, AuthByFingerPrint
        // is started again.
        super.onBackPressed();
        if (!getIntent().getBooleanExtra("from_settings", false)) {
            startActivity(new Intent(this, AuthByFingerPrint.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.se_recovery_lock);
        getWindow().setSoftInputMode(3);
        this.stringHelper = new AppPrefs(this);
        Log.d("ONCREATERECOVERY", "onCreate: ");
        AppHelper.setupToolbar(this, "Forgot Password");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.dialog_color, null));
        this.submitButton = (NeumorphCardView) this.findViewById(R.id.btn_submit);
        this.questionText = (TextView) this.findViewById(R.id.question);
        this.answerInput = (EditText) this.findViewById(R.id.answer);
        this.stringHelper = new AppPrefs(this);
        this.getIntent().getBooleanExtra("reset_applock_password", false);
        // The question view shows the string stored under key_security_answer and keeps its layout
        // text when that value is null.
        if (this.stringHelper.getStoredString(R.string.key_security_answer) != null) {
            this.questionText.setText(this.stringHelper.getStoredString(R.string.key_security_answer));
        }

        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty and gets an inline error instead of a
                // comparison.
                if (RecoverySecurityLockActivity.this.answerInput.getText().toString().trim().length() > 0) {
                    String storedAnswer = RecoverySecurityLockActivity.this.stringHelper.getStoredString(R.string.key_personalized_answer);
                    // Both sides are trimmed and compared ignoring case, so a stored "Blue "
                    // matches a typed " blue"; a null stored answer never matches.
                    if (storedAnswer != null && RecoverySecurityLockActivity.this.answerInput.getText().toString().trim().equalsIgnoreCase(storedAnswer.trim())) {
                        Intent intent;
                        // Checked in the order password, pin, pattern; only the first true extra
                        // launches a screen, and if none is set nothing opens, though the finish
                        // below still applies.
                        if (RecoverySecurityLockActivity.this.getIntent().getBooleanExtra("password", false)) {
                            intent =
                                    new Intent(RecoverySecurityLockActivity.this, SetPasswordActivity.class)
                                            .addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                                            .putExtra("no_action_bar", true)
                                            .putExtra("auth_screen", true);
                            // Each lock type uses its own request code, 100, 200 or 300, so
                            // results can be told apart.
                            RecoverySecurityLockActivity.this.startActivityForResult(intent, 100);
                        } else if (RecoverySecurityLockActivity.this.getIntent().getBooleanExtra("pin", false)) {
                            intent =
                                    new Intent(RecoverySecurityLockActivity.this, PinPasswordActivity.class)
                                            .addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                                            .putExtra("ACTION", "ACTION_UPDATE_PASSWORD")
                                            .putExtra("auth_screen", true);
                            RecoverySecurityLockActivity.this.startActivityForResult(intent, 200);
                        } else if (RecoverySecurityLockActivity.this.getIntent().getBooleanExtra("pattern", false)) {
                            intent =
                                    new Intent(RecoverySecurityLockActivity.this, PatternPasswordActivity.class)
                                            .addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                                            .putExtra("from", "changepassword")
                                            .putExtra("auth_screen", true)
                                            .putExtra("ACTION", "ACTION_UPDATE_PATTERN_PASSWORD");
                            RecoverySecurityLockActivity.this.startActivityForResult(intent, 300);
                        }

                        // From settings this activity stays under the launched screen; otherwise
                        // it is finished at once, so leaving the setup screen does not return
                        // here.
                        if (!RecoverySecurityLockActivity.this.getIntent().getBooleanExtra("from_settings", false)) {
                            RecoverySecurityLockActivity.this.finish();
                        }
                    } else {
                        Toast.makeText(RecoverySecurityLockActivity.this, "answer not match", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    RecoverySecurityLockActivity.this.answerInput.setError("enter valid password");
                }

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle button activities
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the ad call repeats each time the screen
        // returns.
        AdManager.showSqureWelcomeAd(new AdModel(RecoverySecurityLockActivity.this, (ViewGroup) this.findViewById(R.id.ad_view), (TextView) findViewById(R.id.ad_cta)));

    }
}
