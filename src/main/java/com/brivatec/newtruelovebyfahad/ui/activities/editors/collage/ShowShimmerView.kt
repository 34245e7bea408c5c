/*
 * Shows the shimmer placeholder and starts its animation; resetAfterShimmer and
 * hideShimmerAndShowError undo this.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.view.View

internal fun showShimmerView(activity: CollageEditorActivity) {
    activity._binding!!.shimmerView.visibility = View.VISIBLE
    activity._binding!!.shimmerView.startShimmer()
}
