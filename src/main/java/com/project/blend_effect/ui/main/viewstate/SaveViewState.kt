package com.project.blend_effect.ui.main.viewstate

import com.project.common.enum_classes.SaveQuality

/** The blend save's progress, as BlendEffectViewModel._saveState reports it. */
sealed class SaveViewState {
    object Idle : SaveViewState()
    object Back : SaveViewState()
    object Cancel : SaveViewState()

    /** The save panel's save was pressed with this quality. */
    class SaveClick(val resolution: SaveQuality) : SaveViewState()

    class UpdateProgress(val progress: Int) : SaveViewState()

    class UpdateProgressText(val text: String = "") : SaveViewState()

    class Error(val message: String = "") : SaveViewState()

    /** The picture is saved at path. */
    class Success(val path: String) : SaveViewState()
}
