/*
 * Opens one social or mail site in an embedded WebView, chosen by whichever boolean extra on the
 * launching intent is true; the same branch sets the toolbar title. The screen colours the status
 * bar, configures the WebView and hides the settings item of the web menu. It also shows a banner
 * ad on each resume. Back, from either the key or the toolbar home arrow, shows a loading dialog
 * and an interstitial ad instead of the default back handling.
 */
package com.oblano.securefolder.safefolder.vaultapp.socialMedia;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;

import app.ads.AdManager;
import app.prefs.AppHelper;
import app.settings.dialog.FaceDownActionActivity;
import app.splash.ToolbarLayoutChangeListener;

public class CommonSocialActivity extends FaceDownActionActivity {
    public Toolbar toolbar2;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_social_activity);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.toolbar_spalsh_action_bar_bg_color, null));

        this.webView = (WebView) findViewById(R.id.webView);
        // JavaScript and DOM storage are enabled for script-driven sites, and wide viewport with
        // overview mode fits the page to the screen width. File access and universal access from
        // file URLs are switched off.
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing URLs to another app.
        this.webView.setWebViewClient(new WebViewClient());
        // The checks are independent ifs, so if several flags are true the last matching branch
        // sets both the title and the page. toolbar2 is assigned only inside these branches, so at
        // least one flag must be true before the layout listener is added below.
        if (getIntent().getBooleanExtra("is_twitter", false)) {
            toolbar2=AppHelper.setupToolbar(this,getResources().getString(R.string.twitter));
            this.webView.loadUrl("https://twitter.com");
        }
        if (getIntent().getBooleanExtra("is_instagram", false)) {
            toolbar2=AppHelper.setupToolbar(this,getResources().getString(R.string.instagram));
            this.webView.loadUrl("https://www.instagram.com");
        }
        if (getIntent().getBooleanExtra("is_facebook", false)) {
            toolbar2=AppHelper.setupToolbar(this,getResources().getString(R.string.facebook));
            this.webView.loadUrl("https://www.facebook.com");
        }
        if (getIntent().getBooleanExtra("is_youtube", false)) {
            toolbar2=AppHelper.setupToolbar(this,getResources().getString(R.string.youtube));
            this.webView.loadUrl("https://www.youtube.com");
        }
        if (getIntent().getBooleanExtra("is_linkedin", false)) {
            toolbar2=AppHelper.setupToolbar(this,getResources().getString(R.string.linkedin));
            this.webView.loadUrl("https://www.linkedin.com");
        }
        if (getIntent().getBooleanExtra("is_pinterest", false)) {
            toolbar2=AppHelper.setupToolbar(this,getResources().getString(R.string.pinterest));
            this.webView.loadUrl("https://www.pinterest.com");
        }
        if (getIntent().getBooleanExtra("is_tumblr", false)) {
            toolbar2=AppHelper.setupToolbar(this,getResources().getString(R.string.tumblr));
            this.webView.loadUrl("https://www.tumblr.com");
        }
        if (getIntent().getBooleanExtra("is_gmail", false)) {
            toolbar2=AppHelper.setupToolbar(this,getResources().getString(R.string.email_account));
            this.webView.loadUrl("https://www.gmail.com");
        }
        // Attaches the layout-change listener to whichever toolbar the matching branch set up.
        toolbar2.addOnLayoutChangeListener(new ToolbarLayoutChangeListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_web_view, menu);
        // Inflates the shared web menu but hides its setting item; returning true lets the menu be
        // shown.
        menu.findItem(R.id.setting).setVisible(false);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so this method does not finish the activity. It
        // shows a loading dialog and passes control to the interstitial ad call.
        AppHelper.showLoadingDialog(this);
        AdManager.showInterstitialCommonAd(this, false, true, -1, null);

    }

    @Override
    public void onResume() {
        super.onResume();
        ViewGroup adContainer = findViewById(R.id.ll_toolbar);
        TextView loadingTextView = findViewById(R.id.loadingTextView);
        AdModel adModel = new AdModel(this, adContainer,loadingTextView );
        AdManager.showBannerAd(adModel);
    }
}
