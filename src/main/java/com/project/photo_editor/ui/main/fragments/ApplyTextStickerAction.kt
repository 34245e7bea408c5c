/*
 * Turns the text typed into the editor's field into a text sticker. It hides the keyboard, then
 * either builds a new TextSticker and opens the text tool with it, or sends the typed text to the
 * sticker text view model when a text sticker is already current. It needs the fragment's view
 * binding to be present.
 */
package com.project.photo_editor.ui.main.fragments

import android.content.ContextWrapper

import androidx.core.view.isGone

import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker

/**
 * Runs when the text-click interstitial is dismissed: updates the current
 * text sticker, or creates a new one from the typed text and opens the
 * text tool.
 */
internal class ApplyTextStickerAction(
    private val photoEditor: PhotoEditor,
) : () -> Unit {
    override fun invoke() {
        photoEditor.hideKeyboard(photoEditor._binding!!.editText)
        photoEditor.context?.let {
            // The `!is` test also covers null, so both "no sticker" and any non-text sticker start
            // a new text sticker.
            if (photoEditor.currentSticker == null || photoEditor.currentSticker !is TextSticker) {
                val textSticker = TextSticker(it as ContextWrapper)
                textSticker.text = photoEditor._binding!!.editText.text.toString()
                photoEditor.currentSticker = textSticker
                textSticker.resizeText()
                photoEditor._binding!!.editText.text.clear()
                photoEditor._binding!!.editTextLayout.isGone = true

                photoEditor.navigate(
                    photoEditor.childFragmentManager,
                    "text",
                    "",
                    textSticker.text.toString(),
                )
            } else {
                // Edits the current text sticker in place; on this path the field is neither
                // cleared nor hidden.
                photoEditor.stickerTextViewModel.updateText(
                    photoEditor._binding!!.editText.text.toString(),
                )
            }
        }
    }
}
