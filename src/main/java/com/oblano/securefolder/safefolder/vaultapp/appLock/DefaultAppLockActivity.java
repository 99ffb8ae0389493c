/*
 * Lets the user turn on app locking once two system permissions are in place: drawing over other
 * apps and usage access. onCreate builds the app list backed by the ORMLite helper and asks for
 * overlay permission right away if it is missing. Tapping the empty-state text then checks overlay
 * first and usage access second. Only with both does it enable the lock preferences, open
 * ApplicationListActivity and start AppListService. Results from permission screens return through
 * onActivityResult, where the request code selects the follow-up, and the helper taken in onCreate
 * is released in onDestroy.
 */
package com.oblano.securefolder.safefolder.vaultapp.appLock;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblano.securefolder.safefolder.vaultapp.MainActivity;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.receiver.SafeFolderBackupService;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import app.util.StringBuilders;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.Circle;

import app.adapter.AppListAdapter;
import app.adapter.SelectionCallback;
import app.lock.ui.DefaultLockDismissListener;
import app.lock.ui.UsageAccessClickListener;
import app.prefs.AppPrefs;
import app.settings.dialog.FaceDownActionActivity;

import java.util.List;

import net.yazeed44.imagepicker.ui.BaseActivity;

import soup.neumorphism.NeumorphCardView;

public class DefaultAppLockActivity extends BaseActivity implements SelectionCallback {

    public static final int INITIAL_POSITION = 0;
    /**
     * Holds whichever permission prompt was created last, and is shared by both prompts; their
     * click handlers read this field at click time, so it must be assigned before the prompt is
     * shown.
     */
    public AlertDialog dialog;
    public ProgressBar progressBar;
    public CardView progressCard;
    public RecyclerView recyclerView;
    public TextView emptyText;
    public AppPrefs appPrefs;
    /**
     * Null until onCreate obtains a helper from OpenHelperManager; onDestroy releases it and sets
     * it back to null, so each getHelper call is paired with one releaseHelper.
     */
    public DatabaseHelper databaseHelper = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.default_app_lock);
        appPrefs = new AppPrefs(this);

        progressBar = findViewById(R.id.progressBar);
        progressCard = findViewById(R.id.progressCard);

        // A Circle spinner tinted with purple_500 replaces the progress bar's default
        // indeterminate drawable.
        Sprite progressDrawable = new Circle();
        progressDrawable.setColor(getResources().getColor(R.color.purple_500));
        progressBar.setIndeterminateDrawable(progressDrawable);

        recyclerView = findViewById(R.id.recyclerView);
        emptyText = findViewById(R.id.emptyText);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }

        // The adapter gets this activity both as context and as its SelectionCallback, so the
        // onSelectionUpdated and onSelectionCleared methods below switch between progress and list
        // for it; it also shares the activity's database helper.
        AppListAdapter recyclerViewAdapter = new AppListAdapter(this, this, databaseHelper);
        recyclerView.setAdapter(recyclerViewAdapter);

        // With isEnable false the prompt appears only when overlay permission is missing, so a
        // user who already granted it sees nothing on start.
        showOverlayPermissionDialog(DefaultAppLockActivity.this, false);
        Log.d("TAGDefault==>>11", "onCreate: ");
        emptyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in order, overlay permission and then usage access, and lock settings
                // are written only when both hold.
                if (!FaceDownActionActivity.canDrawOverlay(DefaultAppLockActivity.this)) {
                    showOverlayPermissionDialog(DefaultAppLockActivity.this, true);
                    Log.d("TAGDefault==>>22", "onCreate: ");
                    Toast.makeText(DefaultAppLockActivity.this, "Please give permission of overlay.", Toast.LENGTH_SHORT).show();
                } else if (hasUsageStatsAccess(DefaultAppLockActivity.this)) {
                    // Turns on the lock, the intruder switch, the default-apps flag and the
                    // lock-on-install flag; the default-apps flag uses commit, so it is written
                    // synchronously before the activity finishes.
                    appPrefs.putValue(R.string.key_lock_enabled, true).apply();
                    AppPrefs.setIntruderSwitchOn(DefaultAppLockActivity.this, true);
                    PreferenceManager.getDefaultSharedPreferences(DefaultAppLockActivity.this).edit().putBoolean("pref_default_apps", true).commit();
                    appPrefs.putValue(R.string.LockOnInstallAppStatus, true).apply();
                    Intent i = new Intent(DefaultAppLockActivity.this, ApplicationListActivity.class);
                    // FLAG_ACTIVITY_NO_USER_ACTION stops onUserLeaveHint from firing on this
                    // activity as the list screen replaces it.
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    startActivity(i);
                    startService(new Intent(getApplicationContext(), AppListService.class));
                    finish();
                } else {
                    if (!hasUsageStatsAccess(DefaultAppLockActivity.this)) {
                        // Non-cancelable usage-access prompt built from the same layout_permission
                        // view as the overlay prompt; its yes card is handled by
                        // UsageAccessClickListener and its no card by DefaultLockDismissListener.
                        AlertDialog.Builder builder = new AlertDialog.Builder(DefaultAppLockActivity.this);
                        builder.setCancelable(false);
                        View promptView = getLayoutInflater().inflate(R.layout.layout_permission, null);
                        builder.setView(promptView);
                        final NeumorphCardView YesLayout = promptView.findViewById(R.id.YesLayout);
                        final TextView titleText = promptView.findViewById(R.id.titleText);
                        final TextView subTitleText = promptView.findViewById(R.id.subTitleText);
                        final TextView yesText = promptView.findViewById(R.id.yesText);
                        final TextView changeCover = promptView.findViewById(R.id.changeCover);
                        final NeumorphCardView NoLayout = promptView.findViewById(R.id.NoLayout);
                        yesText.setVisibility(View.GONE);
                        changeCover.setText(getResources().getString(R.string.grant_usage_access));
                        NoLayout.setVisibility(View.VISIBLE);
                        titleText.setText(getResources().getString(R.string.usage_access));
                        subTitleText.setText(getResources().getString(R.string.movie_cover_des));
                        YesLayout.setOnClickListener(new UsageAccessClickListener(DefaultAppLockActivity.this));
                        NoLayout.setOnClickListener(new DefaultLockDismissListener(DefaultAppLockActivity.this));
                        dialog = builder.create();
                        StringBuilders.setWindowBackground(0, dialog.getWindow());
                        dialog.getWindow().setGravity(Gravity.CENTER);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }

                }
            }
        });


    }

    /**
     * Treats a non-empty result as access granted. queryUsageStats over daily buckets from epoch 0
     * to now returns an empty list when the app lacks usage access, and also when no usage has
     * been recorded.
     */
    public boolean hasUsageStatsAccess(Context context) {
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(USAGE_STATS_SERVICE);
        List<UsageStats> stats =
                usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, 0, System.currentTimeMillis());

        return !stats.isEmpty();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1010, granted usage access enables the same lock preferences as the
        // empty-text path. Here AppListService starts first, and MainActivity opens instead of
        // ApplicationListActivity.
        if (requestCode == 1010) {
            if (hasUsageStatsAccess(DefaultAppLockActivity.this)) {
                startService(new Intent(getApplicationContext(), AppListService.class));
                AppPrefs appPrefs = new AppPrefs(this);
                appPrefs.putValue(R.string.key_lock_enabled, true).apply();
                AppPrefs.setIntruderSwitchOn(this, true);
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("pref_default_apps", true).commit();
                appPrefs.putValue(R.string.LockOnInstallAppStatus, true).apply();
                startActivity(new Intent(this, MainActivity.class));
                finish();

            }
        }

        // Code 10121 comes from the overlay prompt. Below API 23 overlay permission needs no
        // grant; otherwise Settings.canDrawOverlays must now report it, and the service launches
        // only if FaceDownActionActivity.canDrawOverlay agrees as well.
        if (requestCode == 10121) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(DefaultAppLockActivity.this)) {
                if (FaceDownActionActivity.canDrawOverlay(getApplicationContext())) {
                    AppListService.launch(DefaultAppLockActivity.this);
                }
            }
        }
    }

    @Override
    public void onSelectionUpdated() {
        //for progress
        progressBar.setVisibility(View.VISIBLE);
        // Loading state: progress card shown, list and empty text hidden; onSelectionCleared
        // reverses each of these four views.
        progressCard.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
    }

    @Override
    public void onSelectionCleared() {
        //for progress
        progressBar.setVisibility(View.GONE);
        progressCard.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDestroy() {
        // Starts a backup every time this activity is destroyed, then releases the helper only if
        // onCreate acquired one.
        SafeFolderBackupService.startBackup(this);
        super.onDestroy();
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    /**
     * Shows the overlay-permission prompt when the permission is missing, or in every case when
     * isEnable is true, as the empty-text click passes after its own check.
     */
    public void showOverlayPermissionDialog(final Context context, boolean isEnable) {
        if (!FaceDownActionActivity.canDrawOverlay(context) || isEnable) {
            AlertDialog.Builder builder = new AlertDialog.Builder(DefaultAppLockActivity.this);
            builder.setCancelable(false);
            View promptView = getLayoutInflater().inflate(R.layout.layout_permission, null);
            builder.setView(promptView);
            final NeumorphCardView YesLayout = promptView.findViewById(R.id.YesLayout);
            final TextView titleText = promptView.findViewById(R.id.titleText);
            final TextView subTitleText = promptView.findViewById(R.id.subTitleText);
            final TextView yesText = promptView.findViewById(R.id.yesText);
            final TextView changeCover = promptView.findViewById(R.id.changeCover);
            final NeumorphCardView NoLayout = promptView.findViewById(R.id.NoLayout);
            yesText.setVisibility(View.GONE);
            changeCover.setText(getResources().getString(R.string.use_permission));
            NoLayout.setVisibility(View.VISIBLE);
            titleText.setText(getResources().getString(R.string.allow_display));
            subTitleText.setText(getResources().getString(R.string.movie_cover_des));
            YesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Dismisses through the shared field, then tries this app's overlay
                        // settings page. If no activity handles that, it falls back to the app
                        // details page, and if that also throws, to the main settings screen with
                        // request code 0, which onActivityResult does not act on.
                        dialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + context.getApplicationContext().getPackageName()));
                        startActivityForResult(intent, 10121);
                    } catch (ActivityNotFoundException e) {

                        try {
                            dialog.dismiss();
                            Log.d("TAGPermission==>>", "onClick: 333");
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + DefaultAppLockActivity.this.getPackageName()));
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            startActivityForResult(intent, 10121);
                        } catch (Exception c) {
                            startActivityForResult(new Intent(android.provider.Settings.ACTION_SETTINGS), 0);
                        }
                    }
                }
            });
            NoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                }
            });
            // Assigned before show so that both click handlers above dismiss this instance.
            dialog = builder.create();
            StringBuilders.setWindowBackground(0, dialog.getWindow());
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Required by SelectionCallback; this screen does nothing on mode changes.
     */
    @Override
    public void onModeChanged(boolean isInClearMode) {
    }


}
