/*
 * Ends the loading phase: re-enables clicks, hides and stops the rvLanguages shimmer, resets the
 * frame state, then marks the main layout initialized. Throws if the binding is null.
 */
package com.project.frame_placer.ui.main.fragments

import android.view.View
import com.project.frame_placer.ui.custom_views.ResizableFrameLayout
import com.facebook.shimmer.ShimmerFrameLayout

class GalleryAndPreEditorFinishLoadingAction(private val editor: GalleryAndPreEditor) {

    fun run() {
        editor.clickable = true
        editor._binding!!.rvLanguages.visibility = View.GONE
        (editor._binding!!.rvLanguages as ShimmerFrameLayout).stopShimmer()
        editor.frameEditorViewModel.resetFrameState()
        (editor._binding!!.main as ResizableFrameLayout).setInitComplete(true)
    }
}
