/*
 * Drives the sticker panel from sticker view states. Tick commits the current sticker by clearing
 * the editor's selection and the view's edit mode. Back does the same but first removes the
 * sticker being edited unless it is a text sticker. UpdateStickerObject loads the chosen sticker's
 * image and hands it to StickerDrawableCallback, which adds it or replaces the current one. The
 * input must be a StickersUpdateViewState, since the cast throws otherwise, null included.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.ContextWrapper
import com.project.frame_placer.utils.Utils
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker
import com.project.sticker.ui.viewstate.StickersUpdateViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R

class StickerStateObserver(private  val editor : FrameEditor) : (Any?) -> Unit   {
    override fun invoke(state: Any?) {
        val viewState = state as StickersUpdateViewState
        when (viewState) {
            is StickersUpdateViewState.Idle -> {
                // Nothing to do while idle
            }
            is StickersUpdateViewState.Tick -> {
                editor._binding!!.motionLayout.transitionToState(R.id.start, 250)
                editor.currentSticker = null
                editor.stickerViewModel.resetViewState()
                editor._binding!!.stickerView.editText = false
                editor._binding!!.stickerView.currentSticker = null
            }
            is StickersUpdateViewState.Back -> {

                // An image sticker being edited is taken off the canvas on Back, but a text
                // sticker stays.
                editor.currentSticker?.takeIf { it !is TextSticker }?.let {
                    editor._binding!!.stickerView.removeCurrentSticker()
                }
                editor.currentSticker = null
                editor.stickerViewModel.resetViewState()
                editor._binding!!.stickerView.editText = false
                editor._binding!!.stickerView.currentSticker = null
                editor._binding!!.motionLayout.transitionToState(R.id.start, 250)
            }
            is StickersUpdateViewState.UpdateStickerObject -> {
                // When context is null the update is dropped. The cast throws if the context is
                // not a ContextWrapper.
                editor.context?.let {
                    // Offline stickers use file as the complete location. Any other title joins
                    // baseUrl and file with no separator, so baseUrl must already end in one.
                    val url =
                        if (viewState.obj.title == "offline") viewState.obj.file else "${viewState.obj.baseUrl}${viewState.obj.file}"
                    Utils.loadDrawable(
                        it as ContextWrapper, url,
                        StickerDrawableCallback(editor)
                    )

                }
            }

        }
    }

}
