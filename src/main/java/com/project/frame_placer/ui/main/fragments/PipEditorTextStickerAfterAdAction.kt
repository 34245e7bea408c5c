/*
 * Runs the same sticker step when the interstitial fails or is dismissed, hiding the keyboard
 * first. An existing TextSticker's text is updated via stickerTextViewModel. Otherwise a
 * TextSticker is created from the input, the app bar is hidden and the editor navigates to the
 * text screen.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.ContextWrapper
import android.view.View
import android.widget.EditText

import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker

class PipEditorTextStickerAfterAdAction(private val editor: PipEditor) : () -> Unit {

    override fun invoke() {
        val stitchContainer = editor._binding!!.stitchContainer
        editor.hideKeyboard(stitchContainer)
        editor.context?.let {
            // apply returns the non-null sticker, so the run branch is reached only when the
            // current sticker is null or of another type.
            editor.currentSticker?.takeIf { cs ->
                cs is TextSticker
            }?.apply {
                editor.stickerTextViewModel.updateText((editor._binding!!.stitchContainer as EditText).text.toString())
            } ?: run {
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
