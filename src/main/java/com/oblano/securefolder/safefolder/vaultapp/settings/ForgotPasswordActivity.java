/*
 * Lets a user who has forgotten the lock answer a security question and move on to the screen that
 * updates the lock. The question text comes from the stored key_security_answer string, and the
 * typed reply is checked against key_personalized_answer. A correct reply opens the PIN, password
 * or pattern screen for the first of those lock types whose switch is on, in that order, and
 * finishes this screen; if none is on, a message dialog appears instead. A blank reply sets a
 * field error, and a wrong one shows a toast.
 */
package com.oblano.securefolder.safefolder.vaultapp.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;

import app.util.StringBuilders;

import app.ads.AdManager;
import app.prefs.AppHelper;
import app.prefs.AppPrefs;
import app.settings.dialog.FaceDownActionActivity;

import soup.neumorphism.NeumorphCardView;


public class ForgotPasswordActivity extends FaceDownActionActivity {
    /**
     * Holds only the dialog shown when no lock type is on, so its OK button can dismiss it.
     */
    public AlertDialog resetDialog;
    public EditText answerField;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        AppHelper.setupToolbar(ForgotPasswordActivity.this, "Forgot Password");
        Window window = getWindow();
        // Integer.MIN_VALUE is the top bit, which is the FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS window
        // flag; it must be set for setStatusBarColor to take effect.
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimaryDark, null));

        TextView textView = (TextView) findViewById(R.id.text_question);
        this.answerField = (EditText) findViewById(R.id.edit_question_answer);
        FrameLayout neumorphCardView = (NeumorphCardView) findViewById(R.id.button_check);
        // When nothing is stored under that key, the question label keeps the text the layout
        // gives it.
        if (new AppPrefs(this).getStoredString(R.string.key_security_answer) != null) {
            textView.setText(new AppPrefs(this).getStoredString(R.string.key_security_answer));
        }
        neumorphCardView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Trimming here only decides whether the reply is blank; the comparison below uses
                // the untrimmed text, so a reply with extra spaces does not match.
                if (ForgotPasswordActivity.this.answerField.getText().toString().trim().length() > 0) {
                    Intent intent;
                    // Exact, case-sensitive match: for example, a stored blue and a typed Blue
                    // fail and fall through to the toast.
                    if (ForgotPasswordActivity.this.answerField.getText().toString().equals(new AppPrefs(ForgotPasswordActivity.this).getStoredString(R.string.key_personalized_answer))) {
                        intent = null;
                        // Lock types are checked in a fixed order, so if both the PIN and pattern
                        // switches are on, the PIN screen wins.
                        if (AppPrefs.isPinSwitchOn(ForgotPasswordActivity.this)) {
                            intent = new Intent(ForgotPasswordActivity.this, PinPasswordActivity.class);
                            intent.putExtra("ACTION", "ACTION_UPDATE_PASSWORD");
                        } else if (AppPrefs.isPasswordSwitchOn(ForgotPasswordActivity.this)) {
                            intent = new Intent(ForgotPasswordActivity.this, SetPasswordActivity.class);
                        } else if (AppPrefs.isPatternSwitchOn(ForgotPasswordActivity.this)) {
                            intent = new Intent(ForgotPasswordActivity.this, PatternPasswordActivity.class);
                            intent.putExtra("ACTION", "ACTION_UPDATE_PATTERN_PASSWORD");
                        } else {
                            // Reached only when the answer is right but no lock switch is on; the
                            // dialog reuses the security_answer_wrong message and shows just an OK
                            // button.
                            AlertDialog.Builder builder = new AlertDialog.Builder(ForgotPasswordActivity.this);
                            builder.setCancelable(false);

                            LayoutInflater inflater = getLayoutInflater();

                            final View convertView = inflater.inflate(R.layout.dialog_message, null);
                            builder.setView(convertView);
                             NeumorphCardView cardViewOk = convertView.findViewById(R.id.txt_update);
                            TextView header = convertView.findViewById(R.id.app);
                            TextView textView = convertView.findViewById(R.id.update_msz);
                             NeumorphCardView neumorphCardView2 = convertView.findViewById(R.id.txt_exit);
                            header.setText(ForgotPasswordActivity.this.getResources().getString(R.string.forgot_password));
                            textView.setText(ForgotPasswordActivity.this.getResources().getString(R.string.security_answer_wrong));
                            neumorphCardView2.setVisibility(View.GONE);
                            cardViewOk.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    ForgotPasswordActivity.this.resetDialog.dismiss();
                                }
                            });

                            ForgotPasswordActivity.this.resetDialog = builder.create();
                            StringBuilders.setWindowBackground(0, ForgotPasswordActivity.this.resetDialog.getWindow());
                            ForgotPasswordActivity.this.resetDialog.getWindow().setGravity(Gravity.CENTER);
                            ForgotPasswordActivity.this.resetDialog.setCanceledOnTouchOutside(false);
                            ForgotPasswordActivity.this.resetDialog.show();
                        }
                        // Finishing after the launch removes this screen from the back stack,
                        // while the dialog branch keeps it open.
                        if (intent != null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                            ForgotPasswordActivity.this.startActivity(intent);
                            ForgotPasswordActivity.this.finish();
                            return;
                        }
                        return;
                    }
                    Toast.makeText(ForgotPasswordActivity.this, ForgotPasswordActivity.this.getResources().getString(R.string.security_answer_wrong), Toast.LENGTH_LONG).show();
                    return;
                }
                // Blank or whitespace-only input only marks the field, and nothing is compared.
                ForgotPasswordActivity.this.answerField.setError(ForgotPasswordActivity.this.getString(R.string.enter_answer));
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home returns true so the base class does not also handle it; other items go to
            // super.
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new AdModel is built on every resume from the ad container and placeholder views.
        AdModel adModel = new AdModel(this, findViewById(R.id.fl_ads), findViewById(R.id.tv_placeholder));
        AdManager.showSqureWelcomeAd(adModel);
    }
}
