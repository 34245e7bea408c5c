package com.project.text.ui.fragment

import com.project.text.ui.viewstate.TextStickersUpdateViewState

/**
 * The text panel's text field: asks the editor to open its input on the current sticker's text.
 */
class TextBaseInitClick3(private val fragment: TextBase) : () -> Unit {
    override fun invoke() {
        fragment.stickerTextViewModel._stickersTextUpdatesLiveData.value =
            TextStickersUpdateViewState.ChangeText
    }
}
