/*
 * Commits the typed text. An existing TextSticker gets its text through stickerTextViewModel.
 * Otherwise a new TextSticker is built, sized and stored as currentSticker, and the editor
 * navigates to "text" with it.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.view.View
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker

class TextStickerCommitAction(private val activity: CollageEditorActivity) : () -> Unit {
    override fun invoke() {
        activity.hideKeyboard(activity._binding!!.editText)
        val currentSticker = activity.currentSticker
        if (currentSticker is TextSticker) {
            activity.stickerTextViewModel.updateText(activity._binding!!.editText.text.toString())
        } else {
            val textSticker = TextSticker(activity)
            // The text is copied before the field is cleared below; clearing first would hand an
            // empty string to the sticker and to navigate.
            textSticker.text = activity._binding!!.editText.text.toString()
            activity.currentSticker = textSticker
            textSticker.resizeText()
            activity._binding!!.editText.text.clear()
            activity._binding!!.editTextLayout.visibility = View.GONE
            activity.navigate(
                activity.supportFragmentManager,
                "text",
                "",
                textSticker.text.toString()
            )
        }
    }
}
