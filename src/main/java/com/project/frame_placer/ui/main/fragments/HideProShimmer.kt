/*
 * Handles a frame error: hides and stops the pro shimmer, dismisses the process sheet, shows the
 * message, then resets frame state and reopens clicks and saving.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.ContextWrapper
import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout

import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.main.viewstate.FrameViewState

internal suspend fun PipEditor.hideProShimmer (frameState: FrameViewState.Error) {
    _binding!!.proBtn.visibility = View.GONE
    (_binding!!.proBtn as ShimmerFrameLayout).stopShimmer()

    // Dismisses only while the fragment is visible and attached.
    if (bottomSheetProcessDialog != null && bottomSheetProcessDialog?.isShowing == true && isVisible && !isDetached) {
        bottomSheetProcessDialog?.dismiss()
    }

    // A blank message skips the snackbar, but the cleanup below still runs.
    if(frameState.message.isNotBlank()) {
        context?.let { ctx ->
            com.project.frame_placer.utils.Utils.createOrShowSnackBar(ctx as ContextWrapper, _binding!!.editCollageContainer, frameState.message)
        }

    }

    frameEditorViewModel.resetFrameState()

    ConstantsCommon.enableClicks = true
    isSaving = false
    error = true

}
