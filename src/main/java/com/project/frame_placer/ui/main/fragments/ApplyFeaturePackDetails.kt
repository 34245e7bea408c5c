/*
 * Puts the editor view model into loading state, copies the feature frame's thumbnail, base URL
 * and thumbnail type into it with empty strings for nulls, then builds a downloading dialog only
 * when an activity is attached.
 */
package com.project.frame_placer.ui.main.fragments

import com.brivatec.newtruelovebyfahad.GetFeatureScreenQuery
import com.project.common.utils.createDownloadingDialog

internal suspend fun BaseFrames.applyFeaturePackDetails(frame: GetFeatureScreenQuery.Frame) {
    frameEditorViewModel.setLoadingState()
    frameEditorViewModel.thumb = frame.thumb ?: ""
    frameEditorViewModel.baseUrl = frame.baseUrl ?: ""
    frameEditorViewModel.thumbType = frame.thumbtype ?: ""
    downloadingDialog =
        mActivity?.let { createDownloadingDialog(it, frame.baseUrl, frame.thumb, frame.thumbtype) }
}
