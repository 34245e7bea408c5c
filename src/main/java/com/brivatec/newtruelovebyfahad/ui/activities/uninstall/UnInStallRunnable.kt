/*
 * One posted step of the uninstall app-open sequence. Id 0 passes ShowAppOpenAction to
 * showAppOpen, and that action later posts id 1. Any other id clears the flag, calls
 * hideAds(false) and calls loadAppOpen(false).
 */
package com.brivatec.newtruelovebyfahad.ui.activities.uninstall

import com.example.ads.admobs.utils.loadAppOpen
import com.example.ads.admobs.utils.showAppOpen

class UnInStallRunnable(private val activity: UnInStallActivity, private val classId: Int) :
    Runnable {
    override fun run() {
        when (classId) {

            0 -> activity.showAppOpen(ShowAppOpenAction(activity))

            else -> {
                activity.showAppOpen = false
                activity.hideAds(false)
                activity.loadAppOpen(false)
            }
        }
    }

}
