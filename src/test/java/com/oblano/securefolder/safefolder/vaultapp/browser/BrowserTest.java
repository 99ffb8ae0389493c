/*
 * Drives the in-app browser activity under Robolectric against a local MockWebServer that answers
 * every request with a page titled with the request path and holding one link to /linked. Each
 * test builds BrowserActivity, either directly or from the intent the home screen launches after
 * its rewarded ad (fromHome). It then acts on the activity's views and checks the WebView's
 * shadow: last loaded address, history, clear-cache and reload calls, and user agent. The server
 * is started before each test and shut down after it, so each test gets its own addresses. The
 * static helpers go, pageLoads and tapTheLink stand in for the keyboard, the WebView's own load
 * callbacks and a user's tap, and fromHome is also used by SocialSitesTest.
 */
package com.oblano.securefolder.safefolder.vaultapp.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.oblano.securefolder.safefolder.vaultapp.App;
import com.oblano.securefolder.safefolder.vaultapp.MainActivity;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.VaultTest;
import com.oblano.securefolder.safefolder.vaultapp.settings.AuthByFingerPrint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ads.AdConfig;
import app.ads.AdManager;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The private browser: opened from the home's card after its reward, browsing pages from a local server, the
 * desktop and mobile views, the default page and the offline dialog.
 */
public class BrowserTest extends VaultTest {

    /**
     * The page source, created and started in pages and shut down in noPages, so each test gets a
     * new one.
     */
    MockWebServer server;

    @Before
    public void pages() throws Exception {
        server = new MockWebServer();
        // The dispatcher runs for each request the server gets, so any path the tests ask for
        // yields a page.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The title echoes the requested path, and the link always points back at this
                // server's /linked, so tapTheLink finds the same target whatever page is on view;
                // for example, a request for /first answers with the title /first and the link to
                // /linked.
                return new MockResponse().setBody("<html><title>" + request.getPath() + "</title>"
                        + "<a href=\"" + server.url("/linked") + "\">next</a></html>");
            }
        });
        // Started here, before any test asks server.url for an address to load.
        server.start();
    }

    @After
    public void noPages() throws Exception {
        // Shutting down after each test releases the server; the next test's pages method starts
        // its own.
        server.shutdown();
    }

    @Test
    public void browserCardOpensTheDefaultPageAndBrowses() throws Exception {
        // fromHome walks the home screen through the card and its rewarded ad and returns the
        // intent it launched, so this browser starts exactly as the card starts it.
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class,
                fromHome(main -> main.browserCard)).setup().get();
        WebView webView = browser.webView;
        // The first page the browser loads on its own is the default address, with JavaScript and
        // DOM storage both enabled.
        assertEquals("http://www.google.co.in", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled() && webView.getSettings().getDomStorageEnabled());

        String first = server.url("/first").toString();
        // The address already has a scheme, so the browser is expected to load it exactly as
        // typed.
        go(browser, first);
        // pageLoads replays the start and finish callbacks and pushes a history entry, so
        // afterwards the address bar shows the page and webView.getUrl returns it.
        assertEquals(first, pageLoads(webView));
        assertEquals(first, browser.urlEditText.getText().toString());
        assertTrue(shadowOf(webView).wasClearCacheCalled());
        // The page's content is fetched from the server, and its link goes through the client's
        // shouldOverrideUrlLoading, which must load it in this WebView.
        String linked = tapTheLink(webView);
        assertEquals(server.url("/linked").toString(), linked);
        assertEquals(linked, pageLoads(webView));

        // Back and forward move through the two history entries that pageLoads pushed, first and
        // then linked.
        browser.backButton.performClick();
        assertEquals(first, webView.getUrl());
        browser.forwardButton.performClick();
        assertEquals(linked, webView.getUrl());
        browser.reloadButton.performClick();
        // One click gives exactly one reload call on the WebView.
        assertEquals(1, shadowOf(webView).getReloadInvocations());

        // The menu opens on the menu button, and picking desktop site switches to a user agent
        // containing Windows NT and hides the menu again.
        browser.menuButton.performClick();
        assertEquals(View.VISIBLE, browser.menuLayout.getVisibility());
        browser.desktopSiteButton.performClick();
        assertTrue(webView.getSettings().getUserAgentString().contains("Windows NT"));
        assertEquals(View.GONE, browser.menuLayout.getVisibility());
        browser.menuButton.performClick();
        // Switching back to mobile restores an Android user agent and loads the default address
        // again.
        browser.mobileSiteButton.performClick();
        assertTrue(webView.getSettings().getUserAgentString().contains("Android"));
        assertEquals("http://www.google.co.in", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void setDefaultLinkChangesThePageTheBrowserOpensWith() {
        // Built with no intent, the browser is opened directly rather than through the home's
        // reward.
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        browser.menuButton.performClick();
        browser.defaultLinkButton.performClick();
        // The chooser is started for a result with request code 2001; the same intent is handed
        // back below so the browser can match the result to its request.
        ShadowActivity.IntentForResult asked = shadowOf(browser).getNextStartedActivityForResult();
        assertEquals(2001, asked.requestCode);

        SetDefaultLinkActivity choose = Robolectric.buildActivity(SetDefaultLinkActivity.class, asked.intent).setup().get();
        // Spinner position 2 is the entry whose address is expected to load below.
        choose.linkSpinner.setSelection(2);
        // Saving must finish the chooser with RESULT_OK and a result intent.
        choose.saveButton.performClick();
        assertTrue(choose.isFinishing());
        Intent result = shadowOf(choose).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        // Delivering that result makes the browser load the chosen address at once, without a
        // restart.
        shadowOf(browser).receiveResult(asked.intent, Activity.RESULT_OK, result);
        assertEquals("https://duckduckgo.com", shadowOf(browser.webView).getLastLoadedUrl());

        // A fresh browser opens with the chosen address and a fresh chooser shows position 2, so
        // the choice is kept beyond the activities that made it.
        BrowserActivity again = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        assertEquals("https://duckduckgo.com", shadowOf(again.webView).getLastLoadedUrl());
        Spinner shown = Robolectric.buildActivity(SetDefaultLinkActivity.class).setup().get().linkSpinner;
        assertEquals(2, shown.getSelectedItemPosition());
    }

    @Test
    public void offlineTheBrowserOffersSettingsOrTheBundledPage() {
        // The network is cleared before the browser is built, so the browser finds none when it
        // starts and shows noNetworkDialog.
        offline();
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        Dialog noNetwork = browser.noNetworkDialog;
        assertTrue(noNetwork.isShowing());
        // The internet_text choice loads the bundled asset page and closes the dialog.
        noNetwork.findViewById(R.id.internet_text).performClick();
        assertEquals("file:///android_asset/internet.html", shadowOf(browser.webView).getLastLoadedUrl());
        assertFalse(noNetwork.isShowing());

        // While still offline, a typed address is not loaded: the bundled page stays the last load
        // and the dialog shows again.
        go(browser, server.url("/first").toString());
        assertEquals("file:///android_asset/internet.html", shadowOf(browser.webView).getLastLoadedUrl());
        assertTrue(browser.noNetworkDialog.isShowing());
        // The set_text choice starts the system settings screen and closes the dialog.
        browser.noNetworkDialog.findViewById(R.id.set_text).performClick();
        assertEquals(Settings.ACTION_SETTINGS, nextStarted(browser).getAction());
        assertFalse(browser.noNetworkDialog.isShowing());
    }

    @Test
    public void anUntrustedCertificateAsksBeforeGoingOn() {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        List<String> answers = new ArrayList<>();
        // Records each answer instead of acting on a connection, so the order of proceed and
        // cancel can be checked at the end.
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.add("proceed");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        };
        // One round per button: positive must lead to proceed and negative to cancel, each through
        // a new dialog.
        for (int button : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            // An untrusted-certificate error is passed straight to the browser's client, which
            // must ask in an AlertDialog instead of deciding on its own.
            shadowOf(browser.webView).getWebViewClient().onReceivedSslError(browser.webView, handler,
                    new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, server.url("/first").toString()));
            AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(ask.isShowing());
            ask.getButton(button).performClick();
            idle(100);
            assertFalse(ask.isShowing());
        }
        // One answer per round, in button order; a second call or a missing one would change this
        // list.
        assertEquals(List.of("proceed", "cancel"), answers);
    }

    @Test
    public void goCompletesATypedAddress() {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        // Addresses without a scheme get the http prefix, with or without www; one that already
        // has https is loaded as typed.
        Map<String, String> typed = Map.of("example.org/a", "http://example.org/a",
                "www.example.org", "http://www.example.org", "https://example.org", "https://example.org");
        // Map.of has no fixed order, so each entry is checked on its own against the last load.
        for (Map.Entry<String, String> address : typed.entrySet()) {
            go(browser, address.getKey());
            assertEquals(address.getValue(), shadowOf(browser.webView).getLastLoadedUrl());
        }
    }

    @Test
    public void leavingSetDefaultLinkWithoutSavingKeepsThePage() {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        // A page is loaded first so the test can check that it is still the last load after the
        // chooser is left.
        go(browser, server.url("/first").toString());
        browser.defaultLinkButton.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(browser).getNextStartedActivityForResult();
        // Back leaves the chooser without saving; the browser then gets RESULT_CANCELED with no
        // data, as the system would deliver it.
        Robolectric.buildActivity(SetDefaultLinkActivity.class, asked.intent).setup().get().onBackPressed();
        shadowOf(browser).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        // The page is not replaced, and nothing is stored under pref_default_link.
        assertEquals(server.url("/first").toString(), shadowOf(browser.webView).getLastLoadedUrl());
        assertNull(PreferenceManager.getDefaultSharedPreferences(browser).getString("pref_default_link", null));
    }

    /** Home with the lock screen's preloaded rewarded ad: taps the card, watches the ad, and takes what opens. */
    static Intent fromHome(Function<MainActivity, View> card) {
        // Sets the static ad fields and the reward_common preference that the home and its ad code
        // read before the card is tapped; being static, they remain set for the rest of the
        // process.
        AdConfig.abRewardCommon = "";
        AdManager.ad_rv_common = "ADMOB";
        App.putPrefString("reward_common", "ca-reward");
        // Clears the static databaseHelper that an earlier test in the same process may have left.
        MainActivity.databaseHelper = null;
        ShadowEnvironment.addExternalDir("storage");
        // The lock screen is built and given time to run before the home, in the order the app
        // goes through them.
        Robolectric.buildActivity(AuthByFingerPrint.class).setup();
        idle(1000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        // Calls nextStarted until it returns null, so that intents the home started while setting
        // up are out of the way and the one read after the tap is the card's.
        while (nextStarted(main) != null) {
        }
        card.apply(main).performClick();
        // The watch-ad control is in the latest dialog, the one the card's tap opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_watch_ad).performClick();
        idle(1000);
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        // The card's screen is opened for a result with request code 202, and its intent is what
        // the caller builds the activity from.
        assertEquals(202, opened.requestCode);
        return opened.intent;
    }

    static void offline() {
        // The null active network info applies to the whole application, so every activity built
        // after this call sees no network.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    /** Types the address into the bar and presses GO on the keyboard. */
    static void go(BrowserActivity browser, String address) {
        browser.urlEditText.setText(address);
        // IME_ACTION_GO is passed to the field's editor-action handling the way the keyboard's GO
        // key is.
        browser.urlEditText.onEditorAction(EditorInfo.IME_ACTION_GO);
    }

    /** The load of the address the WebView was given last, as the WebView reports it to its client. */
    static String pageLoads(WebView webView) throws Exception {
        // The shadow WebView loads nothing itself, so this replays what a real one would report
        // for the last requested address.
        String url = shadowOf(webView).getLastLoadedUrl();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, url, null);
        // The history entry makes getUrl and back/forward see the page; it is pushed between the
        // start and finish callbacks.
        shadowOf(webView).pushEntryToHistory(url);
        client.onPageFinished(webView, url);
        return url;
    }

    /** Taps the link of the page on view: the client decides where it opens. */
    static String tapTheLink(WebView webView) throws Exception {
        String page;
        // The page is read over real HTTP from the local server, since the shadow WebView keeps no
        // content.
        try (InputStream in = new URL(webView.getUrl()).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Takes the first quoted href; the dispatcher puts exactly one link in each page.
        Matcher href = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        assertTrue(href.find());
        Uri link = Uri.parse(href.group(1));
        // A main-frame GET request with a user gesture; the client must return true, handling the
        // load itself, and the address it then loads is read back.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, new WebResourceRequest() {
            public Uri getUrl() { return link; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        }));
        return shadowOf(webView).getLastLoadedUrl();
    }
}
