/*
 * Reacts to the device being turned face down while the activity is resumed and
 * hasFaceDownSelected is true. Then it listens to the accelerometer, reads the stored face-down
 * mode and either launches the stored app (mode 1) or opens the stored URL (mode 2). After any
 * face-down reading it closes its task's activities. The static helpers check whether the app may
 * draw overlays, by the platform setting or by an app-ops lookup.
 */
package app.settings.dialog;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.oblano.securefolder.safefolder.vaultapp.R;

import java.lang.reflect.Method;

import app.prefs.AppPrefs;

public class FaceDownActionActivity extends AppCompatActivity {

    /**
     * Constant 0 referenced by NoOpReviewListener.
     */
    public static final int NO_ACTION = 0;
    public AppPrefs preferences;
    public SensorManager sensorManager;
    public final SensorEventListener sensorListener = new SensorEventListener() {
        public void onSensorChanged(SensorEvent sensorEvent) {

            int mode = 0;
            // The mode is re-read on every sensor event; -1 means unset and launches nothing.
            mode = preferences.getIntOr(R.string.faceDown, -1);

            // Only act once the device lies face down
            if (sensorEvent.values[2] >= -5) return;
            // Modes other than 1 and 2 start nothing but still fall through to closing the
            // activities.
            switch (mode) {
                case 1:
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage(
                            preferences.getStoredString(R.string.faceDownApp));
                    if (launchIntent != null) {
                        startActivity(launchIntent);
                    }
                    break;
                case 2:
                    String url = preferences.getStoredString(R.string.faceDownApp);
                    if (!url.startsWith("https://") && !url.startsWith("http://")) {
                        url = "http://" + url;
                    }
                    Intent openUrlIntent = new Intent(Intent.ACTION_VIEW);
                    openUrlIntent.setData(Uri.parse(url));
                    startActivity(openUrlIntent);
                    break;
            }
            // finishAffinity closes this activity and those below it in the same task; plain
            // finish is the fallback when that throws.
            try {
                finishAffinity();
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        };

        public void onAccuracyChanged(Sensor sensor, int i) {
        }
    };

    /**
     * Calls AppOpsManager.checkOp through reflection with the app's package and the caller's uid.
     * It returns true only for MODE_ALLOWED; any exception gives false.
     */
    public static boolean hasAppOpsPermission(final Context context) {
        try {
            @SuppressWarnings("WrongConstant")
            Object appOpsService = context.getSystemService("appops");
            Class<?> clazz = AppOpsManager.class;
            Method method = clazz.getMethod("checkOp", int.class, int.class, String.class);
            int mode = (Integer) method.invoke(
                    appOpsService, 24 /* SYSTEM_ALERT_WINDOW */,
                    Binder.getCallingUid(), context.getApplicationContext().getPackageName());
            return (mode == AppOpsManager.MODE_ALLOWED);
        } catch (Exception ignored) {
        }
        return false;
    }

    public static boolean canDrawOverlay(final Context context) {
        final int sdkVersion = Build.VERSION.SDK_INT;
        try {
            // Only API levels above 23 use Settings.canDrawOverlays; 23 and lower use the app-ops
            // lookup.
            if (sdkVersion > 23) {
                return Settings.canDrawOverlays(context);
            } else {
                return hasAppOpsPermission(context);
            }
        } catch (NoSuchMethodError exception) {
            return hasAppOpsPermission(context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = new AppPrefs(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener is only unregistered when the face-down flag is set.
        if (preferences.getBooleanOr(R.string.hasFaceDownSelected, false)) {
            if (sensorManager != null) {
                sensorManager.unregisterListener(sensorListener);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (preferences.getBooleanOr(R.string.hasFaceDownSelected, false)) {
            // The sensor manager is fetched on each resume, only when the feature is enabled.
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            if (sensorManager != null) {
                if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
                    Log.d("TAG", "TYPE_ACCELEROMETER not available");
                }
                // Rate 3 is SENSOR_DELAY_NORMAL. A missing accelerometer is only logged before
                // this call.
                sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), 3);
            }
        }
    }
}
