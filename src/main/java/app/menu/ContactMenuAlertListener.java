/*
 * Dismisses the dialog held by its ContactListActivity. The field is read at click time, so it
 * must be set before the click arrives.
 */
package app.menu;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.contact.ContactListActivity;

public class ContactMenuAlertListener implements View.OnClickListener {

    public final ContactListActivity activity;

    public ContactMenuAlertListener(ContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the options dialog that ContactListActivity keeps in dialog.
        activity.dialog.dismiss();
    }
}
