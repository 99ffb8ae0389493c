/*
 * Lets the user set, change or check an unlock pattern, with the mode taken from the "ACTION"
 * intent extra in onCreate. For ACTION_CREATE and ACTION_UPDATE_PATTERN_PASSWORD the pattern is
 * drawn twice. The stage field moves from CONTINUE to CONFIRM after a long enough first drawing,
 * and the repeat must equal firstPattern. Only then is the pattern written to default shared
 * preferences, with the pattern lock switched on and password and PIN switched off. For
 * ACTION_COMPARE a single drawing is checked against the saved pattern, and a match finishes with
 * RESULT_OK. The inner PatternInputListener drives each step, and resetPattern returns the flow to
 * its first stage.
 */
package com.oblano.securefolder.safefolder.vaultapp.settings;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.widget.PatternView;

import app.settings.dialog.FaceDownActionActivity;
import app.lock.ui.AppLockConfig;
import app.prefs.AppHelper;
import app.prefs.AppPrefs;
import app.prefs.DismissClickListener;

import java.util.List;

import soup.neumorphism.NeumorphCardView;

/**
 * Fields hold the views found in onCreate plus the two-step entry state; firstPattern, stage and
 * backAction are changed together, by resetPattern and by the CONTINUE branch of
 * onPatternDetected.
 */
public class PatternPasswordActivity extends FaceDownActionActivity {
    public TextView titleText;
    public TextView subtitleText;
    public AppLockConfig lockInfo;
    public PatternView.PatternListener patternListener;
    public ViewGroup patternContainer;
    public PatternView patternView;
    /**
     * First drawing, kept while stage is CONFIRM; set to null by resetPattern.
     */
    public String firstPattern;
    public String action;
    public PatternStage stage;
    public BackAction backAction;
    /**
     * Non-null when the launching intent has a "set_pattern" extra; it picks the change wording in
     * titles and the dialog ending over the toast-and-finish ending.
     */
    public String setPattern;

    /**
     * CONTINUE waits for the first drawing, CONFIRM for the repeat.
     */
    public enum PatternStage {CONFIRM, CONTINUE}

    /**
     * BACK makes the back key restart entry instead of leaving; CANCEL lets the back key close the
     * screen.
     */
    public enum BackAction {BACK, CANCEL}

    /**
     * Looks up a mipmap resource ID by name in this package; getIdentifier returns 0 when nothing
     * matches, and any exception also yields 0, which is then passed on to setDotDrawables.
     */
    public int getMipmapId(String name) {
        try {

            return getResources().getIdentifier(name, "mipmap", getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns to the first-drawing stage: clears the kept drawing, lets back close the screen and
     * restores the titles. It runs at start, after a mismatched repeat and on back during CONFIRM.
     */
    public final void resetPattern() {
        patternView.inStealthMode = false;
        if (setPattern != null) {
            titleText.setText(R.string.change_pattern);
        } else {
            titleText.setText(R.string.set_pattern);
        }
        subtitleText.setText(R.string.draw_unlock_pattern);
        firstPattern = null;
        backAction = BackAction.CANCEL;
        stage = PatternStage.CONTINUE;
    }

    /**
     * Rebuilds the pattern view in the container for the create and update modes, using a fixed
     * size of 3 that matches the size value stored on save.
     */
    public final void setupPatternView() {
        // Dropping earlier children keeps one pattern view per call; the freshly inflated view
        // replaces the reference taken from the activity layout, so the listener is attached to
        // this new instance.
        patternContainer.removeAllViews();
        ((LinearLayout) patternContainer).setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(this).inflate(R.layout.app_lock_pattern_library, patternContainer, true);
        patternView = (PatternView) patternContainer.findViewById(R.id.alp_42447968_view_lock_pattern);
        patternView.setOnPatternListener(patternListener);
        patternView.setSize(3);
        patternView.clearPattern();
        patternView.setVisibility(View.VISIBLE);
        if (action.equals("ACTION_CREATE") || action.equals("ACTION_UPDATE_PATTERN_PASSWORD")){
            resetPattern();
        }
    }



    /**
     * During CONFIRM the back key restarts entry rather than closing; at CONTINUE it uses the
     * default handling.
     */
    @Override
    public void onBackPressed() {
        if (backAction == BackAction.BACK) {
            resetPattern();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alp_42447968_activity_lock_pattern);

        lockInfo = new AppLockConfig(this);

        // This flag is needed for the status bar color set on the next line to take effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.dialog_color, null));
        patternContainer = (ViewGroup) findViewById(R.id.layout_container);
        patternView = (PatternView) findViewById(R.id.alp_42447968_view_lock_pattern);
        titleText = (TextView) findViewById(R.id.edit_txt);
        subtitleText = (TextView) findViewById(R.id.duplicate_txt);
        try {
            // Both extras may be absent, which leaves action and setPattern null.
            if (getIntent() != null) {
                action = getIntent().getStringExtra("ACTION");
                setPattern = getIntent().getStringExtra("set_pattern");
            }
            // The listener must exist before setupPatternView or the compare branch attaches it to
            // the view.
            patternListener = new PatternInputListener();
            if (action.equals("ACTION_CREATE") || action.equals("ACTION_UPDATE_PATTERN_PASSWORD")) {
                setupPatternView();
            } else if (action.equals("ACTION_COMPARE")) {
                patternContainer.removeAllViews();
                ((LinearLayout) patternContainer).setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                LayoutInflater.from(this).inflate(R.layout.app_lock_pattern_library, patternContainer, true);
                patternView = (PatternView) patternContainer.findViewById(R.id.alp_42447968_view_lock_pattern);
                patternView.setOnPatternListener(patternListener);
                // Only a local theme supplies its own dots, named by the theme name plus a suffix:
                // a theme named x resolves x_selected, x_normal and x_wrong.
                if (lockInfo.theme.isLocal()) {
                    patternView.setDotDrawables(getMipmapId(lockInfo.theme.getName() + "_selected"), getMipmapId(lockInfo.theme.getName() + "_normal"), getMipmapId(lockInfo.theme.getName() + "_wrong"));
                }
                // Compare mode uses the size from the lock config rather than the fixed 3 used
                // when creating.
                patternView.setSize(lockInfo.patternSize);
                patternView.clearPattern();
                patternView.setVisibility(View.VISIBLE);
                patternView.inStealthMode = false;
                titleText.setText(R.string.unlock_pattern_title);
                subtitleText.setText(R.string.unlock_pattern_message);
            }
        } catch (Exception e) {
            // Setup failures are only logged, so the screen shows whatever views were reached
            // before the exception.
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public class PatternInputListener implements PatternView.PatternListener {
        @Override
        public void onPatternStart() {
        }

        @Override
        public void onPatternCellAdded(List<PatternView.PatternCell> pattern) {
        }

        /**
         * Cancels any pending delayed clear on the view, resets the display to Correct and, in the
         * create and update modes, shows the hint for the current stage.
         */
        @Override
        public void onPatternCleared() {
            PatternView patternView = PatternPasswordActivity.this.patternView;
            patternView.removeCallbacks(patternView.clearPatternRunnable);
            PatternPasswordActivity.this.patternView.setDisplayMode(PatternView.PatternDisplayMode.Correct);
            if (action.equals("ACTION_CREATE") || action.equals("ACTION_UPDATE_PATTERN_PASSWORD")) {
                if (PatternPasswordActivity.this.stage == PatternStage.CONTINUE) {
                    PatternPasswordActivity.this.subtitleText.setText(R.string.draw_unlock_pattern);
                } else {
                    PatternPasswordActivity.this.subtitleText.setText(R.string.draw_pattern_again);
                }
            }
        }

        @Override
        public void onPatternDetected(List<PatternView.PatternCell> pattern) {

            if (action.equals("ACTION_CREATE") || action.equals("ACTION_UPDATE_PATTERN_PASSWORD")) {
                if (stage == PatternStage.CONTINUE) {
                    firstPattern = patternView.getPatternString();

                    // A string under four characters is rejected and stage stays CONTINUE, so the
                    // next drawing is again taken as the first; a length of 3 shows
                    // pattern_too_short, and a length of 5 moves on to CONFIRM.
                    if (firstPattern.length() == 0 || firstPattern.length() < 4) {
                        Toast.makeText(PatternPasswordActivity.this, R.string.pattern_too_short, Toast.LENGTH_SHORT).show();

                    } else {
                        if (setPattern != null) {
                            titleText.setText(R.string.confirm_pattern);
                        }
                        subtitleText.setText(R.string.draw_pattern_again);
                        // Clearing here lets the repeat be drawn on an empty grid.
                        patternView.clearPattern();

                        backAction = BackAction.BACK;
                        stage = PatternStage.CONFIRM;
                    }
                } else {
                    String pattern1 = patternView.getPatternString();
                    // A mismatch shows Wrong and restarts the whole flow, so both drawings must be
                    // made again.
                    if (!pattern1.equals(firstPattern)) {
                        Toast.makeText(PatternPasswordActivity.this, R.string.pattern_not_match, Toast.LENGTH_SHORT).show();
                        patternView.setDisplayMode(PatternView.PatternDisplayMode.Wrong);
                        resetPattern();
                    } else {
                        // commit writes synchronously, so the values are stored before the
                        // activity finishes below; the size is stored as the string "3" to match
                        // the fixed grid from setupPatternView.
                        PreferenceManager.getDefaultSharedPreferences(PatternPasswordActivity.this).edit().putString("pref_key_pattern", pattern1).commit();
                        PreferenceManager.getDefaultSharedPreferences(PatternPasswordActivity.this).edit().putString("pref_key_pattern_size", String.valueOf(3)).commit();
                        // Leaves pattern as the only enabled lock type by turning password and PIN
                        // off.
                        AppPrefs.setPatternSwitch(PatternPasswordActivity.this, true);
                        AppPrefs.setPasswordSwitch(PatternPasswordActivity.this,false);
                        AppPrefs.setPinSwitch(PatternPasswordActivity.this,false);
                        // In the change flow a one-button dialog is stored in AppHelper.helper and
                        // this activity is not finished here; the ok button gets a
                        // DismissClickListener for this activity.
                        if (setPattern != null) {
                            String name = getString(R.string.pattern_updated);
                            String message = AppHelper.message;
                            PatternPasswordActivity context = PatternPasswordActivity.this;
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setCancelable(true);
                            View dialogView = getLayoutInflater().inflate(R.layout.dialog_finish, null);
                            builder.setView(dialogView);
                            NeumorphCardView ok = dialogView.findViewById(R.id.ok);
                            TextView tvTitle = dialogView.findViewById(R.id.strengthTxt);
                            TextView tvMessage = dialogView.findViewById(R.id.quote);
                            NeumorphCardView cancel = dialogView.findViewById(R.id.cancel);
                            tvTitle.setText(R.string.password_updated_successfully);
                            tvMessage.setText(name);
                            // Hiding cancel leaves ok as the only action.
                            cancel.setVisibility(View.GONE);
                            ok.setOnClickListener(new DismissClickListener(context));
                            AppHelper.helper = builder.create();
                            AppHelper.helper.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            (AppHelper.helper.getWindow()).setGravity(Gravity.CENTER);
                            AppHelper.helper.setCanceledOnTouchOutside(false);
                            // Skips showing when the activity is finishing, since its window may
                            // already be going away.
                            if (!context.isFinishing()) {
                                AppHelper.helper.show();
                            }
                        } else {
                            Toast.makeText(PatternPasswordActivity.this, R.string.pattern_saved, Toast.LENGTH_SHORT).show();
                            PatternPasswordActivity.this.setResult(RESULT_OK);
                            // When auth_screen is true, as RecoverySecurityLockActivity sets it,
                            // AuthByFingerPrint is opened with pattern=false before finishing;
                            // otherwise the activity just finishes with RESULT_OK.
                            if (getIntent().getBooleanExtra("auth_screen", false)) {
                                startActivity(new Intent(PatternPasswordActivity.this, AuthByFingerPrint.class).putExtra("pattern", false).setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION));
                                PatternPasswordActivity.this.finish();
                            } else {


                                finish();
                            }
                        }
                    }
                }
            } else if (action.equals("ACTION_COMPARE")) {
                String pattern1 = patternView.getPatternString();
                // With no saved pattern this reads null, and equals(null) is false, so the drawing
                // is treated as wrong.
                String savedPattern = PreferenceManager.getDefaultSharedPreferences(PatternPasswordActivity.this).getString("pref_key_pattern", null);
                if (pattern1.equals(savedPattern)) {
                    PatternPasswordActivity.this.setResult(RESULT_OK);
                    finish();
                } else {
                    // A wrong drawing only changes the display mode; the activity stays open for
                    // another try.
                    patternView.setDisplayMode(PatternView.PatternDisplayMode.Wrong);
                }
            }
        }
    }
}
