package com.project.common.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivatec.newtruelovebyfahad.GetEffectsQuery
import com.brivatec.newtruelovebyfahad.GetFeatureScreenQuery
import com.brivatec.newtruelovebyfahad.GetFiltersQuery
import com.brivatec.newtruelovebyfahad.GetFrameQuery
import com.brivatec.newtruelovebyfahad.GetMainScreenQuery
import com.brivatec.newtruelovebyfahad.GetSearchTagsQuery
import com.brivatec.newtruelovebyfahad.GetStickersQuery
import com.project.common.repo.api.apollo.NetworkCallRepo
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.repo.offline.OfflineDataRepo
import com.project.common.repo.room.FavouriteRepo
import com.project.common.repo.room.RecentRepo
import com.project.common.repo.room.model.FavouriteModel
import com.project.common.repo.room.model.RecentsModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The backend's answers for the activity-scoped screens: the token, the main and feature screens,
 * the opened frame, filters, stickers, backgrounds, effects and search tags. Loads marked online go
 * to the GraphQL backend (NetworkCallRepo); the others read the data bundled with the app
 * (OfflineDataRepo). The favourite and recently used frames are kept on the device (FavouriteRepo,
 * RecentRepo).
 */
@HiltViewModel
class ApiViewModel @Inject constructor(
    private val offlineDataRepo: OfflineDataRepo,
    private val networkCallRepo: NetworkCallRepo,
    private val favouriteRepo: FavouriteRepo,
    private val recentRepo: RecentRepo,
) : ViewModel() {

    /** The favourite frames, again whenever one is added or removed. */
    val allFavourites: LiveData<List<FavouriteModel>> = favouriteRepo.allFavourites

    /** The frames the user opened, again whenever one is added. */
    val allRecents: LiveData<List<RecentsModel>> = recentRepo.allRecents

    private val _token = MutableLiveData<Response<String>>()
    val token: LiveData<Response<String>> = _token

    private val _mainScreen = MutableLiveData<Response<GetMainScreenQuery.Data>>()
    val mainScreen: LiveData<Response<GetMainScreenQuery.Data>> = _mainScreen

    private val _featureScreen = MutableLiveData<Response<GetFeatureScreenQuery.Data>>()
    val featureScreen: LiveData<Response<GetFeatureScreenQuery.Data>> = _featureScreen

    private val _frame = MutableLiveData<Response<GetFrameQuery.Data>>()
    val frame: LiveData<Response<GetFrameQuery.Data>> = _frame

    private val _filters = MutableLiveData<Response<GetFiltersQuery.Data>>()
    val filters: LiveData<Response<GetFiltersQuery.Data>> = _filters

    private val _offlineFilters = MutableLiveData<Response<GetFiltersQuery.Data>>()
    val offlineFilters: LiveData<Response<GetFiltersQuery.Data>> = _offlineFilters

    private val _stickers = MutableLiveData<Response<GetStickersQuery.Data>>()
    val stickers: LiveData<Response<GetStickersQuery.Data>> = _stickers

    private val _backgrounds = MutableLiveData<Response<GetStickersQuery.Data>>()
    val backgrounds: LiveData<Response<GetStickersQuery.Data>> = _backgrounds

    private val _effects = MutableLiveData<Response<GetEffectsQuery.Data>>()
    val effects: LiveData<Response<GetEffectsQuery.Data>> = _effects

    private val _searchTags = MutableLiveData<Response<GetSearchTagsQuery.Data>>()
    val searchTags: LiveData<Response<GetSearchTagsQuery.Data>> = _searchTags

    /** Without a connection the token ends in Error at once, and startup goes on without it. */
    fun getAuthToken(isNetworkAvailable: Boolean) {
        if (isNetworkAvailable) load(_token) { networkCallRepo.getToken() }
        else _token.value = Response.Error(OfflineDataRepo.NOT_OFFLINE)
    }

    fun getMainScreen(online: Boolean) {
        if (online) load(_mainScreen) { networkCallRepo.getMainScreen() }
        else loadOffline(_mainScreen) { offlineDataRepo.getMainScreen() }
    }

    fun getFeatureScreen(online: Boolean) {
        if (online) load(_featureScreen) { networkCallRepo.getFeatureScreen() }
        else loadOffline(_featureScreen) { offlineDataRepo.getFeatureScreen() }
    }

    fun getFrame(id: Int, online: Boolean) {
        if (online) load(_frame) { networkCallRepo.getFrame(id) }
        else loadOffline(_frame) { offlineDataRepo.getFrame(id) }
    }

    /**
     * Puts the frame answer back to Loading once a screen has used it, so that an observer added
     * later does not open the same frame again. Callers run on any thread.
     */
    fun clearFrame(clear: Boolean) {
        if (clear) _frame.postValue(Response.Loading())
    }

    /** Online the answer goes to [filters], offline to [offlineFilters]. */
    fun getFilters(online: Boolean) {
        if (online) load(_filters) { networkCallRepo.getFilters(FILTERS) }
        else loadOffline(_offlineFilters) { offlineDataRepo.getFilters() }
    }

    fun getStickers(apiOption: String) = load(_stickers) { networkCallRepo.getStickers(apiOption) }

    fun getBackgrounds() = load(_backgrounds) { networkCallRepo.getStickers(BACKGROUNDS) }

    fun getEffects() = load(_effects) { networkCallRepo.getEffects() }

    fun getSearchTags() = load(_searchTags) { networkCallRepo.getSearchTags() }

    /** Stores the frame as favourite, or removes it, as its flag says. */
    fun favourite(model: FavouriteModel) {
        viewModelScope.launch(Dispatchers.IO) { favouriteRepo.favourite(model) }
    }

    /** Puts the opened frame at the top of the recently used frames. */
    fun addToRecent(model: RecentsModel) {
        viewModelScope.launch(Dispatchers.IO) { recentRepo.addToRecent(model) }
    }

    private fun <T> load(target: MutableLiveData<Response<T>>, request: () -> Flow<Response<T>>) {
        viewModelScope.launch { request().collect { target.value = it } }
    }

    private fun <T> loadOffline(target: MutableLiveData<Response<T>>, read: () -> Response<T>) {
        viewModelScope.launch { target.value = withContext(Dispatchers.IO) { read() } }
    }

    companion object {
        const val FILTERS = "filter"
        const val BACKGROUNDS = "backgrounds"
    }
}
