package com.project.photo_editor.ui.main.fragments

import com.chartboost.sdk.impl.w1

class PhotoEditorZoomSaveTextFunction(private val editor: PhotoEditor): () -> Unit {


    override fun invoke() {
        // _binding is nullable, so this does nothing once the view is gone.
        editor._binding?.let {
            w1.zoomInAnimation(it.saveTxt)
        }
    }
}
