/*
 * Schedules a daily repeating alarm that broadcasts to AlarmBroadcastReceiver at a given hour and
 * minute. The three-argument constructor stores the time and schedules straight away; the empty
 * constructor schedules nothing.
 */
package base.offline_notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import base.appcontroller.AppController;

import java.util.Calendar;

public class NotificationGenerator {
    int hour;
    int minute;
    Context context;

    public NotificationGenerator() {
    }

    public NotificationGenerator(Context context, int h, int m) {
        hour = h;
        minute = m;
        this.context = context;
        startAlarmBroadcastReceiver(context);
    }

    private void startAlarmBroadcastReceiver(Context context) {
        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        Intent _intent = new Intent(AppController.getAppContext(),
                AlarmBroadcastReceiver.class);
        // Request code 100 and the same target intent identify this alarm, so cancelling it first
        // drops any earlier schedule before the new one is set.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(AppController.getAppContext(), 100, _intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        alarmManager.cancel(pendingIntent);
        Calendar calendar = Calendar.getInstance();
        Calendar calendar_2 = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        // If the time has already passed today, start tomorrow
        if (calendar_2.after(calendar)) {
            Log.d("Hey", "Added a day");
            calendar.add(Calendar.DATE, 1);
        }
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
