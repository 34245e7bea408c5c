/*
 * Handles sticker view states for the PipEditor. An update state builds the sticker's location,
 * loads it as a drawable and passes it to PipEditorStickerDrawableObserver, which places it on the
 * sticker view. Tick and Back both send the MotionLayout to its start state, clear the editor's
 * and the view's current sticker, reset the sticker view model and leave edit mode. Back also
 * removes the sticker being edited, unless it is a text sticker.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import androidx.constraintlayout.motion.widget.MotionLayout
import com.project.frame_placer.utils.Utils
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker
import com.project.sticker.ui.viewstate.StickersUpdateViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R

internal class PipEditorStickerObserver(
    private val pipEditor: PipEditor
) : (StickersUpdateViewState) -> Unit {

    override fun invoke(state: StickersUpdateViewState) {
        when (state) {
            is StickersUpdateViewState.UpdateStickerObject -> {
                pipEditor.context?.let { ctx ->
                    val sticker = state.obj
                    // A sticker titled "offline" uses file as its full location; any other joins
                    // baseUrl and file by plain concatenation, so a separator must already be in
                    // one of them.
                    val url = if (sticker.title == "offline") {
                        sticker.file
                    } else {
                        sticker.baseUrl + sticker.file
                    }

                    // The context is cast to ContextWrapper, which throws if it is not one; a
                    // loaded result that is not a Drawable is dropped.
                    Utils.loadDrawable(ctx as ContextWrapper, url) { d ->
                        (d as? Drawable)?.let { PipEditorStickerDrawableObserver(pipEditor).invoke(it) }
                    }
                }
            }

            is StickersUpdateViewState.Tick -> {
                (pipEditor._binding!!.frameMeIv as MotionLayout).transitionToState(R.id.start, 250)
                // Tick keeps the sticker on the view and only ends editing.
                pipEditor.currentSticker = null
                pipEditor.stickerViewModel.resetViewState()
                (pipEditor._binding!!.swipeToRefresh as StickerView).editText = false
                (pipEditor._binding!!.swipeToRefresh as StickerView).currentSticker = null
            }

            is StickersUpdateViewState.Back -> {
                pipEditor.currentSticker?.let {
                    if (it !is TextSticker)
                        (pipEditor._binding!!.swipeToRefresh as StickerView).removeCurrentSticker()
                }
                pipEditor.currentSticker = null
                pipEditor.stickerViewModel.resetViewState()
                (pipEditor._binding!!.swipeToRefresh as StickerView).editText = false
                (pipEditor._binding!!.swipeToRefresh as StickerView).currentSticker = null
                (pipEditor._binding!!.frameMeIv as MotionLayout).transitionToState(R.id.start, 250)
            }

            else -> {}
        }
    }
}
