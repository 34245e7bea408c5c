package com.project.common.model.for_frame

/** A category of the editors' frame strips: its tab title and its frames. */
class FrameModel(
    val title: String,
    val frames: ArrayList<FrameAllDataModel> = ArrayList(),
)
