/*
 * Shows a lockable list of apps and setting toggles in a RecyclerView, with section headers and
 * one ad row, and writes each switch change to the database. The constructor builds two header
 * rows and starts LoadAppsTask. That task reads the stored rows off the main thread, groups them
 * under the headers, and then replaces visibleApps and headerPosition on the main thread. filter
 * narrows visibleApps from the allApps copy taken after loading. While a query is active the ad
 * row disappears and every row binds as an app row, so adapter positions equal list indexes;
 * otherwise binding goes through toDataPosition to step over the ad slot.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.prefs.AppHelper;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.appLock.AppListService;
import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;
import com.oblano.securefolder.safefolder.vaultapp.model.AppListInfo;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppLockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;
    public PackageManager packageManager;
    /**
     * Read only at the end of a load: if it is true then, it is reset and the listener gets
     * onModeChanged(false).
     */
    public boolean refreshPending;
    public Context context;
    public SelectionCallback listener;
    /**
     * Adapter position of the ad row while not filtering. It stays 0 until the first load
     * finishes, and then becomes the index that the header named "Apps" took in the built list.
     */
    public int headerPosition;
    /**
     * True while a non-empty query is applied; it removes the ad slot from the count and makes
     * getItemViewType return the app type for every row.
     */
    public boolean filtering;
    /**
     * Every row the last load read from the database, before grouping under headers.
     */
    public List<AppListInfo> dbApps;
    /**
     * Rows the adapter binds; each load replaces this list and filter rebuilds it in place.
     */
    public ArrayList<AppListInfo> visibleApps;
    /**
     * Copy of the loaded list that filter searches and restores from; it is empty until the first
     * load finishes, so a query typed earlier matches nothing.
     */
    public ArrayList<AppListInfo> allApps = new ArrayList<>();
    public DatabaseHelper dbHelper = null;
    public Dao<AppListInfo, Integer> appDao;
    /**
     * Section header rows in the order they are emitted; each header's priority picks the rows
     * placed under it.
     */
    public ArrayList<AppListInfo> headerItems;


    public AppLockAdapter(Context context, SelectionCallback listener, DatabaseHelper dbHelper) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.packageManager = context.getPackageManager();
        dbApps = new ArrayList<>();
        visibleApps = new ArrayList<>();
        headerItems = new ArrayList<>();
        this.dbHelper = dbHelper;
        // visibleApps was just assigned, so both headers are always added. Header priorities 2 and
        // 6 select database rows with priority 1 (the apps) and 5 (settings, store, installer, Wi-Fi,
        // Bluetooth).
        if (visibleApps != null) {
            headerItems.add(new AppListInfo(context.getString(R.string.app), 2, false));
            headerItems.add(new AppListInfo(context.getString(R.string.setting), 6, false));
        }
        // The listener must be set before the task starts, because execute runs onPreExecute at
        // once on this thread and that calls the listener; headerItems must also be complete,
        // since the background step iterates it.
        this.listener = listener;
        new LoadAppsTask().execute();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.row_app, parent, false);
            return new AppViewHolder(view);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.row_title, parent, false);
            return new TitleViewHolder(view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.row_ad, parent, false);
            return new AdViewHolder(view);
        } else {
            // getItemViewType yields only 0, 1 or 2, so this branch is not reached.
            return null;
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the ad row unless filtering. Example: 10 visible rows give 11
        // positions normally, or 10 while a query is active.
        return filtering ? visibleApps.size() : (visibleApps.size() + 1);
    }

    // Maps an adapter position to a list index, skipping the ad row while not filtering.
    public final int toDataPosition(int adapterPosition) {
        if (filtering) return adapterPosition;
        // Positions up to the ad slot map unchanged; the ad position itself is caught by
        // getItemViewType first. Example: with headerPosition 0, position 3 reads list index 2.
        if (adapterPosition <= headerPosition) return adapterPosition;
        return adapterPosition - 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (filtering) return 0;
        if (position == headerPosition) return 2;
        int dataPos = toDataPosition(position);
        // Rows flagged as apps use the switch layout; the rest, such as headers, use the title
        // layout.
        return visibleApps.get(dataPos).isApp() ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Before the first load finishes the count is still 1 for the ad slot; this guard leaves
        // that row unbound.
        if (visibleApps.size() > 0) {
            final AppViewHolder nameAppViewHolder;
            final TitleViewHolder titleViewHolder;
            final AdViewHolder adsHolder;

            int viewType = getItemViewType(position);
            try {
                switch (viewType) {
                    case 0:
                        Log.v("TAG", "Position==>" + position +
                                "Real Position==>" + toDataPosition(position));
                        final AppListInfo appNameOnSwitch = visibleApps.get(toDataPosition(position));

                        nameAppViewHolder = (AppViewHolder) holder;
                        nameAppViewHolder.nameView.setText(appNameOnSwitch.getAppName());
                        // Hidden first so a recycled row never shows the previous app's icon; it
                        // is shown again only once the icon lookup below succeeds.
                        nameAppViewHolder.iconView.setVisibility(View.GONE);
                        if (visibleApps.get(toDataPosition(position)).isLocked) {
                            nameAppViewHolder.lockSwitch.setChecked(true);
                        } else {
                            nameAppViewHolder.lockSwitch.setChecked(false);
                        }

                        // setChecked above may fire a recycled holder's old listener; the
                        // isPressed check makes only a touch on the switch write to the database.
                        nameAppViewHolder.lockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            public void onCheckedChanged(CompoundButton buttonView,
                                                         boolean isChecked) {

                                if (buttonView.isPressed()) {

                                    if (isChecked) {

                                        try {

                                            // The in-memory flag changes first, then every stored
                                            // row whose package_name matches gets the same
                                            // islocked value; an SQLException is only logged.
                                            visibleApps.get(toDataPosition(position)).isLocked = Boolean.TRUE;
                                            UpdateBuilder<AppListInfo, Integer> updateBuilder = dbHelper.getAppListInfoDao().updateBuilder();
                                            updateBuilder.where().eq("package_name", visibleApps.get(toDataPosition(position)).packageName);
                                            updateBuilder.updateColumnValue("islocked", visibleApps.get(toDataPosition(position)).isLocked);
                                            updateBuilder.update();

                                        } catch (SQLException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        visibleApps.get(toDataPosition(position)).isLocked = Boolean.FALSE;
                                        try {
                                            UpdateBuilder<AppListInfo, Integer> updateBuilder = dbHelper.getAppListInfoDao().updateBuilder();
                                            updateBuilder.where().eq("package_name", visibleApps.get(toDataPosition(position)).packageName);
                                            updateBuilder.updateColumnValue("islocked", visibleApps.get(toDataPosition(position)).isLocked);
                                            updateBuilder.update();
                                        } catch (SQLException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Runs after either branch, whether or not the update
                                    // succeeded.
                                    AppListService.refresh(context);
                                }

                            }
                        });

                        String packageName = visibleApps.get(toDataPosition(position)).getPackageName();
                        // This throws a NameNotFoundException if applicable. It runs after the listener
                        // is set, as the Wi-Fi and Bluetooth rows are no packages but still take a lock.
                        ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
                        Log.v("TAG", "Position LoadBackground==>" + position +
                                "Real Position==>" + toDataPosition(position) + "\n Packagenem==>" + appNameOnSwitch.getPackageName());
                        Drawable img = info.loadIcon(packageManager);
                        if (img == null) {
                            nameAppViewHolder.iconView.setVisibility(View.GONE);
                        } else {
                            nameAppViewHolder.iconView.setBackground(img);
                            nameAppViewHolder.iconView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        // Title rows show the header's name and have no switch.
                        AppListInfo appNameOnTitle = visibleApps.get(toDataPosition(position));
                        titleViewHolder = ((TitleViewHolder) holder);
                        titleViewHolder.titleView.setText(appNameOnTitle.appName);
                        Log.i("TAG", "onBindViewHolder: App name-->" + appNameOnTitle.appName);
                        break;
                    case 2:
                        adsHolder = (AdViewHolder) holder;
                        // The cast requires the adapter to be built with an Activity; with no
                        // network the label is hidden and the container is left empty.
                        if (AppHelper.isNetworkAvailable(context)) {
                            AdManager.showSqureCommonAd(new AdModel((Activity) context, adsHolder.adContainer, adsHolder.adLabel));
                        } else {
                            adsHolder.adLabel.setVisibility(View.GONE);
                        }
                        break;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // The package is no longer installed; the row keeps its hidden icon.
            } catch (Exception e) {
                // Any other failure during binding is logged, and the row keeps whatever was set
                // before it.
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds visibleApps from allApps. Matching is a case-insensitive substring test on package
     * name or app name, and rows with either value null are skipped. Example: "cam" matches an app
     * named "Camera" through its lowercased name. An empty query restores the full list and brings
     * the ad row back.
     */
    public void filter(String str) {
        visibleApps.clear();
        if (str.isEmpty()) {
            visibleApps.addAll(allApps);
            this.filtering = false;
        } else {
            this.filtering = true;
            str = str.toLowerCase();

            for (AppListInfo item : allApps) {
                if (item.getPackageName() != null && item.getAppName() != null) {
                    if (item.getPackageName().toLowerCase().contains(str) || item.getAppName().toLowerCase().contains(str)) {
                        // contains relies on AppListInfo's equals, so rows equal to one already
                        // added appear once.
                        if (!visibleApps.contains(item)) {
                            visibleApps.add(item);
                        }
                    }
                }
            }
        }
        // A full refresh is needed because both the row count and the row types may change.
        notifyDataSetChanged();
    }

    /**
     * Reads rows on a worker thread and publishes them in onPostExecute on the main thread, so
     * visibleApps and headerPosition change only there.
     */
    public class LoadAppsTask extends AsyncTask<Void, Void, Void> {
        private ArrayList<AppListInfo> loadedApps;
        /**
         * Starts from the current header position, so the value stays unchanged if no header is
         * named "Apps".
         */
        private int loadedHeaderPosition = headerPosition;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the thread that called execute, before the background step.
            listener.onSelectionUpdated();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                appDao = dbHelper.getAppListInfoDao();
                try {
                    // Removes any stored row with the package name "setting.autosync"; if this
                    // fails, the error is logged and loading goes on.
                    DeleteBuilder<AppListInfo, Integer> deleteBuilder =
                            appDao.deleteBuilder();
                    deleteBuilder.where().eq("package_name",
                            "setting.autosync");
                    PreparedDelete<AppListInfo> prepare = deleteBuilder.prepare();
                    appDao.delete(prepare);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                try {
                    appDao = dbHelper.getAppListInfoDao();
                    // Each run calls create for the Bluetooth and Wi-Fi rows with priority 5; an
                    // SQLException from either is logged and the query below still runs.
                    AppListInfo info_2 = new AppListInfo("setting.bluetooth",
                            "Bluetooth", false, "1", "1", 5);
                    appDao.create(info_2);

                    AppListInfo info_3 = new AppListInfo("setting.wifi",
                            "Wifi", false, "1", "1", 5);
                    appDao.create(info_3);

                } catch (SQLException e) {
                    e.printStackTrace();
                }
                // If this query fails, dbApps keeps its earlier value and the headers are still
                // emitted.
                dbApps = appDao.queryForAll();

            } catch (SQLException e) {
                e.printStackTrace();
            }
            loadedApps = new ArrayList<>();
            // Emits each header followed by the stored rows whose priority is one below its own,
            // in database order. Rows with any other priority are not shown.
            for (AppListInfo headerItem : headerItems) {
                // The header name is compared with a literal, so the ad position is found only
                // when the app header's resource text is exactly "Apps".
                if (headerItem.getAppName().equals("Apps")) {
                    loadedHeaderPosition = loadedApps.size();
                }
                loadedApps.add(headerItem);
                for (AppListInfo dbApp : dbApps) {
                    if (dbApp.getPriority() == headerItem.getPriority() - 1) {
                        loadedApps.add(dbApp);
                    }
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {

            // Runs on the main thread, so swapping the list here cannot overlap a bind.
            visibleApps = loadedApps;
            headerPosition = loadedHeaderPosition;
            Collections.sort(visibleApps);
            notifyDataSetChanged();

            if (refreshPending) {
                refreshPending = false;
                if (listener != null) {
                    listener.onModeChanged(false);
                }
            }
            // The filter base is copied after sorting, so filter results keep the sorted order. It
            // is a separate list, so filter clearing visibleApps leaves it intact.
            allApps = new ArrayList<>(visibleApps);
            if (listener != null) {
                listener.onSelectionCleared();
            }
        }
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public SwitchCompat lockSwitch;
        public ImageView iconView;

        public AppViewHolder(View itemView) {
            super(itemView);
            lockSwitch = itemView.findViewById(R.id.select_switch);
            iconView = itemView.findViewById(R.id.app_icon);
            nameView = itemView.findViewById(R.id.app_title);

        }

    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.section_title);
        }

    }

    /**
     * Holds the container the ad is placed in and its label, which binding hides when offline.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adContainer;
        public TextView adLabel;

        public AdViewHolder(View itemView) {
            super(itemView);
            adContainer = (FrameLayout) itemView.findViewById(R.id.ad_container);
            adLabel = (TextView) itemView.findViewById(R.id.adLabel);
        }

    }

}
