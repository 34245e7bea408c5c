/*
 * Deletes the current draft by sending a DeleteDraft intent, keyed by the shared
 * ConstantsCommon.parentId, to the activity's draft view model; it must run in a coroutine because
 * send suspends.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.main.intent.DraftIntent

internal class CollageEditorDeleteDraftAction(
    val activity:CollageEditorActivity
) {

    suspend operator fun invoke() {
        val editableImageList = CollageEditorActivity.newImageList
        activity.draftViewModel.draftIntent.send(
            DraftIntent.DeleteDraft(
                parentId = ConstantsCommon.parentId
            )
        )
    }

}
