/*
 * Takes a drawable loaded for a sticker and puts it on the sticker view. It reuses the editor's
 * current DrawableSticker when there is one and otherwise wraps the drawable in a new sticker.
 */
package com.project.blend_effect.ui.main.fragments

import android.graphics.drawable.Drawable
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.DrawableSticker

class StickerDrawableLoaded(private val editor: BlendEditor) : (Drawable?) -> Unit {
    override fun invoke(drawable: Drawable?) {
        // A null drawable leaves the view unchanged.
        drawable ?: return
        val ds = if (editor.currentSticker != null && editor.currentSticker is DrawableSticker) {
            val stick = editor.currentSticker as DrawableSticker
            stick.drawable = drawable
            stick
        } else {
            DrawableSticker(drawable)
        }
        (editor.binding.stickerView as com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView).editText = true
        (editor.binding.stickerView as com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView).currentSticker = ds
        // This branch tests the editor's field rather than the sticker built above. With no
        // current sticker the new one is added. Otherwise the view replaces its current sticker,
        // even when a new DrawableSticker was built because the current one was of another kind.
        if (editor.currentSticker == null)
            (editor.binding.stickerView as com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView).addSticker(ds)
        else
            (editor.binding.stickerView as com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView).replace(ds)
    }
}
