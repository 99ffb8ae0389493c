/*
 * Runs the vault's unlock screen, which accepts a 4-digit PIN, a drawn pattern or a fingerprint,
 * depending on which lock switches are on in AppPrefs. A matching PIN or pattern builds an intent
 * for MainActivity and hands it to AdManager's interstitial login ad. A mismatch shows a toast and
 * resets the input. When the intruder switch is on, a mismatch also takes a front-camera picture,
 * which pictureCallback saves as a JPEG and records as an Intruder row, keeping about 20. onResume
 * opens and previews the camera, and a capture can only happen after that; onPause and onDestroy
 * release it again.
 */
package com.oblano.securefolder.safefolder.vaultapp.settings;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;
import com.oblano.securefolder.safefolder.vaultapp.MainActivity;
import com.oblano.securefolder.safefolder.vaultapp.R;
import app.ads.AdManager;
import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import app.settings.dialog.FaceDownActionActivity;
import app.settings.dialog.HidePasswordClickListener;
import app.settings.dialog.PasswordSubmitListener;
import app.settings.dialog.ShowPasswordClickListener;
import app.lock.ui.AppLockConfig;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;
import com.oblano.securefolder.safefolder.vaultapp.model.Intruder;
import app.prefs.AppHelper;
import app.prefs.AppPrefs;
import app.prefs.FingerprintUiHelper;
import com.oblano.securefolder.safefolder.vaultapp.widget.PatternView;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import soup.neumorphism.NeumorphCardView;

/**
 * Implements FingerprintUiHelper.FingerprintHost and passes itself as that host when onCreate
 * builds the fingerprint helper.
 */
public class AuthByFingerPrint extends FaceDownActionActivity implements FingerprintUiHelper.FingerprintHost {

    public TextView passwordTitle;
    public TextView pinHint,patternHint;
    public TextView modeHint;
    public LinearLayout pinTab, patternTab;
    public NeumorphCardView patternCard;
    public PatternView patternView;
    public String action;
    public AlertDialog dialog;
    public EditText passwordInput;
    public NeumorphCardView submitCard;
    public PinLockView pinLockView;
    public String savedPin;
    /**
     * Goes up on each wrong PIN or pattern and returns to 0 once it passes 1, so it only holds 0
     * or 1: from 0 it becomes 1 and stays, and from 1 it becomes 2 and is reset to 0.
     */
    public int failedAttempts = 0;
    public LinearLayout fingerprintLayout;
    public LinearLayout patternLayout;
    public LinearLayout passwordLayout;
    public AppLockConfig themeConfig;
    public AppPrefs lockStateManager;
    /**
     * The front camera, opened in onResume only when the intruder switch is on. It is null
     * otherwise and after onPause or onDestroy, and the wrong-input paths skip the capture while
     * it is null.
     */
    public Camera camera;
    public FingerprintUiHelper fingerprintHandler;
    public enum AuthMode {
        FINGERPRINT, NEW_FINGERPRINT_ENROLLED, PASSWORD
    }


    /**
     * Fetched lazily through OpenHelperManager the first time a picture is saved, and released in
     * onDestroy. Setting it back to null there makes a later save fetch a fresh helper.
     */
    public DatabaseHelper databaseHelper;

    public AuthMode mode = AuthMode.FINGERPRINT;

    /**
     * Only onComplete acts. The PIN view calls it once the length set in onCreate (4 digits) has
     * been entered.
     */
    public final PinLockListener pinListener = new PinLockListener() {
        @Override
        public void onPinChange(int pinLength, String intermediatePin) {

        }

        @Override
        public void onComplete(String pin) {
            doLogin(pin);
        }

        @Override
        public void onEmpty() {

        }
    };
    /**
     * Compares the entered PIN with savedPin, which onCreate read from default SharedPreferences.
     * On a match it shows the loading dialog and prepares the MainActivity intent with
     * pin_password_match set. The intent is handed to AdManager rather than started here.
     */
    private void doLogin(String pin) {
        if (savedPin.equals(pin)) {
            AppHelper.showLoadingDialog(AuthByFingerPrint.this);
            Intent intent = new Intent(AuthByFingerPrint.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            intent.putExtra("pin_password_match", true);
            AdManager.showInterstitialLoginAd(AuthByFingerPrint.this, true, true, -1, intent);
        } else {
            // Clears any loading dialog still on screen before the wrong-PIN feedback.
            AppHelper.dismissLoadingDialog();
            if (AppPrefs.isIntruderSwitchOn(AuthByFingerPrint.this)) {
                try {
                    if (camera != null) {
                        // Only the JPEG callback is passed. The image arrives later in
                        // pictureCallback, so the toast and reset below do not wait for it, and a
                        // throw here is swallowed so they still run.
                        camera.takePicture(null, null, pictureCallback);
                    }
                } catch (Exception e) {
                    // capturing the intruder picture is optional
                }
            }
            if (++failedAttempts > 1) {
                failedAttempts = 0;
            }
            // Resetting the PIN view after the toast lets the next four digits start a fresh
            // attempt.
            Toast.makeText(AuthByFingerPrint.this, R.string.wrong_password, Toast.LENGTH_SHORT)
                    .show();
            // clear the entered PIN
            pinLockView.resetPinLockView();
        }
    }

    /**
     * Writes the captured JPEG into the intruder folder, stores a matching Intruder row, then
     * restarts the preview so another wrong attempt can capture again. Any failure along the way
     * is caught, so the preview restart is still attempted.
     */
    public final Camera.PictureCallback pictureCallback=new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] bytes, Camera camera) {
            try {
                File picturesDirectory = AppHelper.getDocumentsStorage("/.SafeFolderNeuPurple/.intruder");
                // File names use second precision in yyyy-MM-dd-HH-mm-ss form plus .jpg. Two
                // captures within the same second get the same name, and FileOutputStream replaces
                // the earlier file.
                String timeStamp = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
                String imageFileName = timeStamp + ".jpg";
                String outputFilePath = (picturesDirectory != null ? picturesDirectory.getPath() : null) + File.separator + imageFileName;
                File outputPictureFile = new File(outputFilePath);
                FileOutputStream fileOutputStream = new FileOutputStream(outputPictureFile);
                // The finally block closes the stream even when write throws. The IOException then
                // reaches the outer catch, and no database row is added for that picture.
                try {
                    fileOutputStream.write(bytes);
                } finally {
                    fileOutputStream.close();
                }
                try {
                    Intruder intruder = new Intruder(
                            getPackageName(), //packagename
                            getResources().getString(R.string.app_name),//appname
                            outputPictureFile.getAbsolutePath(),
                            outputPictureFile.length(),
                            System.currentTimeMillis(),
                            0.0, 0.0);
                    // The helper is only fetched here. onDestroy releases it once when it is
                    // non-null.
                    if (databaseHelper == null) {
                        databaseHelper = OpenHelperManager.getHelper(AuthByFingerPrint.this, DatabaseHelper.class);
                    }
                    Dao<Intruder, Integer> intruderDao = databaseHelper.getIntruderDao();
                    // The lowest id is treated as the oldest row. With exactly 20 rows, one row
                    // and its file are deleted and the new row is inserted, so the count returns
                    // to 20. If the count were above 20, each capture would still remove only one
                    // row.
                    if (intruderDao.countOf() >= 20) { // replace the oldest picture once 20 are stored
                        try {
                            // The same ascending-id query runs twice, once for the file path and
                            // once for the row to delete, so both refer to the same oldest entry.
                            File oldest = new File((intruderDao.queryBuilder().orderBy("id", true).query()).get(0).getFilePath());
                            oldest.delete();
                            intruderDao.delete(intruderDao.queryBuilder().orderBy("id", true).query().get(0));
                            intruderDao.create(intruder);
                        } catch (SQLException e) {
                            // ignored
                        }
                    } else {
                        intruderDao.create(intruder);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                // the picture could not be saved
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // takePicture stops the preview; restart it for later captures
                camera.startPreview();
            } catch (Exception e) {
                // the camera may already be released
            }

        }
    };

    /**
     * Prompts the user to set up a security question when no answer is stored under
     * key_security_answer. Because onResume calls this each time, the isShowing check keeps
     * dialogs from stacking.
     */
    public final void showSetupQuestionDialog() {
        if (TextUtils.isEmpty(lockStateManager.getStoredString(R.string.key_security_answer))
                && (dialog == null || !dialog.isShowing())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(AuthByFingerPrint.this, R.style.MyCornerThemeOverlay);
            builder.setCancelable(false);
            LayoutInflater inflater = getLayoutInflater();
            final View dialogView = inflater.inflate(R.layout.custom_continuepermission_dialog, null);
            builder.setView(dialogView);
            NeumorphCardView neumorphCardView = dialogView.findViewById(R.id.permission_btn);
            TextView permission_txt = dialogView.findViewById(R.id.permission_txt);
            TextView tv_tittle = dialogView.findViewById(R.id.tv_tittle);
            NeumorphCardView privacy_btn = dialogView.findViewById(R.id.privacy_btn);
            tv_tittle.setText(getResources().getString(R.string.security_question_setup));
            permission_txt.setText(getResources().getString(R.string.setup_question_message));
            privacy_btn.setVisibility(View.GONE);
            // The button closes the dialog and opens SetupSecurityQuestionActivity with
            // from_settings and back both false. The dialog is not cancelable, so this button is
            // the only way out.
            neumorphCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(AuthByFingerPrint.this, SetupSecurityQuestionActivity.class);
                    intent.putExtra("from_settings", false);
                    intent.putExtra("back", false);
                    startActivity(intent);
                }
            });
            dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            // Showing a dialog on a finishing activity would fail because its window is going
            // away, so the dialog is only built and shown while the activity is alive.
            if (!isFinishing()) {
                dialog.show();
            }
        }
    }


    /**
     * Looks up a mipmap resource by name in this package. getIdentifier returns 0 when no such
     * resource exists, and the catch also yields 0.
     */
    public int getMipmapId(String fileName) {
        try {
            return getResources().getIdentifier(fileName, "mipmap", getPackageName());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Shows the enroll-fingerprint message in the same shared dialog layout, with the title and
     * privacy button hidden. Unlike showSetupQuestionDialog it has no showing-check and overwrites
     * the dialog field. Its button opens SetupSecurityQuestionActivity with the same extras.
     */
    public final void showSetupPrompt() {
        AlertDialog.Builder builder = new AlertDialog.Builder(AuthByFingerPrint.this, R.style.MyCornerThemeOverlay);
        builder.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.custom_continuepermission_dialog, null);
        builder.setView(dialogView);
        NeumorphCardView neumorphCardView = dialogView.findViewById(R.id.permission_btn);
        TextView permission_txt = dialogView.findViewById(R.id.permission_txt);
        TextView tv_tittle = dialogView.findViewById(R.id.tv_tittle);
        NeumorphCardView privacy_btn = dialogView.findViewById(R.id.privacy_btn);
        tv_tittle.setVisibility(View.GONE);
        permission_txt.setText(getResources().getString(R.string.enroll_fingerprint));
        privacy_btn.setVisibility(View.GONE);
        neumorphCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(AuthByFingerPrint.this, SetupSecurityQuestionActivity.class);
                intent.putExtra("from_settings", false);
                intent.putExtra("back", false);
                startActivity(intent);

            }
        });
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
       // After the default back handling, System.exit(0) ends the whole process.
       System.exit(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authbyfingerprint);
       // A "main" extra means the caller left a loading dialog up, so it is dismissed here.
       if (getIntent().getStringExtra("main") != null)
           AppHelper.dismissLoadingDialog();

        // Login ads are only preloaded when a network is available.
        if (AppHelper.isNetworkAvailable(this)) {
            AdManager.preloadAllAdsLogin(AuthByFingerPrint.this);
        }

        lockStateManager = new AppPrefs(this);
        themeConfig = new AppLockConfig(this);

        passwordTitle = findViewById(R.id.passwordTitle);
        pinHint = findViewById(R.id.pinHint);
        patternHint = findViewById(R.id.patternHint);
        modeHint = findViewById(R.id.modeHint);
        pinTab = findViewById(R.id.pinTab);
        patternTab = findViewById(R.id.patternTab);
        patternCard = findViewById(R.id.patternCard);
        // This default title, and the PIN and pattern hints set below, are replaced with
        // fingerprint wording further down when the fingerprint switch is on.
        passwordTitle.setText("Enter your Password");
        passwordInput = findViewById(R.id.passwordInput);
        submitCard = findViewById(R.id.submitCard);

        //Click Listener
        pinTab.setOnClickListener(new ShowPasswordClickListener(AuthByFingerPrint.this));
        patternTab.setOnClickListener(new HidePasswordClickListener(AuthByFingerPrint.this));
        submitCard.setOnClickListener(new PasswordSubmitListener(AuthByFingerPrint.this));
        // If any step of the PIN setup throws, the error is only printed, and pinLockView can be
        // left unconfigured.
        try {

            pinHint.setText("Enter your PIN");
            IndicatorDots indicatorDots = findViewById(R.id.indicator_dots);
            pinLockView = findViewById(R.id.pin_lock_view);
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AuthByFingerPrint.this);
            // savedPin is null when no PIN has been stored under pref_pin_code_lock.
            savedPin = preferences.getString("pref_pin_code_lock", null);
            // attach the indicator dots to the PIN view
            pinLockView.attachIndicatorDots(indicatorDots);
            pinLockView.setPinLockListener(pinListener);
            // With a length of 4, the PIN view reports completion after the fourth digit and
            // doLogin runs.
            pinLockView.setPinLength(4);
            pinLockView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        } catch (Exception e) {
            e.printStackTrace();
        }

        patternHint.setText("Draw unlock pattern");
        final ViewGroup container = findViewById(R.id.patternContainer);
        patternView = findViewById(R.id.pl__pattern_locker_view);
        try {
            // onPatternDetected only compares patterns while action holds ACTION_COMPARE.
            action = "ACTION_COMPARE";
            PatternListener patternListener = new PatternListener();
            // The container is emptied and pl__locker is inflated into it. patternView is then
            // looked up again inside the inflated view, because the instance found first was
            // removed along with the old children.
            container.removeAllViews();
            ((LinearLayout)container).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            final View lockerView = LayoutInflater.from(this).inflate(R.layout.pl__locker, container, true);
            patternView = lockerView.findViewById(R.id.pl__pattern_locker_view);
            patternView.setOnPatternListener(patternListener);
            // For a local theme, the dot drawables are found by the theme name plus _selected,
            // _normal and _wrong. A name with no mipmap gives id 0.
            if (themeConfig.theme.isLocal()) {
                patternView.setDotDrawables(
                        getMipmapId(themeConfig.theme.getName() + "_selected"),
                        getMipmapId(themeConfig.theme.getName() + "_normal"),
                        getMipmapId(themeConfig.theme.getName() + "_wrong")
                );
            }

            patternView.setSize(themeConfig.patternSize);
            patternView.clearPattern();
            patternView.setVisibility(View.VISIBLE);
            patternView.tactileFeedbackEnabled =false;

        } catch (Exception e) {
            e.printStackTrace();
        }


        fingerprintLayout = findViewById(R.id.fingerPrintLayout);
        patternLayout = findViewById(R.id.patternLayout);
        passwordLayout = findViewById(R.id.passwordLayout);
        ImageView imageView = findViewById(R.id.fingerprint_icon);

        // The first switch found on sets the hint, checking password, then PIN, then pattern. The
        // click handler on modeHint below uses the same order.
        if (AppPrefs.isPasswordSwitchOn(this)) {

            modeHint.setText(R.string.fingerprint_text_password);

        } else if (AppPrefs.isPinSwitchOn(AuthByFingerPrint.this)) {
            modeHint.setText(R.string.fingerprint_text_pin);

        } else if (AppPrefs.isPatternSwitchOn(AuthByFingerPrint.this)) {
            modeHint.setText(R.string.fingerprint_text_pattern);

        }

        if (AppPrefs.isFingerPrintSwitchOn(this)) {
            imageView.setVisibility(View.VISIBLE);
            passwordTitle.setText("Use fingerprint or enter password");
            pinHint.setText("Use fingerprint or enter PIN");
            patternHint.setText("Use fingerprint or draw unlock pattern");
        } else {
            imageView.setVisibility(View.GONE);
        }

        // These three checks are independent. If more than one switch is on, the last matching
        // block decides which layouts stay visible, so pattern wins over PIN and PIN over
        // password.
        if (AppPrefs.isPasswordSwitchOn(this)) {
            fingerprintLayout.setVisibility(View.VISIBLE);
            patternLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
        }

        if (AppPrefs.isPinSwitchOn(this)) {
            patternLayout.setVisibility(View.VISIBLE);
            fingerprintLayout.setVisibility(View.GONE);
            passwordTitle.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
        }

        if (AppPrefs.isPatternSwitchOn(this)) {
            fingerprintLayout.setVisibility(View.GONE);
            patternLayout.setVisibility(View.GONE);
            passwordTitle.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.VISIBLE);
        }

        // The forgot-password icon opens ForgotPasswordActivity in every mode.
        ImageView forgot_password = findViewById(R.id.forgot_password);
        forgot_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AuthByFingerPrint.this, ForgotPasswordActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
            }
        });

        try {

            // FingerprintManager exists only from API 23 (M). On older versions the fingerprint
            // icon and status text are hidden.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                FingerprintManager fingerprintManager = null;
                fingerprintManager = getSystemService(FingerprintManager.class);
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.USE_FINGERPRINT)
                        == PackageManager.PERMISSION_GRANTED
                        && (fingerprintManager == null
                        || fingerprintManager.isHardwareDetected()
                        || fingerprintManager.hasEnrolledFingerprints())) {

                    // The helper receives the system manager, the icon and status views, and this
                    // activity as its host. Later code reads its fields directly.
                    this.fingerprintHandler = new FingerprintUiHelper(getSystemService(FingerprintManager.class), (ImageView) findViewById(R.id.fingerprint_icon), (TextView) findViewById(R.id.fingerprint_status), this);

                    // Availability check of the fingerprint mode; the result is not used
                    if (this.fingerprintHandler.fingerprintManager != null
                            && this.fingerprintHandler.fingerprintManager.isHardwareDetected()) {
                        this.fingerprintHandler.fingerprintManager.hasEnrolledFingerprints();
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        boolean isFingerPrintAllowed = AppPrefs.isFingerPrintSwitchOn(this);
                        if (isFingerPrintAllowed) {
                            // Listening starts only when the hardware is present and at least one
                            // fingerprint is enrolled. The CancellationSignal is kept in the
                            // helper so onDestroy can stop the request. selfCancelled is cleared
                            // to mark this as a live request, and the helper itself is passed as
                            // the authentication callback.
                            if (fingerprintManager != null
                                    && fingerprintManager.isHardwareDetected()
                                    && fingerprintManager.hasEnrolledFingerprints()) {
                                // Start listening for fingerprints
                                Log.i(FingerprintUiHelper.TAG, "startListening: ");
                                CancellationSignal cancellationSignal = new CancellationSignal();
                                this.fingerprintHandler.cancelSignal = cancellationSignal;
                                this.fingerprintHandler.selfCancelled = false;
                                this.fingerprintHandler.fingerprintManager.authenticate(null, cancellationSignal, 0, this.fingerprintHandler, null);
                                this.fingerprintHandler.iconView.setImageResource(R.drawable.ic_fp_40px);
                            } else {
                                // When a manager exists but no fingerprint is enrolled, the enroll
                                // prompt is shown instead of listening.
                                if (fingerprintManager != null
                                        && !fingerprintManager.hasEnrolledFingerprints()) {

                                    showSetupPrompt();
                                }
                            }
                        }
                    }
                }

            } else {
                findViewById(R.id.fingerprint_icon).setVisibility(View.GONE);
                findViewById(R.id.fingerprint_status).setVisibility(View.GONE);

            }

        } catch (SecurityException e) {
            // A SecurityException from the fingerprint calls is printed, and the rest of onCreate
            // continues with no fingerprint listening.
            e.printStackTrace();
        }

        modeHint.setVisibility(View.VISIBLE);
        // Tapping the hint opens RecoverySecurityLockActivity with IS_RESET set and a flag naming
        // the active mode. Password is checked before PIN, and PIN before pattern. Only the
        // password branch also sends from_settings.
        modeHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (AppPrefs.isPasswordSwitchOn(AuthByFingerPrint.this)) {
                    Intent intent = new Intent(AuthByFingerPrint.this, RecoverySecurityLockActivity.class);
                    intent.putExtra("password_match", false);
                    intent.putExtra("IS_RESET", true);
                    intent.putExtra("password", true);
                    intent.putExtra("from_settings", false);
                    intent.putExtra("reset_applock_password", false);
                    startActivity(intent);

                } else if (AppPrefs.isPinSwitchOn(AuthByFingerPrint.this)) {
                    Intent intent = new Intent(AuthByFingerPrint.this, RecoverySecurityLockActivity.class);
                    intent.putExtra("password_match", false);
                    intent.putExtra("IS_RESET", true);
                    intent.putExtra("pin", true);
                    intent.putExtra("reset_applock_password", false);
                    startActivity(intent);

                } else if (AppPrefs.isPatternSwitchOn(AuthByFingerPrint.this)) {
                    Intent intent = new Intent(AuthByFingerPrint.this, RecoverySecurityLockActivity.class);
                    intent.putExtra("password_match", false);
                    intent.putExtra("IS_RESET", true);
                    intent.putExtra("pattern", true);
                    intent.putExtra("reset_applock_password", false);
                    startActivity(intent);
                }

            }
        });
    }


    /**
     * Tears down in order: the camera is stopped and released, any pending fingerprint request is
     * cancelled, and the ORMLite helper is released, all before the superclass call.
     */
    @Override
    public void onDestroy() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if(fingerprintHandler!=null) {
            // Stop listening for fingerprints
            Log.i(FingerprintUiHelper.TAG, "stopListening: ");
            CancellationSignal cancellationSignal = fingerprintHandler.cancelSignal;
            if (cancellationSignal != null) {
                // selfCancelled is set before cancel(), so the request is already marked as
                // cancelled by this activity when the cancellation is delivered.
                fingerprintHandler.selfCancelled = true;
                cancellationSignal.cancel();
                fingerprintHandler.cancelSignal = null;
            }
        }
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        super.onDestroy();
    }

    /**
     * The camera is released on every pause so it is not held while the screen is hidden. onResume
     * opens it again when the intruder switch is still on.
     */
    @Override
    public void onPause() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    /**
     * Runs on every resume: the security-question check, the square medium ad, and, with the
     * intruder switch on, reopening the front camera with a running preview so takePicture can be
     * used.
     */
    @Override
    public void onResume() {
        showSetupQuestionDialog();
        AdManager.showSqureMediumAd(new AdModel(this, findViewById(R.id.adplaceholder_containersquare), findViewById(R.id.thumbAdView)));
        if(AppPrefs.isIntruderSwitchOn(AuthByFingerPrint.this)) {
            // cameraId stays -1 when no camera reports CAMERA_FACING_FRONT. Any exception from the
            // open or setup is only printed.
            int cameraId = -1;
            try {
                int numberOfCameras = Camera.getNumberOfCameras();

                // Find the front-facing camera
                for (int i = 0; i < numberOfCameras; i++) {
                    Camera.CameraInfo info = new Camera.CameraInfo();
                    Camera.getCameraInfo(i, info);
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        cameraId = i;
                        break;
                    }
                }
                // Open the camera
                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }

                camera = Camera.open(cameraId);
                Camera.CameraInfo info = new Camera.CameraInfo();

                Camera.getCameraInfo(cameraId, info);
                int rotation = info.orientation;

                // Dummy surface texture for the camera preview
                SurfaceTexture surfaceTexture = new SurfaceTexture(0);

                // Set the camera's rotation
                int degrees = 0;
                switch (((WindowManager) AuthByFingerPrint.this.getSystemService(WINDOW_SERVICE)).
                        getDefaultDisplay().getRotation()) {
                    case Surface.ROTATION_0: degrees = 0; break;
                    case Surface.ROTATION_90: degrees = 90; break;
                    case Surface.ROTATION_180: degrees = 180; break;
                    case Surface.ROTATION_270: degrees = 270; break;
                }
                // Combines the sensor orientation with the screen rotation. For example, a sensor
                // at 270 with the screen at 90 gives (270+90)%360=0 and then (360-0)%360=0. With
                // the screen at 0 it gives 270 and then 90.
                int displayOrientation = (360 - (rotation + degrees) % 360) % 360;
                camera.setDisplayOrientation(displayOrientation);
                // The saved JPEG's rotation adds the same two angles. With a sensor at 270 and the
                // screen at 0, (270+360+0)%360=270.
                int pictureRotation = (rotation + 360 + degrees) % 360;
                Camera.Parameters parameters = camera.getParameters();
                parameters.setRotation(pictureRotation);
                camera.setParameters(parameters);

                // Start the camera preview
                camera.setPreviewTexture(surfaceTexture);
                camera.startPreview();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The superclass call runs after the camera setup, so the setup happens before the
        // framework's resume handling.
        super.onResume();

    }

    /**
     * Reacts to the pattern view and checks a finished pattern against the stored one.
     */
    public class PatternListener implements PatternView.PatternListener {
        public PatternListener() {
            super();
        }

        @Override
        public void onPatternStart() {
            // A new drawing cancels the pending clear left from a wrong attempt, so the fresh
            // pattern is not wiped mid-draw, and the dots return to the Correct style.
            patternView.removeCallbacks(patternView.clearPatternRunnable);
            patternView.setDisplayMode(PatternView.PatternDisplayMode.Correct);
        }

        @Override
        public void onPatternCleared() {

        }

        @Override
        public void onPatternCellAdded(List<PatternView.PatternCell> pattern) {

        }

        @Override
        public void onPatternDetected(List<PatternView.PatternCell> pattern) {
            // Comparison happens only in ACTION_COMPARE mode, which onCreate sets. Any other
            // action value leaves a detected pattern without a result.
            if ("ACTION_COMPARE".equals(action)) {
                doComparePattern();
            }
        }

        private void doComparePattern() {
            // Despite its name, savedPattern holds the pattern just drawn, and savedPassword holds
            // the stored value under pref_key_pattern. equals is called on the drawn string, so a
            // null stored value simply counts as a mismatch.
            final String savedPattern = patternView.getPatternString();
            final String savedPassword = PreferenceManager.getDefaultSharedPreferences(AuthByFingerPrint.this).getString("pref_key_pattern", null);

            Log.i("TAG", "doComparePattern");
            if (savedPattern.equals(savedPassword)) {
                AppHelper.showLoadingDialog(AuthByFingerPrint.this);
                Intent intent = new Intent(AuthByFingerPrint.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.putExtra("pattern_password_match", true);
                // On a match, the MainActivity intent carries pattern_password_match and is handed
                // to AdManager, the same way as in the PIN path.
                AdManager.showInterstitialLoginAd(AuthByFingerPrint.this, true, true, -1, intent);
            } else {
                AppHelper.dismissLoadingDialog();
                // The intruder capture and the failedAttempts update follow the same rules as the
                // wrong-PIN path in doLogin.
                if (AppPrefs.isIntruderSwitchOn(AuthByFingerPrint.this)) {
                    try {
                        if (camera != null) {
                            camera.takePicture(null, null, pictureCallback);
                        }
                    } catch (Exception e) {
                        // capturing the intruder picture is optional
                    }
                }
                if (++failedAttempts > 1) {
                    failedAttempts = 0;
                }


                Toast.makeText(AuthByFingerPrint.this, R.string.password_wrong, Toast.LENGTH_SHORT)
                        .show();
                // The wrong pattern is shown in the Wrong style for 1000 ms and then cleared. Any
                // earlier pending clear is removed first, so only one clear is ever queued.
                patternView.setDisplayMode(PatternView.PatternDisplayMode.Wrong);
                patternView.removeCallbacks(patternView.clearPatternRunnable);
                patternView.postDelayed(patternView.clearPatternRunnable, 1000);
            }
        }
    }


}
