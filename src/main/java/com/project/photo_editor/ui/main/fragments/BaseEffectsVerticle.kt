/*
 * Shows effects in a vertical RecyclerView with a TabLayout of categories, and sends the chosen
 * effect back to the previous screen. onCreate asks the activity-scoped EffectViewModel to fetch
 * effects. onCreateView builds the binding and listeners once, and observeData fills the adapter
 * and tabs from the FramesListWithCategory state. Tabs and list follow each other: tapping a tab
 * scrolls to its category's dividerPosition, and an idle scroll past that position selects the
 * next tab. fromUser marks programmatic selections so they do not scroll back, and picking a pack
 * or a configuration change posts a result under requestKeyEffects and pops this screen.
 */
package com.project.photo_editor.ui.main.fragments

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.example.inapp.helpers.Constants
import com.google.android.material.tabs.TabLayout
import com.project.common.datastore.FrameDataStore
import com.project.common.utils.ConstantsCommon
import androidx.fragment.app.Fragment
import com.project.frame_placer.databinding.BaseFramesVerticleFragmentBinding
import com.project.photo_editor.data.constant.model.EffectAllDataModel
import com.project.photo_editor.ui.main.adapters.EffectRecyclerAdapterVertical
import com.project.photo_editor.ui.main.intent.EffectIntent
import com.project.photo_editor.ui.main.viewmodel.EffectViewModel
import com.project.photo_editor.ui.main.viewstate.FrameFetchingViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.project.common.utils.setColor

/**
 * Receives item taps from EffectRecyclerAdapterVertical through OnItemClick, handled in
 * onPackClick below.
 */
@AndroidEntryPoint(Fragment::class)
class BaseEffectsVerticle :
    Hilt_BaseEffectsVerticle(),
    EffectRecyclerAdapterVertical.OnItemClick {
    /**
     * Used only to persist the selected id when a RemovePro state arrives.
     */
    @Inject
    lateinit var frameDataStore: FrameDataStore
    var recyclerAdapter: EffectRecyclerAdapterVertical? = null
    /**
     * Scoped to the activity, so selectedId and effectsListWithCategory outlive this fragment
     * being popped and are read again on the next visit.
     */
    val framesViewModel: EffectViewModel by activityViewModels()
    var callback: OnBackPressedCallback? = null
    /**
     * False means the next tab selection was made by code, so the tab listener skips its scroll
     * once and sets this back to true.
     */
    var fromUser: Boolean = true
    /**
     * Stays null if the context is not an Activity, which makes the scroll listener's tab switch
     * do nothing.
     */
    var mActivity: Activity? = null
    /**
     * Never cleared in this class, so once set it is reused by every later onCreateView.
     */
    var _binding: BaseFramesVerticleFragmentBinding? = null

    /**
     * A non-Activity context throws ClassCastException here, which is logged instead of crashing
     * the attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mActivity = context as Activity
        } catch (e: Exception) {
            Log.e("error", "onAttach: ", e)
        }
    }

    /**
     * Rather than relayout, this screen reports configChangesEffect to the listener of
     * requestKeyEffects and leaves; runCatching swallows a failure of the result or the pop.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        runCatching {
            val bundle = bundleOf("configChangesEffect" to true)
            setFragmentResult("requestKeyEffects", bundle)
            findNavController().popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on the IO dispatcher because send may suspend, and it starts in onCreate, before
        // the view and its observer exist.
        lifecycleScope.launch(Dispatchers.IO) {
            this@BaseEffectsVerticle.framesViewModel.effectIntent.send(
                EffectIntent
                    .FetchEffects(

                    )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflating and listeners run only the first time, so returning to this
        // fragment reuses the same root view without adding listeners twice.
        if (_binding == null) {
            // The effects layout is bound through the shared vertical picker binding class
            val view = inflater.inflate(R.layout.base_frames_verticle_fragment, container, false)
            val recyclerView =
                ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.recycler_view)),
                    )
            val tabLayout =
                ViewBindings.findChildViewById<TabLayout>(view, R.id.tab_layout)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tab_layout)),
                    )
            // Built from the two children found above; if either id is missing, a
            // NullPointerException naming the resource is thrown before this line.
            _binding = BaseFramesVerticleFragmentBinding(view as ConstraintLayout, recyclerView, tabLayout, 1)
            recyclerAdapter = EffectRecyclerAdapterVertical(this@BaseEffectsVerticle)
            // Gives the adapter the view model's current selection so it can mark the chosen
            // effect.
            recyclerAdapter?.selectedId = framesViewModel.selectedId
            binding.recyclerView.adapter = recyclerAdapter
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int,
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Tab syncing is done only when the list settles, not on every scroll frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        val firstVisiblePosition: Int =
                            layoutManager.findFirstCompletelyVisibleItemPosition()

                        // selectedTabPosition is -1 when no tab is selected, and it can exceed the
                        // categories if tabs and data disagree, so both bounds are checked before
                        // get.
                        if ((binding.tabLayout.selectedTabPosition < framesViewModel.effectsListWithCategory.size) and (binding.tabLayout.selectedTabPosition >= 0)) {
                            val tab =
                                framesViewModel
                                    .effectsListWithCategory
                                    .get(binding.tabLayout.selectedTabPosition)
                                    .frames

                            if (tab.isNotEmpty()) {
                                // For example, if the next category's first frame has
                                // dividerPosition 12 and the first fully visible item is 15, the
                                // next tab is selected; at 10 nothing changes.
                                val nextFrames = framesViewModel.effectsListWithCategory.getOrNull(binding.tabLayout.selectedTabPosition + 1)?.frames
                                if (!nextFrames.isNullOrEmpty() && nextFrames.first().dividerPosition <= firstVisiblePosition) {
                                    mActivity?.runOnUiThread {
                                        // Cleared before select so onTabSelected treats this as
                                        // programmatic and does not scroll the list back to the
                                        // new tab's divider.
                                        val newTab = binding.tabLayout.getTabAt(binding.tabLayout.selectedTabPosition + 1)
                                        fromUser = newTab == null
                                        newTab?.select()
                                        newTab?.let {
                                            it.setColor(R.color.selected_color, requireContext() as ContextWrapper)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            })

            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // A programmatic selection only consumes the flag; color and scroll are left
                    // to the code that made the selection.
                    if (!fromUser) {
                        fromUser = true
                    } else {
                        context?.let {
                            tab.setColor(R.color.selected_color, it as ContextWrapper)
                        }
                        // Same bounds guard as the scroll listener; a category with no frames has
                        // no dividerPosition to scroll to.
                        if ((binding.tabLayout.selectedTabPosition < framesViewModel.effectsListWithCategory.size) and (binding.tabLayout.selectedTabPosition >= 0)) {
                            val tab =
                                framesViewModel.effectsListWithCategory.get(binding.tabLayout.selectedTabPosition)

                            if (tab.frames.isNotEmpty()) {
                                binding.recyclerView.scrollToPosition(tab.frames.first().dividerPosition)
                            }
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    context?.let { tab.setColor(R.color.tab_txt_clr, it as ContextWrapper) }
                }

                // Re-tapping the current tab repeats the selected logic, so the user can jump back
                // to the start of that category.
                override fun onTabReselected(tab: TabLayout.Tab) {
                    if (!fromUser) {
                        fromUser = true
                    } else {
                        context?.let {
                            tab.setColor(R.color.selected_color, it as ContextWrapper)
                        }
                        if ((binding.tabLayout.selectedTabPosition < framesViewModel.effectsListWithCategory.size) and (binding.tabLayout.selectedTabPosition >= 0)) {
                            val tab = framesViewModel.effectsListWithCategory.get(binding.tabLayout.selectedTabPosition)

                            if (tab.frames.isNotEmpty()) {
                                binding.recyclerView.scrollToPosition(tab.frames.first().dividerPosition)
                            }
                        }
                    }
                }
            })

        }
        observeData()
        // Added on every onCreateView with viewLifecycleOwner, so each callback is dropped when
        // its view lifecycle is destroyed.
        val onBackPress = onBackPressedCallback()
        callback = onBackPress
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPress,
        )
        return binding.rootView
    }

    /**
     * An enabled callback with an empty handler takes the back press, so the system back action
     * does not pop this screen.
     */
    private fun onBackPressedCallback() =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        }

    /**
     * Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
     */
    private fun observeData() {
        framesViewModel._state.observe(
            viewLifecycleOwner,
        ) {
            when (it) {
                is FrameFetchingViewState.Idle -> {
                    Log.d("MORGAN", "observeData: ")
                }

                is FrameFetchingViewState.RemovePro -> {
                    // Marks the selected id as rewarded in the shared lists, then saves it on IO
                    // so the write does not block the main thread.
                    ConstantsCommon.notifyAdapterForRewardedAssets = true
                    ConstantsCommon.rewardedAssetsList.add(framesViewModel.selectedId.toInt())
                    lifecycleScope.launch(Dispatchers.IO) {
                        frameDataStore.writeUnlockedId(framesViewModel.selectedId.toInt())
                    }
                    // Notify the adapter that the data has changed
                    if (Constants.isProVersion()) {
                        // Pro users get a full refresh; otherwise only the selected row is
                        // redrawn.
                        recyclerAdapter?.notifyDataSetChanged()
                    } else {
                        // If recyclerAdapter is null the !! throws, and the catch only logs it.
                        try {
                            recyclerAdapter?.notifyItemChanged(
                                recyclerAdapter!!.selectedPosition,
                            )
                        } catch (e: Exception) {
                            Log.e("error", "observeData: ", e)
                        }
                    }
                }
                is FrameFetchingViewState.FramesListWithCategory -> {
                    // Categories are appended in list order, so adapter positions run category by
                    // category, matching the tab order.
                    for ((index, list) in it.list.withIndex()) {
                        // Cleared before the first addTab so the automatic selection of the first tab
                        // is seen as programmatic and does not scroll.
                        if (binding.tabLayout.tabCount == 0) fromUser = false
                        recyclerAdapter?.let { adapter ->
                            val frames = list.frames
                            adapter.myList.addAll(frames)
                            adapter.notifyItemRangeInserted(adapter.myList.size - frames.size, frames.size)
                        }
                        val newTab = binding.tabLayout.newTab()
                        newTab.text = list.title
                        // Only the first tab added is selected, because tabCount is 0 just for
                        // that call.
                        binding.tabLayout.addTab(newTab, binding.tabLayout.tabCount == 0)
                        // With three categories this runs at index 2, once every category has been
                        // added.
                        if (index == it.list.size - 1) {
                            try {
                                lifecycleScope.launch(Dispatchers.Main) {
                                    // Posting to the next animation frame lets the inserted items
                                    // lay out before scrolling to the selected effect.
                                    binding.recyclerView.postOnAnimation {
                                        // Bring the selected effect into view
                                        recyclerAdapter?.let { adapter ->
                                            binding.recyclerView.scrollToPosition(adapter.selectedPosition)
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                Log.e("error", "observeData: ", e)
                            }
                        }
                    }
                    // The loop appends to adapter.myList and adds tabs, so handling the same list
                    // twice would duplicate both; the state is reset once all are added.
                    framesViewModel.resetState()
                }

                else -> {
                    Log.d("MORGAN", "observeData: ")
                }
            }
        }
    }

    /**
     * Returns false on every path; selection is reported through the fragment result, not the
     * return value.
     */
    override fun onPackClick(
        pack: EffectAllDataModel,
        position: Int,
        tagTitle: String,
    ): Boolean {
        // When enableClicks is false the tap is ignored; this method sets it to false on a new
        // pick and never back to true.
        if (ConstantsCommon.enableClicks) {
            if (framesViewModel.selectedId != pack.id) {
                ConstantsCommon.enableClicks = false
                // The chosen pack and position are stored in BaseEffectsHorizontal's shared fields
                // before popping, so they are set when the result is received.
                BaseEffectsHorizontal.currentPack = pack
                BaseEffectsHorizontal.selectedPosition = position
                framesViewModel.selectedId = pack.id
                try {
                    val bundle = bundleOf("refresh" to true)
                    setFragmentResult("requestKeyEffects", bundle)
                    findNavController().popBackStack()
                } catch (e: Exception) {
                    Log.e("error", "onPackClick: ", e)
                }
            } else {
                // Tapping the effect that is already selected does nothing.
                return false
            }
        }
        return false
    }

    /** The adapter reached a category's first item: its tab is selected from code. */
    override fun changeTabPosition(position: Int) {
        fromUser = false
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position), true)
    }

    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding: BaseFramesVerticleFragmentBinding get() = _binding!!

    /**
     * Removes the last back callback in case the view lifecycle did not already drop it.
     */
    override fun onDestroy() {
        super.onDestroy()
        callback?.remove()
    }
}
