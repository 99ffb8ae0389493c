/*
 * Click handler that closes the main screen's alert dialog, then finishes this activity and every
 * activity below it in the task.
 */
package app.splash;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.MainActivity;

public class MainExitListener implements View.OnClickListener {

        public final MainActivity activity;

        public MainExitListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.alertDialog.dismiss();
            activity.finishAffinity();
        }
    }
