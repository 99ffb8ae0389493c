/*
 * Tests the VPN part of the browser's settings screen and the splash screen's VPN start, under
 * Robolectric. Before each test, the static fields on SplashActivity that hold the server lists,
 * the chosen country and the state string are reset, and a temp file holding SERVERS is named in
 * the vault.vpn.servers system property for the app to read. After each test, that property and
 * vault.firestore are cleared and any config server is shut down. Helpers open the settings from
 * the browser's toolbar, answer the system's VPN consent request, send connectionState broadcasts,
 * and run the main looper until background work ends.
 */
package com.oblano.securefolder.safefolder.vaultapp.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblano.securefolder.safefolder.vaultapp.App;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.SplashActivity;
import com.oblano.securefolder.safefolder.vaultapp.VaultTest;
import com.oblano.securefolder.safefolder.vaultapp.model.Countries;
import com.oblano.securefolder.safefolder.vaultapp.settings.SetPasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.prefs.AppHelper;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The browser's VPN: the server list, connecting to a chosen country with the system's consent, its state, the
 * disconnect; and the splash that connects first when the config asks for it.
 */
public class VpnTest extends VaultTest {

    /**
     * Two free servers and one premium, three countries in all, which is why the tests wait for
     * allCountries to hold 3.
     */
    static final String SERVERS = "{\"free\":[" + server("Germany") + "," + server("Japan") + "],\"premium\":["
            + server("Canada") + "]}";

    /**
     * The local config server, made only by the splash test; it stays null in the others, hence
     * the check in noServers.
     */
    MockWebServer config;

    @Before
    public void freshProcess() throws Exception {
        // These fields are static and outlive each test in the same JVM, so they are set back to
        // how a new process starts.
        SplashActivity.freeServersJson = SplashActivity.premiumServersJson = "";
        SplashActivity.freeCountries = new ArrayList<>();
        SplashActivity.premiumCountries = new ArrayList<>();
        SplashActivity.allCountries = new ArrayList<>();
        SplashActivity.selectedCountry = null;
        SplashActivity.vpnState = "DISCONNECTED";
        App.remoteConfig.setDefaultsAsync(new HashMap<>());
        // The temp file is removed when the JVM exits, and the system property tells the app where
        // to read the server list.
        File servers = File.createTempFile("servers", ".json");
        servers.deleteOnExit();
        Files.write(servers.toPath(), SERVERS.getBytes(StandardCharsets.UTF_8));
        System.setProperty("vault.vpn.servers", servers.getPath());
    }

    @After
    public void noServers() throws Exception {
        System.clearProperty("vault.vpn.servers");
        System.clearProperty("vault.firestore");
        if (config != null) {
            config.shutdown();
        }
    }

    @Test
    public void aChosenCountryConnectsShowsItsStateAndDisconnects() {
        ActivityController<BrowserSettingsActivity> controller = settingsFromTheBrowser();
        BrowserSettingsActivity settings = controller.get();
        // The list loads in the background; waitFor runs the main looper until all three countries
        // are in.
        waitFor(() -> SplashActivity.allCountries.size() == 3);

        settings.vpnSwitch.performClick();
        RecyclerView list = settings.serverDialog.findViewById(R.id.rvCountry);
        // The idle lets the RecyclerView lay out its rows, so getChildCount counts them.
        idle(100);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.country_name)).getText().toString());
        }
        assertEquals(List.of("Canada", "Germany", "Japan"), shown);
        // Row 1 is Germany in the order just checked; picking it closes the dialog and leads to
        // the consent request.
        list.getChildAt(1).findViewById(R.id.country_container).performClick();
        assertFalse(settings.serverDialog.isShowing());

        // Straight after consent, the loading dialog shows and the connection info stays hidden
        // until the connection work has run.
        consent(controller, Activity.RESULT_OK);
        assertTrue(AppHelper.loadingDialog.isShowing());
        assertEquals(View.GONE, settings.connectedInfoLayout.getVisibility());
        idle(100);
        // After the idle, the state is CONNECTED, loadingDialog is set back to null, and the
        // switch and info show the chosen country.
        assertEquals("CONNECTED", SplashActivity.vpnState);
        assertNull(AppHelper.loadingDialog);
        assertTrue(settings.vpnSwitch.isChecked());
        assertEquals(View.VISIBLE, settings.connectedInfoLayout.getVisibility());
        assertEquals("Connected", settings.statusText.getText().toString());
        assertEquals("Germany", settings.countryText.getText().toString());

        // Turning the switch off asks for confirmation, and the positive button disconnects.
        settings.vpnSwitch.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals("DISCONNECTED", SplashActivity.vpnState);
        assertFalse(settings.vpnSwitch.isChecked());
        assertEquals(View.GONE, settings.connectedInfoLayout.getVisibility());
        assertEquals(settings.getString(R.string.vpn_disconnected), settings.statusText.getText().toString());
    }

    @Test
    public void splashConnectsTheVpnFirstWhenTheConfigAsksAndGoesOnOnceConnected() throws Exception {
        config = new MockWebServer();
        // The single queued response carries is_vpn in screen_array, which the test expects to
        // turn vpnEnabled on.
        config.enqueue(new MockResponse().setBody("{\"data\":{\"app\":{\"more_app\":[]},\"screen_array\":[\"is_vpn\"]}}"));
        config.start();
        File store = File.createTempFile("firestore", ".json");
        store.deleteOnExit();
        String base = config.url("/").toString();
        // base_url and base_url_live both point at the config server, so either one the splash
        // reads reaches the queued response.
        Files.write(store.toPath(), ("{\"app_data\":[{\"id\":\"app_data\",\"base_url\":\"" + base
                + "\",\"base_url_live\":\"" + base + "\"}]}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("vault.firestore", store.getPath());

        // The splash is built from the launcher intent, as the app starts from the home screen.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
        SplashActivity splash = controller.get();
        // The splash first asks for VPN consent, so the test waits until a started activity is
        // waiting.
        waitFor(() -> shadowOf(splash).peekNextStartedActivityForResult() != null);
        assertTrue(SplashActivity.vpnEnabled);
        assertEquals(3, SplashActivity.allCountries.size());
        consent(controller, Activity.RESULT_OK);
        // Right after consent nothing more has been started; the next screen only comes once the
        // connection is made.
        assertNull(shadowOf(splash).peekNextStartedActivityForResult());
        // A one-element array lets the lambda keep the intent it takes, since
        // getNextStartedActivityForResult removes it from the queue.
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivityForResult()) != null);
        assertEquals("CONNECTED", SplashActivity.vpnState);
        // Once CONNECTED, the splash goes on to the password setup screen.
        assertEquals(SetPasswordActivity.class.getName(), next[0].intent.getComponent().getClassName());
    }

    @Test
    public void refusedConsentClosesTheLoadingDialogAndConnectsNothing() {
        ActivityController<BrowserSettingsActivity> controller = settingsFromTheBrowser();
        BrowserSettingsActivity settings = controller.get();
        waitFor(() -> SplashActivity.allCountries.size() == 3);
        settings.vpnSwitch.performClick();
        idle(100);
        ((RecyclerView) settings.serverDialog.findViewById(R.id.rvCountry)).getChildAt(0)
                .findViewById(R.id.country_container).performClick();
        // With consent refused, the loading dialog is gone, the state stays DISCONNECTED and the
        // switch is off.
        consent(controller, Activity.RESULT_CANCELED);
        idle(100);
        assertNull(AppHelper.loadingDialog);
        assertEquals("DISCONNECTED", SplashActivity.vpnState);
        assertFalse(settings.vpnSwitch.isChecked());
    }

    @Test
    public void withNoServerListTheSwitchStaysOff() {
        // The property is cleared before the settings are built, so no server list can be read.
        System.clearProperty("vault.vpn.servers");
        BrowserSettingsActivity settings = settingsFromTheBrowser().get();
        settings.vpnSwitch.performClick();
        assertFalse(settings.vpnSwitch.isChecked());
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        // The switch stays off with an error toast, and no dialog was made at all during the test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aDroppedConnectionShowsReconnectingThenDisconnected() {
        // Starts as already connected to a Countries built with the name Japan; the screen shows
        // this on start.
        SplashActivity.selectedCountry = new Countries("Japan", "", "ovpn", "u", "p");
        SplashActivity.vpnState = "CONNECTED";
        BrowserSettingsActivity settings = settingsFromTheBrowser().get();
        assertTrue(settings.vpnSwitch.isChecked());
        assertEquals("Japan", settings.countryText.getText().toString());

        // RECONNECTING shows the connecting toast, NONETWORK sets the state to DISCONNECTED, and a
        // DISCONNECTED broadcast turns the switch off and hides the info.
        state(settings, "RECONNECTING");
        assertEquals(settings.getString(R.string.vpn_connecting), ShadowToast.getTextOfLatestToast());
        state(settings, "NONETWORK");
        assertEquals("DISCONNECTED", SplashActivity.vpnState);
        state(settings, "DISCONNECTED");
        assertFalse(settings.vpnSwitch.isChecked());
        assertEquals(View.GONE, settings.connectedInfoLayout.getVisibility());
    }

    /** The browser's overflow menu, its settings item, and the settings screen it opens. */
    static ActivityController<BrowserSettingsActivity> settingsFromTheBrowser() {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        idle(100);
        Toolbar toolbar = browser.findViewById(R.id.toolbar);
        // The settings item must be visible after idle(100) before it is triggered.
        assertTrue(toolbar.getMenu().findItem(R.id.menu_item_settings).isVisible());
        // performIdentifierAction triggers the item as a tap on it would.
        toolbar.getMenu().performIdentifierAction(R.id.menu_item_settings, 0);
        Intent opened = nextStarted(browser);
        assertEquals(BrowserSettingsActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(BrowserSettingsActivity.class, opened).setup();
    }

    /** The system's VPN consent screen (request 1) answers; the screen pauses under it and resumes after. */
    static void consent(ActivityController<? extends Activity> controller, int answer) {
        ShadowActivity.IntentForResult asked = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(1, asked.requestCode);
        if (answer == Activity.RESULT_OK) {
            // Setting the prepare result to null makes VpnService.prepare return null, which
            // Android uses to mean consent is already given; a refusal leaves the shadow
            // unchanged.
            ShadowVpnService.setPrepareResult(null);
        }
        // Pausing before delivery and resuming after follows the platform's order, where
        // onActivityResult comes before onResume, so resume-time code sees the answer.
        controller.pause();
        shadowOf(controller.get()).receiveResult(asked.intent, answer, null);
        controller.resume();
    }

    static void state(Activity activity, String state) {
        // A local broadcast with action connectionState and the state in the extra named state,
        // which the settings screen and the splash are expected to receive.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("connectionState").putExtra("state", state));
        idle(100);
    }

    static Intent launcher() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first activity in the app's package that handles MAIN with the LAUNCHER category; an
        // alias names its real class in targetActivity, which is used when set.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo;
        return launch.setClassName(RuntimeEnvironment.getApplication(), info.targetActivity != null ? info.targetActivity : info.name);
    }

    static String server(String country) {
        // For example, server("Japan") gives serverName Japan and ovpnConfiguration client Japan,
        // with an empty flag_url.
        return "{\"serverName\":\"" + country + "\",\"flag_url\":\"\",\"ovpnConfiguration\":\"client " + country
                + "\",\"vpnUserName\":\"vpn\",\"vpnPassword\":\"secret\"}";
    }

    /** Runs the main looper until the condition holds, as the background work ends (at most 10 s). */
    static void waitFor(BooleanSupplier condition) {
        // The condition is checked first, so it returns at once if already true; otherwise it
        // fails with timed out once 10000 ms of wall time pass before it holds.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
