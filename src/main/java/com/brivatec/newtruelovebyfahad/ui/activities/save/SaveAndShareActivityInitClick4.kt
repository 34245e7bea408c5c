/*
 * Click handler that logs a "ws_button" event for the activity's screen name and then shares the
 * saved image to the hard-coded package.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.save

import android.util.Log
import com.project.common.utils.eventForGalleryAndEditor

class SaveAndShareActivityInitClick4(private val activity: SaveAndShareActivity) : () -> Unit {
    override fun invoke() {
        // An exception from either step is logged and swallowed, so a failed share leaves the
        // screen as it was.
        try{
            eventForGalleryAndEditor(
                activity.eventScreenName,
                "ws_button",
                true
            )
            activity.shareImageToApp(
                activity,
                activity.imagePath,
                "com.whatsapp"
            )
        } catch (exception: Exception) {
            Log.e("error", "initClick: ", exception)
        }
    }
}
