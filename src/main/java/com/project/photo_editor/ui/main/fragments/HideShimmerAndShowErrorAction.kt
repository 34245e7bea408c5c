/*
 * Handles a failed frame load. It stops the shimmer and dismisses the process bottom sheet, but
 * only while it is showing and the fragment is visible and attached. It then shows the error
 * message in a snackbar when a context exists, resets the frame state, re-enables clicks and
 * clears the saving flag.
 */
package com.project.photo_editor.ui.main.fragments

import android.content.Context
import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout
import com.project.common.utils.ConstantsCommon
import com.project.photo_editor.ui.main.viewstate.FrameViewState
import com.project.photo_editor.utils.Utils

internal class HideShimmerAndShowErrorAction(
    private val editor: PhotoEditor,
    private val state: FrameViewState,
) {

    suspend operator fun invoke() {
        editor._binding!!.shimmerView.visibility = View.GONE
        (editor._binding!!.shimmerView as ShimmerFrameLayout).stopShimmer()

        val dialog = editor.bottomSheetProcessDialog
        if (dialog?.isShowing == true &&
            editor.isVisible &&
            !editor.isDetached
        ) {
            editor.bottomSheetProcessDialog?.dismiss()
        }

        val context: Context? = editor.context

        if (context != null) {
            editor._binding!!
            // State must be FrameViewState.Error, or this cast throws.
            Utils.createOrShowSnackBar(context, (state as FrameViewState.Error).message)
        }

        editor.frameEditorViewModel.resetFrameState()
        ConstantsCommon.enableClicks = true
        editor.isSaving = false
    }
}
