/*
 * Applies an enhanced image to one photo slot. The state's index picks both the ZoomableImageView
 * and the matching entry in the view model's imageEnhancedPath. That entry's cropped path, or the
 * placeholder drawable id when the path is empty, is stored as bgPath and loaded on IO. If the
 * state carries a mask, it is then applied using a layout model built from the view's percentages.
 * An out-of-range index returns Unit before anything changes.
 */
package com.project.frame_placer.ui.main.fragments

import com.project.common.model.ImagesModel
import com.project.blend_effect.ui.custom_views.AdjustableFrameLayout
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.frame_placer.ui.main.viewstate.FrameViewState
import com.project.frame_placer.ui.main.viewstate.FrameViewState.UpdateImage
import com.normelia.collagemaker.photoeffects.photoeditor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PipEditorFrameDataCoroutine8(private var editor:PipEditor?, private var state: FrameViewState?) {

     suspend fun run(): Any? {


        if ((state as FrameViewState.UpdateImagePathsWithEnhancement).index >= editor!!.imageViewsList.size) {
            return Unit
        }
        // The index must be valid for both lists, e.g. index 2 with three views but only two
        // enhanced paths stops here.
        if ((state as FrameViewState.UpdateImagePathsWithEnhancement).index < 0 ||
            (state as FrameViewState.UpdateImagePathsWithEnhancement).index >= editor!!.frameEditorViewModel.imageEnhancedPath.size
        ) {
            return Unit
        }
        (editor!!._binding!!.photoEditorBtnIcon as AdjustableFrameLayout).invisibleViewsPipAndShape()
        val zoomableImageView = (editor!!.imageViewsList[(state as FrameViewState.UpdateImagePathsWithEnhancement).index] as ZoomableImageView)
        var any: Any = (editor!!.frameEditorViewModel.imageEnhancedPath[(state as FrameViewState.UpdateImagePathsWithEnhancement).index] as ImagesModel).croppedPath
        // no cropped image yet: show the placeholder icon
        if ((any as String).isEmpty()) {
            any = R.drawable.add_img_icon
        }
        editor!!.frameEditorViewModel.bgPath = any
        withContext(Dispatchers.IO) {
            editor!!.updateEnhancedImage(zoomableImageView, any)

        }
        // Only the view's percent position and size carry data here; every other field is zero,
        // false or empty.
        val pipDataModel = UpdateImage(
            0f, 0f, 0, 0, 0f, 0, false, zoomableImageView.percentX, zoomableImageView.percentY,
            zoomableImageView.percentHeight, zoomableImageView.percentWidth, ""
        )
        (state as FrameViewState.UpdateImagePathsWithEnhancement).mask?.let {
            editor!!.applyMask(
                any,
                it, pipDataModel
            )
        }

        return Unit
    }
}
