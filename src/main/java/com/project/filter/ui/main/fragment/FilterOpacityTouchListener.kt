/*
 * When the user lifts a finger from the opacity slider, reapplies the selected pack's colour list
 * at the slider's value on the IO dispatcher; with no selected pack nothing happens.
 */
package com.project.filter.ui.main.fragment

import androidx.lifecycle.lifecycleScope
import com.google.android.material.slider.Slider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FilterOpacityTouchListener(private val filter: Filter) : Slider.OnSliderTouchListener {
    override fun onStartTrackingTouch(slider: Slider) {

    }

    override fun onStopTrackingTouch(slider: Slider) {
        filter.lastSelectedPack?.let { pack ->
            val colorList = pack.colorList
            val opacity = slider.value
            // Only the latest release's job is kept running.
            filter.opacityUpdateJob?.cancel()
            filter.opacityUpdateJob = filter.lifecycleScope.launch(Dispatchers.IO) {
                setFilterOpacityForImages(filter, colorList, opacity)
            }
        }
    }
}
