package com.project.frame_placer.ui.main.fragments

/**
 * Hides the pro layout and tags the preview as "free".
 */
fun BaseFrames.hideProLayoutTask() {
    framesViewModel.showProLayout(false, false)
    // Resets the pager tag so it matches the hidden pro layout.
    _binding!!.viewPager.tag = "free"
}
