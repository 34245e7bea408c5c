package com.project.common.model.for_frame

import com.brivatec.newtruelovebyfahad.GetMainScreenQuery

/**
 * One frame in the editors' frame strips: its thumbnail link and placeholder drawable (0: none), the frame record
 * (obj) and its purchase tag. dividerPosition is -2 except on a category's first frame, where it
 * holds that frame's place in the flat list; tabPosition is the category's tab.
 */
class FrameAllDataModel(
    val dividerPosition: Int,
    val fileLink: String,
    val tabPosition: Int,
    val frameTitle: String,
    val id: Int,
    val obj: GetMainScreenQuery.Frame?,
    val tags: String? = "Free",
    val placeholder: Int = 0,
)
