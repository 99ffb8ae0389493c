/*
 * Handles a click in the main screen's info dialog: it closes the dialog and, while the activity
 * is not finishing and a builder was supplied, stores true under pref_show_info in the default
 * preferences.
 */
package app.splash;

import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.oblano.securefolder.safefolder.vaultapp.MainActivity;

public class ShowInfoListener implements View.OnClickListener {

        public final MainActivity activity;
        public final AlertDialog.Builder callback;

        public ShowInfoListener(MainActivity activity, AlertDialog.Builder callback) {
            this.activity = activity;
            this.callback = callback;
        }
        @Override
        public void onClick(View v) {
            activity.alertDialog.dismiss();

            if (!activity.isFinishing() && callback != null) {
                // commit writes synchronously on this thread, so the flag is stored before the
                // click handler returns.
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("pref_show_info", true).commit();
                activity.alertDialog.dismiss();
            }
        }

    }
