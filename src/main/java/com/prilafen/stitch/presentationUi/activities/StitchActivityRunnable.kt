/*
 * Shows an app-open ad on the activity. 800 ms after its callback, it hides the current fragment's
 * ad with animation, preloads the next app-open ad, clears showAppOpen and restores ads through
 * adLogic(false).
 */
package com.prilafen.stitch.presentationUi.activities

import android.os.Handler
import android.os.Looper
import com.example.ads.admobs.utils.loadAppOpen
import com.example.ads.admobs.utils.showAppOpen

class StitchActivityRunnable(
    private val activity: StitchActivity
) : Runnable {
    override fun run() {
        activity.showAppOpen {
            activity.binding?.apply {
                Handler(Looper.getMainLooper()).postDelayed({
                    try {
                        activity.getCurrentFragmentForAdVisibility(true)
                    } catch (_: Throwable) {
                    }
                    activity.loadAppOpen(false)
                    activity.showAppOpen = false
                    activity.adLogic(false)
                }, 800L)
            }
        }
    }
}
