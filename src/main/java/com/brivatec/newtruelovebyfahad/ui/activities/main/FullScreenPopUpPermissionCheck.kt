/*
 * Starts the activity's full-screen permission check with the notification manager, a dismiss
 * action that also schedules the notification, and a retry action that rebuilds the popup until
 * its counter reaches four.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import android.app.NotificationManager

internal class FullScreenPopUpPermissionCheck(
    private val notificationManager: NotificationManager,
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        with(activity) {
            checkAndRequestFullScreenPermission(
                FullScreenPopUpDismiss(this),
                FullScreenPopUpRetry(this),
                notificationManager,
            )
        }
    }
}
