package com.project.common.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivatec.newtruelovebyfahad.GetSearchFramesQuery
import com.brivatec.newtruelovebyfahad.GetSearchTagsQuery
import com.project.common.db_table.RecentSearchTable
import com.project.common.repo.api.apollo.NetworkCallRepo
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.repo.room.FavouriteRepo
import com.project.common.repo.room.RecentSearchRepo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The search screens: the suggestions typed text finds among the backend's search tags (kept in a
 * Trie), the recent searches kept on the device (RecentSearchRepo), and the frames the backend
 * finds for a search option (SearchFrameFragment). The main activity sets _networkState to false
 * when the connection goes.
 */
@HiltViewModel
class SearchViewModel @Inject constructor(
    private val recentSearchRepo: RecentSearchRepo,
    private val networkCallRepo: NetworkCallRepo,
    private val favouriteRepo: FavouriteRepo,
) : ViewModel() {

    /** Suggestions for the typed text (UpdateList), or Idle. */
    val _state = MutableStateFlow<SearchViewStates>(SearchViewStates.Idle)

    /** The recent searches as read by [readAllRecentSearches]. */
    val _stateRecent = MutableStateFlow<RecentSearchViewStates>(RecentSearchViewStates.Idle)

    private val _recentSearches = MutableStateFlow<List<RecentSearchTable>>(emptyList())

    /** The newest recent searches, newest first, once [getLastRecentSearches] has run. */
    val recentSearches: StateFlow<List<RecentSearchTable>> = _recentSearches.asStateFlow()

    /** 0 while the recent-search chips are collapsed, 1 while expanded. */
    val _isRecentLayoutExpanded = MutableStateFlow(0)

    /** The text in the search field. */
    val _searchQuery = MutableStateFlow("")

    private val trie = Trie()
    private var lastRecentJob: Job? = null
    private var searchJob: Job? = null

    val _networkState = MutableLiveData(true)

    val searchFramesList = ArrayList<GetSearchFramesQuery.Search?>()

    val _searchFrameState = MutableStateFlow<SearchViewStates>(SearchViewStates.Idle)

    var getFramesJob: Job? = null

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

    /** Keeps every tag title of the backend's search tags for the suggestions. */
    fun insertDataInTrie(data: GetSearchTagsQuery.Data) {
        data.allTags?.forEach { allTag ->
            allTag?.title?.let { trie.insert(it) }
            allTag?.tags?.forEach { tag ->
                tag?.title?.let { trie.insert(it) }
                tag?.tags?.forEach { tag1 -> tag1?.title?.let { trie.insert(it) } }
            }
        }
    }

    /** Sends the tag titles that start with [text] (any case) as UpdateList. */
    fun search(text: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.Default) {
            _state.value = SearchViewStates.UpdateList(trie.startingWith(text.trim()).take(MAX_SUGGESTIONS))
        }
    }

    /** Stores a search run by the user; a blank one is not kept. */
    fun addToRecent(value: String) {
        if (value.isBlank()) return
        viewModelScope.launch(Dispatchers.IO) { recentSearchRepo.addSearch(value.trim()) }
    }

    /** Keeps [recentSearches] on the newest searches while this view model lives. */
    fun getLastRecentSearches() {
        if (lastRecentJob?.isActive == true) return
        lastRecentJob = viewModelScope.launch(Dispatchers.IO) {
            recentSearchRepo.lastSearches(MAX_RECENT_SEARCHES).collect { _recentSearches.value = it }
        }
    }

    /** Sends all recent searches, newest first, as UpdateList on [_stateRecent]. */
    suspend fun readAllRecentSearches() {
        val all = withContext(Dispatchers.IO) { recentSearchRepo.allSearches() }
        _stateRecent.value = RecentSearchViewStates.UpdateList(all)
    }

    fun clearAllRecentSearches() {
        viewModelScope.launch(Dispatchers.IO) { recentSearchRepo.clearAll() }
    }

    fun removeAllRecentSearches() = clearAllRecentSearches()

    /** Forgets what the search screen showed (its suggestions and query) when it closes. */
    fun clearBgPacks() {
        searchJob?.cancel()
        _state.value = SearchViewStates.Idle
        _searchQuery.value = ""
    }

    /**
     * Tag titles by their lower-case letters, each once whatever its case (the first form kept);
     * [startingWith] lists the shorter ones first.
     */
    private class Trie {
        private class Node {
            val children = LinkedHashMap<Char, Node>()
            val words = ArrayList<String>()
        }

        private val root = Node()

        @Synchronized
        fun insert(word: String) {
            val clean = word.trim()
            if (clean.isEmpty()) return
            var node = root
            clean.lowercase().forEach { node = node.children.getOrPut(it) { Node() } }
            if (node.words.none { it.equals(clean, ignoreCase = true) }) node.words.add(clean)
        }

        @Synchronized
        fun startingWith(prefix: String): List<String> {
            var node = root
            prefix.lowercase().forEach { node = node.children[it] ?: return emptyList() }
            val found = ArrayList<String>()
            val pending = ArrayDeque(listOf(node))
            while (pending.isNotEmpty()) {
                val next = pending.removeFirst()
                found.addAll(next.words)
                pending.addAll(next.children.values)
            }
            return found
        }
    }

    companion object {
        const val MAX_RECENT_SEARCHES = 10
        const val MAX_SUGGESTIONS = 20
    }
}
