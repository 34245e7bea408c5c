/*
 * Callback that stores the horizontal seek bar's enabled state in the fragment's sliderEnable
 * flag.
 */
package com.prilafen.stitch.presentationUi.fragments

internal class HorizontalSliderEnabledChange(private val fragment: StitchEditorFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.sliderEnable = value
    }
}
