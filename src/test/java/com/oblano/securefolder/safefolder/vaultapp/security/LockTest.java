/*
 * Robolectric tests of the vault lock: choosing a password, PIN or pattern from the lock settings,
 * unlocking with each on AuthByFingerPrint, fingerprint unlock, and the lock screen's
 * security-question prompt and back handling. Its static helpers are shared with the other
 * security tests. start builds an activity through full setup, started and startedOrNull take the
 * next launch of a given class, useLock and prefs seed and read the default shared preferences,
 * and tap toggles a switch. Each test seeds a lock, acts through the views, then asserts on
 * preferences or the started intent. Setup screens store nothing until a second, matching entry
 * confirms the first.
 */
package com.oblano.securefolder.safefolder.vaultapp.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;

import com.oblano.securefolder.safefolder.vaultapp.MainActivity;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.VaultTest;
import com.oblano.securefolder.safefolder.vaultapp.settings.AuthByFingerPrint;
import com.oblano.securefolder.safefolder.vaultapp.settings.PatternPasswordActivity;
import com.oblano.securefolder.safefolder.vaultapp.settings.PinPasswordActivity;
import com.oblano.securefolder.safefolder.vaultapp.settings.SetPasswordActivity;
import com.oblano.securefolder.safefolder.vaultapp.settings.SettingActivity;
import com.oblano.securefolder.safefolder.vaultapp.settings.SettingNextActivity;
import com.oblano.securefolder.safefolder.vaultapp.settings.SetupSecurityQuestionActivity;
import com.oblano.securefolder.safefolder.vaultapp.widget.PatternView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The lock: setting a password, PIN or pattern from the settings, and unlocking with each on the lock screen.
 */
public class LockTest extends VaultTest {

    @Test
    public void setPasswordFromSettings() {
        useLock("pref_switch_pin", "pref_pin_code_lock", "1111");
        SettingNextActivity settings = openSettings(R.id.lock_settings_card);
        // Starting from a PIN lock shows that choosing a password turns the PIN off only once the
        // password is saved.
        tap(settings.passwordSwitch);
        Intent intent = started(settings, SetPasswordActivity.class);
        SetPasswordActivity setup = start(SetPasswordActivity.class, intent);

        setup.passwordEdit.setText("secret1");
        // The confirmation does not match, so the confirm field gets an error, the screen stays
        // open, no password is stored and the PIN stays on.
        setup.confirmPasswordEdit.setText("secret2");
        setup.confirmButton.performClick();
        assertNotNull(setup.confirmPasswordEdit.getError());
        assertFalse(setup.isFinishing());
        assertFalse(prefs().contains("pref_password"));
        assertTrue(prefs().getBoolean("pref_switch_pin", false));

        setup.confirmPasswordEdit.setText("secret1");
        setup.confirmButton.performClick();
        idle(100);
        assertEquals("secret1", prefs().getString("pref_password", null));
        assertTrue(prefs().getBoolean("pref_switch_password", false));
        assertFalse(prefs().getBoolean("pref_switch_pin", false));
        assertTrue(setup.isFinishing());
        // Delivers the setup screen's OK result to the settings screen, after which its switches
        // must show password on and PIN off.
        shadowOf(settings).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(settings.passwordSwitch.isChecked());
        assertFalse(settings.pinSwitch.isChecked());
    }

    @Test
    public void setPinFromSettings() {
        useLock("pref_switch_password", "pref_password", "secret");
        SettingNextActivity settings = openSettings(R.id.lock_settings_card);
        tap(settings.pinSwitch);
        PinPasswordActivity setup = start(PinPasswordActivity.class, started(settings, PinPasswordActivity.class));

        // 1234 then 5678 do not match, so nothing is stored and the password lock remains.
        typePin(setup.pinLockView, "1234");
        typePin(setup.pinLockView, "5678");
        assertFalse(prefs().contains("pref_pin_code_lock"));
        assertTrue(prefs().getBoolean("pref_switch_password", false));
        assertFalse(setup.isFinishing());

        // A matching pair stores the PIN, turns the PIN switch on and the password switch off, and
        // closes the screen.
        typePin(setup.pinLockView, "1234");
        typePin(setup.pinLockView, "1234");
        assertEquals("1234", prefs().getString("pref_pin_code_lock", null));
        assertTrue(prefs().getBoolean("pref_switch_pin", false));
        assertFalse(prefs().getBoolean("pref_switch_password", false));
        assertTrue(setup.isFinishing());
    }

    @Test
    public void setPatternFromSettings() {
        useLock("pref_switch_password", "pref_password", "secret");
        SettingNextActivity settings = openSettings(R.id.lock_settings_card);
        tap(settings.patternSwitch);
        PatternPasswordActivity setup = start(PatternPasswordActivity.class, started(settings, PatternPasswordActivity.class));

        // Dots are given by index, and the stored pattern is those indices joined in order, so 0,
        // 1, 2, 5 is stored as 0125. The mismatched second draw stores nothing and leaves the
        // password lock on.
        draw(setup.patternView, 0, 1, 2, 5);
        draw(setup.patternView, 0, 1, 2, 4);
        assertFalse(prefs().contains("pref_key_pattern"));
        assertFalse(prefs().getBoolean("pref_switch_pattern", false));
        assertTrue(prefs().getBoolean("pref_switch_password", false));

        draw(setup.patternView, 0, 1, 2, 5);
        draw(setup.patternView, 0, 1, 2, 5);
        assertEquals("0125", prefs().getString("pref_key_pattern", null));
        assertTrue(prefs().getBoolean("pref_switch_pattern", false));
        assertFalse(prefs().getBoolean("pref_switch_password", false));
        assertTrue(setup.isFinishing());
    }

    @Test
    public void unlockWithPassword() {
        useLock("pref_switch_password", "pref_password", "secret");
        AuthByFingerPrint lock = start(AuthByFingerPrint.class, null);
        // For a password lock, the view held in fingerprintLayout is the one shown.
        assertEquals(View.VISIBLE, lock.fingerprintLayout.getVisibility());

        // A wrong password starts nothing. Because startedOrNull consumes every launch it reads, a
        // miss empties the queue, so the later check sees only the new launch.
        lock.passwordInput.setText("wrong");
        lock.submitCard.performClick();
        idle(100);
        assertNull(startedOrNull(lock, MainActivity.class));

        lock.passwordInput.setText("secret");
        lock.submitCard.performClick();
        idle(100);
        // The right password opens MainActivity with password_match set.
        assertTrue(started(lock, MainActivity.class).getBooleanExtra("password_match", false));
    }

    @Test
    public void unlockWithPin() {
        useLock("pref_switch_pin", "pref_pin_code_lock", "2468");
        AuthByFingerPrint lock = start(AuthByFingerPrint.class, null);
        // For a PIN lock, the view held in patternLayout is shown. A wrong PIN starts nothing, and
        // the right one passes pin_password_match.
        assertEquals(View.VISIBLE, lock.patternLayout.getVisibility());

        typePin(lock.pinLockView, "1111");
        idle(100);
        assertNull(startedOrNull(lock, MainActivity.class));

        typePin(lock.pinLockView, "2468");
        idle(100);
        assertTrue(started(lock, MainActivity.class).getBooleanExtra("pin_password_match", false));
    }

    @Test
    public void unlockWithPattern() {
        useLock("pref_switch_pattern", "pref_key_pattern", "0125");
        AuthByFingerPrint lock = start(AuthByFingerPrint.class, null);
        // For a pattern lock, the view held in passwordLayout is shown. 0124 differs from the
        // stored 0125 only in its last dot.
        assertEquals(View.VISIBLE, lock.passwordLayout.getVisibility());

        draw(lock.patternView, 0, 1, 2, 4);
        idle(100);
        assertNull(startedOrNull(lock, MainActivity.class));

        draw(lock.patternView, 0, 1, 2, 5);
        idle(100);
        assertTrue(started(lock, MainActivity.class).getBooleanExtra("pattern_password_match", false));
    }

    @Test
    public void lockScreenAsksOnceForASecurityQuestion() {
        useLock("pref_switch_password", "pref_password", "secret");
        AuthByFingerPrint lock = start(AuthByFingerPrint.class, null);
        // With no security question stored, the lock screen shows exactly one dialog. Its
        // permission_btn closes the dialog and opens question setup.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        lock.dialog.findViewById(R.id.permission_btn).performClick();
        assertFalse(lock.dialog.isShowing());
        assertNotNull(started(lock, SetupSecurityQuestionActivity.class));
    }

    @Test
    public void fingerprintSwitchedOnInSettingsUnlocks() {
        // Grants the fingerprint permission and reports hardware with one enrolled fingerprint, so
        // the settings screen offers fingerprint unlock.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        ShadowFingerprintManager fingerprints = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        SettingNextActivity settings = openSettings(R.id.lock_settings_card);
        tap(settings.fingerprintSwitch);
        // Cancel must leave pref_switch_finger_print off. The read defaults to true, so a missing
        // key fails the check as well.
        settings.fingerprintDialog.findViewById(R.id.neoDialogBtnCancel).performClick();
        assertFalse(prefs().getBoolean("pref_switch_finger_print", true));

        tap(settings.fingerprintSwitch);
        // Confirming stores the switch as on and also opens password setup, whose password the
        // lock screen later matches.
        settings.fingerprintDialog.findViewById(R.id.neoDialogBtnOK).performClick();
        assertTrue(prefs().getBoolean("pref_switch_finger_print", false));
        SetPasswordActivity setup = start(SetPasswordActivity.class, started(settings, SetPasswordActivity.class));
        setup.passwordEdit.setText("secret");
        setup.confirmPasswordEdit.setText("secret");
        setup.confirmButton.performClick();

        AuthByFingerPrint lock = start(AuthByFingerPrint.class, null);
        // A failed scan starts nothing even after idle(2000). A later successful scan, after
        // idle(1300), opens MainActivity with password_match set and finishes the lock screen.
        fingerprints.authenticationFails();
        idle(2000);
        assertNull(startedOrNull(lock, MainActivity.class));
        fingerprints.authenticationSucceeds();
        idle(1300);
        assertTrue(started(lock, MainActivity.class).getBooleanExtra("password_match", false));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void backOnTheLockScreenEndsTheApp() {
        useLock("pref_switch_password", "pref_password", "secret");
        AuthByFingerPrint lock = start(AuthByFingerPrint.class, null);
        // Back on the lock screen must end the process rather than reach MainActivity.
        assertTrue(endsProcess(lock::onBackPressed));
        assertNull(startedOrNull(lock, MainActivity.class));
    }

    @Test
    public void patternOfFewerThanFourDotsIsRefused() {
        // The ACTION extra ACTION_UPDATE_PATTERN_PASSWORD opens pattern setup directly, without
        // going through settings.
        PatternPasswordActivity setup = start(PatternPasswordActivity.class,
                new Intent().putExtra("ACTION", "ACTION_UPDATE_PATTERN_PASSWORD"));
        // Three dots are refused with the pattern_too_short toast. The first four-dot pattern only
        // waits for confirmation, and drawing the same pattern again stores 0125.
        draw(setup.patternView, 0, 1, 2);
        assertEquals(setup.getString(R.string.pattern_too_short), ShadowToast.getTextOfLatestToast());
        draw(setup.patternView, 0, 1, 2, 5);
        assertFalse(prefs().contains("pref_key_pattern"));
        draw(setup.patternView, 0, 1, 2, 5);
        assertEquals("0125", prefs().getString("pref_key_pattern", null));
    }

    /** Helpers: the settings screen as a card of SettingActivity opens it, and the ways a user gives input. */

    static SettingNextActivity openSettings(int card) {
        // Opens the settings hub, taps the given category card, and starts the SettingNextActivity
        // that the tap launched, using that launch intent.
        SettingActivity hub = start(SettingActivity.class, null);
        hub.findViewById(card).performClick();
        return start(SettingNextActivity.class, started(hub, SettingNextActivity.class));
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume before it is returned. A
        // null intent gives Robolectric's default launch intent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity of the given class that the given one started, skipping others (system screens). */
    static Intent started(Activity activity, Class<?> type) {
        // Throws an AssertionError naming the class when no launch of it is found.
        Intent intent = startedOrNull(activity, type);
        if (intent == null) {
            throw new AssertionError(type.getSimpleName() + " was not started");
        }
        return intent;
    }

    static Intent startedOrNull(Activity activity, Class<?> type) {
        // Takes started intents one at a time until one targets the class. Every intent taken,
        // matching or not, is consumed, so a skipped launch is gone for later calls, and a miss
        // empties the queue.
        for (Intent intent = nextStarted(activity); intent != null; intent = nextStarted(activity)) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        return null;
    }

    /** Makes the given lock the one in use, with its secret, as the setup screens store them. */
    static void useLock(String switchKey, String secretKey, String secret) {
        // Also marks a first password as set. Other lock switches are left as they are, so each
        // test seeds only one lock, and commit writes before any screen reads.
        prefs().edit().putBoolean(switchKey, true).putString(secretKey, secret)
                .putBoolean("pref_is_first_password_set", true).commit();
    }

    static void tap(CompoundButton button) {
        // Holds the button pressed across the click, as a finger would, so listeners see a pressed
        // button while the state changes.
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
    }

    static SharedPreferences prefs() {
        // The app's default shared preferences, where the lock switches and secrets used by these
        // tests are read and written.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }
}
