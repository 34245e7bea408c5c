package com.brivatec.newtruelovebyfahad.ui.activities.save

import com.chartboost.sdk.impl.w1

class SaveAndShareActivityInitClick6(private val activity: SaveAndShareActivity) : () -> Unit {
    override fun invoke() {
        w1.eventForGalleryAndEditor(
            activity.eventScreenName,
            "make_another",
            true
        )
        // The backPress key makeAnOther differs from the event label make_another.
        activity.backPress("makeAnOther")
    }
}
