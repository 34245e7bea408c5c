package com.project.gallery.ui.main

import com.project.gallery.data.model.GalleryChildModel

/** What the gallery's adapters report to the gallery list. */
interface GalleryListDialogListener {
    /** A folder was tapped: show its pictures. */
    fun onItemClick(folderImages: List<GalleryChildModel>, folderName: String, position: Int)

    /** The cross of a picked picture was tapped (while folder [folderPos] is shown): unpick it. */
    fun removeItem(model: GalleryChildModel, folderPos: Int)
}
