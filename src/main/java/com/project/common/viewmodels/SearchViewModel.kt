package com.project.common.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivatec.newtruelovebyfahad.GetSearchFramesQuery
import com.brivatec.newtruelovebyfahad.GetSearchTagsQuery
import com.project.common.repo.api.apollo.NetworkCallRepo
import com.project.common.repo.api.apollo.helper.Response
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The frame search (SearchFrameFragment): the frames the backend finds for a search option. The
 * main activity sets _networkState to false when the connection goes.
 */
@HiltViewModel
class SearchViewModel @Inject constructor(
    private val networkCallRepo: NetworkCallRepo,
) : ViewModel() {

    val _networkState = MutableLiveData(true)

    val searchFramesList = ArrayList<GetSearchFramesQuery.Search?>()

    val _searchFrameState = MutableStateFlow<SearchViewStates>(SearchViewStates.Idle)

    var getFramesJob: Job? = null

    /** The tag suggestions for the text typed on the search screen (SearchTextWatcher, observeStates). */
    val _state = MutableStateFlow<SearchViewStates>(SearchViewStates.Idle)

    /** The text in the search field; the "try now" placeholder shows while it is blank. */
    val _searchQuery = MutableStateFlow("")

    /** 0: the recent-search chips are collapsed, 1: expanded (their clear button shows). */
    val _isRecentLayoutExpanded = MutableStateFlow(0)

    /** The backend's search tags (getSearchTags), filled by SearchTagsObserver. */
    private val tagsTrie = TagsTrie()

    /** Adds every tag title of the backend's answer (groups and their words) to the suggestions. */
    fun insertDataInTrie(data: GetSearchTagsQuery.Data) {
        synchronized(tagsTrie) {
            data.allTags?.forEach { allTag ->
                allTag?.tags?.forEach { tag ->
                    tag?.title?.let { tagsTrie.insert(it) }
                    tag?.tags?.forEach { word -> word?.title?.let { tagsTrie.insert(it) } }
                }
            }
        }
    }

    /** The tags that start with [text] (any letter case) become the suggestion list. */
    fun search(text: String) {
        val found = synchronized(tagsTrie) { tagsTrie.startingWith(text) }
        _state.value = SearchViewStates.UpdateList(found)
    }

    /** Leaves the search screen's suggestions and query empty for its next visit. */
    fun clearBgPacks() {
        _state.value = SearchViewStates.Idle
        _searchQuery.value = ""
        _isRecentLayoutExpanded.value = 0
    }

    /** Tag words by their lower-case letters; each end of a word keeps the word as first seen. */
    private class TagsTrie {
        private class Node {
            val children = sortedMapOf<Char, Node>()
            var word: String? = null
        }

        private val root = Node()

        fun insert(word: String) {
            if (word.isBlank()) return
            var node = root
            word.lowercase().forEach { node = node.children.getOrPut(it) { Node() } }
            if (node.word == null) node.word = word
        }

        fun startingWith(prefix: String): List<String> {
            var node = root
            prefix.lowercase().forEach { node = node.children[it] ?: return emptyList() }
            val words = ArrayList<String>()
            collect(node, words)
            return words
        }

        private fun collect(node: Node, into: MutableList<String>) {
            node.word?.let { into.add(it) }
            node.children.values.forEach { collect(it, into) }
        }
    }

    /** Asks the backend for the frames of the option; the answer replaces searchFramesList. */
    fun getFrames(option: String) {
        getFramesJob?.cancel()
        getFramesJob = viewModelScope.launch {
            networkCallRepo.getSearchFrames(option).collect { response ->
                when (response) {
                    is Response.Loading -> _searchFrameState.value = SearchViewStates.Loading
                    is Response.ShowSlowInternet -> Unit
                    is Response.Success -> {
                        searchFramesList.clear()
                        response.data?.search?.let { searchFramesList.addAll(it) }
                        _searchFrameState.value = SearchViewStates.UpdateListFrames(ArrayList(searchFramesList))
                    }
                    is Response.Error -> _searchFrameState.value = SearchViewStates.Error
                }
            }
        }
    }
}
