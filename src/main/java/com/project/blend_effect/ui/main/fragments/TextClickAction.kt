/*
 * Confirms the typed text. Blank input only shows a snackbar. Otherwise an interstitial is shown,
 * and both ad callbacks apply the same steps: hide the keyboard, then edit the current text
 * sticker or create a new one. A new sticker clears and hides the input and opens the "text" child
 * destination with its text. Every step reads _binding, so the view binding must exist when the
 * callbacks run.
 */
package com.project.blend_effect.ui.main.fragments

import com.example.ads.admobs.utils.showInterstitial
import com.project.blend_effect.utils.Utils
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker
import android.view.View

internal class TextClickAction(private val editor: BlendEditor) : () -> Unit {
    override fun invoke() {
        // isNullOrBlank treats whitespace-only input such as "  " as empty, so it also gets the
        // snackbar.
        if (editor._binding!!.editText.text.isNullOrBlank()) {
            editor.context?.let {
                Utils.createOrShowSnackBar(it, "Please add text")
            }
        } else {
            editor.activity?.let { activity ->
                activity.showInterstitial(
                    onAdShowed = {
                        editor.hideKeyboard(editor._binding!!.editText)
                        editor.context?.let { context ->
                            val currentSticker = editor.currentSticker
                            // An existing text sticker is changed through the view model. The
                            // input is neither cleared nor hidden in this branch.
                            if (currentSticker != null && currentSticker is TextSticker) {
                                editor.stickerTextViewModel.updateText(editor._binding!!.editText.text.toString())
                            } else {
                                // The new sticker becomes editor.currentSticker, so while it stays
                                // current, the next confirm takes the update branch instead.
                                val textSticker = TextSticker(context as android.content.ContextWrapper).apply {
                                    this.text = editor._binding!!.editText.text.toString()
                                    editor.currentSticker = this
                                    resizeText()
                                }
                                // The field is cleared only after the sticker has copied its text.
                                // Clearing earlier would give the sticker an empty string.
                                editor._binding!!.editText.text?.clear()
                                editor._binding!!.editTextLayout.visibility = View.GONE
                                // The text passed on comes from the sticker, because the field has
                                // just been cleared.
                                editor.navigate(
                                    editor.childFragmentManager,
                                    "text",
                                    "",
                                    textSticker.text.toString()
                                )
                            }
                        }
                    },
                    onAdFailedOrDismissed = {
                        editor.hideKeyboard(editor._binding!!.editText)
                        editor.context?.let { context ->
                            val currentSticker = editor.currentSticker
                            // Same steps as the onAdShowed callback, so ad dismissal and skipping
                            // end alike; keep both in step.
                            if (currentSticker != null && currentSticker is TextSticker) {
                                editor.stickerTextViewModel.updateText(editor._binding!!.editText.text.toString())
                            } else {
                                val textSticker = TextSticker(context as android.content.ContextWrapper).apply {
                                    this.text = editor._binding!!.editText.text.toString()
                                    editor.currentSticker = this
                                    resizeText()
                                }
                                editor._binding!!.editText.text?.clear()
                                editor._binding!!.editTextLayout.visibility = View.GONE
                                editor.navigate(
                                    editor.childFragmentManager,
                                    "text",
                                    "",
                                    textSticker.text.toString()
                                )
                            }
                        }
                    },
                    key = com.example.ads.Constants.showEditorTextClickAd
                )
            }
        }
    }
}
