/*
 * Calls the activity's manageBackPressed on the main looper 800 ms after being invoked.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import android.os.Handler
import android.os.Looper

class MainActivityShowAppOpenAd111(private val activity: MainActivity) : Function0<Unit> {
    override fun invoke() {
        // Throws if _binding is null, before anything is scheduled.
        this.activity._binding!!
        Handler(Looper.getMainLooper()).postDelayed({ activity.manageBackPressed() }, 800)
    }
}
