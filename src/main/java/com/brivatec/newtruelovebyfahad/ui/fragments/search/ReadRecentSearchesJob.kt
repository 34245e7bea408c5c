/*
 * Asks the fragment's view model to read all recent searches, suspending until that call returns.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.search

internal class ReadRecentSearchesJob(private val fragment: SearchFragment) {

    suspend fun run() {

        fragment.searchViewModel.readAllRecentSearches()
    }
}
