/*
 * Handles sticker panel states and loads chosen stickers. Tick keeps the sticker being edited, and
 * Back removes it first; both then clear the same edit state. UpdateStickerObject loads the
 * sticker image with Glide and hands the result to StickerDrawableObserver, which adds it or
 * replaces the current sticker.
 */
package com.project.photo_editor.ui.main.fragments

import com.bumptech.glide.Glide
import androidx.constraintlayout.motion.widget.MotionLayout
import com.project.frame_placer.utils.LoadDrawableTarget
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView
import com.project.sticker.ui.viewstate.StickersUpdateViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R

class StickerUpdatesObserver(val editor: PhotoEditor) : (StickersUpdateViewState) -> Unit {
    override fun invoke(viewState: StickersUpdateViewState) {
        if (viewState is StickersUpdateViewState.Idle) {
            // no action required
        } else if (viewState is StickersUpdateViewState.Tick) {
            (editor._binding!!.motionLayout as MotionLayout).transitionToState(R.id.start, 250)
            // Clearing currentSticker makes the next loaded drawable a new sticker rather than a
            // replacement for this one.
            editor.currentSticker = null
            editor.stickerViewModel.resetViewState()
            (editor._binding!!.stickerView as StickerView).editText = false
            (editor._binding!!.stickerView as StickerView).currentSticker = null
        } else if (viewState is StickersUpdateViewState.Back) {
            (editor._binding!!.motionLayout as MotionLayout).transitionToState(R.id.start, 250)
            (editor._binding!!.stickerView as StickerView).removeCurrentSticker()
            // Back removes the sticker from the view before the references to it are dropped.
            editor.currentSticker = null
            editor.stickerViewModel.resetViewState()
            (editor._binding!!.stickerView as StickerView).editText = false
            (editor._binding!!.stickerView as StickerView).currentSticker = null
        } else if (viewState is StickersUpdateViewState.UpdateStickerObject) {
            val context = editor.context
            // Nothing loads when the fragment has no context.
            context?.let {
                // For the title "offline", file is used as the whole path; otherwise it is
                // appended to baseUrl, so baseUrl "stickers/" with file "a.png" gives
                // "stickers/a.png".
                val path: String = if (viewState.obj.title == "offline") {
                    viewState.obj.file
                } else {
                    viewState.obj.baseUrl + viewState.obj.file
                }
                // Glide decodes the image at a 500 by 500 pixel target size, and
                // LoadDrawableTarget passes the drawable to a new StickerDrawableObserver for this
                // editor.
                Glide.with(it).asDrawable().override(500, 500).load(path)
                    .into(LoadDrawableTarget(StickerDrawableObserver(editor)))
            }
        }
    }
}
