/*
 * Collects recent-search states only while the fragment's view is resumed.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class RepeatOnResumedCollector(private val fragment: SearchFragment) {

    suspend fun run() {
        // Each resume starts a new collection and each pause cancels it; this call returns only
        // when the view is destroyed.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            CollectRecentStates(fragment).run()
        }
    }
}
