/*
 * Reports a corrupt image by setting the editor ViewModel's state to an error whose message is
 * read from the given Context's string resources.
 */
package com.project.frame_placer.ui.main.viewmodel

import android.content.Context

import com.project.frame_placer.ui.main.viewstate.FrameViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R

private class CopyIntoDataDirError(
    // Captured reference to the ViewModel
    private val model: FrameEditorViewModel,
    // Captured context for accessing resources
    private val context: Context,
) {
    fun invoke() {
        model._state.value = FrameViewState.Error(
            context.getString(R.string.image_is_corrupt)
        )
    }
}
