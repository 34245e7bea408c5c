/*
 * The frame switcher's pack tap (BaseFrames.onPackClick, on the IO dispatcher): a frame already
 * selected only unlocks clicks again; another one gets its details and downloading dialog
 * (applyPackDetails / applyFeaturePackDetails) and is asked of the server, whose answer reaches the
 * apiViewModel.frame observer (ObserveDataHandler). The same steps as BaseFramesVerticle.onPackClick.
 */
package com.project.frame_placer.ui.main.fragments

import com.project.common.utils.ConstantsCommon
import com.brivatec.newtruelovebyfahad.GetFeatureScreenQuery
import com.brivatec.newtruelovebyfahad.GetMainScreenQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun onPackClickJob(data: Any, frames: BaseFrames, tag: String) {
    val id = when (data) {
        is GetMainScreenQuery.Frame -> data.id.toLong()
        is GetFeatureScreenQuery.Frame -> data.id.toLong()
        else -> return
    }
    if (frames.frameEditorViewModel.selectedId == id) {
        ConstantsCommon.enableClicks = true
        return
    }
    frames.previousSelectedId = frames.frameEditorViewModel.selectedId
    frames.frameEditorViewModel.selectedId = id
    withContext(Dispatchers.Main) {
        when (data) {
            is GetMainScreenQuery.Frame -> frames.applyPackDetails(data)
            is GetFeatureScreenQuery.Frame -> frames.applyFeaturePackDetails(data)
        }
    }
    frames.apiViewModel.getFrame(id.toInt(), true)
}
