package com.project.common.model.for_frame

/** One category (tab) of the frame editor's frame list, with its frames. */
data class FrameModel(
    val title: String,
    val frames: ArrayList<FrameAllDataModel> = arrayListOf()
)
