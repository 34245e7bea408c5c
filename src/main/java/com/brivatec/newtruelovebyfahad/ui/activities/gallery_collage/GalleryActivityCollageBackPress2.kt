/*
 * A second back-press callback with the same behaviour: it reports the back event and finishes the
 * collage activity unless it is already closing or destroyed.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage

import kotlin.jvm.functions.Function0
import com.project.common.utils.eventForGalleryAndEditor

internal class GalleryActivityCollageBackPress2(
    private val collage: GalleryActivityCollage
) : Function0<Unit> {
    /**
     * runCatching with an empty getOrElse makes invoke return Unit even when something throws.
     */
    override fun invoke() = runCatching {
        eventForGalleryAndEditor("gallery_collage", "back", false)
        if (!collage.isFinishing && !collage.isDestroyed) {
            collage.finish()
        }
    }.getOrElse {
    }
}
