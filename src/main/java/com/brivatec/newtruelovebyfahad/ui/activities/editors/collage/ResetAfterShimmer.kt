/*
 * Ends the loading shimmer, resets rotation state sized to the image count, and resets the frame
 * state.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.view.View

internal fun resetAfterShimmer(activity: CollageEditorActivity) {
    activity._binding!!.shimmerView.visibility = View.GONE
    activity._binding!!.shimmerView.stopShimmer()
    activity.rotateViewModel.reset(activity.imagePath.size)
    activity.frameEditorViewModel.resetFrameState()
}
