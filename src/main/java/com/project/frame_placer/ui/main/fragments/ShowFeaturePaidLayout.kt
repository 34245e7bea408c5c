/*
 * Shows the pro layout; the second flag is true only when the frame's tags equal exactly "Paid".
 */
package com.project.frame_placer.ui.main.fragments

import com.brivatec.newtruelovebyfahad.GetFeatureScreenQuery

internal suspend fun BaseFrames.showFeaturePaidLayout(frame: GetFeatureScreenQuery.Frame) {
        // Show Pro Features
        framesViewModel.showProLayout(true, frame.tags == "Paid")
}
