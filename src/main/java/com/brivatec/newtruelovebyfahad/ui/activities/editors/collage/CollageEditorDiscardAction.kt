/*
 * Acts as the handler for the collage editor's discard sheet, written as a no-argument function
 * object. It clears the rewarded flag, calls eventForGalleryAndEditor, swaps the discard sheet for
 * a locked process sheet, and then runs CollageSaveJob off the main thread.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.view.View

import androidx.lifecycle.lifecycleScope

import com.example.ads.Constants

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import com.project.common.utils.eventForGalleryAndEditor

class CollageEditorDiscardAction(
    private val activity: CollageEditorActivity
) : () -> Unit {

    override fun invoke() {
        if (Constants.rewardedShown) {
            Constants.rewardedShown = false
        }
        eventForGalleryAndEditor("collage_editor", "draft", false)
        activity.initProcessDialog(false)
        // The finishing and destroyed checks keep dismiss and show from running against a window
        // that is going away.
        if (activity.bottomSheetDiscardDialog?.isShowing == true && !activity.isFinishing && !activity.isDestroyed) {
            activity.bottomSheetDiscardDialog?.dismiss()
        }
        if (activity.bottomSheetProcessDialog?.isShowing == false && !activity.isFinishing && !activity.isDestroyed) {
            // The sheet is shown only if it is not already visible, so a repeated call does not
            // show it twice. It cannot be cancelled and its exit button is hidden, so the user
            // cannot leave while the job runs.
            activity.bottomSheetProcessDialog?.setCancelable(false)
            activity.bottomSheetProcessDialogBinding?.exitBtn?.visibility = View.GONE
            (activity.bottomSheetProcessDialogBinding?.mediumNativeLayout as? View)?.visibility = View.INVISIBLE
            activity.bottomSheetProcessDialog?.show()
        }
        // The job runs on Dispatchers.IO inside lifecycleScope, so it is cancelled if the activity
        // is destroyed. The returned Deferred is not kept.
        activity.lifecycleScope.async(Dispatchers.IO) {
            CollageSaveJob(activity).run()
        }
    }
}
