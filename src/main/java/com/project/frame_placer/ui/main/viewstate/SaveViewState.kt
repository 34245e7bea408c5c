package com.project.frame_placer.ui.main.viewstate

import com.project.common.enum_classes.SaveQuality

/** What FrameEditorViewModel._saveState tells the save panel and the editors. */
sealed class SaveViewState {
    object Idle : SaveViewState()
    object Back : SaveViewState()
    object Cancel : SaveViewState()

    /** State signalling a save click. It carries no fields. */
    class SaveClick(resolution: SaveQuality) : SaveViewState()

    class UpdateProgress(val progress: Int) : SaveViewState()

    class UpdateProgressText(val text: String = "") : SaveViewState()

    class Error(val message: String = "") : SaveViewState()

    /** Save success state carrying the saved file's path. */
    class Success(val path: String) : SaveViewState()
}
