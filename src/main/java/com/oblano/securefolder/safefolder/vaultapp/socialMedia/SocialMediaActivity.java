/*
 * Lists eight social and mail buttons. Each click starts CommonSocialActivity with one boolean
 * extra naming the chosen site, and the keys match the ones CommonSocialActivity reads. The
 * activity registers itself as the click listener for all eight buttons and dispatches on the view
 * id. On back it sets RESULT_OK with result set to back for the caller, and each resume asks for a
 * square ad in the toolbar container.
 */
package com.oblano.securefolder.safefolder.vaultapp.socialMedia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;

import app.ads.AdManager;
import app.prefs.AppHelper;
import app.settings.dialog.FaceDownActionActivity;

public class SocialMediaActivity extends FaceDownActionActivity implements View.OnClickListener {
    /**
     * Set to this activity in onCreate and used to build the launch intent in onClick.
     */
    public Context context;
    public TextView facebookButton;
    public TextView gmailButton;
    public TextView instagramButton;
    public TextView linkedinButton;
    public TextView pinterestButton;
    public TextView tumblrButton;
    public TextView twitterButton;
    public TextView youtubeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.social_media_links);
        AppHelper.setupToolbar(this,getResources().getString(R.string.social_media));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Uses the same status bar colour resource as CommonSocialActivity, so both screens match.
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.toolbar_spalsh_action_bar_bg_color, null));
        this.context = this;
        this.twitterButton = (TextView) findViewById(R.id.twitter_button);
        this.instagramButton = (TextView) findViewById(R.id.instagram_button);
        this.facebookButton = (TextView) findViewById(R.id.fb_button);
        this.youtubeButton = (TextView) findViewById(R.id.yt_button);
        this.linkedinButton = (TextView) findViewById(R.id.linkdin_button);
        this.pinterestButton = (TextView) findViewById(R.id.pintrst_button);
        this.tumblrButton = (TextView) findViewById(R.id.tumblr_button);
        this.gmailButton = (TextView) findViewById(R.id.gmail_button);
        // Every button shares this activity as its listener, so onClick tells them apart by view
        // id.
        this.twitterButton.setOnClickListener(this);
        this.instagramButton.setOnClickListener(this);
        this.facebookButton.setOnClickListener(this);
        this.youtubeButton.setOnClickListener(this);
        this.linkedinButton.setOnClickListener(this);
        this.pinterestButton.setOnClickListener(this);
        this.tumblrButton.setOnClickListener(this);
        this.gmailButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // The result is set before the default back handling finishes the activity, because the
        // caller receives it only when this activity finishes.
        Intent intent = new Intent();
        intent.putExtra("result", "back");
        setResult(RESULT_OK, intent);
        super.onBackPressed();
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
    public void
    onClick(View view) {

        // A fresh intent is built on every click, so only one site extra is ever set. setFlags
        // replaces any earlier flags with just FLAG_ACTIVITY_NO_USER_ACTION.
        Intent intent = new Intent(this.context, CommonSocialActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);

        // For example, tapping yt_button puts is_youtube set to true, and CommonSocialActivity
        // then takes its youtube branch for the title and page.
        switch (view.getId()) {
            case R.id.fb_button:
                intent.putExtra("is_facebook",true);
                startActivity(intent);
                return;
            case R.id.gmail_button:
                intent.putExtra("is_gmail", true);
                startActivity(intent);
                return;
            case R.id.instagram_button:
                intent.putExtra("is_instagram", true);
                startActivity(intent);
                return;
            case R.id.linkdin_button:
                intent.putExtra("is_linkedin", true);
                startActivity(intent);
                return;
            case R.id.pintrst_button:
                intent.putExtra("is_pinterest", true);
                startActivity(intent);
                return;
            case R.id.tumblr_button:
                intent.putExtra("is_tumblr", true);
                startActivity(intent);
                return;
            case R.id.twitter_button:
                intent.putExtra("is_twitter", true);
                startActivity(intent);
                return;
            case R.id.yt_button:
                intent.putExtra("is_youtube", true);
                startActivity(intent);
                return;
            // A click from any other view id starts nothing.
            default:
                return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume builds a new AdModel from the toolbar container and the loading text and
        // asks for the square common ad.
        ViewGroup adContainer = findViewById(R.id.ll_toolbar);
        TextView loadingTextView = findViewById(R.id.loadingTextView);
        AdModel adModel = new AdModel(this, adContainer,loadingTextView );
        AdManager.showSqureCommonAd(adModel);
    }



}
