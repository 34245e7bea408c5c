/*
 * Submits the text typed in the editor's input field. Blank input only shows a snackbar. Otherwise
 * an interstitial is requested, and the ad-shown callback and the failed-or-dismissed callback run
 * the same body, so either outcome applies the text. An existing TextSticker gets its new text
 * through stickerTextViewModel; any other current sticker is replaced by a new TextSticker, which
 * is passed to navigate with the "text" tag.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.ContextWrapper
import android.util.Log
import android.view.View
import com.example.ads.Constants
import com.example.ads.admobs.utils.showInterstitial
import com.project.frame_placer.utils.Utils
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker

class FrameEditorInitClickTextSubmit(private val editor: FrameEditor) : () -> Unit {
    override fun invoke() {
        val textInput = editor._binding!!.editText.text
        when {
            // isBlank treats empty and whitespace-only input alike, so "   " shows the prompt and
            // no ad is requested.
            textInput.isBlank() -> {
                editor.context?.let {
                    Utils.createOrShowSnackBar(it as ContextWrapper, editor._binding!!.root, "Please add text")
                }
            }

            else -> {
                // If mActivity is null, the safe call skips showInterstitial and neither callback
                // runs, so the text is not applied.
                editor.mActivity?.showInterstitial(
                    onAdShowed = {
                        editor.hideKeyboard(editor._binding!!.editText)
                        editor.context?.let {
                            // Copied to a local so that when can smart-cast it to TextSticker.
                            val sticker = editor.currentSticker
                            when (sticker) {
                                is TextSticker -> {
                                    // Unlike the new-sticker branch, this path neither clears nor
                                    // hides the input field.
                                    editor.stickerTextViewModel.updateText(
                                        editor._binding!!.editText.text.toString()
                                    )
                                }

                                else -> {
                                    // currentSticker is set inside apply so navigate already sees
                                    // the new sticker; the outer assignment stores the same
                                    // instance.
                                    editor.currentSticker = TextSticker(it as ContextWrapper).apply {
                                        // The text is read before the field is cleared below, and
                                        // navigate then takes it from the sticker.
                                        text = editor._binding!!.editText.text.toString()
                                        editor.currentSticker = this
                                        this.resizeText()
                                        editor._binding!!.editText.text.clear()
                                        editor._binding!!.editTextLayout.visibility = View.GONE
                                        editor.navigate(
                                            editor.childFragmentManager,
                                            "text",
                                            text = this.text.toString()
                                        )
                                    }
                                }
                            }
                        }
                    },
                    onAdFailedOrDismissed = {
                        editor.hideKeyboard(editor._binding!!.editText)
                        Log.i("initClick", "initClick: ${editor.currentSticker}")
                        editor.context?.let {
                            // Mirrors the ad-shown callback, so a change to one must be copied to
                            // the other.
                            val sticker = editor.currentSticker
                            when (sticker) {
                                is TextSticker -> {
                                    editor.stickerTextViewModel.updateText(
                                        editor._binding!!.editText.text.toString()
                                    )
                                }

                                else -> {
                                    editor.currentSticker = TextSticker(it as ContextWrapper).apply {
                                        text = editor._binding!!.editText.text.toString()
                                        editor.currentSticker = this
                                        this.resizeText()
                                        editor._binding!!.editText.text.clear()
                                        editor._binding!!.editTextLayout.visibility = View.GONE
                                        editor.navigate(
                                            editor.childFragmentManager,
                                            "text",
                                            text = this.text.toString()
                                        )
                                    }
                                }
                            }
                        }

                    },
                    key = Constants.showEditorTextClickAd
                )

            }
        }
    }
}
