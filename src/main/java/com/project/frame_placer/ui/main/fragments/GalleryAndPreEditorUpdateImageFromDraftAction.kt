/*
 * Rebuilds a draft-restore state as an UpdateImage state and hands it to the editor's updateImage,
 * suspending until it returns. The state must be UpdateImageFromDraft, whose obj supplies the
 * values.
 */
package com.project.frame_placer.ui.main.fragments

import com.project.frame_placer.ui.main.viewstate.FrameViewState

class GalleryAndPreEditorUpdateImageFromDraftAction(
    private val editor: GalleryAndPreEditor,
    private val state: FrameViewState
) {

    suspend fun run() {
        (state as FrameViewState.UpdateImageFromDraft).obj.apply {
            // Most fields copy by name; rotation goes to rotate, orignalImagePos to imagePosition,
            // last to isLast, and a null maskBitmap becomes an empty string.
            editor.updateImage(
                FrameViewState.UpdateImage(
                    x = x,
                    y = y,
                    width = width,
                    height = height,
                    rotate = rotation,
                    imagePosition = orignalImagePos,
                    isLast = last,
                    percentX = percentX,
                    percentY = percentY,
                    percentHeight = percentHeight,
                    percentWidth = percentWidth,
                    maskBitmap = maskBitmap ?: ""
                )
            )
        }
    }
}
