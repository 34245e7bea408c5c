/*
 * Waits for a layout pass in which the chip group has a real size, then unregisters itself and
 * adds up the chip widths, plus a fixed gap, to check whether they overflow the group.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.search

import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import com.brivatec.newtruelovebyfahad.databinding.FragmentSearchBinding

// Shows the expand button once the chips are wider than the chip group.
class ChipsLayoutListener(private val binding: FragmentSearchBinding) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Passes where either dimension is 5 px or less are ignored, so the listener stays
        // registered until the group is measured.
        if (binding.chipGroup.width > 5 && binding.chipGroup.height > 5) {
            binding.chipGroup.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val count = binding.chipGroup.childCount
            var totalSize = 0
            for (index in 0 until count) {
                // With a 300 px group and chips 140 and 150 wide, the sums are 148 and then 306,
                // so expand shows at the second chip.
                totalSize += binding.chipGroup.getChildAt(index).width + 8
                if (binding.chipGroup.width < totalSize) {
                    binding.expand.isVisible = true
                    break
                }
            }
        }
    }
}
