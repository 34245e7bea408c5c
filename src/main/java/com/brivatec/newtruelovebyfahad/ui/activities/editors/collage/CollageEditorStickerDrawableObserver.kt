/*
 * Turns a drawable loaded by CollageEditorStickerObserver's image request into a sticker on the
 * collage editor's sticker view. A selected DrawableSticker is reused with the new image;
 * otherwise a new DrawableSticker is built, marked as the view's current sticker, and then added
 * or swapped in.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.graphics.drawable.Drawable
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.DrawableSticker

class CollageEditorStickerDrawableObserver(
private val activity:CollageEditorActivity
):((Any?)->Unit) {

override fun invoke(loadedDrawable: Any?) {
    val drawable = loadedDrawable as Drawable

    val drawableSticker = when (val cs = activity.currentSticker) {
        null -> {
            DrawableSticker(drawable)
        }
        is DrawableSticker -> {
            cs.drawable = drawable
            cs
        }
        else -> {
            DrawableSticker(drawable)
        }
    }

    activity._binding!!.stickerView.editText = true
    activity._binding!!.stickerView.currentSticker = drawableSticker

    // Any selected sticker, even one that is not a DrawableSticker, goes through replace rather
    // than being added alongside it.
    if (activity.currentSticker == null) {
        activity._binding!!.stickerView.addSticker(drawableSticker)
    } else {
        activity._binding!!.stickerView.replace(drawableSticker)
    }
}

}
