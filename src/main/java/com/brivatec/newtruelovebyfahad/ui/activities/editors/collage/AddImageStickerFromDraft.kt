/*
 * Rebuilds one image sticker from a saved draft: the stored matrix values become an android
 * Matrix, and the stored drawable is wrapped in a DrawableSticker that the activity's sticker view
 * places with that matrix.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.graphics.drawable.BitmapDrawable
import com.project.frame_placer.ui.main.viewstate.FrameViewState
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.DrawableSticker
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView

internal fun CollageEditorActivity.addImageStickerFromDraft(data: FrameViewState): StickerView {
    val matrix = android.graphics.Matrix()
    // The cast throws ClassCastException for any other FrameViewState, so only
    // UpdateImageStickersDraft states may be passed.
    val newData = data as FrameViewState.UpdateImageStickersDraft
    matrix.setValues(newData.obj.positionMatrix)

    val media =
        DrawableSticker(BitmapDrawable(this.resources, newData.obj.drawable).current)

    binding.stickerView.addStickerFromDraft(media, matrix)
    return binding.stickerView
}
