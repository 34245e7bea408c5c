/*
 * Shows the shimmer placeholder and starts its animation; showFrameError hides and stops it.
 */
package com.project.frame_placer.ui.main.fragments

import android.annotation.SuppressLint
import android.view.View

@SuppressLint("ClickableViewAccessibility")
fun FrameEditor.showShimmerView() {
    _binding!!.shimmerView.visibility = View.VISIBLE
    _binding!!.shimmerView.startShimmer()
}
