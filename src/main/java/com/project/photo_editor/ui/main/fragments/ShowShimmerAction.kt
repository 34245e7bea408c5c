/*
 * Shows the shimmer placeholder and starts its animation, which the other actions later hide and
 * stop.
 */
package com.project.photo_editor.ui.main.fragments

import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout

internal class ShowShimmerAction(
    private val editor: PhotoEditor,
) {

    suspend operator fun invoke() {
        editor._binding!!.shimmerView.visibility = View.VISIBLE
        (editor._binding!!.shimmerView as ShimmerFrameLayout).startShimmer()
    }
}
