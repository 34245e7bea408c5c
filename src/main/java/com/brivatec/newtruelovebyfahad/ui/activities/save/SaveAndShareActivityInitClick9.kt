package com.brivatec.newtruelovebyfahad.ui.activities.save

import com.project.common.utils.eventForGalleryAndEditor

class SaveAndShareActivityInitClick9(private val activity: SaveAndShareActivity) : () -> Unit {
    override fun invoke() {
        eventForGalleryAndEditor(
            activity.eventScreenName,
            "collage",
            true
        )
        // The event is logged before backPress, which gets the same collage key.
        activity.backPress("collage")
    }
}
