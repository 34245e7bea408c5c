/*
 * Logs a gallery back event, then finishes the hosting activity when it is a live
 * MultiFitActivity, with all exceptions swallowed by runCatching.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import com.example.multi_fit_stitch.presentationUi.activities.MultiFitActivity
import com.project.common.utils.eventForGalleryAndEditor

internal class BackPressFinishFromFragmentAlt(private val gallery: NewMultiFitGallery) : () -> Unit {
    override fun invoke() {
        runCatching {
            eventForGalleryAndEditor("gallery_multi_fit", "back", false)
            // A detached fragment has a null activity, so only the event is logged.
            val activity = gallery.activity
            if (activity != null && activity is MultiFitActivity && !activity.isFinishing && !activity.isDestroyed) {
                activity.finish()
            }
        }
    }
}
