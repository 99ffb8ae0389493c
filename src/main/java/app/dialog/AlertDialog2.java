package app.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's AlertDialog, built by AlertDialogBuilder: the builder holds the dialog itself, so
 * setView goes straight onto it and create hands it back.
 */
public class AlertDialog2 extends AlertDialog {

    public AlertDialog2(Context context) {
        super(context);
    }

    public static class AlertDialogBuilder {
        public final AlertDialog2 dialog;

        public AlertDialogBuilder(Context context) {
            dialog = new AlertDialog2(context);
        }

        public AlertDialogBuilder setView(View view) {
            dialog.setView(view);
            return this;
        }

        public AlertDialog2 create() {
            return dialog;
        }
    }
}
