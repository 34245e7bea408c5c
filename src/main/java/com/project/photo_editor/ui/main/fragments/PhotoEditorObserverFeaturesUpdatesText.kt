/*
 * Applies text-sticker edit events from the text view model to the editor's currently selected
 * sticker and the editor's views. Each style change follows the same steps: it changes the
 * selected sticker only if it is a TextSticker, calls resizeText to re-measure it, and passes it
 * to the sticker view's replace so the view shows it. Opening the text box, closing it, and
 * confirming or backing out of the text tool also change the shared selection held by both the
 * editor and the StickerView. Every branch except Idle ends with resetViewState on the text view
 * model.
 */
package com.project.photo_editor.ui.main.fragments

import android.util.Log
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.res.ResourcesCompat
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView
import androidx.core.graphics.ColorUtils
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker
import com.project.text.ui.viewstate.TextStickersUpdateViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R
import kotlin.math.roundToInt

class PhotoEditorObserverFeaturesUpdatesText(
    private val editor: PhotoEditor
) : (com.project.text.ui.viewstate.TextStickersUpdateViewState) -> Unit {
    /**
     * Reads `editor._binding!!` on most branches, so it must only run while the editor's view
     * binding exists.
     */
    override fun invoke(state: TextStickersUpdateViewState) {
        when (state) {
            is TextStickersUpdateViewState.Idle -> { /* idle */
            }
            is TextStickersUpdateViewState.UpdateText -> {
                val currentStickers = editor.currentSticker
                if (currentStickers is TextSticker) {
                    // Setting new text changes the sticker's bounds, so resizeText must run before
                    // replace or the sticker keeps its old size.
                    currentStickers.text = state.text
                    currentStickers.resizeText()
                    (editor._binding!!.stickerView as StickerView).replace(currentStickers)
                }
                // The input is cleared and hidden even when nothing is selected, so the text box
                // never stays open after a submit.
                editor._binding!!.editText.text.clear()
                editor._binding!!.editTextLayout.visibility = View.GONE
                editor.stickerTextViewModel.resetViewState()
            }
            is TextStickersUpdateViewState.ChangeText -> {
                val currentStickers = editor.currentSticker
                if (currentStickers is TextSticker) {
                    editor._binding!!.editText.setText(currentStickers.text)
                    editor._binding!!.editTextLayout.visibility = View.VISIBLE
                    // Posting queues the runnable on the UI thread after the text and visibility
                    // changes above.
                    editor._binding!!.editText.post(PhotoEditorRunnable(editor, 1))
                }
                editor.stickerTextViewModel.resetViewState()
            }

            is TextStickersUpdateViewState.UpdateFont -> {
                val currentStickers = editor.currentSticker
                // A resource of -1 means there is no font to load, so only the view model reset
                // runs.
                if (state.resource != -1) {
                    try {
                        if (currentStickers != null) {
                            // A null context, for example after the fragment detaches, skips the
                            // font change without an error.
                            editor.context?.let {
                                val textSticker = currentStickers as? TextSticker
                                if (textSticker != null) {
                                    textSticker.setTypeface(
                                        ResourcesCompat.getFont(
                                            it,
                                            state.resource
                                        )
                                    )
                                    textSticker.resizeText()
                                    (editor._binding!!.stickerView as StickerView).replace(textSticker)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Exceptions from loading the font, such as an unknown resource id, are
                        // logged and the sticker is left unchanged.
                        Log.e("error", "observerFeaturesUpdatesText: ", e)
                    }
                }
                editor.stickerTextViewModel.resetViewState()
            }
            is TextStickersUpdateViewState.UpdateFontColor -> {
                val currentStickers = editor.currentSticker
                if (currentStickers is TextSticker) {
                    // The opaque base color is stored separately so later opacity changes can
                    // apply a new alpha to it.
                    currentStickers.colorWithoutTrans = state.color
                    currentStickers.setTextColor(currentStickers.colorWithoutTrans)
                    currentStickers.resizeText()
                    (editor._binding!!.stickerView as StickerView).replace(currentStickers)
                }
                editor.stickerTextViewModel.resetViewState()
            }
            is TextStickersUpdateViewState.UpdateFontColorOpacity -> {
                val currentStickers = editor.currentSticker
                if (currentStickers is TextSticker) {
                    // A base color of 0 counts as "never set", so opacity events are ignored until
                    // a font color has been chosen.
                    if (currentStickers.colorWithoutTrans != 0) {
                        // The opacity is truncated, not rounded: 127.9 becomes alpha 127, so 0x
                        // FF3366CC becomes 0x7F3366CC. ColorUtils throws if the alpha is outside
                        // 0..255.
                        currentStickers.setTextColor(ColorUtils.setAlphaComponent(
                            currentStickers.colorWithoutTrans, state.opacity.toInt()
                        ))
                        currentStickers.resizeText()
                        (editor._binding!!.stickerView as StickerView).replace(currentStickers)
                    }
                }
                editor.stickerTextViewModel.resetViewState()
            }

            is TextStickersUpdateViewState.UpdateBgColor -> {
                val currentStickers = editor.currentSticker
                if (currentStickers is TextSticker) {
                    // The color is remembered in myBackgroundColor because UpdateBgColorOpacity
                    // rebuilds the background from it.
                    currentStickers.myBackgroundColor = state.color
                    // The new background is drawn fully opaque (alpha 255) at the sticker's
                    // current width and height.
                    currentStickers.setDrawable(
                        TextSticker.setBackgroundColorOpacity(
                            state.color, 255, currentStickers.width, currentStickers.height
                        )
                    )
                    currentStickers.resizeText()
                    (editor._binding!!.stickerView as StickerView).replace(currentStickers)
                }
                editor.stickerTextViewModel.resetViewState()
            }
            is TextStickersUpdateViewState.UpdateBgColorOpacity -> {
                val currentStickers = editor.currentSticker
                if (currentStickers is TextSticker) {
                    // Unlike the font opacity, this value is rounded: 127.6 becomes alpha 128.
                    currentStickers.setDrawable(
                        TextSticker.setBackgroundColorOpacity(
                            currentStickers.myBackgroundColor, state.opacity.roundToInt(),
                            currentStickers.width, currentStickers.height
                        )
                    )
                    currentStickers.resizeText()
                    (editor._binding!!.stickerView as StickerView).replace(currentStickers)
                }
                editor.stickerTextViewModel.resetViewState()
            }
            is TextStickersUpdateViewState.Back -> {
                (editor._binding!!.motionLayout as MotionLayout).transitionToState(R.id.start, 250)
                // A sticker that is not already in the list is removed when backing out, so a
                // sticker added during editing is discarded.
                if (!state.isInList) {
                    (editor._binding!!.stickerView as StickerView).removeCurrentSticker()
                }
                // The selection is cleared on both the editor and the StickerView, and edit-text
                // mode is turned off, so neither keeps pointing at the sticker.
                editor.currentSticker = null
                (editor._binding!!.stickerView as StickerView).currentSticker = null
                (editor._binding!!.stickerView as StickerView).isEditText = false
                editor.stickerTextViewModel.resetViewState()
            }
            is TextStickersUpdateViewState.Tick -> {
                (editor._binding!!.motionLayout as MotionLayout).transitionToState(R.id.start, 250)
                val currentStickers = editor.currentSticker
                // Confirming keeps the sticker and stores the state's tag on it, then clears the
                // selection the same way Back does.
                if (currentStickers is TextSticker) {
                    (currentStickers).tag = state.tag
                }
                editor.currentSticker = null
                (editor._binding!!.stickerView as StickerView).currentSticker = null
                (editor._binding!!.stickerView as StickerView).isEditText = false
                editor.stickerTextViewModel.resetViewState()
            }
        }
    }
}
