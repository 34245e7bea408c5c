/*
 * Shows the slider's value as a truncated percentage in the owning Filter's label, so 37.8 shows
 * as "37%". A fragment of any other type fails the cast.
 */
package com.project.filter.ui.main.fragment

import android.widget.TextView

import androidx.fragment.app.Fragment
import com.google.android.material.slider.Slider

class SliderChangeListener(private val fragment: Fragment) :
    Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        ((fragment as Filter).binding.categoryName as TextView).text = "${value.toInt()}%"
    }
}
