/*
 * Checks the rules behind the app lock under Robolectric, using the shared state and static
 * helpers of AppLockTest, which freshState resets before each test. Each test seeds a secret in
 * prefs, AppListInfo rows through db() and the overlay permission. It then drives AppListService,
 * which watches the app in front, or LockerService, which shows the lock. The helpers read what
 * was asked for from the services the app started. watcher starts the service as start 1 and
 * drains that start, and later intents are fed to the same controller as start 2. lockAsked drains
 * the started services and keeps the last ACTION_SHOW_LOCK package.
 */
package com.oblano.securefolder.safefolder.vaultapp.applock;

import static com.oblano.securefolder.safefolder.vaultapp.applock.AppLockTest.app;
import static com.oblano.securefolder.safefolder.vaultapp.applock.AppLockTest.coverSwitch;
import static com.oblano.securefolder.safefolder.vaultapp.applock.AppLockTest.deliver;
import static com.oblano.securefolder.safefolder.vaultapp.applock.AppLockTest.inFront;
import static com.oblano.securefolder.safefolder.vaultapp.applock.AppLockTest.install;
import static com.oblano.securefolder.safefolder.vaultapp.applock.AppLockTest.lock;
import static com.oblano.securefolder.safefolder.vaultapp.applock.AppLockTest.offer;
import static com.oblano.securefolder.safefolder.vaultapp.applock.AppLockTest.prefs;
import static com.oblano.securefolder.safefolder.vaultapp.applock.AppLockTest.row;
import static com.oblano.securefolder.safefolder.vaultapp.applock.AppLockTest.shown;
import static com.oblano.securefolder.safefolder.vaultapp.applock.AppLockTest.startedServices;
import static com.oblano.securefolder.safefolder.vaultapp.applock.AppLockTest.tap;
import static com.oblano.securefolder.safefolder.vaultapp.applock.AppLockTest.windows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.oblano.securefolder.safefolder.vaultapp.MainActivity;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.VaultTest;
import com.oblano.securefolder.safefolder.vaultapp.appLock.AppListService;
import com.oblano.securefolder.safefolder.vaultapp.appLock.ApplicationListActivity;
import com.oblano.securefolder.safefolder.vaultapp.appLock.ApplicationLockActivity;
import com.oblano.securefolder.safefolder.vaultapp.appLock.DefaultAppLockActivity;
import com.oblano.securefolder.safefolder.vaultapp.appLock.FakeLockCoverPagerActivity;
import com.oblano.securefolder.safefolder.vaultapp.appLock.LockerService;
import com.oblano.securefolder.safefolder.vaultapp.model.AppListInfo;

import org.junit.Before;
import org.junit.Test;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.stmt.UpdateBuilder;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * The rules the app lock's jobs rest on: how a secret is accepted, when the watcher asks for a lock and when it
 * stops, how the lock is left, and what a new app gets without the lock option.
 */
public class AppLockRulesTest extends VaultTest {

    @Before
    public void freshProcess() {
        // Every test starts from the state freshState leaves in the shared AppLockTest fields and
        // prefs.
        AppLockTest.freshState();
    }

    @Test
    public void pinNeedsFourDigitsTwiceAndEightGoOnByThemselves() {
        // ACTION_CREATE opens the screen in setup mode for a new secret.
        ApplicationLockActivity setup = Robolectric.buildActivity(ApplicationLockActivity.class,
                new Intent().putExtra("ACTION", "ACTION_CREATE")).setup().get();
        setup.switchButton.performClick();
        // Three digits and Next are rejected with the minimum-length toast.
        typePin(setup.passwordView, "123");
        setup.nextButton.performClick();
        assertEquals("Password cannot be empty and minimum length must be 4 digit.", ShadowToast.getTextOfLatestToast());
        // Once a fourth digit is added, Next moves on to the confirm step. Back there does not
        // finish the screen; it returns to the first prompt.
        typePin(setup.passwordView, "4");
        setup.nextButton.performClick();
        setup.onBackPressed();
        assertFalse(setup.isFinishing());
        assertEquals(app.getString(R.string.locker_password_choose_an_unlock_password), setup.messageText.getText().toString());
        // 1234 followed by 1243 fails with the mismatch toast, and no password is stored.
        typePin(setup.passwordView, "1234");
        setup.nextButton.performClick();
        typePin(setup.passwordView, "1243");
        setup.nextButton.performClick();
        assertEquals("Passwords do not match", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs().isCurrentPasswordEmpty());

        // Eight digits go on without Next. Typed twice, they store 12345678, its secret form with
        // a leading #, and lock type 1, and then open DefaultAppLockActivity.
        typePin(setup.passwordView, "12345678");
        typePin(setup.passwordView, "12345678");
        assertEquals("12345678", prefs().getStoredString(R.string.lock_utils_password_key));
        assertEquals("#12345678", prefs().getStoredString(R.string.locker_setting_normal_secret));
        assertEquals(1, prefs().getCurrentLockType());
        assertEquals(DefaultAppLockActivity.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutASecretNothingIsLocked() throws Exception {
        install("com.example.notes", "Notes");
        db().getAppListInfoDao().create(new AppListInfo("com.example.notes", "Notes", true, "1", "1", 1));
        prefs().putValue(R.string.LockOnInstallAppStatus, true).commit();
        ShadowSettings.setCanDrawOverlays(true);
        // With no secret stored, the watcher stops itself at once, even with a locked row, the
        // lock-on-install option on and overlays allowed.
        AppListService watcher = Robolectric.buildService(AppListService.class).create().startCommand(0, 1).get();
        assertTrue(shadowOf(watcher).isStoppedBySelf());
        // Bringing the locked app to the front then asks for no lock, and a locker built for it
        // has no lockView.
        inFront("com.example.notes");
        idle(1000);
        assertFalse(startedServices().contains(LockerService.ACTION_SHOW_LOCK));
        assertNull(lock("com.example.notes").lockView);

        // A new package with lock-on-install on gets no AppListInfo row either.
        install("com.example.game", "Game");
        deliver(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        assertNull(row("com.example.game"));
    }

    @Test
    public void lockSwitchedOnWhileWatchingTakesEffect() throws Exception {
        // Notes starts unlocked, so the watcher begins with nothing to lock.
        db().getAppListInfoDao().create(new AppListInfo("com.example.notes", "Notes", false, "1", "1", 1));
        ServiceController<AppListService> watcher = watcher();
        inFront("com.example.maps");
        idle(300);
        // The row is set to locked in the database while the watcher is running.
        UpdateBuilder<AppListInfo, Integer> update = db().getAppListInfoDao().updateBuilder();
        update.where().eq("package_name", "com.example.notes");
        update.updateColumnValue("islocked", true).update();
        // refresh starts the service again, and that intent goes to the same controller as start
        // 2, so the running watcher picks up the new lock.
        AppListService.refresh(app);
        watcher.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        // Drains the starts made so far before notes comes to the front.
        startedServices();
        inFront("com.example.notes");
        idle(300);
        assertEquals("com.example.notes", lockAsked());
    }

    @Test
    public void screenOnLocksTheAppInFrontAgainAndScreenOffStopsWatching() throws Exception {
        db().getAppListInfoDao().create(new AppListInfo("com.example.notes", "Notes", true, "1", "1", 1));
        watcher();
        inFront("com.example.notes");
        idle(300);
        // A lock is asked for once when notes comes to the front. A second later, with notes still
        // in front, none is asked again.
        assertEquals("com.example.notes", lockAsked());
        idle(1000);
        assertNull(lockAsked());

        // After screen off, the watcher stops looking, so another app coming to the front starts
        // nothing.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        inFront("com.example.maps");
        idle(1000);
        assertTrue(startedServices().isEmpty());
        // After screen on, the same notes app in front is locked again.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        inFront("com.example.notes");
        idle(300);
        assertEquals("com.example.notes", lockAsked());
    }

    @Test
    public void goingStraightToAnotherLockedAppReplacesTheLock() throws Exception {
        db().getAppListInfoDao().create(new AppListInfo("com.example.notes", "Notes", true, "1", "1", 1));
        db().getAppListInfoDao().create(new AppListInfo("com.example.mail", "Mail", true, "1", "1", 1));
        watcher();
        inFront("com.example.notes");
        idle(300);
        Intent first = shadowOf(app).getNextStartedService();
        // The first ACTION_SHOW_LOCK builds the locker showing the lock for notes.
        ServiceController<LockerService> controller = Robolectric.buildService(LockerService.class, first).create().startCommand(0, 1);
        View notesLock = controller.get().lockView;
        inFront("com.example.mail");
        idle(300);
        Intent second = shadowOf(app).getNextStartedService();
        // Mail coming to the front sends a second ACTION_SHOW_LOCK and no other start.
        assertEquals(LockerService.ACTION_SHOW_LOCK, second.getAction());
        assertTrue(startedServices().isEmpty());
        // Delivered to the same service, that intent takes the notes view out of the windows and
        // shows a lock for mail.
        controller.withIntent(second).startCommand(0, 2);
        assertFalse(windows(app).contains(notesLock));
        assertTrue(shown(controller.get()));
        assertEquals("com.example.mail", controller.get().packageName);
    }

    @Test
    public void patternLockOpensOnlyWithTheStoredPattern() {
        // Stores pattern 0125 and sets the lock type to pattern.
        prefs().putString(R.string.password_pattern_key, "0125")
                .putString(app.getString(R.string.pref_lock_utils_key), app.getString(R.string.TYPE_PATTERN)).commit();
        ShadowSettings.setCanDrawOverlays(true);
        LockerService locker = lock("com.example.notes");
        idle(100);
        // Cells 0,1,2,4 do not match, so the wrong-pattern message shows and the lock stays up a
        // second later. Cells 0,1,2,5 match and close it.
        draw(locker.patternView, 0, 1, 2, 4);
        assertEquals(app.getString(R.string.locker_wrong_pattern), locker.messageText.getText().toString());
        idle(1000);
        assertTrue(shown(locker));
        draw(locker.patternView, 0, 1, 2, 5);
        idle(100);
        assertFalse(shown(locker));
    }

    @Test
    public void backOnTheLockOrOkOnTheCoverGoesHome() {
        prefs().putString(R.string.lock_utils_password_key, "1234").commit();
        ShadowSettings.setCanDrawOverlays(true);
        LockerService locker = lock("com.example.notes");
        // Back on the lock view starts the home screen and takes the lock away.
        locker.lockView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(shown(locker));

        // With key_pin_appearance set to 2, the scanner layout shows and okLayout is gone. Tapping
        // okText still goes home and closes the lock.
        prefs().putValue(R.string.key_pin_appearance, 2).commit();
        locker = lock("com.example.notes");
        assertEquals(View.VISIBLE, locker.lockView.findViewById(R.id.scannerLayout).getVisibility());
        assertEquals(View.GONE, locker.lockView.findViewById(R.id.okLayout).getVisibility());
        locker.lockView.findViewById(R.id.okText).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(shown(locker));
    }

    @Test
    public void openingTheAppListRestartsTheWatcher() throws Exception {
        db().getAppListInfoDao().create(new AppListInfo("com.example.notes", "Notes", true, "1", "1", 1));
        ServiceController<AppListService> watcher = watcher();
        // Opening the app list sends action_restart. The watcher stops itself, and once it is
        // destroyed a new AppListService is started.
        Robolectric.buildActivity(ApplicationListActivity.class).setup();
        Intent restart = shadowOf(app).getNextStartedService();
        assertEquals("action_restart", restart.getAction());
        watcher.withIntent(restart).startCommand(0, 2);
        assertTrue(shadowOf(watcher.get()).isStoppedBySelf());
        startedServices();
        watcher.destroy();
        idle(100);
        assertTrue(startedServices().contains(AppListService.class.getName()));
        // The new watcher reads the locks again; the one destroyed, with the locks it read before, watches no more.
        inFront("com.example.notes");
        idle(300);
        assertNull(lockAsked());
    }

    @Test
    public void stoppedWatcherIsNotRestarted() {
        ServiceController<AppListService> watcher = watcher();
        // action_stop makes the watcher stop itself, and it is not restarted when destroyed.
        watcher.withIntent(new Intent(app, AppListService.class).setAction("action_stop")).startCommand(0, 2);
        assertTrue(shadowOf(watcher.get()).isStoppedBySelf());
        watcher.destroy();
        idle(100);
        assertTrue(startedServices().isEmpty());
        // The last broadcast the app sent is broadcast_service_stopped.
        assertEquals("broadcast_service_stopped", shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1).getAction());
    }

    @Test
    public void lockedBluetoothIsTurnedBackWithoutALockWhenOverlaysAreRefused() throws Exception {
        // A locked bluetooth row is added. This test never allows overlays.
        db().getAppListInfoDao().create(new AppListInfo("setting.bluetooth", "Bluetooth", true, "1", "1", 5));
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        bluetooth.enable();
        prefs().putString(R.string.lock_utils_password_key, "1234").commit();
        Robolectric.buildService(AppListService.class).create().startCommand(0, 1);
        startedServices();
        // Turning bluetooth off is undone at once: the adapter is enabled again, and no lock
        // service is started.
        bluetooth.disable();
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED));
        idle(100);
        assertTrue(bluetooth.isEnabled());
        assertTrue(startedServices().isEmpty());
    }

    @Test
    public void newAppIsOfferedOnlyWithTheLockOptionAndNotNowLeavesItUnlocked() throws Exception {
        // Without the lock-on-install option, a new app gets an unlocked row and no offer window.
        prefs().putString(R.string.lock_utils_password_key, "1234").commit();
        ShadowSettings.setCanDrawOverlays(true);
        install("com.example.game", "Game");
        deliver(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        assertFalse(row("com.example.game").isLocked);
        assertNull(offer());

        // With the option on, the offer appears. Tapping No removes its window and leaves the row
        // unlocked.
        prefs().putValue(R.string.LockOnInstallAppStatus, true).commit();
        install("com.example.chess", "Chess");
        deliver(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.chess")));
        View offer = offer();
        offer.findViewById(R.id.buttonNo).performClick();
        assertFalse(windows(app).contains(offer));
        assertFalse(row("com.example.chess").isLocked);
    }

    @Test
    public void returningFromUsageAccessTurnsAppLockOnOnlyWithAccess() {
        prefs().putString(R.string.lock_utils_password_key, "1234").commit();
        ShadowSettings.setCanDrawOverlays(true);
        DefaultAppLockActivity screen = Robolectric.buildActivity(DefaultAppLockActivity.class).setup().get();
        idle(100);
        // The empty-list text, then Yes, starts the usage-access screen for result with request
        // code 1010. It is also recorded as a plain start.
        screen.emptyText.performClick();
        screen.dialog.findViewById(R.id.YesLayout).performClick();
        ShadowActivity.IntentForResult usage = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1010, usage.requestCode);
        assertEquals(usage.intent, shadowOf(screen).getNextStartedActivity());
        startedServices();
        // With no app yet recorded in front, the return counts as no access: app lock stays off
        // and nothing is started.
        shadowOf(screen).receiveResult(usage.intent, Activity.RESULT_CANCELED, null);
        assertFalse(prefs().getBooleanOr(R.string.key_lock_enabled, false));
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Once settings shows in front, the same cancelled result turns app lock on, opens
        // MainActivity and starts the watcher. Access is therefore not read from the result code.
        inFront("com.android.settings");
        shadowOf(screen).receiveResult(usage.intent, Activity.RESULT_CANCELED, null);
        assertTrue(prefs().getBooleanOr(R.string.key_lock_enabled, false));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(startedServices().contains(AppListService.class.getName()));
    }

    @Test
    public void suggestedAppsKeepTheChoiceMadeThereAndTheBackupIsNotCopiedBackAgain() throws Exception {
        // Home has restored the backup once already.
        db().getWritableDatabase();
        // Opening and then releasing the helper leaves the database file on disk, so it can be
        // copied as the backup.
        OpenHelperManager.releaseHelper();
        File backup = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                ".SafeFolderNeuPurple/purplesafefolder.db");
        backup.getParentFile().mkdirs();
        Files.copy(app.getDatabasePath("purplesafefolder.db").toPath(), backup.toPath());
        // pref_is_restored marks the backup as already restored, so it should not be copied back
        // over changes.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_is_restored", true).commit();
        install("com.whatsapp", "WhatsApp");

        DefaultAppLockActivity screen = Robolectric.buildActivity(DefaultAppLockActivity.class).setup().get();
        idle(100);
        // A tap on WhatsApp's box leaves its row unlocked. On a rebuilt screen the box is still
        // unchecked and the row is still unlocked.
        tap(suggested(screen));
        assertFalse(row("com.whatsapp").isLocked);
        screen = Robolectric.buildActivity(DefaultAppLockActivity.class).setup().get();
        idle(100);
        assertFalse(suggested(screen).isChecked());
        assertFalse(row("com.whatsapp").isLocked);
    }

    @Test
    public void noneCoverTakesTheCoverAway() {
        // Stores a PIN and sets the cover appearance to 1.
        prefs().putString(R.string.lock_utils_password_key, "1234").putInt(app.getString(R.string.key_pin_appearance), 1).commit();
        ShadowSettings.setCanDrawOverlays(true);
        FakeLockCoverPagerActivity pager = Robolectric.buildActivity(FakeLockCoverPagerActivity.class).setup().get();
        assertEquals(0, pager.viewPager.getCurrentItem());
        // The pager opens on page 0 and is moved to page 2, where the None switch is found.
        pager.viewPager.setCurrentItem(2);
        idle(1000);
        tap(coverSwitch(pager, "None"));
        // Choosing None stores appearance 3, and the lock then has no text_app_crash view.
        assertEquals(3, prefs().getIntOr(R.string.key_pin_appearance, 0));
        assertNull(lock("com.example.notes").lockView.findViewById(R.id.text_app_crash));
    }

    // ---- helpers ----

    /** The first app that the suggested-apps screen lists, as its check box. */
    private static CompoundButton suggested(DefaultAppLockActivity screen) {
        return screen.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkBox);
    }

    /** The watcher as it runs with a PIN set and overlays allowed, its own start taken. */
    private static ServiceController<AppListService> watcher() {
        // Seeds PIN 1234 and allows overlays, so the watcher keeps running instead of stopping
        // itself.
        prefs().putString(R.string.lock_utils_password_key, "1234").commit();
        ShadowSettings.setCanDrawOverlays(true);
        ServiceController<AppListService> watcher = Robolectric.buildService(AppListService.class).create().startCommand(0, 1);
        // The watcher's own start is drained, so later checks see only the starts that follow.
        startedServices();
        return watcher;
    }

    /** The package that the watcher last asked LockerService to lock, or null if it asked for none. */
    private static String lockAsked() {
        String asked = null;
        // Takes each started service in turn. Only the package of the last ACTION_SHOW_LOCK is
        // kept, so asks for notes and then mail give mail, and the queue is left empty.
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app).getNextStartedService()) {
            if (LockerService.ACTION_SHOW_LOCK.equals(intent.getAction())) {
                asked = intent.getStringExtra(LockerService.EXTRA_PACKAGE_NAME);
            }
        }
        return asked;
    }
}
