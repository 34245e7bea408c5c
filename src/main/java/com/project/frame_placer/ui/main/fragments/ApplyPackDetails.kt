/*
 * Does the same for a main-screen frame: sets loading state, stores thumbnail, base URL and type,
 * and creates a downloading dialog if the activity exists.
 */
package com.project.frame_placer.ui.main.fragments

import com.brivatec.newtruelovebyfahad.GetMainScreenQuery
import com.project.common.utils.createDownloadingDialog

internal suspend fun BaseFrames.applyPackDetails(frame: GetMainScreenQuery.Frame) {
    frameEditorViewModel.setLoadingState()
    frameEditorViewModel.thumb = frame.thumb
    // Only baseUrl gets an empty-string fallback here; thumb and thumbtype are assigned as they
    // come.
    frameEditorViewModel.baseUrl = frame.baseUrl ?: ""
    frameEditorViewModel.thumbType = frame.thumbtype
    downloadingDialog =
        mActivity?.let { createDownloadingDialog(it, frame.baseUrl, frame.thumb, frame.thumbtype) }
}
