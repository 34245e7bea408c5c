/*
 * Function object that, when invoked, logs a crop event and opens the crop screen for the first
 * enhanced image's cropped path. It does nothing when the request has no activity or no enhanced
 * image yet, and passes fixed arguments that mark the crop screen as opened from the enhancer with
 * no flips.
 */
package com.example.ai_enhancer.ui.main.fragments

import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import com.project.common.utils.eventForGalleryAndEditor
import com.example.ai_enhancer.ui.main.activity.AIEnhancerActivity
import com.normelia.collagemaker.photoeffects.photoeditor.R

internal class CropClickAction(private val request: EnhanceRequest) : () -> Unit {
    override fun invoke() {
        request.activity?.apply {
            eventForGalleryAndEditor("enhancer_request", "crop", false)
            // Guards the [0] index below, so an empty list skips navigation entirely.
            if (request.aiEnhancerViewModel.imageEnhancedPath.isNotEmpty()) {
                val path =
                    request.aiEnhancerViewModel.imageEnhancedPath[0].croppedPath
                val bundle = Bundle()
                val args = bundleOf(
                    "imagePath" to path,
                    "flipHorizontal" to false,
                    "flipVertical" to false,
                    "openForEnhancer" to true
                )
                try {
                    // Navigation happens only when the host is an AIEnhancerActivity; any
                    // exception from navigate is logged instead of propagated.
                    if (this is AIEnhancerActivity) this.navigate(R.id.action_editor_to_crop,args)
                } catch (e: Exception) {
                    Log.e("error", "navigate: ", e)
                }
            }
        }
    }
}
