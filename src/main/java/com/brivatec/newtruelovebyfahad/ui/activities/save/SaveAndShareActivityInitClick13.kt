package com.brivatec.newtruelovebyfahad.ui.activities.save

import com.chartboost.sdk.impl.w1

class SaveAndShareActivityInitClick13(private val activity: SaveAndShareActivity) : () -> Unit {
    override fun invoke() {
        w1.eventForGalleryAndEditor(
            activity.eventScreenName,
            "overlay",
            true
        )
        // The event is logged first, then backPress uses the matching overlay key.
        activity.backPress("overlay")
    }
}
