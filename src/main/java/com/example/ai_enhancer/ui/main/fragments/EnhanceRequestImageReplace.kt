/*
 * Swaps a frame slot's image for its enhanced version. It reads the slot index from an
 * UpdateImagePathsWithEnhancement state and clears the ZoomableImageView's bitmap and transforms.
 * It then loads the slot's cropped path, or a placeholder drawable, at 1200x1200 and hands off to
 * EnhanceRequestImageReplaceCallback for the post-load fit.
 */
package com.example.ai_enhancer.ui.main.fragments

import android.util.Log
import com.example.ai_enhancer.ui.main.viewstate.FrameViewState
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.photo_editor.utils.Utils
import com.normelia.collagemaker.photoeffects.photoeditor.R

class EnhanceRequestImageReplace (
    private val request: EnhanceRequest,
    private val state: FrameViewState
){
    suspend fun run() {
        val imagesModel = request.aiEnhancerViewModel.imageEnhancedPath
        // Throws ClassCastException if any other FrameViewState subtype is passed in.
        val index = (state as FrameViewState.UpdateImagePathsWithEnhancement).index
        if (Utils.checkForSafety(index, request.imageViewsList) &&
            Utils.checkForSafety(index, imagesModel)
        ) {
            val img = request.imageViewsList[index] as ZoomableImageView
            // Resetting the three matrices, rotation and scale stops the previous image's zoom or
            // rotation from carrying over to the new bitmap.
            img.setImageBitmap(null)
            img.effectMatrix.reset()
            img.imageMatrix.reset()
            img.userImageMatrix.reset()
            img.rotation = 0f
            img.scaleX = 1f
            img.scaleY = 1f
            Log.i("TAG", "observeFrameData: fromReplaceBefore")
            // An empty croppedPath loads the add_img_icon resource id instead of a file path.
            val path = imagesModel[index].run {
                if (croppedPath.isEmpty())
                    R.drawable.add_img_icon
                else croppedPath
            }
            Utils.loadImageUpdate(
                img, path, Pair(1200, 1200),
                EnhanceRequestImageReplaceCallback(request, img, state)
            )
        }
    }
}
