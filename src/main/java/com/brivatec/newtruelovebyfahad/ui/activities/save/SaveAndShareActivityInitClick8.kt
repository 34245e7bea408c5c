/*
 * Logs a "more" event, then opens a general share of the saved image on the UI thread.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.save

import android.util.Log
import com.project.common.utils.eventForGalleryAndEditor

class SaveAndShareActivityInitClick8(private val activity: SaveAndShareActivity) : () -> Unit {
    override fun invoke() {
        try{
            eventForGalleryAndEditor(
                activity.eventScreenName,
                "more",
                true
            )
            // Read here so the posted block uses the path current at click time.
            val imagePath = activity.imagePath
            // If the code is already on the UI thread, this runs at once and its exceptions reach
            // the catch; otherwise they are not caught here.
            activity.runOnUiThread {
                shareImage(
                    activity,
                    imagePath,
                    activity
                )
            }
        } catch (exception: Exception) {
            Log.e("error", "initClick: ", exception)
        }
    }
}
