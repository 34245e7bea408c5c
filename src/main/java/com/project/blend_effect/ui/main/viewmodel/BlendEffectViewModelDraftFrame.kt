/*
 * Restores a stored draft frame into the view model by copying its paths, mask, size and category,
 * adding it to the image list and then reporting that blending is complete.
 */
package com.project.blend_effect.ui.main.viewmodel

import com.project.blend_effect.ui.main.viewstate.FrameViewState
import com.project.common.db_table.FrameParentModel
import com.project.common.model.ImagesModel
import com.project.common.utils.ConstantsCommon

internal fun BlendEffectViewModel.applyDraftFrame(frameEntity: FrameParentModel) {
    framePath = frameEntity.framePath
    bgPath = frameEntity.bgPath
    filePath = framePath
    mask = frameEntity.mask
    ConstantsCommon.filePathForDraft = frameEntity.framePath
    frameEntity.blurRadius
    originalWidth = frameEntity.originalWidth
    originalHeight = frameEntity.originalHeight
    categoryName = frameEntity.categoryName

    // Original and cropped paths both name the frame, so the draft becomes the list's newest
    // image.
    imageEnhancedPath.add(
        ImagesModel(
            originalPath = framePath,
            croppedPath = framePath,
        )
    )
    _state.value = FrameViewState.BlendImageComplete(framePath)
}
