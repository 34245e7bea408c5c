package com.example.ai_enhancer.ui.main.viewstate

import com.project.common.enum_classes.SaveQuality

/** The save steps of the enhancer result screen. */
abstract class SaveViewState {
    object Idle : SaveViewState()
    object Cancel : SaveViewState()

    /** The chosen quality is checked for null but not stored. */
    class SaveClick(@Suppress("UNUSED_PARAMETER") resolution: SaveQuality) : SaveViewState()

    class UpdateProgress(@JvmField val progress: Int) : SaveViewState()

    /** The text is fixed, and no constructor lets a caller change it. */
    class UpdateProgressText : SaveViewState() {
        @JvmField val text: String = "Saving your image"
    }

    /** Reports a finished save; the path must not be null. */
    class Success(@JvmField val path: String) : SaveViewState()

    /** Carries no data, so every save error looks the same to its reader. The message is not kept. */
    class Error(@Suppress("UNUSED_PARAMETER") message: String?) : SaveViewState()
}
