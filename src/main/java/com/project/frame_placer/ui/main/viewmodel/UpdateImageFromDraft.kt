/*
 * Emits an UpdateImageFromDraft state for one draft image and flags whether index is the list's
 * final position.
 */
package com.project.frame_placer.ui.main.viewmodel

import com.project.common.db_table.FrameChildImagesModel
import com.project.frame_placer.ui.main.viewstate.FrameViewState

internal fun FrameEditorViewModel.updateImageFromDraft( drImg: FrameChildImagesModel,index:Int,draftImageList:List<*>) {
    val FrameImg = FrameViewState.UpdateImageFromDraft(
        drImg = drImg,
        isLastItem = index == draftImageList.indices.last,
    )
    _state.value = FrameImg
}
