/*
 * Ends the draft-loading flow. For non-pro users, an IO coroutine checks whether the watermark
 * should show. Back on the main thread, it then either shows the shimmer badge with its zoom
 * animation or hides it through ObserveFrameDataWaterMarkHider. Pro users have it hidden at once.
 * Clicks are re-enabled and the frame state is reset right away, without waiting for the
 * coroutine.
 */
package com.project.blend_effect.ui.main.fragments

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.example.inapp.helpers.Constants
import com.project.common.utils.ConstantsCommon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.project.common.utils.animateWaterMarkNew
import com.project.common.utils.zoomInAnimation

internal fun BlendEditor.finishFrameDataObserve() {
    if (!Constants.isProVersion()) {
        lifecycleScope.launch(Dispatchers.IO) {

            if (billingDataStore.readAndShowWaterMark()) {
                withContext(Dispatchers.Main) {

                    // isProVersion is read again on the main thread, after the data store read.
                    frameEditorViewModel.removeWaterMark = Constants.isProVersion()
                    binding.shimmerView.visibility = if (!Constants.isProVersion()) View.VISIBLE else View.GONE
                    if (!Constants.isProVersion()) {
                        // The badge draws the eye once it has grown in.
                        binding.shimmerView.animateWaterMarkNew(ZoomInShimmerAction(this@finishFrameDataObserve))
                    }


                }

            } else {
                withContext(Dispatchers.Main) {
                    ObserveFrameDataWaterMarkHider(this@finishFrameDataObserve)(true)
                }
            }

        }
    } else {
        ObserveFrameDataWaterMarkHider(this)(true)
    }

    ConstantsCommon.enableClicks = true
    frameEditorViewModel.resetFrameState()
}
