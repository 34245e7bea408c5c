package com.project.crop.ui.main.viewstate

/**
 * Rotate panel states (smallest form the collage editor's rotate observer reads; the editor area
 * owns the crop package): the angle chosen on the panel, tick and back.
 */
sealed class RotateViewState {
    object Idle : RotateViewState()
    data class UpdateRotation(val rotation: Float) : RotateViewState()
    object Tick : RotateViewState()
    object Back : RotateViewState()
}
