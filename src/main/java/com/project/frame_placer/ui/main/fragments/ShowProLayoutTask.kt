package com.project.frame_placer.ui.main.fragments

import com.brivatec.newtruelovebyfahad.GetFrameQuery

/**
 * Shows the pro layout for the given frame and tags the preview as "pro".
 */
fun BaseFrames.showProLayoutTask(pack: GetFrameQuery.Frame) {
    // The second flag is true only for the exact, case-sensitive tag "Paid".
    framesViewModel.showProLayout(true, pack.tags == "Paid")
    // The pager tag records which layout is showing.
    _binding!!.viewPager.tag = "pro"
}
