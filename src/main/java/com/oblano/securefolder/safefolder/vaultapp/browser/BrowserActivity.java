/*
 * Runs an in-app web browser inside a WebView. On create it binds the views, shows a two-step
 * tutorial, warns when there is no network, and loads the saved default link, or a fixed Google
 * address when none is saved. Afterwards the user drives it from the address field, the back,
 * forward and reload buttons and a slide-in menu. The menu can switch the user agent, set a
 * default link through a child activity, or open browser settings. The address field, the WebView
 * and currentUrl are shared by every handler. BrowserWebViewClient keeps all navigation inside the
 * WebView and writes each loaded address back into the field. onResume shows a banner ad and
 * reloads only when the WebView has no page.
 */
package com.oblano.securefolder.safefolder.vaultapp.browser;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.SslError;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;

import app.util.StringBuilders;
import app.ads.AdManager;
import app.prefs.AppHelper;
import app.prefs.AppPrefs;
import app.settings.dialog.FaceDownActionActivity;

import java.util.ArrayList;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public class BrowserActivity extends FaceDownActionActivity {

    /**
     * Bound in onCreate; the handlers and showTutorial use these fields, so they must not run
     * before the lookups.
     */
    public TextView backButton, forwardButton, reloadButton, defaultLinkButton, desktopSiteButton, mobileSiteButton, menuButton, closeMenuButton;
    public EditText urlEditText;
    public LinearLayout menuLayout;
    public WebView webView;
    /**
     * Holds only the most recently built offline dialog; its button handlers and onPause act on
     * this field, not on earlier instances.
     */
    public AlertDialog noNetworkDialog;
    public String currentUrl;

    public static final int DEFAULT_FLAG = 0;

    /**
     * Builds a fresh dialog on every call and replaces noNetworkDialog. It is called from onCreate
     * and whenever Go is pressed while offline.
     */
    public void showNoNetworkDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View viewINQ = getLayoutInflater().inflate(R.layout.custom_no_no_internet_dialog, null);
        builder.setView(viewINQ);

        final TextView title = viewINQ.findViewById(R.id.title_text);
        final TextView setting = viewINQ.findViewById(R.id.set_text);
        final TextView internet = viewINQ.findViewById(R.id.internet_text);
        final TextView description = viewINQ.findViewById(R.id.description_text);

        title.setText(getResources().getString(R.string.no_internet));
        description.setText(getResources().getString(R.string.internet_error));
        setting.setText(getResources().getString(R.string.settings));


        // Cancels the dialog first, then opens the system Settings screen in a new task so the
        // user can turn on a connection.
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                noNetworkDialog.cancel();
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("no_user_leave_hint", true);
                        startActivity(intent);

            }
        });
        // Loads the bundled offline page from the app assets into the WebView; this works without
        // any network.
        internet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.loadUrl("file:///android_asset/internet.html");
                noNetworkDialog.cancel();
            }
        });


        // Not cancelable, so back or an outside tap cannot close it; the user has to pick one of
        // the two text buttons.
        noNetworkDialog  = builder.create();
        noNetworkDialog.setCancelable(false);
        StringBuilders.setWindowBackground(0, noNetworkDialog.getWindow());
        noNetworkDialog.getWindow().setGravity(Gravity.CENTER);
        noNetworkDialog.show();
    }

    /**
     * A new instance is attached before every load in this class, so each navigation goes through
     * these callbacks.
     */
    public class BrowserWebViewClient extends WebViewClient {

        /**
         * Every link is loaded in this same WebView and true is returned, so links never hand off
         * to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        /**
         * Writes the address that is starting into the field, so after a redirect the field shows
         * the real page. A later Go reads this text.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            urlEditText.setText(url);
            new ArrayList<>();

        }

        /**
         * Clears the cache, including disk files, after every finished page, so nothing cached
         * carries over to the next load.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            webView.clearCache(true);

        }

        /**
         * Turns the request-based error callback into the code/description/URL overload, so one
         * form of error handling covers both.
         */
        @Override
        public void onReceivedError(final WebView view, WebResourceRequest req, WebResourceError rerr) {
            this.onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
        }

        /**
         * Asks the user on each SSL error. Proceed continues the load through the handler and
         * Cancel stops it.
         */
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            AlertDialog.Builder builder = new AlertDialog.Builder(BrowserActivity.this);
            builder.setMessage(R.string.message_dialog_ssl_error);
            builder.setPositiveButton(R.string.label_proceed, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.proceed();
                }
            });
            builder.setNegativeButton(R.string.label_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            Dialog alert2 = builder.create();
            // Showing a dialog for an activity that is finishing can throw, so the prompt is
            // skipped in that case.
            if (!BrowserActivity.this.isFinishing()) {
                alert2.show();
            }
        }
    }

    /**
     * Returns false when the connectivity service is missing or there is no active network.
     * Otherwise the active network must be both connected and available.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) this.getApplicationContext().
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }
        return activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();
    }

    /**
     * Points first at the menu button, then at the address field, with each step dismissed by a
     * touch. It is called from onCreate, the Go action and reload, and the sequence id given to
     * the library names this sequence across those calls.
     */
    public final void showTutorial() {

        int applicationBGColor = Color.parseColor("#dd335075");
        int textColor = Color.parseColor("#ffffff");
        int buttonTextColor = Color.parseColor("#ffffff");


        /**
         * an instance of a target sequence builder
         */
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(BrowserActivity.this, "sequence_04");
        sequence.setOnItemShownListener(new MaterialShowcaseSequence.OnSequenceItemShownListener() {
            @Override
            public void onShow(final MaterialShowcaseView model, int index) {
            }
        });


        // Uses a circular highlight for the small menu icon and a rectangular one for the wide
        // address field below.
        MaterialShowcaseView target01 = new MaterialShowcaseView.Builder(BrowserActivity.this)
                .setTarget(menuButton)
                .setContentText("By tapping this icon you use various options.")
                .setDismissOnTouch(true)
                .setContentTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null))
                .withCircleShape()
                .build();

        sequence.addSequenceItem(target01);

        MaterialShowcaseView target02 = new MaterialShowcaseView.Builder(BrowserActivity.this)
                .setTarget(urlEditText)
                .setContentText("Type your URL here to search.")
                .setDismissOnTouch(true)
                .setContentTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null))
                .withRectangleShape(false)
                .build();

        sequence.addSequenceItem(target02);


        sequence.start();
    }

    /**
     * Handles the result of the default-link screen opened with request code 2001; other codes are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);



        switch (requestCode){
            case 2001:
                // Acts only when the child returns action_set_link as true. A stored link replaces
                // the field text; otherwise the current text is loaded again.
                if (data != null && data.getBooleanExtra("action_set_link", false)) {
                    if (!TextUtils.isEmpty(AppPrefs.getDefaultLink(BrowserActivity.this))) {
                        urlEditText.setText(AppPrefs.getDefaultLink(BrowserActivity.this));
                    }
                    webView.setWebViewClient(new BrowserWebViewClient());
                    webView.loadUrl(urlEditText.getText().toString());
                }

                break;
        }
    }

    /**
     * Order matters here. The views are bound first because showTutorial and the offline dialog
     * use menuButton, urlEditText and webView.
     */
    @SuppressLint({"ClickableViewAccessibility", "SetJavaScriptEnabled"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser_activity);
        // Keeps the keyboard hidden when the screen opens, even though the address field is
        // focusable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        urlEditText = findViewById(R.id.urlEditText);
        webView = findViewById(R.id.webView);
        backButton = findViewById(R.id.backButton);
        menuLayout = findViewById(R.id.menuLayout);
        menuButton = findViewById(R.id.menuButton);
        forwardButton = findViewById(R.id.forwardButton);
        reloadButton = findViewById(R.id.reloadButton);
        ImageView imageView = findViewById(R.id.button_load_images);
        TextView textView = findViewById(R.id.text_view_count_image);

        defaultLinkButton = findViewById(R.id.setDefaultLinkButton);
        desktopSiteButton = findViewById(R.id.deskTopBtn);
        mobileSiteButton = findViewById(R.id.mobileBtn);

        closeMenuButton = findViewById(R.id.closeButton);


        AppHelper.setupToolbar(this, getResources().getString(R.string.browser));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(),
                R.color.color_settings_window_background, null));



        showTutorial();
        if (!isNetworkAvailable()) {
            showNoNetworkDialog();
        }

        // Start page choice: the saved default link if it is non-empty, else the fixed Google
        // address. The same choice is repeated in both user-agent buttons.
        if (!TextUtils.isEmpty(AppPrefs.getDefaultLink(BrowserActivity.this))) {
            urlEditText.setText(AppPrefs.getDefaultLink(BrowserActivity.this));
        }
        else{
            urlEditText.setText("http://www.google.co.in");
        }
        currentUrl = urlEditText.getText().toString();
        webView.setVisibility(View.VISIBLE);
            // JavaScript, DOM storage and pop-up windows are enabled. Wide viewport with overview
            // mode scales pages to the screen width.
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setAllowContentAccess(true);
            webSettings.setAllowFileAccess(true);
            // Pages loaded from file URLs, such as the bundled offline page, cannot read other
            // files or make cross-origin requests from script.
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new BrowserWebViewClient());
        webView.loadUrl(currentUrl);


        // Only hides the slide-in menu panel; the page and the address stay as they are.
        closeMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuLayout.setVisibility(View.GONE);
            }
        });
        // Only the IME Go action is handled and returns true. Every other action returns false so
        // the field keeps its default behaviour.
        this.urlEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Runs on any editor action, before the action id is checked.
                showTutorial();
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    if (isNetworkAvailable()) {

                        BrowserActivity.this.currentUrl = urlEditText.getText().toString();


                        BrowserActivity.this.webView.setWebViewClient(new BrowserWebViewClient());

                        if (!BrowserActivity.this.currentUrl.startsWith("http://") && !BrowserActivity.this.currentUrl.startsWith("https://")) {

                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("http://");
                            stringBuilder.append(BrowserActivity.this.currentUrl);
                            BrowserActivity.this.currentUrl = stringBuilder.toString();
                        }

                        BrowserActivity.this.webView.loadUrl(currentUrl);
                    } else {
                        // While offline nothing is loaded, and the dialog offers either the system
                        // settings or the offline page.
                        showNoNetworkDialog();
                    }
                    return true;
                }



                return false;
            }
        });


        this.urlEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    Layout layout = ((EditText) v).getLayout();
                    float x = motionEvent.getX() + BrowserActivity.this.urlEditText.getScrollX();
                    int line = layout.getLineForVertical((int) (motionEvent.getY() + BrowserActivity.this.urlEditText.getScrollY()));
                    layout.getOffsetForHorizontal(line, x);
                }
                return false;
            }
        });

        // setSelectAllOnFocus takes effect the next time the field gains focus. The tap also
        // closes the menu.
        this.urlEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrowserActivity.this.urlEditText.setSelectAllOnFocus(true);
                menuLayout.setVisibility(View.GONE);
            }
        });

        // Opens the default-link screen with request code 2001; onActivityResult reloads when that
        // screen reports a new link.
        defaultLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(BrowserActivity.this, SetDefaultLinkActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivityForResult(intent, 2001);

            }
        });

        // Sets a Windows desktop Chrome user agent, then reloads the start page, chosen the same
        // way as in onCreate, so sites serve their desktop layout.
        desktopSiteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String newUA= "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/49.0.2623.110 Safari/537.36";
                webView.getSettings().setUserAgentString(newUA);
                webView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(AppPrefs.getDefaultLink(BrowserActivity.this))) {
                    urlEditText.setText(AppPrefs.getDefaultLink(BrowserActivity.this));
                }
                else{
                    urlEditText.setText("http://www.google.co.in");
                }
                webView.setWebViewClient(new BrowserWebViewClient());
                webView.loadUrl(urlEditText.getText().toString());
                menuLayout.setVisibility(View.GONE);
            }
        });
        // Sets an Android tablet user agent and reloads the start page, so sites serve their
        // mobile layout. The menu closes afterwards.
        mobileSiteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newUA= "Mozilla/5.0 (Linux; U; Android 3.0; en-us; Xoom Build/HRI39) AppleWebKit/534.13 (KHTML, like Gecko) Version/4.0 Safari/534.13";
                webView.getSettings().setUserAgentString(newUA);
                webView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(AppPrefs.getDefaultLink(BrowserActivity.this))) {
                    urlEditText.setText(AppPrefs.getDefaultLink(BrowserActivity.this));
                }
                else{
                    urlEditText.setText("http://www.google.co.in");
                }
                webView.setWebViewClient(new BrowserWebViewClient());
                webView.loadUrl(urlEditText.getText().toString());
                menuLayout.setVisibility(View.GONE);
            }
        });

        // Does nothing when there is no history to go back to. Otherwise it goes back, closes the
        // menu and shows a short toast.
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BrowserActivity.this.webView.canGoBack()) {
                    BrowserActivity.this.webView.goBack();
                    menuLayout.setVisibility(View.GONE);
                    Toast.makeText(BrowserActivity.this, "Go To Back", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // The empty listener makes the panel clickable, so taps on it are consumed and do not
        // reach the views behind it.
        menuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Opening the menu only shows the panel. Its buttons and closeMenuButton hide it again.
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuLayout.setVisibility(View.VISIBLE);
                Log.d("BROUSER++", "onClick: ===>>");
            }
        });

        // Moves forward only when the WebView has forward history, and closes the menu.
        this.forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BrowserActivity.this.webView.canGoForward()) {
                    BrowserActivity.this.webView.goForward();
                    menuLayout.setVisibility(View.GONE);
                    menuLayout.setVisibility(View.GONE);
                }
            }
        });
        // Shows the tutorial, closes the menu and reloads the current page with its current user
        // agent.
        this.reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showTutorial();
                menuLayout.setVisibility(View.GONE);
                BrowserActivity.this.webView.reload();
            }
        });

    }

    /**
     * Hides the back and set-default-page items and shows only settings; returning true displays
     * the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.browser_menu, menu);
        menu.findItem(R.id.menu_item_back).setVisible(false);
        menu.findItem( R.id.menu_item_setdefaultpage).setVisible(false);


                menu.findItem(R.id.menu_item_settings).setVisible(true);


        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        WebSettings webSettings = webView.getSettings();
        switch (item.getItemId()) {

            // Closes the in-page menu before opening the settings screen.
            case R.id.menu_item_settings:
                menuLayout.setVisibility(View.GONE);
                Intent intent =new Intent(BrowserActivity.this, BrowserSettingsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                break;

        }
        // All items, settings included, still go to the superclass after the switch.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Shows a loading dialog and an interstitial ad instead of the default back handling. super is
     * not called, so the activity is not finished here.
     */
    @Override
    public void onBackPressed() {

            AppHelper.showLoadingDialog(this);
            AdManager.showInterstitialCommonAd(BrowserActivity.this, false, true, -1, null);

    }

    /**
     * Shows a banner ad in the ad container each time the screen resumes. A new client is attached
     * before any reload.
     */
    @Override
    public void onResume() {
        super.onResume();

            AdManager.showBannerAd(new AdModel(BrowserActivity.this, (ViewGroup) findViewById(R.id.baner_ad_layout),
                    (TextView) findViewById(R.id.loading_text)));
        webView.setWebViewClient(new BrowserWebViewClient());
        // Reloads only when the WebView reports no current URL. Returning from settings or the
        // default-link screen therefore keeps the page that was open.
        if (webView.getUrl() == null) {
            if (!TextUtils.isEmpty(AppPrefs.getDefaultLink(BrowserActivity.this))) {
                urlEditText.setText(AppPrefs.getDefaultLink(BrowserActivity.this));
            }
            webView.loadUrl(urlEditText.getText().toString());
        }
    }


    @Override
    public void onPause() {

        // Dismisses the offline dialog on pause so it is not left attached to a paused window;
        // onResume does not rebuild it.
        if (noNetworkDialog != null) {
            noNetworkDialog.dismiss();
        }
        super.onPause();
    }


}
