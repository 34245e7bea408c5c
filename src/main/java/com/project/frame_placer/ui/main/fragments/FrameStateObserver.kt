/*
 * Reacts to each frame-fetching view state by updating the BaseFrames fragment it wraps. A
 * selected-frame refresh reloads data on the IO dispatcher. A pro removal records the selected id
 * as unlocked and redraws the list. A categorized list fills both the adapter and the tab bar. The
 * last two states end by resetting the frames view model's state.
 */
package com.project.frame_placer.ui.main.fragments

import android.util.Log
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.example.inapp.helpers.Constants
import com.google.android.material.tabs.TabLayout
import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.main.viewstate.FrameFetchingViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implementing the function type lets an instance be passed wherever a FrameFetchingViewState
 * callback is expected.
 */
internal class FrameStateObserver(
    private val frames: BaseFrames
) : (FrameFetchingViewState) -> Unit {

    override fun invoke(state: FrameFetchingViewState) {
        when (state) {
            is FrameFetchingViewState.Idle -> {
            }

            is FrameFetchingViewState.RefreshSelectedFrame -> {
                Log.i("TAG", "observeDataBaeFrame: ")
                frames.frameEditorViewModel.setLoadingState()

                // Loading state is set first on the calling thread, and observeFrameTask then runs
                // off the main thread.
                frames.lifecycleScope.launch(Dispatchers.IO) {
                    frames.observeFrameTask()
                }
            }

            is FrameFetchingViewState.RemovePro -> {
                Log.i("TAG", "observeDataBaeFrame: ")
                // The global flag and list record the unlocked asset before the id is written in
                // the background.
                ConstantsCommon.notifyAdapterForRewardedAssets = true
                ConstantsCommon.rewardedAssetsList.add(frames.frameEditorViewModel.selectedId.toInt())
                frames.lifecycleScope.launch(Dispatchers.IO) {
                    frames.writeUnlockedIdTask()
                }
                (frames._binding!!.viewPager as ImageView).tag = "free"

                // Pro users get a full refresh. Otherwise only the adapter's selected row is
                // rebound, and only when a selection exists (selectedPosition of 0 or more).
                if (Constants.isProVersion()) {
                    frames.recyclerAdapter?.notifyDataSetChanged()
                } else if (BaseFrames.selectedPosition >= 0) {
                    frames.recyclerAdapter?.let { it.notifyItemChanged(it.selectedPosition) }
                }
                // Clicks are enabled again once the unlock is reflected in the UI.
                ConstantsCommon.enableClicks = true
                frames.framesViewModel.resetState()
            }

            is FrameFetchingViewState.FramesListWithCategory -> {
                // Each category appends its frames to the adapter and adds one tab with its title,
                // so tabs follow category order.
                state.list.forEachIndexed { index, model ->
                    frames.fromUser = false
                    frames.recyclerAdapter?.let { adapter ->
                        val newMediaList = model.frames
                        adapter.myList.addAll(newMediaList)
                        // The insert start is computed after addAll: 10 existing plus 4 new gives
                        // a size of 14, so the range starts at 10 with a count of 4.
                        adapter.notifyItemRangeInserted(adapter.myList.size - newMediaList.size, newMediaList.size)
                    }
                    val tab = (frames._binding!!.tabLayout as TabLayout).newTab()
                    tab.text = model.title
                    (frames._binding!!.tabLayout as TabLayout).addTab(tab)
                    // Scrolling to the remembered selection waits for the last category, so the
                    // target row is already in the list.
                    if (index == state.list.size - 1) {
                        if (BaseFrames.selectedPosition >= 0) {
                            (frames._binding!!.shimmerView as RecyclerView).scrollToPosition(
                                BaseFrames.selectedPosition
                            )
                        }
                    }
                }
                frames.framesViewModel.resetState()
            }

            else -> {
                Log.d("MORGAN", "observeData: ")

            }
        }
    }


}
