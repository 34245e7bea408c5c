/*
 * Places a loaded drawable onto the sticker view. If the sticker being edited is a
 * DrawableSticker, its drawable is swapped in place; otherwise a new DrawableSticker wraps the
 * drawable. The result becomes the view's current sticker in edit-text mode.
 */
package com.project.photo_editor.ui.main.fragments

import android.graphics.drawable.Drawable
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.DrawableSticker
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView

class StickerDrawableObserver(val editor: PhotoEditor) : (Drawable?) -> Unit {
    override fun invoke(loadedDrawable: Drawable?) {
        val currentSticker = editor.currentSticker
        // reuse the sticker being edited when it already holds a drawable
        val drawable = if (currentSticker is DrawableSticker) {
            currentSticker.drawable = loadedDrawable
            currentSticker
        } else {
            DrawableSticker(loadedDrawable)
        }

        (editor._binding!!.stickerView as StickerView).editText = true
        (editor._binding!!.stickerView as StickerView).currentSticker = drawable

        // This checks editor.currentSticker, not the local value. When it is null, a new sticker
        // is added; any non-null sticker is replaced, even one that was not a DrawableSticker.
        if (editor.currentSticker == null)
            (editor._binding!!.stickerView as StickerView).addSticker(drawable)
        else
            (editor._binding!!.stickerView as StickerView).replace(drawable)
    }
}
