/*
 * Hands each search-tags response to the search view model's insertDataInTrie, in an IO coroutine
 * in the activity's lifecycle scope.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import androidx.lifecycle.lifecycleScope
import com.brivatec.newtruelovebyfahad.GetSearchTagsQuery
import com.project.common.repo.api.apollo.helper.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Feeds the search-tags GraphQL response into the search Trie. */
internal class SearchTagsObserver(
    private val activity: MainActivity,
) : (Response<*>) -> Unit {
    override fun invoke(response: Response<*>) {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // Every response kind reaches this line, not only Success.
            activity.searchViewModel.insertDataInTrie(response.data as GetSearchTagsQuery.Data)
        }
    }
}
