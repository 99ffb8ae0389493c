/*
 * Drives the app's ad placements under Robolectric, each from the screen where it starts, and
 * checks what gets shown or started. Ad ids are seeded either as preference strings or through a
 * config that the splash fetches. serve, store and storeDocuments write a JSON file named by the
 * vault.firestore system property, whose app_data document holds the base URL of a local
 * MockWebServer. freshAds runs before and after each test because the static state in AdConfig and
 * AdManager outlives a test in the same process. Screens advance only as the main looper is idled,
 * and waitFor and waitStarted poll it for at most 10 seconds of wall time.
 */
package com.oblano.securefolder.safefolder.vaultapp.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.arch.core.internal.FastSafeIterableMap;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.oblano.securefolder.safefolder.vaultapp.App;
import com.oblano.securefolder.safefolder.vaultapp.MainActivity;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.SplashActivity;
import com.oblano.securefolder.safefolder.vaultapp.VaultTest;
import com.oblano.securefolder.safefolder.vaultapp.browser.BrowserActivity;
import com.oblano.securefolder.safefolder.vaultapp.secureNotes.AddNote;
import com.oblano.securefolder.safefolder.vaultapp.secureNotes.SecureNotesActivity;
import com.oblano.securefolder.safefolder.vaultapp.settings.AuthByFingerPrint;
import com.oblano.securefolder.safefolder.vaultapp.settings.SetPasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import app.ads.AdConfig;
import app.ads.AdManager;
import app.prefs.AppPrefs;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The ad jobs: the splash's remote config, an interstitial, a rewarded, the banner, square and native placements
 * and the More apps list, each driven from the screen where it starts; then the rules they rest on: a config that
 * fails, the force update, and the fall-through from network to network.
 */
public class AdsTest extends VaultTest {

    /** A config as the server sends it: two networks' ids, three flags, a newer soft version, two more apps. */
    private static final String CONFIG = "{\"data\":{\"app\":{\"soft_update\":\"2.0\",\"soft_title\":\"https://store.example/update\","
            + "\"name\":\"Vault 2.0\",\"logo\":\"logo.png\",\"more_app\":[{\"name\":\"Other\",\"logo\":\"o.png\","
            + "\"package_name\":\"com.example.other\"},{\"name\":\"Second\",\"logo\":\"s.png\",\"package_name\":\"com.example.second\"}]},"
            + "\"ads\":{\"admob\":{\"interstitial\":\"ca-inter\",\"interstitial_splash\":\"ca-splash\",\"reward\":\"ca-reward\"},"
            + "\"unity\":{\"interstitial\":\"u-inter\",\"app_id\":\"u-game\"}},"
            + "\"screen_array\":[\"is_show_exit\",\"in_app_review\",\"is_show_more_app_screen\"]}}";

    /**
     * The current test's config server, or null if the test served none. noConfig shuts it down
     * only when it is set. A test that replaces it partway through shuts down the old one itself.
     */
    private MockWebServer server;

    @Before
    public void freshProcess() throws Exception {
        // With the property cleared, a test that never calls serve or store launches with no store
        // named at all, which is the first case configFailuresGoOnToTheNextScreen checks.
        System.clearProperty("vault.firestore");
        // Registers an external storage directory with the shadow environment before any screen is
        // built.
        ShadowEnvironment.addExternalDir("storage");
        freshAds();
    }

    @After
    public void noConfig() throws Exception {
        // Clears the property, stops the server, forgets the Retrofit client and resets the ad
        // statics, so no part of this test's config reaches the next test.
        System.clearProperty("vault.firestore");
        if (server != null) {
            server.shutdown();
        }
        forgetRetrofit();
        freshAds();
    }

    @Test
    public void splashLoadsTheConfigAndAppliesIt() throws Exception {
        // CONFIG carries soft_update 2.0, so the splash ends on a soft update dialog that can be
        // dismissed.
        serve(CONFIG);
        SplashActivity splash = launch();
        // The dialog appears only after the config has arrived, so waiting for it also lets the
        // preference writes checked below complete.
        waitFor(() -> splash.updateDialog != null && splash.updateDialog.isShowing());
        // The config is fetched at /{packageName}. The dispatcher in serve answers 404 to any
        // other path.
        assertEquals("/" + splash.getPackageName(), server.takeRequest().getPath());
        // Config keys land under preference names: admob.interstitial under interstitial,
        // admob.reward under reward_common, and unity.interstitial under unity_interstitial.
        // CONFIG gives no banner id, so banner reads empty.
        assertEquals("ca-inter", App.getPrefString("interstitial"));
        assertEquals("ca-reward", App.getPrefString("reward_common"));
        assertEquals("u-inter", App.getPrefString("unity_interstitial"));
        assertEquals("", App.getPrefString("banner"));
        // Each name in screen_array turns on its SplashActivity flag. Flags left out of the array,
        // such as showWelcome1 and vpnEnabled, stay false.
        assertTrue(SplashActivity.showExitScreen && SplashActivity.showInAppReview && SplashActivity.showMoreAppScreen);
        assertFalse(SplashActivity.showWelcome1 || SplashActivity.vpnEnabled);
        // Both more_app entries are kept, in the order the config lists them.
        assertEquals(2, SplashActivity.moreApps.size());

        // The dialog's body text is the soft_title value.
        assertEquals("https://store.example/update", text(splash.updateDialog.findViewById(R.id.tv_update_dialog)));
        TextView later = splash.updateDialog.findViewById(R.id.tv_dialog_cancel);
        // A soft update's cancel button reads Later. Tapping it closes the dialog, and the splash
        // goes on to SetPasswordActivity.
        assertEquals(splash.getString(R.string.later), later.getText().toString());
        later.performClick();
        assertFalse(splash.updateDialog.isShowing());
        assertEquals(SetPasswordActivity.class.getName(), waitStarted(splash).getComponent().getClassName());
    }

    @Test
    public void comingBackToTheAppShowsTheAppOpenAd() throws Exception {
        // A process has one app: the app-open managers of earlier tests' apps stop observing it.
        Field observers = LifecycleRegistry.class.getDeclaredField("observerMap");
        // observerMap is a private field of LifecycleRegistry, so it is swapped by reflection for
        // an empty map.
        observers.setAccessible(true);
        observers.set(ProcessLifecycleOwner.get().getLifecycle(), new FastSafeIterableMap<>());
        // Android starts the manifest's providers with the process; Robolectric only on first use.
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient(RuntimeEnvironment.getApplication().getPackageName() + ".androidx-startup").close();
        // Adds an app_open id to the admob block, so the applied config has an app-open placement.
        serve(CONFIG.replace("\"reward\":\"ca-reward\"", "\"reward\":\"ca-reward\",\"app_open\":\"ca-open\""));
        // setup runs create, start and resume. Waiting for the update dialog ensures the app_open
        // id has been applied before home starts.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> splash.get().updateDialog != null && splash.get().updateDialog.isShowing());
        splash.pause().stop().destroy();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The log is cleared once home is up, so only the two background-and-return trips below
        // are counted.
        ShadowLog.clear();
        // ProcessLifecycleOwner reports the process stopped only after a short delay once its last
        // activity stops, so each half of the trip idles a second. Each return is expected to log
        // "Will show ad." once, which makes 2.
        for (int i = 0; i < 2; i++) {
            home.pause().stop();
            idle(1000);
            home.restart().resume();
            idle(1000);
        }
        assertEquals(2, ShadowLog.getLogsForTag("AppOpenManager").stream().filter(log -> log.msg.equals("Will show ad.")).count());
    }

    @Test
    public void plusOfTheNotesOpensTheEditorAfterTheInterstitial() {
        // Only the plus placement's id is seeded, straight into prefs, with no config fetched.
        App.putPrefString("interstitial_plus", "ca-plus");
        MainActivity main = home();
        main.secureNotesCard.performClick();
        // The notes card's started intent is handed to a new controller, so SecureNotesActivity is
        // built as the card asked.
        SecureNotesActivity notes = Robolectric.buildActivity(SecureNotesActivity.class, nextStarted(main)).setup().get();
        notes.addNoteCard.performClick();
        // Nothing starts at the tap itself, because the editor waits for the interstitial to
        // finish.
        assertNull(nextStarted(notes));
        idle(100);
        // After 100 ms the editor has been started for result with request code 1801.
        ShadowActivity.IntentForResult editor = shadowOf(notes).getNextStartedActivityForResult();
        assertEquals(1801, editor.requestCode);
        assertEquals(AddNote.class.getName(), editor.intent.getComponent().getClassName());
    }

    @Test
    public void browserCardOpensTheBrowserAfterTheReward() {
        App.putPrefString("reward_common", "ca-reward");
        // The home is reached through the lock, since its helper preloads the home's ads there.
        // home() would leave the reward unheld.
        MainActivity main = homeThroughTheLock();
        main.browserCard.performClick();
        // The card first opens a dialog, and its watch-ad row starts the rewarded ad.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_watch_ad).performClick();
        assertNull(nextStarted(main));
        idle(100);
        ShadowActivity.IntentForResult browser = shadowOf(main).getNextStartedActivityForResult();
        // Once the reward flow ends, BrowserActivity is started for result with request code 202.
        assertEquals(202, browser.requestCode);
        assertEquals(BrowserActivity.class.getName(), browser.intent.getComponent().getClassName());
    }

    @Test
    public void browserCardWithNoAdHeldSaysSoAndOpensNothing() {
        // home() skips the lock screen and no reward id is seeded, so the watch-ad tap finds no
        // rewarded ad.
        MainActivity main = home();
        main.browserCard.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_watch_ad).performClick();
        // Waits a second for the failure toast, and the browser stays unopened.
        idle(1000);
        assertEquals("Video Ads are not available", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(main));
    }

    @Test
    public void bannerSquareAndNativePlacementsFillTheirContainers() {
        // Three placements are seeded as prefs: the home's 300x250 square, the menu's native ad,
        // and the common banner.
        App.putPrefString("banner_300x250_home", "ca-square");
        App.putPrefString("native_menu", "ca-native");
        App.putPrefString("banner", "ca-banner");
        MainActivity main = homeThroughTheLock();
        assertTrue(((ViewGroup) main.findViewById(R.id.bannerContainer)).getChildAt(0) instanceof AdView);
        RecyclerView drawer = main.findViewById(R.id.navList);
        // The drawer's item at adapter position 4 carries the native ad container.
        ViewGroup menuAd = drawer.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.ad_container);
        assertTrue(menuAd.getChildAt(0) instanceof NativeAdView);

        main.secureNotesCard.performClick();
        SecureNotesActivity notes = Robolectric.buildActivity(SecureNotesActivity.class, nextStarted(main)).setup().get();
        // The notes screen's fl_ads frame also holds an AdView as soon as it is set up.
        assertTrue(((ViewGroup) notes.findViewById(R.id.fl_ads)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void moreAppsListsTheConfigsAppsAndOpensTheTappedOnesStorePage() throws Exception {
        // With soft_update removed there is no update dialog, so waitStarted returns once the
        // config is applied and the next screen is started.
        serve(CONFIG.replace("\"soft_update\":\"2.0\",", ""));
        waitStarted(launch());
        MainActivity main = home();
        RecyclerView drawer = main.findViewById(R.id.navList);
        // Tapping the item layout at the same drawer position 4 starts AdsListActivity.
        drawer.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.item_layout).performClick();
        AdsListActivity list = Robolectric.buildActivity(AdsListActivity.class, nextStarted(main)).setup().get();

        Set<String> names = new HashSet<>();
        View other = null;
        // Reads the title of each row laid out and keeps the row titled Other for the tap below.
        for (int i = 0; i < list.adRecyclerView.getChildCount(); i++) {
            View row = list.adRecyclerView.getChildAt(i);
            names.add(text(row.findViewById(R.id.more_app_title)));
            other = text(row.findViewById(R.id.more_app_title)).equals("Other") ? row : other;
        }
        // Comparing sets ignores row order, and both more_app entries must appear.
        assertEquals(Set.of("Other", "Second"), names);
        other.findViewById(R.id.main_lin_layout).performClick();
        Intent store = nextStarted(list);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.other", store.getDataString());

        // Back does not finish the list at once. It is finishing within 100 ms.
        list.onBackPressed();
        assertFalse(list.isFinishing());
        idle(100);
        assertTrue(list.isFinishing());
    }

    @Test
    public void configFailuresGoOnToTheNextScreen() throws Exception {
        // Each block breaks the config a different way: no store, base URLs set to an empty
        // string, no app_data document, a closed server, then an error and a null body. Every
        // launch must still reach SetPasswordActivity.
        assertEquals(SetPasswordActivity.class.getName(), waitStarted(launch()).getComponent().getClassName());

        store("");
        assertEquals(SetPasswordActivity.class.getName(), waitStarted(launch()).getComponent().getClassName());

        // The only document in app_data has id other, so no app_data document with a base URL is
        // found.
        storeDocuments("{\"id\":\"other\"}");
        assertEquals(SetPasswordActivity.class.getName(), waitStarted(launch()).getComponent().getClassName());

        // A server started and shut down at once leaves a URL that nothing listens on any more.
        MockWebServer gone = new MockWebServer();
        gone.start();
        gone.shutdown();
        store(gone.url("/").toString());
        // forgetRetrofit follows each change of base URL here, as it does in noConfig.
        forgetRetrofit();
        assertEquals(SetPasswordActivity.class.getName(), waitStarted(launch()).getComponent().getClassName());

        server = new MockWebServer();
        // The first launch gets a 500 and the second gets a body of null. A count of 2 shows that
        // each launch fetched exactly once.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("null"));
        server.start();
        store(server.url("/").toString());
        forgetRetrofit();
        assertEquals(SetPasswordActivity.class.getName(), waitStarted(launch()).getComponent().getClassName());
        assertEquals(SetPasswordActivity.class.getName(), waitStarted(launch()).getComponent().getClassName());
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void forceUpdateOffersOnlyTheUpdateOrTheExit() throws Exception {
        // special_update with special_title replaces soft_update, and the dialog shows
        // special_title as its text.
        serve(CONFIG.replace("\"soft_update\":\"2.0\"", "\"special_update\":\"1.10\",\"special_title\":\"https://store.example/now\""));
        SplashActivity splash = launch();
        waitFor(() -> splash.updateDialog != null && splash.updateDialog.isShowing());
        assertEquals("https://store.example/now", text(splash.updateDialog.findViewById(R.id.tv_update_dialog)));
        TextView exit = splash.updateDialog.findViewById(R.id.tv_dialog_cancel);
        assertEquals(splash.getString(R.string.exit), exit.getText().toString());
        // Exit finishes the splash. Even after 5 s of looper time, nothing else has been started.
        exit.performClick();
        assertTrue(splash.isFinishing());
        idle(5000);
        assertNull(nextStarted(splash));

        // The second half serves a new config with force_update 2.0 from a fresh server and a
        // fresh client.
        server.shutdown();
        forgetRetrofit();
        serve(CONFIG.replace("\"soft_update\":\"2.0\"", "\"force_update\":\"2.0\""));
        SplashActivity again = launch();
        waitFor(() -> again.updateDialog != null && again.updateDialog.isShowing());
        // The OK button reads Update. It opens the store page of the app's own package and
        // finishes the splash.
        TextView update = again.updateDialog.findViewById(R.id.tv_dialog_ok);
        assertEquals(again.getString(R.string.update), update.getText().toString());
        update.performClick();
        assertEquals("market://details?id=" + again.getPackageName(), nextStarted(again).getDataString());
        assertTrue(again.isFinishing());
    }

    @Test
    public void splashAdFallsThroughEmptyIdsToTheNextNetwork() throws Exception {
        // Only an inmobi interstitial id is given, with no admob or unity block. The AdConfig
        // fields reset by freshAds stay blank, so the splash ad moves on to InMobi.
        serve("{\"data\":{\"app\":{\"more_app\":[]},\"ads\":{\"inmobi\":{\"interstitial\":\"1234\"}},\"screen_array\":[]}}");
        SplashActivity splash = launch();
        assertEquals(SetPasswordActivity.class.getName(), waitStarted(splash).getComponent().getClassName());
        // The splash still goes on to SetPasswordActivity, and it has built an InMobi interstitial
        // on the way.
        assertNotNull(splash.inMobiInterstitial);
    }

    @Test
    public void rewardFallsThroughAnEmptyIdToTheNextNetwork() {
        // Only the unity social reward id is set, with no reward_common id. The reward moves past
        // the empty admob id to Unity.
        App.putPrefString("unity_reward_social", "u-reward");
        MainActivity main = homeThroughTheLock();
        main.browserCard.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_watch_ad).performClick();
        assertNull(nextStarted(main));
        idle(100);
        // After 100 ms the browser is started, just as on the admob path.
        assertEquals(BrowserActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void rewardedInterstitialCountsDownThenOpensTheTarget() {
        // A remote-config default sets reward to REWARD_INTERSTITIAL, switching the browser card
        // to the rewarded-interstitial flow.
        App.remoteConfig.setDefaultsAsync(Map.of("reward", "REWARD_INTERSTITIAL"));
        App.putPrefString("reward_interstitial_common", "ca-reward-inter");
        MainActivity main = homeThroughTheLock();
        main.browserCard.performClick();
        // idle(0) runs the posted work, so the countdown dialog is the latest dialog.
        idle(0);
        AlertDialog countdown = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling the countdown means nothing is started even 6 s later.
        countdown.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(6000);
        assertNull(nextStarted(main));

        main.browserCard.performClick();
        idle(0);
        TextView timer = ShadowDialog.getLatestDialog().findViewById(R.id.ad_timer_text);
        // 1.5 s into the second try, the timer shows 4 in the ad_load_time_text format, and the
        // target has not started yet.
        idle(1500);
        assertEquals(main.getString(R.string.ad_load_time_text, 4), text(timer));
        assertNull(nextStarted(main));
        // By 5.1 s in all, the dialog is closed and BrowserActivity has been started.
        idle(3600);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(BrowserActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void plusWithNoAdHeldOpensTheEditorAtOnce() {
        MainActivity main = home();
        main.secureNotesCard.performClick();
        SecureNotesActivity notes = Robolectric.buildActivity(SecureNotesActivity.class, nextStarted(main)).setup().get();
        notes.addNoteCard.performClick();
        // With no interstitial_plus id seeded, the tap starts the editor at once rather than after
        // a delay.
        assertEquals(AddNote.class.getName(), nextStarted(notes).getComponent().getClassName());
    }

    /** The ad state a new process starts with (static, so it outlives a test): no remote values, no ad held. */
    private static void freshAds() throws Exception {
        // Empty defaults undo any setDefaultsAsync from an earlier test, such as the reward kind.
        App.remoteConfig.setDefaultsAsync(new HashMap<>());
        // Blanks each public AdConfig field whose name starts with ab, as before any config is
        // read.
        for (Field field : AdConfig.class.getFields()) {
            if (field.getName().startsWith("ab")) {
                field.set(null, "");
            }
        }
        // AdManager's slots as a new process has them: no ad held, every placement on its first network.
        for (Field field : AdManager.class.getDeclaredFields()) {
            // Only static, non-primitive fields are touched, so primitive counters and flags keep
            // their values.
            if (Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()) {
                field.setAccessible(true);
                // Boolean slots go to false, and every slot whose type is neither Boolean nor
                // String goes to null.
                if (field.getType() == Boolean.class) {
                    field.set(null, false);
                } else if (field.getType() != String.class) {
                    field.set(null, null);
                } else if (field.getName().startsWith("ad_")) {
                    field.set(null, field.getName().equals("ad_inter_extra") ? "UNITY" : "ADMOB");
                }
            }
        }
    }

    /** Serves the config at /{packageName} from a local server, and names a Firestore store whose app_data points at it. */
    private void serve(String config) throws Exception {
        server = new MockWebServer();
        String path = "/" + RuntimeEnvironment.getApplication().getPackageName();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // A request to any path other than /{packageName} gets a 404, which makes the
                // config fetch fail.
                return path.equals(request.getPath()) ? new MockResponse().setBody(config) : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        store(server.url("/").toString());
    }

    /** Names a Firestore store whose app_data document gives the base URL of the config. */
    private static void store(String baseUrl) throws Exception {
        // base_url and base_url_live both get the same URL, so either one leads to this server.
        storeDocuments("{\"id\":\"app_data\",\"base_url\":\"" + baseUrl + "\",\"base_url_live\":\"" + baseUrl + "\"}");
    }

    /** Names a Firestore store whose app_data collection holds the given documents. */
    private static void storeDocuments(String documents) throws Exception {
        File store = File.createTempFile("firestore", ".json");
        store.deleteOnExit();
        // For example, storeDocuments("{\"id\":\"other\"}") writes {"app_data":[{"id":"other"}]}.
        Files.write(store.toPath(), ("{\"app_data\":[" + documents + "]}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("vault.firestore", store.getPath());
    }

    /** Starts the splash as the launcher does: the manifest's launcher entry, resolved to its activity. */
    private static SplashActivity launch() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolves the first launcher entry of the package. targetActivity is set when that entry
        // is an activity-alias, and then the alias's target is used.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo;
        launch.setClassName(RuntimeEnvironment.getApplication(), info.targetActivity != null ? info.targetActivity : info.name);
        // The intent carries the resolved class, but the activity built here is always
        // SplashActivity.
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    /** The home screen, with what it starts on its own (the permission prompts) taken. */
    private static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        // The empty loop ends only because each nextStarted call takes one start off the queue, so
        // every start made on its own is drained.
        while (nextStarted(main) != null) {
        }
        return main;
    }

    /** The home screen as a later start reaches it: through the lock screen, which preloads the home's ads. */
    private static MainActivity homeThroughTheLock() {
        // A stored password together with the first-password flag means the lock screen has a
        // password to check.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_password", "secret1").putBoolean("pref_is_first_password_set", true).commit();
        AppPrefs.setPasswordSwitch(RuntimeEnvironment.getApplication(), true);
        AuthByFingerPrint lock = Robolectric.buildActivity(AuthByFingerPrint.class).setup().get();
        idle(1000);
        // Enters the same password and submits. The lock then starts MainActivity, and that very
        // intent builds the home.
        lock.passwordInput.setText("secret1");
        lock.submitCard.performClick();
        idle(1000);
        Intent toHome = nextStarted(lock);
        assertEquals(MainActivity.class.getName(), toHome.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toHome).setup().get();
        idle(1000);
        while (nextStarted(main) != null) {
        }
        return main;
    }

    /** Runs the main looper until the condition holds, as the config arrives from the server (at most 10 s). */
    private static void waitFor(BooleanSupplier condition) {
        // Each pass idles the main looper once. The 10 s limit is wall time, and on expiry the
        // assert fails with "timed out".
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The activity that the given one starts next, waiting for it (at most 10 s). */
    private static Intent waitStarted(Activity activity) {
        // A one-element array keeps the intent that the lambda took, since nextStarted removes it
        // from the queue.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(activity)) != null);
        return next[0];
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
