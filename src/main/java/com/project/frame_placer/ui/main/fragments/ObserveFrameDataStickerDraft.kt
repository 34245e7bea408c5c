/*
 * Restores one image sticker from a saved draft. The stored nine-value position array becomes a
 * Matrix, and the saved bitmap is wrapped as a DrawableSticker. Both are added to the editor's
 * sticker view, which is returned.
 */
package com.project.frame_placer.ui.main.fragments

import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import com.project.frame_placer.ui.main.viewstate.FrameViewState
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.DrawableSticker
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView

internal fun FrameEditor.observeFrameDataStickerDraft(state: FrameViewState.UpdateImageStickersDraft): StickerView {
    val matrixImg = Matrix()
    matrixImg.setValues(state.obj.positionMatrix)
    val drawable2 = BitmapDrawable(resources, state.obj.drawable).current
    val stickerImg = DrawableSticker(drawable2)
    binding.stickerView.addStickerFromDraft(stickerImg, matrixImg)
    return binding.stickerView
}
