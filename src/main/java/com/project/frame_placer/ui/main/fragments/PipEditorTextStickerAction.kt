/*
 * Applies the typed text as a sticker and hides the keyboard first. An existing TextSticker gets
 * its text updated through stickerTextViewModel. If the current sticker is absent or of another
 * type, a new one is built and the editor navigates to the text screen.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.ContextWrapper
import android.view.View
import android.widget.EditText

import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker

class PipEditorTextStickerAction(private val editor: PipEditor) : () -> Unit {

    override fun invoke() {
        val stitchContainer = editor._binding!!.stitchContainer
        editor.hideKeyboard(stitchContainer)
        editor.context?.let {
            editor.currentSticker?.takeIf { cs ->
                cs is TextSticker
            }?.apply {
                editor.stickerTextViewModel.updateText((editor._binding!!.stitchContainer as EditText).text.toString())
            } ?: run {
                // Text is copied into the sticker before the input is cleared, so navigate still
                // receives the typed text.
                editor.currentSticker = TextSticker(it as ContextWrapper).apply {
                    text = (editor._binding!!.stitchContainer as EditText).text.toString()
                    editor.currentSticker = this
                    resizeText()
                    (editor._binding!!.stitchContainer as EditText).text.clear()
                    editor._binding!!.appBarLayout.visibility = View.GONE
                    val fm = editor.childFragmentManager
                    editor.navigate(fm, "text", null, this.text.toString())
                }
            }
        }
    }
}
