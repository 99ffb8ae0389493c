/*
 * Drives the home screen under Robolectric and checks the screens it opens. Most tests build
 * MainActivity through home(), which sets it up, idles and then empties the intents it started by
 * itself. They then click a card, drawer row, menu item or dialog button and read the next intent
 * recorded by the activity's shadow. SplashActivity and MainActivity keep config and database
 * state in static fields that outlive a single test, so freshProcess resets them before each test.
 * settle draws frames so the drawer's slide can finish, and reviewRequests counts review requests
 * from PlayCore log lines. The FAQ and privacy policy screens are built and checked on their own.
 */
package com.oblano.securefolder.safefolder.vaultapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oblano.securefolder.safefolder.vaultapp.App;
import com.oblano.securefolder.safefolder.vaultapp.FAQActivity;
import com.oblano.securefolder.safefolder.vaultapp.MainActivity;
import com.oblano.securefolder.safefolder.vaultapp.PrivacyPolicyActivity;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.SplashActivity;
import com.oblano.securefolder.safefolder.vaultapp.VaultTest;
import com.oblano.securefolder.safefolder.vaultapp.appLock.ApplicationListActivity;
import com.oblano.securefolder.safefolder.vaultapp.appLock.ApplicationLockActivity;
import com.oblano.securefolder.safefolder.vaultapp.appLock.DefaultAppLockActivity;
import com.oblano.securefolder.safefolder.vaultapp.browser.BrowserActivity;
import com.oblano.securefolder.safefolder.vaultapp.contact.ContactListActivity;
import com.oblano.securefolder.safefolder.vaultapp.intruder.IntruderActivity;
import com.oblano.securefolder.safefolder.vaultapp.music.MusicActivity2;
import com.oblano.securefolder.safefolder.vaultapp.photoMovieVault.PhotoVideoActivity;
import com.oblano.securefolder.safefolder.vaultapp.secureNotes.SecureNotesActivity;
import com.oblano.securefolder.safefolder.vaultapp.settings.AuthByFingerPrint;
import com.oblano.securefolder.safefolder.vaultapp.settings.SettingActivity;
import com.oblano.securefolder.safefolder.vaultapp.socialMedia.SocialMediaActivity;
import com.oblano.securefolder.safefolder.vaultapp.toDoList.ToDoListActivity;
import com.oblano.securefolder.safefolder.vaultapp.wallet.WalletCategoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.ads.AdManager;
import app.prefs.AppPrefs;

/**
 * The home screen: its cards, drawer, menu and dialogs, the rate dialog and the review request, and the FAQ
 * and privacy policy screens it opens.
 */
public class HomeTest extends VaultTest {

    /**
     * Robolectric's application for the running test, used here for system services, prefs, the
     * package name and broadcasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        // These statics survive from one test to the next in the same JVM. Each test therefore
        // starts with empty feature and more-apps lists, the more-apps, exit and in-app-review
        // flags off, and no cached database helper.
        SplashActivity.featureFlags = new ArrayList<>();
        SplashActivity.moreApps = new ArrayList<>();
        SplashActivity.showMoreAppScreen = SplashActivity.showExitScreen = false;
        SplashActivity.showInAppReview = false;
        MainActivity.databaseHelper = null;
        // Registers the external storage path as an external directory in Robolectric's
        // environment shadow before any activity is built.
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
    }

    @Test
    public void eachCardOpensItsFeature() {
        // Both values are set before the lock screen is built below, so the preload described in
        // the next comment sees them.
        AdManager.ad_rv_common = "ADMOB";
        App.putPrefString("reward_common", "reward-unit");
        // The way home runs through the lock screen, which preloads the rewarded ad of the browser and social cards.
        Robolectric.buildActivity(AuthByFingerPrint.class).setup();
        // Lets work posted by the lock screen run before home() builds a separate MainActivity.
        idle(1000);
        MainActivity main = home();
        // The photo card must pass isMovieTypeMedia=false and the movie card must pass true. Each
        // default given to getBooleanExtra is the opposite value, so a missing extra also fails
        // the assert.
        assertFalse(assertOpens(main, main.photoVideoCard, PhotoVideoActivity.class).getBooleanExtra("isMovieTypeMedia", true));
        assertTrue(assertOpens(main, main.movieCard, PhotoVideoActivity.class).getBooleanExtra("isMovieTypeMedia", false));
        // Each assertOpens pops one for-result start right after its click, so the cards can be
        // checked one after another on the same activity.
        assertOpens(main, main.walletCard, WalletCategoryActivity.class);
        assertOpens(main, main.contactCard, ContactListActivity.class);
        assertOpens(main, main.secureNotesCard, SecureNotesActivity.class);
        assertOpens(main, main.musicCard, MusicActivity2.class);
        assertOpens(main, main.intruderCard, IntruderActivity.class);
        assertOpens(main, main.toDoListCard, ToDoListActivity.class);
        assertOpens(main, main.faqCard, FAQActivity.class);
        assertOpens(main, main.privacyPolicyCard, PrivacyPolicyActivity.class);
        // A fresh app has no lock password, so the app lock card opens ApplicationLockActivity
        // with ACTION=ACTION_CREATE. appLockCardWithALockPasswordAsksForTheOverlayFirst covers the
        // case with a stored password.
        assertEquals("ACTION_CREATE", assertOpens(main, main.appLockCard, ApplicationLockActivity.class).getStringExtra("ACTION"));
        // The General card has nothing to open, so it doesn't show.
        assertEquals(View.GONE, main.generalCard.getVisibility());

        // Both cards go through a rewarded-ad dialog. The card click shows it, rl_watch_ad is
        // pressed, and after an idle the feature is started for result with request code 202.
        for (View card : new View[]{main.browserCard, main.socialMediaCard}) {
            card.performClick();
            Dialog reward = ShadowDialog.getLatestDialog();
            reward.findViewById(R.id.rl_watch_ad).performClick();
            idle(1000);
            ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(202, started.requestCode);
            // The expected class is chosen per card: browserCard must start BrowserActivity, and
            // socialMediaCard must start SocialMediaActivity.
            assertEquals((card == main.browserCard ? BrowserActivity.class : SocialMediaActivity.class).getName(),
                    started.intent.getComponent().getClassName());
        }
    }

    @Test
    public void appLockCardWithALockPasswordAsksForTheOverlayFirst() {
        // With a lock password stored, the card's route changes. While the shadow denies overlay
        // drawing the card opens DefaultAppLockActivity, and after the shadow grants it the same
        // card opens ApplicationListActivity.
        new AppPrefs(app).putString(R.string.lock_utils_password_key, "1234").commit();
        MainActivity main = home();
        assertOpens(main, main.appLockCard, DefaultAppLockActivity.class);
        // The permission is granted between the two clicks, so both branches are checked on one
        // home screen.
        ShadowSettings.setCanDrawOverlays(true);
        assertOpens(main, main.appLockCard, ApplicationListActivity.class);
    }

    @Test
    public void offlineBrowserAndMoreAppsAskForANetwork() {
        MainActivity main = home();
        // A null active network reads as offline. It is set after home(), so the start-up itself
        // runs with the default network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.browserCard.performClick();
        // Offline, the browser card shows the activity's own alertDialog instead of the reward
        // dialog. Its ok_btn starts system Settings and dismisses the dialog.
        assertTrue(main.alertDialog.isShowing());
        main.alertDialog.findViewById(R.id.ok_btn).performClick();
        assertEquals(Settings.ACTION_SETTINGS, nextStarted(main).getAction());
        assertFalse(main.alertDialog.isShowing());

        // Row 4 of the drawer, which opens the developer store page when online, instead shows a
        // platform AlertDialog whose positive button also leads to system Settings.
        row(main.findViewById(R.id.navList), 4);
        AlertDialog network = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(network.isShowing());
        network.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(Settings.ACTION_SETTINGS, nextStarted(main).getAction());
    }

    @Test
    public void drawerRowsOpenTheirActions() {
        MainActivity main = home();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // A Toolbar draws its navigation button as an ImageButton, so clicking every ImageButton
        // child opens the drawer without relying on its index.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // Without these drawn frames the drawer would not have moved yet, and isDrawerOpen would
        // still read false.
        settle(main);
        assertTrue(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        // Back with the drawer open only closes the drawer. No start is recorded, unlike back on a
        // bare home screen, which opens the exit screen.
        main.onBackPressed();
        settle(main);
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertNull(nextStarted(main));

        RecyclerView rows = main.findViewById(R.id.navList);
        // Five rows: 0 settings, 1 rate, 2 share, 3 mail, 4 developer store page. row() needs each
        // holder to be laid out, or findViewHolderForAdapterPosition returns null.
        assertEquals(5, rows.getAdapter().getItemCount());
        row(rows, 0);
        assertEquals(SettingActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // Opening a row also closes the drawer. This is checked after letting the slide play out.
        settle(main);
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        row(rows, 1);
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.btn_playstore).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted(main).getDataString());
        assertFalse(rate.isShowing());
        row(rows, 2);
        Intent share = nextStarted(main);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        row(rows, 3);
        // Row 3 starts a chooser. The mail intent sits inside it as EXTRA_INTENT, with the rfc822
        // type and a recipient array.
        Intent mail = nextStarted(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertNotNull(mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        row(rows, 4);
        assertTrue(nextStarted(main).getDataString().startsWith("https://play.google.com/store/apps/developer"));
    }

    @Test
    public void menuShowsOnlySettingsWhichItOpens() {
        MainActivity main = home();
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        // Every item must be visible exactly when its id is action_settings. The item's title is
        // the assert message, so a failure names the item.
        for (int i = 0; i < menu.size(); i++) {
            assertEquals(menu.getItem(i).getTitle().toString(), menu.getItem(i).getItemId() == R.id.action_settings,
                    menu.getItem(i).isVisible());
        }
        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_settings));
        assertEquals(SettingActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void rateDialogComesOnTheSeventhStart() {
        // Turns on the in-app review flag that freshProcess cleared.
        SplashActivity.showInAppReview = true;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // setup() is start 1, and this loop replays starts 2 to 6 through restart with no rate
        // dialog. The next restart, start 7, must show it.
        for (int start = 2; start <= 6; start++) {
            controller.pause().stop().restart().start().resume();
            assertNull(rateDialog());
        }
        controller.pause().stop().restart().start().resume();
        Dialog rate = rateDialog();
        assertNotNull(rate);
        // Empties the starts the activity has made so far, so the next popped intent is the one
        // from btn_rate.
        drain(controller.get());
        rate.findViewById(R.id.btn_rate).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted(controller.get()).getDataString());
        assertFalse(rate.isShowing());
    }

    @Test
    public void reviewIsRequestedOnceNinetySecondsAfterTheFirstStart() {
        SplashActivity.showInAppReview = true;
        // Makes ShadowLog keep PlayCore lines from info level up, which reviewRequests then
        // searches.
        ShadowLog.setLoggable("PlayCore", Log.INFO);
        home();
        // 87000 ms in, no request has been logged. 3000 ms more makes 90000 ms, and exactly one
        // request appears.
        idle(87000);
        assertEquals(0, reviewRequests());
        idle(3000);
        assertEquals(1, reviewRequests());
        // A second home screen idled past 91000 ms leaves the count at 1.
        home();
        idle(91000);
        assertEquals(1, reviewRequests());
    }

    @Test
    public void homeKeyDoesNotBreakTheHomeScreen() {
        MainActivity main = home();
        // Sends both reasons the platform uses for this broadcast, home key and recents. The home
        // screen must not finish on either.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        idle(100);
        assertFalse(main.isFinishing());
    }

    @Test
    public void faqShowsEachAnswer() {
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class).setup().get();
        TextView[] questions = {faq.faqQuestion1, faq.faqQuestion2, faq.faqQuestion3, faq.faqQuestion4, faq.faqQuestion5,
                faq.faqQuestion6, faq.faqQuestion7, faq.faqQuestion8, faq.faqQuestion9, faq.faqQuestion10,
                faq.faqQuestion11, faq.faqQuestion12, faq.faqQuestion13, faq.faqQuestion14, faq.faqQuestion15,
                faq.faqQuestion16, faq.faqQuestion17, faq.faqQuestion18, faq.faqQuestion19};
        Set<String> answers = new HashSet<>();
        for (TextView question : questions) {
            question.performClick();
            assertTrue(faq.faqDialog.isShowing());
            // Question 18 uses its own dialog layout, with the answer in faq_select and closed by
            // close. All others use txtDetail and btn_close.
            boolean own = question == faq.faqQuestion18;
            TextView answer = faq.faqDialog.findViewById(own ? R.id.faq_select : R.id.txtDetail);
            assertNotEquals("", answer.getText().toString());
            // A set catches two questions that show the same answer: 19 clicks must leave 19
            // distinct non-empty texts.
            answers.add(answer.getText().toString());
            faq.faqDialog.findViewById(own ? R.id.close : R.id.btn_close).performClick();
            assertFalse(faq.faqDialog.isShowing());
        }
        assertEquals(19, answers.size());
        // Back must end the FAQ screen; this is checked after an idle.
        faq.onBackPressed();
        idle(1000);
        assertTrue(faq.isFinishing());
    }

    @Test
    public void privacyPolicyShowsThePolicy() {
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        // The policy view must show exactly the privacy_policy string resource.
        assertEquals(app.getString(R.string.privacy_policy), policy.policyText.getText().toString());
        policy.onBackPressed();
        idle(1000);
        assertTrue(policy.isFinishing());
    }

    /** The home screen, with what it starts on its own (the permission prompts) taken. */
    private static MainActivity home() {
        // Setup, an idle, then drain, so callers start from an empty queue of started intents.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        drain(main);
        return main;
    }

    private static void drain(MainActivity main) {
        // Each call pops one recorded start, so an empty loop body is enough to empty the record.
        // The second loop empties the for-result record the same way.
        while (nextStarted(main) != null) {
        }
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
        }
    }

    private static Intent assertOpens(MainActivity main, View card, Class<?> screen) {
        card.performClick();
        // Cards open their screens for result, so the start is read from that record. A card that
        // started nothing leaves a null here and the test fails.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    private static void row(RecyclerView rows, int position) {
        // The click goes to item_layout inside the row, not to the row's root view.
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_layout).performClick();
    }

    /** Lets the drawer's slide run to its end: it moves as the screen is drawn, frame by frame. */
    private static void settle(MainActivity main) {
        // 60 frames of 16 ms is about one second of animation. The 320x480 bitmap serves only as a
        // drawing target.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            idle(16);
            main.getWindow().getDecorView().draw(canvas);
        }
    }

    /** The requests for an in-app review that reached the Play review library. */
    private static long reviewRequests() {
        // Counts matching lines rather than testing whether one exists, so a second request would
        // show as 2.
        return ShadowLog.getLogsForTag("PlayCore").stream().filter(log -> log.msg.contains("requestInAppReview")).count();
    }

    private static Dialog rateDialog() {
        Dialog latest = ShadowDialog.getLatestDialog();
        // Only a showing dialog that holds btn_rate counts as the rate dialog. Any other latest
        // dialog, or none, gives null.
        return latest != null && latest.isShowing() && latest.findViewById(R.id.btn_rate) != null ? latest : null;
    }
}
