/*
 * Writes the vertical seek bar's enabled state to sliderEnable, the same flag the horizontal
 * callback sets.
 */
package com.prilafen.stitch.presentationUi.fragments

internal class VerticalSliderEnabledChange(private val fragment: StitchEditorFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.sliderEnable = value
    }
}
