/*
 * Hides the banner container's child views on the calling thread, then runs prepareFrameData on
 * the IO dispatcher.
 */
package com.project.frame_placer.ui.main.fragments

import androidx.lifecycle.LifecycleCoroutineScope
import com.project.blend_effect.ui.custom_views.AdjustableFrameLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun prepareBanner(editor: GalleryAndPreEditor, lifecycleScope: LifecycleCoroutineScope) {
    val bannerContainer = editor._binding!!.bannerContainer as AdjustableFrameLayout
    bannerContainer.invisibleViews()
    // The function suspends here, so callers resume only after the frame data work has finished.
    withContext(Dispatchers.IO) {
        prepareFrameData(editor,lifecycleScope)
    }
}
