/*
 * Watches which app is in the foreground and asks LockerService to show a lock screen when a
 * locked package comes to the front. The first start command sets up the screen, Wi-Fi and
 * Bluetooth receivers and the lockedApps map loaded from the database. A 250 ms Handler loop then
 * calls checkForegroundApp, which picks the most recently used package from UsageStatsManager and
 * compares it with lastPackage. The screen receiver stops polling while the screen is off and
 * restarts it on screen-on. onDestroy broadcasts "restartService" unless stopped is set and no
 * restart was requested.
 */
package com.oblano.securefolder.safefolder.vaultapp.appLock;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.model.AppListInfo;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.stmt.QueryBuilder;

import app.prefs.AppHelper;
import app.prefs.AppPrefs;
import app.settings.dialog.FaceDownActionActivity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppListService extends Service {


    /**
     * Set true in the start and refresh branch of onStartCommand, false on "action_stop" and in
     * onDestroy.
     */
    public static boolean serviceRunning;
    public BroadcastReceiver screenReceiver;
    public Handler handler;
    public AppPrefs settings;
    public ActivityManager activityManager;
    public UsageStatsManager usageStatsManager;
    public List<UsageStats> usageStatsList;
    public UsageStats lastForegroundStats;
    public long lastQueryTime;
    /**
     * Package picked by the latest checkForegroundApp; null when no usage row qualifies.
     */
    public String currentPackage;
    /**
     * Package seen on the previous poll; the screen-on receiver sets it to "" so the next poll
     * counts as a switch.
     */
    public String lastPackage;
    /**
     * Maps package to lock flag; true means the lock screen is shown on entry. loadLockedApps
     * fills it and leaving a locked app sets the flag back to true.
     */
    public Map<String, Boolean> lockedApps;
    /**
     * Runnables keyed by package and posted on handler; handleLockedApp cancels and drops the one
     * for a package when that package comes to the front.
     */
    public Map<String, Runnable> pendingLocks;
    /**
     * Guards the one-time setup in onStartCommand; set only after that setup succeeded.
     */
    public boolean initialized;
    /**
     * Set by shutdown so onDestroy treats the stop as deliberate and sends the stopped event
     * instead of a restart broadcast.
     */
    public boolean stopped;
    /**
     * Set by "action_restart" before stopSelf; onDestroy then broadcasts "restartService" when the
     * androidAppList preference is true.
     */
    public boolean restartRequested;
    /**
     * Built when the service object is constructed, which happens on the main thread, so the
     * polling loop runs on the main Looper.
     */
    public Handler pollHandler = new Handler();
    public Runnable pollRunnable;
    public BroadcastReceiver wifiReceiver;
    /**
     * Wi-Fi state remembered when WifiStateReceiver is registered; the receiver pushes the radio
     * back to this value.
     */
    public boolean wifiEnabled;
    public BroadcastReceiver bluetoothReceiver;
    public boolean bluetoothEnabled;
    /**
     * Cached per process so scheduleAlarm and cancelPolling set and cancel the very same intent.
     */
    public static PendingIntent alarmPendingIntent;

    public DatabaseHelper databaseHelper = null;
    public List<AppListInfo> appList = new ArrayList<>();

    /**
     * Builds the "action_start" service intent with request code 10002 on the first call and
     * returns the cached one afterwards. Below API 22 the repeating alarm fires it, which runs
     * onStartCommand's start branch and so checkForegroundApp.
     */
    public static final PendingIntent getAlarmPendingIntent(Context context) {
        if (alarmPendingIntent == null) {
            Intent action = new Intent(context, AppListService.class);
            action.setAction("action_start");
            alarmPendingIntent = PendingIntent.getService(context, 10002, action, 0);
        }
        return alarmPendingIntent;
    }

    /**
     * onStartCommand answers "action_restart" by stopping with restartRequested set when the
     * service is initialized or extra_force_restart is true, and by shutdown otherwise.
     */
    public static final void sendRestartIntent(Context context) {
        Intent action = new Intent(context, AppListService.class);
        action.setAction("action_restart");
        context.startService(action);
    }

    /**
     * Starts the service (or runs a check on the one running), as after the overlay permission is
     * granted.
     */
    public static final void launch(Context context) {
        context.startService(new Intent(context, AppListService.class));
    }

    /**
     * Handled by the "action_refresh" branch of onStartCommand: the locked packages are read again,
     * e.g. after a lock switch in the app list.
     */
    public static final void refresh(Context context) {
        Intent action = new Intent(context, AppListService.class);
        action.setAction("action_refresh");
        context.startService(action);
    }

    /**
     * Polling is cancelled and restartRequested cleared before stopSelf, so onDestroy takes the
     * "broadcast_service_stopped" branch rather than asking for a restart.
     */
    public final void shutdown() {
        cancelPolling(this);
        restartRequested = false;
        stopped = true;
        stopForeground(true);
        stopSelf();
    }

    /**
     * Takes the usage row with the highest getLastTimeUsed; for example rows A used at t=100 and B
     * at t=180 give B. The chosen package is compared with lastPackage to detect a switch between
     * apps.
     */
    public final void checkForegroundApp() {
        if (usageStatsManager == null)
            usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);

        lastQueryTime = System.currentTimeMillis();
        // 10000 * 2 is 20000 ms, so only daily buckets touched in the last 20 seconds are read.
        usageStatsList = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, lastQueryTime - 10000 * 2, lastQueryTime);
        currentPackage = null;

        if (usageStatsList != null) {
            lastForegroundStats = null;

            for (UsageStats usageStats : usageStatsList) {
                if (lastForegroundStats == null) {
                    lastForegroundStats = usageStats;
                    continue;
                }

                if (usageStats.getLastTimeUsed() > lastForegroundStats.getLastTimeUsed()) {
                    lastForegroundStats = usageStats;
                }
            }

            // A row with zero foreground time leaves currentPackage null, and the method then
            // returns without touching lastPackage.
            if (lastForegroundStats != null && lastForegroundStats.getTotalTimeInForeground() > 0) {
                currentPackage = lastForegroundStats.getPackageName();
            }
        }

        if (currentPackage == null) return;

        // Checks run only on a switch and only while AppHelper.enabled is false.
        if (!currentPackage.equals(lastPackage) && !AppHelper.enabled) {
            String lastApp = lastPackage;
            String currentApp = currentPackage;

            if (lockedApps != null && lockedApps.containsKey(lastApp)) {
                // Leaving a locked app re-arms its flag so the lock shows again on the next entry.
                if (!lockedApps.get(lastApp) && lockedApps.containsKey(lastApp)) {
                    lockedApps.put(lastApp, true);
                }

                // No exit notice goes out when this app itself is the one left or entered, or when
                // the new app is locked too.
                if (getPackageName().equals(lastApp) || (getPackageName().equals(currentApp) || lockedApps.containsKey(currentApp))) {

                } else {
                    String activityName = LockerService.ACTIVITY_NAME;

                    try {
                        Intent intent = new Intent(this, LockerService.class);
                        intent.setAction(LockerService.ACTION_APP_EXIT);
                        // ACTION_APP_EXIT tells LockerService that a locked app was left for an
                        // unlocked one; a failure to start it is only logged.
                        this.startService(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            if (lockedApps != null && lockedApps.containsKey(currentApp)) {
                // containsKey was checked just above, which handleLockedApp relies on.
                handleLockedApp(currentApp);
            }
        }

        // Updated on every poll that found a package, also when AppHelper.enabled skipped the
        // checks.
        lastPackage = currentPackage;
    }

    /**
     * Callers must pass a key present in lockedApps: get returns null for a missing key and
     * unboxing that throws NullPointerException.
     */
    public final void handleLockedApp(String packageName) {
        if (lockedApps.get(packageName)) {
            try {
                Intent intent = LockerService.createIntent(this, packageName);
                intent.setAction(LockerService.ACTION_SHOW_LOCK);
                intent.putExtra(LockerService.EXTRA_PACKAGE_NAME, packageName);
                startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A delayed lock runnable for this package is removed from handler and forgotten, so it
        // cannot fire once the package is in front.
        if (pendingLocks.containsKey(packageName)) {
            handler.removeCallbacks(pendingLocks.get(packageName));
            pendingLocks.remove(packageName);
        }
    }

    /**
     * Reads the rows marked locked into appList and lockedApps.
     */
    public final void loadLockedApps() {
        try {
            // The helper is taken from OpenHelperManager once and released in onDestroy.
            if (databaseHelper == null) {
                databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }
            QueryBuilder<AppListInfo, Integer> apppplockinfoDao = databaseHelper.getAppListInfoDao().queryBuilder();
            apppplockinfoDao.where().eq("islocked", Boolean.TRUE);
            // appList is replaced by the query result; the Wi-Fi and Bluetooth checks search this
            // list.
            appList = apppplockinfoDao.query();
            if (appList.size() > 0) {
                for (AppListInfo appListInfo : appList) {
                    // Entries are only added here, so a refresh has to clear lockedApps first, as
                    // onStartCommand does, or apps no longer locked stay in the map.
                    lockedApps.put(appListInfo.getPackageName(), true);
                }
            }
        } catch (SQLException e1) {
            e1.printStackTrace();
        }
    }


    /**
     * Below API 22 a repeating ELAPSED_REALTIME alarm starting now fires the service intent every
     * 250 ms; from API 22 on this only calls startPolling, which replaces the running loop.
     */
    public final void scheduleAlarm(Context context) {
        if (Build.VERSION.SDK_INT < 22) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent pendingIntent = getAlarmPendingIntent(context);
            long time = SystemClock.elapsedRealtime();
            if (alarmManager != null) {
                alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, time, (long) 250, pendingIntent);
            }
        } else {
            startPolling();
        }
    }

    /**
     * Each call creates a new runnable and replaces pollRunnable; cancelPolling removes the one
     * currently held.
     */
    public void startPolling() {
        // The runnable held so far is removed first, so the loops do not pile up.
        if (pollRunnable != null) {
            pollHandler.removeCallbacks(pollRunnable);
        }
        pollRunnable = new Runnable() {
            @Override
            public void run() {
                AppListService.this.checkForegroundApp();
                // Re-posts itself, so checkForegroundApp runs about every 250 ms until
                // cancelPolling removes this runnable.
                pollHandler.postDelayed(this, 250);
            }
        };
        pollHandler.post(pollRunnable);
    }

    public final void cancelPolling(Context context) {
        // The alarm part mirrors the API-level split in scheduleAlarm; the handler loop is removed on every level.
        if (Build.VERSION.SDK_INT < 22) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                alarmManager.cancel(getAlarmPendingIntent(context));
            }
        }
        if (pollHandler != null && pollRunnable != null) {
            pollHandler.removeCallbacks(pollRunnable);
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        // A new empty binder for each bind; it offers no methods.
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        serviceRunning = false;
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }

        // Wi-Fi and Bluetooth receivers are dropped on every path out of the service.
        unregisterStateReceivers();

        // This branch returns early, skipping the stopped reset below.
        if (restartRequested && settings.getBooleanOr(R.string.androidAppList, false)) {
            Intent sendIntent = new Intent("restartService");
            // Limited to this app, so PackageAddReceiver still gets it from API 26 on.
            sendIntent.setPackage(getPackageName());
            sendBroadcast(sendIntent);
            cancelPolling(this);
            restartRequested = false;
            // Released in this branch too, since the return below skips the release at the end.
            if (databaseHelper != null) {
                OpenHelperManager.releaseHelper();
                databaseHelper = null;
            }
            return;
        } else if (!stopped) {
            Intent sendIntent = new Intent("restartService");
            // Limited to this app, so PackageAddReceiver still gets it from API 26 on.
            sendIntent.setPackage(getPackageName());
            sendBroadcast(sendIntent);
            cancelPolling(this);
        } else {
            // Reached when stopped is set and no restart applies, which is the deliberate-stop
            // case after shutdown.
            Intent eventIntent = new Intent("broadcast_service_stopped");
            eventIntent.addCategory("category_state_events");
            sendBroadcast(eventIntent);
        }
        // Close the database connection
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        stopped = false;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Handles a null intent, "action_start", "action_refresh", "action_restart" and
        // "action_stop"; any other action only falls through to START_STICKY.
        boolean hasFatalPermissionError = false;
        settings = new AppPrefs(this);
        // The flag is written true on every start command; onDestroy reads it together with
        // restartRequested.
        settings.putValue(R.string.androidAppList, true).apply();

        if (intent == null || "action_start".equals(intent.getAction()) || intent.getAction() == null
                || "action_refresh".equals(intent.getAction())) {
            serviceRunning = true;
            if (!initialized) {
                // Setup runs only when a password is saved; without one the service shuts down and
                // returns START_NOT_STICKY, so the system does not recreate it.
                if (!new AppPrefs(this).isCurrentPasswordEmpty()) {
                    handler = new Handler();
                    activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                    screenReceiver = new ScreenStateReceiver();
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(Intent.ACTION_SCREEN_ON);
                    filter.addAction(Intent.ACTION_SCREEN_OFF);
                    registerReceiver(screenReceiver, filter);
                    settings = new AppPrefs(this);
                    // Both maps must exist before loadLockedApps fills lockedApps and before
                    // polling reads them.
                    lockedApps = new HashMap<>();
                    pendingLocks = new HashMap<>();

                    loadLockedApps();

                    startPolling();
                    // From API 22 on, scheduleAlarm calls startPolling again, which removes the
                    // loop posted just above and posts a fresh one, so one loop runs.
                    scheduleAlarm(this);

                    Intent eventIntent = new Intent("broadcast_service_started");
                    eventIntent.addCategory("category_state_events");
                    sendBroadcast(eventIntent);

                    WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
                    if (wifiManager != null) {
                        // The radio state at setup is the one WifiStateReceiver later restores.
                        wifiEnabled = wifiManager.isWifiEnabled();
                        wifiReceiver = new AppListService.WifiStateReceiver();
                        IntentFilter filterwifi = new IntentFilter();
                        filterwifi.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
                        registerReceiver(wifiReceiver, filterwifi);
                    }

                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (bluetoothAdapter != null) {
                        // The state at setup is the one BluetoothStateReceiver later restores.
                        bluetoothEnabled = bluetoothAdapter.isEnabled();
                        bluetoothReceiver = new AppListService.BluetoothStateReceiver();
                        IntentFilter filterBlutooth = new IntentFilter();
                        filterBlutooth.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
                        registerReceiver(bluetoothReceiver, filterBlutooth);
                    }
                } else {
                    hasFatalPermissionError = true;
                }
                if (hasFatalPermissionError) {
                    shutdown();
                    return START_NOT_STICKY;
                }
                initialized = true;
            } else if (intent != null && "action_refresh".equals(intent.getAction())) {
                // On a refresh the map is rebuilt from the database; clear comes first because
                // loadLockedApps only adds.
                lockedApps.clear();
                loadLockedApps();
            }
            // One check runs at once on every start or refresh instead of waiting for the next
            // poll.
            checkForegroundApp();
        } else if ("action_restart".equals(intent.getAction())) {
            // Chek if Service is already initialized
            if (initialized || intent.getBooleanExtra("extra_force_restart", false)) {
                // stopSelf with restartRequested set makes onDestroy broadcast "restartService"
                // instead of the stopped event.
                restartRequested = true;
                stopSelf();
            } else {
                shutdown();
            }
        } else if ("action_stop".equals(intent.getAction())) {
            serviceRunning = false;
            cancelPolling(this);
            shutdown();
        }
        // START_STICKY also for the restart and stop branches; if the system recreates the service
        // with a null intent, that intent takes the start branch.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Each receiver is nulled after unregistering, so a second call does nothing;
     * unregisterReceiver throws for a receiver that is not registered, which the catch logs.
     */
    public void unregisterStateReceivers() {
        try {

            if (wifiReceiver != null) {
                unregisterReceiver(wifiReceiver);
                wifiReceiver = null;
            }

            if (bluetoothReceiver != null) {
                unregisterReceiver(bluetoothReceiver);
                bluetoothReceiver = null;
            }

        } catch (Exception exceptwifibluetooth) {
            exceptwifibluetooth.printStackTrace();
        }
    }


    /**
     * Switches polling off while the screen is off and back on when it lights up; on screen-on it
     * also registers the Wi-Fi and Bluetooth watchers again when appList holds the matching
     * setting entries.
     */
    public final class ScreenStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                // An empty lastPackage makes the first poll after wake-up count as a switch, so a
                // locked app left open before the screen went off is locked again.
                lastPackage = "";
                startPolling();
                scheduleAlarm(AppListService.this);


                if (appList.size() > 0) {
                    AppListInfo appListInfoWifi = new AppListInfo();
                    appListInfoWifi.setAppName("Wifi");
                    appListInfoWifi.setPackageName("setting.wifi");

                    AppListInfo appListInfoBlutooth = new AppListInfo();
                    appListInfoBlutooth.setAppName("Bluetooth");
                    appListInfoBlutooth.setPackageName("setting.bluetooth");


                    // contains relies on AppListInfo.equals to match these placeholder items
                    // against the loaded rows.
                    if (appList.contains(appListInfoWifi)) {
                        WifiManager wifiManager = (WifiManager) context.getSystemService(WIFI_SERVICE);
                        if (wifiManager != null) {
                            wifiEnabled = wifiManager.isWifiEnabled();
                            wifiReceiver = new AppListService.WifiStateReceiver();
                            IntentFilter filterwifi = new IntentFilter();
                            filterwifi.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
                            // Connectivity broadcasts also reach WifiStateReceiver here, but its
                            // onReceive acts only on WIFI_STATE_CHANGED_ACTION.
                            filterwifi.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                            registerReceiver(wifiReceiver, filterwifi);
                        }
                    }

                    if (appList.contains(appListInfoBlutooth)) {
                        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                        bluetoothEnabled = bluetoothAdapter.isEnabled();
                        bluetoothReceiver = new AppListService.BluetoothStateReceiver();
                        IntentFilter filterBlutooth = new IntentFilter();
                        filterBlutooth.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
                        registerReceiver(bluetoothReceiver, filterBlutooth);
                    }

                }
            }

            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                cancelPolling(AppListService.this);

                // The watchers stay off while the screen is off and come back on screen-on only if
                // their setting entries are in appList.
                unregisterStateReceivers();
            }
        }

    }

    /**
     * When the Wi-Fi entry is locked and the radio state differs from wifiEnabled, switches it
     * back with setWifiEnabled and, if overlays may be drawn, asks LockerService to show the lock
     * for "Wifi". wifiEnabled is not changed here, so the remembered state holds until the
     * receiver is registered again.
     */
    public class WifiStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {

                AppListInfo appListInfoWifi = new AppListInfo();
                appListInfoWifi.setAppName("Wifi");
                appListInfoWifi.setPackageName("setting.wifi");

                if (appList.contains(appListInfoWifi)) {
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    if (wifiManager != null && wifiEnabled != wifiManager.isWifiEnabled()) {
                        wifiManager.setWifiEnabled(wifiEnabled);

                        if (FaceDownActionActivity.canDrawOverlay(getApplicationContext())) {
                            try {
                                Intent iwifi = LockerService.createIntent(context, "Wifi");
                                iwifi.setAction(LockerService.ACTION_SHOW_LOCK);
                                iwifi.putExtra(LockerService.EXTRA_PACKAGE_NAME, "Wifi");
                                context.startService(iwifi);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Works like WifiStateReceiver for the "setting.bluetooth" entry, restoring bluetoothEnabled
     * through the default adapter and showing the lock for "Bluetooth".
     */
    public class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                Log.i("AppListService", "onReceive: Bluetooth change receiver ===>" + intent.getAction());

                AppListInfo appListInfoBlutooth = new AppListInfo();
                appListInfoBlutooth.setAppName("Bluetooth");
                appListInfoBlutooth.setPackageName("setting.bluetooth");

                if (appList.contains(appListInfoBlutooth)) {
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                    if (bluetoothEnabled != bluetoothAdapter.isEnabled()) {

                        // A remembered off state turns the adapter off; a remembered on state
                        // turns it on.
                        if (!bluetoothEnabled) {
                            bluetoothAdapter.disable();
                        } else {
                            bluetoothAdapter.enable();
                        }

                        if (FaceDownActionActivity.canDrawOverlay(getApplicationContext())) {
                            try {
                                Intent iblutooth = LockerService.createIntent(context, "Bluetooth");
                                iblutooth.setAction(LockerService.ACTION_SHOW_LOCK);
                                iblutooth.putExtra(LockerService.EXTRA_PACKAGE_NAME, "Bluetooth");
                                context.startService(iblutooth);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }
            }

        }
    }

    public class LocalBinder extends Binder {
    }
}
