package app.reminder.dialog;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.toDoList.ReminderActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

// Hộp thoại nhắc nhở date선택을 클릭 listener리스너
public class ReminderDateClickListener implements View.OnClickListener {
    public final ReminderActivity activity;
    public ReminderDateClickListener(ReminderActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // Set as soon as the picker opens, before any date is chosen; the save in
        // ReminderRepeatClickListener needs it together with repeatMode.
        activity.initialized = true;
        Calendar mcurrentDate = Calendar.getInstance();
        activity.yearOfDate = mcurrentDate.get(Calendar.YEAR);
        // dayOfMonthOfYear holds the zero-based Calendar month and dayOfMonth the day, as
        // ReminderActivity reads them on save.
        activity.dayOfMonthOfYear = mcurrentDate.get(Calendar.MONTH);
        activity.dayOfMonth = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        // The last three arguments are the picker's starting date, which is always today because
        // the fields above were just overwritten.
        DatePickerDialog mGetDate = new DatePickerDialog(activity, R.style.Theme_MyDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar reminderDate = Calendar.getInstance();
                activity.yearOfDate = year;
                activity.dayOfMonthOfYear = month;
                activity.dayOfMonth = day;
                // set(year, month, day) keeps the hour, minute, second and millisecond of the
                // current moment, so picking 5 March at 14:20 stores 5 March 14:20.
                reminderDate.set(year, month, day);
                // 선택했을 때 시
                long timeInMillis = reminderDate.getTimeInMillis();
                Date date = new Date(timeInMillis);
                SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
                // custom date format conversion
                activity.formattedDate = inputFormat.format(date);
                activity.todoList.setDateTodo(timeInMillis);
                // This tests the dateText reference from before the lookup below; if it is
                // clickable, a new date re-enables the repeat label and resets it to the seven_day
                // string.
                if (activity.dateText.isClickable()) {
                    // Repeat Text resets when new date is set
                    activity.repeatText.setEnabled(true);
                    activity.repeatText.setText(R.string.seven_day);
                }
                // Looks the label up again in the activity layout before showing the formatted
                // date on it.
                activity.dateText = activity.findViewById(R.id.reminder_date);
                activity.dateText.setText(activity.formattedDate);
            }
        }, activity.yearOfDate, activity.dayOfMonthOfYear, activity.dayOfMonth);
        mGetDate.show();
    }
}
