package com.project.photo_editor.ui.main.viewstate

import com.project.common.enum_classes.SaveQuality

/** What PhotoEditorViewModel._saveState tells the save panel and the editor. */
sealed class SaveViewState {
    object Idle : SaveViewState()
    object Back : SaveViewState()
    object Cancel : SaveViewState()

    /** State signalling a save click. It carries no fields. */
    class SaveClick(resolution: SaveQuality) : SaveViewState()

    class UpdateProgress(@JvmField val progress: Int) : SaveViewState()

    class UpdateProgressText(@JvmField val text: String = "") : SaveViewState()

    class Error(@JvmField val message: String = "") : SaveViewState()

    /** Path of the saved output. */
    class Success(@JvmField val path: String) : SaveViewState()
}
