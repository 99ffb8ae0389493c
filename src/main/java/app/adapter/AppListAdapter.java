/*
 * Shows a checklist of apps whose checked state is a lock flag stored in an ORMLite table. The
 * constructor starts a background task. That task may first copy a backup database from the public
 * Documents folder over the local one. It then syncs the table with the device: rows for
 * uninstalled packages are deleted, a fixed set of packages is added locked, and launcher apps are
 * inserted unlocked. Only the fixed-set entries, collected in loadedApps, are published to
 * displayedApps on the main thread. Ticking a box writes the new flag straight to the table by
 * package name.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppPrefs;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.model.AppListInfo;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private PackageManager packageManager;
    public Context context;
    private LayoutInflater inflater;
    public SelectionCallback callback;
    /**
     * Package installer packages. These are shown under the label from R.string.packageinstaller
     * rather than their own label.
     */
    private final List<String> systemPackages = Arrays.asList("com.android.packageinstaller",
            "com.google.android.packageinstaller");
    /**
     * Store and settings packages. Like the installer list, they are created locked with the last
     * constructor value 5.
     */
    private final List<String> settingsPackages = Arrays.asList("com.android.vending",
            "com.android.ic_setting", "com.android.settings");
    private final List<String> dialerPackages = Arrays.asList("com.android.dialer");
    /**
     * Fixed third-party packages, created locked with value 1. The four lists share no package, so
     * an installed package matches at most one of them in loadInstalledApps.
     */
    private final List<String> socialPackages = Arrays.asList("com.facebook.orca", "com.facebook.katana",
            "com.facebook.android", "com.google.android.gm", "com.whatsapp", "com.google.android.youtube",
            "com.instagram.android", "com.snapchat.android", "com.facebook.lite", "com.google.android.apps.plus",
            "com.android.chrome", "com.twitter.android");
    /**
     * Reassigned from databaseHelper in several places. Every use reads it after refreshAppList
     * has set it.
     */
    private Dao<AppListInfo, Integer> appListDao;
    private ConnectionSource connectionSource;
    private DatabaseHelper databaseHelper = null;
    /**
     * Backing list for getItemCount and binding. It stays empty until the load task finishes and
     * then refers to loadedApps itself, not a copy.
     */
    ArrayList<AppListInfo> displayedApps = new ArrayList<>();
    // Filled off the main thread, then shown in onPostExecute.
    ArrayList<AppListInfo> loadedApps = new ArrayList<>();
    /**
     * Every row read from the table, plus entries added during this load. List.contains matches
     * new entries against it through AppListInfo's equals.
     */
    ArrayList<AppListInfo> knownApps = new ArrayList<>();

    /**
     * databaseHelper must be non-null, because its connection source is read at once. callback
     * must be non-null too, because onPreExecute calls it without a check.
     */
    public AppListAdapter(Context context, SelectionCallback callback, DatabaseHelper databaseHelper) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        packageManager = this.context.getPackageManager();
        this.callback = callback;
        this.databaseHelper = databaseHelper;
        this.connectionSource = this.databaseHelper.getConnectionSource();
        // Loading starts immediately, so rows appear only after onPostExecute. Before that,
        // getItemCount returns 0.
        new LoadAppsTask().execute((Void[]) null);
    }

    /**
     * Runs the one-time restore and the table sync off the main thread, then publishes the result
     * on the main thread.
     */
    public class LoadAppsTask extends AsyncTask<Void, Void, Void> {
        private LoadAppsTask() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
            callback.onSelectionUpdated();
        }

        protected Void doInBackground(Void... voids) {
            File sdCardFolder;
            try {
                // The restore runs only when the public Documents folder is writable. If it is
                // not, the restore is skipped and refreshAppList still runs.
                sdCardFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
                if (sdCardFolder.canWrite()) {
                    // Absolute path of the app's local database file, which the backup overwrites.
                    String packageName = context.getDatabasePath("purplesafefolder.db").getAbsolutePath();
                    File oldDb = new File(packageName);

                    String sDCardPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString();

                    // The backup is read from a hidden folder under Documents and has the same
                    // file name as the local database.
                    String backupPath = sDCardPath + File.separator + ".SafeFolderNeuPurple/purplesafefolder.db";
                    File restoreFile = new File(backupPath);

                    // Copy the backup in the Documents folder over the local database, once: a
                    // later copy would drop what changed since the backup.
                    if (oldDb.exists() && !PreferenceManager.getDefaultSharedPreferences(context)
                            .getBoolean("pref_is_restored", false)) {
                        // If the backup file is missing, opening it throws and the outer catch
                        // logs it. The flag below then stays unset, so the copy is tried again on
                        // the next load.
                        try (FileChannel src = new FileInputStream(restoreFile).getChannel();
                             FileChannel dst = new FileOutputStream(oldDb).getChannel()) {
                            // Copies the whole backup from position 0. FileOutputStream without
                            // append truncated the existing database when it was opened, so no old
                            // bytes remain past the copied length.
                            dst.transferFrom(src, 0, src.size());
                        }

                        new AppPrefs(context);
                        // commit() writes synchronously, which does not block the UI here because
                        // this runs on the background thread.
                        PreferenceManager.getDefaultSharedPreferences(context).edit()
                                .putBoolean("pref_is_restored", true).commit();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A separate try, so a failed restore never prevents the table sync.
            try {
                refreshAppList();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the main thread, so the list swap and notifyDataSetChanged happen where
         * RecyclerView requires them.
         */
        protected void onPostExecute(Void aVoid) {
            if (callback != null) {
                callback.onSelectionCleared();
            }
            displayedApps = loadedApps;
            notifyDataSetChanged();
        }
    }

    /**
     * Brings the table in line with the installed apps in three passes. First it prunes rows for
     * packages that are gone. Then it lets loadInstalledApps add the fixed-list apps and fill
     * loadedApps. Finally it inserts unlocked rows for launcher apps not yet known. Any exception
     * outside the per-row catches is logged and ends the sync early.
     */
    public void refreshAppList() {
        int versionCode;
        try {
            // Creates the table on first run, so the queries below do not fail on a fresh or
            // restored database.
            TableUtils.createTableIfNotExists(this.connectionSource, AppListInfo.class);
            this.appListDao = this.databaseHelper.getAppListInfoDao();
            this.knownApps = (ArrayList) this.appListDao.queryForAll();

            // getPackageInfo throws NameNotFoundException for an uninstalled package, which leaves
            // installed false and marks the row for deletion.
            for (AppListInfo aslist : knownApps) {
                String app_package_str = aslist.getPackageName();

                PackageManager pm = context.getPackageManager();
                boolean installed = false;
                try {
                    pm.getPackageInfo(app_package_str, PackageManager.GET_ACTIVITIES);
                    installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (!installed) {
                    try {
                        DeleteBuilder<AppListInfo, Integer> deleteBuilder = databaseHelper.getAppListInfoDao().deleteBuilder();
                        // Deletes every row with this package name, so duplicate rows for one
                        // package are removed together.
                        deleteBuilder.where().eq("package_name", aslist.getPackageName());
                        appListDao.delete(deleteBuilder.prepare());
                    } catch (SQLException e2) {
                        e2.printStackTrace();
                    }
                }
            }

            // Re-read after the deletions, so knownApps holds only installed packages before the
            // additions below.
            this.knownApps = (ArrayList) appListDao.queryForAll();
            // Passes knownApps itself, so fixed-list entries inserted there are also seen by the
            // contains check in the launcher loop.
            loadInstalledApps(knownApps);
            // One ResolveInfo per launcher activity, so an app with several launcher entries comes
            // up several times. The contains check below decides whether repeats get rows.
            Intent mainIntent = new Intent(Intent.ACTION_MAIN);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> pkgAppsList = packageManager.queryIntentActivities(mainIntent, 0);
            String versionName = null;
            versionCode = 0;
            Iterator<ResolveInfo> it = pkgAppsList.iterator();

            while (it.hasNext()) {
                final ResolveInfo info = it.next();
                // Skips this app. contains also skips any package whose name includes this app's
                // package name as a substring.
                if (!info.activityInfo.packageName.contains(context.getPackageName())) {

                    try {
                        appListDao = databaseHelper.getAppListInfoDao();
                        try {
                            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(info.activityInfo.packageName, 0);
                            versionCode = packageInfo.versionCode;
                            versionName = packageInfo.versionName;
                        } catch (PackageManager.NameNotFoundException e2) {
                            e2.printStackTrace();
                        }

                        // New launcher entries start unlocked with value 1. They go into knownApps
                        // and the table but not into loadedApps, so this adapter does not display
                        // them.
                        AppListInfo appListInfo = new AppListInfo(info.activityInfo.packageName, info.loadLabel(packageManager).toString(), false, String.valueOf(versionCode), versionName, 1);

                        // Adding to knownApps as well as to the table means a later equal entry
                        // from the same scan is not inserted a second time.
                        if (!this.knownApps.contains(appListInfo)) {
                            this.knownApps.add(appListInfo);
                            this.appListDao.create(appListInfo);
                        }

                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                }
            }

        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Walks every installed application. Each one found in a fixed list becomes a locked entry. If
     * an equal entry is already known, its stored lock flag replaces the default. Otherwise the
     * entry is appended to locked_apps and inserted. Every match lands in loadedApps, the list
     * that gets displayed.
     */
    private void loadInstalledApps(ArrayList<AppListInfo> locked_apps) {
        List<ApplicationInfo> packageList = packageManager.getInstalledApplications(0);
        AppListInfo appListInfo = null;
        int versionCode = 0;
        String versionName = null;

        for (ApplicationInfo packageInfo : packageList) {
            try {

                try {
                    // Version data for the row. It is stored as a string built from the integer
                    // version code.
                    PackageInfo packageInfo2 = context.getPackageManager().getPackageInfo(packageInfo.packageName, 0);
                    versionCode = packageInfo2.versionCode;
                    versionName = packageInfo2.versionName;


                } catch (PackageManager.NameNotFoundException e2) {
                    e2.printStackTrace();
                }

                // The four checks run in turn, and a later match would overwrite an earlier one.
                // Since the lists share no package, at most one applies.
                if (systemPackages.contains(packageInfo.packageName)) {
                    appListDao = databaseHelper.getAppListInfoDao();
                    // Installer packages use a fixed string resource as their name instead of
                    // loadLabel.
                    appListInfo = new AppListInfo(packageInfo.packageName, context.getString(R.string.packageinstaller), true, String.valueOf(versionCode), versionName, 5);
                }

                if (settingsPackages.contains(packageInfo.packageName)) {
                    appListDao = databaseHelper.getAppListInfoDao();
                    appListInfo = new AppListInfo(packageInfo.packageName, packageInfo.loadLabel(packageManager).toString(), true, String.valueOf(versionCode), versionName, 5);
                }

                if (dialerPackages.contains(packageInfo.packageName)) {
                    appListDao = databaseHelper.getAppListInfoDao();
                    appListInfo = new AppListInfo(packageInfo.packageName, packageInfo.loadLabel(packageManager).toString(), true, String.valueOf(versionCode), versionName, 3);
                }

                if (socialPackages.contains(packageInfo.packageName)) {
                    appListDao = databaseHelper.getAppListInfoDao();
                    appListInfo = new AppListInfo(packageInfo.packageName, packageInfo.loadLabel(packageManager).toString(), true, String.valueOf(versionCode), versionName, 1);
                }

                // appListInfo is null when the package is in none of the lists, so those apps are
                // skipped.
                if (appListInfo != null) {
                    if (this.knownApps.contains(appListInfo)) {
                        // A known app keeps the lock state that the user last chose, as stored.
                        appListInfo.isLocked = knownApps.get(knownApps.indexOf(appListInfo)).isLocked;
                        loadedApps.add(appListInfo);
                    } else {
                        // locked_apps is knownApps in the only call, so this also keeps the
                        // launcher loop from inserting the same package again.
                        locked_apps.add(appListInfo);
                        appListDao.create(appListInfo);
                        loadedApps.add(appListInfo);
                    }
                    // Reset, so the next package does not reuse this entry when it matches no
                    // list.
                    appListInfo = null;
                }
            } catch (SQLException e) {
                // A database error on one package is logged and the loop continues with the next.
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return displayedApps.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.row_applist, parent, false);
        return new AppViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        AppViewHolder AppViewHolder = (AppViewHolder) holder;
        AppListInfo appListInfo = displayedApps.get(position);

        AppViewHolder.checkBox.setText(appListInfo.getAppName());

        // When a recycled holder is rebound, the old listener may still be attached during this
        // setChecked. Its isPressed guard ignores programmatic changes, so binding never writes to
        // the table.
        if (displayedApps.get(position).isLocked) {
            AppViewHolder.checkBox.setChecked(true);
        } else {
            AppViewHolder.checkBox.setChecked(false);
        }

        try {
            // If the package is gone, the exception is logged and the icon view keeps whatever it
            // showed before.
            ApplicationInfo ai = packageManager.getApplicationInfo(appListInfo.getPackageName(), 0);
            ai.loadIcon(packageManager);
            Drawable app_drawable = ai.loadIcon(packageManager);
            if (app_drawable == null) {
                AppViewHolder.icon.setVisibility(View.GONE);
            } else {
                AppViewHolder.icon.setBackground(app_drawable);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Replaces the listener on every bind so it refers to this row's position.
        AppViewHolder.checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only touch-driven changes pass this check. setChecked calls from binding leave
                // isPressed false.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        try {
                            if (displayedApps.get(position) != null) {
                                displayedApps.get(position).isLocked = Boolean.TRUE;
                                UpdateBuilder<AppListInfo, Integer> updateBuilder = databaseHelper.getAppListInfoDao().updateBuilder();
                                // Updates every row with this package name. The in-memory flag is
                                // set first, so a rebind shows the new state even if the update
                                // throws.
                                updateBuilder.where().eq("package_name", displayedApps.get(position).packageName);
                                updateBuilder.updateColumnValue("islocked", displayedApps.get(position).isLocked);
                                updateBuilder.update();
                            }
                        } catch (SQLException e1) {
                            e1.printStackTrace();
                        }
                    } else if (displayedApps.get(position) != null) {
                        displayedApps.get(position).isLocked = Boolean.FALSE;
                        try {
                            UpdateBuilder<AppListInfo, Integer> updateBuilder = databaseHelper.getAppListInfoDao().updateBuilder();
                            updateBuilder.where().eq("package_name", displayedApps.get(position).packageName);
                            updateBuilder.updateColumnValue("islocked", displayedApps.get(position).isLocked);
                            updateBuilder.update();
                        } catch (SQLException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Holds a row_applist row's checkbox, which also carries the app name as its text, and its
     * icon view.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public ImageView icon;

        public AppViewHolder(View view) {
            super(view);

            checkBox = (CheckBox) view.findViewById(R.id.checkBox);
            icon = (ImageView) view.findViewById(R.id.icon);
        }
    }

}
