package com.project.photo_editor.ui.main.viewmodel

import com.project.common.db_table.FrameChildImagesModel
import com.project.photo_editor.ui.main.viewstate.FrameViewState

/** One image of a draft is handed to the editor (SetUserImageFromDraft), on the main thread. */
internal fun addDraftImage(viewModel: PhotoEditorViewModel, childImagesModel: FrameChildImagesModel) {
    viewModel._state.value = FrameViewState.SetUserImageFromDraft(childImagesModel)
}
