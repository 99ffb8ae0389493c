/*
 * Second welcome screen with four cards: start, share, rate and more apps. Start either hands the
 * third welcome screen's intent to the ad manager or, when that screen is off, routes by lock
 * state as the first screen does, with password setup results coming back through
 * onActivityResult. Share sends a plain-text invitation, rate opens an animated rating dialog
 * whose buttons are handled by listener classes, and more apps opens the in-app list or a store
 * page. Each resume requests a native ad for the banner and native containers.
 */
package com.oblano.securefolder.safefolder.vaultapp;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;

import com.oblano.securefolder.safefolder.vaultapp.ads.AdsListActivity;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;
import com.oblano.securefolder.safefolder.vaultapp.settings.AuthByFingerPrint;
import com.oblano.securefolder.safefolder.vaultapp.settings.SetPasswordActivity;
import com.oblano.securefolder.safefolder.vaultapp.settings.SetupSecurityQuestionActivity;

import app.splash.IntroDialogDismissListener;
import app.splash.IntroRateListener;
import app.splash.IntroRatingListener;
import app.ads.AdManager;
import app.prefs.AppHelper;
import app.prefs.AppPrefs;

import soup.neumorphism.NeumorphCardView;

public class IntroActivity2 extends AppCompatActivity {
    public static final int defaultIndex = 0;
    public NeumorphCardView shareCard, rateCard, moreAppsCard, startCard;

    /**
     * Works like IntroActivity's result handling: with a lock switched on it opens security
     * question setup.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Keeps the keyboard hidden on return; the request code is not checked, and a user with a
        // password but no lock switch on simply stays here.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (!AppPrefs.isFirstPasswordSet(this)) {
            // If setup ended without a first password, every activity in the task is closed.
            finishAffinity();
        } else if (AppPrefs.isPinSwitchOn(this) || AppPrefs.isPatternSwitchOn(this) || AppPrefs.isPasswordSwitchOn(this)) {
            Intent intent = new Intent(this, SetupSecurityQuestionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            intent.putExtra("from_settings", false);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro2_desgin);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        startCard = findViewById(R.id.cardStart);
        rateCard = findViewById(R.id.cardRate);
        shareCard = findViewById(R.id.cardShare);
        moreAppsCard = findViewById(R.id.cardMoreApps);

        startCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog shown here is dismissed by IntroActivity3 in its onCreate.
                AppHelper.showLoadingDialog(IntroActivity2.this);

                Intent intent = null;
                // lastScreen is passed to the ad manager and is false only when a further welcome
                // screen follows.
                boolean lastScreen = true;

                // Example: with showWelcome3 true the intent for IntroActivity3 is built but not
                // started here; it goes to the ad manager with lastScreen false and this activity
                // stays open.
                if (SplashActivity.showWelcome3){
                    intent = new Intent(IntroActivity2.this, IntroActivity3.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    lastScreen = false;
                } else {
                    if (SplashActivity.showWelcome3) {
                        Log.e("TAG", "onResponseListCheck33=== " );
                        Intent intent0 = new Intent(IntroActivity2.this, IntroActivity3.class);
                        intent0.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        startActivity(intent0);
                        finish();

                    } else if (!AppPrefs.isFirstPasswordSet(IntroActivity2.this)) {
                        // Not finished, so the setup result lands in onActivityResult above.
                        startActivityForResult(new Intent(IntroActivity2.this, SetPasswordActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION), 300);
                    } else if (AppPrefs.isPinSwitchOn(IntroActivity2.this) || AppPrefs.isPatternSwitchOn(IntroActivity2.this) || AppPrefs.isPasswordSwitchOn(IntroActivity2.this)) {
                        Intent intent3 = new Intent(IntroActivity2.this, AuthByFingerPrint.class);
                        intent3.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        startActivity(intent3);
                        finish();
                    } else {
                        Intent intent1 = new Intent(IntroActivity2.this, MainActivity.class);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        startActivity(intent1);
                        finish();
                    }
                    // Clearing intent after direct routing keeps the interstitial call below from
                    // running on these paths.
                    intent = null;
                    lastScreen = true;
                }

                if (intent!=null){
                    // Reached only in the showWelcome3 case; the ad manager receives the next
                    // screen's intent instead of this code starting it.
                    AdManager.showInterstitialWelcomeAd(IntroActivity2.this, true, lastScreen, -1, intent);
                }
            }
        });
        shareCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent();
                sharingIntent.setAction("android.intent.action.SEND");
                // The message joins the app name with a store listing address built from this
                // package name, so it follows the installed package.
                sharingIntent.putExtra("android.intent.extra.TEXT", "Hi, I am using " + getResources().getString(R.string.app_name) + " check out this app at:" + Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                // With action SEND and type text/plain, the system offers any app that accepts
                // shared text; no chooser is built here.
                sharingIntent.setType("text/plain");
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(sharingIntent);
            }
        });
        rateCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(IntroActivity2.this, R.style.DialogAnimation);
                dialog.setCanceledOnTouchOutside(false);
                // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before
                // setContentView.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.introdialograte);
                RatingBar ratingBar1 =  dialog.findViewById(R.id.intro_ratingBar);
                FrameLayout rateapp =  dialog.findViewById(R.id.cardRatetwo);
                ImageView cancel =  dialog.findViewById(R.id.brate_close);
                cancel.setOnClickListener(new IntroDialogDismissListener(IntroActivity2.this,dialog));
                // Moves the bar from its current rating to 5 stars over one second.
                ObjectAnimator animation = ObjectAnimator.ofFloat(ratingBar1, "rating", new float[]{ratingBar1.getRating(), 5.0f});
                animation.setDuration(1000);
                animation.start();
                rateapp.setOnClickListener(new IntroRateListener(IntroActivity2.this,dialog));
                // create() builds the dialog window so getWindow below can set a transparent
                // background and centered gravity before showing.
                dialog.create();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setGravity(Gravity.CENTER);
                // Showing a dialog over a finishing activity fails with a bad window token, so it
                // is skipped then; the animations below still start.
                if (!IntroActivity2.this.isFinishing()) {
                    dialog.show();
                }
                // A second three-second pass from 0 to 5 feeds each animated value to
                // IntroRatingListener together with the same rating bar.
                ValueAnimator animation2 = ValueAnimator.ofFloat(new float[]{0.0f, 5.0f});
                animation2.setDuration(3000);
                animation2.addUpdateListener(new IntroRatingListener(IntroActivity2.this, ratingBar1));
                animation2.start();
            }
        });
        moreAppsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The in-app list is used only when SplashActivity holds at least one app and its
                // flag allows the screen; otherwise the developer's store page opens.
                if ((SplashActivity.moreApps.size() > 0) && SplashActivity.showMoreAppScreen) {
                    Intent intent = new Intent(IntroActivity2.this, AdsListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    startActivity(intent);
                } else {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // NO_HISTORY keeps the store page out of this task's back stack, while
                    // MULTIPLE_TASK with NEW_DOCUMENT opens it as a separate task.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        // If no app handles the flagged intent, the same address is retried as a
                        // plain VIEW intent with no flags.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
                    }
                }

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Recreated on each resume, so returning from the share, rate or store screens reloads the
        // native ad.
        AdModel adModel = new AdModel(IntroActivity2.this,
                findViewById(R.id.llbanneradview),
                findViewById(R.id.nativadedittext));
        AdManager.showNativeWelcomeAd(adModel);

    }
}
