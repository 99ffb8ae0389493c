package com.oblano.securefolder.safefolder.vaultapp.appLock;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.widget.PasswordView;
import com.oblano.securefolder.safefolder.vaultapp.widget.PatternView;

import app.lock.ui.AppLockConfig;
import app.lock.ui.LockerDelayedHideRunnable;
import app.lock.ui.LockerHideRunnable;
import app.prefs.AppPrefs;

import java.util.List;

/**
 * Shows the lock over a locked app as a window of its own (an overlay), asked by AppListService
 * with ACTION_SHOW_LOCK and the package, or the label "Wifi"/"Bluetooth" for a locked toggle. The
 * lock is the stored pattern or PIN in the chosen theme, behind the chosen fake cover if any. The
 * right secret hides it and lets the app through; ACTION_APP_EXIT, or Back (which goes home),
 * hides it too.
 */
public class LockerService extends Service {

    public static final String ACTIVITY_NAME = LockerService.class.getName();
    public static final String ACTION_SHOW_LOCK = ACTIVITY_NAME + ".action.SHOW_LOCK";
    public static final String ACTION_APP_EXIT = ACTIVITY_NAME + ".action.APP_EXIT";
    public static final String EXTRA_PACKAGE_NAME = ACTIVITY_NAME + ".extra.PACKAGE_NAME";

    /**
     * The steps of entering a new secret (ApplicationLockActivity): the first entry, then the
     * confirmation.
     */
    public enum NextAction {CONTINUE, CONFIRM}

    public enum BackAction {CANCEL, BACK}

    public enum ViewState {HIDDEN, SHOWN}

    public ViewState viewState = ViewState.HIDDEN;
    public View lockView;
    public WindowManager windowManager;
    public Handler handler = new Handler();
    public String packageName;
    public AppLockConfig lockState;
    public AppPrefs appPrefs;
    public TextView messageText;
    public TextView passwordText;
    public PatternView patternView;
    public PasswordView passwordView;

    public static Intent createIntent(Context context, String packageName) {
        Intent intent = new Intent(context, LockerService.class);
        intent.putExtra(EXTRA_PACKAGE_NAME, packageName);
        return intent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_SHOW_LOCK.equals(intent.getAction())) {
            String requested = intent.getStringExtra(EXTRA_PACKAGE_NAME);
            appPrefs = new AppPrefs(this);
            // The settings switch turns the lock off; a lock without a secret could never open.
            if (requested != null && appPrefs.getBooleanOr(R.string.key_lock_enabled, true)
                    && !appPrefs.isCurrentPasswordEmpty()
                    && !(viewState == ViewState.SHOWN && requested.equals(packageName))) {
                showLock(requested);
            }
        } else if (intent != null && ACTION_APP_EXIT.equals(intent.getAction())) {
            hideLock();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        hideLock();
        super.onDestroy();
    }

    /**
     * Builds the lock for the package (a label such as "Wifi" shows as it is, with the app's own
     * icon) and adds it as an overlay window, replacing a lock shown for another package.
     */
    public final void showLock(String requested) {
        hideLock();
        packageName = requested;
        lockState = new AppLockConfig(this);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(this, R.style.AppTheme_Locker));
        lockView = inflater.inflate(R.layout.overlay_locker, null);
        ImageView iconView = lockView.findViewById(R.id.lock_iv_app_icon);
        TextView titleView = lockView.findViewById(R.id.lock_tv_title);
        messageText = lockView.findViewById(R.id.lock_tv_desc);
        passwordText = lockView.findViewById(R.id.lock_tv_password);
        ViewGroup lockContainer = lockView.findViewById(R.id.lock_lockview);

        String label = requested;
        try {
            PackageManager pm = getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(requested, 0);
            label = pm.getApplicationLabel(info).toString();
            iconView.setImageDrawable(pm.getApplicationIcon(info));
        } catch (PackageManager.NameNotFoundException e) {
            iconView.setImageResource(R.mipmap.lockico);
        }
        titleView.setText(label);

        boolean localTheme = lockState.theme != null && lockState.theme.isLocal();
        if (localTheme) {
            ((ImageView) lockView.findViewById(R.id.lock_iv_background)).setImageResource(getImageResourceId(lockState.theme.getName() + "_bg"));
        }

        if (lockState.lockType == 2) {
            messageText.setText(R.string.locker_draw_pattern_to_unlock);
            passwordText.setVisibility(View.GONE);
            inflater.inflate(R.layout.pattern_view, lockContainer, true);
            patternView = lockContainer.findViewById(R.id.pattern_view);
            if (localTheme) {
                patternView.setDotDrawables(
                        getImageResourceId(lockState.theme.getName() + "_selected"),
                        getImageResourceId(lockState.theme.getName() + "_normal"),
                        getImageResourceId(lockState.theme.getName() + "_wrong"));
            }
            // The same grid as ApplicationLockActivity drew the pattern on
            patternView.setSize(lockState.maxAttempts);
            patternView.tactileFeedbackEnabled = lockState.enabled;
            patternView.setOnPatternListener(new UnlockPatternListener());
        } else {
            messageText.setText(R.string.locker_enter_pin_to_unlock);
            passwordView = (PasswordView) inflater.inflate(R.layout.password_view, lockContainer, false);
            lockContainer.addView(passwordView);
            passwordView.setButtonBackgrounds(R.drawable.d_btnbg);
            passwordView.setTactileFeedbackEnabled(lockState.enabled);
            passwordView.setListener(new UnlockPasswordListener());
            passwordView.setOkButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkPassword(true);
                }
            });
        }

        showFakeCover(inflater, label);

        lockView.setFocusableInTouchMode(true);
        lockView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    goHome();
                }
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        try {
            windowManager.addView(lockView, params);
            viewState = ViewState.SHOWN;
            lockView.requestFocus();
        } catch (Exception e) {
            // No overlay permission: nothing can be shown
            e.printStackTrace();
            lockView = null;
        }
    }

    /**
     * Key R.string.key_pin_appearance: 1 puts a "has stopped" box, 2 a fingerprint scanner in
     * front of the lock; a long press on its OK or on the scanner uncovers the lock, a tap on OK
     * goes home.
     */
    public final void showFakeCover(LayoutInflater inflater, String label) {
        int cover = appPrefs.getIntOr(R.string.key_pin_appearance, 3);
        if (cover != 1 && cover != 2) {
            return;
        }
        final View coverView = inflater.inflate(R.layout.fake_cover_protection_layout, (ViewGroup) lockView, false);
        ((ViewGroup) lockView).addView(coverView);
        coverView.findViewById(R.id.instructionText).setVisibility(View.GONE);
        ((TextView) coverView.findViewById(R.id.text_app_crash)).setText(getString(R.string.fake_cover_app_stopped, label));
        coverView.findViewById(R.id.okLayout).setVisibility(cover == 1 ? View.VISIBLE : View.GONE);
        coverView.findViewById(R.id.scannerLayout).setVisibility(cover == 2 ? View.VISIBLE : View.GONE);
        View.OnLongClickListener uncover = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ((ViewGroup) lockView).removeView(coverView);
                return true;
            }
        };
        coverView.findViewById(R.id.okText).setOnLongClickListener(uncover);
        coverView.findViewById(R.id.scannerImage).setOnLongClickListener(uncover);
        coverView.findViewById(R.id.okText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHome();
            }
        });
    }

    public int getImageResourceId(String imageName) {
        return getResources().getIdentifier(imageName, "mipmap", getPackageName());
    }

    /**
     * With fromOkButton a wrong PIN is refused; while typing, the PIN opens the lock as soon as it
     * matches.
     */
    public final void checkPassword(boolean fromOkButton) {
        String password = passwordView.getPassword();
        if (password.equals(appPrefs.getStoredString(R.string.lock_utils_password_key))) {
            unlock();
        } else if (fromOkButton) {
            messageText.setText(R.string.locker_wrong_pin);
            passwordView.setPassword("");
            passwordText.setText("");
        }
    }

    /**
     * The right secret: the lock goes at once and the app stays in front.
     */
    public final void unlock() {
        handler.post(new LockerDelayedHideRunnable(this));
    }

    public final void goHome() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
        hideLock();
    }

    public final void hideLock() {
        if (lockView != null) {
            new LockerHideRunnable(this).run();
        }
    }

    /**
     * Called by the hide runnables once the lock is GONE: its window goes too, so that it no
     * longer takes the touches meant for the app.
     */
    public final void removeLockWindow() {
        try {
            windowManager.removeView(lockView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class UnlockPatternListener implements PatternView.PatternListener {
        @Override
        public void onPatternStart() {
            patternView.removeCallbacks(patternView.clearPatternRunnable);
            messageText.setText(R.string.locker_draw_pattern_to_unlock);
        }

        @Override
        public void onPatternCleared() {
        }

        @Override
        public void onPatternCellAdded(List<PatternView.PatternCell> pattern) {
        }

        @Override
        public void onPatternDetected(List<PatternView.PatternCell> pattern) {
            if (patternView.getPatternString().equals(appPrefs.getStoredString(R.string.password_pattern_key))) {
                unlock();
            } else {
                patternView.setDisplayMode(PatternView.PatternDisplayMode.Wrong);
                messageText.setText(R.string.locker_wrong_pattern);
                patternView.postDelayed(patternView.clearPatternRunnable, 1000);
            }
        }
    }

    public class UnlockPasswordListener implements PasswordView.PasswordListener {
        @Override
        public void onStart() {
            messageText.setText(R.string.locker_enter_pin_to_unlock);
        }

        @Override
        public void onPasswordCleared() {
            passwordText.setText("");
        }

        @Override
        public void onPasswordDeleted() {
            passwordText.setText(passwordView.getPassword().replaceAll(".", "\u2022"));
        }

        @Override
        public void onPasswordEntered(String password) {
            passwordText.setText(password.replaceAll(".", "\u2022"));
            checkPassword(false);
        }

        @Override
        public void onPasswordFocused() {
        }

        @Override
        public void onPasswordBlurred() {
        }
    }
}
