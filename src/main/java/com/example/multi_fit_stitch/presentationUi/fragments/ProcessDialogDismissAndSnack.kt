/*
 * Handles an error state by closing the processing dialog, showing the error message in a
 * snackbar, sometimes resetting the view model to Idle and re-enabling clicks.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import com.example.ads.Constants
import com.project.common.states.MultiFitStitchViewState
import com.project.frame_placer.utils.Utils

internal class ProcessDialogDismissAndSnack(
    private val gallery: NewMultiFitGallery,
    private val state: MultiFitStitchViewState
) {
    operator fun invoke() {
        if (gallery.bottomSheetProcessDialog?.isShowing == true &&
            !gallery._activity!!.isFinishing &&
            !gallery._activity!!.isDestroyed
        ) {
            gallery.bottomSheetProcessDialog?.dismiss()
        }
        // Precondition: state must be MultiFitStitchViewState.Error, or this cast throws
        // ClassCastException.
        val error = state as MultiFitStitchViewState.Error
        if (error.message.isNotBlank()) {
            Utils.createOrShowSnackBar(gallery._activity!!, gallery._binding!!.root, error.message)
        }
        // When flowSelectPhotoScr is "new", the Error state stays in place.
        if (Constants.flowSelectPhotoScr != "new") {
            gallery.multiFitEditorViewModel._state.value = MultiFitStitchViewState.Idle
        }
        gallery.clickable = true
    }
}
