/*
 * Restores one saved text sticker from a draft. It records the style in the text view model's
 * list, then builds a TextSticker with its font, colours and opacities. The sticker is added to
 * the sticker view, and the saved matrix is applied after that. The frame state is reset after the
 * last draft item, and the saved child model is returned whether or not a sticker was built.
 */
package com.project.blend_effect.ui.main.fragments

import android.content.ContextWrapper
import android.graphics.Matrix
import android.util.Log
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import com.project.blend_effect.ui.main.viewstate.FrameViewState
import com.project.common.db_table.FrameChildTextStickerModel
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker
import com.project.text.data.model.TextStickerModel
import kotlin.math.roundToInt

internal fun BlendEditor.addTextStickerDraft(frameViewState: FrameViewState): FrameChildTextStickerModel? {
    val matrix = Matrix()
    frameViewState as FrameViewState.UpdateTextStickersDraft
    matrix.setValues(frameViewState.obj.positionMatrix)

    val textStickerMode = TextStickerModel(
        frameViewState.obj.fontName,
        frameViewState.obj.fontPosition,
        frameViewState.obj.text,
        frameViewState.obj.fontColor,
        frameViewState.obj.fontColorPosition,
        frameViewState.obj.fontColorOpacity,
        frameViewState.obj.textBg,
        frameViewState.obj.textBgColor,
        frameViewState.obj.textBgColorPosition,
        frameViewState.obj.textBgColorOpacity,
        frameViewState.obj.textStickerPosTag
    )

    // The list entry is added before the context check, so it is kept even when context is null
    // and no sticker is built.
    stickerTextViewModel.textStickerModelList.add(
        textStickerMode
    )
    context?.let {
        val textSticker = TextSticker(it as ContextWrapper)
        textSticker.text = frameViewState.obj.text
        try {
            // A value of -1 means no font resource, and the sticker keeps its default typeface. A
            // failed font load is only logged.
            if (frameViewState.obj.fontResource != -1) {
                val typeface = ResourcesCompat.getFont(it, frameViewState.obj.fontResource)
                textSticker.setTypeface(typeface)
            }
        } catch (e: Exception) {
            Log.e("error", "observeFrameData: ", e)
        }
        textSticker.myBackgroundColor = frameViewState.obj.textBgColor
        // colorWithoutTrans keeps the opaque colour. Only the drawn colour gets the alpha from
        // fontColorOpacity; for example, 0.5 × 255 = 127.5 rounds to 128.
        textSticker.colorWithoutTrans = frameViewState.obj.fontColor
        // set text and background color
        textSticker.setTextColor(
            ColorUtils.setAlphaComponent(
                textSticker.colorWithoutTrans,
                (frameViewState.obj.fontColorOpacity * 255).roundToInt()
            )
        )


        val textStickerDrawable = TextSticker.setBackgroundColorOpacity(
            textSticker.myBackgroundColor,
            (frameViewState.obj.textBgColorOpacity * 255).roundToInt(),
            textSticker.width,
            textSticker.height
        )
        textSticker.setDrawable(
            textStickerDrawable
        )
        textSticker.tag = frameViewState.obj.textStickerPosTag
        (binding.stickerView as com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView).addSticker(textSticker)
        textSticker.resizeText()
        // The stored matrix is set after addSticker and resizeText, so it is the last transform
        // applied.
        textSticker.matrix = matrix

        currentSticker = null
        if (frameViewState.isLast) {
            frameEditorViewModel.resetFrameState()
        }
    }
    return frameViewState.obj
}
