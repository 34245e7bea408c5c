/*
 * Rebuilds a text sticker from a saved draft. The saved fields are first copied into the text view
 * model's list as an offline entry, which happens even when no context is available. With a
 * context, a TextSticker gets the saved text, font, colors and opacities, is added to the sticker
 * view and is given the saved position matrix. The saved model is returned in either case.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.ContextWrapper
import android.graphics.Matrix
import android.util.Log
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import com.project.common.db_table.FrameChildTextStickerModel
import com.project.frame_placer.ui.main.viewstate.FrameViewState
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker
import com.project.text.data.model.TextStickerModel
import kotlin.math.roundToInt

internal fun FrameEditor.observeFrameDataTextStickerDraft(state: FrameViewState.UpdateTextStickersDraft): FrameChildTextStickerModel {
    val matrixTxt = Matrix()
    matrixTxt.setValues(state.obj.positionMatrix)
    val textStickerModel = state.obj
    stickerTextViewModel.textStickerModelList.add(
        TextStickerModel(
            fontName = textStickerModel.fontName,
            fontPosition = textStickerModel.fontPosition,
            text = textStickerModel.text,
            fontColor = textStickerModel.fontColor,
            fontColorPosition = textStickerModel.fontColorPosition,
            fontColorOpacity = textStickerModel.fontColorOpacity,
            textBg = textStickerModel.textBg,
            textBgColor = textStickerModel.textBgColor,
            textBgColorPosition = textStickerModel.textBgColorPosition,
            textBgColorOpacity = textStickerModel.textBgColorOpacity,
            textStickerPosTag = textStickerModel.textStickerPosTag,
            offline = true,
            fontResource = textStickerModel.fontResource
        )
    )

    // Without an attached context no sticker is built, but the list entry above remains.
    context?.let { context ->
        TextSticker(context as ContextWrapper).apply {
            text = textStickerModel.text

            // A font that fails to load leaves the default typeface in place.
            try {
                // A font resource of -1 means none was chosen, so the sticker keeps its default
                // typeface.
                if (textStickerModel.fontResource != -1) {
                    val defaultTypeface =
                        ResourcesCompat.getFont(context, textStickerModel.fontResource)
                    setTypeface(defaultTypeface)
                }
            } catch (e: Exception) {
                Log.e("error", "observeFrameData: ", e)
            }

            myBackgroundColor = textStickerModel.textBgColor
            colorWithoutTrans = textStickerModel.fontColor
            // Opacity is stored as a fraction from 0 to 1. For example, 0.5 gives 255 × 0.5 =
            // 127.5, which roundToInt turns into an alpha of 128.
            setTextColor(
                ColorUtils.setAlphaComponent(
                    colorWithoutTrans, (255 * textStickerModel.fontColorOpacity).roundToInt()
                )
            )
            // Background is drawn at the saved background opacity, sized to the sticker's current
            // width and height.
            setDrawable(
                TextSticker.setBackgroundColorOpacity(
                    myBackgroundColor,
                    (255 * textStickerModel.textBgColorOpacity).roundToInt(),
                    width,
                    height
                )
            )
            // Uses the same tag as the TextStickerModel entry added above, giving the sticker and
            // its model a shared key.
            tag = textStickerModel.textStickerPosTag
            binding.stickerView.addSticker(this)
            // Text is resized after the sticker is added, and the saved matrix is set last, so it
            // is the final transform this method applies.
            resizeText()
            setMatrix(matrixTxt)
            // Leaves the editor with no current sticker selected after the restore.
            this@observeFrameDataTextStickerDraft.currentSticker = null
        }
    }
    return textStickerModel
}
