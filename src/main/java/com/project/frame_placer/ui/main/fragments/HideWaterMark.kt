/*
 * Hides the watermark layout and records in the view model that the watermark is removed.
 */
package com.project.frame_placer.ui.main.fragments

import android.annotation.SuppressLint
import android.view.View

@SuppressLint("ClickableViewAccessibility")
fun FrameEditor.hideWaterMark() {
    _binding!!.waterMarkLayout.visibility = View.GONE
    frameEditorViewModel.removeWaterMark = true


}
