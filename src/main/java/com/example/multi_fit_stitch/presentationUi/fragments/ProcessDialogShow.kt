/*
 * Shows the processing bottom sheet only when it exists, is hidden, and the activity is neither
 * finishing nor destroyed.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

internal class ProcessDialogShow(private val gallery: NewMultiFitGallery) {
    operator fun invoke() {
        if (gallery.bottomSheetProcessDialog?.isShowing == false &&
            !gallery._activity!!.isFinishing &&
            !gallery._activity!!.isDestroyed
        ) {
            gallery.bottomSheetProcessDialog?.show()
        }
    }
}
