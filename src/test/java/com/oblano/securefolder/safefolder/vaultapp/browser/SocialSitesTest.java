/*
 * Checks the social sites list reached through the home's card (via BrowserTest.fromHome) and the
 * site screen each of its buttons opens, plus the back press of a site screen and of the browser.
 * Each button must start CommonSocialActivity, which loads its site, titles the toolbar with the
 * button's text, enables JavaScript and disables file access. Banner and square ad settings are
 * switched on for the button loop and cleared after it, so later code in the process runs without
 * them.
 */
package com.oblano.securefolder.safefolder.vaultapp.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.VaultTest;
import com.oblano.securefolder.safefolder.vaultapp.socialMedia.CommonSocialActivity;
import com.oblano.securefolder.safefolder.vaultapp.socialMedia.SocialMediaActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ads.AdConfig;
import app.ads.AdManager;

/**
 * The social sites: opened from the home's card after its reward, each button opens its site in the app.
 */
public class SocialSitesTest extends VaultTest {

    @Test
    public void socialCardOpensTheListAndEachButtonItsSite() {
        Intent opened = BrowserTest.fromHome(main -> main.socialMediaCard);
        // The card's intent must name SocialMediaActivity before it is used to build the list.
        assertEquals(SocialMediaActivity.class.getName(), opened.getComponent().getClassName());
        // With banner and square ads on, each resume asks for an ad again, into the container it emptied before.
        AdConfig.abBnr = "ADMOB_BANNER";
        AdConfig.abSqrCommon = "ADMOB_BANNER_300X250";
        ActivityController<SocialMediaActivity> shown = Robolectric.buildActivity(SocialMediaActivity.class, opened).setup();
        SocialMediaActivity list = shown.get();

        // LinkedHashMap keeps the buttons in the order listed, so they are clicked in a fixed
        // order.
        Map<TextView, String> sites = new LinkedHashMap<>();
        sites.put(list.twitterButton, "https://twitter.com");
        sites.put(list.instagramButton, "https://www.instagram.com");
        sites.put(list.facebookButton, "https://www.facebook.com");
        sites.put(list.youtubeButton, "https://www.youtube.com");
        sites.put(list.linkedinButton, "https://www.linkedin.com");
        sites.put(list.pinterestButton, "https://www.pinterest.com");
        sites.put(list.tumblrButton, "https://www.tumblr.com");
        sites.put(list.gmailButton, "https://www.gmail.com");
        for (Map.Entry<TextView, String> site : sites.entrySet()) {
            site.getKey().performClick();
            // Each click must start the shared site screen, and the intent it started is the one
            // the page is built from.
            Intent intent = nextStarted(list);
            assertEquals(CommonSocialActivity.class.getName(), intent.getComponent().getClassName());
            // The extra pause and resume take the site screen through a second resume with its ads
            // configured.
            CommonSocialActivity page = Robolectric.buildActivity(CommonSocialActivity.class, intent).setup().pause().resume().get();
            assertEquals(site.getValue(), shadowOf(page.webView).getLastLoadedUrl());
            assertEquals(site.getKey().getText().toString(),
                    ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
            assertTrue(page.webView.getSettings().getJavaScriptEnabled());
            assertFalse(page.webView.getSettings().getAllowFileAccess());
            shown.pause().resume();
        }
        // Both ad settings are cleared once the loop is done.
        AdConfig.abBnr = AdConfig.abSqrCommon = "";

        // Back on the list finishes it with RESULT_OK and the result extra set to back.
        list.onBackPressed();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("back", shadowOf(list).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void backFromASiteOrTheBrowserClosesItAfterTheInterstitial() {
        // Covers a site screen built with is_youtube set to true and a browser opened directly;
        // both must behave the same on back.
        for (Activity screen : new Activity[]{Robolectric.buildActivity(CommonSocialActivity.class,
                new Intent().putExtra("is_youtube", true)).setup().get(),
                Robolectric.buildActivity(BrowserActivity.class).setup().get()}) {
            // Set before each back press so the interstitial ad setting is in force; the screen
            // must be finishing once idle(1000) has run.
            AdManager.ad_inter_common = "ADMOB";
            screen.onBackPressed();
            idle(1000);
            assertTrue(screen.isFinishing());
        }
    }
}
