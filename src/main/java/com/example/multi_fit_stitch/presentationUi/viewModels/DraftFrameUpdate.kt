/*
 * Loads a saved draft frame into the editor's fields and emits its path to the UI.
 */
package com.example.multi_fit_stitch.presentationUi.viewModels

import com.project.common.db_table.FrameParentModel
import com.project.common.states.MultiFitStitchViewState
import com.project.common.utils.ConstantsCommon

class DraftFrameUpdate(private val viewModel: MultiFitEditorViewModel, private val frame: FrameParentModel) {
    fun run() {
        // Greeting frames use bgPath as the main path, so filePath, the draft constant and the
        // state all get bgPath; other frames get framePath.
        val path = if (frame.type == "greeting") frame.bgPath else frame.framePath
        viewModel.bgPath = frame.bgPath
        viewModel.filePath = path
        ConstantsCommon.filePathForDraft = path
        viewModel.mask = frame.mask
        viewModel._state.value = MultiFitStitchViewState.UpdateMultiFitStitch(path, 8)

    }
}
