/*
 * Drives the to-do list and its reminders: rows are seeded straight into the database, the list is
 * opened from Home, and each reminder screen is reached through its row's reminder card. Time and
 * date are chosen through the real picker dialogs, and results are read from the shadowed
 * AlarmManager and NotificationManager and from the stored rows. nextYear keeps every picked date
 * in the future, whatever day the tests run. Helpers such as remind and openReminder each build a
 * new Home and list, so rows must be seeded before they are called, and positions follow the order
 * the rows were created in.
 */
package com.oblano.securefolder.safefolder.vaultapp.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ToDoListAdapter;

import com.oblano.securefolder.safefolder.vaultapp.MainActivity;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.VaultTest;
import com.oblano.securefolder.safefolder.vaultapp.model.ToDoList;
import com.oblano.securefolder.safefolder.vaultapp.receiver.AlarmReceiver;
import com.oblano.securefolder.safefolder.vaultapp.toDoList.ReminderActivity;
import com.oblano.securefolder.safefolder.vaultapp.toDoList.ToDoListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The to-do list and its reminders: one-time and weekly alarms, cancelling, and the notification an alarm posts. */
public class ToDoTest extends VaultTest {

    /**
     * The application context gives the system services whose shadows the checks read.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Adding one year to the current year puts 20 March after now, whenever the suite runs.
     */
    private final int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;

    @Before
    public void offline() {
        // Offline, the "+" card opens the title dialog at once instead of through an interstitial.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Home asks Environment.isExternalStorageManager(), which reads the first external volume.
        ShadowEnvironment.addExternalDir("sdcard");
        // The device has an alarm sound, which the fired reminder plays.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void plusSavesATitledToDoAndOpensItsReminder() throws Exception {
        ToDoListActivity list = openToDoList();
        list.addButton.performClick();
        Dialog title = ShadowDialog.getLatestDialog();
        ((EditText) title.findViewById(R.id.editText)).setText("Pay rent");
        title.findViewById(R.id.okLayout).performClick();

        List<ToDoList> rows = db().getTodoModelDao().queryForAll();
        assertEquals(1, rows.size());
        assertEquals("Pay rent", rows.get(0).getTitle());
        Intent reminder = nextStarted(list);
        assertEquals(ReminderActivity.class.getName(), reminder.getComponent().getClassName());
        // The row in the extra is matched by id, not by object identity.
        assertEquals(rows.get(0).getId(), ((ToDoList) reminder.getSerializableExtra("todoListId")).getId());
    }

    @Test
    public void selectedToDoIsDeletedAfterConfirming() throws Exception {
        toDo("Keep");
        toDo("Drop");
        ToDoListActivity list = openToDoList();
        shadowOf(list).clickMenuItem(R.id.action_select_all);
        idle(100);
        // As in the notes list, select all and then a click on row 0 ("Keep") leaves only "Drop"
        // selected; deselect below clears it, so that only "Drop" is selected for the delete.
        row(list.recyclerView, 0).findViewById(R.id.select_card).performClick();
        list.adapter.notifyDataSetChanged();
        idle(100);
        assertEquals(1, ToDoListAdapter.selectedItems.size());
        assertEquals("Drop", ToDoListAdapter.selectedItems.get(0).getTitle());
        shadowOf(list).clickMenuItem(R.id.action_deselect);
        idle(100);
        row(list.recyclerView, 1).findViewById(R.id.select_card).performClick();
        list.adapter.notifyDataSetChanged();
        idle(100);
        shadowOf(list).clickMenuItem(R.id.action_delete);
        // The confirmation dialog's delete button removes the selected rows; the database is
        // checked straight after the click.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();

        List<ToDoList> rows = db().getTodoModelDao().queryForAll();
        assertEquals(1, rows.size());
        assertEquals("Keep", rows.get(0).getTitle());
        idle(100);
        // After the deletion the add button is visible again.
        assertEquals(View.VISIBLE, list.addButton.getVisibility());
    }

    /**
     * Worked order for banana, Cherry, apple: tvMDL gives Cherry, banana, apple and tvMDF gives
     * apple, banana, Cherry, so both sorts ignore case (a case-sensitive sort would put "Cherry"
     * before the lower-case titles); creation order gives back the insertion order.
     */
    @Test
    public void sortOrdersTheListByTitleOrCreation() throws Exception {
        toDo("banana");
        toDo("Cherry");
        toDo("apple");
        ToDoListActivity list = openToDoList();
        shadowOf(list).clickMenuItem(R.id.action_sort);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvMDL).performClick();
        idle(100);
        assertEquals(List.of("Cherry", "banana", "apple"), titles(list));
        shadowOf(list).clickMenuItem(R.id.action_sort);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvMDF).performClick();
        idle(100);
        assertEquals(List.of("apple", "banana", "Cherry"), titles(list));
        shadowOf(list).clickMenuItem(R.id.action_sort);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCreationOrder).performClick();
        idle(100);
        assertEquals(List.of("banana", "Cherry", "apple"), titles(list));
        // Choosing a sort also closes the sort dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * A saved reminder makes one RTC_WAKEUP alarm at the picked moment, whose pending intent
     * targets AlarmReceiver; the text is stored on the row, and the screen finishes with
     * RESULT_OK.
     */
    @Test
    public void savedReminderSetsAnAlarmAtThePickedMoment() throws Exception {
        ToDoList toDo = toDo("Pay rent");
        ReminderActivity reminder = openReminder(0);
        pickTime(reminder, 10, 30);
        pickDate(reminder, nextYear, Calendar.MARCH, 20);
        // The date shows as day/month/year with two-digit day and month: March, which Calendar
        // numbers 2, shows as "03".
        assertEquals("20/03/" + nextYear, reminder.dateText.getText().toString());
        reminder.reminderText.setText("Transfer the rent");
        switchOn(reminder);
        shadowOf(reminder).clickMenuItem(R.id.action_todo_save);

        List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms();
        assertEquals(1, alarms.size());
        assertEquals(AlarmManager.RTC_WAKEUP, alarms.get(0).type);
        assertMoment(alarms.get(0).triggerAtTime, nextYear, Calendar.MARCH, 20, 10, 30);
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarms.get(0).operation).getSavedIntent().getComponent().getClassName());
        ToDoList saved = db().getTodoModelDao().queryForId(toDo.getId());
        assertEquals("Transfer the rent", saved.getRemindertext());
        assertTrue(reminder.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(reminder).getResultCode());
    }

    @Test
    public void reopenedReminderKeepsItsDateAndTime() throws Exception {
        toDo("Pay rent");
        remind(0, 10, "Transfer the rent");

        // Opened again from the list and saved as it stands, the alarm stays where it was.
        ReminderActivity again = openReminder(0);
        assertEquals("20/03/" + nextYear, again.dateText.getText().toString());
        shadowOf(again).clickMenuItem(R.id.action_todo_save);
        List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms();
        // Saving again leaves one alarm, not a second one next to the first.
        assertEquals(1, alarms.size());
        assertMoment(alarms.get(0).triggerAtTime, nextYear, Calendar.MARCH, 20, 10, 30);
    }

    @Test
    public void weeklyRepeatKeepsOneAlarmPerChosenDay() throws Exception {
        ToDoList toDo = toDo("Gym");
        ReminderActivity reminder = openReminder(0);
        pickTime(reminder, 7, 15);
        pickDate(reminder, nextYear, Calendar.MARCH, 20);
        // Saturday is ticked and then unticked, so only Monday and Friday remain.
        repeatOn(reminder, R.id.monday_box, R.id.friday_box, R.id.saturday_box, -R.id.saturday_box);

        assertEquals("Monday,Friday", reminder.repeatText.getText().toString());
        // The stored days keep a trailing comma, while the shown text has none.
        assertEquals("Monday,Friday,", db().getTodoModelDao().queryForId(toDo.getId()).getRepeatTodo());
        List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms();
        assertEquals(2, alarms.size());
        // Weekly alarms do not use the picked date in March: each one is checked to fall after now
        // and within the coming seven days, at 07:15 on its weekday.
        long now = System.currentTimeMillis();
        List<Integer> days = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            assertEquals(AlarmManager.INTERVAL_DAY * 7, alarm.interval);
            assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + AlarmManager.INTERVAL_DAY * 7);
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.triggerAtTime);
            assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
            assertEquals(15, at.get(Calendar.MINUTE));
            days.add(at.get(Calendar.DAY_OF_WEEK));
        }
        assertTrue(days.contains(Calendar.MONDAY) && days.contains(Calendar.FRIDAY));
    }

    @Test
    public void cancelRemovesTheOpenedToDosAlarm() throws Exception {
        toDo("Pay rent");
        toDo("Gym");
        // Two alarms at 10:30 and 11:30 on the same day, so the one left after cancelling can be
        // told apart by its hour.
        remind(0, 10, "Transfer the rent");
        remind(1, 11, "Pack the bag");
        assertEquals(2, alarms().size());

        // Cancelling from the first to-do's screen removes only that to-do's alarm, leaving the
        // 11:30 one.
        openReminder(0).cancelAlarmView.performClick();
        List<ShadowAlarmManager.ScheduledAlarm> left = alarms();
        assertEquals(1, left.size());
        assertMoment(left.get(0).triggerAtTime, nextYear, Calendar.MARCH, 20, 11, 30);
    }

    @Test
    public void firedAlarmPostsTheNotificationThatOpensTheToDo() throws Exception {
        ToDoList toDo = toDo("Pay rent");
        remind(0, 10, "Transfer the rent");
        fireAll();

        // The notification shows the to-do's title as its title and the reminder text as its body.
        List<Notification> posted = notifications();
        assertEquals(1, posted.size());
        assertEquals("Pay rent", shadowOf(posted.get(0)).getContentTitle().toString());
        assertEquals("Transfer the rent", shadowOf(posted.get(0)).getContentText().toString());
        Intent[] opens = shadowOf(posted.get(0).contentIntent).getSavedIntents();
        // The pending intent can hold several intents; the last one is the screen that opens, and
        // it carries the same to-do.
        Intent open = opens[opens.length - 1];
        assertEquals(ReminderActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(toDo.getId(), ((ToDoList) open.getSerializableExtra("todoListId")).getId());

        // Sending the first action's intent dismisses the notification.
        posted.get(0).actions[0].actionIntent.send();
        idle(100);
        assertEquals(0, notifications().size());
    }

    @Test
    public void emptyReminderTextIsRefusedAndNotifiesNothing() throws Exception {
        toDo("Gym");
        ReminderActivity reminder = openReminder(0);
        pickTime(reminder, 7, 15);
        pickDate(reminder, nextYear, Calendar.MARCH, 20);
        switchOn(reminder);
        shadowOf(reminder).clickMenuItem(R.id.action_todo_save);
        // Saving with an empty text switched on sets an error on the field, schedules nothing and
        // keeps the screen open.
        assertNotNull(reminder.reminderText.getError());
        assertEquals(0, alarms().size());
        assertFalse(reminder.isFinishing());

        // The weekly repeat asks for no text: its alarm fires with none, and posts nothing.
        repeatOn(reminder, R.id.monday_box);
        // The weekly choice schedules its alarm although the text is still empty.
        assertEquals(1, alarms().size());
        fireAll();
        assertEquals(0, notifications().size());
    }

    // Home's to-do card, and the screen it starts.
    private static ToDoListActivity openToDoList() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.to_do_list_card).performClick();
        Intent intent;
        // Home can start intents that name no component before the to-do screen; they are skipped
        // until one names a class.
        do {
            intent = nextStarted(home);
        } while (intent.getComponent() == null);
        ToDoListActivity list = Robolectric.buildActivity(ToDoListActivity.class, intent).setup().get();
        // Lets the list finish loading its rows before a test reads them or clicks one.
        idle(100);
        return list;
    }

    // A to-do's reminder, opened from its row in the list.
    private static ReminderActivity openReminder(int position) {
        // A new Home and list are built on each call, so the row position counts from the rows
        // stored at that moment.
        ToDoListActivity list = openToDoList();
        row(list.recyclerView, position).findViewById(R.id.reminder_card).performClick();
        // The reminder screen is built from the intent the list started, so it gets the row the
        // list put in it.
        ReminderActivity reminder = Robolectric.buildActivity(ReminderActivity.class, nextStarted(list)).setup().get();
        idle(100);
        return reminder;
    }

    // Sets the to-do's reminder for 20 March next year at hour:30 with the text, switched on, and saves it.
    private void remind(int position, int hour, String text) {
        // Uses the reminder screen's own controls in the same order as a user, so the save path
        // under test is the real one.
        ReminderActivity reminder = openReminder(position);
        pickTime(reminder, hour, 30);
        pickDate(reminder, nextYear, Calendar.MARCH, 20);
        reminder.reminderText.setText(text);
        switchOn(reminder);
        shadowOf(reminder).clickMenuItem(R.id.action_todo_save);
    }

    // Ticks the boxes in the repeat dialog (a negative id unticks it) and saves the days.
    private static void repeatOn(ReminderActivity reminder, int... boxes) {
        // The repeat dialog is opened from the repeat text; nothing else on the screen needs to be
        // set first.
        reminder.repeatText.performClick();
        Dialog days = ShadowDialog.getLatestDialog();
        // Boxes are applied in the given order, so a later entry for the same box wins: "saturday,
        // -saturday" leaves Saturday unticked.
        for (int box : boxes) {
            ((CheckBox) days.findViewById(Math.abs(box))).setChecked(box > 0);
        }
        // The continue card itself stores the days and schedules the weekly alarms, with no save
        // from the menu.
        days.findViewById(R.id.continue_card).performClick();
    }

    // Turns the reminder switch on with a finger: pressed while it toggles, as a touch is.
    private static void switchOn(ReminderActivity reminder) {
        // The guard keeps a second call from clicking the switch back off.
        if (!reminder.reminderSwitch.isChecked()) {
            reminder.reminderSwitch.setPressed(true);
            reminder.reminderSwitch.performClick();
            reminder.reminderSwitch.setPressed(false);
        }
    }

    private static void pickTime(ReminderActivity reminder, int hour, int minute) {
        reminder.timeText.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The new time only takes effect through the positive button, which is clicked next.
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
    }

    private static void pickDate(ReminderActivity reminder, int year, int month, int day) {
        reminder.dateText.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, as in Calendar: Calendar.MARCH is 2.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
    }

    /**
     * Tests call getId() on the returned object after create, so they rely on create filling in
     * the generated id.
     */
    private static ToDoList toDo(String title) throws Exception {
        ToDoList toDo = new ToDoList();
        toDo.setTitle(title);
        db().getTodoModelDao().create(toDo);
        return toDo;
    }

    private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        // Asked again on every call, so the result reflects alarms cancelled or added since the
        // last call.
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    /**
     * Fires every scheduled alarm, then idles once so each receiver's work can finish before
     * notifications are read.
     */
    private void fireAll() {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms()) {
            shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).fireAlarm(alarm);
        }
        idle(100);
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Reads the moment in the default time zone; month is zero-based, as in the pickers.
     */
    private static void assertMoment(long millis, int year, int month, int day, int hour, int minute) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(millis);
        assertEquals(year, at.get(Calendar.YEAR));
        assertEquals(month, at.get(Calendar.MONTH));
        assertEquals(day, at.get(Calendar.DAY_OF_MONTH));
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
    }

    /**
     * Walks every adapter position, not only the attached children, so each position must be laid
     * out or row throws.
     */
    private static List<String> titles(ToDoListActivity list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.adapter.getItemCount(); i++) {
            titles.add(((TextView) row(list.recyclerView, i).findViewById(R.id.titleView)).getText().toString());
        }
        return titles;
    }

    private static android.view.View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
        // asking for such a row throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
