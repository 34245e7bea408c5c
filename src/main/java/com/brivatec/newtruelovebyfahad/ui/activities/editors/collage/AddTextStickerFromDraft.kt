/*
 * Restores one text sticker from a saved draft. The draft record is copied into a TextStickerModel
 * kept in the view model list, then a TextSticker is styled from the same fields, added to the
 * sticker view, resized and moved to the saved matrix.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.util.Log
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import com.project.common.db_table.FrameChildTextStickerModel
import com.project.frame_placer.ui.main.viewstate.FrameViewState
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker
import com.project.text.data.model.TextStickerModel
import kotlin.math.roundToInt

internal fun CollageEditorActivity.addTextStickerFromDraft(data: FrameViewState): FrameChildTextStickerModel {
    val matrix = android.graphics.Matrix()
    // Any other FrameViewState makes this cast throw ClassCastException.
    val newData = data as FrameViewState.UpdateTextStickersDraft
    matrix.setValues(newData.obj.positionMatrix)
    val textStickerModelObjs = newData.obj
    textStickerModelObjs.apply model@{
        val textStickerModel =
            TextStickerModel(
                fontName = fontName,
                fontPosition = fontPosition,
                text = text,
                fontColor = fontColor,
                fontColorPosition = fontColorPosition,
                fontColorOpacity = fontColorOpacity,
                textBg = textBg,
                textBgColor = textBgColor,
                textBgColorPosition = textBgColorPosition,
                textBgColorOpacity = textBgColorOpacity,
                textStickerPosTag = textStickerPosTag,
                true,
                fontResource = fontResource
            )
        // The list gains one entry per restored sticker, so replaying the same draft adds a
        // duplicate.
        stickerTextViewModel.textStickerModelList.add(textStickerModel)

        val textSticker = TextSticker(this@addTextStickerFromDraft).apply {
            this.text = this@model.text
            try {
                // A fontResource of -1 keeps the sticker's default typeface.
                if (this@model.fontResource != -1) {
                    setTypeface(
                        ResourcesCompat.getFont(this@addTextStickerFromDraft, this@model.fontResource))
                }
            } catch (e: Exception) {
                Log.e("error", "observeFrameData: ", e)
            }
            myBackgroundColor = this@model.textBgColor
            colorWithoutTrans = this@model.fontColor
            // Opacity is a fraction scaled to an 8-bit alpha, e.g. 0.5 * 255 = 127.5 rounds to
            // 128.
            setTextColor(
                ColorUtils.setAlphaComponent(
                    colorWithoutTrans, (this@model.fontColorOpacity * 255).roundToInt()
                )
            )
            setDrawable(
                TextSticker.setBackgroundColorOpacity(
                    myBackgroundColor, (this@model.textBgColorOpacity * 255).roundToInt(), width, height
                )
            )
            tag = this@model.textStickerPosTag
        }
        binding.stickerView.addSticker(textSticker)
        textSticker.resizeText()
        // The saved matrix is assigned after the sticker is added and its text resized.
        textSticker.matrix = matrix
        currentSticker = null
    }
    // Returns the draft record itself.
    return textStickerModelObjs
}
