/*
 * Clears the loading state after a failure: it hides the shimmer, closes the progress sheet, shows
 * any non-blank message, resets the frame state and clears the saving flag.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.view.View
import com.project.frame_placer.ui.main.viewstate.FrameViewState
import com.project.frame_placer.utils.Utils

internal fun hideShimmerAndShowError(activity: CollageEditorActivity, state: FrameViewState){
    activity._binding!!.shimmerView.visibility = View.GONE
    activity._binding!!.shimmerView.stopShimmer()

    // The dismiss is skipped while the activity is finishing.
    if (activity.bottomSheetProcessDialog?.isShowing == true && !activity.isFinishing) {
        activity.bottomSheetProcessDialog?.dismiss()
    }
    // The cast throws unless the state is Error, and a blank message shows no snackbar.
    if ((state as FrameViewState.Error).message.isNotBlank()) Utils.createOrShowSnackBar(
        activity,
        activity._binding!!.rootView,
        state.message
    )
    activity.frameEditorViewModel.resetFrameState()
    activity.isSaving = false
}
