/*
 * Stores the aspect ratio computed from the original dimensions. On the main thread it then
 * applies that ratio as the shimmer layout's constraint dimension ratio and launches
 * updateShimmerLayout on the IO dispatcher in the lifecycle scope.
 */
package com.project.frame_placer.ui.main.fragments

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun GalleryAndPreEditor.applyShimmerRatio() {
    frameEditorViewModel.frameRatio = frameEditorViewModel.calculateAspectRatio(
        frameEditorViewModel.originalWidth,
        frameEditorViewModel.originalHeight
    )
    withContext(Dispatchers.Main) {
        ((_binding!!.rvLanguages as ShimmerFrameLayout).layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
            frameEditorViewModel.frameRatio
        lifecycleScope.launch(Dispatchers.IO) { updateShimmerLayout() }
    }
}
