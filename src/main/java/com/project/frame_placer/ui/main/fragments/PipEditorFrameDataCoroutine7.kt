/*
 * Rebuilds a text sticker from a saved draft state. The draft's fields are copied into a
 * TextStickerModel that is appended to the editor's text sticker list. When a context exists, a
 * TextSticker is styled with the draft's font, colours and opacities, added to the StickerView and
 * placed with the saved matrix. The model is appended even when context is null, so the list can
 * gain an entry with no matching sticker. The draft object is returned in both cases.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.ContextWrapper
import android.graphics.Matrix
import android.util.Log
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import com.project.frame_placer.ui.main.viewstate.FrameViewState
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker
import com.project.text.data.model.TextStickerModel
import kotlin.math.roundToInt

class PipEditorFrameDataCoroutine7(private var editor:PipEditor?, private var state: FrameViewState?) {

    fun run(): Any? {
        val matrix = Matrix()
        matrix.setValues((state as FrameViewState.UpdateTextStickersDraft).obj.positionMatrix)
        val obj2 = (state as FrameViewState.UpdateTextStickersDraft).obj
        val stickerTextModel = TextStickerModel(
            obj2.fontName, obj2.fontPosition, obj2.text,
            obj2.fontColor, obj2.fontColorPosition, obj2.fontColorOpacity, obj2.textBg, obj2.textBgColor,
            obj2.textBgColorPosition, obj2.textBgColorOpacity, obj2.textStickerPosTag, true,
            fontResource = obj2.fontResource
        )
        editor!!.stickerTextViewModel.textStickerModelList.add(stickerTextModel)
        val context = editor!!.context
        if (context != null) {
            val textSticker = TextSticker(context as ContextWrapper)
            textSticker.text = obj2.text
            editor!!.context?.let { fontContext ->
                try {
                     // A fontResource of -1 skips the lookup, so the sticker keeps its default
                     // typeface; a failed font lookup is only logged and styling continues.
                     if (obj2.fontResource != -1) {
                        textSticker.setTypeface(ResourcesCompat.getFont(fontContext, obj2.fontResource))
                    }
                } catch (e: Exception) {
                    Log.e("error", "observeFrameData: ", e)
                }
            }
            textSticker.myBackgroundColor = obj2.textBgColor
            textSticker.colorWithoutTrans = obj2.fontColor
            // Opacity is stored as a fraction and scaled to a 0-255 alpha, e.g. 0.5 * 255 = 127.5
            // rounds to 128.
            textSticker.setTextColor(ColorUtils.setAlphaComponent(
                textSticker.colorWithoutTrans,
                (obj2.fontColorOpacity * 255).roundToInt()
            ))
            // The background drawable is built at the saved background opacity using the sticker's
            // current width and height.
            textSticker.drawable = TextSticker.setBackgroundColorOpacity(
                textSticker.myBackgroundColor,
                (obj2.textBgColorOpacity * 255).roundToInt(), textSticker.width, textSticker.height
            )
            textSticker.tag = obj2.textStickerPosTag
            (editor!!._binding!!.swipeToRefresh as StickerView).addSticker(textSticker)
            textSticker.resizeText()
            // The saved matrix is applied after the text is resized, so the draft's matrix decides
            // the final placement.
            textSticker.setMatrix(matrix)
            editor!!.currentSticker = null
        }

        return obj2
    }
}
