/*
 * Robolectric tests of the intruder feature and of recovering a forgotten lock through the stored
 * security question. Each test seeds state with helpers shared from LockTest (useLock, prefs,
 * start, started) or with addPicture and setQuestion here. It then starts the screen under test
 * and drives its views. Finally it checks the intruder table, the picture files on disk, the
 * shared preferences, or the next activity the screen started. Intruder rows and their picture
 * files are expected to match, so a test that adds or removes one checks the other too.
 */
package com.oblano.securefolder.safefolder.vaultapp.security;

import static com.oblano.securefolder.safefolder.vaultapp.security.LockTest.openSettings;
import static com.oblano.securefolder.safefolder.vaultapp.security.LockTest.prefs;
import static com.oblano.securefolder.safefolder.vaultapp.security.LockTest.start;
import static com.oblano.securefolder.safefolder.vaultapp.security.LockTest.started;
import static com.oblano.securefolder.safefolder.vaultapp.security.LockTest.startedOrNull;
import static com.oblano.securefolder.safefolder.vaultapp.security.LockTest.tap;
import static com.oblano.securefolder.safefolder.vaultapp.security.LockTest.useLock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.view.View;
import android.widget.Spinner;

import com.oblano.securefolder.safefolder.vaultapp.MainActivity;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.VaultTest;
import com.oblano.securefolder.safefolder.vaultapp.intruder.IntruderActivity;
import com.oblano.securefolder.safefolder.vaultapp.intruder.IntruderDetailActivity;
import com.oblano.securefolder.safefolder.vaultapp.model.Intruder;
import com.oblano.securefolder.safefolder.vaultapp.settings.AuthByFingerPrint;
import com.oblano.securefolder.safefolder.vaultapp.settings.ForgotPasswordActivity;
import com.oblano.securefolder.safefolder.vaultapp.settings.PinPasswordActivity;
import com.oblano.securefolder.safefolder.vaultapp.settings.RecoverySecurityLockActivity;
import com.oblano.securefolder.safefolder.vaultapp.settings.SetPasswordActivity;
import com.oblano.securefolder.safefolder.vaultapp.settings.SettingActivity;
import com.oblano.securefolder.safefolder.vaultapp.settings.SettingNextActivity;
import com.oblano.securefolder.safefolder.vaultapp.settings.SetupSecurityQuestionActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.List;

import app.prefs.AppPrefs;

/**
 * Intruder pictures on a wrong entry and their log; the security question and recovery of a forgotten lock.
 */
public class IntruderRecoveryTest extends VaultTest {

    /**
     * Registers a back camera as id 0 and a front camera as id 1 before each test, so an opened
     * camera id of 1 means the front one was chosen.
     */
    @Before
    public void cameras() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
    }

    @Test
    public void wrongEntryTakesIntruderPicture() throws Exception {
        useLock("pref_switch_password", "pref_password", "secret");
        AuthByFingerPrint lock = start(AuthByFingerPrint.class, null);
        // Starting the lock screen has already opened camera 1, the front camera from cameras().
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());

        // A wrong password must add exactly one intruder row, and its picture file must exist
        // inside intruderFolder(), the same folder addPicture writes to.
        lock.passwordInput.setText("wrong");
        lock.submitCard.performClick();
        List<Intruder> rows = db().getIntruderDao().queryForAll();
        assertEquals(1, rows.size());
        File picture = new File(rows.get(0).getFilePath());
        assertTrue(picture.exists());
        assertEquals(intruderFolder(), picture.getParentFile());

        // The right password unlocks without taking a picture, so the count stays at 1.
        lock.passwordInput.setText("secret");
        lock.submitCard.performClick();
        assertEquals(1, db().getIntruderDao().countOf());
    }

    @Test
    public void keepsTheLatestTwentyPictures() throws Exception {
        // Twenty rows with times 1000 to 1019 fill the log to its limit before any wrong entry is
        // made.
        for (int i = 0; i < 20; i++) {
            addPicture("old" + i, 1000 + i);
        }
        // The first row returned is the one created first, at time 1000, and is taken as the
        // oldest.
        String oldest = db().getIntruderDao().queryForAll().get(0).getFilePath();
        useLock("pref_switch_pin", "pref_pin_code_lock", "2468");
        AuthByFingerPrint lock = start(AuthByFingerPrint.class, null);

        // One wrong PIN adds a twenty-first picture. The count falls back to 20 and the oldest
        // file and row are both gone, which shows the oldest entry is dropped rather than the new
        // one.
        typePin(lock.pinLockView, "1111");
        assertEquals(20, db().getIntruderDao().countOf());
        assertFalse(new File(oldest).exists());
        assertFalse(db().getIntruderDao().queryForEq("filePath", oldest).size() > 0);
    }

    @Test
    public void intruderLogListsPagesAndSwitchesOff() throws Exception {
        addPicture("first", 1000);
        addPicture("second", 2000);
        // Makes the external storage directory known to the shadow environment before MainActivity
        // starts.
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        MainActivity home = start(MainActivity.class, null);
        home.findViewById(R.id.intruder_card).performClick();
        IntruderActivity log = start(IntruderActivity.class, started(home, IntruderActivity.class));
        // Both seeded rows are listed, so the empty view is hidden. The switch starts checked
        // because intruder capture has not been turned off.
        assertEquals(2, log.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, log.emptyView.getVisibility());
        assertTrue(log.lockSwitch.isChecked());

        // Tapping the row at position 1 must open the detail pager on that same position, with
        // every picture of the log as a page.
        log.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = started(log, IntruderDetailActivity.class);
        IntruderDetailActivity detail = start(IntruderDetailActivity.class, intent);
        assertEquals(2, detail.imagesPager.getAdapter().getCount());
        assertEquals(1, detail.imagesPager.getCurrentItem());

        // Once the switch is off, a wrong password adds nothing, and the count stays at the two
        // seeded rows.
        tap(log.lockSwitch);
        assertFalse(AppPrefs.isIntruderSwitchOn(RuntimeEnvironment.getApplication()));
        useLock("pref_switch_password", "pref_password", "secret");
        AuthByFingerPrint lock = start(AuthByFingerPrint.class, null);
        lock.passwordInput.setText("wrong");
        lock.submitCard.performClick();
        assertEquals(2, db().getIntruderDao().countOf());
    }

    @Test
    public void intruderLogDeletesAPicture() throws Exception {
        File picture = addPicture("only", 1000);
        IntruderActivity log = start(IntruderActivity.class, null);

        // Deleting asks first. Only the dialog's text_ok removes both the row and the file, and
        // with no rows left the empty view shows.
        log.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.intruder_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();
        assertEquals(0, db().getIntruderDao().countOf());
        assertFalse(picture.exists());
        assertEquals(View.VISIBLE, log.emptyView.getVisibility());
    }

    @Test
    public void setSecurityQuestionFromSettings() {
        SettingNextActivity settings = openSettings(R.id.lock_settings_card);
        settings.securityQuestionView.performClick();
        SetupSecurityQuestionActivity setup = start(SetupSecurityQuestionActivity.class,
                started(settings, SetupSecurityQuestionActivity.class));

        // Saving with no answer sets an error on the answer field and stores no question.
        setup.saveCard.performClick();
        assertNotNull(setup.answerInput.getError());
        assertNull(question());

        Spinner spinner = setup.questionSpinner;
        // Index 2 is picked so the stored question can be compared with that spinner item's own
        // text.
        spinner.setSelection(2);
        setup.answerInput.setText("Rex");
        setup.saveCard.performClick();
        assertEquals(spinner.getItemAtPosition(2).toString(), question());
        assertEquals("Rex", new AppPrefs(setup).getStoredString(R.string.key_personalized_answer));
        // After saving, the screen starts SettingActivity with the extra qa set to back.
        assertEquals("back", started(setup, SettingActivity.class).getStringExtra("qa"));
    }

    @Test
    public void recoverPasswordBySecurityQuestion() {
        useLock("pref_switch_password", "pref_password", "secret");
        setQuestion("Name of your first pet?", "Rex");
        AuthByFingerPrint lock = start(AuthByFingerPrint.class, null);
        // On a password lock the mode hint leads to the recovery screen, which shows the stored
        // question text.
        lock.modeHint.performClick();
        RecoverySecurityLockActivity recovery = start(RecoverySecurityLockActivity.class,
                started(lock, RecoverySecurityLockActivity.class));
        assertEquals("Name of your first pet?", recovery.questionText.getText().toString());

        // A wrong answer starts no password setup.
        recovery.answerInput.setText("Max");
        recovery.submitButton.performClick();
        assertNull(startedOrNull(recovery, SetPasswordActivity.class));

        // Rex is stored but "rex " is accepted, so the check ignores both letter case and the
        // trailing space.
        recovery.answerInput.setText("rex ");
        recovery.submitButton.performClick();
        Intent intent = started(recovery, SetPasswordActivity.class);
        SetPasswordActivity setup = start(SetPasswordActivity.class, intent);
        setup.passwordEdit.setText("new1");
        setup.confirmPasswordEdit.setText("new1");
        // The new password replaces the old one under pref_password, and the lock screen is
        // started again.
        setup.confirmButton.performClick();
        assertEquals("new1", prefs().getString("pref_password", null));
        assertNotNull(started(setup, AuthByFingerPrint.class));
    }

    @Test
    public void forgotPinOpensPinSetupAndKeepsTheLockMeanwhile() {
        useLock("pref_switch_pin", "pref_pin_code_lock", "2468");
        setQuestion("Name of your first pet?", "Rex");
        AuthByFingerPrint lock = start(AuthByFingerPrint.class, null);
        // On a PIN lock the forgot_password view leads to ForgotPasswordActivity rather than the
        // recovery screen.
        lock.findViewById(R.id.forgot_password).performClick();
        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class, started(lock, ForgotPasswordActivity.class));

        // A wrong answer keeps this screen open and starts no PIN setup.
        forgot.answerField.setText("Max");
        forgot.findViewById(R.id.button_check).performClick();
        assertNull(startedOrNull(forgot, PinPasswordActivity.class));
        assertFalse(forgot.isFinishing());

        forgot.answerField.setText("Rex");
        forgot.findViewById(R.id.button_check).performClick();
        // The right answer finishes this screen and starts PIN setup.
        assertTrue(forgot.isFinishing());
        PinPasswordActivity setup = start(PinPasswordActivity.class, started(forgot, PinPasswordActivity.class));
        // Between the first entry and the matching second one, the PIN switch is still on, so the
        // PIN lock stays active while the new PIN is half set. The second entry stores it.
        typePin(setup.pinLockView, "1357");
        assertTrue(AppPrefs.isPinSwitchOn(setup));
        typePin(setup.pinLockView, "1357");
        assertEquals("1357", prefs().getString("pref_pin_code_lock", null));
    }

    /** Helpers. */

    private static File intruderFolder() {
        // Hidden intruder folder under the public Documents directory;
        // wrongEntryTakesIntruderPicture checks that the app saves its pictures in this same
        // folder.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                ".SafeFolderNeuPurple/.intruder");
    }

    /**
     * Creates the folder if needed, then an empty picture file and a matching intruder row with
     * the given time. The other row fields are fixed values that no test here reads.
     */
    private static File addPicture(String name, long time) throws Exception {
        File picture = new File(intruderFolder(), name + ".jpg");
        picture.getParentFile().mkdirs();
        picture.createNewFile();
        db().getIntruderDao().create(new Intruder("pkg", "app", picture.getPath(), 0, time, 0, 0));
        return picture;
    }

    /**
     * Reads the stored question text, which both setQuestion and the setup screen keep under
     * key_security_answer. It reads null while no question has been saved.
     */
    private static String question() {
        return new AppPrefs(RuntimeEnvironment.getApplication()).getStoredString(R.string.key_security_answer);
    }

    /**
     * Stores the question under key_security_answer and the answer under key_personalized_answer,
     * matching what the setup screen stores. Each commit is written before the screen under test
     * reads it.
     */
    private static void setQuestion(String question, String answer) {
        AppPrefs appPrefs = new AppPrefs(RuntimeEnvironment.getApplication());
        appPrefs.putString(R.string.key_security_answer, question).commit();
        appPrefs.putString(R.string.key_personalized_answer, answer).commit();
    }
}
