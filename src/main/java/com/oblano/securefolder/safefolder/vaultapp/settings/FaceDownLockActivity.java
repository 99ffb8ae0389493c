/*
 * Settings screen for the face-down action. A switch turns face-down detection on or off, and
 * three radio buttons choose the action, stored as faceDown 0 for off, 1 for launching an app and
 * 2 for opening a URL. The switch writes its state to both hasFaceDownSelected and the
 * default-preferences key pref_intru, then registers or unregisters the inherited sensorListener
 * on the accelerometer. Choosing app or URL opens a dialog that hands the choice to
 * AppPickerDialogListener or UrlInputClickListener, and the radio buttons are brought back in line
 * with the stored faceDown value. onPause dismisses any open dialog and stops sensor updates, and
 * onResume shows an ad.
 */
package com.oblano.securefolder.safefolder.vaultapp.settings;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.oblano.securefolder.safefolder.vaultapp.model.AdModel;

import app.util.StringBuilders;

import app.adapter.PackageAdapter;
import app.ads.AdManager;
import app.prefs.AppHelper;
import app.prefs.AppPrefs;
import app.settings.dialog.AppPickerDialogListener;
import app.settings.dialog.FaceDownActionActivity;
import app.settings.dialog.FaceDownLockDismissListener;
import app.settings.dialog.UrlInputClickListener;

import java.util.ArrayList;
import java.util.List;

import com.oblano.securefolder.safefolder.vaultapp.R;

import soup.neumorphism.NeumorphCardView;

public class FaceDownLockActivity extends FaceDownActionActivity {
    /**
     * Static, so every instance sees the last value written by the switch or by the radio handler;
     * it mirrors pref_intru.
     */
    public static boolean intruderAlertEnabled = false;
    /**
     * Registers and unregisters sensorListener, a field inherited from the base class.
     */
    public SensorManager sensorManager2;
    /**
     * Holds whichever dialog was shown last, so onPause can dismiss it.
     */
    public AlertDialog alertDialog;
    public AppPrefs settingsHelper;
    public RadioButton urlRadioButton;
    public RadioButton offRadioButton;
    public RadioButton appRadioButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_face_down_lock);
        AppHelper.setupToolbar(FaceDownLockActivity.this, "Facedown Lock");
        settingsHelper = new AppPrefs(FaceDownLockActivity.this);

        LinearLayout parentView = findViewById(R.id.faceDownAction);
        SwitchCompat pictureTakerSwitch = findViewById(R.id.faceDownLock);
        RadioGroup actionRadioGroup = findViewById(R.id.question);

        offRadioButton = findViewById(R.id.button1);
        appRadioButton = findViewById(R.id.button2);
        urlRadioButton = findViewById(R.id.button3);

        // Reflects the stored faceDown value on the radio buttons; any value other than 0, 1 or 2
        // checks none of them here.
        if (super.preferences.getIntOr(R.string.faceDown, 0) == 0) {
            offRadioButton.setChecked(true);
        } else if (super.preferences.getIntOr(R.string.faceDown, 0) == 1) {
            appRadioButton.setChecked(true);
        } else if (super.preferences.getIntOr(R.string.faceDown, 0) == 2) {
            urlRadioButton.setChecked(true);
        }

        // Swallows clicks so they do not reach the views behind.
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        sensorManager2 = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        pictureTakerSwitch.setChecked(settingsHelper.getBooleanOr(R.string.hasFaceDownSelected, false));
        pictureTakerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed filters out changes that come from code rather than a touch, so only
                // user toggles are saved and change the sensor registration.
                if (buttonView.isPressed()) {
                    settingsHelper.putValue(R.string.hasFaceDownSelected, isChecked).commit();
                    // The same state is also stored under pref_intru in the default shared
                    // preferences, which the radio handler later reads back.
                    PreferenceManager.getDefaultSharedPreferences(FaceDownLockActivity.this).edit().putBoolean("pref_intru", isChecked).commit();
                    intruderAlertEnabled = isChecked;
                    if (intruderAlertEnabled) {
                        if (sensorManager2.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
                            Log.d("TAG", "TYPE_ACCELEROMETER not available");
                        }
                        // Registration is attempted even when the log above has reported no
                        // accelerometer.
                        sensorManager2.registerListener(sensorListener, sensorManager2.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
                    } else {
                        sensorManager2.unregisterListener(sensorListener);
                    }
                }
            }
        });

    }

    /**
     * Handles a click on any of the three radio buttons, told apart by view id. Only the off
     * choice saves faceDown directly; the app and URL choices open dialogs instead. Every branch
     * ends by re-syncing the switch flag and the sensor registration from pref_intru.
     */
    public void onRadioButtonClickeds(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        Log.d("CHECKED==>>0", "onRadioButtonClicked: " + checked);
        switch (view.getId()) {
            case R.id.button1:
                if (checked) {
                    Log.d("CHECKED==>>1", "onRadioButtonClicked--1: ");
                }
                settingsHelper.putValue(R.string.faceDown, 0).commit();
                break;
            case R.id.button2:
                if (checked) {
                    Log.d("CHECKED==>>2", "onRadioButtonClicked--2: ");
                }
                // Only packages with a launch intent are offered, so every entry in the picker can
                // be started. Example: of 150 installed packages, the 40 with a launcher entry
                // make up the list.
                List<PackageInfo> packageList = getPackageManager().getInstalledPackages(0);
                ArrayList<PackageInfo> packages = new ArrayList<>();
                for (int i = 0; i < packageList.size(); i++) {
                    PackageInfo p = packageList.get(i);
                    PackageManager pkManager = getPackageManager();
                    if (pkManager.getLaunchIntentForPackage(p.packageName) != null) {
                        packages.add(p);
                    }
                }
                PackageAdapter appListAdapter = new PackageAdapter(FaceDownLockActivity.this, packages);

                AlertDialog.Builder builder = new AlertDialog.Builder(FaceDownLockActivity.this);
                builder.setCancelable(false);
                LayoutInflater inflater = this.getLayoutInflater();

                View convertView = inflater.inflate(R.layout.dialog_message, null);
                builder.setView(convertView);
                NeumorphCardView neumorphCardView = convertView.findViewById(R.id.txt_update);
                TextView headerText = convertView.findViewById(R.id.app);
                TextView textView = convertView.findViewById(R.id.update_msz);
                NeumorphCardView neumorphCardView1 = convertView.findViewById(R.id.txt_exit);
                headerText.setText(getResources().getString(R.string.app_name));
                textView.setText("Select any App");
                neumorphCardView1.setVisibility(View.GONE);

                // The adapter and the click listener get the same filtered list, so a tapped
                // position maps to the matching package.
                AppPickerDialogListener clickListener = new AppPickerDialogListener(FaceDownLockActivity.this, packages);
                builder.setAdapter(appListAdapter, clickListener);
                alertDialog = builder.create();
                StringBuilders.setWindowBackground(0, alertDialog.getWindow());
                alertDialog.getWindow().setGravity(Gravity.CENTER);
                alertDialog.setCanceledOnTouchOutside(true);
                alertDialog.show();
                // Right after the picker opens, the radio buttons are reset to the stored value,
                // so the app button stays checked only if faceDown was already 1 when the dialog
                // appeared.
                if (super.preferences.getIntOr(R.string.faceDown, 0) == 0) {
                    offRadioButton.setChecked(true);
                } else if (super.preferences.getIntOr(R.string.faceDown, 0) == 1) {
                    appRadioButton.setChecked(true);
                } else if (super.preferences.getIntOr(R.string.faceDown, 0) == 2) {
                    urlRadioButton.setChecked(true);
                }
                break;

            case R.id.button3:
                if (checked) {
                    Log.d("CHECKED==>>3", "onRadioButtonClicked--3: ");
                }
                AlertDialog.Builder builderInput = new AlertDialog.Builder(this);
                builderInput.setCancelable(false);

                LayoutInflater factory = getLayoutInflater();

                // A second dialog with an input field: OK goes to UrlInputClickListener together
                // with the field, and Cancel goes to FaceDownLockDismissListener.
                final View textEntryView = factory.inflate(R.layout.dialog_url_input, null);
                builderInput.setView(textEntryView);

                NeumorphCardView cardViewOk = textEntryView.findViewById(R.id.txt_update);
                TextView tvOk = textEntryView.findViewById(R.id.text_ok);
                TextView tvCancel = textEntryView.findViewById(R.id.text_cancel);

                TextView header = textEntryView.findViewById(R.id.app);
                EditText editTextDialog = textEntryView.findViewById(R.id.edit_txt_title);
                editTextDialog.setHint("Enter URL");
                NeumorphCardView neumorphCardView2 = textEntryView.findViewById(R.id.txt_exit);
                header.setText("URL");
                neumorphCardView2.setVisibility(View.VISIBLE);
                tvCancel.setText("Cancel");
                cardViewOk.setOnClickListener(new UrlInputClickListener(FaceDownLockActivity.this,editTextDialog));
                neumorphCardView2.setOnClickListener(new FaceDownLockDismissListener(FaceDownLockActivity.this));

                alertDialog = builderInput.create();
                StringBuilders.setWindowBackground(0, alertDialog.getWindow());
                alertDialog.getWindow().setGravity(Gravity.CENTER);
                // Together with setCancelable(false), neither Back nor an outside touch closes
                // this dialog, so it ends only through OK or Cancel.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
                break;
        }

        Log.d("CHECKED==>>", "onRadioButtonClicked: " + checked);
        // pref_intru is the value read here: it is copied into hasFaceDownSelected and the static
        // flag, and the sensor listener is registered or unregistered to match, whichever button
        // was clicked.
        settingsHelper.putValue(R.string.hasFaceDownSelected, PreferenceManager.getDefaultSharedPreferences(FaceDownLockActivity.this).getBoolean("pref_intru", false)).commit();
        intruderAlertEnabled = PreferenceManager.getDefaultSharedPreferences(FaceDownLockActivity.this).getBoolean("pref_intru", false);
        if (intruderAlertEnabled) {
            if (sensorManager2.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
                Log.d("TAG", "TYPE_ACCELEROMETER not available");

            }


            sensorManager2.registerListener(sensorListener, sensorManager2.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        } else {

            sensorManager2.unregisterListener(sensorListener);
        }

    }

    @Override
    public void onPause() {
        String sharedString = AppHelper.sharedString;
        if (alertDialog != null) {
            // Dismissing on pause keeps a shown dialog from outliving the activity window.
            alertDialog.dismiss();
        }
        // Sensor updates stop whenever the screen leaves the foreground; onResume does not
        // register them again.
        sensorManager2.unregisterListener(sensorListener);
        super.onPause();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the base back handling, the radio buttons are set back to the stored faceDown
        // value, undoing any check a dialog left unsaved.
        if (super.preferences.getIntOr(R.string.faceDown, 0) == 0) {
            offRadioButton.setChecked(true);
        } else if (super.preferences.getIntOr(R.string.faceDown, 0) == 1) {
            appRadioButton.setChecked(true);
        } else if (super.preferences.getIntOr(R.string.faceDown, 0) == 2) {
            urlRadioButton.setChecked(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad container and placeholder views are looked up on each resume and passed to
        // AdManager.
        AdModel adModel = new AdModel(this, findViewById(R.id.fl_ads), findViewById(R.id.tv_placeholder));
        AdManager.showSqureCommonAd(adModel);
    }
}
