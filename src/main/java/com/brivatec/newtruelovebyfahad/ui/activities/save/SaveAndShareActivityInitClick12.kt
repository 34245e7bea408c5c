package com.brivatec.newtruelovebyfahad.ui.activities.save

import com.chartboost.sdk.impl.w1

class SaveAndShareActivityInitClick12(private val activity: SaveAndShareActivity) : () -> Unit {
    override fun invoke() {
        w1.eventForGalleryAndEditor(
            activity.eventScreenName,
            "enhancer",
            true
        )
        // The event is logged first, then backPress uses the matching enhancer key.
        activity.backPress("enhancer")
    }
}
