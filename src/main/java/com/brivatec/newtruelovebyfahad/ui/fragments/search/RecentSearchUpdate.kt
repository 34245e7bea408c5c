/*
 * Refreshes the recent-search chip area from a list of recent searches, and an empty list leaves
 * the views unchanged. Otherwise the section is shown and the expand button is reset to hidden.
 * Chips are then built when none exist, rebuilt when the first chip's text differs from the first
 * entry, or kept, with a width check deciding whether expand shows again.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.search

import androidx.core.view.children
import androidx.core.view.isVisible
import com.google.android.material.chip.Chip
import com.project.common.viewmodels.RecentSearchViewStates

internal fun SearchFragment.updateRecentSearches(states: RecentSearchViewStates.UpdateList) {
    if (states.list.isNotEmpty()) {
        // runCatching discards any exception thrown while the views update.
        runCatching {
            _binding?.apply {
                chipGroup.isVisible = true
                recentSearch.isVisible = true
                expand.isVisible = false
                clearSearches.isVisible = true
                val chips = chipGroup.children.toList()
                if (chips.isEmpty()) {
                    addChips(states.list)
                } else {
                    val firstKeywordOfList = if (states.list.isNotEmpty()) {
                        states.list.first()
                    } else null
                    firstKeywordOfList?.let {
                        // Only the first chip is compared, so a list with a matching head but
                        // different later entries keeps the old chips.
                        if (chips.first() is Chip && (chips.first() as Chip).text != it.searchValue) {
                            chipGroup.removeAllViews()
                            addChips(states.list)
                        } else {
                            // This uses the same overflow rule as ChipsLayoutListener: each
                            // child's width plus 8 is summed, and expand shows at the first sum
                            // past the group width.
                            val count = chipGroup.childCount
                            var totalSize = 0
                            for (index in 0 until count) {
                                totalSize += chipGroup.getChildAt(index).width + 8
                                if (chipGroup.width < totalSize) {
                                    expand.isVisible = true
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
