/*
 * Dismisses the full-screen popup while the activity is alive, then schedules the notification in
 * either case.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

internal class FullScreenPopUpDismiss(
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        if (!activity.isDestroyed && !activity.isFinishing) {
            activity.fullScreenPopUp?.dismiss()
        }
        activity.scheduleNotification()
    }
}
