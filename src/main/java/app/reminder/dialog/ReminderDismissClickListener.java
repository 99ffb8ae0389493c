/*
 * Closes the activity's shared optionsDialog on click; this is the dialog field that
 * ReminderRepeatClickListener creates and shows.
 */
package app.reminder.dialog;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.toDoList.ReminderActivity;

// Đóng hộp thoại reminder
public class ReminderDismissClickListener implements View.OnClickListener {
    public final ReminderActivity activity;
    public ReminderDismissClickListener(ReminderActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) { activity.optionsDialog.dismiss(); }
}
