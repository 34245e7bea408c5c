/*
 * Plays the zoom-in animation on the save text view, and skips it when the view binding is already
 * null.
 */
package com.project.photo_editor.ui.main.fragments

import com.project.common.utils.zoomInAnimation

class PhotoEditorZoomSaveTextFunction(private val editor: PhotoEditor): () -> Unit {


    override fun invoke() {
        editor._binding?.let {
            it.saveTxt.zoomInAnimation()
        }
    }
}
