/*
 * Writes one debug line under the Notification tag and does nothing else.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import android.util.Log

object NotificationDeniedCallback : Function0<Unit> {
    override fun invoke() {
        Log.d("Notification", "Notification permission denied")
    }
}
