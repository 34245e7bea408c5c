/*
 * Closes the process sheet if it is visible and the activity is still alive, not finishing or
 * destroyed.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

internal fun dismissProcessDialogAfterSave(activity: CollageEditorActivity) {
    if (activity.bottomSheetProcessDialog?.isShowing == true && !activity.isFinishing && !activity.isDestroyed) {
        activity.bottomSheetProcessDialog?.dismiss()
    }
}
