/*
 * Handles an error view state: hides and stops the shimmer, closes the process bottom sheet, shows
 * a non-blank message as a snackbar, then re-enables clicks and resets the frame state. The state
 * must be FrameViewState.Error, otherwise the cast throws.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.ContextWrapper
import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout

import com.project.frame_placer.ui.main.viewstate.FrameViewState
import com.project.frame_placer.utils.Utils

class GalleryAndPreEditorShowErrorAction(
    private val editor: GalleryAndPreEditor, private val state: FrameViewState
) {

    fun run() {
        editor._binding!!.rvLanguages.visibility = View.GONE
        (editor._binding!!.rvLanguages as ShimmerFrameLayout).stopShimmer()
        // Dismisses only while the dialog is showing and the fragment is visible and attached.
        if (editor.bottomSheetProcessDialog != null && editor.bottomSheetProcessDialog?.isShowing == true && editor.isVisible && !editor.isDetached) editor.bottomSheetProcessDialog?.dismiss()
        (state as FrameViewState.Error).apply {
            if (message.isNotBlank()) editor.context?.let { context ->
                Utils.createOrShowSnackBar(
                    context as ContextWrapper, editor._binding!!.rootView, message
                )
            }
        }
        // Clicks come back on even when no message was shown.
        editor.clickable = true
        editor.frameEditorViewModel.resetFrameState()
    }
}
