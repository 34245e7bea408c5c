/*
 * Syncs the watermark with pro status: pro users get it hidden and marked as removed in the view
 * model, and other users see it. The animation runs only once, because alreadyAnimate is set
 * before it starts.
 */
package com.project.frame_placer.ui.main.fragments

import android.annotation.SuppressLint
import android.view.View

import com.example.inapp.helpers.Constants
import com.project.common.utils.animateWaterMarkNew
import com.project.common.utils.zoomInAnimation

@SuppressLint("ClickableViewAccessibility")
fun FrameEditor.updateWaterMark() {
    // Hide water mark when the user has a pro version...
    frameEditorViewModel.removeWaterMark =
        Constants.isProVersion()
    _binding!!.waterMarkLayout.visibility = if (Constants.isProVersion())
        View.GONE else View.VISIBLE


   if (!Constants.isProVersion() && !alreadyAnimate) {
       alreadyAnimate = true
       // The callback runs a zoom-in only if the binding still exists.
       _binding!!.waterMarkLayout.animateWaterMarkNew {
           _binding?.let { it.waterMarkLayout.zoomInAnimation() }
       }
   }
}
