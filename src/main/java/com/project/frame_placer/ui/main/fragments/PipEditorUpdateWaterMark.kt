/*
 * Syncs the watermark with pro status: pro users get it removed and hidden, and others see it,
 * animated only the first time.
 */
package com.project.frame_placer.ui.main.fragments

import android.view.View

import com.example.inapp.helpers.Constants
import com.project.common.utils.animateWaterMarkNew
import com.project.common.utils.zoomInAnimation

internal suspend fun PipEditor.updateWaterMark () {
    frameEditorViewModel.removeWaterMark = Constants.isProVersion()
    _binding!!.topPager.visibility = if(!Constants.isProVersion()) View.VISIBLE else View.GONE
    if (Constants.isProVersion()
            .not() && alreadyAnimate.not()
    ) {
        alreadyAnimate = true
        // The zoom-in runs after the first animation and checks the binding, which may be gone by
        // then.
        _binding!!.topPager.animateWaterMarkNew {
            _binding?.let {
                it.topPager.zoomInAnimation()
            }
        }
    }
}
