package com.brivatec.newtruelovebyfahad.ui.activities.save

import com.chartboost.sdk.impl.w1

class SaveAndShareActivityInitClick9(private val activity: SaveAndShareActivity) : () -> Unit {
    override fun invoke() {
        w1.eventForGalleryAndEditor(
            activity.eventScreenName,
            "collage",
            true
        )
        // The event is logged before backPress, which gets the same collage key.
        activity.backPress("collage")
    }
}
