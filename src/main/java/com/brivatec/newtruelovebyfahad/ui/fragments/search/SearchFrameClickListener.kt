package com.brivatec.newtruelovebyfahad.ui.fragments.search

import androidx.recyclerview.widget.RecyclerView
import com.brivatec.newtruelovebyfahad.GetSearchFramesQuery

/** A tap on a found frame (SearchFrameRecyclerAdapter): the frame, its row, its tag and the list. */
interface SearchFrameClickListener {
    fun onPackClick(searchItem: GetSearchFramesQuery.Search, position: Int, tagTitle: String, recyclerView: RecyclerView)
}
