/*
 * Commits text typed in the editor field. It first hides the keyboard. If the current sticker is a
 * TextSticker, only its text is updated through stickerTextViewModel. Otherwise it creates a new
 * TextSticker, makes it current, clears and hides the input, and navigates to the "text" screen.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.view.View
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker

internal class CollageEditorTextAction(
    private val activity: CollageEditorActivity,
) : () -> Unit {
    override fun invoke() {
        val binding = activity._binding!!
        val editText = binding.editText
        activity.hideKeyboard(editText)

        // A current sticker of any other type, or none, leads to the else branch.
        var sticker = activity.currentSticker
        if (sticker != null && sticker is TextSticker) {
            activity.stickerTextViewModel.updateText(activity._binding!!.editText.text.toString())
        } else {
            // Replaces any non-text current sticker with the new one.
            sticker = TextSticker(activity)
            sticker.text = activity._binding!!.editText.text.toString()
            activity.currentSticker = sticker
            sticker.resizeText()
            activity._binding!!.editText.text.clear()
            activity._binding!!.editTextLayout.visibility = View.GONE
            activity.apply {
                // Passes the new sticker's text as the last argument, read before the field was
                // cleared.
                navigate(
                    supportFragmentManager,
                    "text",
                    "",
                    sticker.text.toString(),
                )
            }
        }
    }
}
