package com.oblano.securefolder.safefolder.vaultapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;
import java.time.Duration;

/**
 * What the job tests share: each test starts with no ORMLite helper left from the one before (Robolectric gives
 * every test a new app and data folder, while OpenHelperManager keeps its helper in a static field).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class VaultTest {

    @Before
    public void forgetHelper() {
        OpenHelperManager.setHelper(null);
    }

    @After
    public void closeHelper() {
        OpenHelperManager.setHelper(null);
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
}
