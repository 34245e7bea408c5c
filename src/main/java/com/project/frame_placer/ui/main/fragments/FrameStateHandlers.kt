package com.project.frame_placer.ui.main.fragments

import androidx.lifecycle.LifecycleCoroutineScope
import com.project.frame_placer.ui.main.viewstate.FrameViewState
import com.project.frame_placer.utils.Utils

/*
 * What FrameStateCollector hands each frame state to: the editor's own handler for it.
 */

internal fun onLoading(editor: FrameEditor) = editor.showShimmerView()

internal fun onError(editor: FrameEditor, state: FrameViewState.Error) = editor.showFrameError(state)

internal fun onSuccess(editor: FrameEditor) = editor.observeFrameDataSetup()

internal suspend fun onUpdateImage(editor: FrameEditor, state: FrameViewState.UpdateImage) = editor.updateImage(state, null)

/** The slot at index takes the placement its model keeps. */
internal fun onUpdateMatrix(editor: FrameEditor, state: FrameViewState.UpdateMatrixOfImage) {
    val model = editor.frameEditorViewModel.imageEnhancedPath.getOrNull(state.index) ?: return
    if (model.matrix != null) editor.imageViewsList[state.index].automaticAdjust(model)
}

/** A draft's slot: placed as a frame's slot is, with the draft's photo and placement. */
internal suspend fun onUpdateImageFromDraft(editor: FrameEditor, state: FrameViewState.UpdateImageFromDraft) {
    state.obj.run {
        editor.updateImage(
            FrameViewState.UpdateImage(
                x, y, width, height, rotation, orignalImagePos, state.isLastItem,
                percentX, percentY, percentHeight, percentWidth, maskBitmap ?: ""
            ),
            this
        )
    }
}

internal fun onUpdateImageStickersDraft(editor: FrameEditor, state: FrameViewState.UpdateImageStickersDraft) {
    editor.observeFrameDataStickerDraft(state)
}

internal fun onUpdateTextStickersDraft(editor: FrameEditor, state: FrameViewState.UpdateTextStickersDraft) {
    editor.observeFrameDataTextStickerDraft(state)
}

internal suspend fun onUpdateImagePathsWithEnhancement(
    editor: FrameEditor, state: FrameViewState.UpdateImagePathsWithEnhancement
) = editor.observeFrameDataImagePath(state)

/** Another frame (a draft's, or one picked in the frames panel): the editor is drawn again for it. */
internal fun onUpdateFrame(editor: FrameEditor, lifecycle: LifecycleCoroutineScope, state: FrameViewState.UpdateFrame) =
    editor.reloadFrame()

/**
 * Draws the editor again for the frame the view model holds now: the slots go, and setUpFrame
 * sizes the frame, shows its image and asks for its slots again.
 */
internal fun FrameEditor.reloadFrame() {
    val binding = _binding ?: return
    imageViewsList.forEach { binding.frameContainer.removeView(it) }
    imageViewsList.clear()
    binding.frameContainer.imageViewList.clear()
    binding.frameContainer.childVisible = true
    lastSelectedImg = null
    Utils.frameRatio = frameEditorViewModel.frameRatio
    setUpFrame()
}
