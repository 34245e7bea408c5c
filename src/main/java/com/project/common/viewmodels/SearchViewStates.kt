package com.project.common.viewmodels

import com.brivatec.newtruelovebyfahad.GetSearchFramesQuery
import com.project.common.db_table.RecentSearchTable

/** What the search screens show: suggestions (UpdateList, UpdateObject) and found frames (UpdateListFrames). */
sealed class SearchViewStates {
    object Idle : SearchViewStates()
    object Loading : SearchViewStates()
    object Error : SearchViewStates()
    class UpdateList(val list: List<String>) : SearchViewStates()
    class UpdateObject(val objectValue: String) : SearchViewStates()
    class UpdateListFrames(val list: ArrayList<GetSearchFramesQuery.Search?>) : SearchViewStates()
}

/** What the search screen's recent-search chips show. */
sealed class RecentSearchViewStates {
    object Idle : RecentSearchViewStates()
    class UpdateList(val list: List<RecentSearchTable>) : RecentSearchViewStates()
}
