/*
 * Clears an image's replace flag, then posts its index, mask and cropped path as an
 * UpdateImagePathsWithEnhancement state.
 */
package com.project.frame_placer.ui.main.viewmodel

import com.project.common.model.ImagesModel
import com.project.frame_placer.ui.main.viewstate.FrameViewState

class ReplaceImageUpdate(
    private val index: Int,
    private val image: ImagesModel,
    private val viewModel: FrameEditorViewModel
) {
    fun run() {
        image.replace = false
        viewModel._state.value = FrameViewState.UpdateImagePathsWithEnhancement(
            index,
            viewModel.mask,
            viewModel.imageEnhancedPath.size - 1 == index,
            image.croppedPath
        )
    }
}
