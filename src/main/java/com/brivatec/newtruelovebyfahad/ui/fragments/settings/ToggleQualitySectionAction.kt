/*
 * Flips the quality section between shown and gone and turns the arrow to match.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.settings

import android.view.View
import androidx.core.view.isVisible
import com.brivatec.newtruelovebyfahad.databinding.FragmentSettingsBinding

/**
 * External function class for ToggleQualitySection action
 */
class ToggleQualitySectionAction(private val initViewBinding: FragmentSettingsBinding) : () -> Unit {

    override fun invoke() {
        initViewBinding.let {
            it.imgQualitySection.visibility = if (it.imgQualitySection.isVisible) View.GONE else View.VISIBLE
            // The angle is read after the visibility flip, so opening the section gives 180f and
            // closing it returns the arrow to 0f.
            val rotationAngle = if (it.imgQualitySection.isVisible) 180f else 0f
            it.arrowIv.rotation = rotationAngle
        }
    }
}
