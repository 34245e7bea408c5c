/*
 * When a dialog closes, it clears a notification through the activity, using the
 * NotificationManager given at construction.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import android.app.NotificationManager
import android.content.DialogInterface

class MainActivityDismissListener(private val manager: NotificationManager,private val activity: MainActivity
) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.dismissNotification(manager)
    }
}
