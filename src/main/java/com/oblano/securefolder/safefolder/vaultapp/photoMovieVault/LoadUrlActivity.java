/*
 * Runs an in-app browser that loads pages into a WebView, records the resource URLs each page
 * loads, and passes that list to LoadImagesFromUrlActivity. onCreate finds the views, configures
 * the WebView, installs a PageWebViewClient and wires the URL field and the navigation buttons.
 * The client starts a new resourceUrls list whenever a page starts. It then appends every loaded
 * URL that is not a script, a stylesheet or a bare ".com/" address, updates the count badge, and
 * hides the loading card when the page finishes. Loads typed into the field check connectivity
 * first, and a dialog offers system settings or a retry when the device is offline. onResume
 * reinstalls the client, turns caching off and reloads whatever URL the field shows, and onPause
 * dismisses any open dialogs.
 */
package com.oblano.securefolder.safefolder.vaultapp.photoMovieVault;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Layout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import com.github.ybq.android.spinkit.style.Circle;

import com.oblano.securefolder.safefolder.vaultapp.R;

import app.prefs.AppHelper;
import app.settings.dialog.FaceDownActionActivity;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public class LoadUrlActivity extends FaceDownActionActivity {
    /**
     * Resource URLs for the current page. The list is null until the first onPageStarted and is
     * replaced by an empty list at every page start, so the history button only ever passes the
     * latest page's resources.
     */
    public ArrayList<String> resourceUrls;
    public static final int DEFAULT_INDEX = 0;
    public Button backButton;
    public Button forwardButton;
    public Button refreshButton;
    public TextView resourceCountBadge;
    public ImageView historyButton;
    public EditText urlInput;
    public String currentUrl;
    public WebView webView;
    public CardView loadingCard;
    /**
     * Kept as a field so the retry button can cancel it and onPause can dismiss it. Each call to
     * showNoInternetDialog replaces the reference.
     */
    public AlertDialog offlineDialog;
    /**
     * The latest SSL prompt, held only so onPause can dismiss it.
     */
    public AlertDialog sslErrorDialog;

    /**
     * Builds the offline dialog from the nointernet layout, filling its title, message and
     * settings label from string resources before attaching the two click handlers.
     */
    public void showNoInternetDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(LoadUrlActivity.this);
        View dialogLayout = getLayoutInflater().inflate(R.layout.nointernet, null);
        builder.setView(dialogLayout);
        TextView goToSetting = (TextView) dialogLayout.findViewById(R.id.goToSetting);
        TextView retryBtn = (TextView) dialogLayout.findViewById(R.id.retryBtn);
        TextView titleTv = (TextView) dialogLayout.findViewById(R.id.title);
        TextView titleMessage = (TextView) dialogLayout.findViewById(R.id.titleMessage);
        titleTv.setText(getResources().getString(R.string.nointernet));
        titleMessage.setText(getResources().getString(R.string.Nointernetmsg));
        goToSetting.setText(getResources().getString(R.string.gotosetting));
        goToSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                // NO_USER_ACTION stops this activity from receiving onUserLeaveHint when Settings
                // opens, and NEW_TASK starts Settings in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("no_user_leave_hint", true);
                startActivity(intent);
            }
        });
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry loads a bundled asset page instead of the last URL, so it can display
                // something while still offline. It then cancels the dialog.
                webView.loadUrl("file:///android_asset/internet.html");
                offlineDialog.cancel();
            }
        });
        offlineDialog = builder.create();
        // The dialog cannot be cancelled by back or outside taps, so it closes only through retry
        // or the dismiss in onPause; the settings button leaves it open.
        offlineDialog.setCancelable(false);
        // A transparent window background lets the inflated layout supply its own background and
        // shape.
        offlineDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        offlineDialog.getWindow().setGravity(Gravity.CENTER);
        offlineDialog.show();

    }
    /**
     * Returns true only when an active network exists and reports itself as both connected and
     * available. A null ConnectivityManager or no active network yields false.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        final NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
        return activeNetwork != null &&
                activeNetwork.isConnected() && activeNetwork.isAvailable();
    }
    /**
     * Builds a four-step showcase that highlights back, forward, refresh and then the URL field,
     * in the order the steps are added. The URL field gets a rectangle instead of a circle because
     * it is a wide view, and each step closes on touch before the next one appears.
     */
    public final void showTutorial() {
        int colorBackground,colorText,colorTextTitle;
        colorBackground = Color.parseColor("#dd335075");
        colorText = Color.parseColor("#ffffff");
        colorTextTitle = Color.parseColor("#ffffff");
        MaterialShowcaseSequence t4 = new MaterialShowcaseSequence(this, "sequence_04");
        t4.setOnItemShownListener(new MaterialShowcaseSequence.OnSequenceItemShownListener() {
            @Override
            public void onShow(MaterialShowcaseView step, int position) {
            }
        });

        MaterialShowcaseView s1 = new MaterialShowcaseView.Builder(this)
                .setTarget(backButton)
                .setContentText("By tapping this icon you can go to the previous URLs you have searched.")
                .setDismissOnTouch(true)
                .setMaskColour(ResourcesCompat.getColor(getResources(),
                        R.color.tutorial_mask, null))
                .withCircleShape()
                .build();
        t4.addSequenceItem(s1);


        MaterialShowcaseView s2 = new MaterialShowcaseView.Builder(this)
                .setTarget(forwardButton)
                .setContentText("By tapping this icon you can go to the next URLs you have searched.")
                .setDismissOnTouch(true)
                .setMaskColour(ResourcesCompat.getColor(getResources(),
                        R.color.tutorial_mask, null))
                .withCircleShape()
                .build();
        t4.addSequenceItem(s2);
        MaterialShowcaseView s3 = new MaterialShowcaseView.Builder(this)
                .setTarget(refreshButton)
                .setContentText("Refresh your web view by tapping this icon.")
                .setDismissOnTouch(true)
                .setMaskColour(ResourcesCompat.getColor(getResources(),
                        R.color.tutorial_mask, null))
                .withCircleShape()
                .build();
        t4.addSequenceItem(s3);
        MaterialShowcaseView s4 = new MaterialShowcaseView.Builder(this)
                .setTarget(urlInput)
                .setContentText("Type your URL here to search.")
                .setDismissOnTouch(true)
                .setMaskColour(ResourcesCompat.getColor(getResources(),
                        R.color.tutorial_mask, null))
                .withRectangleShape(false)
                .build();
        t4.addSequenceItem(s4);


        t4.start();

    }


    /**
     * Shown together with loadingCard while a page loads, and hidden again in onPageFinished.
     */
    public ProgressBar progressBar;
    /**
     * View lookups must run before anything else below, because the tutorial, the dialogs and the
     * listeners all use these fields.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_vault_url);
        // Keeps the soft keyboard closed when the screen opens, even though the URL field is the
        // first input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        urlInput = (EditText) findViewById(R.id.url_input);
        webView = (WebView) findViewById(R.id.web_view);
        backButton = (Button) findViewById(R.id.back_button);
        forwardButton = (Button) findViewById(R.id.forward_button);
        refreshButton = (Button) findViewById(R.id.refresh_button);
        historyButton = (ImageView) findViewById(R.id.history_button);
        resourceCountBadge = (TextView) findViewById(R.id.resource_count_badge);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        loadingCard = (CardView) findViewById(R.id.loadingCard);

        // Replaces the progress bar's default indeterminate animation with a white Circle spinner.
        Circle indeterminateDrawable = new Circle();
        indeterminateDrawable.setColor(getResources().getColor(R.color.white));
        progressBar.setIndeterminateDrawable(indeterminateDrawable);

        AppHelper.setupToolbar(this, getResources().getString(R.string.title_download_file));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimaryDark, null));
        // The offline dialog is only shown here, so the initial load below still runs even without
        // a connection.
        showTutorial();
        if (!isNetworkAvailable()) {
            showNoInternetDialog();

        }
        // load google on the first view
        urlInput.setText("http://google.com");


        // Read back from the field so the first load uses the same source as later loads from
        // typing and from onResume.
        currentUrl = urlInput.getText().toString();
        webView.setVisibility(View.VISIBLE);

        /*setup webview settings*/
        WebSettings webSettings = webView.getSettings();
        // JavaScript plus file and content access are on. However, pages loaded from file URLs
        // cannot read other files or reach other origins.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // The client must be installed before loadUrl so that the first page's start, resource and
        // finish callbacks drive the spinner and the badge.
        webView.setWebViewClient(new PageWebViewClient());
        webView.loadUrl(currentUrl);

        /*clean cache after browser open/reopen*/
        webView.clearCache(true);
        /*set up editor, touch and click listeners for the url field*/
        urlInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
		showTutorial();
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    if (isNetworkAvailable()) {
                        currentUrl = urlInput.getText().toString();
                        // A fresh client is installed before each typed load, and it resets the
                        // resource list when the page starts.
                        webView.setWebViewClient(new PageWebViewClient());

                        if (!currentUrl.startsWith("http://") && !currentUrl.startsWith("https://")) {
                            currentUrl = "http://" + currentUrl;
                        }

                        webView.loadUrl(currentUrl);

                    }else {
                        showNoInternetDialog();

                    }
                    handled = true;
                }
                return handled;
            }
        });
        // Returning false leaves normal cursor placement and focus handling to the EditText.
        urlInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    EditText editText = ((EditText) view);
                    Layout layout = editText.getLayout();

                    float x = motionEvent.getX() + urlInput.getScrollX();
                    layout.getOffsetForHorizontal(layout.getLineForVertical((int) (motionEvent.getY() + urlInput.getScrollY())), x);
                }
                return false;
            }
        });
        urlInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Select-all takes effect on later focus gains of the field, not on the click that
                // sets it.
                urlInput.setSelectAllOnFocus(true);
            }
        });
        // Guarded by canGoBack, so a tap at the start of history does nothing.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) webView.goBack();
            }
        });
        // Guarded by canGoForward, so a tap at the end of history does nothing.
        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoForward()) webView.goForward();
            }
        });
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
		showTutorial(); 
                webView.reload();
            }
        });
        // Opens LoadImagesFromUrlActivity with the current page's resource list as the
        // "LoadImages" extra. The extra is null if no page has started yet.
        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoadUrlActivity.this, LoadImagesFromUrlActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.putExtra("LoadImages", resourceUrls);
                startActivity(intent);
            }
        });
    }

    /**
     * An inner class so the callbacks can reach the activity's views and its resourceUrls list
     * directly.
     */
    public class PageWebViewClient extends WebViewClient {
        /**
         * Defers to the default WebViewClient, which returns false, so link navigation stays
         * inside this WebView.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // a test.js script request is answered with the bundled cache.js
            String path = Uri.parse(url).getPath();
            if (path != null && path.endsWith("test.js")) {
                try {
                    // openFd works only for assets stored uncompressed; otherwise it throws
                    // FileNotFoundException, which is handled by the fallback below.
                    AssetFileDescriptor afd = getAssets().openFd("cache.js");
                    FileInputStream fis = afd.createInputStream();
                    WebResourceResponse cacheResponse = new WebResourceResponse("text/javascript", "UTF-8", fis);
                    return cacheResponse;
                } catch (FileNotFoundException fnfe) {
                    return super.shouldInterceptRequest(view, url);
                } catch (IOException ie) {
                    return super.shouldInterceptRequest(view, url);
                }
            } else {
                return super.shouldInterceptRequest(view, url);
            }

        }

        /**
         * Hides the spinner and card, then clears the cache again. Together with LOAD_NO_CACHE in
         * onResume, this keeps pages from being reused from disk.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
            loadingCard.setVisibility(View.GONE);
            webView.clearCache(true);
            super.onPageFinished(view, url);
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            urlInput.setText(url);
            progressBar.setVisibility(View.VISIBLE);
            loadingCard.setVisibility(View.VISIBLE);
            resourceUrls = new ArrayList<String>();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            if (url.indexOf("test.js") > 0) {
                url = url.replace("test.js", "cache.js");
                super.onLoadResource(view, url);
            } else {
                super.onLoadResource(view, url);
            }
            // collect loaded resources other than scripts, styles and bare domains
            if(!url.endsWith(".com/")) {
                if(!url.endsWith(".js")) {
                    if(!url.endsWith(".css")) {
                        // The null check covers resources reported before any onPageStarted has
                        // created the list.
                        if (resourceUrls != null) {
                            resourceUrls.add(url);
                            // The badge shows the exact count up to 99. For example, the 99th
                            // resource shows "99" and the 100th shows "99+".
                            if (resourceUrls.size() <= 99) {
                                resourceCountBadge.setText(String.valueOf(resourceUrls.size()));
                            } else {
                                resourceCountBadge.setText("99+");
                            }
                        }
                    }
                }
            }

        }
        /**
         * Forwards the newer callback to the four-argument overload. That overload is not
         * overridden here, so the base class behaviour runs.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            onReceivedError(view,
                    error.getErrorCode(),
                    error.getDescription().toString(),
                    request.getUrl().toString());
        }
        /**
         * Asks the user before continuing past a certificate problem: Yes calls proceed, and No
         * cancels the load. The page waits until one of the two is chosen.
         */
        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
            AlertDialog.Builder builder = new AlertDialog.Builder(LoadUrlActivity.this);
            builder.setMessage(R.string.Ssl_error);
            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.proceed();
                }
            });
            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            sslErrorDialog = builder.create();
            sslErrorDialog.show();
        }
    }

    /**
     * Back first steps through WebView history, and it only falls back to the activity's default
     * back handling when no earlier page exists.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Dismisses any dialog still showing so it does not outlive the paused window. The null checks
     * are needed because each dialog is created only when first shown.
     */
    @Override
    public void onPause() {
        if (offlineDialog != null)
            offlineDialog.dismiss();
        if (sslErrorDialog != null)
            sslErrorDialog.dismiss();
        super.onPause();
    }

    /**
     * Also runs right after onCreate, so on first start the field's URL is loaded again here. On
     * every resume, a fresh client is installed and the page is fetched with caching disabled.
     */
    @Override
    public void onResume() {
        super.onResume();
        webView.setWebViewClient(new PageWebViewClient());
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl(urlInput.getText().toString());
    }
}
