/*
 * Builds a DeleteDraft intent from the shared parent id and the editor's frame path, then suspends
 * until it is sent to the draft view model.
 */
package com.project.blend_effect.ui.main.fragments

import com.project.blend_effect.ui.main.intent.DraftIntent
import com.project.common.utils.ConstantsCommon

suspend fun deleteDraftOnSave(editor: BlendEditor) {
    val data = DraftIntent.DeleteDraft(
        ConstantsCommon.parentId, editor.frameEditorViewModel.framePath
    )
    editor.draftViewModel.draftIntent.send(data)
}
