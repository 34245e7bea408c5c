/*
 * Shows the pro button and starts its shimmer, and hideProShimmer undoes both.
 */
package com.project.frame_placer.ui.main.fragments

import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout

internal suspend fun PipEditor.showProShimmer () {
    _binding!!.proBtn.visibility = View.VISIBLE
    (_binding!!.proBtn as ShimmerFrameLayout).startShimmer()
}
