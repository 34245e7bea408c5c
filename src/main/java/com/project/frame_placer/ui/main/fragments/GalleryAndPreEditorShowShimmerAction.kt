/*
 * Shows the loading placeholder by making rvLanguages visible and starting its shimmer; needs a
 * non-null binding.
 */
package com.project.frame_placer.ui.main.fragments

import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout

class GalleryAndPreEditorShowShimmerAction(private val editor: GalleryAndPreEditor) {

    fun run() {
        editor._binding!!.rvLanguages.visibility = View.VISIBLE
        (editor._binding!!.rvLanguages as ShimmerFrameLayout).startShimmer()
    }
}
