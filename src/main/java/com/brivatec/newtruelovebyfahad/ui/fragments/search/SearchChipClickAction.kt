/*
 * Handles a tap on a recent-search chip. Inside one runCatching it logs a category event for the
 * chip's text, records that text as a recent search, and then navigates from the search screen to
 * the frame results for it.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.search

import com.brivatec.newtruelovebyfahad.ui.activities.main.FrameObject
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity
import com.project.common.utils.navigateFragment
import com.google.android.material.chip.Chip
import com.project.common.utils.getEventCategoryName
import com.normelia.collagemaker.photoeffects.photoeditor.R

internal class SearchChipClickAction(private val fragment: SearchFragment, private val chip: Chip) {
    operator fun invoke() {
        // Any exception is caught and dropped, so a failure in one step skips the steps after it
        // without crashing the tap.
        runCatching {
            (fragment.activity as? MainActivity)?.eventForCategoryClick(
                FrameObject(
                    "search",
                    "",
                    chip.text.toString().getEventCategoryName(),
                    "search",
                    2019

                )
            )

            // The text is read from the chip at tap time, so all three steps use the same label
            // the user saw.
            fragment.searchViewModel.addToRecent(chip.text.toString())

            val action =
                SearchFragmentDirections.actionSearchFragmentToSearchFrameFragment(
                    chip.text.toString()
                )
            fragment.activity?.navigateFragment(action, R.id.searchFragment)
        }

    }
}
