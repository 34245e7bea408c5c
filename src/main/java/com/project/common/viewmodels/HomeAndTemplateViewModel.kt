package com.project.common.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivatec.newtruelovebyfahad.GetHomeAndTemplateScreenDataQuery
import com.project.common.repo.api.apollo.NetworkCallRepo
import com.project.common.repo.api.apollo.helper.Response
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The home and templates tabs: the backend's screens of categories, shown as
 * [FramesModelHomeAndTemplates] rows whose "see all" opens the category's api option.
 */
@HiltViewModel
class HomeAndTemplateViewModel @Inject constructor(
    private val networkCallRepo: NetworkCallRepo,
) : ViewModel() {

    private val _homeAndTemplateScreen = MutableLiveData<Response<GetHomeAndTemplateScreenDataQuery.Data>>()
    val homeAndTemplateScreen: LiveData<Response<GetHomeAndTemplateScreenDataQuery.Data>> = _homeAndTemplateScreen

    fun getHomeAndTemplateScreenData() {
        viewModelScope.launch {
            networkCallRepo.getHomeAndTemplateScreenData().collect { _homeAndTemplateScreen.value = it }
        }
    }
}

/** One category row of the home or templates tab. */
data class FramesModelHomeAndTemplates(
    val title: String,
    val apiOption: String,
    val frames: List<GetHomeAndTemplateScreenDataQuery.Frame>,
)
