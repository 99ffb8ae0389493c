/*
 * Collects a 4-digit PIN twice and, when both entries match, stores it in default shared
 * preferences and makes PIN the only enabled lock type. firstPin holds the first entry, and
 * onComplete branches on whether it is empty, so clearing it after a mismatch restarts entry.
 * After a save the activity finishes with RESULT_OK, first opening AuthByFingerPrint when the
 * intent's auth_screen extra is true.
 */
package com.oblano.securefolder.safefolder.vaultapp.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;

import com.oblano.securefolder.safefolder.vaultapp.R;

import app.settings.dialog.FaceDownActionActivity;
import app.prefs.AppPrefs;

public class PinPasswordActivity extends FaceDownActionActivity {

    public PinLockView pinLockView;
    public TextView hintText;
    public String firstPin;

    /**
     * Only onComplete acts; change and empty events are ignored.
     */
    public final PinLockListener pinListener = new PinLockListener() {
        @Override
        public void onPinChange(int pinLength, String intermediatePin) {

        }

        @Override
        public void onEmpty() {

        }

        @Override
        public void onComplete(String pin) {
            // isEmpty covers both null and the empty string, so the first completion after start
            // or after a mismatch is kept as the first entry.
            if (TextUtils.isEmpty(firstPin)) {
                firstPin = pin;
                Log.d("PINPASSOWD222", "onCreate: ");
                hintText.setText(R.string.confirm_pin);
                // Resetting the view lets the confirming entry start from no digits.
                pinLockView.resetPinLockView();
            } else {
                if (firstPin.equals(pin)) {
                    // commit stores the PIN synchronously before the finish below; the switches
                    // that follow leave PIN as the only enabled lock type.
                    PreferenceManager.getDefaultSharedPreferences(PinPasswordActivity.this).edit().putString("pref_pin_code_lock", pin).commit();
                    PreferenceManager.getDefaultSharedPreferences(PinPasswordActivity.this).getString("pref_pin_code_lock", null);
                    AppPrefs.setPinSwitch(PinPasswordActivity.this,true);
                    AppPrefs.setPasswordSwitch(PinPasswordActivity.this,false);
                    AppPrefs.setPatternSwitch(PinPasswordActivity.this,false);


                    Toast.makeText(PinPasswordActivity.this, R.string.pin_saved, Toast.LENGTH_LONG).show();
                    PinPasswordActivity.this.setResult(Activity.RESULT_OK);
                    // When auth_screen is true, as set by RecoverySecurityLockActivity,
                    // AuthByFingerPrint is opened with pin=false before finishing.
                    if (getIntent().getBooleanExtra("auth_screen", false)) {
                        startActivity(new Intent(PinPasswordActivity.this, AuthByFingerPrint.class).putExtra("pin", false).setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION));
                        PinPasswordActivity.this.finish();
                    } else {
                        PinPasswordActivity.this.finish();
                    }

                } else {
                    // Clearing firstPin sends the next completed entry back to the first-entry
                    // branch; for example, 1234 then 1243 shows the mismatch toast and both
                    // entries must be typed again.
                    firstPin = null;
                    Toast.makeText(PinPasswordActivity.this, R.string.password_not_match, Toast.LENGTH_SHORT).show();
                    hintText.setText(R.string.enter_new_password);
                    pinLockView.resetPinLockView();
                }
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.al_activity_set_pin_code);
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.dialog_color, null));
            hintText = (TextView) findViewById(R.id.text_view);
            IndicatorDots indicatorDots = (IndicatorDots) findViewById(R.id.indicator_dots);
            Log.d("PINPASSOWD000", "onCreate: " + firstPin);
            pinLockView = (PinLockView) findViewById(R.id.pin_lock_view);
            pinLockView.setPinLockListener(pinListener);
            pinLockView.attachIndicatorDots(indicatorDots);
            // With length 4 the view reports onComplete once four digits are entered.
            pinLockView.setPinLength(4);
            pinLockView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorYelllow, null));
            Log.d("PINPASSOWD111", "onCreate: " + firstPin);
        } catch (Exception e) {
            // Setup failures are only logged, leaving the screen without any listener not yet
            // attached.
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
