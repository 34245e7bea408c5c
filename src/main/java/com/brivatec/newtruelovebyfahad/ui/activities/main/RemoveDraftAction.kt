package com.brivatec.newtruelovebyfahad.ui.activities.main

import com.project.frame_placer.ui.main.intent.DraftIntent

class RemoveDraftAction (
    private val activity: MainActivity
) {
    suspend fun run() {
        activity.draftViewModel.draftIntent.send(
            DraftIntent.DeleteDraftNew(com.project.common.utils.ConstantsCommon.parentId)
        )
        // The reset must come after send reads the old id, or the delete would target -1.
        com.project.common.utils.ConstantsCommon.parentId = -1
    }
}

/**
 * Deletes the draft an editor was reopened from, once that editor has finished with it
 * (MainActivityResultCallback); [parentId] is ConstantsCommon.parentId, which the action reads.
 */
suspend fun removeDraft(activity: MainActivity, parentId: Long) {
    if (parentId != -1L) RemoveDraftAction(activity).run()
}
