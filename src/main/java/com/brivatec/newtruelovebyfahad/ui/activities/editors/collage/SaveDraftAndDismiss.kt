/*
 * Hands the collage to the draft view model as an AddDraft intent. It then closes the process
 * sheet if the activity is still alive.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.util.Log

import com.project.common.model.DbAllTablesModel
import com.project.frame_placer.ui.main.intent.DraftIntent

internal suspend fun saveDraftAndDismiss(
    activity: CollageEditorActivity,
    galleryObj: DbAllTablesModel
) {
    Log.i("TAG", "initDiscardBottomSheetClicks: final")
    // Because this call is suspending, the sheet below is dismissed only after send returns.
    activity.draftViewModel.draftIntent.send(DraftIntent.AddDraft(galleryObj))
    if (activity.bottomSheetProcessDialog?.isShowing == true && !activity.isFinishing && !activity.isDestroyed) {
        activity.bottomSheetProcessDialog?.dismiss()
    }
}
