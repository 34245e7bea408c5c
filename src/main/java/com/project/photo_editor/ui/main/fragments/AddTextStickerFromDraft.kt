/*
 * Rebuilds a text sticker from a saved draft, using the `UpdateTextStickersDraft` state whose
 * `obj` holds the style fields and a flat `positionMatrix`. `run` first appends a
 * `TextStickerModel` copy to the editor's `stickerTextViewModel` list. Then, only when the editor
 * has a context, it builds a `TextSticker` with font, colours and tag, adds it to the binding's
 * `stickerView`, and applies the saved matrix. It returns the same draft object it read, whether
 * or not a sticker was drawn.
 */
package com.project.photo_editor.ui.main.fragments

import android.content.ContextWrapper
import android.graphics.Matrix
import android.util.Log

import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils

import com.project.common.db_table.FrameChildTextStickerModel
import com.project.photo_editor.ui.main.viewstate.FrameViewState
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker
import com.project.text.data.model.TextStickerModel

import kotlin.math.roundToInt

internal class AddTextStickerFromDraft(
    private val editor: PhotoEditor,
    private val state: FrameViewState,
) {
    fun run(): FrameChildTextStickerModel {
        // The cast throws ClassCastException for any other state, so callers must pass only this
        // variant.
        val updateData = state as FrameViewState.UpdateTextStickersDraft
        val stickerMatrix = Matrix()
        // `setValues` reads the first nine floats as a row-major 3x3 matrix and throws if the
        // array is shorter.
        stickerMatrix.setValues(updateData.obj.positionMatrix)
        val it: FrameChildTextStickerModel = updateData.obj
        editor.stickerTextViewModel.textStickerModelList.add(
            TextStickerModel(
                fontName = it.fontName,
                fontPosition = it.fontPosition,
                text = it.text,
                fontColor = it.fontColor,
                fontColorPosition = it.fontColorPosition,
                fontColorOpacity = it.fontColorOpacity,
                textBg = it.textBg,
                textBgColor = it.textBgColor,
                textBgColorPosition = it.textBgColorPosition,
                textBgColorOpacity = it.textBgColorOpacity,
                textStickerPosTag = it.textStickerPosTag,
                fontResource = it.fontResource
            )
        )

        // With no context the model is still appended, so the view model list can hold an entry
        // with no sticker on screen.
        editor.context?.let { contextLet ->
            val sticker = TextSticker(contextLet as ContextWrapper)
            sticker.text = it.text

            try {
                // -1 marks "no font resource"; a failing font lookup is only logged, and the
                // sticker keeps its default typeface.
                if (it.fontResource != -1) {
                    val face = ResourcesCompat.getFont(contextLet, it.fontResource)
                    sticker.setTypeface(face)
                }
            } catch (e: Exception) {
                Log.e("error", "observeFrameData: ", e)
            }
            sticker.myBackgroundColor = it.textBgColor
            sticker.colorWithoutTrans = it.fontColor

            // Opacity is a 0..1 fraction scaled to an alpha byte, e.g. 0.5 * 255 = 127.5 rounds to
            // 128, applied over the stored opaque colour.
            sticker.setTextColor(
                ColorUtils.setAlphaComponent(
                    sticker.colorWithoutTrans,
                    (it.fontColorOpacity * 255).roundToInt()
                )
            )
            // The background drawable is built from the same 0..1 opacity scaling, using the
            // sticker's current width and height.
            sticker.drawable = TextSticker.setBackgroundColorOpacity(
                sticker.myBackgroundColor,
                (it.textBgColorOpacity * 255).roundToInt(),
                sticker.width,
                sticker.height
            )
            sticker.tag = it.textStickerPosTag

            (editor._binding!!.stickerView as StickerView).addSticker(sticker)

            // The saved matrix is applied after `addSticker` and `resizeText`, so it is the last
            // transform this method sets.
            sticker.resizeText()
            sticker.setMatrix(stickerMatrix)

            // Leaves no sticker marked as current after the restore.
            editor.currentSticker = null
        }

        return updateData.obj
    }
}
