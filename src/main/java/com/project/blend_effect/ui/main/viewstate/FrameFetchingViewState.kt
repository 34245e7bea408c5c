package com.project.blend_effect.ui.main.viewstate

/** State of the blend DraftViewModel's frame fetching. */
sealed class FrameFetchingViewState {
    object Idle : FrameFetchingViewState()
}
