package com.project.gallery.data.model

/** One folder of the gallery: its name and its pictures, newest first. */
data class GalleryModel(
    val folderName: String?,
    val folderImagesVideoPaths: ArrayList<GalleryChildModel> = arrayListOf()
)
