/*
 * Handles an error view state: it dismisses the progress sheet if it is showing and shows the
 * error message as a warning snackbar. It then resets clickable, the enhanced-path list and the
 * frame state so processing can start again.
 */
package com.example.ai_enhancer.ui.main.fragments

import com.example.ai_enhancer.ui.main.viewstate.FrameViewState
import com.project.common.utils.createOrShowSnackBar

internal suspend fun EnhanceResult.showErrorState(
    state: FrameViewState
) {
    if (bottomSheetProcessDialog != null && bottomSheetProcessDialog?.isShowing == true && isVisible && !isDetached) {
        bottomSheetProcessDialog?.dismiss()
    }

    context?.createOrShowSnackBar(
        view = binding.rootView,
        message = (state as FrameViewState.Error).message,
        isWarning = true
    )
    clickable = true
    aiEnhancerViewModel.imageEnhancedPath.clear()
    aiEnhancerViewModel.resetFrameState()
}
