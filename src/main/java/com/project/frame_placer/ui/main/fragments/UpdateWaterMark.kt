package com.project.frame_placer.ui.main.fragments

import android.annotation.SuppressLint
import android.view.View

import com.chartboost.sdk.impl.w1
import com.example.inapp.helpers.Constants

@SuppressLint("ClickableViewAccessibility")
fun FrameEditor.updateWaterMark() {
    // Hide water mark when the user has a pro version...
    frameEditorViewModel.removeWaterMark =
        Constants.isProVersion()
    _binding!!.waterMarkLayout.visibility = if (Constants.isProVersion())
        View.GONE else View.VISIBLE


   // alreadyAnimate limits the animation to once; the zoom runs only if the binding still exists.
   if (!Constants.isProVersion() && !alreadyAnimate) {
       alreadyAnimate = true
       w1.animateWaterMarkNew(_binding!!.waterMarkLayout) {
           _binding?.let { w1.zoomInAnimation(it.waterMarkLayout) }
       }
   }
}
