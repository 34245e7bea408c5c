/*
 * Logs an "enhancer" event, then calls backPress with the same string; there is no try, so any
 * exception reaches the caller.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.save

import com.project.common.utils.eventForGalleryAndEditor

class SaveAndShareActivityInitClick12(private val activity: SaveAndShareActivity) : () -> Unit {
    override fun invoke() {
        eventForGalleryAndEditor(
            activity.eventScreenName,
            "enhancer",
            true
        )
        activity.backPress("enhancer")
    }
}
