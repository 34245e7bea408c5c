/*
 * Deletes every stored recent search through the view model, then empties and hides the chip group
 * with its recent-search label and its expand and clear controls.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.search

import androidx.core.view.isVisible

internal class ClearRecentSearchesAction(private val fragment: SearchFragment) : () -> Unit {

    override fun invoke() {
        fragment.searchViewModel.run {
            removeAllRecentSearches()

            // The view cleanup is skipped when the binding is null.
            fragment._binding?.run {
                chipGroup.removeAllViews()
                chipGroup.isVisible = false
                recentSearch.isVisible = false
                expand.isVisible = false
                clearSearches.isVisible = false
            }

        }
    }
}
