package com.project.photo_editor.ui.main.fragments

import android.content.ContextWrapper

import androidx.core.view.isGone

import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker

/**
 * Fallback for [TextClickAction] when the interstitial is not ready:
 * updates the current text sticker, or creates a new one from the typed
 * text and opens the text tool.
 */
internal class ApplyTextStickerAdFailedAction(
    private val photoEditor: PhotoEditor,
) : () -> Unit {
    /**
     * Runs instead of the dismiss action when the ad isn't ready, so text is added either way.
     */
    override fun invoke() {
        // Needs a live view, since the binding is force-unwrapped.
        photoEditor.hideKeyboard(photoEditor._binding!!.editText)
        photoEditor.context?.let {
            // Replaces a missing or non-text sticker; an existing text sticker only gets new text.
            if (photoEditor.currentSticker == null || photoEditor.currentSticker !is TextSticker) {
                val textSticker = TextSticker(it as ContextWrapper)
                textSticker.text = photoEditor._binding!!.editText.text.toString()
                photoEditor.currentSticker = textSticker
                // Called once the text is set, so sizing uses the typed text.
                textSticker.resizeText()
                // Cleared after the copy, so the sticker keeps the typed text.
                photoEditor._binding!!.editText.text.clear()
                photoEditor._binding!!.editTextLayout.isGone = true

                photoEditor.navigate(
                    photoEditor.childFragmentManager,
                    "text",
                    "",
                    textSticker.text.toString(),
                )
            } else {
                // No new sticker here; the current one gets the new text.
                photoEditor.stickerTextViewModel.updateText(
                    photoEditor._binding!!.editText.text.toString(),
                )
            }
        }
    }
}
