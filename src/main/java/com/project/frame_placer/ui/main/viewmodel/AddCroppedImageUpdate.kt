package com.project.frame_placer.ui.main.viewmodel

import com.project.frame_placer.ui.main.viewstate.FrameViewState

private class AddCroppedImageUpdate(
    // Captured reference to the ViewModel
    private val model: FrameEditorViewModel,
    // Captured index of the image that was cropped
    private val index: Int,
    // Captured path pointing to the cropped image
    private val path: String,
) {
    fun invoke() {
        // Replaces the state with this index's cropped path, passing the ViewModel's mask as read
        // now and a fixed true flag.
        model._state.value = FrameViewState.UpdateImagePathsWithEnhancement(
            index,
            model.mask,
            true,
            path
        )
    }
}
