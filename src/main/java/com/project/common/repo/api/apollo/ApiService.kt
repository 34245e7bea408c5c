/*
 * Declares the backend calls the screens make. Each call returns a flow of Response states.
 * NetworkCallRepo implements it by running the matching Apollo operation.
 */
package com.project.common.repo.api.apollo

import com.brivatec.newtruelovebyfahad.GetEffectsQuery
import com.brivatec.newtruelovebyfahad.GetFeatureScreenQuery
import com.brivatec.newtruelovebyfahad.GetFiltersQuery
import com.brivatec.newtruelovebyfahad.GetFrameQuery
import com.brivatec.newtruelovebyfahad.GetHomeAndTemplateScreenDataQuery
import com.brivatec.newtruelovebyfahad.GetMainScreenQuery
import com.brivatec.newtruelovebyfahad.GetSearchFramesQuery
import com.brivatec.newtruelovebyfahad.GetSearchTagsQuery
import com.brivatec.newtruelovebyfahad.GetStickersQuery
import com.project.common.repo.api.apollo.helper.Response
import kotlinx.coroutines.flow.Flow

/** The app's GraphQL backend: each call emits Loading, then Success or Error. */
interface ApiService {
    /** The token of the getToken mutation. */
    fun getToken(): Flow<Response<String>>
    fun getMainScreen(): Flow<Response<GetMainScreenQuery.Data>>
    fun getFeatureScreen(): Flow<Response<GetFeatureScreenQuery.Data>>
    fun getHomeAndTemplateScreenData(): Flow<Response<GetHomeAndTemplateScreenDataQuery.Data>>
    /**
     * The id is passed straight to GetFrameQuery as its argument.
     */
    fun getFrame(id: Int): Flow<Response<GetFrameQuery.Data>>
    /**
     * The option is passed straight to GetSearchFramesQuery as its argument.
     */
    fun getSearchFrames(option: String): Flow<Response<GetSearchFramesQuery.Data>>
    fun getSearchTags(): Flow<Response<GetSearchTagsQuery.Data>>
    /**
     * The apiOption is passed to GetFiltersQuery unchanged; getStickers passes its own option the
     * same way.
     */
    fun getFilters(apiOption: String): Flow<Response<GetFiltersQuery.Data>>
    fun getStickers(apiOption: String): Flow<Response<GetStickersQuery.Data>>
    fun getEffects(): Flow<Response<GetEffectsQuery.Data>>
}
