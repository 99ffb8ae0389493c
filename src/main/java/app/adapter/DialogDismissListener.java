/*
 * Click listener that dismisses the dialog given at construction. The owner argument is not
 * stored.
 */
package app.adapter;

import android.app.Dialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener {
    private final Dialog dialog;

    public DialogDismissListener(SettingsAdapter owner, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
