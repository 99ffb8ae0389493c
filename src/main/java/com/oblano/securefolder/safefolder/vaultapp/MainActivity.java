/*
 * Runs the vault's home screen: a grid of cards opens the feature screens, a side drawer holds
 * settings-style entries, and a chain of first-run prompts runs on top. onCreate asks for runtime
 * permissions (request code 1 below Android R through checkCameraAudioPermissions, code 2 on R and
 * later). It then shows a one-time disclaimer or, on later launches, looks for a database backup
 * in the public Documents folder; accepting the restore runs RestoreDatabaseTask off the main
 * thread and then the information dialog. Denied permissions loop through
 * onRequestPermissionsResult and onActivityResult into dialogs that open the app's settings page
 * or close the app. The static databaseHelper and the alertDialog field are shared by these paths,
 * and onDestroy starts a backup, releases the helper and unregisters the receiver added in
 * onCreate.
 */
package com.oblano.securefolder.safefolder.vaultapp;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblano.securefolder.safefolder.vaultapp.appLock.AppListService;
import com.oblano.securefolder.safefolder.vaultapp.appLock.ApplicationListActivity;
import com.oblano.securefolder.safefolder.vaultapp.appLock.ApplicationLockActivity;
import com.oblano.securefolder.safefolder.vaultapp.appLock.DefaultAppLockActivity;
import com.oblano.securefolder.safefolder.vaultapp.browser.BrowserActivity;
import com.oblano.securefolder.safefolder.vaultapp.contact.ContactListActivity;
import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.intruder.IntruderActivity;
import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;
import com.oblano.securefolder.safefolder.vaultapp.model.NavDrawerItem;
import com.oblano.securefolder.safefolder.vaultapp.music.MusicActivity2;
import com.oblano.securefolder.safefolder.vaultapp.photoMovieVault.PhotoVideoActivity;
import com.oblano.securefolder.safefolder.vaultapp.receiver.SafeFolderBackupService;
import com.oblano.securefolder.safefolder.vaultapp.secureNotes.SecureNotesActivity;
import com.oblano.securefolder.safefolder.vaultapp.settings.SettingActivity;
import com.oblano.securefolder.safefolder.vaultapp.socialMedia.SocialMediaActivity;
import com.oblano.securefolder.safefolder.vaultapp.toDoList.ToDoListActivity;
import com.oblano.securefolder.safefolder.vaultapp.wallet.WalletCategoryActivity;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import app.ads.AdManager;
import app.adapter.SettingsAdapter;
import app.prefs.AppHelper;
import app.prefs.AppPrefs;
import app.prefs.HomeKeyCallback;
import app.prefs.HomeKeyListener;
import app.settings.dialog.FaceDownActionActivity;
import app.settings.dialog.ReviewRequestTask;
import app.splash.DrawerOpenListener;
import app.splash.MainActionListener;
import app.splash.MainDismissListener;
import app.splash.MainExitListener;
import app.splash.MainRateListener;
import app.splash.MainRatingListener;
import app.splash.MainSettingsListener;
import app.splash.ShowInfoListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import soup.neumorphism.NeumorphCardView;

/**
 * Every card in the layout is wired to this activity as its click listener in onCreate, so every
 * card tap is routed through the single onClick switch below.
 */
public class MainActivity extends FaceDownActionActivity implements View.OnClickListener {

    public static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Static, so it is shared by every instance and by RestoreDatabaseTask. It is obtained lazily
     * in restoreDatabaseIfNeeded, then released and set back to null in onDestroy, or just before
     * a restore overwrites the database file.
     */
    public static DatabaseHelper databaseHelper = null;
    /**
     * Filled once in onCreate with five drawer entries, in the order they appear, and handed to
     * navAdapter, which displays them in the navigation list.
     */
    public final ArrayList<NavDrawerItem> navItems = new ArrayList<>();
    /**
     * Created in onCreate with its callback and receiver; the receiver is registered against the
     * listener's own context and filter there and unregistered in onDestroy.
     */
    public HomeKeyListener connectivityMonitor;
    public NeumorphCardView photoVideoCard;
    public NeumorphCardView faqCard, movieCard, appLockCard, socialMediaCard, browserCard, generalCard,
            contactCard, privacyPolicyCard, secureNotesCard, intruderCard, walletCard, musicCard, toDoListCard;
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public TextView versionText;
    public String versionName;
    /**
     * Holds only the most recently created dialog. Each show method overwrites it, and the click
     * handlers dismiss or cancel whatever it refers to at the moment of the click.
     */
    public AlertDialog alertDialog;
    /**
     * Rebound with notifyDataSetChanged on every onResume, so drawer rows are redrawn whenever the
     * screen returns to the front.
     */
    public SettingsAdapter navAdapter;

    /**
     * Returns true only when camera, storage write and audio recording are all granted. Otherwise
     * it requests just the missing ones under request code 1 and returns false; the user's answer
     * arrives later in onRequestPermissionsResult, case 1, which may call this method again.
     */
    public final boolean checkCameraAudioPermissions() {
        int cameraPermissionState = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        int writePermissionState = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermissionState = ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO);

        // Missing permissions are collected in a fixed order: write, camera, audio. Example: if
        // only the camera is granted, the request array is [WRITE_EXTERNAL_STORAGE, RECORD_AUDIO].
        List<String> callPermissions = new ArrayList<>();


        if (writePermissionState != PackageManager.PERMISSION_GRANTED) {
            callPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (cameraPermissionState != PackageManager.PERMISSION_GRANTED) {
            callPermissions.add(Manifest.permission.CAMERA);
        }
        if (readPermissionState != PackageManager.PERMISSION_GRANTED) {
            callPermissions.add(Manifest.permission.RECORD_AUDIO);
        }
        if (!callPermissions.isEmpty()) {
            Log.d("TAG121==>>", "onActivityResult: here is a problem3");
            // The array is sized exactly to the list, so toArray fills it in place instead of
            // allocating a new one.
            String[] addArray = new String[callPermissions.size()];
            ActivityCompat.requestPermissions(this, callPermissions.toArray(addArray), 1
            );
            // False means a system request is now pending, not that permission was refused.
            return false;
        }
        return true;
    }

    /**
     * Decides between offering a restore and going straight to the information dialog. If the
     * restore has never been done and a backup file exists, it shows a dialog whose only button
     * starts the restore. If the restore is already marked done, it goes to the info dialog. If it
     * is not done and there is no backup, nothing is shown.
     */
    public final void restoreDatabaseIfNeeded() {

        try {
            // Get the internal database instance if not already done
            if (databaseHelper == null) {
                // The helper is acquired only once and kept in the static field, so repeated calls
                // reuse it until onDestroy or RestoreDatabaseTask releases it.
                databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }

            // Opening a readable database makes the helper create its file if it is missing.
            // RestoreDatabaseTask copies only onto an existing local file, so this open has to
            // come before any restore.
            databaseHelper.getReadableDatabase();


            // Get the external database file
            String externalDbPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) +
                    File.separator + ".SafeFolderNeuPurple/purplesafefolder.db";
            // This is the same path RestoreDatabaseTask reads from; the two string expressions
            // must stay identical or the offered restore will not find its source.
            File externalDbFile = new File(externalDbPath);

            // Set to true by RestoreDatabaseTask only after a successful copy, so the restore
            // offer keeps appearing on later launches until a copy succeeds.
            boolean canPerformClick = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean("pref_is_restored", false);
            if (!canPerformClick) {
                if (externalDbFile.exists()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setCancelable(false);
                    View v = getLayoutInflater().inflate(R.layout.layout_dialog, null);
                    builder.setView(v);


                    NeumorphCardView submitBtn = v.findViewById(R.id.submit_btn_delete);
                    TextView title = v.findViewById(R.id.title);
                    TextView message1Txt = v.findViewById(R.id.title_dialog);
                    NeumorphCardView cancel = v.findViewById(R.id.cancel_btn_delete);


                    title.setText(getResources().getString(R.string.auto_restored));
                    message1Txt.setText(getResources().getString(R.string.auto_restored_msg));

                    // With cancel hidden, setCancelable(false) and no outside-touch cancel, the
                    // restore button is the only way to close this dialog.
                    cancel.setVisibility(View.GONE);

                    submitBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The task runs in the background, so the info dialog is shown at once
                            // without waiting for the copy; a failure is only reported later
                            // through a toast from onPostExecute.
                            RestoreDatabaseTask restoreDatabaseTask = new RestoreDatabaseTask();
                            restoreDatabaseTask.execute();
                            alertDialog.dismiss();
                            showInfoDialog();
                        }
                    });


                    alertDialog = builder.create();
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.getWindow().setGravity(Gravity.CENTER);
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                }
            } else {
                showInfoDialog();
            }

        } catch (Exception e) {
            e.printStackTrace();
            showInfoDialog();
        }
    }

    /**
     * Shown when a network-only card is tapped offline. Its confirm button opens the system
     * Settings screen and its other button only closes the dialog; it cannot be dismissed by back
     * or an outside touch.
     */
    public void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        View v = this.getLayoutInflater().inflate(R.layout.layout_dialog_empty, null);
        builder.setView(v);

        TextView titleBtn = v.findViewById(R.id.titlecustom_authentication);
        TextView cameraBtn = v.findViewById(R.id.ok_btn);
        TextView galleryBtn = v.findViewById(R.id.cancel_btn);
        TextView title = v.findViewById(R.id.message_custom_authentication);

        titleBtn.setText(getResources().getString(R.string.need_network_access));
        title.setText(getResources().getString(R.string.need_to_enable_wifi_mobile_network));
        cameraBtn.setText(getResources().getString(R.string.settings));

        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                // NEW_TASK starts Settings in its own task. NO_USER_ACTION and the
                // no_user_leave_hint extra are set on every launch from this screen, as on the
                // cards in onClick.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("no_user_leave_hint", true);
                startActivity(intent);
            }
        });

        galleryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });

        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.show();
    }

    /**
     * Returns true only if every listed permission is granted, and true for an empty list. Below
     * Android M the check is skipped entirely, since permissions there are granted at install
     * time.
     */
    public boolean hasPermissions(String... permissions) {
        for (String perm : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * Shown until the pref_show_info flag becomes true; this method only reads the flag and never
     * writes it. The dialog can be closed only through its submit button.
     */
    public final void showInfoDialog() {
        boolean canPerformClick = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean("pref_show_info", false);
        if (!canPerformClick) {

            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setCancelable(false);
            View v = getLayoutInflater().inflate(R.layout.layout_dialog_multiple, null);
            builder.setView(v);


            NeumorphCardView submitBtn = v.findViewById(R.id.submit_btn_delete);
            TextView title = v.findViewById(R.id.title);
            TextView message1Txt = v.findViewById(R.id.title_dialog);


            title.setText(getResources().getString(R.string.important_information));
            message1Txt.setText(getResources().getString(R.string.please_watch_the_video));
            // The builder itself is handed to the listener along with the activity, not the
            // created dialog.
            submitBtn.setOnClickListener(new ShowInfoListener(MainActivity.this, builder));

            alertDialog = builder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.getWindow().setGravity(Gravity.CENTER);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
    }

    /**
     * The fallback after camera or audio permissions are refused for good. One button opens this
     * app's system details page under request code 2, and the other closes every activity in the
     * task with finishAffinity.
     */
    public void showCameraPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        View v = getLayoutInflater().inflate(R.layout.layout_dialog_empty, null);
        builder.setView(v);

        TextView customBtn = v.findViewById(R.id.titlecustom_authentication);
        TextView nextBtn = v.findViewById(R.id.ok_btn);
        TextView exitBtn = v.findViewById(R.id.cancel_btn);
        TextView title = v.findViewById(R.id.message_custom_authentication);

        customBtn.setText(getResources().getString(R.string.permissions_denied));
        title.setText(getResources().getString(R.string.allow_all_permissions));

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                intent.addCategory(Intent.CATEGORY_DEFAULT);

                // When the user returns from the details page, onActivityResult with code 2 checks
                // the permissions again and shows this dialog once more if they are still missing,
                // so the loop ends only with a grant or an exit.
                startActivityForResult(intent, 2);

            }
        });
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                finishAffinity();
            }
        });
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Data is read only when the result is OK; the extra named result is only logged.
        if (requestCode == 202 && resultCode == Activity.RESULT_OK) {
            Log.e("TAG", "onActivityResult:==>>>ooo " + data.getStringExtra("result"));
        }


        // This checks all three permissions, including storage write, even though the Android R
        // path in onCreate asks only for camera and audio.
        if (requestCode == 2) {
            if (hasPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO)) {
                Toast.makeText(this, "All permissions granted!", Toast.LENGTH_SHORT).show();
            } else {
                Log.d("TAG121==>>", "onActivityResult: here is a problem");
                Toast.makeText(this, "Permissions not granted.", Toast.LENGTH_LONG).show();
                showCameraPermissionDialog();
            }
        }

        // On refusal, this inline dialog mirrors showCameraPermissionDialog, except that its
        // buttons are delegated to the MainSettingsListener and MainExitListener classes.
        if (requestCode == 55) {
            Log.d(TAG, "onActivityResult: is called");
            if (hasPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                Toast.makeText(this, "All permissions granted!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Permissions not granted.", Toast.LENGTH_LONG).show();
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                View v = this.getLayoutInflater().inflate(R.layout.layout_dialog_empty, null);
                builder.setView(v);

                TextView titleBtn = v.findViewById(R.id.titlecustom_authentication);
                TextView cameraBtn = v.findViewById(R.id.ok_btn);
                TextView galleryBtn = v.findViewById(R.id.cancel_btn);
                TextView title = v.findViewById(R.id.message_custom_authentication);

                titleBtn.setText(getResources().getString(R.string.permissions_denied));
                title.setText(getResources().getString(R.string.allow_all_permissions));

                cameraBtn.setOnClickListener(new MainSettingsListener(this));
                galleryBtn.setOnClickListener(new MainExitListener(this));
                alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.getWindow().setGravity(Gravity.CENTER);
                alertDialog.setCancelable(false);
                alertDialog.show();
            }
        }
        // Shares the re-check pattern: a grant only shows a toast, and a refusal reopens the
        // accounts dialog, which sends the user back to settings under this same code.
        if (requestCode == 56) {
            Log.d(TAG, "onActivityResult: is called");
            if (hasPermissions(android.Manifest.permission.GET_ACCOUNTS)) {
                Toast.makeText(this, "All permissions granted!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Permissions not granted.", Toast.LENGTH_LONG).show();
                showAccountsPermissionDialog();

            }
        }
    }

    @Override
    public void onBackPressed() {

        // Back first closes an open drawer. Otherwise it launches ExitActivity instead of calling
        // super, so this activity is not finished here.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            Intent intent = new Intent(MainActivity.this, ExitActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        // Each case opens one feature screen with the NO_USER_ACTION flag. The app-lock, browser
        // and social-media cases first choose between several targets.
        switch (view.getId()) {
            case R.id.photo_video_card:
                Intent photoIntent = new Intent(MainActivity.this, PhotoVideoActivity.class);
                // The photo card and the movie card open the same activity; this boolean extra is
                // the only difference between them, false for photos and true for movies.
                photoIntent.putExtra("isMovieTypeMedia", false);
                photoIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(photoIntent);
                break;
            case R.id.movie_card:
                Intent movieIntent = new Intent(MainActivity.this, PhotoVideoActivity.class);
                movieIntent.putExtra("isMovieTypeMedia", true);
                movieIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(movieIntent);
                break;
            case R.id.wallet_card:
                Intent walletIntent = new Intent(MainActivity.this, WalletCategoryActivity.class);
                walletIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(walletIntent);
                break;
            case R.id.app_lock_card:
                AppPrefs prefs = new AppPrefs(this);
                // Three outcomes: with no app-lock password set, the lock screen opens in create
                // mode. With a password but no overlay ability, DefaultAppLockActivity opens
                // instead. With both, the list of apps to lock opens.
                if (prefs.isCurrentPasswordEmpty()) {
                    Intent i = new Intent(MainActivity.this, ApplicationLockActivity.class);
                    i.putExtra("ACTION", "ACTION_CREATE");
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    MainActivity.this.startActivity(i);
                } else {
                    if (!canDrawOverlay(MainActivity.this)) {

                        Intent i = new Intent(MainActivity.this, DefaultAppLockActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        MainActivity.this.startActivity(i);
                    } else {
                        Intent appListActivity = new Intent(this, ApplicationListActivity.class);
                        appListActivity.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        startActivity(appListActivity);
                    }
                }
                break;
            case R.id.contact_card:
                Intent i = new Intent(MainActivity.this, ContactListActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(i);
                break;
            case R.id.secure_notes_card:
                Intent intent = new Intent(MainActivity.this, SecureNotesActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                break;
            case R.id.music_card:
                Intent musicIntent = new Intent(MainActivity.this, MusicActivity2.class);
                musicIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(musicIntent);
                break;
            case R.id.intruder_card:
                Intent intruderIntent = new Intent(MainActivity.this, IntruderActivity.class);
                intruderIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intruderIntent);
                break;
            case R.id.browser_card:
                // These screens are reached only online, through the reward-ad flow, which
                // receives the prepared target intent and request code 202. When offline, the
                // network settings dialog is shown instead.
                if (AppHelper.isNetworkAvailable(MainActivity.this)) {

                    AdManager.showRewardAdCommon(MainActivity.this, getSupportFragmentManager(), getResources().getString(R.string.secure_browser_txt), Boolean.TRUE, Boolean.FALSE, 202, new Intent(MainActivity.this, BrowserActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION));
                } else {
                    showSettingsDialog();
                }

                break;
            case R.id.social_media_card:
                if (AppHelper.isNetworkAvailable(MainActivity.this)) {
                    AdManager.showRewardAdCommon(MainActivity.this, getSupportFragmentManager(), getResources().getString(R.string.secure_social_media_txt), Boolean.TRUE, Boolean.FALSE, 202, new Intent(MainActivity.this, SocialMediaActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION));
                } else {
                    showSettingsDialog();
                }

                break;
            case R.id.privacy_policy_card:
                Intent privacyPolicyIntent = new Intent(this, PrivacyPolicyActivity.class);
                privacyPolicyIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(privacyPolicyIntent);
                break;
            case R.id.faq_card:
                Intent intruderIntent3 = new Intent(MainActivity.this, FAQActivity.class);
                // setFlags replaces all flags instead of adding one, but the intent is newly
                // built, so the result matches the addFlags calls used in the other cases.
                intruderIntent3.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intruderIntent3);
                break;
            case R.id.to_do_list_card:
                Intent i2 = new Intent(MainActivity.this, ToDoListActivity.class);
                i2.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(i2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        AppHelper.dismissLoadingDialog();

        // Preload all ads
        if (AppHelper.isNetworkAvailable(MainActivity.this)) {
            // Ads are preloaded only when a network is available at creation time; nothing here
            // retries later.
            AdManager.preloadAllAdsHome(this);

        }
        new AppPrefs(MainActivity.this);

        photoVideoCard = findViewById(R.id.photo_video_card);
        faqCard = findViewById(R.id.faq_card);
        movieCard = findViewById(R.id.movie_card);
        appLockCard = findViewById(R.id.app_lock_card);
        versionText = findViewById(R.id.versionText);

        contactCard = findViewById(R.id.contact_card);
        generalCard = findViewById(R.id.general_card);
        secureNotesCard = findViewById(R.id.secure_notes_card);
        intruderCard = findViewById(R.id.intruder_card);
        privacyPolicyCard = findViewById(R.id.privacy_policy_card);
        browserCard = findViewById(R.id.browser_card);
        socialMediaCard = findViewById(R.id.social_media_card);
        walletCard = findViewById(R.id.wallet_card);
        musicCard = findViewById(R.id.music_card);
        toDoListCard = findViewById(R.id.to_do_list_card);


        photoVideoCard.setOnClickListener(this);
        faqCard.setOnClickListener(this);
        movieCard.setOnClickListener(this);
        appLockCard.setOnClickListener(this);
        contactCard.setOnClickListener(this);
        generalCard.setOnClickListener(this);
        secureNotesCard.setOnClickListener(this);
        intruderCard.setOnClickListener(this);
        privacyPolicyCard.setOnClickListener(this);
        browserCard.setOnClickListener(this);
        socialMediaCard.setOnClickListener(this);
        walletCard.setOnClickListener(this);
        musicCard.setOnClickListener(this);
        toDoListCard.setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.navList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // The home-as-up slot carries the custom hamburger icon set further down, not a back
        // arrow.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        drawerLayout = findViewById(R.id.drawerLayout);
        // The two string resources are the accessibility descriptions the toggle announces when
        // the drawer opens and closes.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open_drawer, R.string.close_drawer);


        // Row order in the drawer follows insertion order here; anything that reacts to a tapped
        // row by position depends on this order.
        navItems.add(new NavDrawerItem(getString(R.string.settings), R.mipmap.ic_nav_settings));
        navItems.add(new NavDrawerItem(getString(R.string.menu_rate), R.mipmap.ic_nav_rate));
        navItems.add(new NavDrawerItem(getString(R.string.menu_share), R.mipmap.ic_nav_share));
        navItems.add(new NavDrawerItem(getString(R.string.menu_support), R.mipmap.ic_nav_support));
        navItems.add(new NavDrawerItem(getString(R.string.menu_more_apps), R.mipmap.ic_nav_more_apps));

        navAdapter = new SettingsAdapter(navItems, this);
        recyclerView.setAdapter(navAdapter);

        getSupportActionBar().setTitle("");
        toolbar.setTitleTextColor(Color.WHITE);

        /*Configure Hamburger*/
        // Turn off the default drawer indicator
        drawerToggle.setDrawerIndicatorEnabled(false);
        // With the default indicator turned off, the toggle no longer opens the drawer by itself,
        // so taps on the toolbar navigation icon go only to this listener.
        drawerToggle.setToolbarNavigationClickListener(new DrawerOpenListener(this));
        // default menu icon
        drawerToggle.setHomeAsUpIndicator(R.drawable.ic_toggle);

        // Add the listener directly
        drawerLayout.addDrawerListener(drawerToggle);

        // Initialize the state
        drawerToggle.syncState();
        // On Android R and later, the all-files access screen opens whenever that access is
        // missing, and only camera and audio are requested at runtime, under code 2. Earlier
        // versions go through checkCameraAudioPermissions, which also asks for storage write under
        // code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
            int cameraPermissionState = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA);
            int readPermissionState = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.RECORD_AUDIO);

            List<String> callPermissions = new ArrayList<>();

            if (cameraPermissionState != PackageManager.PERMISSION_GRANTED) {
                callPermissions.add(Manifest.permission.CAMERA);
            }
            if (readPermissionState != PackageManager.PERMISSION_GRANTED) {
                callPermissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (!callPermissions.isEmpty()) {
                Log.d("TAG121==>>", "onActivityResult: here is a problem3");
                String[] addArray = new String[callPermissions.size()];
                // Code 2 is handled in onRequestPermissionsResult; it is unrelated to the same
                // number used with startActivityForResult, because permission results and activity
                // results arrive through separate callbacks.
                ActivityCompat.requestPermissions(this, callPermissions.toArray(addArray), 2
                );
            }
        } else {
            checkCameraAudioPermissions();
        }

        // The stored counter goes up on every creation while in-app review is enabled, but only
        // the value 1 schedules a request. Example: the stored 0 becomes 1 on the first launch and
        // the task is posted; later launches store 2, 3 and so on and post nothing.
        if (SplashActivity.showInAppReview) {
            Context context = getApplicationContext();
            if (context == null)
                context = MainActivity.this;

            ReviewManagerFactory.create(context);

            int reviewCount = App.prefs.getInt("reviewCount", 0);
            reviewCount++;
            if (reviewCount == 1) {
                Handler handler = new Handler();
                // The review request runs 90000 ms, that is 90 seconds, after creation on the main
                // looper.
                handler.postDelayed(new ReviewRequestTask(MainActivity.this), 90000);

            }
            App.prefsEditor.putInt("reviewCount", reviewCount);
            App.prefsEditor.commit();

        }
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the package lookup fails, versionName stays null and the label reads "V null".
        versionText.setText("V " + versionName);

        boolean canPerformClick = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean("pref_key_disclosure", false);
        if (!canPerformClick) {
            try {
                // The flag is committed before the dialog is built, so the disclaimer appears only
                // once even if showing it throws BadTokenException.
                PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putBoolean("pref_key_disclosure", true).commit();

                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setCancelable(false);
                View v = getLayoutInflater().inflate(R.layout.layout_dialog, null);
                builder.setView(v);


                NeumorphCardView submitBtn = v.findViewById(R.id.submit_btn_delete);
                TextView title = v.findViewById(R.id.title);
                TextView message1Txt = v.findViewById(R.id.title_dialog);
                NeumorphCardView cancel = v.findViewById(R.id.cancel_btn_delete);


                title.setText(getResources().getString(R.string.disclaimer));
                message1Txt.setText(getResources().getString(R.string.disclaimer_msg));

                cancel.setVisibility(View.GONE);

                submitBtn.setOnClickListener(new MainActionListener(this));


                alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.getWindow().setGravity(Gravity.CENTER);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
                Log.d("TAG", "showAlert2: " + e);

            }
        } else {
            // On this path the restore check runs only on launches after the disclaimer has been
            // shown once.
            restoreDatabaseIfNeeded();
        }
        // The lock service starts only when an app-lock password exists, and the static
        // serviceRunning flag keeps it from being started twice.
        if (!new AppPrefs(this).isCurrentPasswordEmpty()) {
            if (!AppListService.serviceRunning) {
                startService(new Intent(this, AppListService.class));
            }
        }
        AppHelper.scheduleDailyNotification(MainActivity.this, false);

        connectivityMonitor = new HomeKeyListener(MainActivity.this);
        // The callback is set before the receiver is created and registered, so events from the
        // receiver always find a handler in place.
        connectivityMonitor.callback = new HomeKeyHandler();
        connectivityMonitor.receiver = connectivityMonitor.new SystemDialogReceiver();
        if (connectivityMonitor.receiver != null)
            connectivityMonitor.context.registerReceiver(connectivityMonitor.receiver, connectivityMonitor.filter);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The menu resource is shared with other screens; these six items are hidden here, leaving
        // the others, such as the settings item handled in onOptionsItemSelected.
        menu.findItem(R.id.action_pass).setVisible(false);
        menu.findItem(R.id.action_sort).setVisible(false);
        menu.findItem(R.id.make_random).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.morebutton).setVisible(false);
        menu.findItem(R.id.action_info).setVisible(false);
        return true;
    }

    @Override
    public void onDestroy() {
        Log.d("MAINACT===", "onDestroy: ");
        SafeFolderBackupService.startBackup(this);
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        if (connectivityMonitor.receiver != null)
            connectivityMonitor.context.unregisterReceiver(connectivityMonitor.receiver);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_settings:
                Intent intent = new Intent(this, SettingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(intent);
                break;
        }
        return true;
    }

    @Override
    public void onPause() {
        Log.d("MAINACT===", "onPause: ");
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(TAG, "Permission callback called-------");
        Map<String, Integer> perms = new HashMap<>();

        switch (requestCode) {
            case 1:

                // Initialize the map with the requested permissions
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_GRANTED);
                Log.d(TAG, "checkAndRequestPermissions: perms executed");
                // Fill with actual results from user
                if (grantResults.length > 0) {
                    // The map starts with all three permissions marked granted because
                    // checkCameraAudioPermissions requests only the missing ones, so anything
                    // absent from the result arrays was already granted. Example: if only CAMERA
                    // was requested and denied, the map holds CAMERA denied and the other two
                    // granted, so the else branch runs.
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // Check permissions
                    if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {

                        Log.d(TAG, "sms & location services permission granted");
                        Log.d(TAG, "checkAndRequestPermissions: granted");
                    } else {
                        Log.d(TAG, "Some permissions are not granted ask again ");
                        // Ask again while a rationale can still be shown
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) ||
                                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                            Log.d(TAG, "checkAndRequestPermissions: show again");
                            // Requesting again while a rationale can still be shown lets the user
                            // retry. Each new answer comes back into this case, so the loop ends
                            // with a grant or with a permanent denial.
                            checkCameraAudioPermissions();
                        } else {
                            Log.d("TAG121==>>", "onActivityResult: here is a problem2");
                            // Permission is denied and "never ask again" is checked
                            showCameraPermissionDialog();
                        }

                    }
                }
                break;
            case 2:
                // Rechecks camera and audio directly instead of reading grantResults, so an empty
                // result array from an interrupted request also leads to the settings dialog.
                if (!hasPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
                    showCameraPermissionDialog();
                }
                break;
            case 3:
                // Initialize the map with the requested permission
                perms.put(Manifest.permission.GET_ACCOUNTS, PackageManager.PERMISSION_GRANTED);
                // Fill with actual results from user
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }
                    // Pre-filled as granted, so if GET_ACCOUNTS is absent from the results it is
                    // treated as granted and nothing further happens.
                    if (perms.get(Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "Some permissions are not granted ask again ");
                        // Ask again while a rationale can still be shown
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.GET_ACCOUNTS)) {

                            Log.d(TAG, "checkAndRequestPermissions: show again");
                            int phonePermissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS);
                            List<String> permission = new ArrayList<>();
                            if (phonePermissionState != PackageManager.PERMISSION_GRANTED) {
                                permission.add(Manifest.permission.GET_ACCOUNTS);
                                Log.d(TAG, "checkAndRequestPermissions: list added");
                            }
                            if (!permission.isEmpty()) {
                                String[] listArray = new String[permission.size()];
                                // The request is re-sent under code 3, so its answer returns to
                                // this same case.
                                ActivityCompat.requestPermissions(this, permission.toArray(listArray), 3);
                            }

                        } else {
                            Toast.makeText(this, "Go to settings and enable permissions to proceed further.", Toast.LENGTH_LONG).show();
                            // After a permanent denial, the only remaining path is the app details
                            // page, opened under activity-result code 56.
                            showAccountsPermissionDialog();

                        }

                    }
                }
                break;

            default:
                break;
        }
    }


    @Override
    public void onResume() {

        super.onResume();

        // The ad container and its caption are looked up on each resume and passed to the ad
        // manager together with the activity.
        AdManager.showSqureHomeAd(new AdModel(this, findViewById(R.id.bannerContainer), findViewById(R.id.adText)));

        navAdapter.notifyDataSetChanged();


        if (SplashActivity.showInAppReview) {
            String SHARED_PREF_NAME = getString(R.string.app_name);
            SharedPreferences sharedPreferences = this.getSharedPreferences(SHARED_PREF_NAME, MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // A missing counter counts as 1, so on a fresh install the first six resumes pass
            // before the rating dialog appears.
            int launchCount = sharedPreferences.getInt(getString(R.string.launch_count_text), 1);

            if (launchCount == 7) {
                final Dialog rate_dialog = new Dialog(MainActivity.this, R.style.CustomDialogTheme);
                rate_dialog.setCanceledOnTouchOutside(false);
                rate_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                rate_dialog.setContentView(R.layout.dialog_rate);

                final RatingBar ratingBar = rate_dialog.findViewById(R.id.ratingBar1);
                NeumorphCardView rate = rate_dialog.findViewById(R.id.btn_rate);
                ImageView closeBtn = rate_dialog.findViewById(R.id.closerate);
                closeBtn.setOnClickListener(new MainDismissListener(this, rate_dialog));
                // This animates the bar's rating property from its current value to 5 over 1000
                // ms, alongside the 3000 ms animator started below.
                final ObjectAnimator animation1 = ObjectAnimator.ofFloat(ratingBar,
                        "rating", ratingBar.getRating(), 5f);

                animation1.setDuration(1000);
                animation1.start();
                rate.setOnClickListener(new MainRateListener(this, rate_dialog));
                rate_dialog.create();

                rate_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                rate_dialog.getWindow().setGravity(Gravity.CENTER);

                // The dialog is shown only while the activity is not finishing, which avoids
                // attaching a window to an activity that is closing.
                if (!isFinishing()) {
                    rate_dialog.show();
                }

                ValueAnimator ratingAnimator = ValueAnimator.ofFloat(0, 5);
                ratingAnimator.setDuration(3000);
                ratingAnimator.addUpdateListener(new MainRatingListener(this, ratingBar));
                ratingAnimator.start();
            }
            // The counter rises to 7 and then resets to 0. Example: the stored 1 becomes 2, 3 and
            // so on up to 7; the resume that reads 7 shows the dialog and stores 0, so the next
            // dialog comes 8 resumes later, when the count reaches 7 again.
            launchCount = (launchCount < 7) ? launchCount + 1 : 0;
            editor.putInt(getString(R.string.launch_count_text), launchCount);
            editor.commit();
        }

        Log.d("MAINACT===", "onResume: ");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("MAINACT===", "onStart: ");
    }


    /**
     * The accounts counterpart of showCameraPermissionDialog. One button opens the app details
     * page under activity-result code 56 and the other calls finishAffinity; the dialog cannot be
     * dismissed by back.
     */
    public void showAccountsPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        View v = this.getLayoutInflater().inflate(R.layout.layout_dialog_empty, null);
        builder.setView(v);

        TextView customBtn = v.findViewById(R.id.titlecustom_authentication);
        TextView nextBtn = v.findViewById(R.id.ok_btn);
        TextView exitBtn = v.findViewById(R.id.cancel_btn);
        TextView title = v.findViewById(R.id.message_custom_authentication);

        customBtn.setText(getResources().getString(R.string.permissions_denied));
        title.setText(getResources().getString(R.string.allow_all_permissions));

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                intent.addCategory(Intent.CATEGORY_DEFAULT);

                startActivityForResult(intent, 56);

            }
        });
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                finishAffinity();
            }
        });
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * The Home/Recents callback that HomeKeyListener expects.
     */
    public class HomeKeyHandler implements HomeKeyCallback {
    }

    /**
     * Copies the Documents backup over the app's local database file on a background thread and
     * reports a failure on the main thread. If storage is not writable or the local file does not
     * exist, it does nothing, sets no flag and shows no toast.
     */
    public class RestoreDatabaseTask extends AsyncTask<Void, Void, Void> {

        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask orders these two calls,
         * so the value set in the background is seen on the main thread.
         */
        private boolean restoreFailed;


        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                File sd = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
                // The Documents folder has to be writable before anything is copied; if it is not,
                // the task ends without setting the restored flag.
                if (sd.canWrite()) {
                    String currentDBPath = getDatabasePath("purplesafefolder.db").getAbsolutePath();
                    String backupDBPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) +
                            File.separator + ".SafeFolderNeuPurple/purplesafefolder.db";
                    File currentDB = new File(currentDBPath);
                    File backupDB = new File(backupDBPath);

                    // The copy goes only onto an existing local file, which
                    // restoreDatabaseIfNeeded makes sure of by opening the database first.
                    if (currentDB.exists()) {
                        // The helper is closed first, so the copy does not land under an open
                        // connection; the next getHelper opens the restored file.
                        if (databaseHelper != null) {
                            OpenHelperManager.releaseHelper();
                            databaseHelper = null;
                        }
                        // Opening the output stream truncates the local file, and the whole
                        // backup, src.size() bytes, is then written from position 0. A missing
                        // backup makes the input stream throw, which marks the restore as failed.
                        // Both channels are closed by try-with-resources, even on error.
                        try (FileChannel src = new FileInputStream(backupDB).getChannel();
                             FileChannel dst = new FileOutputStream(currentDB).getChannel()) {
                            dst.transferFrom(src, 0, src.size());
                        }
                        new AppPrefs(MainActivity.this);
                        // The flag is set only after a completed copy, which stops
                        // restoreDatabaseIfNeeded from offering the restore again.
                        PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putBoolean("pref_is_restored", true).commit();
                    }
                }
            } catch (Exception e) {
                // Any I/O error is caught here, so the thread does not crash; the failure is only
                // recorded for onPostExecute.
                e.printStackTrace();
                restoreFailed = true;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // Only a failure is reported; a successful restore shows no message.
            if (restoreFailed) {
                Toast.makeText(MainActivity.this, "Restore failed.", Toast.LENGTH_LONG).show();
            }
        }
    }

}
