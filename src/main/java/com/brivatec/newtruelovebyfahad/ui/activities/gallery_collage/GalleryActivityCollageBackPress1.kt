package com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage

import com.chartboost.sdk.impl.w1
import kotlin.jvm.functions.Function0

internal class GalleryActivityCollageBackPress1(
    private val collage: GalleryActivityCollage
) : Function0<Unit> {
    override fun invoke() = runCatching {
        w1.eventForGalleryAndEditor("gallery_collage", "back", false)
        // Finishing is skipped if the activity is already finishing or destroyed; any thrown
        // exception is swallowed.
        if (!collage.isFinishing && !collage.isDestroyed) {
            collage.finish()
        }
    }.getOrElse {
    }
}
