/*
 * Posts a local notification each time the alarm scheduled by NotificationGenerator fires. The
 * receiver builds it with the Notify builder using the application context. It fills the title and
 * text from string resources, attaches icons and a large picture, and sets an action intent that
 * opens MainActivity. Auto-cancel removes the notification once it is tapped.
 */
package base.offline_notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.application.isradeleon.notify.Notify;
import com.facebook.FacebookSdk;
import com.normelia.collagemaker.photoeffects.photoeditor.MainActivity;

import pub.devrel.easypermissions.R;

public class AlarmBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Tapping the notification opens the main screen
        Intent p_intent = new Intent(context, MainActivity.class);
        // The builder is given the application-wide context instead of the receiver's context, and
        // show() posts the notification at once.
        Notify
                .build(FacebookSdk.getApplicationContext())
                .setTitle(FacebookSdk.getApplicationContext().getResources().getString(com.normelia.collagemaker.photoeffects.photoeditor.R.string.notify_channel_title))
                .setAction(p_intent)
                .setContent(FacebookSdk.getApplicationContext().getResources().getString(com.normelia.collagemaker.photoeffects.photoeditor.R.string.notify_channel_description))
                .setSmallIcon(com.normelia.collagemaker.photoeffects.photoeditor.R.drawable.ic_baseline_notifications_24)
                .setLargeIcon(com.normelia.collagemaker.photoeffects.photoeditor.R.drawable.notification_app_icon)
                .largeCircularIcon()
                .setAutoCancel(true)
                .setPicture(com.normelia.collagemaker.photoeffects.photoeditor.R.drawable.feature_image_1)
                .setColor(R.color.colorPrimary)
                .show();

    }

}
