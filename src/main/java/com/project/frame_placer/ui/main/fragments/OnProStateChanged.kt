/*
 * When the user becomes pro, hides the menu container and top pager, turns on watermark removal
 * and clears showProLayout, while a false state changes nothing.
 */
package com.project.frame_placer.ui.main.fragments

import android.view.View
import com.project.common.enum_classes.EditorBottomTypes

internal fun PipEditor.onProStateChanged(proState: Boolean) {
    if (proState) {
        // The visibility is read before the menu is hidden, so pro tags are only removed when the
        // menu was showing.
        val isVisible = binding.menuContainer.visibility == View.VISIBLE
        binding.menuContainer.visibility = View.GONE
        frameEditorViewModel.removeWaterMark = true
        binding.topPager.visibility = View.GONE

        showProLayout = false
        // Only FILTERS and FRAME have their pro tags removed, and other features skip this step.
        when (currentFeature) {
            EditorBottomTypes.FILTERS -> {
                if (isVisible)
                    filterViewModel.removeProTags()
            }
            EditorBottomTypes.FRAME -> {

                if (isVisible) {
                    framesViewModel.removeProTags()
                }
            }
            else -> {

            }
        }
    }
}
