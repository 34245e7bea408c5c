/*
 * The two ends of saveFrame: the slots are saved at the size the quality gave
 * (savingWidth x savingHeight) or, when it gave none, at the frame's original size. The sticker
 * layer as drawn goes with them (saveFrameEditorOverlay).
 */
package com.project.frame_placer.ui.main.fragments

import android.graphics.Bitmap
import android.graphics.Canvas

internal suspend fun saveFrameAtSize(editor: FrameEditor) {
    val stickerView = editor._binding?.stickerView ?: return
    // No selection border or delete mark goes into the picture.
    stickerView.clearBorders(false)
    val layer = Bitmap.createBitmap(stickerView.width.coerceAtLeast(1), stickerView.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    stickerView.draw(Canvas(layer))
    saveFrameEditorOverlay(editor, layer)
}

internal suspend fun saveFrameAtOriginal(editor: FrameEditor) {
    editor.frameEditorViewModel.savingWidth = editor.frameEditorViewModel.originalWidth
    editor.frameEditorViewModel.savingHeight = editor.frameEditorViewModel.originalHeight
    saveFrameAtSize(editor)
}
