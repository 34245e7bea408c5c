/*
 * Shows a "Please try again" snackbar on the editor's root view, then dismisses the process sheet
 * if it shows.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import com.project.frame_placer.utils.Utils

internal fun showTryAgainAndDismiss(
    context: CollageEditorActivity,
    activity: CollageEditorActivity
) {
    // The snackbar takes its context from context, but its root view and the sheet come from
    // activity.
    Utils.createOrShowSnackBar(context, activity.binding.rootView, "Please try again")
    if (activity.bottomSheetProcessDialog?.isShowing == true && !activity.isFinishing && !activity.isDestroyed) {
        activity.bottomSheetProcessDialog?.dismiss()
    }

}
