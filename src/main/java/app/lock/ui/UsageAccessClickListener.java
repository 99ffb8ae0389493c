/*
 * Handles a tap by opening the system usage-access settings screen and showing a
 * usage_access_popup layout over it as an overlay window, removed 4000 ms later. If no activity
 * handles the usage-access action, it opens the general settings screen instead, with the same
 * overlay. On that path, a failure to add the overlay falls back to the activity's
 * overlay-permission dialog. Both paths launch with request code 1010, so the activity's result
 * handling sees one code either way. The activity's dialog is dismissed only on the usage-access
 * path.
 */
package app.lock.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.appLock.DefaultAppLockActivity;

public class UsageAccessClickListener implements View.OnClickListener {
    public final DefaultAppLockActivity activity;

    public UsageAccessClickListener(DefaultAppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // This is the string form of the usage-access settings action. If no installed
            // activity handles it, startActivityForResult throws ActivityNotFoundException, and
            // control moves to the catch that opens general settings.
            Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
            // setFlags makes NEW_TASK replace any earlier flags, and then NO_HISTORY and
            // EXCLUDE_FROM_RECENTS are added. As a result, the settings screen is not kept in the
            // back stack after the user leaves it and is not listed in recents.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            activity.startActivityForResult(intent, 1010);
            try {
                LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View mView = mInflater.inflate(R.layout.usage_access_popup, null);
                // The window type depends on the API level: TYPE_APPLICATION_OVERLAY from Android
                // O on and TYPE_SYSTEM_OVERLAY below it. FLAG_NOT_FOCUSABLE keeps the popup from
                // taking key focus away from the settings screen.
                final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT);
                final WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                // Adding an overlay window needs the draw-over-other-apps permission. If addView
                // throws, the inner catch only logs it, and the settings screen stays open without
                // the popup.
                windowManager.addView(mView, params);
                // Remove View after few secs
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The removal is posted for 4000 ms, that is 4 seconds, on a Handler for
                        // the current thread's looper. An IllegalArgumentException there, as when
                        // the view is no longer attached, is ignored.
                        try {
                            windowManager.removeView(mView);
                        } catch (IllegalArgumentException ignored) {
                        }
                    }
                }, 4000);
            } catch (Exception e1) {
                Log.e("DefaultAppLockActivity", "--getUsagePermission" + e1.getMessage());
            }
            // This is reached even when the overlay failed, because that failure is caught just
            // above. It is skipped only if launching the settings screen threw.
            activity.dialog.dismiss();

        } catch (ActivityNotFoundException e) {
            // Fallback to the general settings screen under the same request code 1010.
            activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 1010);
            try {
                LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View mView = mInflater.inflate(R.layout.usage_access_popup, null);
                final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT);
                final WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                windowManager.addView(mView, params);
                // Remove View after few secs
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        windowManager.removeView(mView);

                    }
                }, 4000);
            } catch (Exception e1) {
                // On this path, an overlay failure opens the activity's overlay-permission dialog,
                // passing true as the second argument, and then logs the error.
                activity.showOverlayPermissionDialog(activity, true);
                Log.d("TAGDefault==>>44", "onCreate: ");
                Log.e("DefaultAppLockActivity", "--getUsagePermission" + e1.getMessage());
            }
        } catch (Exception e) {
            // Any other exception from the first try block is only logged and printed.
            Log.e("DefaultAppLockActivity", "startActivity exception ACTION_USAGE_ACCESS_SETTINGS" + e.getMessage());
            e.printStackTrace();
        }

    }
}
