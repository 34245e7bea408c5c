/*
 * Starts enhancing the current result image: when gallerySaveTracker and clickable both allow it,
 * it shows the progress dialog and, on the IO dispatcher, queues a single-image enhancement intent
 * to the view model.
 */
package com.example.ai_enhancer.ui.main.fragments

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.example.ai_enhancer.ui.main.intents.EnhancerIntent
import com.project.common.model.ImagesModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ProcessStartAction(private val result: EnhanceResult) : () -> Unit {
    override fun invoke() {
        if (result.gallerySaveTracker && result.clickable) {
            result.initProcessDialog()
            result.lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // When no result path exists, nothing is sent, although the dialog is already
                    // open.
                    result.aiEnhancerViewModel.resultImgPath?.let {
                        result.aiEnhancerViewModel.imageEnhancedPath.clear()
                        // The list is reset to one placeholder, so frameIndex computes to 1 - 1 =
                        // 0.
                        result.aiEnhancerViewModel.imageEnhancedPath.add(ImagesModel())
                        result.aiEnhancerViewModel.enhancerIntent?.send(
                            EnhancerIntent.SingleImageEnhancementAndPlacing(
                                imgPath = it,
                                frameIndex = result.aiEnhancerViewModel.imageEnhancedPath.size - 1
                            )
                        )
                    }

                } catch (e: Exception) {
                    Log.e("error", "onSelection: ", e)
                }
            }
        }
    }
}
