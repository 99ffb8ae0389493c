/*
 * Click handler that dismisses the one dialog passed to its constructor and touches nothing else
 * on the intro screen.
 */
package app.splash;

import android.app.Dialog;
import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.IntroActivity2;

public class IntroDialogDismissListener implements View.OnClickListener {

             public final Dialog dialog;

            public IntroDialogDismissListener(IntroActivity2 activity, Dialog dialog) {
                this.dialog = dialog;

            }

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

}
