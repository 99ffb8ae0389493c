package com.oblano.securefolder.safefolder.vaultapp.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NavUtils;
import androidx.core.app.NotificationCompat;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.model.ToDoList;
import com.oblano.securefolder.safefolder.vaultapp.toDoList.ReminderActivity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;

/**
 * Processes a received alarm
 */

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Assigned only when the decoded list has non-empty reminder text; the channel setup and the
     * final notify both check it for null, so without reminder text nothing is posted.
     */
    public NotificationCompat.Builder notificationBuilder;

    private static boolean isAllowedClassName(String name) {
        String elementName = name;
        boolean isArray = false;
        while (elementName.startsWith("[")) {
            elementName = elementName.substring(1);
            isArray = true;
        }
        if (isArray) {
            if (elementName.length() == 1) {
                return true;
            }
            if (elementName.startsWith("L") && elementName.endsWith(";")) {
                elementName = elementName.substring(1, elementName.length() - 1);
            }
        }
        String modelName = ToDoList.class.getName();
        String modelPackage = modelName.substring(0, modelName.lastIndexOf('.') + 1);
        return elementName.startsWith(modelPackage)
                || elementName.startsWith("java.lang.")
                || elementName.startsWith("java.util.");
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // A dismiss broadcast returns here before any alarm handling. A missing id falls back to
        // 0.
        if (intent.hasExtra("dismiss_notification")) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(intent.getIntExtra("dismiss_notification", 0));
            return;
        }

        if (intent.getByteArrayExtra("todoListId")!= null) {
            Log.i("TAG", "onReceive:AlarmReceived:==> "+intent.getByteArrayExtra("todoListId") );
            ByteArrayInputStream bis = new ByteArrayInputStream(intent.getByteArrayExtra("todoListId"));
            ObjectInput inputStream = null;


            ToDoList todoList = null;
            try {

                inputStream = new ObjectInputStream(bis) {
                    @Override
                    protected Class<?> resolveClass(ObjectStreamClass desc)
                            throws IOException, ClassNotFoundException {
                        if (!isAllowedClassName(desc.getName())) {
                            throw new InvalidClassException(desc.getName(), "Unexpected class in todo list data");
                        }
                        return super.resolveClass(desc);
                    }
                };

                todoList = (ToDoList) inputStream.readObject();
            } catch (ClassNotFoundException | IOException e) {
                e.printStackTrace();
            } finally {
                // The stream is closed in finally, so it is released on both success and failure;
                // a close error is only printed.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }


            if (todoList != null) {
                Toast.makeText(context, R.string.notify_by_phone, Toast.LENGTH_LONG).show();

                // Devices with no default alarm sound fall back to the default notification sound.
                Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
                if (alarmSound == null) {
                    alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                }
                Ringtone r = RingtoneManager.getRingtone(context, alarmSound);
                r.play();


                //NOTIFICATION
                Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.ic__white_for_menu);

                // This one value is used for the notification's time, its id, and the request
                // codes of both pending intents. Because the Dismiss intent carries the same
                // truncated int, cancelling it removes exactly the notification posted below.
                long when = System.currentTimeMillis();
                Intent intent1 = new Intent(context, ReminderActivity.class);
                // ReminderActivity gets the decoded list under the same key, plus an
                // "alarm_cancel" marker.
                intent1.putExtra("todoListId", todoList);
                intent1.putExtra("alarm_cancel", "cancel");
                ArrayList<Intent> parentIntents = new ArrayList<>();

                ComponentName source = new ComponentName(context, ReminderActivity.class);

                    // The index is always 0 here, so each parent found is inserted at the front.
                    // Example: if ReminderActivity's parent is P1 and P1's parent is P2, the list
                    // becomes [P1], then [P2, P1], and after the reminder intent is appended, [P2,
                    // P1, reminder].
                    int index = parentIntents.size();

                    // Collects the parent activities of ReminderActivity to build its back stack
                    try {
                        Intent parent = NavUtils.getParentActivityIntent(context, source);
                        while (parent != null) {
                            parentIntents.add(index, parent);
                            parent = NavUtils.getParentActivityIntent(context, parent.getComponent());
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
                        throw new IllegalArgumentException(e);
                    }

                 parentIntents.add(intent1);
                if (parentIntents.isEmpty()) {
                    throw new IllegalStateException("No intents added to TaskStackBuilder; " +
                            "cannot getPendingIntent");
                }

                Intent[] intents = parentIntents.toArray(new Intent[0]);
                // Only the first, outermost intent gets the task flags, applied to a copy, so
                // launching the stack clears any existing task and places it above the home
                // screen.
                intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);

                // FLAG_UPDATE_CURRENT with a per-alarm request code keeps each alarm's pending
                // intent separate, and FLAG_IMMUTABLE keeps the extras from being changed by the
                // sender.
                PendingIntent  openActivity = PendingIntent.getActivities(context, (int) when, intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, null);

                // Dismiss comes back to this receiver with the id that the notification is posted under.
                Intent dismissNotification = new Intent(context, AlarmReceiver.class).putExtra("dismiss_notification", (int) when);
                PendingIntent dismissNotificationPendingIntent = PendingIntent.getBroadcast(
                        context, (int) when, dismissNotification, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                // The two branches differ only in the builder constructor: API 26 and above pass
                // the channel id, and older versions use the constructor without a channel.
                if ((todoList.getRemindertext() != null) && (!todoList.getRemindertext().isEmpty())) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "primary_notification_channel");
                        notificationBuilder.setWhen(when);
                        notificationBuilder.setContentText(todoList.getRemindertext());
                        notificationBuilder.setContentTitle(todoList.getTitle());
                        notificationBuilder.setSmallIcon(R.drawable.ic__white_for_menu);
                        notificationBuilder.setLargeIcon(icon);
                        notificationBuilder.setAutoCancel(true);
                        notificationBuilder.setOnlyAlertOnce(true);
                        notificationBuilder.setContentIntent(openActivity);
                        notificationBuilder.addAction(R.drawable.ic_delete_menu, "Dismiss", dismissNotificationPendingIntent);
                        this.notificationBuilder = notificationBuilder;
                    } else {

                        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
                        notificationBuilder.setWhen(when);
                        notificationBuilder.setContentText(todoList.getRemindertext());
                        notificationBuilder.setContentTitle(todoList.getTitle());
                        notificationBuilder.setSmallIcon(R.drawable.ic__white_for_menu);
                        notificationBuilder.setLargeIcon(icon);
                        notificationBuilder.setAutoCancel(true);
                        notificationBuilder.setOnlyAlertOnce(true);
                        notificationBuilder.setContentIntent(openActivity);
                        notificationBuilder.addAction(R.drawable.ic_delete_menu, "Dismiss", dismissNotificationPendingIntent);
                        this.notificationBuilder = notificationBuilder;
                    }

                }

                // On API 26 and above, the channel is registered before notify so the notification
                // has a channel to post into. Registering an id that already exists leaves the
                // channel's existing importance, lights and vibration in place.
                if (Build.VERSION.SDK_INT >= 26 && this.notificationBuilder != null) {

                    NotificationChannel notificationChannel = new NotificationChannel("primary_notification_channel"
                            , context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(Color.RED);
                    notificationChannel.setShowBadge(true);
                    notificationChannel.enableVibration(true);
                    notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

                    this.notificationBuilder.setChannelId("primary_notification_channel");
                    if (nm != null) {
                        nm.createNotificationChannel(notificationChannel);

                    }

                }

                // No reminder text means no notification was built, so nothing is posted.
                if (nm != null && this.notificationBuilder != null) {
                    // The truncated time serves as the id, so alarms in different milliseconds
                    // post separate notifications unless their truncated values collide.
                    nm.notify((int) when, this.notificationBuilder.build());

                }

            }
        }
        }
    }
