package com.project.crop.ui.main.viewstate

/**
 * What the rotate panel tells its editor: a new angle from the ruler (UpdateRotation) or from the
 * 90-degree button (UpdateRotationFromIcon), back to 0 (ResetRotation), keep (Tick), close (Back),
 * or recolour the panel (UpdateUI). Angles are absolute, in degrees.
 */
sealed class RotateViewState {
    object Idle : RotateViewState()
    class UpdateRotation(val rotation: Float) : RotateViewState()
    class UpdateRotationFromIcon(val rotation: Float) : RotateViewState()
    object ResetRotation : RotateViewState()
    object Tick : RotateViewState()
    object Back : RotateViewState()
    object UpdateUI : RotateViewState()
}
