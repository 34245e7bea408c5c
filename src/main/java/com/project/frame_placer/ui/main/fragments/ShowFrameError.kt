/*
 * Handles a failed frame load: it stops the shimmer, dismisses the progress sheet, shows the error
 * message if there is one, then resets the view model's frame state, enables clicks again and
 * clears the saving flag.
 */
package com.project.frame_placer.ui.main.fragments

import android.annotation.SuppressLint
import android.content.ContextWrapper
import android.view.View

import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.main.viewstate.FrameViewState
import com.project.frame_placer.utils.Utils

@SuppressLint("ClickableViewAccessibility")
fun FrameEditor.showFrameError(state: FrameViewState) {
    _binding!!.shimmerView.visibility = View.GONE
    _binding!!.shimmerView.stopShimmer()
    // The sheet is dismissed only while the fragment is visible and attached.
    if (bottomSheetProcessDialog?.isShowing == true && isVisible && !isDetached) {
        bottomSheetProcessDialog?.dismiss()
    }

    val error = (state as FrameViewState.Error)
    // A blank message skips the snackbar.
    if (error.message.isNotBlank()) {
        context?.let {
            Utils.createOrShowSnackBar(
                it as ContextWrapper,
                _binding!!.root,
                error.message
            )
        }
    }
    frameEditorViewModel.resetFrameState()
    ConstantsCommon.enableClicks = true

    isSaving = false
}
