/*
 * Walks the app's start-up paths under Robolectric. The first start without config goes splash,
 * password, security question, lock screen, home. A remote config served by MockWebServer leads
 * instead through the intro screens, and later starts pass the lock screen. It also covers the
 * exit screen, backing up the database and restoring it on the next home start, and the reminder
 * and push notifications. The config comes in through the vault.firestore system property, which
 * points at a temporary JSON file whose base URLs lead to the mock server. forgetRetrofit is
 * called each time that property changes, and noConfig clears it after every test. Helpers type
 * passwords, unlock, seed the password prefs, and empty or wait for started intents.
 */
package com.oblano.securefolder.safefolder.vaultapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.oblano.securefolder.safefolder.vaultapp.ExitActivity;
import com.oblano.securefolder.safefolder.vaultapp.IntroActivity;
import com.oblano.securefolder.safefolder.vaultapp.IntroActivity2;
import com.oblano.securefolder.safefolder.vaultapp.IntroActivity3;
import com.oblano.securefolder.safefolder.vaultapp.MainActivity;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.SplashActivity;
import com.oblano.securefolder.safefolder.vaultapp.VaultTest;
import com.oblano.securefolder.safefolder.vaultapp.ads.AdsListActivity;
import com.oblano.securefolder.safefolder.vaultapp.model.Notepad;
import com.oblano.securefolder.safefolder.vaultapp.receiver.MyFirebaseMessengingService;
import com.oblano.securefolder.safefolder.vaultapp.receiver.SafeFolderBackupService;
import com.oblano.securefolder.safefolder.vaultapp.receiver.ScheduledNotificationReceiver;
import com.oblano.securefolder.safefolder.vaultapp.settings.AuthByFingerPrint;
import com.oblano.securefolder.safefolder.vaultapp.settings.SetPasswordActivity;
import com.oblano.securefolder.safefolder.vaultapp.settings.SetupSecurityQuestionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import app.prefs.AppPrefs;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;

/**
 * The start: the launcher's splash, the intro screens, the first password, later starts through the lock
 * screen, the exit, the database backup and restore, and the reminder notification.
 */
public class StartTest extends VaultTest {

    /**
     * Robolectric's application for the running test, used for prefs, system services, the package
     * name and the database path.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        // Registers the external storage path in Robolectric's environment shadow, so the backup
        // copy under public Documents has a home.
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
    }

    @After
    public void noConfig() throws Exception {
        // Cleared after every test so the config file of one test cannot reach later ones.
        // forgetRetrofit runs after the property is gone.
        System.clearProperty("vault.firestore");
        forgetRetrofit();
    }

    @Test
    public void firstStartWithoutConfigSetsPasswordThenQuestionThenHome() {
        // With no config and no password stored, the splash starts SetPasswordActivity once its
        // wait has passed.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(3000);
        Intent toPassword = nextStarted(splash);
        assertEquals(SetPasswordActivity.class.getName(), toPassword.getComponent().getClassName());

        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, toPassword).setup().get();
        // Mismatched entries put an error on the confirm field, and empty entries put one on the
        // password field. Neither finishes the screen or marks a first password as set. Only the
        // matching pair below finishes it and stores the password.
        type(set, "secret1", "secret2");
        assertNotNull(set.confirmPasswordEdit.getError());
        type(set, "", "");
        assertNotNull(set.passwordEdit.getError());
        assertFalse(set.isFinishing());
        assertFalse(AppPrefs.isFirstPasswordSet(app));
        type(set, "secret1", "secret1");
        assertTrue(set.isFinishing());
        assertEquals("secret1", AppPrefs.getPassword(app));

        // The splash started the password screen for result, and RESULT_OK sends it on to the
        // security question.
        shadowOf(splash).receiveResult(toPassword, Activity.RESULT_OK, null);
        Intent toQuestion = nextStarted(splash);
        assertEquals(SetupSecurityQuestionActivity.class.getName(), toQuestion.getComponent().getClassName());
        SetupSecurityQuestionActivity question = Robolectric.buildActivity(SetupSecurityQuestionActivity.class, toQuestion).setup().get();
        // Saving an answer makes the question screen start the lock screen, which unlock() passes
        // with the new password.
        question.answerInput.setText("Rex");
        question.saveCard.performClick();
        MainActivity main = unlock(nextStarted(question), "secret1");
        assertTrue(main.photoVideoCard.isShown());
    }

    @Test
    public void leavingThePasswordScreenWithoutAPasswordEndsTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(3000);
        // RESULT_CANCELED from the password screen makes the splash finish without starting
        // anything.
        shadowOf(splash).receiveResult(nextStarted(splash), Activity.RESULT_CANCELED, null);
        assertTrue(splash.isFinishing());
        assertNull(nextStarted(splash));
    }

    @Test
    public void firstStartWithConfigWalksTheIntroScreens() throws Exception {
        MockWebServer server = new MockWebServer();
        QueueDispatcher answers = new QueueDispatcher();
        // With fail-fast on, any request beyond the one queued response is answered at once with a
        // failure instead of waiting.
        answers.setFailFast(true);
        server.setDispatcher(answers);
        // The one response turns on three welcome screens and the more-app screen. Its more_app
        // list holds one entry, which matches the single item counted later in IntroActivity3's
        // list.
        server.enqueue(new MockResponse().setBody("{\"data\":{\"app\":{\"more_app\":[{\"name\":\"Other\","
                + "\"logo\":\"o.png\",\"package_name\":\"com.example.other\"}]},\"screen_array\":[\"is_show_welcome1\","
                + "\"is_show_welcome2\",\"is_show_welcome3\",\"is_show_more_app_screen\"]}}"));
        server.start();
        try {
            File store = File.createTempFile("firestore", ".json");
            store.deleteOnExit();
            // Both base_url and base_url_live point at the mock server, so whichever one the app
            // reads reaches it.
            Files.write(store.toPath(), ("{\"app_data\":[{\"id\":\"app_data\",\"base_url\":\"" + server.url("/")
                    + "\",\"base_url_live\":\"" + server.url("/") + "\"}]}").getBytes(StandardCharsets.UTF_8));
            System.setProperty("vault.firestore", store.getPath());
            forgetRetrofit();

            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The response comes back on the server's thread, so the test polls the main looper
            // instead of idling for a fixed time.
            Intent toIntro = waitStarted(splash);
            // The config request's path is the package name; the 1 s wait fails the test if no
            // request arrived.
            assertEquals("/" + app.getPackageName(), server.takeRequest(1, TimeUnit.SECONDS).getPath());
            assertEquals(IntroActivity.class.getName(), toIntro.getComponent().getClassName());

            IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, toIntro).setup().get();
            // The first intro screen's start layout leads to the second one.
            intro.startLayout.performClick();
            Intent toIntro2 = nextStarted(intro);
            assertEquals(IntroActivity2.class.getName(), toIntro2.getComponent().getClassName());

            IntroActivity2 intro2 = Robolectric.buildActivity(IntroActivity2.class, toIntro2).setup().get();
            intro2.shareCard.performClick();
            Intent share = nextStarted(intro2);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("text/plain", share.getType());
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(app.getPackageName()));
            intro2.rateCard.performClick();
            Dialog rate = ShadowDialog.getLatestDialog();
            rate.findViewById(R.id.cardRatetwo).performClick();
            assertEquals("market://details?id=" + app.getPackageName(), nextStarted(intro2).getDataString());
            assertFalse(rate.isShowing());
            // With a more-apps list loaded from config, this card opens AdsListActivity.
            // introMoreAppsWithoutAListOpensTheStorePage covers the case without a list.
            intro2.moreAppsCard.performClick();
            assertEquals(AdsListActivity.class.getName(), nextStarted(intro2).getComponent().getClassName());
            intro2.startCard.performClick();
            // The start of the third intro screen is read only after an idle.
            idle(1000);
            Intent toIntro3 = nextStarted(intro2);
            assertEquals(IntroActivity3.class.getName(), toIntro3.getComponent().getClassName());

            IntroActivity3 intro3 = Robolectric.buildActivity(IntroActivity3.class, toIntro3).setup().get();
            assertEquals(1, intro3.screenList.getAdapter().getItemCount());
            // The last intro screen ends at the first-password screen.
            intro3.startButton.performClick();
            assertEquals(SetPasswordActivity.class.getName(), nextStarted(intro3).getComponent().getClassName());
        } finally {
            // In finally, so the server's port and thread are released even when an assert fails.
            server.shutdown();
        }
    }

    @Test
    public void introMoreAppsWithoutAListOpensTheStorePage() {
        // Built directly, without the splash or a config request. With no more-apps list to show,
        // the card opens the developer page on the Play store with ACTION_VIEW.
        IntroActivity2 intro2 = Robolectric.buildActivity(IntroActivity2.class).setup().get();
        intro2.moreAppsCard.performClick();
        Intent store = nextStarted(intro2);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/developer"));
    }

    @Test
    public void laterStartGoesThroughTheLockScreen() {
        // A stored password with its lock switch on marks a later start.
        setPasswordLock("secret1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(3000);
        // With a password set, the splash finishes and starts the lock screen instead of the
        // password screen.
        assertTrue(splash.isFinishing());
        MainActivity main = unlock(nextStarted(splash), "secret1");
        assertTrue(main.photoVideoCard.isShown());
    }

    @Test
    public void backOnHomeOpensExitWhoseButtonEndsTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Empties the prompts the home screen starts by itself, so the next start read is the one
        // made by back.
        drain(main);
        main.onBackPressed();
        Intent toExit = nextStarted(main);
        assertEquals(ExitActivity.class.getName(), toExit.getComponent().getClassName());

        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, toExit).setup().get();
        // Without the confirm flag, one click on the exit button ends the app and finishes the
        // screen.
        assertTrue(endsProcess(() -> exit.exitButton.performClick()));
        assertTrue(exit.isFinishing());
    }

    @Test
    public void exitAsksFirstWhenTheConfigSaysSo() {
        // The config flag adds a confirm dialog. The first click only shows exitDialog; its second
        // button dismisses it and keeps the screen open, and its first button ends the app.
        SplashActivity.showExitScreen = true;
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        assertFalse(endsProcess(() -> exit.exitButton.performClick()));
        assertTrue(exit.exitDialog.isShowing());
        exit.dialogSecondButton.performClick();
        assertFalse(exit.exitDialog.isShowing());
        assertFalse(exit.isFinishing());

        exit.exitButton.performClick();
        assertTrue(endsProcess(() -> exit.dialogFirstButton.performClick()));
        assertTrue(exit.isFinishing());
    }

    @Test
    public void homeBacksUpTheDatabaseOnCloseAndRestoresItOnTheNextStart() throws Exception {
        // Runs AsyncTask work inline on the calling thread, so the backup and restore finish
        // within the calls that start them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Notepad note = new Notepad();
        note.setTitle("kept");
        // The note is written and the helper released, so the activity opens its own connection on
        // a file that already holds the row.
        db().getNotepadDao().create(note);
        OpenHelperManager.releaseHelper();

        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        // The first home start shows the disclaimer dialog, and accepting it sets
        // pref_key_disclosure.
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.disclaimer), ((TextView) disclaimer.findViewById(R.id.title)).getText().toString());
        click(disclaimer, R.id.submit_btn_delete);
        assertTrue(prefs().getBoolean("pref_key_disclosure", false));
        // Destroying the home screen starts the backup service. onHandleIntent is then called
        // directly, and the copy under public Documents must match the live database file in
        // length.
        first.pause().stop().destroy();
        Intent backup = shadowOf(app).getNextStartedService();
        assertEquals(SafeFolderBackupService.class.getName(), backup.getComponent().getClassName());
        Robolectric.buildService(SafeFolderBackupService.class, backup).create().get().onHandleIntent(backup);
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                ".SafeFolderNeuPurple/purplesafefolder.db");
        assertEquals(app.getDatabasePath("purplesafefolder.db").length(), copy.length());

        // Deleting every note and releasing the helper leaves an empty table. Only the restore
        // offered on the next start can bring back the note titled kept.
        db().getNotepadDao().deleteBuilder().delete();
        OpenHelperManager.releaseHelper();
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog restore = ShadowDialog.getLatestDialog();
        click(restore, R.id.submit_btn_delete);
        // The dialog must be gone after the restore's work has run.
        idle(100);
        assertFalse(restore.isShowing());
        assertTrue(prefs().getBoolean("pref_is_restored", false));
        assertEquals("kept", db().getNotepadDao().queryForAll().get(0).getTitle());

        // Once the restore is done an info dialog shows; its button sets pref_show_info and closes
        // it.
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        click(info, R.id.submit_btn_delete);
        assertTrue(prefs().getBoolean("pref_show_info", false));
        assertFalse(info.isShowing());
    }

    @Test
    public void reminderOpensTheLockScreenWhenALockIsOn() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With no password lock on, the reminder posts no notification.
        new ScheduledNotificationReceiver().onReceive(app, new Intent());
        assertEquals(0, shadowOf(manager).size());

        setPasswordLock("secret1");
        new ScheduledNotificationReceiver().onReceive(app, new Intent());
        // The notification's pending intent is read back through its shadow to find the screen it
        // opens.
        Intent open = shadowOf(shadowOf(manager).getNotification(0).contentIntent).getSavedIntent();
        assertEquals(AuthByFingerPrint.class.getName(), open.getComponent().getClassName());

        // Clearing first makes index 0 the push notification. Even an empty RemoteMessage must
        // produce one.
        manager.cancelAll();
        Robolectric.buildService(MyFirebaseMessengingService.class).create().get()
                .onMessageReceived(new RemoteMessage(new Bundle()));
        assertNotNull(shadowOf(manager).getNotification(0));
    }

    /** Types the password twice on the first-password screen and confirms. */
    private static void type(SetPasswordActivity set, String password, String confirm) {
        // Both fields are filled before confirming, so each call checks one pair of entries.
        set.passwordEdit.setText(password);
        set.confirmPasswordEdit.setText(confirm);
        set.confirmButton.performClick();
        // Gives the screen time to finish or show its errors before the caller asserts.
        idle(1000);
    }

    /** Types the password on the lock screen that the intent opens, and returns the home screen it leads to. */
    private static MainActivity unlock(Intent toLock, String password) {
        // The intent must target the lock screen before it is built with that intent.
        assertEquals(AuthByFingerPrint.class.getName(), toLock.getComponent().getClassName());
        AuthByFingerPrint lock = Robolectric.buildActivity(AuthByFingerPrint.class, toLock).setup().get();
        lock.passwordInput.setText(password);
        lock.submitCard.performClick();
        idle(1000);
        Intent toHome = nextStarted(lock);
        assertEquals(MainActivity.class.getName(), toHome.getComponent().getClassName());
        // The home screen is built from the lock screen's own intent, so it gets the extras the
        // lock screen passed.
        return Robolectric.buildActivity(MainActivity.class, toHome).setup().get();
    }

    /** The state that a first start leaves: a password, its lock on. */
    private void setPasswordLock(String password) {
        // Writes the password and the first-password flag straight into default prefs with commit,
        // then turns the lock switch on through AppPrefs.
        prefs().edit().putString("pref_password", password).putBoolean("pref_is_first_password_set", true).commit();
        AppPrefs.setPasswordSwitch(app, true);
    }

    private SharedPreferences prefs() {
        // The same default prefs that setPasswordLock writes and the backup test reads.
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    private static void click(Dialog dialog, int id) {
        // Finds the button inside the dialog's own view tree, not the activity's.
        View view = dialog.findViewById(id);
        view.performClick();
    }

    /** Takes what the home screen starts on its own (the permission prompts). */
    private static void drain(Activity activity) {
        // Each call pops one recorded start, so the empty loop body runs until the record is
        // empty.
        while (nextStarted(activity) != null) {
        }
    }

    /** Waits (for at most 10 s) until the activity starts another, as the config arrives from the server. */
    private static Intent waitStarted(Activity activity) {
        Intent next = null;
        // Polls by wall-clock time because the server thread runs outside Robolectric's clock.
        // Each pass runs the main looper's ready tasks and pops one start, and null comes back if
        // 10000 ms pass with none.
        for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            next = nextStarted(activity);
        }
        return next;
    }

}
