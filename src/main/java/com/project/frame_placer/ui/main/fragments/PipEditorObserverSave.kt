/*
 * Sends a delete-draft intent for ConstantsCommon.parentId, suspending until the draft view
 * model's intent sender accepts it.
 */
package com.project.frame_placer.ui.main.fragments

import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.main.intent.DraftIntent

internal suspend fun PipEditor.pipEditorObserverSave() {
    draftViewModel.draftIntent.send(DraftIntent.DeleteDraft(ConstantsCommon.parentId))
}
