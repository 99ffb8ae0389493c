/*
 * Click handler for the main screen's alert dialog: it closes the dialog first, then calls
 * restoreDatabaseIfNeeded on the activity.
 */
package app.splash;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.MainActivity;

public class MainActionListener implements View.OnClickListener {

        public final MainActivity activity;

        public MainActionListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.alertDialog.dismiss();
            activity.restoreDatabaseIfNeeded();
        }
    }
