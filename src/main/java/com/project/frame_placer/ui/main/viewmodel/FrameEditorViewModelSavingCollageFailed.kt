/*
 * Ends a collage save with the generic failed-to-save error and stops RAM monitoring; it sets the
 * value directly, so call it on the main thread.
 */
package com.project.frame_placer.ui.main.viewmodel

import android.content.Context
import com.project.frame_placer.ui.main.viewstate.SaveViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R

internal fun FrameEditorViewModel.savingCollageFailed(context: Context) {
    ramMonitoringJob?.cancel()
    _saveState.value =
        SaveViewState.Error(
            context.getString(R.string.failed_to_save_image)
        )

}
