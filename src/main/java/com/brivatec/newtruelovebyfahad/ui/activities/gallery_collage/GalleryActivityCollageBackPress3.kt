package com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage

import com.chartboost.sdk.impl.w1
import kotlin.jvm.functions.Function0

internal class GalleryActivityCollageBackPress3(
    private val collage: GalleryActivityCollage
) : Function0<Unit> {
    override fun invoke() = runCatching {
        w1.eventForGalleryAndEditor("gallery_collage", "back", false)
        // Only finishes a live activity, and any exception is ignored rather than crashing.
        if (!collage.isFinishing && !collage.isDestroyed) {
            collage.finish()
        }
    }.getOrElse {
    }
}
