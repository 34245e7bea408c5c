/*
 * Handles a failed frame job. It closes the progress sheet while the editor is shown, shows the
 * error message in a snackbar, resets frame state, enables clicks again and marks the output as
 * failed and no longer saving.
 */
package com.project.blend_effect.ui.main.fragments

import android.content.ContextWrapper
import com.project.blend_effect.ui.main.viewstate.FrameViewState
import com.project.blend_effect.utils.Utils
import com.project.common.utils.ConstantsCommon

internal fun BlendEditor.handleFrameError(state: FrameViewState) {
    if (bottomSheetProcessDialog?.isShowing == true && isVisible && !isDetached) {
        bottomSheetProcessDialog?.dismiss()
    }

    // Show error message
    context?.let { ctx ->
        Utils.createOrShowSnackBar(
            ctx as ContextWrapper,
            (state as FrameViewState.Error).message,
        )
    }
    frameEditorViewModel.resetFrameState()
    ConstantsCommon.enableClicks = true
    isErrorInOutput = true
    isSaving = false
}
