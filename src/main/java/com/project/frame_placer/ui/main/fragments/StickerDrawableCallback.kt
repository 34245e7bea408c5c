/*
 * Receives a loaded drawable and puts it on the sticker view. If the editor is editing a
 * DrawableSticker, that sticker's drawable is swapped in place; otherwise a new DrawableSticker is
 * made. The value must be a Drawable, or the cast throws.
 */
package com.project.frame_placer.ui.main.fragments

import android.graphics.drawable.Drawable
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.DrawableSticker

class StickerDrawableCallback(private val editor: FrameEditor) : (Any?) -> Unit {
    override fun invoke(loadedDrawable: Any?) {
        val drawable_ = loadedDrawable as Drawable
        val drawableSticker: DrawableSticker = if (editor.currentSticker != null && editor.currentSticker is DrawableSticker) {
            (editor.currentSticker as DrawableSticker).apply {
                this.drawable = drawable_
            }
        } else {
            DrawableSticker(drawable_)
        }

        editor._binding!!.stickerView.editText = true
        editor._binding!!.stickerView.currentSticker = drawableSticker

        // A non-null currentSticker that is not a DrawableSticker, such as a text sticker, is
        // replaced by the new drawable sticker rather than having it added alongside.
        if (editor.currentSticker == null) {
            editor._binding!!.stickerView.addSticker(drawableSticker)
        } else editor._binding!!.stickerView.replace(drawableSticker)

    }
}
