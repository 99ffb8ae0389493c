package com.oblano.securefolder.safefolder.vaultapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.widget.PatternView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;

import app.ads.RetrofitClient;

/**
 * What the job tests share: each test starts as a new process would, with no ORMLite helper, config client or
 * splash config left from the one before (Robolectric gives every test a new app and data folder, while these live
 * in static fields).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class VaultTest {

    @Before
    public void forgetHelper() {
        OpenHelperManager.setHelper(null);
        forgetRetrofit();
        SplashActivity.featureFlags = new ArrayList<>();
        SplashActivity.moreApps = new ArrayList<>();
        SplashActivity.showWelcome1 = SplashActivity.showWelcome2 = SplashActivity.showWelcome3 = false;
        SplashActivity.showMoreAppScreen = SplashActivity.showExitScreen = false;
        SplashActivity.showInAppReview = SplashActivity.vpnEnabled = false;
        MainActivity.databaseHelper = null;
    }

    @After
    public void closeHelper() {
        OpenHelperManager.setHelper(null);
        forgetRetrofit();
    }

    /** The config client keeps the server it was first built for, as a process does: this starts a new one. */
    protected static void forgetRetrofit() {
        ReflectionHelpers.setStaticField(RetrofitClient.class, "retrofit", null);
    }

    /** The app's database, as the screens get it. */
    protected static DatabaseHelper db() {
        return OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
    }

    /** Runs what the main looper holds now, and what falls due within the given time. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The activity that the given one started last and that has not been taken yet, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the action and tells whether it asked to end the process (System.exit), which is stopped. */
    @SuppressWarnings("removal")
    protected static boolean endsProcess(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        boolean[] exited = {false};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exited[0] = true;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
        } catch (SecurityException e) {
            if (!exited[0]) {
                throw e;
            }
        } finally {
            System.setSecurityManager(before);
        }
        return exited[0];
    }

    /** Taps the digits on the number pad below the view (buttons labelled 0-9). */
    protected static void typePin(View view, String pin) {
        for (char digit : pin.toCharArray()) {
            click(view, String.valueOf(digit));
        }
    }

    /** Taps the first button below the view that reads the label; false if there is none. */
    protected static boolean click(View view, String label) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(label)) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Draws through the given cells (numbered row by row from 0) with one finger. */
    protected static void draw(PatternView view, int... cells) {
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            touch(view, time, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, cells[i]);
        }
        touch(view, time, MotionEvent.ACTION_UP, cells[cells.length - 1]);
    }

    private static void touch(PatternView view, long time, int action, int cell) {
        MotionEvent event = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action,
                view.centerX(cell % view.size), view.centerY(cell / view.size), 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
