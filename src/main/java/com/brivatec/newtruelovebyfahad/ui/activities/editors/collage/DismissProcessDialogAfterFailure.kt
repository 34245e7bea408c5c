/*
 * Dismisses the process sheet only while it is showing and the activity is neither finishing nor
 * destroyed.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

internal fun dismissProcessDialogAfterFailure(activity: CollageEditorActivity) {
    if (activity.bottomSheetProcessDialog?.isShowing == true && !activity.isFinishing && !activity.isDestroyed) {
        activity.bottomSheetProcessDialog?.dismiss()
    }
}
