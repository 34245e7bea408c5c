/*
 * Extension that sets the view model's save state to an error holding the localized failed-to-save
 * message.
 */
package com.project.frame_placer.ui.main.viewmodel

import android.content.Context
import com.project.frame_placer.ui.main.viewstate.SaveViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R

fun FrameEditorViewModel.reportSaveError(context: Context) {
    _saveState.value =
        SaveViewState.Error(context.getString(R.string.failed_to_save_image))
}
