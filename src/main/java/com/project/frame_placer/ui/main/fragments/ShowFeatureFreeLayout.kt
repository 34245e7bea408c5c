package com.project.frame_placer.ui.main.fragments

/**
 * Turns off the pro layout, passing false for both showProLayout flags.
 */
internal suspend fun BaseFrames.showFeatureFreeLayout() {

        //Remove Pro Features
        framesViewModel.showProLayout(false, false)
}
