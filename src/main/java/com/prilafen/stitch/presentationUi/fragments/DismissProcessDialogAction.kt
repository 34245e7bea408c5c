/*
 * Handles an error state from the stitch editor: it closes the process bottom sheet, shows any
 * non-blank message in a snackbar, then resets the stitch state and re-enables clicks.
 */
package com.prilafen.stitch.presentationUi.fragments

import android.content.ContextWrapper
import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.utils.Utils
import com.prilafen.stitch.intents.viewStates.StitchViewState

internal class DismissProcessDialogAction(
    private val state: StitchViewState,
    private val fragment: StitchEditorFragment
) {
    suspend fun invoke() {
        if (fragment.bottomSheetProcessDialog != null && fragment.bottomSheetProcessDialog!!.isShowing && fragment.isVisible && !fragment.isDetached) fragment.bottomSheetProcessDialog?.dismiss()
        // The cast requires an Error state; any other subtype throws ClassCastException here.
        if ((state as StitchViewState.Error).message.isNotBlank()) {
            fragment.context?.let { context ->
                Utils.createOrShowSnackBar(context as ContextWrapper, fragment._binding!!.root, state.message)
            }
        }
        fragment.stitchEditorViewModel.resetStitchState()
        ConstantsCommon.enableClicks = true
    }
}
