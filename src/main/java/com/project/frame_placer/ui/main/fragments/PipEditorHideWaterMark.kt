/*
 * Hides the watermark pager and flags the view model to drop it.
 */
package com.project.frame_placer.ui.main.fragments

import android.view.View

internal suspend fun PipEditor.hideWaterMark () {
    _binding!!.topPager.visibility = View.GONE
    frameEditorViewModel.removeWaterMark = true
}
