/*
 * Shows the pro layout, with the second flag set only for tags of exactly "Paid", and tags the
 * viewPager view "pro", opposite to the free layout.
 */
package com.project.frame_placer.ui.main.fragments

import android.widget.ImageView
import com.brivatec.newtruelovebyfahad.GetMainScreenQuery

internal suspend fun BaseFrames.showPaidPackLayout(frame: GetMainScreenQuery.Frame) {
        // Show Pro Features
        framesViewModel.showProLayout(true, frame.tags == "Paid")
        (_binding!!.viewPager as ImageView).tag = "pro"
}
