/*
 * Handles a frame editor error state. It dismisses the processing sheet if it is open, shows the
 * message in a snackbar, resets the view model's frame state and allows clicks again.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage

import com.project.frame_placer.ui.main.viewstate.FrameViewState
import com.project.frame_placer.utils.Utils

internal suspend fun GalleryActivityCollageObserveData1_2(
    collage: GalleryActivityCollage,
    state: FrameViewState.Error
) {
    with(collage) {
            if (bottomSheetProcessDialog != null && bottomSheetProcessDialog!!.isShowing && !isFinishing && !isDestroyed) {
                bottomSheetProcessDialog?.dismiss()
            }
            // A blank message skips the snackbar.
            if (state.message.isNotBlank()){
                Utils.createOrShowSnackBar(this, _binding!!.root, state.message)
            }
            frameEditorViewModel.resetFrameState()
            clickable = true

    }
}
