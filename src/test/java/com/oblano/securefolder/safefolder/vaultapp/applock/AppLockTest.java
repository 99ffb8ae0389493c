/*
 * Robolectric tests that drive the app-lock feature from its screens, services and broadcasts,
 * then check what each step leaves behind: stored preferences, database rows, started activities
 * and services, and windows added over other apps. Each test fakes what the platform would supply:
 * installed packages, usage events, overlay permission and Wi-Fi state. The static app and lastUse
 * are shared with the static helpers, and freshState resets app before each test. Started
 * activities and services are read as queues, so every helper that reads them consumes what it
 * reads. Tests call startedServices() just before an action to clear the queue, so the next read
 * sees only what that action started.
 */
package com.oblano.securefolder.safefolder.vaultapp.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.oblano.securefolder.safefolder.vaultapp.MainActivity;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.SplashActivity;
import com.oblano.securefolder.safefolder.vaultapp.VaultTest;
import com.oblano.securefolder.safefolder.vaultapp.appLock.AppListService;
import com.oblano.securefolder.safefolder.vaultapp.appLock.AppLockSettingActivity;
import com.oblano.securefolder.safefolder.vaultapp.appLock.ApplicationListActivity;
import com.oblano.securefolder.safefolder.vaultapp.appLock.ApplicationLockActivity;
import com.oblano.securefolder.safefolder.vaultapp.appLock.ChangeThemeActivity;
import com.oblano.securefolder.safefolder.vaultapp.appLock.DefaultAppLockActivity;
import com.oblano.securefolder.safefolder.vaultapp.appLock.FakeLockCoverActivity;
import com.oblano.securefolder.safefolder.vaultapp.appLock.FakeLockCoverPagerActivity;
import com.oblano.securefolder.safefolder.vaultapp.appLock.LockerService;
import com.oblano.securefolder.safefolder.vaultapp.model.AppListInfo;
import com.oblano.securefolder.safefolder.vaultapp.receiver.BackgroundNotificationService;
import com.oblano.securefolder.safefolder.vaultapp.receiver.PackageAddReceiver;
import com.oblano.securefolder.safefolder.vaultapp.widget.PatternView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import app.prefs.AppHelper;
import app.prefs.AppPrefs;

/**
 * The app lock's jobs, each from the screen (or the broadcast) it starts from: the secret, the permissions and
 * suggested apps, picking apps, the lock over a locked app, its settings, themes, fake cover, newly installed apps,
 * boot and restart.
 */
public class AppLockTest extends VaultTest {

    /**
     * The Application of the running test, fetched again by freshState for each test so the static
     * helpers below can reach it.
     */
    static Application app;
    /**
     * Wall-clock milliseconds of the last usage event inFront recorded. freshState leaves it as it
     * is, but inFront takes the larger of it plus one and the clock, so a value left from an
     * earlier test can only push later times forward.
     */
    static long lastUse;

    /**
     * Runs before every test, so static fields that outlive a single test start each one as a new
     * process has them.
     */
    @Before
    public void freshProcess() {
        freshState();
    }

    /** The app as a new process has it: what lives in static fields set back, external storage mounted. */
    static void freshState() {
        // Robolectric gives each test its own Application, so the one kept from an earlier test
        // must not be reused.
        app = RuntimeEnvironment.getApplication();
        // Static fields outlive a single test, so the lists and screen flags SplashActivity holds
        // are set back here.
        SplashActivity.featureFlags = new ArrayList<>();
        SplashActivity.moreApps = new ArrayList<>();
        SplashActivity.showMoreAppScreen = SplashActivity.showExitScreen = false;
        SplashActivity.showInAppReview = false;
        MainActivity.databaseHelper = null;
        // If a test that ran the watcher left this flag set, the next test would start with it
        // still set.
        AppListService.serviceRunning = false;
        AppHelper.enabled = false;
        // Registers a mounted external directory, so code that needs external storage finds one.
        ShadowEnvironment.addExternalDir("storage");
        // Runs the background step of every AsyncTask inline on the calling thread instead of a
        // pool thread, so its work is done by the time execute returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void setTheSecretFromHome() throws Exception {
        // home() has already drained the prompts MainActivity starts on its own, so started()
        // below sees only what the card's click starts.
        MainActivity main = home();
        main.appLockCard.performClick();
        Intent intent = started(main, ApplicationLockActivity.class);
        // With no secret stored, the card opens the setup screen in its create mode.
        assertEquals("ACTION_CREATE", intent.getStringExtra("ACTION"));
        ApplicationLockActivity setup = Robolectric.buildActivity(ApplicationLockActivity.class, intent).setup().get();

        // The two drawings end on different cells (5, then 4), so the confirmation fails. Nothing
        // is stored and the screen stays open.
        draw(setup.patternView, 0, 1, 2, 5);
        draw(setup.patternView, 0, 1, 2, 4);
        assertTrue(prefs().isCurrentPasswordEmpty());
        assertFalse(setup.isFinishing());

        // The same pattern drawn twice is accepted. Lock type 2 stands for a pattern, and the
        // pattern is stored as its cell indices joined into a string: 0, 3, 6, 7 gives "0367".
        draw(setup.patternView, 0, 3, 6, 7);
        draw(setup.patternView, 0, 3, 6, 7);
        assertFalse(prefs().isCurrentPasswordEmpty());
        assertEquals(2, prefs().getCurrentLockType());
        assertEquals("0367", prefs().getStoredString(R.string.password_pattern_key));
        // A successful setup hands on to DefaultAppLockActivity and closes itself.
        assertNotNull(started(setup, DefaultAppLockActivity.class));
        assertTrue(setup.isFinishing());
    }

    @Test
    public void permissionsThenSuggestedAppsTurnAppLockOn() throws Exception {
        // Three launcher apps are installed, but the test expects only the first two to be offered
        // as suggestions. The notes app is left out and stays unlocked.
        install("com.whatsapp", "WhatsApp");
        install("com.android.settings", "Settings");
        install("com.example.notes", "Notes");
        // With a PIN already stored, the card skips setup and opens DefaultAppLockActivity; in
        // setTheSecretFromHome, with no secret, it opened ApplicationLockActivity instead.
        prefs().putString(R.string.lock_utils_password_key, "1234").commit();
        MainActivity main = home();
        main.appLockCard.performClick();
        DefaultAppLockActivity screen = Robolectric.buildActivity(DefaultAppLockActivity.class,
                started(main, DefaultAppLockActivity.class)).setup().get();
        // Lets posted work run, so the permission dialog is up before its Yes button is clicked.
        idle(100);

        screen.dialog.findViewById(R.id.YesLayout).performClick();
        ShadowActivity.IntentForResult overlay = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        // The shadow records the overlay permission request instead of opening Settings. The test
        // grants the permission, then feeds RESULT_OK back, as the system would on return.
        shadowOf(screen).receiveResult(overlay.intent, Activity.RESULT_OK, null);
        assertTrue(startedServices().contains(AppListService.class.getName()));

        List<String> shown = new ArrayList<>();
        // The suggestions are shown pre-checked, and the test expects them to be saved as locked
        // in the database already, before the user confirms anything.
        for (int i = 0; i < screen.recyclerView.getAdapter().getItemCount(); i++) {
            CompoundButton row = screen.recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.checkBox);
            assertTrue(row.isChecked());
            shown.add(row.getText().toString());
        }
        assertEquals(2, shown.size());
        assertTrue(shown.contains("WhatsApp") && shown.contains("Settings"));
        assertTrue(row("com.whatsapp").isLocked);
        assertFalse(row("com.example.notes").isLocked);

        // First try without any usage event: the dialog sends the user to usage-access settings,
        // and app lock stays off.
        screen.emptyText.performClick();
        screen.dialog.findViewById(R.id.YesLayout).performClick();
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
        assertFalse(prefs().getBooleanOr(R.string.key_lock_enabled, false));

        // Once a usage event for Settings is recorded, the same click turns the lock and
        // lock-on-install on, opens the app list and starts the watcher.
        inFront("com.android.settings");
        screen.emptyText.performClick();
        assertTrue(prefs().getBooleanOr(R.string.key_lock_enabled, false));
        assertTrue(prefs().getBooleanOr(R.string.LockOnInstallAppStatus, false));
        assertNotNull(started(screen, ApplicationListActivity.class));
        assertTrue(startedServices().contains(AppListService.class.getName()));
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void pickAppsToLock() throws Exception {
        install("com.android.settings", "Settings");
        install("com.example.notes", "Notes");
        install("com.example.maps", "Maps");
        prefs().putString(R.string.lock_utils_password_key, "1234").commit();
        // Runs the suggestion screen once, so its default choice is in the database before the
        // list opens. The list then shows Settings as locked.
        Robolectric.buildActivity(DefaultAppLockActivity.class).setup();
        idle(100);
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = home();
        main.appLockCard.performClick();
        ApplicationListActivity list = Robolectric.buildActivity(ApplicationListActivity.class,
                started(main, ApplicationListActivity.class)).setup().get();
        idle(1000);

        // Expected layout: an ad row, a "Settings" section holding the Settings app (locked) and
        // Bluetooth and Wifi (unlocked), then an "Apps" section with Maps before Notes.
        assertEquals("[ad, Settings, +Settings, -Bluetooth, -Wifi, Apps, -Maps, -Notes]", rows(list).toString());
        tap(switchOf(list, "Notes"));
        assertTrue(row("com.example.notes").isLocked);
        // Each toggle writes isLocked to the app's row and starts a service with action
        // "action_refresh".
        assertTrue(startedServices().contains("action_refresh"));
        tap(switchOf(list, "Notes"));
        assertFalse(row("com.example.notes").isLocked);

        MenuItem searchItem = ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search_view);
        searchItem.expandActionView();
        SearchView search = (SearchView) searchItem.getActionView();
        // The upper-case query still matches "Notes". The section titles, the ad and the other
        // apps drop out.
        search.setQuery("NOT", false);
        idle(100);
        assertEquals("[-Notes]", rows(list).toString());
        search.setQuery("", false);
        idle(100);
        // Clearing the query brings back all eight rows.
        assertEquals(8, rows(list).size());
    }

    @Test
    public void lockedAppShowsTheLock() throws Exception {
        install("com.example.notes", "Notes");
        // The row is created directly in the database as locked, without going through the list
        // screen.
        db().getAppListInfoDao().create(new AppListInfo("com.example.notes", "Notes", true, "1", "1", 1));
        prefs().putString(R.string.lock_utils_password_key, "1234").commit();
        ShadowSettings.setCanDrawOverlays(true);
        Robolectric.buildService(AppListService.class).create().startCommand(0, 1);
        // Clears the queue, so the next started service read below is the one the watcher asks
        // for.
        startedServices();

        inFront("com.example.notes");
        // After a usage event for a locked package and a short wait, the watcher is expected to
        // ask LockerService to show the lock, naming the package in an extra.
        idle(300);
        Intent show = shadowOf(app).getNextStartedService();
        assertEquals(LockerService.ACTION_SHOW_LOCK, show.getAction());
        assertEquals("com.example.notes", show.getStringExtra(LockerService.EXTRA_PACKAGE_NAME));
        // The controller is kept so later intents reach the same LockerService instance, each with
        // a higher start id (2, 3).
        ServiceController<LockerService> controller = Robolectric.buildService(LockerService.class, show).create().startCommand(0, 1);
        LockerService locker = controller.get();
        assertTrue(shown(locker));
        assertEquals("Notes", ((TextView) locker.lockView.findViewById(R.id.lock_tv_title)).getText().toString());

        // A wrong PIN keeps the lock up and shows the wrong-PIN message.
        typePin(locker.lockView, "9999");
        click(locker.lockView, "OK");
        idle(100);
        assertEquals(app.getString(R.string.locker_wrong_pin), locker.messageText.getText().toString());
        assertTrue(shown(locker));

        // Another app coming to the front sends ACTION_APP_EXIT, and delivering it removes the
        // lock window.
        inFront("com.example.maps");
        idle(300);
        Intent exit = shadowOf(app).getNextStartedService();
        assertEquals(LockerService.ACTION_APP_EXIT, exit.getAction());
        controller.withIntent(exit).startCommand(0, 2);
        assertFalse(shown(locker));

        inFront("com.example.notes");
        idle(300);
        controller.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 3);
        assertTrue(shown(locker));
        // The right PIN hides the lock without an OK press. No activity is started afterwards, so
        // the user lands back in the locked app.
        typePin(locker.lockView, "1234");
        idle(100);
        assertEquals(LockerService.ViewState.HIDDEN, locker.viewState);
        assertFalse(shown(locker));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void lockedWifiIsTurnedBackAndLocked() throws Exception {
        prefs().putString(R.string.lock_utils_password_key, "1234").commit();
        ShadowSettings.setCanDrawOverlays(true);
        ApplicationListActivity list = Robolectric.buildActivity(ApplicationListActivity.class).setup().get();
        idle(1000);
        // Wifi is an entry of the list, not an installed package, and its row is stored under
        // "setting.wifi".
        tap(switchOf(list, "Wifi"));
        assertTrue(row("setting.wifi").isLocked);
        WifiManager wifi = app.getSystemService(WifiManager.class);
        wifi.setWifiEnabled(true);
        Robolectric.buildService(AppListService.class).create().startCommand(0, 1);
        startedServices();

        // The state change is broadcast by hand after turning Wi-Fi off. The test expects the
        // watcher to turn Wi-Fi back on and show a lock titled "Wifi".
        wifi.setWifiEnabled(false);
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        idle(100);
        assertTrue(wifi.isWifiEnabled());
        Intent show = shadowOf(app).getNextStartedService();
        assertEquals(LockerService.ACTION_SHOW_LOCK, show.getAction());
        LockerService locker = Robolectric.buildService(LockerService.class, show).create().startCommand(0, 1).get();
        assertEquals("Wifi", ((TextView) locker.lockView.findViewById(R.id.lock_tv_title)).getText().toString());
        typePin(locker.lockView, "1234");
        idle(100);
        assertFalse(shown(locker));
    }

    @Test
    public void appLockSettings() throws Exception {
        // Stores a pattern secret, marks the lock type as pattern and turns app lock on. All three
        // keys are read from string resources.
        prefs().putString(R.string.password_pattern_key, "0125").putString(app.getString(R.string.pref_lock_utils_key),
                app.getString(R.string.TYPE_PATTERN)).putBoolean(app.getString(R.string.key_lock_enabled), true).commit();
        ShadowSettings.setCanDrawOverlays(true);
        ApplicationListActivity list = Robolectric.buildActivity(ApplicationListActivity.class).setup().get();
        idle(1000);
        shadowOf(list).clickMenuItem(R.id.action_setting);
        AppLockSettingActivity settings = Robolectric.buildActivity(AppLockSettingActivity.class,
                started(list, AppLockSettingActivity.class)).setup().get();

        assertTrue(settings.appLockSwitch.isChecked());
        // With app lock switched off, a lock asked for any package builds no view (lockView stays
        // null).
        tap(settings.appLockSwitch);
        assertFalse(prefs().getBooleanOr(R.string.key_lock_enabled, true));
        assertNull(lock("com.example.notes").lockView);
        tap(settings.lockOptionSwitch);
        assertTrue(prefs().getBooleanOr(R.string.LockOnInstallAppStatus, false));
        // The info menu item opens a dialog about the overlay permission; close dismisses it.
        shadowOf(settings).clickMenuItem(R.id.action_sort_info);
        assertTrue(settings.alertDialog.isShowing());
        assertEquals(app.getString(R.string.overDrawPermission),
                ((TextView) settings.alertDialog.findViewById(R.id.yes)).getText().toString());
        settings.alertDialog.findViewById(R.id.close).performClick();
        assertFalse(settings.alertDialog.isShowing());
        settings.themeButton.performClick();
        assertNotNull(started(settings, ChangeThemeActivity.class));
        settings.fakeCoverButton.performClick();
        assertNotNull(started(settings, FakeLockCoverPagerActivity.class));

        settings.passwordButton.performClick();
        Intent intent = started(settings, ApplicationLockActivity.class);
        // The password button reopens the setup screen in its update mode.
        assertEquals("ACTION_UPDATE_PASSWORD", intent.getStringExtra("ACTION"));
        ApplicationLockActivity setup = Robolectric.buildActivity(ApplicationLockActivity.class, intent).setup().get();
        // switchButton swaps pattern entry for PIN entry. The PIN is then entered and confirmed.
        setup.switchButton.performClick();
        typePin(setup.passwordView, "5678");
        setup.nextButton.performClick();
        typePin(setup.passwordView, "5678");
        // Clears the queue, so the check after the confirming click sees only what that click
        // started.
        startedServices();
        setup.nextButton.performClick();
        // Type 1 stands for a PIN, against 2 for a pattern in setTheSecretFromHome. The new PIN is
        // stored under the PIN key.
        assertEquals(1, prefs().getCurrentLockType());
        assertEquals("5678", prefs().getStoredString(R.string.lock_utils_password_key));
        assertTrue(startedServices().contains(AppListService.class.getName()));
        assertTrue(setup.isFinishing());
    }

    @Test
    public void chosenThemeIsTheLocksTheme() {
        prefs().putString(R.string.lock_utils_password_key, "1234").commit();
        AppLockSettingActivity settings = Robolectric.buildActivity(AppLockSettingActivity.class).setup().get();
        settings.themeButton.performClick();
        ChangeThemeActivity themes = Robolectric.buildActivity(ChangeThemeActivity.class,
                started(settings, ChangeThemeActivity.class)).setup().get();
        idle(100);
        // Two themes are offered. The first is checked when no choice has been made.
        assertEquals(2, themes.themeList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, themeCell(themes, 0).findViewById(R.id.check).getVisibility());

        // Picking the second theme moves the check mark. A lock built afterwards is expected to
        // use the night_bg background resource.
        themeCell(themes, 1).findViewById(R.id.imageView).performClick();
        idle(100);
        assertEquals(View.GONE, themeCell(themes, 0).findViewById(R.id.check).getVisibility());
        assertEquals(View.VISIBLE, themeCell(themes, 1).findViewById(R.id.check).getVisibility());
        ImageView background = lock("com.example.notes").lockView.findViewById(R.id.lock_iv_background);
        assertEquals(R.mipmap.night_bg, shadowOf(background.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void fakeCoverShowsFirst() {
        prefs().putString(R.string.lock_utils_password_key, "1234").commit();
        ShadowSettings.setCanDrawOverlays(true);
        AppLockSettingActivity settings = Robolectric.buildActivity(AppLockSettingActivity.class).setup().get();
        settings.fakeCoverButton.performClick();
        FakeLockCoverPagerActivity pager = Robolectric.buildActivity(FakeLockCoverPagerActivity.class,
                started(settings, FakeLockCoverPagerActivity.class)).setup().get();
        assertEquals(2, pager.viewPager.getCurrentItem());
        // coverSwitch searches only the pages the ViewPager currently holds as children, and
        // ViewPager by default holds just the pages next to the current one. So the test moves to
        // the start before searching.
        pager.viewPager.setCurrentItem(0);
        idle(1000);
        // Turning the cover on first opens FakeLockCoverActivity for a result. Long-pressing its
        // OK closes it, and the switch is expected to stay on even when the result is
        // RESULT_CANCELED.
        tap(coverSwitch(pager, "Force Close"));
        ShadowActivity.IntentForResult choose = shadowOf(pager).getNextStartedActivityForResult();
        assertEquals(FakeLockCoverActivity.class.getName(), choose.intent.getComponent().getClassName());
        FakeLockCoverActivity cover = Robolectric.buildActivity(FakeLockCoverActivity.class, choose.intent).setup().get();
        assertEquals(View.VISIBLE, cover.okLayout.getVisibility());
        cover.okText.performLongClick();
        assertTrue(cover.isFinishing());
        shadowOf(pager).receiveResult(choose.intent, Activity.RESULT_CANCELED, null);
        idle(100);
        assertTrue(coverSwitch(pager, "Force Close").isChecked());

        LockerService locker = lock("com.example.notes");
        TextView crash = locker.lockView.findViewById(R.id.text_app_crash);
        assertTrue(crash.isShown());
        // The lock first shows the fake crash screen. A long press on its OK removes that screen
        // from the lock view, and the PIN then unlocks as usual.
        locker.lockView.findViewById(R.id.okText).performLongClick();
        assertNull(locker.lockView.findViewById(R.id.text_app_crash));
        typePin(locker.lockView, "1234");
        idle(100);
        assertFalse(shown(locker));
    }

    @Test
    public void newlyInstalledAppIsOfferedTheLock() throws Exception {
        prefs().putString(R.string.lock_utils_password_key, "1234")
                .putBoolean(app.getString(R.string.LockOnInstallAppStatus), true).commit();
        ShadowSettings.setCanDrawOverlays(true);
        install("com.example.game", "Game");
        // A new package gets an unlocked row and a window asking whether to lock it, using the
        // app's label.
        deliver(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        assertFalse(row("com.example.game").isLocked);
        View offer = offer();
        assertEquals("Do you want to lock 'Game' app?",
                ((TextView) offer.findViewById(R.id.lableOneTextView)).getText().toString());
        // Clears the queue, so the check below can require that Yes starts exactly one
        // "action_refresh".
        startedServices();
        offer.findViewById(R.id.buttonYes).performClick();
        assertTrue(row("com.example.game").isLocked);
        assertEquals(List.of("action_refresh"), startedServices());
        assertFalse(windows(app).contains(offer));

        // Removal and re-adding that carry EXTRA_REPLACING form an update, and the row keeps its
        // lock.
        deliver(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.game"))
                .putExtra(Intent.EXTRA_REPLACING, true));
        deliver(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game"))
                .putExtra(Intent.EXTRA_REPLACING, true));
        assertTrue(row("com.example.game").isLocked);

        // A plain removal deletes the package's row.
        deliver(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.game")));
        assertNull(row("com.example.game"));
    }

    @Test
    public void bootAndRestartStartTheWatcherAgain() {
        prefs().putString(R.string.lock_utils_password_key, "1234").commit();
        // Before the watcher has run in this test, boot is expected to start nothing.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle(100);
        assertFalse(startedServices().contains(AppListService.class.getName()));
        ServiceController<AppListService> watcher = Robolectric.buildService(AppListService.class).create().startCommand(0, 1);
        startedServices();
        // Once the watcher has run, boot starts it again and also schedules the
        // BackgroundNotificationService job under its jobId.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle(100);
        assertTrue(startedServices().contains(AppListService.class.getName()));
        JobInfo handedOn = app.getSystemService(JobScheduler.class).getPendingJob(BackgroundNotificationService.jobId);
        assertEquals(BackgroundNotificationService.class.getName(), handedOn.getService().getClassName());

        // Destroying the watcher is expected to start it again.
        watcher.destroy();
        idle(100);
        assertTrue(startedServices().contains(AppListService.class.getName()));
    }

    // ---- helpers ----

    /** Installs an app with a launcher activity. */
    static void install(String packageName, String label) {
        // Registers the package so lookups by name find it, and its label, in the shadow package
        // manager.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.nonLocalizedLabel = label;
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        // Shares the package's ApplicationInfo with the launcher entry, so both give the same
        // package and label.
        launcher.activityInfo.applicationInfo = info.applicationInfo;
        // The resolve info is added to the entries for the launcher intent, so each install adds
        // one more launcher app.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    /**
     * Makes the app the one last used, now, as usage access reports it. Usage times are the wall clock, which
     * idling does not move: each use is kept at least a millisecond after the one before.
     */
    static void inFront(String packageName) {
        // For example, with the clock at 5000 and lastUse at 5000, the event is stamped 5001, so
        // it still sorts after the one before.
        long now = lastUse = Math.max(System.currentTimeMillis(), lastUse + 1);
        ShadowUsageStatsManager usage = shadowOf(app.getSystemService(UsageStatsManager.class));
        // A daily entry covering the last second and ending at now, with now as its last use.
        usage.addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(packageName).setFirstTimeStamp(now - 1000).setLastTimeStamp(now)
                .setLastTimeUsed(now).setTotalTimeInForeground(1000).build());
    }

    /** A lock asked for the package, as AppListService asks for it. */
    static LockerService lock(String packageName) {
        // Builds the same intent the watcher sends and runs onStartCommand, so lockView is in
        // place when the service is returned.
        Intent show = LockerService.createIntent(app, packageName).setAction(LockerService.ACTION_SHOW_LOCK);
        return Robolectric.buildService(LockerService.class, show).create().startCommand(0, 1).get();
    }

    static View themeCell(ChangeThemeActivity themes, int position) {
        // Throws a NullPointerException if the position is not laid out, since no view holder
        // exists for it.
        return themes.themeList.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The switch on the fake-cover page that offers the given cover. */
    static CompoundButton coverSwitch(FakeLockCoverPagerActivity pager, String name) {
        for (int i = 0; i < pager.viewPager.getChildCount(); i++) {
            View page = pager.viewPager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.description)).getText().toString().equals(name)) {
                return page.findViewById(R.id.toggler);
            }
        }
        // Fails the test, rather than returning null, when no attached page offers the cover.
        throw new AssertionError(name + " page is not shown");
    }

    /**
     * Delivers a package broadcast as Android does: to a new PackageAddReceiver, which the manifest must declare
     * for it (Robolectric's own delivery skips filters with a data scheme).
     */
    static void deliver(Intent intent) {
        boolean declared = false;
        // setPackage restricts the query to this app's own manifest receivers. It changes the
        // given intent itself.
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(intent.setPackage(app.getPackageName()), 0)) {
            declared |= receiver.activityInfo.name.equals(PackageAddReceiver.class.getName());
        }
        assertTrue(declared);
        // The package is cleared again, so the receiver gets the intent as the system would
        // broadcast it.
        new PackageAddReceiver().onReceive(app, intent.setPackage(null));
        idle(100);
    }

    /** The offer to lock a new app, if it is on the screen. */
    static View offer() {
        // Searches the windows added through the window manager for the one that holds the offer's
        // Yes button.
        for (View window : windows(app)) {
            if (window.findViewById(R.id.buttonYes) != null) {
                return window;
            }
        }
        return null;
    }

    /** Whether the service's lock is on the screen, over the app. */
    static boolean shown(LockerService locker) {
        // True only if lockView is among the views currently added to the service's window
        // manager.
        return windows(locker).contains(locker.lockView);
    }

    static List<View> windows(Context context) {
        // Reads the views the shadow window manager holds as added for this context.
        return ((ShadowWindowManagerImpl) Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    static AppListInfo row(String packageName) throws Exception {
        // Queries the "package_name" column and returns the first match, or null when the package
        // has no row.
        List<AppListInfo> rows = db().getAppListInfoDao().queryForEq("package_name", packageName);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The services started since last asked: each one's action, or its class when it has none. */
    static List<String> startedServices() {
        List<String> out = new ArrayList<>();
        // Each call removes an intent from the queue, so the loop empties it and a second call
        // right after returns an empty list.
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app).getNextStartedService()) {
            out.add(intent.getAction() != null ? intent.getAction() : intent.getComponent().getClassName());
        }
        return out;
    }

    /** The app list as shown: "ad", a section title, or "+"/"-" and the name of a locked/unlocked app. */
    static List<String> rows(ApplicationListActivity list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.appList.getAdapter().getItemCount(); i++) {
            View row = list.appList.findViewHolderForAdapterPosition(i).itemView;
            TextView name = row.findViewById(R.id.app_title);
            CompoundButton lock = row.findViewById(R.id.select_switch);
            TextView title = row.findViewById(R.id.section_title);
            // A row with an app title is an app, marked "+" or "-" by its switch. A row with a
            // section title is a header. Any other row is written as "ad".
            out.add(name != null ? (lock.isChecked() ? "+" : "-") + name.getText() : title != null ? title.getText().toString() : "ad");
        }
        return out;
    }

    static CompoundButton switchOf(ApplicationListActivity list, String name) {
        for (int i = 0; i < list.appList.getAdapter().getItemCount(); i++) {
            View row = list.appList.findViewHolderForAdapterPosition(i).itemView;
            TextView title = row.findViewById(R.id.app_title);
            // Rows without an app title are skipped, since section headers and ads have none.
            if (title != null && title.getText().toString().equals(name)) {
                return row.findViewById(R.id.select_switch);
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    static AppPrefs prefs() {
        // A new AppPrefs on each call, so every check reads what is stored at that moment.
        return new AppPrefs(app);
    }

    /** The home screen, with what it starts on its own (the permission prompts) taken. */
    static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the screen's startup work run, so everything it starts is queued before draining.
        idle(1000);
        // The loop bodies are empty on purpose: each condition call consumes one queued start,
        // plain or for-result, until none are left.
        while (nextStarted(main) != null) {
        }
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
        }
        return main;
    }

    /** The activity of the given class that the given one started, skipping others (system screens). */
    static Intent started(Activity activity, Class<?> type) {
        // Consumes every intent up to and including the match. Those skipped before it are lost to
        // later calls.
        for (Intent intent = nextStarted(activity); intent != null; intent = nextStarted(activity)) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    static void tap(CompoundButton button) {
        // Holds the pressed state around the click, as a finger does, so a listener that checks
        // isPressed treats the change as the user's own.
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
    }
}
