/*
 * Feeds the view model's recent-search states into a StateCollector for the fragment.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.search

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.buffer

internal class CollectRecentStates(private val fragment: SearchFragment) {

    suspend fun run() {
        // Holds up to 1000 states and drops the oldest when full, so a slow collector never
        // suspends the emitter.
        fragment.searchViewModel._stateRecent
            .buffer(1000, BufferOverflow.DROP_OLDEST)
            .collect(StateCollector(fragment))

    }
}
