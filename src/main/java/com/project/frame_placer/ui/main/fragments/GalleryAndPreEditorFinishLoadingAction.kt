package com.project.frame_placer.ui.main.fragments

import android.view.View

class GalleryAndPreEditorFinishLoadingAction(private val editor: GalleryAndPreEditor) {

    fun run() {
        editor.clickable = true
        editor._binding!!.rvLanguages.visibility = View.GONE
        editor._binding!!.rvLanguages.stopShimmer()
        editor.frameEditorViewModel.resetFrameState()
        // Init is marked complete last, after shimmer stops and frame state resets.
        editor._binding!!.main.setInitComplete(true)
    }
}
