/*
 * A third copy of the collage back-press handling, which reports the event and closes the activity
 * when it is still alive.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage

import kotlin.jvm.functions.Function0
import com.project.common.utils.eventForGalleryAndEditor

internal class GalleryActivityCollageBackPress3(
    private val collage: GalleryActivityCollage
) : Function0<Unit> {
    /**
     * Any failure in the event call or in finish is caught and ignored.
     */
    override fun invoke() = runCatching {
        eventForGalleryAndEditor("gallery_collage", "back", false)
        if (!collage.isFinishing && !collage.isDestroyed) {
            collage.finish()
        }
    }.getOrElse {
    }
}
