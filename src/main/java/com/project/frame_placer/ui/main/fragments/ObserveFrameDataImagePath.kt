/*
 * Reloads one frame slot after an enhancement update, but only when the state's index is in range
 * for both the view list and the enhanced-path list. The slot's ZoomableImageView is cleared, and
 * its cropped path is loaded at 800 by 800. A FrameEditorImageLoadCallback gets the editor, view,
 * state and path.
 */
package com.project.frame_placer.ui.main.fragments

import android.util.Log
import com.project.common.model.ImagesModel
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.frame_placer.ui.main.viewstate.FrameViewState
import com.project.frame_placer.utils.Utils
import com.normelia.collagemaker.photoeffects.photoeditor.R

internal suspend fun FrameEditor.observeFrameDataImagePath(state: FrameViewState.UpdateImagePathsWithEnhancement) {
    if (Utils.checkForSafety(state.index, imageViewsList)) {
        if (Utils.checkForSafety(state.index, frameEditorViewModel.imageEnhancedPath)) {
            // Reload the enhanced image into the view at this index

            (imageViewsList[state.index] as ZoomableImageView).apply {
                // Clearing the bitmap and resetting both matrices first keeps the old image's zoom
                // and pan off the new one.
                setImageBitmap(null)
                imgMatrix.reset()
                imageMatrix.reset()
                Log.i("TAG", "observeFrameData: fromReplaceBefore")
                var path: Any =
                    (frameEditorViewModel.imageEnhancedPath[state.index] as ImagesModel).croppedPath
                // An empty cropped path falls back to the add-image drawable, so path is typed Any
                // to hold either a String or a resource id.
                if ((path as String).isEmpty()) {
                    path = R.drawable.add_img_icon
                }
                Utils.loadImageUpdate(
                    this,
                    path,
                    Pair(800, 800),
                    FrameEditorImageLoadCallback(this@observeFrameDataImagePath, this, state, path)
                )
            }

        }
    }
}
