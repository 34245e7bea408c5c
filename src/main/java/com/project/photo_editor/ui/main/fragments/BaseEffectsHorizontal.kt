/*
 * Shows a horizontal strip of effect packs grouped under tabs, lets the user pick one, set its
 * opacity with a seek bar, and confirm or back out. The fragment talks to the editor almost only
 * through the activity-scoped EffectViewModel. It posts FrameFetchingViewState values into its
 * _state to ask for effect, opacity, pro-layout or back changes, and it observes that same
 * LiveData for the pack list, selection refreshes and unlock events. The current pick lives in the
 * view model (opacity, path, blend option, selectedId) and in the companion's currentPack and
 * selectedPosition. ConstantsCommon.enableClicks gates input: pack clicks and RefreshSelectedFrame
 * clear it, and within this class only RemovePro sets it again.
 */
package com.project.photo_editor.ui.main.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.example.inapp.helpers.Constants
import com.brivatec.newtruelovebyfahad.databinding.FragmentSearchBinding
import com.google.android.material.tabs.TabLayout
import com.project.common.datastore.FrameDataStore
import com.project.common.utils.ConstantsCommon
import com.project.common.viewmodels.ApiViewModel
import com.project.photo_editor.data.constant.model.EffectAllDataModel
import com.project.photo_editor.data.constant.model.EffectModel
import com.project.photo_editor.ui.main.adapters.EffectRecyclerAdapter
import com.project.photo_editor.ui.main.intent.EffectIntent
import com.project.photo_editor.ui.main.viewmodel.EffectViewModel
import com.project.photo_editor.ui.main.viewmodel.PhotoEditorViewModel
import com.project.photo_editor.ui.main.viewstate.FrameFetchingViewState
import com.project.photo_editor.ui.main.viewstate.FrameViewState
import com.project.photo_editor.utils.Utils
import com.normelia.collagemaker.photoeffects.photoeditor.R

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import com.project.common.utils.setOnSingleClickListener
import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hilt injects frameDataStore; implementing OnItemClick lets EffectRecyclerAdapter call
 * onPackClick back.
 */
@AndroidEntryPoint(Fragment::class)
class BaseEffectsHorizontal : Hilt_BaseEffectsHorizontal(), EffectRecyclerAdapter.OnItemClick {

    private var _binding: FragmentSearchBinding? = null
    /**
     * Throws if read while _binding is null; this class never clears _binding, so the views built
     * on the first onCreateView are kept and reused.
     */
    private val binding get() = _binding!!
    private val framesViewModel: EffectViewModel by activityViewModels()
    private val frameEditorViewModel: PhotoEditorViewModel by activityViewModels()
    private var mActivity: Activity? = null
    private val apiViewModel: ApiViewModel by activityViewModels()

    @Inject
    lateinit var frameDataStore: FrameDataStore

    private val mList: MutableList<EffectModel> = ArrayList()
    private var recyclerAdapter: EffectRecyclerAdapter? = null
    private var callback: OnBackPressedCallback? = null
    /**
     * Same 0..255 scale as the seek bar progress, where 255 is fully opaque.
     */
    private var effectOpacity = 255f
    private var filePath: Any? = null
    private val ratio = ""
    /**
     * Set to false before tabs are added or selected from code, and set to true in the tab
     * selection callback.
     */
    var fromUser = true

    companion object {

        /**
         * Companion fields are shared by every instance and outlive the fragment. onCreate clears
         * currentPack, but only backPress resets selectedPosition, so the position survives a
         * recreate and is used to scroll back; -1 means nothing is selected.
         */
        var currentPack: EffectAllDataModel? = null
        var selectedPosition = -1

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast to OnRefresh runs first, so if the parent is not one the exception is
            // logged and mActivity stays null.
            val listener = parentFragment as OnRefresh
            this.mActivity = context as Activity
        } catch (e: java.lang.Exception) {
            Log.e("error", "onAttach: ", e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentPack = null
        // Requests effects only while the state is Idle; any other state skips the request. The
        // send runs in a coroutine on the IO dispatcher.
        if (framesViewModel._state.value == FrameFetchingViewState.Idle)
            lifecycleScope.launch(Dispatchers.IO) {
                framesViewModel.effectIntent.send(EffectIntent.FetchEffects())
            }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Views and listeners are built only once. On later calls the existing binding is returned
        // without running initClick again, while the observer and back callback are registered
        // anew because they are tied to each new viewLifecycleOwner.
        if (_binding == null) {
            // Bind the effects layout by hand, failing on the first view that is missing
            val view = inflater.inflate(R.layout.base_effects_fragment, container, false)
            // Builds the exception with the resource name of the missing id, so the failure names
            // the view.
            val missingView = { id: Int ->
                NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
            }
            val categoryName = ViewBindings.findChildViewById<TextView>(view, R.id.category_name)
                ?: throw missingView(R.id.category_name)
            val crossImg = ViewBindings.findChildViewById<ImageView>(view, R.id.cross_img)
                ?: throw missingView(R.id.cross_img)
            val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
                ?: throw missingView(R.id.divider)
            // The root ConstraintLayout is passed twice below, as the binding root and as one of
            // its fields.
            val rootLayout = view as ConstraintLayout
            val moreFramesImg = ViewBindings.findChildViewById<ImageView>(view, R.id.more_frames_img)
                ?: throw missingView(R.id.more_frames_img)
            val percentageTxt = ViewBindings.findChildViewById<TextView>(view, R.id.percentage_txt)
                ?: throw missingView(R.id.percentage_txt)
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
                ?: throw missingView(R.id.recycler_view)
            val seekBar = ViewBindings.findChildViewById<SeekBar>(view, R.id.seek_bar)
                ?: throw missingView(R.id.seek_bar)
            val seekBarLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.seek_bar_layout)
                ?: throw missingView(R.id.seek_bar_layout)
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tab_layout)
                ?: throw missingView(R.id.tab_layout)
            val tickImg = ViewBindings.findChildViewById<ImageView>(view, R.id.tick_img)
                ?: throw missingView(R.id.tick_img)
            // Arguments are positional, so their order must match FragmentSearchBinding's
            // parameters; the casts to SeekBar and TabLayout used later depend on which view lands
            // in which slot.
            _binding = FragmentSearchBinding(
                rootLayout, categoryName, crossImg, divider, rootLayout, moreFramesImg,
                percentageTxt, recyclerView, seekBar, seekBarLayout, tabLayout, tickImg
            )

            initClick()
        }
        observeData()
        callback = onBackPress()
        // Bound to viewLifecycleOwner, so the dispatcher drops the callback when the view is
        // destroyed; onDestroy also removes the last one created.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            callback!!
        )
        return binding.rootView
    }


    override fun onDestroy() {
        super.onDestroy()

        callback?.remove()
    }

    private fun initClick() {
        // Restores the pick kept in the view model. With opacity 255f the bar reads 255 and the
        // label 255*100/255 = 100%; with 128f it reads 128 and 12800/255 = 50% in integer math.
        effectOpacity = framesViewModel.opacity
        filePath = framesViewModel.effectPath
        (binding.expand as SeekBar).progress = effectOpacity.roundToInt()
        binding.recentSearch.text =
            "${(effectOpacity.roundToInt() * 100) / 255}%"

        recyclerAdapter = EffectRecyclerAdapter(this)
        // Matches the adapter's highlight to the id stored in the view model.
        recyclerAdapter?.selectedId = framesViewModel.selectedId

        binding.recyclerView.adapter = recyclerAdapter


        (binding.expand as SeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, isFromUser: Boolean) {

                // Only user drags post UpdateOpacity; progress set from code, such as the reset to
                // 255 on a pack click, changes neither the state nor the label here.
                if (isFromUser) {
                    framesViewModel.opacity = progress.toFloat()
                    framesViewModel._state.value = FrameFetchingViewState.UpdateOpacity(progress.toFloat())
                    framesViewModel.opacity = progress.toFloat()
                    // Integer division truncates, so progress 128 gives 50% and 1 gives 0%.
                    binding.recentSearch.text = "${(progress * 100) / 255}%"
                }

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {


            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })

        binding.cancelTxt.setOnSingleClickListener {
            backPress()
        }
        binding.clearSearches.setOnSingleClickListener {
            Log.i("initClick", "initClick: ${ConstantsCommon.enableClicks}")
            // Ignored while another pick is still being applied.
            if (ConstantsCommon.enableClicks)
                framesViewModel._state.value = FrameFetchingViewState.VerticalPreviewSelect
        }

        binding.tryNowPlaceholder.setOnSingleClickListener {
            if (ConstantsCommon.enableClicks) {
                // The tag is "free" once RefreshSelectedFrame, onPackClick or RemovePro finds the
                // pack free or unlocked; otherwise a snackbar is shown and nothing is confirmed.
                if (binding.tryNowPlaceholder.tag == "free") {
                    frameEditorViewModel.fromDraft = false
                    // Copies the adapter's selection into the view model before posting Tick, so
                    // the confirmed id is the one later reads see.
                    framesViewModel.selectedId = recyclerAdapter?.selectedId ?: -1L

                    if (ratio == frameEditorViewModel.frameRatio)
                        framesViewModel._state.value = FrameFetchingViewState.Tick
                    else framesViewModel._state.value =
                        FrameFetchingViewState.Tick
                } else {
                    context?.let {
                        Utils.createOrShowSnackBar(it, "Premium frame")
                    }
                }
            }
        }
        (binding.searchEditText as TabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                fromUser = true
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }


    @SuppressLint("SuspiciousIndentation")
    private fun observeData() {
        try {
            // The observer follows the view lifecycle. Because LiveData hands its latest value to
            // each new observer, a recreated view replays whatever state was last set.
            framesViewModel._state.observe(viewLifecycleOwner) {
                Log.d("EFFECTS_LOG", "observeData: ")
                when (it) {
                    is FrameFetchingViewState.Idle -> {

                        Log.d("EFFECTS_LOG", "observeData: ")

                    }
                    is FrameFetchingViewState.FramesListWithCategory -> {
                        // For each category the frames are appended to the adapter list and a tab
                        // titled with the category is added; after the last one the list scrolls
                        // to the saved selectedPosition if there is one.
                        it.list.forEachIndexed { index, item ->
                            fromUser = false
                            recyclerAdapter?.apply {

                                val tempList = item.frames

                                val size: Int = myList.size
                                myList.addAll(tempList)

                                notifyItemRangeInserted(size, tempList.size)
                            }
                            val tab = (binding.searchEditText as TabLayout).newTab()
                            tab.text = item.title
                            (binding.searchEditText as TabLayout).addTab(tab)
                            if (index == it.list.size - 1)
                                if (selectedPosition >= 0) {
                                    binding.recyclerView.scrollToPosition(selectedPosition)

                                }
                        }

                        // The list state is replaced right after handling, ending with EnableZoom,
                        // so a view that observes again receives EnableZoom rather than the list.
                        framesViewModel.resetState()
                        framesViewModel._state.value = FrameFetchingViewState.EnableZoom
                    }

                    is FrameFetchingViewState.RefreshSelectedFrame -> {

                        // Shows loading in the editor and blocks clicks while the saved pack is
                        // reapplied.
                        frameEditorViewModel._state.value = FrameViewState.Loading
                        ConstantsCommon.enableClicks = false

                        // With no currentPack only the highlight below is refreshed; with one,
                        // opacity returns to full and the pack's path and blend option become
                        // current.
                        currentPack?.let { pack ->
                            (binding.expand as SeekBar).progress = 255
                            binding.recentSearch.text = "100%"
                            framesViewModel.opacity = 255f
                            framesViewModel.effectOption = pack.effectOption
                            framesViewModel.effectPath = pack.fileLink
                            lifecycleScope.launch(Dispatchers.Main) {

                                // Tag of the adapter item at selectedPosition when
                                // Utils.checkForSafety accepts that position for the list;
                                // otherwise "Free", and without an adapter "free".
                                val selectedItemData: String? =
                                    if (recyclerAdapter != null) {
                                        val list = recyclerAdapter!!.myList
                                        val tagTitle = if (Utils.checkForSafety(
                                                selectedPosition,
                                                list
                                            )
                                        )
                                            list[selectedPosition].tag_title
                                        else "Free"
                                        tagTitle ?: "free"
                                    } else {
                                        "free"
                                    }

                                // The pack counts as free if it is tagged Free, the user is pro,
                                // the selected item is tagged Free, or its id is in
                                // rewardedAssetsList; otherwise the pro layout is shown, flagged
                                // as paid when tag_title is "Paid".
                                if (pack.tag_title == "Free" || Constants.isProVersion() || selectedItemData == "Free" || ConstantsCommon.rewardedAssetsList.contains(
                                        pack.id.toInt()
                                    )
                                ) {
                                    framesViewModel._state.value =
                                        FrameFetchingViewState.ShowProLayout(false, false)
                                    binding.tryNowPlaceholder.tag = "free"
                                } else {

                                    framesViewModel._state.value =
                                        FrameFetchingViewState.ShowProLayout(
                                            true, pack.tag_title == "Paid"
                                        )
                                    binding.tryNowPlaceholder.tag = "pro"
                                }
                                // The 50 ms pause puts ShowProLayout and UpdateEffect in separate
                                // main-thread turns, and UpdateEffect, set last, becomes the
                                // state's latest value.
                                delay(50)
                                framesViewModel._state.value =
                                    FrameFetchingViewState.UpdateEffect(
                                        pack.fileLink,
                                        pack.effectOption,
                                        framesViewModel.opacity
                                    )
                            }
                        }

                        // Moves the highlight: the previous item is cleared directly if its holder
                        // is on screen, or rebound if not, then the new position is stored and
                        // rebound.
                        if (selectedPosition != -1) {
                            binding.recyclerView.scrollToPosition(selectedPosition)
                            recyclerAdapter?.selectedId = framesViewModel.selectedId
                            val tempPosition = recyclerAdapter?.selectedPosition

                            if (tempPosition != null) {
                                if (tempPosition > -1) {
                                    val view =
                                        binding.recyclerView.findViewHolderForAdapterPosition(tempPosition)

                                    if (view != null) {
                                        if (view is EffectRecyclerAdapter.ViewHolder) {
                                            // Removing the stroke on the bound holder clears the
                                            // old highlight without a rebind.
                                            view.container.strokeWidth = 0
                                        }
                                    } else {
                                        recyclerAdapter?.selectedPosition = selectedPosition

                                        recyclerAdapter?.notifyItemChanged(tempPosition)
                                    }
                                }

                                recyclerAdapter?.selectedPosition =
                                    selectedPosition
                                if (selectedPosition > -1)
                                    recyclerAdapter?.notifyItemChanged(selectedPosition)
                            }
                        }

                        // Resets the editor's frame state after the refresh.
                        frameEditorViewModel.resetFrameState()
                    }


                    is FrameFetchingViewState.RemovePro -> {
                        // Records the selected id as unlocked in memory for the adapter.
                        ConstantsCommon.notifyAdapterForRewardedAssets = true
                        ConstantsCommon.rewardedAssetsList.add(framesViewModel.selectedId.toInt())

                        lifecycleScope.launch(Dispatchers.IO) {
                            // Persists the unlock off the main thread; any failure of the write is
                            // caught by runCatching and dropped.
                            runCatching {
                                frameDataStore.writeUnlockedId(framesViewModel.selectedId.toInt())
                            }
                        }
                        binding.tryNowPlaceholder.tag = "free"
                        // A pro user unlocks every item, so the whole list is rebound; otherwise
                        // only the item at selectedPosition, when set.
                        if (Constants.isProVersion())
                            recyclerAdapter?.notifyDataSetChanged()
                        else {
                            if (selectedPosition >= 0)
                                recyclerAdapter?.apply {
                                    notifyItemChanged(selectedPosition)
                                }
                        }

                        // Clicks are enabled again once the unlock is handled.
                        ConstantsCommon.enableClicks = true
                        framesViewModel.resetState()
                    }


                    else -> {


                        Log.d("EFFECTS_LOG", "observeData: ")
                    }
                }

            }
        } catch (e:Exception){
            Log.d("EFFECTS_LOG", "initObservers: crash")
        }
    }



    /**
     * Enabled from creation, so while the view lives, back always runs backPress instead of the
     * default handling.
     */
    private fun onBackPress() = object : OnBackPressedCallback(
        true
    ) {
        override fun handleOnBackPressed() {

            backPress()

        }
    }

    // Clears the chosen effect and tells the editor to leave this screen
    private fun backPress() {
        // Restores the defaults used elsewhere here: empty path, full opacity 255, id -1 and SRC
        // blending.
        framesViewModel.effectPath = ""
        framesViewModel.opacity = 255f
        framesViewModel.selectedId = -1L
        framesViewModel.effectOption = BlendModeCompat.SRC
        frameEditorViewModel.doChange = true
        // Cleared so a later return neither scrolls to nor highlights the old item.
        selectedPosition = -1
        framesViewModel._state.value = FrameFetchingViewState.Back
    }


    /**
     * Returns false when clicks are blocked or the clicked pack is already selected, and true once
     * a new pick starts. Starting a pick blocks clicks; within this class only RemovePro enables
     * them again.
     */
    override fun onPackClick(pack: EffectAllDataModel, position: Int, tagTitle: String): Boolean {
        if (ConstantsCommon.enableClicks) {
            if (framesViewModel.selectedId == pack.id)
                return false
            ConstantsCommon.enableClicks = false


            (binding.expand as SeekBar).progress = 255
            binding.recentSearch.text = "100%"
            framesViewModel.opacity = 255f
            framesViewModel.effectOption = pack.effectOption
            framesViewModel.effectPath = pack.fileLink
            // Position and id are stored before the coroutine runs, so a second click on the same
            // pack already returns false.
            selectedPosition = position
            framesViewModel.selectedId = pack.id
            lifecycleScope.launch(Dispatchers.Main) {
                // Same free test as in RefreshSelectedFrame, with tagTitle supplied by the
                // adapter.
                if (pack.tag_title == "Free" || Constants.isProVersion() || tagTitle == "Free" || ConstantsCommon.rewardedAssetsList.contains(
                        pack.id.toInt()
                    )
                ) {
                    framesViewModel._state.value =
                        FrameFetchingViewState.ShowProLayout(false, false)
                    binding.tryNowPlaceholder.tag = "free"
                } else {

                    framesViewModel._state.value = FrameFetchingViewState.ShowProLayout(
                        true, pack.tag_title == "Paid"
                    )
                    binding.tryNowPlaceholder.tag = "pro"

                }
                // Lets ShowProLayout and UpdateEffect arrive in separate main-thread turns, with
                // UpdateEffect last.
                delay(50)
                framesViewModel._state.value = FrameFetchingViewState.UpdateEffect(
                    pack.fileLink,
                    pack.effectOption,
                    framesViewModel.opacity
                )
            }
            return true
        }
        return false
    }

    /**
     * Selects the tab at position from code, clearing fromUser before the selection callback runs.
     */
    override fun changeTabPosition(position: Int) {
        fromUser = false
        (binding.searchEditText as TabLayout).selectTab((binding.searchEditText as TabLayout).getTabAt(position), true)
    }

    /** What the screen that hosts this panel is (PhotoEditor); onAttach checks the parent is one. */
    interface OnRefresh
}
