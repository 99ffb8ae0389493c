package app.reminder.dialog;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.receiver.AlarmReceiver;
import com.oblano.securefolder.safefolder.vaultapp.toDoList.ReminderActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import app.util.StringBuilders;
import soup.neumorphism.NeumorphCardView;

// Hộp thoại nhắc nhở repeat day click
public class ReminderRepeatClickListener implements View.OnClickListener {
    public final ReminderActivity activity;
    public ReminderRepeatClickListener(ReminderActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The inflated layout holds all seven day boxes, one text field per day, and the save and
        // cancel cards.
        View view = inflater.inflate(R.layout.repeat_day, null);
        AlertDialog.Builder myDialog = new AlertDialog.Builder(activity);
        myDialog.setView(view);
        // The views are stored on the activity and replace any from an earlier opening, so the
        // save handler and ReminderActivity read the boxes of the dialog now on screen.
        activity.sundayBox = view.findViewById(R.id.sunday_box);
        activity.hintText = view.findViewById(R.id.ed_data);
        activity.titleText = view.findViewById(R.id.edittextDay1);
        activity.messageText = view.findViewById(R.id.edittextDay2);
        activity.captionText = view.findViewById(R.id.edittextDay3);
        activity.subtitleText = view.findViewById(R.id.edittextDay4);
        activity.labelText = view.findViewById(R.id.edittextDay5);
        activity.descriptionText = view.findViewById(R.id.edittextDay6);
        activity.mondayBox = view.findViewById(R.id.monday_box);
        activity.tuesdayBox = view.findViewById(R.id.tuesday_box);
        activity.wednesdayBox = view.findViewById(R.id.wednesday_box);
        activity.thursdayBox = view.findViewById(R.id.thursday_box);
        activity.fridayBox = view.findViewById(R.id.friday_box);
        activity.saturdayBox = view.findViewById(R.id.saturday_box);
        NeumorphCardView saveCard = view.findViewById(R.id.continue_card);
        NeumorphCardView cancelCard = view.findViewById(R.id.continue_cancel);
        // A null repeat string leaves every box unchecked.
        if (activity.todoList.getRepeatTodo() != null) {
            // Matching is exact and case-sensitive. "Monday,Friday" checks two boxes, but "
            // Friday", with a leading space, matches nothing.
            String[] reminders = activity.todoList.getRepeatTodo().split("\\,");
            for (String reminder : reminders) {
                if (reminder.equals("Sunday")) {activity.sundayBox.setChecked(true);}
                if (reminder.equals("Monday")) {activity.mondayBox.setChecked(true);}
                if (reminder.equals("Tuesday")) {activity.tuesdayBox.setChecked(true);}
                if (reminder.equals("Wednesday")) {activity.wednesdayBox.setChecked(true);}
                if (reminder.equals("Thursday")) {activity.thursdayBox.setChecked(true);}
                if (reminder.equals("Friday")) {activity.fridayBox.setChecked(true);}
                if (reminder.equals("Saturday")) {activity.saturdayBox.setChecked(true);}
            }
        }
        // One listener serves all seven boxes, so reminderFlag reflects only the box toggled last;
        // the save below passes each day its own box's state instead.
        CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Fires for every box, both on user taps and on the programmatic setChecked calls
                // made later in this method.
                activity.reminderFlag = isChecked;
            }
        };
        activity.sundayBox.setOnCheckedChangeListener(checkedChangeListener);
        activity.mondayBox.setOnCheckedChangeListener(checkedChangeListener);
        activity.tuesdayBox.setOnCheckedChangeListener(checkedChangeListener);
        activity.wednesdayBox.setOnCheckedChangeListener(checkedChangeListener);
        activity.thursdayBox.setOnCheckedChangeListener(checkedChangeListener);
        activity.fridayBox.setOnCheckedChangeListener(checkedChangeListener);
        activity.saturdayBox.setOnCheckedChangeListener(checkedChangeListener);
        saveCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The repeat dialog closes first, whichever branch follows.
                activity.optionsDialog.dismiss();
                // repeatMode is set only when a time is picked in ReminderTimeClickListener, and
                // initialized only when the date picker is opened. Both must be true before any
                // alarm is touched.
                if (activity.repeatMode && activity.initialized) {
                    activity.saveReminderText();
                    // One intent targets AlarmReceiver and is reused for all seven days below.
                    final Intent myAlarm = new Intent(activity, AlarmReceiver.class);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    try {
                        ObjectOutputStream out = new ObjectOutputStream(byteArrayOutputStream);
                        out.writeObject(activity.todoList);
                        out.flush();
                        myAlarm.putExtra("todoListId", byteArrayOutputStream.toByteArray());
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            byteArrayOutputStream.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    // One bundle and one intent serve all seven days; each putExtras overwrites
                    // selected_day with the current day before getBroadcast. Each day has its own
                    // request code (negative, so it never meets a one-time alarm's id), so the
                    // seven PendingIntents stay apart.
                    Bundle dataBundle = new Bundle();
                    // Monday is day 2, and Sunday, handled last, is day 1. This matches
                    // java.util.Calendar's DAY_OF_WEEK numbering.
                    if (activity.mondayBox.isChecked()) {
                        dataBundle.putInt("selected_day", 2);
                        myAlarm.putExtras(dataBundle);
                        activity.firstAlarmIntent = PendingIntent.getBroadcast(activity, -(activity.todoList.getId() * 8 + 2), myAlarm, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        // Monday's text comes from titleText. The checked flag passed here is
                        // always true, since the branch has just tested it.
                        ReminderActivity.addRepeatDay(activity, 2, activity.titleText.getText().toString(), activity.mondayBox.isChecked(), activity.todoList, activity.firstAlarmIntent);
                    } else {
                        // An unchecked day still refreshes its PendingIntent before
                        // removeRepeatDay.
                        dataBundle.putInt("selected_day", 2);
                        myAlarm.putExtras(dataBundle);
                        activity.firstAlarmIntent = PendingIntent.getBroadcast(activity, -(activity.todoList.getId() * 8 + 2), myAlarm, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        activity.removeRepeatDay(2, activity.titleText.getText().toString(), activity.mondayBox.isChecked(), activity.todoList);
                    }
                    // Tuesday: day 3, messageText, secondAlarmIntent.
                    if (activity.tuesdayBox.isChecked()) {
                        dataBundle.putInt("selected_day", 3);
                        myAlarm.putExtras(dataBundle);
                        activity.secondAlarmIntent = PendingIntent.getBroadcast(activity, -(activity.todoList.getId() * 8 + 3), myAlarm, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        ReminderActivity.addRepeatDay(activity, 3, activity.messageText.getText().toString(), activity.tuesdayBox.isChecked(), activity.todoList, activity.secondAlarmIntent);
                    } else {
                        dataBundle.putInt("selected_day", 3);
                        myAlarm.putExtras(dataBundle);
                        activity.secondAlarmIntent = PendingIntent.getBroadcast(activity, -(activity.todoList.getId() * 8 + 3), myAlarm, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        activity.removeRepeatDay(3, activity.messageText.getText().toString(), activity.tuesdayBox.isChecked(), activity.todoList);
                    }
                    // Wednesday: day 4, captionText, thirdAlarmIntent.
                    if (activity.wednesdayBox.isChecked()) {
                        dataBundle.putInt("selected_day", 4);
                        myAlarm.putExtras(dataBundle);
                        activity.thirdAlarmIntent = PendingIntent.getBroadcast(activity, -(activity.todoList.getId() * 8 + 4), myAlarm, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        ReminderActivity.addRepeatDay(activity, 4, activity.captionText.getText().toString(), activity.wednesdayBox.isChecked(), activity.todoList, activity.thirdAlarmIntent);
                    } else {
                        dataBundle.putInt("selected_day", 4);
                        myAlarm.putExtras(dataBundle);
                        activity.thirdAlarmIntent = PendingIntent.getBroadcast(activity, -(activity.todoList.getId() * 8 + 4), myAlarm, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        activity.removeRepeatDay(4, activity.captionText.getText().toString(), activity.wednesdayBox.isChecked(), activity.todoList);
                    }
                    // Thursday: day 5, subtitleText, fourthAlarmIntent.
                    if (activity.thursdayBox.isChecked()) {
                        dataBundle.putInt("selected_day", 5);
                        myAlarm.putExtras(dataBundle);
                        activity.fourthAlarmIntent = PendingIntent.getBroadcast(activity, -(activity.todoList.getId() * 8 + 5), myAlarm, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        ReminderActivity.addRepeatDay(activity, 5, activity.subtitleText.getText().toString(), activity.thursdayBox.isChecked(), activity.todoList, activity.fourthAlarmIntent);
                    } else {
                        dataBundle.putInt("selected_day", 5);
                        myAlarm.putExtras(dataBundle);
                        activity.fourthAlarmIntent = PendingIntent.getBroadcast(activity, -(activity.todoList.getId() * 8 + 5), myAlarm, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        activity.removeRepeatDay(5, activity.subtitleText.getText().toString(), activity.thursdayBox.isChecked(), activity.todoList);
                    }
                    // Friday: day 6, labelText, fifthAlarmIntent.
                    if (activity.fridayBox.isChecked()) {
                        dataBundle.putInt("selected_day", 6);
                        myAlarm.putExtras(dataBundle);
                        activity.fifthAlarmIntent = PendingIntent.getBroadcast(activity, -(activity.todoList.getId() * 8 + 6), myAlarm, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        ReminderActivity.addRepeatDay(activity, 6, activity.labelText.getText().toString(), activity.fridayBox.isChecked(), activity.todoList, activity.fifthAlarmIntent);
                    } else {
                        dataBundle.putInt("selected_day", 6);
                        myAlarm.putExtras(dataBundle);
                        activity.fifthAlarmIntent = PendingIntent.getBroadcast(activity, -(activity.todoList.getId() * 8 + 6), myAlarm, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        activity.removeRepeatDay(6, activity.labelText.getText().toString(), activity.fridayBox.isChecked(), activity.todoList);
                    }
                    // Saturday: day 7, descriptionText, sixthAlarmIntent.
                    if (activity.saturdayBox.isChecked()) {
                        dataBundle.putInt("selected_day", 7);
                        myAlarm.putExtras(dataBundle);
                        activity.sixthAlarmIntent = PendingIntent.getBroadcast(activity, -(activity.todoList.getId() * 8 + 7), myAlarm, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        ReminderActivity.addRepeatDay(activity, 7, activity.descriptionText.getText().toString(), activity.saturdayBox.isChecked(), activity.todoList, activity.sixthAlarmIntent);
                    } else {
                        dataBundle.putInt("selected_day", 7);
                        myAlarm.putExtras(dataBundle);
                        activity.sixthAlarmIntent = PendingIntent.getBroadcast(activity, -(activity.todoList.getId() * 8 + 7), myAlarm, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        activity.removeRepeatDay(7, activity.descriptionText.getText().toString(), activity.saturdayBox.isChecked(), activity.todoList);
                    }
                    // Sunday: day 1, hintText, seventhAlarmIntent, request code -(id * 8 + 1).
                    if (activity.sundayBox.isChecked()) {
                        dataBundle.putInt("selected_day", 1);
                        myAlarm.putExtras(dataBundle);
                        activity.seventhAlarmIntent = PendingIntent.getBroadcast(activity, -(activity.todoList.getId() * 8 + 1), myAlarm, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        ReminderActivity.addRepeatDay(activity, 1, activity.hintText.getText().toString(), activity.sundayBox.isChecked(), activity.todoList, activity.seventhAlarmIntent);
                    } else {
                        dataBundle.putInt("selected_day", 1);
                        myAlarm.putExtras(dataBundle);
                        activity.seventhAlarmIntent = PendingIntent.getBroadcast(activity, -(activity.todoList.getId() * 8 + 1), myAlarm, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        activity.removeRepeatDay(1, activity.hintText.getText().toString(), activity.sundayBox.isChecked(), activity.todoList);
                    }
                    // The clickable state of repeatText decides whether the date label is
                    // re-enabled and refilled with formattedDate, the last date picked.
                    if (activity.repeatText.isClickable()) {
                        activity.dateText.setEnabled(true);
                        activity.dateText.setText(activity.formattedDate);
                    }
                } else {
                    // 시간 또는 날짜가 설정되지 않았을 때 알림 대화 상자 표시
                    AlertDialog.Builder myDialog = new AlertDialog.Builder(activity);
                    // This local builder shadows the outer myDialog. The notice reuses the
                    // delete_dialog_old layout with its cancel text and cancel card hidden, which
                    // leaves only the OK card.
                    myDialog.setCancelable(false);
                    View layoutView = activity.getLayoutInflater().inflate(R.layout.delete_dialog_old, null);
                    myDialog.setView(layoutView);
                    NeumorphCardView okCard = layoutView.findViewById(R.id.continue_card);
                    TextView cancelText = layoutView.findViewById(R.id.del_cancel);
                    TextView mesageText = layoutView.findViewById(R.id.deldia_txt);
                    NeumorphCardView cancelCard = layoutView.findViewById(R.id.continue_cancel);
                    cancelText.setVisibility(View.GONE);
                    // The message comes from the repeatday_select string.
                    mesageText.setText(activity.getResources().getString(R.string.repeatday_select));
                    cancelCard.setVisibility(View.GONE);
                    // The listener reads pendingDialog only when clicked. By then the field holds
                    // the dialog assigned just below.
                    okCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) { activity.pendingDialog.dismiss(); }
                    });
                    // Kept in an activity field so the OK card can dismiss it. Outside touches and
                    // setCancelable(false) keep it open until OK is pressed.
                    activity.pendingDialog = myDialog.create();
                    StringBuilders.setWindowBackground(0,activity.pendingDialog.getWindow());
                    activity.pendingDialog.getWindow().setGravity(Gravity.CENTER);
                    activity.pendingDialog.setCanceledOnTouchOutside(false);
                    activity.pendingDialog.show();
                }
            }
        });

        // Cancel closes the dialog without saving; the boxes' changes only affect reminderFlag.
        cancelCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { activity.optionsDialog.dismiss(); }
        });
        // Created only after every listener is wired. optionsDialog is also what the save card,
        // the cancel card and ReminderDismissClickListener dismiss.
        activity.optionsDialog = myDialog.create();
        StringBuilders.setWindowBackground(0,activity.optionsDialog.getWindow());
        activity.optionsDialog.getWindow().setGravity(Gravity.CENTER);
        // An outside tap does not close it, so it is left through the cards or the back key.
        activity.optionsDialog.setCanceledOnTouchOutside(false);
        activity.optionsDialog.show();
    }
}
