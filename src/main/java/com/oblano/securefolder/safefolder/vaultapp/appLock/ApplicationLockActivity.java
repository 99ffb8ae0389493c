/*
 * Collects a new app-lock secret, either a drawn pattern or a PIN of up to 8 digits, in two steps:
 * enter it, then enter it again to confirm. The "ACTION" intent extra decides whether the flow
 * runs; only ACTION_CREATE and ACTION_UPDATE_PASSWORD move between steps. nextStep and backStep
 * hold the current stage, and lockState.lockType picks the branch: 2 for pattern, anything else
 * for password. Input events from the pattern listener, the PIN listener and the footer buttons
 * all lead to onNextStep or confirmSecret. A confirmed secret is written to AppPrefs, and
 * finishSetup then opens the default-apps screen or starts AppListService.
 */
package com.oblano.securefolder.safefolder.vaultapp.appLock;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.widget.PasswordView;
import com.oblano.securefolder.safefolder.vaultapp.widget.PatternView;

import app.lock.ui.AppLockConfig;
import app.prefs.AppPrefs;
import app.settings.dialog.FaceDownActionActivity;

import java.util.List;

public class ApplicationLockActivity extends FaceDownActionActivity implements View.OnClickListener,
        View.OnKeyListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Read from the "ACTION" extra and compared against ACTION_CREATE and ACTION_UPDATE_PASSWORD
     * wherever input could advance the flow.
     */
    public String action;
    /**
     * Holds the first entry until the confirm step compares against it; resetSetup sets it back to
     * null.
     */
    public String firstPassword;
    public String firstPattern;
    public PatternView patternView;
    public PasswordView passwordView;
    public TextView passwordDisplay;
    /**
     * True while the pattern view is showing; the switch button reads it to decide whether to
     * build the PIN keypad or the pattern view next.
     */
    public boolean inPasswordMode;
    /**
     * CONTINUE means the next entry is the first one; CONFIRM means it is compared with the stored
     * first entry.
     */
    public LockerService.NextAction nextStep;
    /**
     * BACK makes back and cancel return to the first step; CANCEL lets them leave the screen.
     */
    public LockerService.BackAction backStep;
    public AppLockConfig lockState;
    public ImageView lockerIcon;
    public TextView titleText;
    public TextView messageText;
    public ViewGroup container;
    public PatternView.PatternListener patternListener;
    public PasswordView.PasswordListener passwordListener;
    public LinearLayout buttonBar;
    public TextView cancelButton, nextButton, switchButton;
    public Boolean pinMode=false;

    public ApplicationLockActivity() {
        getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.application_lock);
        // Built before any view setup because loadLockerIcon and showPatternView read its theme,
        // lockType, maxAttempts and enabled values.
        lockState = new AppLockConfig(this);
        setTheme(R.style.AppTheme_Locker);

        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.content);
        // Defaults to true when the extra is absent; here it is only logged.
        pinMode = getIntent().getBooleanExtra("pin",true);
        Log.d("PINPASSWORD==>>", "initializeControls: "+pinMode);

        container = (ViewGroup) findViewById(R.id.pattern_container);
        patternView = (PatternView) findViewById(R.id.pattern_view);
        lockerIcon = (ImageView) findViewById(R.id.locker_icon);
        titleText = (TextView) findViewById(R.id.title);
        messageText = (TextView) findViewById(R.id.message);
        LinearLayout buttonsContainer = (LinearLayout) findViewById(R.id.buttons_container);
        buttonBar = (LinearLayout) findViewById(R.id.button_container_bar);
        cancelButton = (TextView) findViewById(R.id.btn_cancel);
        nextButton = (TextView) findViewById(R.id.btn_done);
        switchButton = (TextView) findViewById(R.id.btn_switch);

        // Exceptions during this setup are only printed; the button click listeners below are
        // attached either way.
        try {
            if (getIntent() != null) {
                getIntent().getStringExtra("from");
                action = getIntent().getStringExtra("ACTION");
            }
            // Both listeners must exist before showPatternView runs, because it hands
            // patternListener to the freshly inflated view.
            patternListener = new SetupPatternListener();
            passwordListener = new SetupPasswordListener();
            loadLockerIcon();

            // Setup flows start in pattern mode with the footer bar hidden; any other action keeps
            // the layout as inflated.
            if (action.equals("ACTION_CREATE") || action.equals("ACTION_UPDATE_PASSWORD"))
            {
                buttonBar.setVisibility(View.GONE);
                showPatternView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        nextButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        switchButton.setOnClickListener(this);
    }
    /**
     * Local themes use a mipmap named after the theme plus "_bg", so a theme named "blue" loads
     * "blue_bg"; other themes show the launcher icon.
     */
    public final void loadLockerIcon() {
        if (lockState.theme.isLocal()) {
            lockerIcon.setImageResource(getImageResourceId(lockState.theme.getName() + "_bg"));
        } else {
            lockerIcon.setImageResource(R.mipmap.ic_launcher);
        }
    }
    /**
     * getIdentifier returns 0 when no mipmap has that name, and 0 is also returned if the lookup
     * throws.
     */
    public int getImageResourceId(String imageName) {
        int resId = 0;
        try {
            resId = getResources().getIdentifier(imageName, "mipmap", getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resId;
    }
    /**
     * Returns the flow to its first step: the first entry is forgotten, the labels read Cancel and
     * Next, and back and cancel once again leave the screen.
     */
    public final void resetSetup() {
        if (lockState.lockType == 2) {
            patternView.inStealthMode = false;
            titleText.setText("Add Pattern");
            messageText.setText(R.string.locker_pattern_draw_an_unlock_pattern);
            firstPattern = null;
        } else {
            passwordView.setPassword(null);
            updatePasswordDisplay();
            titleText.setText("Add Password");
            messageText.setText(R.string.locker_password_choose_an_unlock_password);
            firstPassword = null;
        }
        cancelButton.setText(android.R.string.cancel);
        nextButton.setText("Next");
        backStep = LockerService.BackAction.CANCEL;
        nextStep = LockerService.NextAction.CONTINUE;
    }
    /**
     * Stores the first entry and moves to the confirm step. An entry shorter than 4 characters,
     * for example a pattern string of length 3, shows a toast and returns early, so nextStep stays
     * CONTINUE and the next entry is again treated as the first.
     */
    public final void onNextStep() {
        if (lockState.lockType == 2) {
            firstPattern = patternView.getPatternString();
            if (firstPattern.length() == 0 || firstPattern.length() < 4) {
                Toast.makeText(this, "Pattern minimum length must be 4 digit.", Toast.LENGTH_SHORT).show();
                return;
            }
            messageText.setText(R.string.locker_pattern_draw_the_pattern_again_to_confirm);
            // Clears the drawing so the confirmation starts from an empty grid.
            patternView.clearPattern();
        } else {
            firstPassword = passwordView.getPassword();
            if (firstPassword.length() == 0 || firstPassword.length() < 4) {
                Toast.makeText(this, "Password cannot be empty and minimum length must be 4 digit.", Toast.LENGTH_SHORT).show();
                return;
            }
            // Empties the keypad and refreshes the on-screen digits before asking for the repeat.
            passwordView.setPassword("");
            updatePasswordDisplay();
            messageText.setText(R.string.locker_password_enter_the_password_again_to_confirm);
        }
        cancelButton.setText("Back");
        nextButton.setText("Confirm");
        backStep = LockerService.BackAction.BACK;
        nextStep = LockerService.NextAction.CONFIRM;
    }
    /**
     * Compares the second entry with the stored first one. On a match it saves the secret and its
     * lock type in one batch of preference edits and finishes; on a mismatch it shows a toast and
     * returns to the first step.
     */
    public final void confirmSecret() {
        if (lockState.lockType == 2) {
            String secondPattern = patternView.getPatternString();
            if (secondPattern.equals(this.firstPattern)) {
                AppPrefs appPrefs = new AppPrefs(ApplicationLockActivity.this );
                appPrefs.putValue(R.string.password_pattern_key, secondPattern);
                // The lock-type entry is written straight to the editor rather than through
                // putValue, and is saved together with the other values by applyEdits.
                appPrefs.getEditor().putString(appPrefs.context.getString(R.string.pref_lock_utils_key), appPrefs.context.getString(R.string.TYPE_PATTERN));
                // maxAttempts is the same value showPatternView passes to the pattern view's
                // setSize, and it is stored here as a string.
                appPrefs.putValue(R.string.locker_setting_max_move, String.valueOf(lockState.maxAttempts));
                appPrefs.applyEdits();

                Toast.makeText(this, R.string.pattern_saved, Toast.LENGTH_SHORT).show();
                finishSetup();
            } else {
                Toast.makeText(this, R.string.pattern_not_match, Toast.LENGTH_SHORT).show();
                // Switching to the wrong display before resetSetup keeps the mismatched pattern
                // visible, because the pattern branch of resetSetup does not clear the drawing.
                patternView.setDisplayMode(PatternView.PatternDisplayMode.Wrong);
                resetSetup();
            }
        } else {
            String confirmPassword = passwordView.getPassword();
            if (confirmPassword.equals(this.firstPassword)) {

                AppPrefs appPrefs = new AppPrefs(ApplicationLockActivity.this);
                appPrefs.putValue(R.string.lock_utils_password_key, confirmPassword);
                appPrefs.getEditor().putString(appPrefs.context.getString(R.string.pref_lock_utils_key), appPrefs.context.getString(R.string.TYPE_PASSWORD));
                // A second copy of the password is stored with a leading "#", so "1234" is saved
                // as "#1234".
                appPrefs.putValue(R.string.locker_setting_normal_secret, "#" + confirmPassword);
                appPrefs.applyEdits();

                Toast.makeText(this, "Password changed successfully", Toast.LENGTH_SHORT).show();
                finishSetup();
            } else {
                Toast.makeText(this, "Passwords do not match", Toast.LENGTH_SHORT).show();
                resetSetup();
            }
        }
    }

    /**
     * On ACTION_CREATE, once AppPrefs reports that a password is stored, the default-apps screen
     * is opened; in every other case AppListService is started instead. The activity finishes
     * after either branch.
     */
    public final void finishSetup() {

        if (action.equals("ACTION_CREATE")&&!new AppPrefs(this).isCurrentPasswordEmpty())
        {
            Intent newIntent = new Intent(this, DefaultAppLockActivity.class);
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivity(newIntent);
            finish();

        }else {
            startService(new Intent(getApplicationContext(), AppListService.class));
        }
        finish();
    }
    /**
     * Routes pattern-drawing events into the two-step setup flow.
     */
    public class SetupPatternListener implements PatternView.PatternListener {
        @Override
        public void onPatternStart() {
            System.nanoTime();
            // Drops any pending post of clearPatternRunnable so it cannot wipe the pattern that is
            // starting to be drawn.
            patternView.removeCallbacks(patternView.clearPatternRunnable);
            patternView.setDisplayMode(PatternView.PatternDisplayMode.Correct);
            // Restores the prompt that matches the current step, replacing any earlier error text.
            if(action.equals("ACTION_CREATE")||action.equals("ACTION_UPDATE_PASSWORD")) {
                if (nextStep == LockerService.NextAction.CONTINUE) {
                    messageText.setText(R.string.locker_pattern_draw_an_unlock_pattern);
                }
                else
                {
                    messageText.setText(R.string.locker_pattern_draw_the_pattern_again_to_confirm);
                }
            }
        }

        @Override
        public void onPatternCellAdded(List<PatternView.PatternCell> pattern) {
        }

        @Override
        public void onPatternDetected(List<PatternView.PatternCell> pattern) {
            // Finishing a drawing advances the flow in the same way as pressing the done button.
            if(action.equals("ACTION_CREATE")||action.equals("ACTION_UPDATE_PASSWORD")) {
                if (nextStep == LockerService.NextAction.CONTINUE) {
                    onNextStep();
                }
                else
                {
                    confirmSecret();
                }
            }
        }

        @Override
        public void onPatternCleared() {
        }
    }
    /**
     * Keeps the digit display in step with the PIN keypad and advances the flow once the PIN
     * reaches full length.
     */
    public class SetupPasswordListener implements PasswordView.PasswordListener {

        @Override
        public void onStart() {
            System.nanoTime();
        }

        @Override
        public void onPasswordCleared() {
            ApplicationLockActivity.this.updatePasswordDisplay();
        }

        @Override
        public void onPasswordDeleted() {
            ApplicationLockActivity.this.updatePasswordDisplay();
        }

        @Override
        public void onPasswordEntered(String password) {
            passwordDisplay.setText(password);
            // The flow advances on its own only when exactly 8 digits are entered; shorter PINs
            // need the done button.
            if (password.length() == 8) {
                String shortPassword = password.substring(0, 8);
                passwordView.setPassword(shortPassword);
                if(action.equals("ACTION_CREATE")||action.equals("ACTION_UPDATE_PASSWORD")) {
                    if (nextStep == LockerService.NextAction.CONTINUE) {
                        onNextStep();
                    } else {
                        confirmSecret();
                    }
                }
            }
        }

        @Override
        public void onPasswordFocused() {
        }

        @Override
        public void onPasswordBlurred() {
        }
    }
    @Override
    public void onBackPressed() {
        // On the confirm step, back returns to the first step instead of leaving the screen.
        if (backStep == LockerService.BackAction.BACK) {
            resetSetup();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_switch /*R.id.lock_type_button*/:
                // Switching from pattern to PIN rebuilds the container with a digit display above
                // a keypad.
                if (ApplicationLockActivity.this.inPasswordMode) {
                    container.removeAllViews();
                    ((LinearLayout) container).setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    // The pattern view has just been removed from the container, so the field is
                    // cleared.
                    patternView = null;
                    LayoutInflater inflater = LayoutInflater.from(this);
                    // Inflated with no parent, so each view is attached with addView's default
                    // layout parameters.
                    passwordDisplay = (TextView) inflater.inflate(R.layout.password_display, null);
                    container.addView(passwordDisplay);
                    passwordView = ((PasswordView) inflater.inflate(R.layout.password_view, null));
                    container.addView(passwordView);
                    // False now means the keypad is showing, so the next press of this button
                    // rebuilds the pattern view.
                    inPasswordMode = false;

                    try {
                        if (lockState.theme.isLocal()) {
                            passwordView.setButtonBackgrounds(R.drawable.d_btnbg);

                        } else {
                            passwordView.setButtonBackgrounds(R.drawable.d_btnbg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    passwordView.setListener(passwordListener);
                    passwordView.setTactileFeedbackEnabled(lockState.enabled);
                    passwordView.setSwitchButtons(false);
                    passwordView.setVisibility(View.VISIBLE);
                    // lockType 1 sends resetSetup, onNextStep and confirmSecret down their
                    // password branches.
                    lockState.lockType = 1;
                    if(action.equals("ACTION_CREATE")||action.equals("ACTION_UPDATE_PASSWORD")) {
                        // In the setup flows the keypad's own OK is hidden; the flow advances
                        // through the footer's done button or an 8th digit.
                        passwordView.setOkButtonVisibility(View.INVISIBLE);
                        resetSetup();

                    }
                    else
                    {
                        passwordView.setOkButtonVisibility(View.VISIBLE);

                    }
                    // The footer bar is shown for PIN input and hidden again when switching back
                    // to the pattern.
                    buttonBar.setVisibility(View.VISIBLE);
                    switchButton.setText("Add Pattern");
                    return;
                } else {
                    showPatternView();
                    buttonBar.setVisibility(View.GONE);
                    switchButton.setText("Add PIN");
                    return;
                }
             case R.id.btn_cancel /*R.id.lock_footer_b_left */:
                // On the first step, cancel calls finishSetup, which moves on to the next screen
                // or starts the service rather than only closing.
                if (backStep == LockerService.BackAction.BACK) {
                    resetSetup();
                    break;
                } else {
                    finishSetup();
                    break;
                }
            case R.id.btn_done /*R.id.lock_footer_b_right*/:
                 // The done button works the same way as a completed drawing or an 8th digit: the
                 // first step stores the entry, and the confirm step checks it.
                 if(action.equals("ACTION_CREATE")||action.equals("ACTION_UPDATE_PASSWORD")) {
                     if (nextStep == LockerService.NextAction.CONTINUE) {
                         onNextStep();
                     } else {
                         confirmSecret();
                     }
            }
            break;
        }
    }
    /**
     * Rebuilds the container with a fresh pattern view inflated and attached to it. The view is
     * wired to patternListener and, for local themes, given dot images named after the theme with
     * "_selected", "_normal" and "_wrong" added. It is then sized from maxAttempts, cleared and
     * made visible. lockType and inPasswordMode are set to pattern mode, the setup flows return to
     * their first step, and the method returns true.
     */
    public final boolean showPatternView() {
        container.removeAllViews();
        ((LinearLayout) container).setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(this).inflate(R.layout.pattern_view, this.container, true);
        this.patternView = (PatternView) this.container.findViewById(R.id.pattern_view);
        this.patternView.setOnPatternListener(this.patternListener);
        if (this.lockState.theme.isLocal()) {
            this.patternView.setDotDrawables(
                    getImageResourceId(this.lockState.theme.getName() + "_selected"),
                    getImageResourceId(this.lockState.theme.getName() + "_normal"),
                    getImageResourceId(this.lockState.theme.getName() + "_wrong"));
        }
        this.patternView.setSize(lockState.maxAttempts);
        this.patternView.tactileFeedbackEnabled = this.lockState.enabled;
        this.patternView.inStealthMode = false;
        this.patternView.inErrorStealthMode = false;
        this.patternView.clearPattern();
        this.patternView.setVisibility(View.VISIBLE);
        this.lockState.lockType = 2;
        this.inPasswordMode = true;

        if (this.action.equals("ACTION_CREATE") || this.action.equals("ACTION_UPDATE_PASSWORD")) {
            resetSetup();
        }
        return true;
    }

    public final void updatePasswordDisplay() {
        // Limits the PIN to its first 8 digits, so a 9-digit entry keeps only the first 8, then
        // mirrors the result in the display.
        String password = this.passwordView.getPassword();
        if (password.length() >= 8) {
            this.passwordView.setPassword(password.substring(0, 8));
        }
        this.passwordDisplay.setText(this.passwordView.getPassword());
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Returning false leaves every key event to the default handling.
        return false;
    }
}
