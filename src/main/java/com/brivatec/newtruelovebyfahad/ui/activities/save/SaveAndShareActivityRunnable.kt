/*
 * Runs one of two deferred actions on the save screen, chosen by classId. 0 shows an app-open ad
 * with an empty completion block. Any other value reveals the native container, loads an app-open
 * ad with false and starts loadAndShowNative.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.save

import android.view.View
import com.example.ads.admobs.utils.loadAppOpen
import com.example.ads.admobs.utils.showAppOpen

class SaveAndShareActivityRunnable(activity: SaveAndShareActivity,classId: Int) : Runnable {
    private val classId: Int
    private val activity: SaveAndShareActivity?
    init {
        this.classId = classId
        this.activity = activity
    }
    override fun run() {
        when(classId){
            0 -> activity?.let {
                it.showAppOpen {
                }
            }
            else -> {
                activity?._binding?.nativeContainer?.visibility = View.VISIBLE
                // The constructor only accepts a non-null activity, so this !! cannot throw here.
                activity!!.loadAppOpen(false)
                activity.loadAndShowNative()
            }
        }

    }
}
