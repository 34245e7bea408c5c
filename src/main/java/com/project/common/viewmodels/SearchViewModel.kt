package com.project.common.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivatec.newtruelovebyfahad.GetSearchFramesQuery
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
