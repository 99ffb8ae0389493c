/*
 * Reacts to boot, screen-on, "restartService", package-added and package-removed broadcasts.
 * Restart-type broadcasts start AppListService when the app list preference is on. When a lock
 * password is set, a fresh install is recorded in the AppListInfo table through ORMLite, and a
 * full-uninstall removes that package's rows. With the lock-on-install preference on, an install
 * also shows a full-screen overlay asking whether to lock the new app. The overlay's views and
 * window state sit in public fields, because the receiver itself is handed to the two click
 * listeners and serves as the overlay's key listener.
 */
package com.oblano.securefolder.safefolder.vaultapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.appLock.AppListService;
import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.model.AppListInfo;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;

import app.ui.packageadd.LockAppClickListener;
import app.ui.packageadd.DismissOverlayClickListener;
import app.settings.dialog.FaceDownActionActivity;
import app.prefs.AppPrefs;

import java.sql.SQLException;
import java.util.List;

public class PackageAddReceiver extends BroadcastReceiver implements View.OnKeyListener {

    public static final String TAG = PackageAddReceiver.class.getName();
    public Button secondButton;
    public int versionCode = 0;
    public boolean isPasswordEmpty;
    public String pack1, version = null;
    public Context context;
    public WindowManager windowManager;
    public TextView applicationNameTextView;
    public View overlayView;
    public Button firstButton;
    public String matchedPackageName;
    public WindowManager.LayoutParams params;
    public DatabaseHelper databaseHelper = null;
    public Dao<AppListInfo, Integer> appListInfoDao;

    /**
     * Lazily obtains the ORMLite helper from the context stored by onReceive, so it must only be
     * called after that assignment.
     */
    public final DatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    @Override
    public void onReceive(Context context, Intent data) {
        this.context = context;
        String action = data.getAction();
        switch (action) {
            case Intent.ACTION_BOOT_COMPLETED:
            case Intent.ACTION_SCREEN_ON:
            case "restartService":
                Log.i(TAG, "onReceive: restartService");

                AppPrefs appPrefs4 = new AppPrefs(context);
                Boolean androidAppList = appPrefs4.readBoolean(R.string.androidAppList);
                // A missing preference counts as false. If startService fails, the error is only
                // printed.
                if (androidAppList != null ? androidAppList : false) {
                    try {
                        Intent intent = new Intent(context, AppListService.class);
                        context.startService(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            case Intent.ACTION_PACKAGE_ADDED:
                AppPrefs appPrefs = new AppPrefs(context);
                isPasswordEmpty = appPrefs.isCurrentPasswordEmpty();

                // Only a new install is handled: an update arrives with EXTRA_REPLACING set and is
                // skipped, as is every install while no password is set.
                if (!isPasswordEmpty && !data.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    PackageManager pm = context.getPackageManager();
                    String data1 = data.getDataString();

                    // The data URI has the form "package:com.example", so the scheme-specific part
                    // is the bare package name.
                    String packageName = data.getData().getEncodedSchemeSpecificPart();
                    String applicationName = null;
                    ApplicationInfo applicationInformation = null;
                    try {
                        applicationInformation = pm.getApplicationInfo(packageName, 0);
                        applicationName = (String) (applicationInformation != null
                                ? pm.getApplicationLabel(applicationInformation) : "(unknown)");

                        PackageInfo pw;
                        pw = context.getPackageManager().getPackageInfo(packageName, 0);
                        versionCode = pw.versionCode;
                        version = pw.versionName;

                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }


                    try {
                        appListInfoDao = getDatabaseHelper().getAppListInfoDao();
                        AppListInfo newApplication = new AppListInfo(packageName, applicationName,
                                Boolean.FALSE, String.valueOf(versionCode), version, 1);
                        appListInfoDao.create(newApplication);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                    AppPrefs appPrefs1 = new AppPrefs(context);
                    Boolean LockOnInstallAppStatus = appPrefs1.readBoolean(R.string.LockOnInstallAppStatus);
                    if (LockOnInstallAppStatus != null ? LockOnInstallAppStatus : false) {
                        // The data string has the form "package:name", and "package:" is eight
                        // characters long. So "package:com.example" yields "com.example", the same
                        // value as packageName above.
                        pack1 = data1.substring(8, data1.length()).trim();
                        windowManager = (WindowManager) this.context.getSystemService(
                                Context.WINDOW_SERVICE);
                        overlayView = LayoutInflater.from(this.context).inflate(R.layout.custom_dialog_app_lock, null);
                        firstButton = (Button) overlayView.findViewById(R.id.buttonYes);
                        secondButton = (Button) overlayView.findViewById(R.id.buttonNo);
                        applicationNameTextView = (TextView) overlayView
                                .findViewById(R.id.lableOneTextView);

                        // The overlay fills the screen. It uses TYPE_APPLICATION_OVERLAY on API 26
                        // and above, and TYPE_PHONE before that.
                        params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.MATCH_PARENT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
                                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                                PixelFormat.TRANSLUCENT);

                        params.gravity = Gravity.CENTER;

                        overlayView.setOnKeyListener(this);
                        // Touch-mode focus lets the overlay receive key events, so onKey can react
                        // to Back.
                        overlayView.setFocusableInTouchMode(true);

                        firstButton.setOnClickListener(new LockAppClickListener(this));

                        secondButton.setOnClickListener(new DismissOverlayClickListener(this));


                        final List<PackageInfo> packages = this.context.getPackageManager()
                                .getInstalledPackages(0);

                        // A linear search over all installed packages finds the new one. If it is
                        // not found, the label keeps its layout text and matchedPackageName stays
                        // unchanged.
                        for (int assignCombo = 0; assignCombo < packages.size(); assignCombo++) {
                            if (packages.get(assignCombo).packageName.equals(pack1)) {

                                String appName = packages.get(assignCombo).applicationInfo
                                        .loadLabel(this.context.getPackageManager()).toString();

                                matchedPackageName = packages.get(assignCombo).applicationInfo.packageName;

                                // An empty label is replaced with a generic name so the question
                                // still reads sensibly.
                                if (appName == null || appName.length() == 0) {
                                    appName = "Newly installed application";
                                }

                                applicationNameTextView.setTypeface(Typeface.DEFAULT_BOLD);
                                applicationNameTextView.setText("Do you want to lock '" + appName + "' app?");

                                break;

                            }
                        }

                        try {
                            // The overlay is added only when overlay permission is granted;
                            // without it, nothing is shown, and any failure in addView is printed.
                            if (FaceDownActionActivity.canDrawOverlay(context)) {
                                windowManager.addView(overlayView, params);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

                break;
            case Intent.ACTION_PACKAGE_REMOVED:
                try {
                    AppPrefs appPrefs2 = new AppPrefs(context);
                    isPasswordEmpty = appPrefs2.isCurrentPasswordEmpty();
                    if (!isPasswordEmpty) {

                        String packageName = data.getData().getEncodedSchemeSpecificPart();
                        String c = context.getPackageName();
                        boolean contains = packageName.contains(c);

                        // Removals are skipped when the package name contains this app's own
                        // package name, and when the removal is part of an update. Otherwise every
                        // row whose package_name equals the removed package is deleted. Any
                        // failure, including a missing password preference or a database error, is
                        // printed and ignored.
                        if (!contains && !data.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                            appListInfoDao = getDatabaseHelper().getAppListInfoDao();
                            DeleteBuilder<AppListInfo, Integer> deleteBuilder = appListInfoDao.deleteBuilder();
                            Where<AppListInfo, Integer> where = deleteBuilder.where();
                            where.eq("package_name", packageName);
                            appListInfoDao.delete(deleteBuilder.prepare());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (overlayView != null) {
                    if (overlayView.isShown()) {
                        windowManager.removeViewImmediate(overlayView);
                    }
                }

                break;
            default:
                return true;
        }
        return true;
    }

}
