package com.project.frame_placer.ui.main.fragments

import com.chartboost.sdk.impl.uc
import com.brivatec.newtruelovebyfahad.GetMainScreenQuery

internal suspend fun BaseFrames.applyPackDetails(frame: GetMainScreenQuery.Frame) {
    frameEditorViewModel.setLoadingState()
    frameEditorViewModel.thumb = frame.thumb
    // A null baseUrl is stored as an empty string, but the dialog gets the raw value.
    frameEditorViewModel.baseUrl = frame.baseUrl ?: ""
    frameEditorViewModel.thumbType = frame.thumbtype
    // Stays null when no activity is attached.
    downloadingDialog =
        mActivity?.let { uc.createDownloadingDialog(it, frame.baseUrl, frame.thumb, frame.thumbtype) }
}
