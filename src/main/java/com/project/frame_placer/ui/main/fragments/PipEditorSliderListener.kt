/*
 * Copies the slider value into the alpha of dot3 and dot7 while the user drags it.
 */
package com.project.frame_placer.ui.main.fragments

import com.google.android.material.slider.Slider

class PipEditorSliderListener(
    private val editor: PipEditor
) : Slider.OnChangeListener {

    override fun onValueChange(
        slider: Slider,
        value: Float,
        fromUser: Boolean
    ) {
        // Programmatic changes, such as setValue in resetBlurAfterMask, are ignored; that function
        // sets the alphas itself.
        if (!fromUser) return
        editor._binding!!.dot3.alpha = value
        editor._binding!!.dot7.alpha = value
    }

}
