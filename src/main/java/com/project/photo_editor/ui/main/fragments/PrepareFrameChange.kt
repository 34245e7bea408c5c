/*
 * Gets the editor ready for a frame swap, then runs prepareFrameInBackground on the IO dispatcher.
 * Before that, it sets the shared click and touch locks, flags fgImage as changing, hides the
 * overlays, clears the old image and sizes the shimmer.
 */
package com.project.photo_editor.ui.main.fragments

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import com.project.common.db_table.FrameChildImagesModel
import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PhotoEditor.prepareFrameChange(
    parent: LifecycleCoroutineScope, model: FrameChildImagesModel
) {

    // The binding must be non-null here, because each !! below throws otherwise. These view
    // changes must run on the main thread before the switch to IO.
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
        prepareFrameInBackground(parent, model)

    }


}
