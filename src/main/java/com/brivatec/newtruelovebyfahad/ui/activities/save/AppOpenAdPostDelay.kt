/*
 * If the activity's binding is still non-null, schedules its app-open ad on the main thread 800 ms
 * later.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.save

import android.os.Handler
import android.os.Looper

internal class AppOpenAdPostDelay(private val activity: SaveAndShareActivity) : Function0<Unit> {
    override fun invoke() {
        if (activity._binding != null) {
            Handler(Looper.getMainLooper()).postDelayed({
                activity.showAppOpen()
            }, 800)
        }
    }
}
