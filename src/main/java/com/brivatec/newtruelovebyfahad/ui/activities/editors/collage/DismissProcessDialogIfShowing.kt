/*
 * Dismisses the process sheet when it shows, skipping the call once the activity is finishing or
 * destroyed.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

internal fun dismissProcessDialogIfShowing(activity: CollageEditorActivity) {
    if (activity.bottomSheetProcessDialog?.isShowing == true && !activity.isFinishing && !activity.isDestroyed) {
        activity.bottomSheetProcessDialog?.dismiss()
    }
}
