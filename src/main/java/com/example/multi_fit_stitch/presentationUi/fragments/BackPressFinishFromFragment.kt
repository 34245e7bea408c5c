/*
 * Logs a gallery back event, then closes the hosting activity, but only if it is a
 * MultiFitActivity that is not already finishing or destroyed.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import com.example.multi_fit_stitch.presentationUi.activities.MultiFitActivity
import com.project.common.utils.eventForGalleryAndEditor

internal class BackPressFinishFromFragment(private val gallery: NewMultiFitGallery) : () -> Unit {
    override fun invoke() {
        // runCatching swallows any exception from logging or finishing, so a back press cannot
        // crash here.
        runCatching {
            eventForGalleryAndEditor("gallery_multi_fit", "back", false)
            val activity = gallery.activity
            if (activity != null && activity is MultiFitActivity && !activity.isFinishing && !activity.isDestroyed) {
                activity.finish()
            }
        }
    }
}
