package com.project.frame_placer.ui.main.fragments

import android.view.View

import com.chartboost.sdk.impl.w1
import com.example.inapp.helpers.Constants

internal suspend fun PipEditor.updateWaterMark () {
    frameEditorViewModel.removeWaterMark = Constants.isProVersion()
    _binding!!.topPager.visibility = if(!Constants.isProVersion()) View.VISIBLE else View.GONE
    // alreadyAnimate keeps the animation to one run until the flag is cleared.
    if (Constants.isProVersion()
            .not() && alreadyAnimate.not()
    ) {
        alreadyAnimate = true
        w1.animateWaterMarkNew(_binding!!.topPager) {
            // The callback may run after the view is gone, so the binding is not forced.
            _binding?.let {
                w1.zoomInAnimation(it.topPager)
            }
        }
    }
}
