/*
 * On back press, logs the gallery back event and closes the hosting MultiFitActivity if it is
 * still alive.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import com.example.multi_fit_stitch.presentationUi.activities.MultiFitActivity
import com.project.common.utils.eventForGalleryAndEditor

internal class BackPressLogAndFinish(private val gallery: NewMultiFitGallery) : () -> Unit {
    override fun invoke() {
        eventForGalleryAndEditor("gallery_multi_fit", "back", false)
        // The logging above runs outside runCatching, so its exceptions propagate, and a detached
        // fragment stops here.
        val activity = gallery.activity ?: return
        runCatching {
            if (activity is MultiFitActivity && !activity.isFinishing && !activity.isDestroyed) {
                activity.finish()
            }
        }
    }
}
