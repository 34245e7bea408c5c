/*
 * Applies sticker-panel view states to the collage editor's sticker view. Tick keeps the edited
 * sticker and Back discards it unless it is text or absent. Both clear the selection on the
 * activity and the view and reset the view model. UpdateStickerObject starts an image load whose
 * result reaches CollageEditorStickerDrawableObserver later, on its own.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import com.bumptech.glide.Glide
import com.project.frame_placer.utils.LoadDrawableTarget
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker
import com.project.sticker.ui.viewstate.StickersUpdateViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R

internal class CollageEditorStickerObserver(
    val activity:CollageEditorActivity
): ((Any?)->Unit) {

    override fun invoke(viewState: Any?) {
        val stickerViewState = viewState as StickersUpdateViewState
        if (stickerViewState is StickersUpdateViewState.Idle) return

        if (stickerViewState is StickersUpdateViewState.Tick) {

            activity._binding!!.motionLayout
                .transitionToState(R.id.start, 250)

            // Clearing currentSticker here means the next loaded drawable is added as a new
            // sticker instead of replacing this one.
            activity.currentSticker = null
            activity.stickerViewModel.resetViewState()
            activity._binding!!.stickerView.editText = false
            activity._binding!!.stickerView.currentSticker = null
        } else if (stickerViewState is StickersUpdateViewState.Back) {
            // On Back only an image sticker is removed; a selected text sticker stays in the view,
            // and an empty selection has nothing to remove.
            when (activity.currentSticker) {
                null -> {

                }
                is TextSticker -> {

                }
                else -> {
                    activity._binding!!.stickerView.removeCurrentSticker()
                }
            }

            activity.currentSticker = null
            activity.stickerViewModel.resetViewState()
            activity._binding!!.stickerView.editText = false
            activity._binding!!.stickerView.currentSticker = null

            activity._binding!!.motionLayout
                .transitionToState(R.id.start, 250)
        } else if (stickerViewState is StickersUpdateViewState.UpdateStickerObject) {
            // A title of "offline" means file is used as given. Otherwise baseUrl is prefixed. The
            // loaded drawable goes to the drawable observer, which adds or replaces it.
            // As frame_placer's loadDrawable: decoded at most 500x500.
            Glide.with(activity).asDrawable().override(500, 500).load(
                if (stickerViewState.obj.title == "offline")
                    stickerViewState.obj.file
                else
                    stickerViewState.obj.baseUrl + stickerViewState.obj.file
            ).into(LoadDrawableTarget(CollageEditorStickerDrawableObserver(activity)))
        }
    }

}
