/*
 * Plays the photos it is given as a slideshow, starting at the index the pager passed in. A Timer
 * on a background thread posts a step to a main-thread Handler, and each step loads the photo at
 * slideIndex with Glide and starts a fade animation. lastPosition records the last index shown. A
 * back press, a tap on the image or running past the end returns it with result code 101 and a
 * "position" extra, and the pager then re-selects that page. The timer is cancelled on each of
 * these exits and again in onDestroy.
 */
package com.oblano.securefolder.safefolder.vaultapp.photoMovieVault;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.model.HidePhoto;

import app.photo.ui.PhotoSlideShowAnimListener;
import app.prefs.AppHelper;
import app.settings.dialog.FaceDownActionActivity;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Displays images in slide show mode
 */
public class PhotoSlideShowActivity extends FaceDownActionActivity {

    public ImageView slideImageView;
    public int startPosition;
    public int lastPosition;
    public Timer slideTimer;
    public Animator slideAnimator;
    public int slideIndex = 0;
    public ArrayList<HidePhoto> photos = new ArrayList<>();
    public final Context context = this;

    @Override
    public void onBackPressed() {
        Intent mIntent = new Intent();
        mIntent.putExtra("position", lastPosition);
        // The pager checks only its request code, 101, and reads the "position" extra to re-select
        // its page.
        setResult(101, mIntent);
        slideTimer.cancel();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_slide_show);
        String title = getResources().getString(R.string.slide_show);
        AppHelper.setupToolbar(this, title);
        slideImageView = findViewById(R.id.photo_slider);
        if (getIntent().getExtras() != null) {
            photos =
                    (ArrayList<HidePhoto>) getIntent().getSerializableExtra("lock_photo_array");
            startPosition = (int) getIntent().getSerializableExtra("position");
        }
        // With a start of 0, slideIndex and lastPosition keep their default of 0, so the show
        // starts on the first photo.
        if (startPosition > 0) {
            slideIndex = startPosition;
            // Leaving before the first slide returns to the photo the show started from.
            lastPosition = startPosition;
        }
        // Created on the main thread, so the steps posted from the Timer's background thread touch
        // the views on the UI thread.
        final Handler handler = new Handler();
        final Runnable slideRunnable =
                new Runnable() {
                    @Override
                    public void run() {
                        if (photos != null) {
                            try {
                                // Once slideIndex reaches photos.size(), for example 5 for five
                                // photos, the activity returns the last shown index and finishes
                                // instead of loading an image.
                                if (slideIndex < photos.size()) {
                                    // loading image from the photos list
                                    Glide.with(context).asBitmap().load(photos.get(slideIndex).getNewPathUrl()).into(slideImageView);
                                } else {
                                    Intent mIntent = new Intent();
                                    mIntent.putExtra("position", lastPosition);
                                    setResult(101, mIntent);
                                    slideTimer.cancel();
                                    finish();
                                }
                                // A new fade animator with a new listener is created on every
                                // tick, including the last tick that finishes the activity.
                                slideAnimator = AnimatorInflater.loadAnimator(PhotoSlideShowActivity.this,
                                        R.animator.slide_show_fade);
                                slideAnimator.setTarget(slideImageView);
                                slideAnimator.start();
                                slideAnimator.addListener(new PhotoSlideShowAnimListener(PhotoSlideShowActivity.this));
                                // Recorded after the load is started, so every exit path returns
                                // the index of the last photo put on screen.
                                lastPosition = slideIndex;
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };

        // starting a timer for the slide show transition
        slideTimer = new Timer();
        // The first step runs after 800 ms and the next ones every 2500 ms, at about 0.8 s, 3.3 s
        // and 5.8 s.
        slideTimer.scheduleAtFixedRate(
                new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(slideRunnable);
                    }
                },
                800,
                2500);
        slideImageView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent();
                        mIntent.putExtra("position", lastPosition);
                        setResult(101, mIntent);
                        slideTimer.cancel();
                        finish();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // slideTimer is null if onCreate failed before creating it; cancelling a timer that is
        // already cancelled has no effect.
        if (slideTimer != null) {
            slideTimer.cancel();
        }
        super.onDestroy();
    }
}
