/*
 * Applies text-sticker view states to the PipEditor's current sticker. Most edit states act only
 * when that sticker is a TextSticker: they change one property, call resizeText, then pass the
 * same object to the sticker view's replace. ChangeText fills the hidden edit field from the
 * sticker, shows it and raises the keyboard. UpdateText writes state.text into the sticker, then
 * clears and hides the field. Back and Tick return the MotionLayout to its start state, clear the
 * current sticker on both the editor and the view, leave edit mode and reset the text view model.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker
import com.project.text.ui.viewstate.TextStickersUpdateViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R
import kotlin.math.roundToInt

internal class PipEditorTextObserver(
    private val pipEditor: PipEditor
) : (TextStickersUpdateViewState) -> Unit {

    override fun invoke(state: TextStickersUpdateViewState) {
        when (state) {
            is TextStickersUpdateViewState.ChangeText -> {
                // Only a TextSticker opens the field; other stickers leave it hidden.
                pipEditor.currentSticker?.let {
                    if (it is TextSticker) {
                        (pipEditor._binding!!.stitchContainer as EditText).setText(it.text)
                        (pipEditor._binding!!.appBarLayout as ConstraintLayout).visibility = View.VISIBLE
                        (pipEditor._binding!!.stitchContainer as EditText).post {
                            // Focus the text field and bring up the keyboard
                            pipEditor._binding?.let { binding ->
                                val editText = binding.stitchContainer as EditText
                                editText.requestFocus()
                                // A missing context, or a service that is not an
                                // InputMethodManager, leaves imm null, so no keyboard is shown.
                                val imm = pipEditor.context
                                    ?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                                imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                            }
                        }
                    }
                }
            }

            is TextStickersUpdateViewState.UpdateText -> {
                // The field is cleared and hidden even when there is no text sticker to update.
                pipEditor.currentSticker?.let { itt ->
                    if (itt !is TextSticker) return@let
                    itt.apply {
                        text = state.text
                        // Each edit branch follows this order: mutate the sticker, call
                        // resizeText, then call replace with that same mutated object.
                        resizeText()
                    }
                    (pipEditor._binding!!.swipeToRefresh as StickerView).replace(itt)
                }
                (pipEditor._binding!!.stitchContainer as EditText).text.clear()
                (pipEditor._binding!!.appBarLayout as ConstraintLayout).visibility = View.GONE
            }

            is TextStickersUpdateViewState.UpdateFont -> {
                // A resource id of -1 skips the font change, but the view model reset at the end
                // still runs.
                pipEditor.currentSticker?.let { iit ->
                    if (state.resource == -1) return@let
                    // An exception while loading the font, such as a missing resource, is logged,
                    // and the sticker keeps its typeface.
                    try {
                        pipEditor.context?.let { ctx ->
                            if (iit !is TextSticker) return@let
                            iit.apply {
                                setTypeface(
                                    ResourcesCompat.getFont(
                                        ctx, state.resource
                                    )
                                )
                                resizeText()
                            }
                            (pipEditor._binding!!.swipeToRefresh as StickerView).replace(iit)
                        }
                    } catch (ee: Exception) {
                        Log.e("error", "observerFeaturesUpdatesText: ", ee)
                    }
                }
                // UpdateFont is the only edit state here that resets the text view model after it
                // is handled.
                pipEditor.stickerTextViewModel.resetViewState()
            }

            is TextStickersUpdateViewState.UpdateFontColor -> {
                pipEditor.currentSticker?.let { iit ->
                    if (iit !is TextSticker) return@let
                    iit.apply {
                        // The opaque color is stored in colorWithoutTrans so that
                        // UpdateFontColorOpacity can later apply alpha to it.
                        colorWithoutTrans = state.color
                        setTextColor(colorWithoutTrans)
                        resizeText()
                    }
                    (pipEditor._binding!!.swipeToRefresh as StickerView).replace(iit)
                }
            }

            is TextStickersUpdateViewState.UpdateFontColorOpacity -> {
                pipEditor.currentSticker?.let { itt ->
                    if (itt !is TextSticker) return@let
                    itt.apply {
                        // When colorWithoutTrans is 0, the opacity change is skipped entirely,
                        // including replace. Otherwise an opacity of 127.9 truncates through toInt
                        // to alpha 127; setAlphaComponent throws for values outside 0 to 255.
                        if (colorWithoutTrans != 0) {
                            setTextColor(
                                ColorUtils.setAlphaComponent(
                                    colorWithoutTrans, state.opacity.toInt()
                                )
                            )
                            resizeText()
                            (pipEditor._binding!!.swipeToRefresh as StickerView).replace(itt)
                        }
                    }
                }
            }

            is TextStickersUpdateViewState.UpdateBgColor -> {
                pipEditor.currentSticker?.let { iit ->
                    if (iit !is TextSticker) return@let
                    iit.apply {
                        // The color is kept in myBackgroundColor and drawn at full alpha 255,
                        // sized to the sticker's width and height.
                        myBackgroundColor = state.color
                        setDrawable(
                            TextSticker.setBackgroundColorOpacity(
                                myBackgroundColor, 255, width, height
                            )
                        )
                        resizeText()
                    }
                    (pipEditor._binding!!.swipeToRefresh as StickerView).replace(iit)
                }
            }

            is TextStickersUpdateViewState.UpdateBgColorOpacity -> {
                pipEditor.currentSticker?.let { s ->
                    if (s !is TextSticker) return@let
                    s.apply {
                        // This reuses the stored background color. roundToInt rounds, so 127.5
                        // gives 128, unlike the truncating toInt used for font opacity.
                        setDrawable(
                            TextSticker.setBackgroundColorOpacity(
                                myBackgroundColor, state.opacity.roundToInt(), width, height
                            )
                        )
                        resizeText()
                    }
                    (pipEditor._binding!!.swipeToRefresh as StickerView).replace(s)
                }
            }

            is TextStickersUpdateViewState.Back -> {
                (pipEditor._binding!!.frameMeIv as MotionLayout).transitionToState(R.id.start, 250)
                // A sticker that is not yet in the list is removed when backing out; one already
                // in the list stays on the view.
                if (!state.isInList) {
                    (pipEditor._binding!!.swipeToRefresh as StickerView).removeCurrentSticker()
                }
                // Both the editor and the view hold a current sticker, and both are cleared so
                // that later states start with none.
                pipEditor.currentSticker = null
                (pipEditor._binding!!.swipeToRefresh as StickerView).currentSticker = null
                (pipEditor._binding!!.swipeToRefresh as StickerView).editText = false
                pipEditor.stickerTextViewModel.resetViewState()
            }

            is TextStickersUpdateViewState.Tick -> {
                (pipEditor._binding!!.frameMeIv as MotionLayout).transitionToState(R.id.start, 250)
                pipEditor.currentSticker?.let { s ->
                    if (s is TextSticker) {
                        // Tick stamps the state's tag on a text sticker before editing ends; other
                        // sticker types are left unchanged.
                        s.tag = state.tag
                    }
                }
                pipEditor.currentSticker = null
                (pipEditor._binding!!.swipeToRefresh as StickerView).currentSticker = null
                (pipEditor._binding!!.swipeToRefresh as StickerView).editText = false
                pipEditor.stickerTextViewModel.resetViewState()
            }

            else -> {
            }
        }
    }
}
