package com.project.text.ui.viewmodel

import android.graphics.Typeface

/**
 * What the text panel asks StickerTextViewModel to do with the sticker being edited.
 */
sealed class TextStickersIntent {
    /** Loads the fonts and colours and the stored state of the sticker with this tag ("" for a new one). */
    class GetTextStickerData(val stickerModelPosTag: String, val text: String) : TextStickersIntent()
    class UpdateFont(val fontName: String, val fontPosition: Int, val font: Int, val typeFace: Typeface?) :
        TextStickersIntent()
    class UpdateText(val text: String) : TextStickersIntent()
    object UpdateTick : TextStickersIntent()
    object Cancel : TextStickersIntent()
    class DeleteStoryStickerModelWithTag(val stickerModelPosTag: String) : TextStickersIntent()
}
