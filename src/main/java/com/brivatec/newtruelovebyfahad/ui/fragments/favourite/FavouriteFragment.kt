/*
 * Shows the favourite frames in a two-column staggered grid through the recents adapter, and a tap
 * passes the frame to openFrame. Each emission of allFavourites from the activity-scoped
 * ApiViewModel rebuilds the whole list, and an empty-state text appears when nothing is left.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.favourite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.brivatec.newtruelovebyfahad.ui.fragments.mywork.adapter.RecentRV
import com.brivatec.newtruelovebyfahad.ui.fragments.mywork.pager.childs.openFrame
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.repo.room.model.RecentsModel
import com.project.common.viewmodels.ApiViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The frames marked as favourite (Room), newest first. A favourite keeps its frame in the same JSON
 * form as a recent, so the recents' grid shows them.
 */
@AndroidEntryPoint(Fragment::class)
class FavouriteFragment : Hilt_FavouriteFragment() {

    /**
     * activityViewModels gives this fragment the same ApiViewModel instance as its host activity
     * and that activity's other fragments.
     */
    private val apiViewModel: ApiViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_my_work_list, container, false)
        val recycler = root.findViewById<RecyclerView>(R.id.my_work_rv)
        val empty = root.findViewById<View>(R.id.my_work_empty_tv)
        val adapter = RecentRV(context, emptyList()) { frame -> openFrame(this, frame) }
        recycler.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recycler.adapter = adapter
        // The observer is tied to viewLifecycleOwner, so updates stop when the view is destroyed
        // and resume with a new one.
        apiViewModel.allFavourites.observe(viewLifecycleOwner) { favourites ->
            val frames = favourites.filter { it.isFavourite }.reversed().map { RecentsModel(0, it.frame) }
            // Rows with isFavourite false are dropped, the rest are reversed so the last row comes
            // first, and each frame is wrapped as a RecentsModel with id 0; for rows A
            // (favourite), B (not), C (favourite) the grid shows C then A.
            adapter.dataList = frames
            // notifyDataSetChanged redraws every cell because the list is swapped whole rather
            // than diffed.
            adapter.notifyDataSetChanged()
            // The empty text follows the filtered list, not the raw rows, so rows that are all
            // non-favourite still show it.
            empty.visibility = if (frames.isEmpty()) View.VISIBLE else View.GONE
        }
        return root
    }
}
