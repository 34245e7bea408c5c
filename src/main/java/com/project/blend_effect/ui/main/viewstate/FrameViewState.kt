package com.project.blend_effect.ui.main.viewstate

/** What BlendEffectViewModel._state tells the blend screens. */
sealed class FrameViewState {
    object Idle : FrameViewState()
    object Loading : FrameViewState()
    object Success : FrameViewState()
    object SaveLoading : FrameViewState()
    object SaveComplete : FrameViewState()
    object UpdateImage : FrameViewState()
    object UpdateFrame : FrameViewState()

    class Error(errorMessage: String) : FrameViewState() {
        val message: String = errorMessage
    }

    /** The picked photo is at path; mask is the frame's mask it goes into. */
    class UpdateImagePathsWithEnhancement(val mask: Any, val path: String) : FrameViewState()

    /** Copying the photos into the app's storage is progress percent done. */
    class IntoDataDir(val progress: Int) : FrameViewState()
}
