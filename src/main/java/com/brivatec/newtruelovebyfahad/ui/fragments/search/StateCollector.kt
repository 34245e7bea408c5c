/*
 * Acts on each recent-search state from the view model: an UpdateList is passed to the fragment on
 * the main dispatcher, and Idle is ignored.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.search

import com.project.common.viewmodels.RecentSearchViewStates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class StateCollector(private val fragment: SearchFragment) :
    FlowCollector<RecentSearchViewStates> {

    override suspend fun emit(value: RecentSearchViewStates) {

        when (value) {
            is RecentSearchViewStates.UpdateList -> {
                // withContext keeps the view update on the main thread, whatever dispatcher the
                // collector runs on.
                withContext(Dispatchers.Main) {
                    fragment.updateRecentSearches(value)
                }
                fragment.searchViewModel
            }

            RecentSearchViewStates.Idle -> {}
        }

    }
}
