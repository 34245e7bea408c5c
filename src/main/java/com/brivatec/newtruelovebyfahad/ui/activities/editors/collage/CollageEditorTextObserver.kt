/*
 * Applies text-panel view states to the currently selected text sticker in the collage editor.
 * Each state is cast from Any, Idle is ignored, and the rest are matched in one else-if chain.
 * Text, font, colour and background states change activity.currentSticker only when it is a
 * TextSticker, resize it and hand it back to the sticker view through replace. The inline edit
 * field is filled and shown by ChangeText, then cleared and hidden by UpdateText. Back and Tick
 * close the panel with a motion transition, clear the selection on both the activity and the view,
 * and reset the view model.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.util.Log
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker
import com.project.text.ui.viewstate.TextStickersUpdateViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R
import kotlin.math.roundToInt

internal class CollageEditorTextObserver(
    private val activity:CollageEditorActivity
): ((Any?)->Unit) {

    override fun invoke(viewState: Any?) {
        val stickerTextViewState = viewState as TextStickersUpdateViewState
        Log.d("TAG", "observerFeaturesUpdatesText: ")
        if (stickerTextViewState is TextStickersUpdateViewState.Idle) return

        // UpdateText commits the typed text and resizes the sticker to fit it; the edit field is
        // cleared and hidden even when no text sticker is selected.
        if (stickerTextViewState is TextStickersUpdateViewState.UpdateText) {
            when (val cs = activity.currentSticker) {
                null -> {

                }
                is TextSticker -> {

                    cs.text = stickerTextViewState.text
                    cs.resizeText()
                    activity._binding!!.stickerView.replace(cs)
                }
                else -> {

                }
            }

            activity._binding!!.editText.text.clear()
            activity._binding!!.editTextLayout.visibility = View.GONE
        } else if ((stickerTextViewState is TextStickersUpdateViewState.ChangeText)) {
            when (val cs = activity.currentSticker) {
                null -> {

                }
                is TextSticker -> {

                    activity._binding!!.editText.setText(cs.text)
                    activity._binding!!.editTextLayout.visibility = View.VISIBLE
                    // The posted runnable runs on the UI thread after this handler returns, once
                    // the field has been made visible.
                    activity._binding!!.editText.post(CollageEditorRunnable(activity, 2))
                }
                else -> {

                }
            }
        } else if ((stickerTextViewState is TextStickersUpdateViewState.UpdateFont)) {
            val cs = activity.currentSticker
            // A resource of -1 or no selected sticker skips the font change, but the view state is
            // still reset below.
            if (stickerTextViewState.resource != -1 && cs != null)
                // ResourcesCompat.getFont throws Resources.NotFoundException for an unknown id;
                // the exception is caught and logged so the reset below still runs.
                try {
                    when (cs) {
                        is TextSticker -> {

                            cs.setTypeface(
                                ResourcesCompat.getFont(
                                    activity, stickerTextViewState.resource
                                )
                            )
                            cs.resizeText()
                            activity._binding!!.stickerView.replace(cs)
                        }
                        else -> {

                        }
                    }
                } catch (e: Exception) {
                    Log.e("error", "observerFeaturesUpdatesText: ", e)
                }

            // Among the styling branches only UpdateFont resets the view state here; the colour,
            // opacity and background branches leave it unchanged.
            activity.stickerTextViewModel.resetViewState()
        } else if ((stickerTextViewState is TextStickersUpdateViewState.UpdateFontColor)) {
            when (val cs = activity.currentSticker) {
                null -> {

                }
                is TextSticker -> {

                    // The opaque base colour is kept so that later opacity changes can be applied
                    // to it.
                    cs.colorWithoutTrans = stickerTextViewState.color
                    cs.setTextColor(stickerTextViewState.color)
                    cs.resizeText()
                    activity._binding!!.stickerView.replace(cs)
                }
                else -> {

                }
            }
        } else if ((stickerTextViewState is TextStickersUpdateViewState.UpdateFontColorOpacity)) {
            when (val cs = activity.currentSticker) {
                null -> {

                }
                is TextSticker -> {
                    // Opacity applies only after a non-zero base colour has been stored. The float
                    // is truncated, so 127.9 becomes alpha 127, and ColorUtils rejects values
                    // outside 0 to 255.
                    if (cs.colorWithoutTrans != 0) {
                        cs.setTextColor(
                            ColorUtils.setAlphaComponent(
                                cs.colorWithoutTrans,
                                stickerTextViewState.opacity.toInt()
                            )
                        )
                        cs.resizeText()
                        activity._binding!!.stickerView.replace(cs)
                    }
                }
                else -> {

                }
            }
        } else if ((stickerTextViewState is TextStickersUpdateViewState.UpdateBgColor)) {
            when (val cs = activity.currentSticker) {
                null -> {

                }
                is TextSticker -> {

                    // The background colour is stored for later opacity changes and drawn at full
                    // alpha 255, sized to the sticker's current width and height.
                    cs.myBackgroundColor = stickerTextViewState.color
                    cs.setDrawable(
                        TextSticker.setBackgroundColorOpacity(
                            stickerTextViewState.color, 255,
                            cs.width,
                            cs.height
                        )
                    )

                    cs.resizeText()
                    activity._binding!!.stickerView.replace(cs)
                }
                else -> {

                }
            }
        } else if ((stickerTextViewState is TextStickersUpdateViewState.UpdateBgColorOpacity)) {
            when (val cs = activity.currentSticker) {
                null -> {

                }
                is TextSticker -> {

                    // Unlike text opacity, this value is rounded, so 127.5 becomes 128. The stored
                    // myBackgroundColor is reused, so an opacity change made before any
                    // UpdateBgColor uses whatever it already holds.
                    cs.setDrawable(
                        TextSticker.setBackgroundColorOpacity(
                            cs.myBackgroundColor,
                            stickerTextViewState.opacity.roundToInt(),
                            cs.width,
                            cs.height
                        )
                    )

                    cs.resizeText()
                    activity._binding!!.stickerView.replace(cs)
                }
                else -> {

                }
            }
        } else if (stickerTextViewState is TextStickersUpdateViewState.Back) {
            activity._binding!!.motionLayout
                .transitionToState(R.id.start, 250)
            // A sticker the state marks as in the list stays; otherwise the sticker view's current
            // sticker is removed, discarding it.
            if (stickerTextViewState.isInList) {

            } else {
                activity._binding!!.stickerView.removeCurrentSticker()
            }

            activity.currentSticker = null
            activity._binding!!.stickerView.currentSticker = null

            activity._binding!!.stickerView.editText = false
            activity.stickerTextViewModel.resetViewState()
        } else if (stickerTextViewState is TextStickersUpdateViewState.Tick) {
            activity._binding!!.motionLayout
                .transitionToState(R.id.start, 250)

            when (val cs = activity.currentSticker) {
                null -> {

                }
                is TextSticker -> {
                    // The tag from the state is stored on the text sticker before the selection is
                    // cleared.
                    cs.tag = stickerTextViewState.tag
                }
                else -> {

                }
            }

            activity.currentSticker = null
            activity._binding!!.stickerView.currentSticker = null

            activity._binding!!.stickerView.editText = false
            activity.stickerTextViewModel.resetViewState()
        }
    }

}
