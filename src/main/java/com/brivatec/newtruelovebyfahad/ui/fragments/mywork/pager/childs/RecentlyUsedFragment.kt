/*
 * Shows the recents stored in Room as a two-column grid and opens a tapped one as a frame of the
 * main screen. The fragment observes the activity-wide ApiViewModel's allRecents. Each change
 * refills the adapter and toggles the empty message. Taps go through openFrame, a top-level
 * internal function that takes any Fragment, so it is not tied to this screen.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.mywork.pager.childs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.brivatec.newtruelovebyfahad.ui.activities.main.FrameObject
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity
import com.brivatec.newtruelovebyfahad.ui.fragments.mywork.adapter.RecentRV
import com.example.ads.Constants
import com.project.common.repo.room.helper.RecentTypeConverter
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.repo.room.model.RecentsModel
import com.project.common.viewmodels.ApiViewModel
import dagger.hilt.android.AndroidEntryPoint

/** The frames opened lately (Room's recents), newest first. */
@AndroidEntryPoint(Fragment::class)
class RecentlyUsedFragment : Hilt_RecentlyUsedFragment() {

    /**
     * Scoped to the activity, so this list sees the same recents as any other screen holding that
     * view model.
     */
    private val apiViewModel: ApiViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_my_work_list, container, false)
        val recycler = root.findViewById<RecyclerView>(R.id.my_work_rv)
        val empty = root.findViewById<View>(R.id.my_work_empty_tv)
        // The adapter starts empty; the observer below gives it its data.
        val adapter = RecentRV(context, emptyList()) { recent -> openFrame(this, recent) }
        recycler.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recycler.adapter = adapter
        // Runs on each change while the view lives. reversed() builds a new list, so a stored
        // order A, B, C shows as C, B, A and the source list is not reordered.
        apiViewModel.allRecents.observe(viewLifecycleOwner) { recents ->
            adapter.dataList = recents.reversed()
            adapter.notifyDataSetChanged()
            // The message follows the received list: shown for zero recents, gone otherwise.
            empty.visibility = if (recents.isEmpty()) View.VISIBLE else View.GONE
        }
        return root
    }
}

/**
 * A recent or favourite frame opens as any frame of the main screen's lists does
 * (MainActivity.frameClick: download and editor, or the pro-or-rewarded dialog when locked).
 */
internal fun openFrame(fragment: Fragment, model: RecentsModel) {
    // Returns quietly if the host is not MainActivity, since frameClick lives there.
    val activity = fragment.activity as? MainActivity ?: return
    // The recent keeps its frame as JSON; if that cannot be turned back into a frame, the tap does
    // nothing.
    val frame = RecentTypeConverter.INSTANCE.fromJson(model.frame) ?: return
    // "my_work" serves as both the screen and the event category, with an empty category name. The
    // empty trailing callback means no row is redrawn afterwards, unlike the styles and templates
    // lists, which pass a position.
    activity.frameClick(
        FrameObject(
            frame.id,
            frame.title,
            "my_work",
            "",
            "my_work",
            frame.tags ?: "",
            frame.baseUrl ?: "",
            frame.thumb,
            frame.thumbtype,
            Constants.myWorkMenuShowAd,
            Constants.showRewardAdFeatureForYou,
            frame,
            "list"
        )
    ) {}
}
