/*
 * Closes the main screen's alert dialog and opens the system settings page for this app, where the
 * user can change its permissions and other settings.
 */
package app.splash;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.MainActivity;

public class MainSettingsListener implements View.OnClickListener {

            public final MainActivity activity;

            public MainSettingsListener(MainActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onClick(View v) {
                activity.alertDialog.dismiss();
                Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
                settingsIntent.addCategory(Intent.CATEGORY_DEFAULT);
                // The result comes back to the activity's onActivityResult under request code 55.
                activity.startActivityForResult(settingsIntent, 55);
            }
        }
