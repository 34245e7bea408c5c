/*
 * Handles sticker update states for the blend editor. UpdateStickerObject loads the chosen image
 * with Glide and hands it to StickerDrawableLoaded, which adds or replaces the sticker. Back and
 * Tick both return the motion layout to its start state, reset the view model, and clear the
 * selected sticker and edit mode. Back also removes the current sticker from the view, while Tick
 * leaves it placed.
 */
package com.project.blend_effect.ui.main.fragments

import com.bumptech.glide.Glide
import com.project.frame_placer.utils.LoadDrawableTarget
import com.project.sticker.ui.viewstate.StickersUpdateViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R

class StickerUpdateObserver(private val editor: BlendEditor) :
    (StickersUpdateViewState) -> Unit {
    override fun invoke(state: StickersUpdateViewState) {
        when (state) {
            is StickersUpdateViewState.Idle -> {}
            is StickersUpdateViewState.UpdateStickerObject -> {
                editor.context?.let {
                    // Offline stickers use the file as given; the others join baseUrl and file as
                    // plain strings, so "stickers/" and "a.png" give "stickers/a.png".
                    val query = if (state.obj.title == "offline") {
                        state.obj.file
                    } else {
                        state.obj.baseUrl + state.obj.file
                    }
                    val onLoaded = StickerDrawableLoaded(editor)
                    // Nothing loads when the editor has no context; the image is requested at 500
                    // by 500 and delivered through LoadDrawableTarget wrapping the callback.
                    Glide.with(it)
                        .asDrawable()
                        .override(500, 500)
                        .load(query)
                        .into(LoadDrawableTarget(onLoaded))
                }
            }
            is StickersUpdateViewState.Back -> {
                (editor.binding.motionLayout as androidx.constraintlayout.motion.widget.MotionLayout).transitionToState(
                    R.id.start,
                    50
                )
                (editor.binding.stickerView as com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView).removeCurrentSticker()
                // Clearing the editor's current sticker makes the next loaded drawable be added as
                // a new sticker instead of replacing this one.
                editor.currentSticker = null
                editor.stickerViewModel.resetViewState()
                (editor.binding.stickerView as com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView).editText = false
                (editor.binding.stickerView as com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView).currentSticker = null
            }
            is StickersUpdateViewState.Tick -> {
                (editor.binding.motionLayout as androidx.constraintlayout.motion.widget.MotionLayout).transitionToState(
                    R.id.start,
                    50
                )
                // Unlike Back, the sticker stays on the view; only the selection and edit mode are
                // dropped.
                editor.currentSticker = null
                editor.stickerViewModel.resetViewState()
                (editor.binding.stickerView as com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView).editText = false
                (editor.binding.stickerView as com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView).currentSticker = null
            }
            else -> {}
        }
    }

}
