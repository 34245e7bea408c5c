/*
 * Counts each retry on the activity. While the count stays below four, the popup is rebuilt.
 * Otherwise it is dismissed if the activity is alive.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

internal class FullScreenPopUpRetry(
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        activity.intentPermissionCounter++
        if (activity.intentPermissionCounter < 4)
            activity.initFullScreenPopUp()
        else if (!activity.isDestroyed && !activity.isFinishing) {
            activity.fullScreenPopUp?.dismiss()
        }
    }
}
