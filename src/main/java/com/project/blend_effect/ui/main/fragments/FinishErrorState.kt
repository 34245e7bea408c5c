/*
 * Ends a failed frame operation by dismissing the process sheet, showing the error in a snackbar,
 * re-enabling clicks and resetting the view model's frame state.
 */
package com.project.blend_effect.ui.main.fragments

import android.content.ContextWrapper

import com.example.ads.Constants
import com.project.blend_effect.ui.main.viewstate.FrameViewState
import com.project.common.utils.createOrShowSnackBar

suspend fun Gallery.finishErrorState(state: FrameViewState) {
    bottomSheetProcessDialog?.let { dialog ->
        if (dialog.isShowing && isVisible && !isDetached) {
            bottomSheetProcessDialog?.dismiss()
        }
    }
    context?.let {
        // The cast throws unless state is FrameViewState.Error, so callers must pass only that
        // case.
        val errorMessage = (state as FrameViewState.Error).message
        (it as ContextWrapper).createOrShowSnackBar(
            _binding!!.root, message = errorMessage
        )
    }
    clickable = true
    // Enhanced paths are kept only when flowSelectPhotoScr is "new".
    if (Constants.flowSelectPhotoScr != "new") blendEffectViewModel.imageEnhancedPath.clear()
    blendEffectViewModel.resetFrameState()
}
