/*
 * Restores a saved frame draft into the view model: non-"greeting" drafts use the frame image as
 * the working path, "greeting" drafts the background, then mask, blur and size settings are copied
 * and an UpdateFrame state is emitted.
 */
package com.project.frame_placer.ui.main.viewmodel

import com.project.common.db_table.FrameParentModel
import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.main.viewstate.FrameViewState

internal fun FrameEditorViewModel.applyDraftFrame(frame: FrameParentModel) {
    val imgPath: String = if (frame.type != "greeting") {
        framePath = frame.framePath
        frame.framePath
    } else {
        bgPath = frame.bgPath
        frame.bgPath
    }
    // Set after either branch, so every draft keeps its background path.
    bgPath = frame.bgPath
    setFilePath(imgPath)
    ConstantsCommon.filePathForDraft = imgPath
    setMask(frame.mask)
    blurRadius = frame.blurRadius
    originalWidth = frame.originalWidth
    originalHeight = frame.originalHeight
    // Must follow the size assignments because it reads those fields.
    frameRatio = calculateAspectRatio(originalWidth, originalHeight)
    isComplexShapes = frame.isComplexShapes
    val imgModel = FrameViewState.UpdateFrame(
        imgPath
        , isShape,
    )
    _state.value = imgModel
}
