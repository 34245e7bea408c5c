/*
 * Warns the user to free storage when space is low, then dismisses the process sheet if it is
 * still showing.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import com.project.frame_placer.utils.Utils

internal fun showStorageWarningAndDismiss(
    freeSpaceInMB: Long,
    activity: CollageEditorActivity
) {
    // The comparison is strict: 199 MB shows the snackbar and 200 MB does not. The dismiss below
    // runs in both cases.
    if (freeSpaceInMB < 200) {
        Utils.createOrShowSnackBar(
            activity,
            activity.binding.rootView,
            "Please free up storage"
        )
    }
    if (activity.bottomSheetProcessDialog?.isShowing == true && !activity.isFinishing && !activity.isDestroyed) {
        activity.bottomSheetProcessDialog?.dismiss()
    }
}
