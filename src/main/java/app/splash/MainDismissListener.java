/*
 * Click handler that dismisses the dialog given to its constructor, with no other effect on the
 * main screen.
 */
package app.splash;

import android.app.Dialog;
import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.MainActivity;

public class MainDismissListener implements View.OnClickListener {

        public final Dialog dialog;

        public MainDismissListener(MainActivity activity, Dialog dialog) {
            this.dialog = dialog;

        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }

    }
