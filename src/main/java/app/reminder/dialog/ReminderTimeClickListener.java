package app.reminder.dialog;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.toDoList.ReminderActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

// Hộp thoại nhắc nhở thời gian선택을 클릭 listener리스너
public class ReminderTimeClickListener implements View.OnClickListener {
    public final ReminderActivity activity;
    public ReminderTimeClickListener(ReminderActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        Calendar mcurrentTime = Calendar.getInstance();
        activity.hourOfDay = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        activity.minuteOfHour = mcurrentTime.get(Calendar.MINUTE);
        // The picker has no seconds, so this second from the moment of the click is the one stored
        // with the chosen time.
        activity.secondOfMinute = mcurrentTime.get(Calendar.SECOND);
        TimePickerDialog mGetTime = new TimePickerDialog(activity, R.style.Theme_MyDialog, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hours, int minutes) {
                // Marks that a time has been chosen; ReminderRepeatClickListener's save refuses to
                // schedule without it.
                activity.repeatMode = true;
                Calendar reminderTime = Calendar.getInstance();
                activity.hourOfDay = hours;
                activity.minuteOfHour = minutes;
                // Only the hour, minute and second change, so the millis keep today's date and the
                // current millisecond. Picking 7:05 PM after a click at second 42 shows 07:05:42
                // PM.
                reminderTime.set(Calendar.HOUR_OF_DAY, hours);
                // 시
                reminderTime.set(Calendar.MINUTE, activity.minuteOfHour);
                // 분
                reminderTime.set(Calendar.SECOND, activity.secondOfMinute);
                long timeInMillis = reminderTime.getTimeInMillis(); 
                Date time = new Date(timeInMillis);
                // hh with a gives 12-hour text, so 19:05 shows as 07:05:42 PM.
                SimpleDateFormat inputFormat = new SimpleDateFormat("hh:mm:ss a");
                String reminderChange = inputFormat.format(time);
                activity.todoList.setTimeTodo(timeInMillis);
                activity.timeText.setText(reminderChange);
            }
        }, activity.hourOfDay, activity.minuteOfHour, false);
        mGetTime.show();
    }
}
