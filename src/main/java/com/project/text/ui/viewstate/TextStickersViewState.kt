package com.project.text.ui.viewstate

import com.project.text.data.model.FontModel
import com.project.text.data.model.TextStickerModel

/**
 * The text panel's data: Success once the fonts, colours and the edited sticker's state are ready.
 */
sealed class TextStickersViewState {
    object Idle : TextStickersViewState()
    class Success(
        val fonts: ArrayList<FontModel>,
        val colors: ArrayList<Int>,
        val model: TextStickerModel
    ) : TextStickersViewState()
}
