/*
 * Restores one image sticker from a saved draft. The state's stored matrix values are loaded into
 * a Matrix, and the draft's drawable is wrapped as a DrawableSticker. Both go to the StickerView
 * bound as swipeToRefresh, which is returned, or null when the binding is absent.
 */
package com.project.frame_placer.ui.main.fragments

import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import com.project.frame_placer.ui.main.viewstate.FrameViewState
import com.project.frame_placer.ui.main.viewstate.FrameViewState.UpdateImageStickersDraft
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.DrawableSticker
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView

class PipEditorFrameDataCoroutine6(private var editor:PipEditor?, private var state: FrameViewState?) {


    fun run(): Any? {
        val matrix = Matrix()
        // The state must be UpdateImageStickersDraft; any other state throws ClassCastException at
        // this cast.
        matrix.setValues((state as UpdateImageStickersDraft).obj.positionMatrix)
        val drawableSticker = DrawableSticker(
            BitmapDrawable(
                editor!!.resources,
                (state as UpdateImageStickersDraft).obj.drawable
            ).current
        )
        val stickerView = editor?._binding?.swipeToRefresh as StickerView?
        stickerView?.addStickerFromDraft(drawableSticker, matrix)

        return stickerView
    }
}
