package com.project.common.repo.offline

import android.content.Context
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.brivatec.newtruelovebyfahad.GetFeatureScreenQuery
import com.brivatec.newtruelovebyfahad.GetFiltersQuery
import com.brivatec.newtruelovebyfahad.GetFrameQuery
import com.brivatec.newtruelovebyfahad.GetMainScreenQuery
import com.project.common.repo.api.apollo.helper.Response
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import okio.buffer
import okio.source

/**
 * The data the app carries for use without a connection: answers of the same shape as the
 * backend's, kept in assets/offline and read with the operations' own adapters. Their files are
 * assets too (file:///android_asset/offline/...).
 */
@Singleton
class OfflineDataRepo @Inject constructor(@ApplicationContext private val context: Context) {

    fun getMainScreen(): Response<GetMainScreenQuery.Data> = read("main_screen.json", GetMainScreenQuery().adapter())

    fun getFeatureScreen(): Response<GetFeatureScreenQuery.Data> =
        read("feature_screen.json", GetFeatureScreenQuery().adapter())

    /** Only the frames bundled with the app (frame_<id>.json) open offline. */
    fun getFrame(id: Int): Response<GetFrameQuery.Data> = read("frame_$id.json", GetFrameQuery(id).adapter())

    fun getFilters(): Response<GetFiltersQuery.Data> = read("filters.json", GetFiltersQuery().adapter())

    private fun <D> read(name: String, adapter: Adapter<D>): Response<D> = try {
        context.assets.open("$FOLDER/$name").source().buffer().use { source ->
            Response.Success(adapter.fromJson(BufferedSourceJsonReader(source), CustomScalarAdapters.Empty))
        }
    } catch (e: Exception) {
        Response.Error(NOT_OFFLINE)
    }

    companion object {
        const val FOLDER = "offline"
        const val NOT_OFFLINE = "Please connect to internet"
    }
}
