/*
 * Posts a save Error with the localized failed-to-save message, with no check on the job or on
 * cancellation.
 */
package com.project.photo_editor.ui.main.viewmodel

import android.content.Context
import com.project.photo_editor.ui.main.viewstate.SaveViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R

internal fun notifySaveFailed(
    model: PhotoEditorViewModel,
    context: Context,
    ) {
    model._saveState.value =
        SaveViewState.Error(
            context.getString(
                R.string.failed_to_save_image
            )
        )
}
