package com.project.common.model

/**
 * One picked photo of an editor: the path of the original and of the copy the editor works on
 * (cropped or enhanced). Empty paths stand for a slot not filled yet.
 */
data class ImagesModel(var originalPath: String = "", var croppedPath: String = "")
