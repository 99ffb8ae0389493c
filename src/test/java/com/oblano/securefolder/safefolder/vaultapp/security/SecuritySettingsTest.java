/*
 * Robolectric tests of the settings hub and the settings behind its cards: dial-to-launch, the
 * face-down action, uninstall protection, link copying and reset. Screens are reached as a user
 * would reach them, through openSettings or the hub's cards, and are then driven by taps and
 * dialog buttons. Results are checked in shadow system services: the alias's component state in
 * the package manager, sent broadcasts, the clipboard, the device policy manager, and the
 * started-activity queue. The dial, turn and accelerometer helpers supply phone and sensor input.
 * They feed an ordered outgoing-call broadcast, and accelerometer events reach whatever listeners
 * are registered at that moment.
 */
package com.oblano.securefolder.safefolder.vaultapp.security;

import static com.oblano.securefolder.safefolder.vaultapp.security.LockTest.openSettings;
import static com.oblano.securefolder.safefolder.vaultapp.security.LockTest.prefs;
import static com.oblano.securefolder.safefolder.vaultapp.security.LockTest.start;
import static com.oblano.securefolder.safefolder.vaultapp.security.LockTest.started;
import static com.oblano.securefolder.safefolder.vaultapp.security.LockTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.oblano.securefolder.safefolder.vaultapp.MainActivity;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.SplashActivity;
import com.oblano.securefolder.safefolder.vaultapp.VaultTest;
import com.oblano.securefolder.safefolder.vaultapp.receiver.UnInstallAppProtectionReceiver;
import com.oblano.securefolder.safefolder.vaultapp.settings.FaceDownLockActivity;
import com.oblano.securefolder.safefolder.vaultapp.settings.SettingActivity;
import com.oblano.securefolder.safefolder.vaultapp.settings.SettingNextActivity;
import com.oblano.securefolder.safefolder.vaultapp.settings.UninstallProtectionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import app.prefs.AppPrefs;

/**
 * The settings hub and the settings it leads to: dial-to-launch, the face-down action, uninstall protection.
 */
public class SecuritySettingsTest extends VaultTest {

    /**
     * Launcher alias component. Dial-to-launch disables it to hide the icon and enables it again
     * when switched off, and the tests read its enabled state.
     */
    private static final String ALIAS = "com.oblano.securefolder.safefolder.vaultapp.MainActivityAlias";

    @Test
    public void homeMenuAndDrawerOpenSettings() {
        // Makes the external storage directory known to the shadow environment before MainActivity
        // starts.
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both the options-menu item and the first drawer row must start SettingActivity.
        shadowOf(main).clickMenuItem(R.id.action_settings);
        assertNotNull(started(main, SettingActivity.class));

        RecyclerView drawer = main.findViewById(R.id.navList);
        drawer.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_layout).performClick();
        assertNotNull(started(main, SettingActivity.class));
    }

    @Test
    public void hubOpensEachCategory() {
        SettingActivity hub = start(SettingActivity.class, null);
        // Card i must send category i + 1 and show only the category card at the same index. For
        // example, the privacy card sends 2 and shows only category2_card.
        int[] cards = {R.id.lock_settings_card, R.id.privacy_settings_card, R.id.other_settings_card};
        int[] shown = {R.id.category1_card, R.id.category2_card, R.id.category3_card};
        for (int i = 0; i < cards.length; i++) {
            hub.findViewById(cards[i]).performClick();
            Intent intent = started(hub, SettingNextActivity.class);
            assertEquals(i + 1, intent.getIntExtra("category", 0));
            SettingNextActivity settings = start(SettingNextActivity.class, intent);
            // The toolbar shows the title that was passed as an extra.
            assertEquals(intent.getStringExtra("title"), ((TextView) settings.findViewById(R.id.toolbar_title)).getText().toString());
            for (int j = 0; j < shown.length; j++) {
                assertEquals(i == j ? View.VISIBLE : View.GONE, settings.findViewById(shown[j]).getVisibility());
            }
        }
    }

    @Test
    public void copyLinkAndResetWithConfirm() {
        SettingNextActivity settings = openSettings(R.id.other_settings_card);
        // Tapping the link view puts a link into the clipboard as the text of its first item.
        settings.linkView.performClick();
        ClipboardManager clipboard = (ClipboardManager) settings.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://app-link.example/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Reset asks first. Cancel closes the dialog and starts nothing, while OK closes it and
        // starts an ACTION_VIEW intent. Both use the shortcutDialog field, which the shortcut
        // switch also uses.
        settings.resetCard.performClick();
        AlertDialog dialog = settings.shortcutDialog;
        dialog.findViewById(R.id.dialogBtnCancel).performClick();
        assertFalse(dialog.isShowing());
        assertNull(nextStarted(settings));

        settings.resetCard.performClick();
        settings.shortcutDialog.findViewById(R.id.neoDialogBtnOK).performClick();
        assertFalse(settings.shortcutDialog.isShowing());
        assertEquals(Intent.ACTION_VIEW, nextStarted(settings).getAction());
    }

    @Test
    public void dialToLaunchHidesTheIconAndOpensTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager packageManager = app.getPackageManager();
        ComponentName alias = new ComponentName(app, ALIAS);
        SettingNextActivity settings = openSettings(R.id.privacy_settings_card);

        // Turning dial-to-launch on asks first. OK disables the alias, sets the dial-launch flag,
        // clears pref_app_shortcut and broadcasts a shortcut removal to the launcher; the read
        // defaults to true, so a missing key fails.
        tap(settings.shortcutSwitch);
        settings.shortcutDialog.findViewById(R.id.neoDialogBtnOK).performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, packageManager.getComponentEnabledSetting(alias));
        assertTrue(AppPrefs.isDialLaunch(app));
        assertFalse(prefs().getBoolean("pref_app_shortcut", true));
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.android.launcher.action.UNINSTALL_SHORTCUT".equals(i.getAction())));

        // An ordinary number goes through unchanged and opens nothing.
        assertEquals("5550100", dial("5550100"));
        assertNull(shadowOf(app).getNextStartedActivity());
        // The launch code cancels the call, so its result data is null, and it opens
        // SplashActivity. The new-task flag is needed because Android requires it for a start from
        // outside an activity.
        assertNull(dial(app.getString(R.string.dial_to_launch_the_app)));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Switching off needs no dialog. It clears the flag and enables the alias again, and the
        // launch code is then no longer cancelled.
        tap(settings.shortcutSwitch);
        assertFalse(AppPrefs.isDialLaunch(app));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packageManager.getComponentEnabledSetting(alias));
        assertNotNull(dial(app.getString(R.string.dial_to_launch_the_app)));
    }

    @Test
    public void dialToLaunchCancelledLeavesTheIcon() {
        Application app = RuntimeEnvironment.getApplication();
        SettingNextActivity settings = openSettings(R.id.privacy_settings_card);
        tap(settings.shortcutSwitch);
        // Cancelling turns the switch back off and never touches the alias, which stays in its
        // default state.
        settings.shortcutDialog.findViewById(R.id.neoDialogBtnCancel).performClick();
        assertFalse(settings.shortcutSwitch.isChecked());
        assertFalse(AppPrefs.isDialLaunch(app));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, ALIAS)));
    }

    @Test
    public void faceDownLockStoresTheAction() {
        // Adds a launchable app so that it appears in the app picker.
        ComponentName notes = installNotesApp();
        SettingNextActivity settings = openSettings(R.id.privacy_settings_card);
        settings.faceDownLockCard.performClick();
        FaceDownLockActivity faceDown = start(FaceDownLockActivity.class, started(settings, FaceDownLockActivity.class));
        AppPrefs store = new AppPrefs(faceDown);

        // Turning face-down on sets hasFaceDownSelected. The later checks show the mode stored
        // under faceDown is 1 for an app, 2 for a URL and 0 for off.
        tap(faceDown.findViewById(R.id.faceDownLock));
        assertTrue(store.getBooleanOr(R.string.hasFaceDownSelected, false));

        // The picker lists PackageInfo items. Clicking the one whose package matches the added app
        // stores mode 1 and that package name.
        faceDown.appRadioButton.performClick();
        ListView apps = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < apps.getCount(); i++) {
            if (notes.getPackageName().equals(((PackageInfo) apps.getItemAtPosition(i)).packageName)) {
                apps.performItemClick(null, i, i);
            }
        }
        assertEquals(1, store.getIntOr(R.string.faceDown, -1));
        assertEquals("com.example.notes", store.getStoredString(R.string.faceDownApp));

        faceDown.urlRadioButton.performClick();
        // An invalid URL shows a toast and keeps the previous mode 1. A URL without a scheme is
        // accepted and stored exactly as typed.
        typeUrl(faceDown, "not a url");
        assertEquals("Please enter valid URL", ShadowToast.getTextOfLatestToast());
        assertEquals(1, store.getIntOr(R.string.faceDown, -1));
        faceDown.urlRadioButton.performClick();
        typeUrl(faceDown, "example.com/page");
        assertEquals(2, store.getIntOr(R.string.faceDown, -1));
        assertEquals("example.com/page", store.getStoredString(R.string.faceDownApp));

        faceDown.offRadioButton.performClick();
        // Off is checked in the raw pref_file_default file, where the faceDown key must read 0.
        assertEquals(0, faceDown.getSharedPreferences("pref_file_default", Context.MODE_PRIVATE).getInt("faceDown", -1));
    }

    @Test
    public void faceDownSetInSettingsOpensTheUrlOnceAndClosesTheVault() {
        Sensor accelerometer = accelerometer();
        SettingActivity hub = start(SettingActivity.class, null);
        hub.findViewById(R.id.privacy_settings_card).performClick();
        ActivityController<SettingNextActivity> settings =
                Robolectric.buildActivity(SettingNextActivity.class, started(hub, SettingNextActivity.class)).setup();
        settings.get().faceDownLockCard.performClick();
        ActivityController<FaceDownLockActivity> faceDown =
                Robolectric.buildActivity(FaceDownLockActivity.class, started(settings.get(), FaceDownLockActivity.class)).setup();
        // Stops the settings screen while face-down setup is in front, then backs out of setup and
        // restarts and resumes settings, as a user returning to it would.
        settings.pause().stop();
        tap(faceDown.get().findViewById(R.id.faceDownLock));
        faceDown.get().urlRadioButton.performClick();
        typeUrl(faceDown.get(), "example.com/page");
        faceDown.get().onBackPressed();
        faceDown.pause().stop().destroy();
        settings.restart().resume();

        // Face up starts nothing. Face down opens the stored URL with http added in front, exactly
        // once, and finishes the settings screen.
        turn(accelerometer, 9.8f);
        assertNull(nextStarted(settings.get()));
        turn(accelerometer, -9.8f);
        assertEquals("http://example.com/page", nextStarted(settings.get()).getDataString());
        assertNull(nextStarted(settings.get()));
        assertTrue(settings.get().isFinishing());
    }

    @Test
    public void faceDownOpensThePickedApp() {
        ComponentName notes = installNotesApp();
        AppPrefs store = new AppPrefs(RuntimeEnvironment.getApplication());
        // Seeds the app action directly: face-down on, mode 1, and the package to open.
        store.putValue(R.string.hasFaceDownSelected, true).commit();
        store.putValue(R.string.faceDown, 1).commit();
        store.putValue(R.string.faceDownApp, "com.example.notes").commit();
        Sensor accelerometer = accelerometer();
        SettingActivity vault = start(SettingActivity.class, null);

        // Face down on the hub opens the seeded app's launcher component and finishes the hub.
        turn(accelerometer, -9.8f);
        assertEquals(notes, nextStarted(vault).getComponent());
        assertTrue(vault.isFinishing());
    }

    @Test
    public void uninstallProtectionAsksForDeviceAdminAndRemovesIt() {
        SettingNextActivity settings = openSettings(R.id.privacy_settings_card);
        settings.uninstallProtectionCard.performClick();
        Intent intent = started(settings, UninstallProtectionActivity.class);
        ActivityController<UninstallProtectionActivity> controller =
                Robolectric.buildActivity(UninstallProtectionActivity.class, intent).setup();
        UninstallProtectionActivity protection = controller.get();
        ComponentName admin = new ComponentName(protection, UnInstallAppProtectionReceiver.class);

        tap(protection.protectionSwitch);
        // The confirm dialog's enablebutton must request device admin for the app's
        // UnInstallAppProtectionReceiver.
        protection.confirmDialog.findViewById(R.id.enablebutton).performClick();
        Intent request = nextStarted(protection);
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
        assertEquals(admin, request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));

        DevicePolicyManager policies = (DevicePolicyManager) protection.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // Simulates the user granting admin; after a pause and resume the switch must show
        // checked.
        shadowOf(policies).setActiveAdmin(admin);
        controller.pause().resume();
        assertTrue(protection.protectionSwitch.isChecked());

        // Turning the switch off must remove the active admin.
        tap(protection.protectionSwitch);
        assertFalse(policies.isAdminActive(admin));
    }

    /** Helpers. */

    /** Dials the number as the phone app does, and gives the number the call goes on with (null: cancelled). */
    private static String dial(String number) {
        Application app = RuntimeEnvironment.getApplication();
        // Starts as a value that no receiver result can take, so a broadcast that never arrived is
        // told apart from a call that was cancelled with null.
        String[] result = {"not delivered"};
        Intent call = new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number);
        // Sends the call broadcast ordered, with the number as the initial result data. The final
        // receiver runs after all other receivers and records the result data they left, which is
        // null if one of them cancelled the call.
        app.sendOrderedBroadcast(call, null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                result[0] = getResultData();
            }
        }, null, Activity.RESULT_OK, number, null);
        // Lets the broadcast be delivered before the result is read.
        idle(100);
        return result[0];
    }

    /**
     * Types the URL into the open dialog's text field and confirms it with txt_update.
     */
    private static void typeUrl(FaceDownLockActivity faceDown, String url) {
        ((EditText) faceDown.alertDialog.findViewById(R.id.edit_txt_title)).setText(url);
        faceDown.alertDialog.findViewById(R.id.txt_update).performClick();
    }

    private static ComponentName installNotesApp() {
        // The activity gets a MAIN/LAUNCHER filter so package queries treat it as a launchable
        // app.
        ComponentName notes = new ComponentName("com.example.notes", "com.example.notes.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(notes);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(notes, launcher);
        return notes;
    }

    private static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    private static Sensor accelerometer() {
        // Each call adds a new accelerometer to the sensor manager. The tests call it once, before
        // starting the screen whose listener reads it.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors()).addSensor(accelerometer);
        return accelerometer;
    }

    /** Turns the phone so that the accelerometer reads z (about 9.8 face up, -9.8 face down). */
    private static void turn(Sensor accelerometer, float z) {
        // Delivers one event, with x and y at 0, to every listener registered with the sensor
        // manager at that moment.
        shadowOf(sensors()).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{0f, 0f, z}).build());
    }
}
