/*
 * Rebuilds an image sticker from a saved draft and adds it to the binding's StickerView at its
 * saved position. That view is returned to the caller.
 */
package com.project.photo_editor.ui.main.fragments

import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import com.project.photo_editor.ui.main.viewstate.FrameViewState
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.DrawableSticker
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView

internal class UpdateStickerDraftAction(
    private val editor: PhotoEditor,
    private val state: FrameViewState,
) {

    suspend operator fun invoke(): StickerView {
        // The state must be UpdateImageStickersDraft, or this cast throws.
        val draft = state as FrameViewState.UpdateImageStickersDraft
        val matrix = Matrix().apply {
            // Matrix.setValues reads nine values from the array, so a shorter positionMatrix
            // throws.
            setValues(draft.obj.positionMatrix)
        }

        // The draft's image is wrapped in a BitmapDrawable built with the editor's resources, so
        // it takes their display density.
        val imageSticker: com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker =
            DrawableSticker(
                BitmapDrawable(
                    editor.resources, draft.obj.drawable
                ).current
            )

        val stickerView = editor._binding!!.stickerView as StickerView
        stickerView.addStickerFromDraft(imageSticker, matrix)
        return stickerView

    }
}
