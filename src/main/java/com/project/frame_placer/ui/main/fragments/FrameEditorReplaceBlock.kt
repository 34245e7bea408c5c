package com.project.frame_placer.ui.main.fragments

import com.project.frame_placer.ui.main.viewstate.FrameViewState
import kotlinx.coroutines.CoroutineScope

/**
 * The pre-editor's replace answer (FrameEditorReplaceListener): each slot not placed since the
 * replace began gets its picture again, as its model now holds it (path and placement).
 */
internal class FrameEditorReplaceBlock(private val editor: FrameEditor) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val models = editor.frameEditorViewModel.imageEnhancedPath
        models.forEachIndexed { index, model ->
            if (!model.replace) {
                editor.observeFrameDataImagePath(
                    FrameViewState.UpdateImagePathsWithEnhancement(
                        index, editor.frameEditorViewModel.mask, index == models.size - 1, model.croppedPath
                    )
                )
                model.replace = true
            }
        }
    }
}
