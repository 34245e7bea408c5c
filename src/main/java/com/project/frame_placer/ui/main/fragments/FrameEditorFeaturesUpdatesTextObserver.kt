/*
 * Applies text-sticker edit states from a view-state stream to the FrameEditor's selected sticker
 * and its view binding. Most branches act only when currentSticker is a TextSticker. They change
 * its text, typeface, text color or background, call resizeText, and then pass the same instance
 * to stickerView.replace so the view redraws it. ChangeText opens the inline edit field, and
 * UpdateText writes the typed text back and hides that field. Tick and Back close the panel, clear
 * the selection on both the editor and the sticker view, and reset the view model's state.
 */
package com.project.frame_placer.ui.main.fragments

import android.util.Log
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker
import com.project.text.ui.viewstate.TextStickersUpdateViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R
import kotlin.math.roundToInt

class FrameEditorFeaturesUpdatesTextObserver(
    private val editor: FrameEditor
) : (TextStickersUpdateViewState) -> Unit {

    /**
     * Each emitted state is handled once here. Only UpdateFont, Tick and Back call resetViewState.
     */
    override fun invoke(it: TextStickersUpdateViewState) {
        when (it) {
            TextStickersUpdateViewState.Idle -> Unit
            is TextStickersUpdateViewState.UpdateText -> {
                val textSticker = editor.currentSticker
                // The `is` check also smart-casts the sticker, so selecting a non-text sticker
                // makes this branch do nothing to it.
                if (textSticker != null && textSticker is TextSticker) {
                    textSticker.text = it.text
                    textSticker.resizeText()
                    // replace receives the instance that was just changed, after resizeText has
                    // recomputed its size for the new text.
                    editor._binding!!.stickerView.replace(textSticker)
                }
                // The edit field is cleared and hidden even when no text sticker is selected.
                editor._binding!!.editText.text?.clear()
                editor._binding!!.editTextLayout.isVisible = false
            }

            is TextStickersUpdateViewState.ChangeText -> {
                val textSticker = editor.currentSticker
                if (textSticker != null && textSticker is TextSticker) {
                    editor._binding!!.editText.apply {
                        setText(textSticker.text)
                    }
                    editor._binding!!.editTextLayout.isVisible = true
                    // post delays focus and the keyboard until after the visibility change above
                    // has been queued to the view.
                    editor._binding!!.editText.post {
                        editor._binding!!.editText.requestFocus()
                        editor.showKeyboard()
                    }
                }
            }

            is TextStickersUpdateViewState.UpdateFont -> {
                val textSticker = editor.currentSticker
                // A resource of -1 leaves the typeface alone, but the state is still reset below.
                if (it.resource != -1) {
                    if (textSticker != null) {
                        // ResourcesCompat.getFont throws for a resource it cannot find. The error
                        // is logged, and the sticker keeps its previous typeface.
                        try {
                            val context = editor.context
                            if (context != null && textSticker is TextSticker) {
                                textSticker.setTypeface(ResourcesCompat.getFont(context, it.resource))
                                textSticker.resizeText()
                                editor._binding!!.stickerView.replace(textSticker)
                            }
                        } catch (e: Exception) {
                            Log.e(
                                "error",
                                "observerFeaturesUpdatesText: ",
                                e
                            )
                        }

                    }
                }
                editor.stickerTextViewModel.resetViewState()
            }

            is TextStickersUpdateViewState.UpdateFontColor -> {
                val textSticker = editor.currentSticker
                if (textSticker != null && textSticker is TextSticker) {
                    // colorWithoutTrans keeps the chosen base color so that UpdateFontColorOpacity
                    // can later apply a new alpha to it.
                    textSticker.colorWithoutTrans = it.color
                    // trigger view update
                    textSticker.setTextColor(textSticker.colorWithoutTrans)
                    textSticker.resizeText()
                    editor._binding!!.stickerView.replace(textSticker)
                }
            }

            is TextStickersUpdateViewState.UpdateFontColorOpacity -> {
                val textSticker = editor.currentSticker
                if (textSticker != null && textSticker is TextSticker) {
                    // A stored base color of 0 skips the opacity change. The float opacity is
                    // truncated, so 127.9 becomes 127, and setAlphaComponent puts it in the top
                    // byte: 0xFF2196F3 with 127 gives 0x7F2196F3.
                    if (textSticker.colorWithoutTrans != 0) {
                        val opacity = it.opacity.toInt()
                        textSticker.setTextColor(
                            ColorUtils.setAlphaComponent(
                                textSticker.colorWithoutTrans,
                                opacity
                            )
                        )
                        // trigger view update
                        textSticker.resizeText()
                        editor._binding!!.stickerView.replace(textSticker)
                    }
                }
            }

            is TextStickersUpdateViewState.UpdateBgColor -> {
                val textSticker = editor.currentSticker
                if (textSticker != null && textSticker is TextSticker) {
                    // The new background color is stored so that an opacity change can rebuild the
                    // drawable from it. Here the drawable is built at alpha 255, fully opaque, at
                    // the sticker's current width and height.
                    textSticker.myBackgroundColor = it.color
                    textSticker.setDrawable(
                        TextSticker.setBackgroundColorOpacity(
                            textSticker.myBackgroundColor,
                            255,
                            textSticker.width,
                            textSticker.height
                        )
                    )
                    textSticker.resizeText()
                    editor._binding!!.stickerView.replace(textSticker)
                }
            }

            is TextStickersUpdateViewState.UpdateBgColorOpacity -> {
                val textSticker = editor.currentSticker
                if (textSticker != null && textSticker is TextSticker) {
                    // The background is rebuilt from the stored color with a rounded opacity, so
                    // 127.6 becomes 128, unlike the truncation used for text color.
                    textSticker.setDrawable(
                        TextSticker.setBackgroundColorOpacity(
                            textSticker.myBackgroundColor,
                            it.opacity.roundToInt(),
                            textSticker.width,
                            textSticker.height
                        )
                    )
                    textSticker.resizeText()
                    editor._binding!!.stickerView.replace(textSticker)
                }
            }

            is TextStickersUpdateViewState.Tick -> {
                // MotionLayout animates back to the start state over 250 milliseconds.
                editor._binding!!.motionLayout.transitionToState(
                    R.id.start,
                    250
                )
                val textSticker = editor.currentSticker
                if (textSticker != null && textSticker is TextSticker) {
                    // The tag from the state is saved on the sticker before the selection is
                    // cleared below.
                    textSticker.tag = it.tag
                }
                // The editor and the sticker view each hold their own current sticker, so both are
                // nulled and edit mode is switched off.
                editor.currentSticker = null
                editor._binding!!.stickerView.currentSticker = null
                editor._binding!!.stickerView.editText = false
                editor.stickerTextViewModel.resetViewState()
            }

            is TextStickersUpdateViewState.Back -> {
                editor._binding!!.motionLayout.transitionToState(
                    R.id.start,
                    250
                )
                // When the state reports that the sticker is not in the list, the selected sticker
                // is removed from the view. Otherwise it stays on the view with any edits already
                // applied.
                if (!it.isInList) {
                    editor._binding!!.stickerView.removeCurrentSticker()
                }

                editor.currentSticker = null
                editor._binding!!.stickerView.currentSticker = null
                editor._binding!!.stickerView.editText = false
                editor.stickerTextViewModel.resetViewState()
            }
        }
    }
}
