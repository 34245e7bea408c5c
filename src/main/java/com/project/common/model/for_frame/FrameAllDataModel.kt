package com.project.common.model.for_frame

/**
 * One frame of the frame editor's frame list. [dividerPosition] is -2, except on the first frame
 * of each category, where it is that frame's position in the whole list; [tabPosition] is the
 * category's tab; [obj] is the frame as the server sent it; [tag_title] is "Free" for a frame
 * that is free (otherwise the frame's own tags decide); [placeholder] is shown while the
 * thumbnail at [fileLink] loads.
 */
data class FrameAllDataModel(
    val dividerPosition: Int,
    val fileLink: String,
    val tabPosition: Int,
    val frameTitle: String,
    val id: Long,
    val obj: Any?,
    val tag_title: String = "",
    val placeholder: Int = 0
)
