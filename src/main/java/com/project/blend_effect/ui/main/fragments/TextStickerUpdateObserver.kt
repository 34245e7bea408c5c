/*
 * Applies text-sticker edit states to the editor's current sticker. Each style change mutates the
 * TextSticker, calls resizeText, then hands it to the sticker view's replace so the view shows the
 * change. ChangeText copies the sticker text into the input field and posts ShowTextEditorRunnable
 * to focus it; UpdateText writes the input back and hides the field. Back and Tick end editing,
 * return the motion layout to its start state and set the text view model's state to Idle. Style
 * changes are skipped when there is no current sticker or it is not a TextSticker.
 */
package com.project.blend_effect.ui.main.fragments

import android.util.Log
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker
import androidx.constraintlayout.motion.widget.MotionLayout
import com.project.text.ui.viewstate.TextStickersUpdateViewState
import com.project.text.ui.viewstate.TextStickersViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R
import kotlin.math.roundToInt

class TextStickerUpdateObserver(private val editor: BlendEditor) :
    (TextStickersUpdateViewState) -> Unit {


    override fun invoke(state: TextStickersUpdateViewState) {
        when (state) {
            is TextStickersUpdateViewState.Idle -> {}
            is TextStickersUpdateViewState.UpdateBgColorOpacity -> {
                editor.currentSticker?.let {
                    if (it is TextSticker) {
                        // Opacity is rounded to an int and applied to the stored background color,
                        // and myBackgroundColor is not reassigned, so repeated opacity changes
                        // start from the same base color.
                        val drawable = TextSticker.setBackgroundColorOpacity(it.myBackgroundColor, state.opacity.roundToInt(), it.width, it.height)
                        it.drawable = drawable
                        it.resizeText()
                        (editor.binding.stickerView as StickerView).replace(it)

                    }
                }
            }
            is TextStickersUpdateViewState.UpdateBgColor -> {
                editor.currentSticker?.let {
                    if (it is TextSticker) {
                        it.myBackgroundColor = state.color
                        // A new background color is drawn at full alpha 255, which drops any
                        // earlier opacity choice.
                        val drawable = TextSticker.setBackgroundColorOpacity(it.myBackgroundColor, 255, it.width, it.height)
                        it.drawable = drawable
                        it.resizeText()
                        (editor.binding.stickerView as StickerView).replace(it)

                    }
                }
            }
            is TextStickersUpdateViewState.UpdateFontColorOpacity -> {
                editor.currentSticker?.let {
                    if (it is TextSticker) {
                        // Opacity is applied only when colorWithoutTrans is nonzero; otherwise
                        // this state changes nothing.
                        if (it.colorWithoutTrans != 0) {
                            // The opacity is truncated with toInt, unlike the rounded background
                            // opacity, so 127.9 gives alpha 127; values outside 0 to 255 make
                            // ColorUtils throw.
                            val color = ColorUtils.setAlphaComponent(it.colorWithoutTrans, state.opacity.toInt())
                            it.setTextColor(color)
                            it.resizeText()
                            (editor.binding.stickerView as StickerView).replace(it)
                        }
                    }
                }
            }
            is TextStickersUpdateViewState.UpdateFontColor -> {
                editor.currentSticker?.let {
                    if (it is TextSticker) {
                        // The base color is stored separately so later opacity changes build on it
                        // rather than on an already faded color.
                        it.colorWithoutTrans = state.color
                        it.setTextColor(it.colorWithoutTrans)
                        it.resizeText()
                        (editor.binding.stickerView as StickerView).replace(it)
                    }
                }
            }
            is TextStickersUpdateViewState.UpdateFont -> {
                val currentSticker = editor.currentSticker
                // A resource of -1 skips the typeface change, but the view model is reset in every
                // case.
                if (state.resource != -1) {
                    if (currentSticker != null) {
                        // A font that cannot be loaded, for which getFont throws, is logged and
                        // the sticker is left as it was.
                        try {
                            editor.context?.let { context ->

                                if (currentSticker is TextSticker) {
                                    currentSticker.setTypeface(
                                        ResourcesCompat.getFont(
                                            context,
                                            state.resource
                                        )
                                    )
                                    currentSticker.resizeText()
                                    (editor.binding.stickerView as StickerView).replace(currentSticker)


                                }
                            }
                        } catch (e: Exception) {
                            Log.e("error", "observerFeaturesUpdatesText: ", e)
                        }
                    }
                }
                editor.stickerTextViewModel.resetViewState()
            }
            is TextStickersUpdateViewState.UpdateText -> {
                editor.currentSticker?.let {
                    if (it is TextSticker) {
                        it.text = state.text
                        it.resizeText()
                        (editor.binding.stickerView as StickerView).replace(it)
                    }
                }
                // The input is cleared and hidden after every UpdateText, even when no text
                // sticker received the text.
                editor.binding.editText.text.clear()
                editor.binding.editTextLayout.visibility =View.GONE
            }
            is TextStickersUpdateViewState.ChangeText -> {
                Log.i("TextUPDATE", "observerFeaturesUpdatesText: called ")
                editor.currentSticker?.let {
                    if (it is TextSticker) {
                        // The field is filled and made visible first; posting the runnable defers
                        // focus and keyboard until after that visibility change is handled.
                        editor.binding.editText.setText(it.text)
                        editor.binding.editTextLayout.visibility =View.VISIBLE
                        Log.i("TextUPDATE", "observerFeaturesUpdatesText: inside let ")
                        editor.binding.editText.post(ShowTextEditorRunnable(editor))
                    }
                }
            }
            is TextStickersUpdateViewState.Back -> {
                (editor.binding.motionLayout as MotionLayout).transitionToState(
                    R.id.start,
                    50
                )
                // When isInList is false the current sticker is removed from the view; otherwise
                // it stays.
                if (!state.isInList)
                    (editor.binding.stickerView as StickerView).removeCurrentSticker()
                // Both the editor's and the view's current sticker are cleared and edit mode
                // turned off, so a later sticker is not affected by this one.
                editor.currentSticker = null
                (editor.binding.stickerView as StickerView).currentSticker = null
                (editor.binding.stickerView as StickerView).editText = false
                editor.stickerTextViewModel._stickersLiveData.value = TextStickersViewState.Idle
            }
            is TextStickersUpdateViewState.Tick -> {
                (editor.binding.motionLayout as MotionLayout).transitionToState(
                    R.id.start,
                    50
                )
                editor.currentSticker?.let {
                    if (it is TextSticker) {
                        // Tick stores the state's tag on the text sticker before it is deselected,
                        // and never removes it.
                        it.tag = state.tag
                    }
                }
                editor.currentSticker = null
                (editor.binding.stickerView as StickerView).currentSticker = null
                (editor.binding.stickerView as StickerView).editText = false
                editor.stickerTextViewModel._stickersLiveData.value = TextStickersViewState.Idle

            }
            else -> {}


        }
    }

}

/** Focuses the text input and opens the keyboard for it (posted once the input is shown). */
internal class ShowTextEditorRunnable(private val editor: BlendEditor) : Runnable {
    override fun run() {
        // The runnable runs later, so the binding may be null by then, in which case it does
        // nothing.
        val editText = editor._binding?.editText ?: return
        // SHOW_IMPLICIT asks the input method to show the keyboard as an implicit request rather
        // than an explicit user one.
        editText.requestFocus()
        (editText.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
            .showSoftInput(editText, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
    }
}
