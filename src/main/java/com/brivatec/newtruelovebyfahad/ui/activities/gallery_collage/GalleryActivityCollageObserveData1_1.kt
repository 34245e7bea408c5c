/*
 * Shows the processing bottom sheet only when the sheet exists, is not already showing and the
 * activity is neither finishing nor destroyed.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage

internal suspend fun GalleryActivityCollageObserveData1_1(collage: GalleryActivityCollage) {
    with(collage) {
            if (bottomSheetProcessDialog != null && !bottomSheetProcessDialog!!.isShowing && !isFinishing && !isDestroyed) {
                bottomSheetProcessDialog!!.show()
            }
    }
}
