/*
 * Click handler that only closes the exitDialog, the same dialog ExitConfirmListener uses, and
 * leaves the app running.
 */
package app.splash;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.ExitActivity;

public class ExitDismissListener implements View.OnClickListener {

        public final ExitActivity activity;

        public ExitDismissListener(ExitActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.exitDialog.dismiss();
        }

}
