/*
 * Puts a loaded drawable onto the PipEditor's sticker view, reusing the current sticker when it is
 * a DrawableSticker and building a new one otherwise.
 */
package com.project.frame_placer.ui.main.fragments

import android.graphics.drawable.Drawable
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.DrawableSticker
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView

internal class PipEditorStickerDrawableObserver(
    private val pipEditor: PipEditor
) : (Drawable) -> Unit {

    override fun invoke(drawable: Drawable) {
        // A drawable sticker keeps its object and only swaps its drawable; a current sticker of
        // any other type, or none, yields a fresh DrawableSticker.
        val sticker: DrawableSticker = pipEditor.currentSticker?.let {
            if (it is DrawableSticker) {
                it.apply {
                    this.drawable = drawable
                }
            } else {
                DrawableSticker(drawable)
            }
        } ?: DrawableSticker(drawable)

        (pipEditor._binding!!.swipeToRefresh as StickerView).editText = true
        (pipEditor._binding!!.swipeToRefresh as StickerView).currentSticker = sticker
        // With no current sticker the new one is added; otherwise replace is called with the
        // sticker just set as the view's current one.
        if (pipEditor.currentSticker == null) {
            (pipEditor._binding!!.swipeToRefresh as StickerView).addSticker(sticker)
        } else {
            (pipEditor._binding!!.swipeToRefresh as StickerView).replace(sticker)
        }
    }
}
