/*
 * Logs a "make_another" event, then calls backPress with "makeAnOther"; the event string and the
 * backPress string differ.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.save

import com.project.common.utils.eventForGalleryAndEditor

class SaveAndShareActivityInitClick6(private val activity: SaveAndShareActivity) : () -> Unit {
    override fun invoke() {
        eventForGalleryAndEditor(
            activity.eventScreenName,
            "make_another",
            true
        )
        activity.backPress("makeAnOther")
    }
}
