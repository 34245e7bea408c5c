/*
 * Back-press callback for the collage gallery. It reports a "back" event through
 * eventForGalleryAndEditor and then finishes the activity, and any exception is swallowed.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage

import kotlin.jvm.functions.Function0
import com.project.common.utils.eventForGalleryAndEditor

internal class GalleryActivityCollageBackPress1(
    private val collage: GalleryActivityCollage
) : Function0<Unit> {
    override fun invoke() = runCatching {
        eventForGalleryAndEditor("gallery_collage", "back", false)
        // If the activity is already finishing or destroyed, finish is skipped.
        if (!collage.isFinishing && !collage.isDestroyed) {
            collage.finish()
        }
    }.getOrElse {
    }
}
