/*
 * Shows the three fake-cover options (Force Close, Finger Print, None) as swipeable pages with dot
 * indicators. It opens on the page matching the stored key_pin_appearance value. That value is
 * one-based, so 1 opens page 0 and the default of 3 opens page 2. Selecting a page redraws the
 * dots, and any activity result refreshes the adapter. Back press shows a loading dialog and an
 * interstitial ad instead of the default back handling.
 */
package com.oblano.securefolder.safefolder.vaultapp.appLock;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;

import app.ads.AdManager;
import app.adapter.OnboardingPagerAdapter;
import app.prefs.AppHelper;
import app.settings.dialog.FaceDownActionActivity;

public class FakeLockCoverPagerActivity extends FaceDownActionActivity {

    public String[] pageLabels;
    public String[] optionNames;
    public int[] optionIcons;
    public PagerAdapter pagerAdapter;
    public TextView[] dotViews;
    public ViewPager viewPager;
    public LinearLayout dotsLayout;

    public static final int START_INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_title);
        AppHelper.setupToolbar(this, "Fake Cover Protection");
        dotsLayout = findViewById(R.id.layoutDots);

        // The three arrays are parallel, one entry per page; optionNames.length also sets the
        // number of dots.
        pageLabels = new String[]{"1", "2", "3"};

        optionNames = new String[]{"Force Close", "Finger Print", "None"};

        optionIcons = new int[]{R.drawable.ic_power, R.drawable.ic_fingerprint_gesturing_on_scanner, R.drawable.ic_slash};

        viewPager = findViewById(R.id.view_pager);

        pagerAdapter = new OnboardingPagerAdapter(
                this, pageLabels, optionNames, optionIcons);
        viewPager.setAdapter(pagerAdapter);

        // Dots are drawn before the listener is attached, because setCurrentItem below may fire
        // onPageSelected; with no stored value, 3 − 1 = 2 highlights the "None" dot.
        updateDots(preferences.getIntOr(R.string.key_pin_appearance, 3) - 1);
        viewPager.addOnPageChangeListener(pageChangeListener);

        viewPager.setCurrentItem(preferences.getIntOr(R.string.key_pin_appearance, 3) - 1);

    }

    /**
     * Rebuilds the page indicator dots, highlighting the current page.
     */
    public final void updateDots(int currentPage) {
        // Recreates every dot on each call, and removeAllViews below clears the old ones first so
        // dots don't pile up.
        dotViews = new TextView[optionNames.length];

        int[] activeColors = getResources().getIntArray(
                R.array.viewpager_indicator_active);
        int[] inactiveColors = getResources().getIntArray(
                R.array.viewpager_indicator_inactive);

        dotsLayout.removeAllViews();
        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i] = new TextView(this);
            dotViews[i].setText(Html.fromHtml("&#8226;"));
            dotViews[i].setTextSize(35);
            // Every dot takes the inactive color at index currentPage, so the color set changes
            // with the page; the current dot is then recolored from the active array at the same
            // index.
            dotViews[i].setTextColor(inactiveColors[currentPage]);
            dotsLayout.addView(dotViews[i]);
        }

        // Guards the highlight step against an empty option list.
        if (dotViews.length > 0)
            dotViews[currentPage].setTextColor((activeColors[currentPage]));
    }

    /**
     * Only page selection matters here; scroll events are ignored.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateDots(position);


        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater();

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner ad is requested again on every resume, into the rlMainBannerAdmob container
        // and its companion text view.
        AdManager.showBannerAd(new AdModel(FakeLockCoverPagerActivity.this, (ViewGroup) findViewById(R.id.rlMainBannerAdmob), (TextView) findViewById(R.id.rlMainBannerAdmob2)));
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so leaving this screen depends on what the loading dialog and
        // interstitial ad do.
        AppHelper.showLoadingDialog(this);
        AdManager.showInterstitialCommonAd(this, false, true, -1, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes the pages after any returning activity, whatever its request or result code.
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }
}
