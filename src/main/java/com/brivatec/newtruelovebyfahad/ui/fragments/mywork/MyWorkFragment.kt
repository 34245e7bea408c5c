/*
 * Shows the my-work tab as a ViewPager2 whose pages come from MyWorkPagerAdapter, with tab titles
 * set by position. Every view creation also sends DraftIntent.GetDraft to the activity-scoped
 * DraftViewModel, so the drafts page sees fresh data.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.mywork

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.brivatec.newtruelovebyfahad.ui.fragments.mywork.pager.MyWorkPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.frame_placer.ui.main.intent.DraftIntent
import com.project.frame_placer.ui.main.viewmodel.DraftViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The my-work tab: recently used, favourites, drafts and saved pictures, one pager page each
 * (MyWorkPagerAdapter). The drafts are read again each time the tab is shown.
 */
@AndroidEntryPoint(Fragment::class)
class MyWorkFragment : Hilt_MyWorkFragment() {

    /** The activity's drafts, which the drafts page (DraftFragment) lists. */
    private val draftViewModel: DraftViewModel by activityViewModels()

    /**
     * Inflated directly; views are found by id in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_my_work, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = view.findViewById<ViewPager2>(R.id.my_work_pager)
        pager.adapter = MyWorkPagerAdapter(this)
        // attach() needs the pager's adapter to be set already, so the adapter line must come
        // first. Titles follow the page order: 1 favourites, 2 drafts, 3 saved, and 0 or any other
        // position gets "recent".
        TabLayoutMediator(view.findViewById<TabLayout>(R.id.my_work_tabs), pager) { tab, position ->
            tab.text = getString(
                when (position) {
                    1 -> R.string.my_work_favourite
                    2 -> R.string.my_work_drafts
                    3 -> R.string.my_work_saved
                    else -> R.string.my_work_recent
                }
            )
        }.attach()
        // Sending into the intent channel may suspend, so it runs in a coroutine tied to the
        // fragment's lifecycle.
        lifecycleScope.launch { draftViewModel.draftIntent.send(DraftIntent.GetDraft) }
    }
}
