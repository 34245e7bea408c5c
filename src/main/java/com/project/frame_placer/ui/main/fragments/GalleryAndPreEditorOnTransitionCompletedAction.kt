/*
 * Waits 50 ms, then shows the banner container's views if the binding still exists.
 */
package com.project.frame_placer.ui.main.fragments

import com.project.blend_effect.ui.custom_views.AdjustableFrameLayout
import kotlinx.coroutines.delay

class GalleryAndPreEditorOnTransitionCompletedAction(private val editor: GalleryAndPreEditor) {

    suspend fun run() {
        // The safe casts skip the call when the binding is gone or the container is another type.
        delay(50)
        (editor._binding?.bannerContainer as? AdjustableFrameLayout)?.showViews()
    }
}
