package com.project.gallery.data.model

/**
 * One picture of the gallery: its file path, whether it is picked, and its place in the order of
 * picks (1 for the first pick, 0 when not picked).
 */
data class GalleryChildModel(
    val path: String,
    var isSelected: Boolean = false,
    var selectedImageCounter: Int = 0
)
