package com.oblano.securefolder.safefolder.vaultapp.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;

import com.oblano.securefolder.safefolder.vaultapp.MainActivity;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.SplashActivity;
import com.oblano.securefolder.safefolder.vaultapp.VaultTest;
import com.oblano.securefolder.safefolder.vaultapp.appLock.AppListService;
import com.oblano.securefolder.safefolder.vaultapp.appLock.ApplicationListActivity;
import com.oblano.securefolder.safefolder.vaultapp.appLock.ApplicationLockActivity;
import com.oblano.securefolder.safefolder.vaultapp.appLock.DefaultAppLockActivity;
import com.oblano.securefolder.safefolder.vaultapp.model.AppListInfo;
import com.oblano.securefolder.safefolder.vaultapp.widget.PatternView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.ArrayList;
import java.util.List;

import app.prefs.AppHelper;
import app.prefs.AppPrefs;

/**
 * The app lock's jobs, each from the screen (or the broadcast) it starts from: the secret, the permissions and
 * suggested apps, picking apps, the lock over a locked app, its settings, themes, fake cover, newly installed apps,
 * boot and restart.
 */
public class AppLockTest extends VaultTest {

    static final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        SplashActivity.featureFlags = new ArrayList<>();
        SplashActivity.moreApps = new ArrayList<>();
        SplashActivity.showMoreAppScreen = SplashActivity.showExitScreen = false;
        SplashActivity.showInAppReview = false;
        MainActivity.databaseHelper = null;
        AppListService.serviceRunning = false;
        AppHelper.enabled = false;
        ShadowEnvironment.addExternalDir("storage");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void setTheSecretFromHome() {
        MainActivity main = home();
        main.appLockCard.performClick();
        Intent intent = started(main, ApplicationLockActivity.class);
        assertEquals("ACTION_CREATE", intent.getStringExtra("ACTION"));
        ApplicationLockActivity setup = Robolectric.buildActivity(ApplicationLockActivity.class, intent).setup().get();

        draw(setup.patternView, 0, 1, 2, 5);
        draw(setup.patternView, 0, 1, 2, 4);
        assertTrue(prefs().isCurrentPasswordEmpty());
        assertFalse(setup.isFinishing());

        draw(setup.patternView, 0, 3, 6, 7);
        draw(setup.patternView, 0, 3, 6, 7);
        assertFalse(prefs().isCurrentPasswordEmpty());
        assertEquals(2, prefs().getCurrentLockType());
        assertEquals("0367", prefs().getStoredString(R.string.password_pattern_key));
        assertNotNull(started(setup, DefaultAppLockActivity.class));
        assertTrue(setup.isFinishing());
    }

    // ---- helpers ----

    static AppPrefs prefs() {
        return new AppPrefs(app);
    }

    /** The home screen, with what it starts on its own (the permission prompts) taken. */
    static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        while (nextStarted(main) != null) {
        }
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
        }
        return main;
    }

    /** The activity of the given class that the given one started, skipping others (system screens). */
    static Intent started(Activity activity, Class<?> type) {
        for (Intent intent = nextStarted(activity); intent != null; intent = nextStarted(activity)) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    static void tap(CompoundButton button) {
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
    }

    static void typePin(View view, String pin) {
        for (char digit : pin.toCharArray()) {
            click(view, String.valueOf(digit));
        }
    }

    static boolean click(View view, String label) {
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
    static void draw(PatternView view, int... cells) {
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
