/*
 * Logs a "remove_ads" event, then opens the screen whose class name getProScreen returns, within
 * this app's package, with from_frames set to false.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.save

import android.content.Intent
import com.project.common.utils.eventForGalleryAndEditor
import com.project.common.utils.getProScreen

class SaveAndShareActivityInitClick5(private val activity: SaveAndShareActivity) : () -> Unit {
    override fun invoke() {
        eventForGalleryAndEditor(
            activity.eventScreenName,
            "remove_ads",
            true
        )
        // runCatching swallows any failure, such as ActivityNotFoundException, so the tap then
        // does nothing.
        runCatching {
            activity.startActivity(Intent().apply {
                setClassName(
                    activity.applicationContext,
                    getProScreen()
                )
                putExtra("from_frames", false)
            })
        }
    }
}
