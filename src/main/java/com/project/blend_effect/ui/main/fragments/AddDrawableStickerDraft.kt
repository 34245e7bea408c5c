/*
 * Rebuilds one saved image sticker from a draft state and puts it on the sticker view at its
 * stored matrix. Once the last draft item is added, the frame state is reset.
 */
package com.project.blend_effect.ui.main.fragments

import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import com.project.blend_effect.ui.main.viewstate.FrameViewState
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.DrawableSticker

internal fun BlendEditor.addDrawableStickerDraft(frameViewState: FrameViewState) {
    val matrix = Matrix()
    // Any other FrameViewState subtype throws ClassCastException here.
    frameViewState as FrameViewState.UpdateImageStickersDraft
    matrix.setValues(frameViewState.obj.positionMatrix)

    val drawableSticker = DrawableSticker(BitmapDrawable(resources, frameViewState.obj.drawable).current)
    (binding.stickerView as com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView).addStickerFromDraft(drawableSticker, matrix)
    if (frameViewState.isLast) {
        frameEditorViewModel.resetFrameState()
    }
}
