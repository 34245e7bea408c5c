/*
 * Does the same main-thread setup as prepareFrameChange but for a user image: it locks clicks and
 * touch globally, flags fgImage, hides the watermark and pro layouts, clears the image and sets
 * the shimmer ratio. It then runs prepareUserFrameInBackground on the IO dispatcher.
 */
package com.project.photo_editor.ui.main.fragments

import com.project.frame_placer.ui.custom_views.ZoomableImageView

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import com.project.common.utils.ConstantsCommon
import com.project.photo_editor.ui.main.viewstate.FrameViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PhotoEditor.prepareUserFrameChange(
    parent: LifecycleCoroutineScope,
    state: FrameViewState,
) {

    // The view binding must exist when this runs, since every !! below throws on a null binding.
    ConstantsCommon.enableClicks = false

    (_binding!!.fgImage as ZoomableImageView).frameChangingState = true

    (_binding!!.fgImage as ZoomableImageView).tag = 0
    ZoomableImageView.touchDisable = true

    _binding!!.waterMarkLayout.visibility = View.GONE
    _binding!!.proLayout.visibility = View.GONE

    (_binding!!.fgImage as ZoomableImageView).setImageDrawable(null)

    setShimmerRatio()

    // Run the function in background thread
    withContext(Dispatchers.IO) {
        prepareUserFrameInBackground(parent, state)

    }


}
