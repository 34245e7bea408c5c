/*
 * Sets the view model's frame state to an error that carries the localized image_is_corrupt
 * message.
 */
package com.project.photo_editor.ui.main.viewmodel

import android.content.Context

import com.project.photo_editor.ui.main.viewstate.FrameViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R

internal class ReportCorruptImageFirst(private val model: PhotoEditorViewModel, private val context: Context) {
    fun run() {
        model._state.value = FrameViewState.Error(context.getString(R.string.image_is_corrupt))
    }
}
