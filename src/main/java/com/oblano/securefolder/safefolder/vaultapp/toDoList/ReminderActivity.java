package com.oblano.securefolder.safefolder.vaultapp.toDoList;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.snackbar.Snackbar;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.model.ToDoList;
import com.oblano.securefolder.safefolder.vaultapp.receiver.AlarmReceiver;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import app.settings.dialog.FaceDownActionActivity;
import app.reminder.dialog.ReminderDateClickListener;
import app.reminder.dialog.ReminderDismissClickListener;
import app.reminder.dialog.ReminderRepeatClickListener;
import app.reminder.dialog.ReminderTimeClickListener;
import app.prefs.AppHelper;
import app.util.StringBuilders;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public class ReminderActivity extends FaceDownActionActivity {
    private static final String TAG = "ReminderActivity";

    public EditText reminderText;
    public CheckBox sundayBox, mondayBox, tuesdayBox, wednesdayBox,
            thursdayBox, fridayBox, saturdayBox;
    public SwitchCompat reminderSwitch;
    public ToDoList todoList;
    public TextView dateText, timeText, repeatText, cancelAlarmView,
            captionText, subtitleText, labelText, messageText,
            titleText, hintText, descriptionText;
    public boolean reminderFlag;
    public String formattedDate;
    /**
     * Date parts taken from the stored date and passed back to Calendar.set(year, month, day) on
     * save. dayOfMonthOfYear holds the zero-based Calendar.MONTH value.
     */
    public int dayOfMonth;
    public int dayOfMonthOfYear;
    public int yearOfDate;
    public boolean repeatMode = false;

    public CoordinatorLayout coordinatorLayout;
    public AlarmManager alarmManager;

    public AlertDialog pendingDialog, optionsDialog;
    /**
     * Time of day taken from the stored time. The default of 0 means midnight when no time was
     * stored.
     */
    public int hourOfDay;
    public int minuteOfHour;
    public int secondOfMinute;
    /**
     * Cached ORMLite helper. It is non-null only between the first getDatabaseHelper call and
     * onDestroy, which releases it once and clears it.
     */
    public DatabaseHelper databaseHelper = null;
    public boolean initialized = false;
    public PendingIntent firstAlarmIntent;
    public PendingIntent secondAlarmIntent;
    public PendingIntent thirdAlarmIntent;
    public PendingIntent fourthAlarmIntent;
    public PendingIntent fifthAlarmIntent;
    public PendingIntent sixthAlarmIntent;
    public PendingIntent seventhAlarmIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.background_material_dark, null));
        if (getIntent().getSerializableExtra("todoListId") != null) {
            todoList = (ToDoList) getIntent().getSerializableExtra("todoListId");
            AppHelper.setupToolbar(this, todoList.getTitle().toUpperCase());
        }
        reminderSwitch = findViewById(R.id.reminder_switch);
        cancelAlarmView = findViewById(R.id.reminder_cancel);
        reminderText = findViewById(R.id.reminder_text);
        alarmManager = (AlarmManager) getBaseContext().getSystemService(Context.ALARM_SERVICE);

        if (todoList != null) {
            timeText = findViewById(R.id.reminder_time);
            if (todoList.getTimeTodo() == null) {
                timeText.setText(R.string.reminder_default_time);
            } else {
                // The saved time fills the fields that save reads, so saving again keeps it.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(todoList.getTimeTodo());
                hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
                minuteOfHour = calendar.get(Calendar.MINUTE);
                secondOfMinute = calendar.get(Calendar.SECOND);
                Date dateTodo = new Date(todoList.getTimeTodo());
                // hh with a gives a 12-hour clock, so 14:05:09 shows as 02:05:09 PM.
                String timeTodo = new SimpleDateFormat("hh:mm:ss a").format(dateTodo);
                timeText.setText("" + timeTodo);
            }  //else part close

            timeText.setOnClickListener(new ReminderTimeClickListener(this));
            dateText = findViewById(R.id.reminder_date);
            repeatText = findViewById(R.id.reminder_repeat);

            // A date of zero or less, such as the -1 written when weekdays are chosen, means no
            // one-time date.
            if (todoList.getDateTodo() == null || todoList.getDateTodo() <= 0) {
                dateText.setText(R.string.reminder_default_date);
            } else {
                Calendar calendar = Calendar.getInstance();
                Date dateTodo = new Date(todoList.getDateTodo());
                calendar.setTime(dateTodo);
                yearOfDate = calendar.get(Calendar.YEAR);
                // MONTH is zero-based, so March is stored as 2, which save hands straight back to
                // Calendar.set.
                dayOfMonthOfYear = calendar.get(Calendar.MONTH);
                dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                formattedDate = new SimpleDateFormat("dd/MM/yyyy").format(dateTodo);
                dateText.setText(formattedDate);
                // A to-do with a one-time date gets its in-memory repeat value reset to the
                // default repeat string, so the repeat view below shows the default and not stored
                // weekdays.
                todoList.setRepeatTodo(getString(R.string.reminder_default_repeat));
            }  //else part close
            dateText.setOnClickListener(new ReminderDateClickListener(this));
            Log.d(TAG, "setRepeatDays:====>>> " + formattedDate);
            dateText = findViewById(R.id.reminder_date);
            repeatText = findViewById(R.id.reminder_repeat);

            if (todoList.getRepeatTodo() == null) {
                repeatText.setText(R.string.reminder_default_repeat);
            } else {
                repeatText.setText(todoList.getRepeatTodo());
            }  //else part close

            repeatText.setOnClickListener(new ReminderRepeatClickListener(this));
            reminderText.setText(todoList.getRemindertext());
            reminderText.setSelection(reminderText.getText().length());
        } //todoList close
        // The switch state is one app-wide preference, not a value stored per to-do.
        reminderSwitch.setChecked(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_reminder_true", false));

        reminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // isPressed filters out changes made in code, so only a user's tap writes the
                // preference.
                if (buttonView.isPressed()) {
                    // commit writes synchronously before returning.
                    PreferenceManager.getDefaultSharedPreferences(ReminderActivity.this).edit()
                            .putBoolean("pref_reminder_true", isChecked).commit();
                }
            }
        });
        coordinatorLayout = findViewById(R.id.todoReminderCoordinator);
        cancelAlarmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alarmManager == null) {
                    alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                }
                // Cancels this to-do's one-time alarm: the PendingIntent that save builds for it
                // (same request code and receiver; extras do not count in the match).
                alarmManager.cancel(PendingIntent.getBroadcast(ReminderActivity.this, todoList.getId(), new Intent(ReminderActivity.this, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                Toast.makeText(ReminderActivity.this, "Alarm Cancel", Toast.LENGTH_SHORT).show();
            }
        });
    }  // onCreate function close;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.todo_actions, menu);
        MenuItem item = menu.findItem(R.id.action_dismiss_reminder);

        // The dismiss action is offered only when the activity was not opened for editing, and
        // onOptionsItemSelected checks the same extra.
        if (getIntent().getStringExtra("action_edit_todo") != null) {
            item.setVisible(false);
        } else {
            item.setVisible(true);
        }
        // Posted so it runs after this method returns and the menu items are in the toolbar, where
        // the save action's view can be looked up as a showcase target.
        new Handler().post(new Runnable() {
            @Override
            public void run() {

                int backgroundColour = Color.parseColor("#dd335075");
                int textColour = Color.parseColor("#ffffff");
                int focusColour = Color.parseColor("#ffffff");
                // The sequence id lets the library remember that this tour was already shown.
                // Items play in the order they are added: switch, message field, save icon.
                MaterialShowcaseSequence chain = new MaterialShowcaseSequence(ReminderActivity.this, "sequence_09");

                chain.setOnItemShownListener(new MaterialShowcaseSequence.OnSequenceItemShownListener() {
                    @Override
                    public void onShow(MaterialShowcaseView iShowcaseView, int position) {

                    }
                });
                MaterialShowcaseView switchShowcase = new MaterialShowcaseView.Builder(ReminderActivity.this)
                        .setTarget(reminderSwitch)
                        .setContentText("You can turn on reminder when time is set.")
                        .setContentTextColor(ResourcesCompat.getColor(getResources(), R.color.text_white, null))
                        .setDismissOnTouch(true)
                        .withCircleShape()
                        .build();
                chain.addSequenceItem(switchShowcase);

                MaterialShowcaseView textShowcase = new MaterialShowcaseView.Builder(ReminderActivity.this)
                        .setTarget(reminderText)
                        .setContentText("You can write your reminder message.")
                        .setContentTextColor(ResourcesCompat.getColor(getResources(), R.color.text_white, null))
                        .setDismissOnTouch(true)
                        .withRectangleShape(false)
                        .build();
                chain.addSequenceItem(textShowcase);

                // findViewById returns null if the save action has no view yet, so this target
                // depends on the posted timing above.
                View homeIcon = findViewById(R.id.action_todo_save);
                MaterialShowcaseView saveShowcase = new MaterialShowcaseView.Builder(ReminderActivity.this)
                        .setTarget(homeIcon)
                        .setContentText("Click \" ✓ \" icon to save your reminder. ")
                        .setContentTextColor(ResourcesCompat.getColor(getResources(), R.color.text_white, null))
                        .setDismissOnTouch(true)
                        .withCircleShape()
                        .build();
                chain.addSequenceItem(saveShowcase);

                chain.start();

            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The helper is released only if getDatabaseHelper ran, which keeps OpenHelperManager's
        // acquire and release counts balanced.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    /**
     * Attached only after a save is attempted with empty text. Every later edit keeps the
     * error only while the text is empty.
     */
    public final TextWatcher errorWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // This runs before every edit, so the error is set first and afterTextChanged then
            // decides whether it stays.
            reminderText.setError(getString(R.string.error_text_empty));
            reminderText.requestFocus();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Typing one character into empty text clears the error, and deleting the last
            // character brings it back.
            reminderText.setError(s.length() == 0 ? getString(R.string.error_text_empty) : null);
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if ((item.getItemId() == R.id.action_dismiss_reminder) && getIntent().getStringExtra("action_edit_todo") == null) {
            AlertDialog.Builder dismissDialog = new AlertDialog.Builder(this);
            View dView = getLayoutInflater().inflate(R.layout.dialog_options_layout, null);
            dismissDialog.setView(dView);
            TextView labelOption = dView.findViewById(R.id.option_label);
            TextView dateOption = dView.findViewById(R.id.option_date);
            TextView optionTitleText = dView.findViewById(R.id.option_title);
            TextView summaryOption = dView.findViewById(R.id.option_summary);
            TextView repeatOption = dView.findViewById(R.id.option_repeat);
            TextView deleteText = dView.findViewById(R.id.option_delete);
            TextView messageOption = dView.findViewById(R.id.option_message);
            TextView dismissText = dView.findViewById(R.id.option_dismiss);
            labelOption.setVisibility(View.GONE);
            dateOption.setVisibility(View.GONE);
            deleteText.setVisibility(View.GONE);
            messageOption.setVisibility(View.GONE);
            optionTitleText.setText(getResources().getString(R.string.todo_dialog_options_title_text));
            summaryOption.setText(getResources().getString(R.string.todo_dialog_options_summary_text));
            repeatOption.setText(getResources().getString(R.string.todo_dialog_options_summary_repeat));
            dismissText.setOnClickListener(new ReminderDismissClickListener(this));
            // Kept in a field so onPause can dismiss it.
            optionsDialog = dismissDialog.create();

            StringBuilders.setWindowBackground(0, optionsDialog.getWindow());
            optionsDialog.getWindow().setGravity(Gravity.CENTER);
            optionsDialog.show();
        }
        if (item.getItemId() == R.id.action_todo_save) {
            boolean textNotEmpty = false;

            // Empty text stops the save. Nothing is written, the error appears, and the watcher is
            // attached to follow later edits.
            if (StringBuilders.isEmpty(reminderText)) {
                reminderText.setError(getString(R.string.error_text_empty));
                reminderText.requestFocus();
                reminderText.addTextChangedListener(errorWatcher);
            } else {
                textNotEmpty = true;
            }
            if (textNotEmpty) {
                // The message is written before any alarm work, so it is stored even when the
                // switch is off.
                saveReminderText();
                if (reminderSwitch.isChecked()) {
                    // The calendar starts at the current instant and then has its time and date
                    // overridden, while milliseconds keep their current value. If yearOfDate is
                    // still 0 because no date was stored, day, month and year of 0 roll the date
                    // back before year 1. That time is in the past, so no alarm is set.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minuteOfHour);
                    calendar.set(Calendar.SECOND, secondOfMinute);
                    calendar.set(yearOfDate, dayOfMonthOfYear, dayOfMonth);
                    long calendarTimeInMilli = calendar.getTimeInMillis();
                    long currentTimeInMill = System.currentTimeMillis();

                    // Only a future moment is scheduled. A past one is skipped without any
                    // message.
                    if (calendarTimeInMilli > currentTimeInMill) {
                        saveReminderText();
                        Toast.makeText(this, R.string.reminder_not_on_time, Toast.LENGTH_LONG).show();
                        Intent alarmIntent;
                        alarmIntent = new Intent(this, AlarmReceiver.class);

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        ObjectOutputStream oos = null;
                        try {
                            oos = new ObjectOutputStream(baos);
                            oos.writeObject(todoList);
                            oos.flush();
                            alarmIntent.putExtra("todoListId", baos.toByteArray());
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                baos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        // The request code is the to-do id, so each to-do has one such intent.
                        // FLAG_UPDATE_CURRENT swaps in the new extras, and a later save replaces
                        // the earlier alarm. The same intent is also stored in
                        // AppHelper.pendingIntent.
                        PendingIntent pendingIntent = AppHelper.pendingIntent = PendingIntent.getBroadcast(this, todoList.getId(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                        // set is a one-shot alarm, and the platform may batch it, so it can be
                        // delivered a little late.
                        alarmManager.set(AlarmManager.RTC_WAKEUP, calendarTimeInMilli, pendingIntent);

                        // A "cancel" value here only writes a log line.
                        if (getIntent().getStringExtra("alarm_cancel") != null) {
                            if (getIntent().getStringExtra("alarm_cancel").equals("cancel")) {
                                Log.e(TAG, "onOptionsItemSelected: ");
                            }
                        }
                    }  // end if statement

                }

                // This reduces to !repeatMode || (both date and repeat are null). With repeatMode
                // at its default of false the snackbar always shows. When repeatMode is true it
                // shows only if the to-do has neither a date nor a repeat value.
                if ((!repeatMode || todoList.getDateTodo() == null) && (!repeatMode || todoList.getRepeatTodo() == null)) {
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, "Set reminder date or time or day", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
                // The outcome mostly depends on the first part, because the text was already
                // checked as non-empty above. A to-do with a date or repeat value returns
                // RESULT_OK with 'reminder_action' set and closes the screen.
                if (((todoList.getDateTodo() != null) || (todoList.getRepeatTodo() != null)) && ((reminderText.getText() != null) || (todoList.getRemindertext() != null))) {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    intent.putExtra("reminder_action", true);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }  //end of textNotEmpty

        }  //ActionBarItem close

        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds addDay to the to-do's weekday list when isChecked, then stores the list, refreshes the
     * repeat view and sets a weekly alarm on weekday x, a Calendar.DAY_OF_WEEK value, at the
     * activity's stored time. It is static and gets the activity as thiz, so it updates both the
     * passed to-do and the activity's own to-do.
     */
    public static void addRepeatDay(final ReminderActivity thiz, int x, String addDay, Boolean isChecked, ToDoList todoList, PendingIntent pendingIntent) {


        ArrayList<String> repeatDays = new ArrayList<>();

        if (!TextUtils.isEmpty(todoList.getRepeatTodo())) {
            // split keeps spaces, so in 'Mon, Tue' the entry ' Tue' does not equal 'Tue' for the
            // contains check. Names are trimmed only when the list is rebuilt below.
            repeatDays = new ArrayList<>(Arrays.asList(todoList.getRepeatTodo().split(",")));
        }

        //Check if true and add item if missing
        if (isChecked && !repeatDays.contains(addDay))
            repeatDays.add(addDay);

        // Example: 'Mon,Tue' plus a checked 'Wed' builds 'Mon,Tue,Wed,', and the trailing comma is
        // cut below for display.
        StringBuilder trimRepeatDays = new StringBuilder();
        for (String s : repeatDays) {
            trimRepeatDays.append(s.trim()).append(",");
        }  //For-loop close

        String textRepeatDays = null;
        // An empty list builds an empty string, so textRepeatDays stays null and the default
        // repeat text is shown.
        if (trimRepeatDays.toString().endsWith(",")) {
            textRepeatDays = trimRepeatDays.toString().substring(0, trimRepeatDays.toString().length() - 1);
        }

        // A leading 'No' entry is dropped from the display form only, so 'No,Mon' shows as 'Mon'.
        if (textRepeatDays != null && textRepeatDays.startsWith("No,")) {
            textRepeatDays = textRepeatDays.substring(3);
        }


        if (textRepeatDays != null) {
            thiz.repeatText.setText(textRepeatDays);
        } else {
            thiz.repeatText.setText(R.string.reminder_default_repeat);
        }
        // Update repeatTodo column
        try {
            // The column gets the trailing-comma form, such as 'Mon,Tue,Wed,'. A failure is only
            // logged, and the view still shows the new text.
            UpdateBuilder<ToDoList, Integer> updateBuilder = thiz.getDatabaseHelper().getTodoModelDao().updateBuilder();

            updateBuilder.where().eq("id", todoList.getId());
            updateBuilder.updateColumnValue("repeatTodo", trimRepeatDays.toString());
            updateBuilder.update();
            todoList.setRepeatTodo(trimRepeatDays.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // -1 marks the to-do as weekday-based, which onCreate reads as no date. The activity's
        // to-do keeps the display form without the trailing comma, and these in-memory values
        // reach the database when saveReminderText next updates the whole row.
        thiz.todoList.setDateTodo(-1L);
        thiz.todoList.setRepeatTodo(textRepeatDays);

        if (thiz.todoList.getRepeatTodo() == null) {
            thiz.repeatText.setText(R.string.reminder_default_repeat);
        }

        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK moves within the current week, so the result may lie in the past. Such a day
        // is pushed to next week, so every chosen day keeps its weekly alarm.
        calendar.set(Calendar.DAY_OF_WEEK, x);
        calendar.set(Calendar.HOUR_OF_DAY, thiz.hourOfDay);
        calendar.set(Calendar.MINUTE, thiz.minuteOfHour);
        calendar.set(Calendar.SECOND, thiz.secondOfMinute);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.WEEK_OF_YEAR, 1);
        }

        //Check if this is at least the current moment
        if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
            // The interval is one week in milliseconds: 1000*60*60*24*7 = 604,800,000, which fits
            // in an int. Alarms with an equal PendingIntent replace each other, so each weekday
            // needs its own PendingIntent to keep a separate alarm.
            thiz.alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), (1000 * 60 * 60 * 24 * 7), pendingIntent);
        }
    }

    /**
     * The helper is acquired once and cached, and each acquire is matched by the single release in
     * onDestroy.
     */
    public final DatabaseHelper getDatabaseHelper() {

        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    /**
     * Copies the EditText's text into the to-do and persists the whole to-do row.
     */
    public final boolean saveReminderText() {
         String text = reminderText.getText().toString();
        todoList.setRemindertext(text);
        Dao<ToDoList, Integer> dao = getDatabaseHelper().getTodoModelDao();

        try {
            // dao.update writes every column of the row matched by the to-do's id, including date
            // and repeat values changed only in memory.
            dao.update(todoList);
        } catch (SQLException | java.sql.SQLException e) {
            e.printStackTrace();
        }
        // Returns true whether or not the update succeeded, and the shown callers ignore the
        // result.
        return true;
    }

    /**
     * Removes removeDay from the list when it is unchecked, then rewrites the column, the repeat
     * view and the activity's to-do in the same way as addRepeatDay. Unlike addRepeatDay, it keeps
     * a leading 'No' entry.
     */
    public final void removeRepeatDay(int x, String removeDay, Boolean isChecked, ToDoList todoList) {

        ArrayList<String> repeatDays = new ArrayList<>();

        if (!TextUtils.isEmpty(todoList.getRepeatTodo())) {
            repeatDays = new ArrayList<>(Arrays.asList(todoList.getRepeatTodo().split(",")));
        }

        //Check if false and remove item if existing
        if (!isChecked && repeatDays.contains(removeDay))
            repeatDays.remove(removeDay);


        StringBuilder trimRepeatDays = new StringBuilder();
        for (String s : repeatDays) {
            trimRepeatDays.append(s.trim()).append(",");

        }  // for-loop close

        String textRepeatDays = null;

        if (trimRepeatDays.toString().endsWith(",")) {
            textRepeatDays = trimRepeatDays.toString().substring(0, trimRepeatDays.toString().length() - 1);
        }


        // When the last day is removed, the list builds an empty string, textRepeatDays stays
        // null, and the default repeat text is shown.
        if (textRepeatDays != null) {
            repeatText.setText(textRepeatDays);

        } else {
            repeatText.setText(R.string.reminder_default_repeat);

        }
        // Update repeatTodo column
        try {
            UpdateBuilder<ToDoList, Integer> updateBuilder = getDatabaseHelper().getTodoModelDao().updateBuilder();

            updateBuilder.where().eq("id", todoList.getId());
            updateBuilder.updateColumnValue("repeatTodo", trimRepeatDays.toString());
            updateBuilder.update();
            todoList.setRepeatTodo(trimRepeatDays.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        this.todoList.setDateTodo(-1L);
        this.todoList.setRepeatTodo(textRepeatDays);
        if (this.todoList.getRepeatTodo() == null) {
            this.repeatText.setText(R.string.reminder_default_repeat);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_WEEK, x);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minuteOfHour);
        calendar.set(Calendar.SECOND, secondOfMinute);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    @Override
    /*
     *Dismiss any open dialogs
     */
    public void onPause() {
        String tag = AppHelper.appTag;

        // Both references stay set after dismiss, so a later pause calls dismiss again on a hidden
        // dialog, which does nothing.
        if (pendingDialog != null) {
            pendingDialog.dismiss();
        }
        if (optionsDialog != null) {
            optionsDialog.dismiss();
        }
        super.onPause();
    }
}
