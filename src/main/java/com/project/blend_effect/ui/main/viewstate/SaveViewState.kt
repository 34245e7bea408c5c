package com.project.blend_effect.ui.main.viewstate

/** The blend save's progress, as BlendEffectViewModel._saveState reports it. */
sealed class SaveViewState {
    object Idle : SaveViewState()
}
