/*
 * Blocks clicks, then passes the state to the suspend updateImage; any state other than
 * UpdateImage makes the cast throw.
 */
package com.project.frame_placer.ui.main.fragments

import com.project.frame_placer.ui.main.viewstate.FrameViewState

class GalleryAndPreEditorUpdateImageAction(
    private val editor: GalleryAndPreEditor,
    private val state: FrameViewState
) {

    suspend fun run() {
        editor.clickable = false
        (state as FrameViewState.UpdateImage).apply {
            editor.updateImage(
                state
            )
        }
    }
}
