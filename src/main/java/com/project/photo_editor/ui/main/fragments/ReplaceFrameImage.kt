/*
 * Replaces the image in one frame slot for an `UpdateImagePathsWithEnhancement` state. This
 * happens only when `data.index` is in range for both the editor's image view list and the view
 * model's enhanced path list; otherwise nothing happens. It clears the view's bitmap, matrices and
 * transforms, and calls `setShimmerRatio`. It then loads the cropped path, or a placeholder
 * drawable when that path is empty, through `Utils.loadImageUpdate` with a 1200 by 1200 size pair
 * and an `ImageLoadedCallback`.
 */
package com.project.photo_editor.ui.main.fragments

import android.util.Log

import com.project.common.model.ImagesModel
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.photo_editor.ui.main.viewstate.FrameViewState
import com.project.photo_editor.utils.Utils
import com.normelia.collagemaker.photoeffects.photoeditor.R

internal class ReplaceFrameImage(
    private val editor: PhotoEditor,
    private val state: FrameViewState,
) {
    suspend fun run() {
        // The cast throws ClassCastException for any other state variant.
        val data = state as FrameViewState.UpdateImagePathsWithEnhancement
        // Both lists are checked because the same index reads from each.
        if (Utils.checkForSafety(data.index, editor.imageViewsList) && Utils.checkForSafety(
                data.index,
                editor.frameEditorViewModel.imageEnhancedPath
            )
        ) {
            val img = editor.imageViewsList[data.index] as ZoomableImageView
            img.setImageBitmap(null)
            img.effectMatrix.reset()

            editor.setShimmerRatio()

            // All matrices and view transforms go back to identity, so the new image starts free
            // of the previous zoom, rotation or scale.
            img.imageMatrix.reset()
            img.userImageMatrix.reset()
            img.rotation = 0f
            img.scaleX = 1f
            img.scaleY = 1f

            Log.i("TAG", "observeFrameData: fromReplaceBefore")
            // Throws ClassCastException if the element is not an `ImagesModel`.
            val enhanced =
                editor.frameEditorViewModel.imageEnhancedPath[data.index] as ImagesModel
            // Show the placeholder icon when there is no cropped image
            val childImgObj: Any = if (enhanced.croppedPath.isEmpty()) {
                R.drawable.add_img_icon
            } else {
                enhanced.croppedPath
            }

            // The callback gets the same object as the loader, either an Int resource id or a
            // path.
            Utils.loadImageUpdate(
                img,
                childImgObj,
                Pair(1200, 1200),
                ImageLoadedCallback(
                    img,
                    editor,
                    state,
                    childImgObj
                )
            )
        }
    }
}
