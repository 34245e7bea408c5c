package com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage

import com.chartboost.sdk.impl.w1
import kotlin.jvm.functions.Function0

internal class GalleryActivityCollageBackPress2(
    private val collage: GalleryActivityCollage
) : Function0<Unit> {
    override fun invoke() = runCatching {
        w1.eventForGalleryAndEditor("gallery_collage", "back", false)
        // A repeated back press while finishing or destroyed does nothing; exceptions are
        // swallowed.
        if (!collage.isFinishing && !collage.isDestroyed) {
            collage.finish()
        }
    }.getOrElse {
    }
}
