/*
 * Shows frames in a vertical list with one tab per category, and when a frame is tapped it
 * downloads that frame's details, loads them into the editor view model, and pops back to the
 * caller. onCreate sends a fetch intent to FrameViewModel, and its state LiveData fills the
 * adapter and tab row. A tap goes through onPackClick, which records the selected id, shows a
 * downloading dialog and calls ApiViewModel.getFrame. The apiViewModel.frame observer then
 * dismisses the dialog, stores the frame in ConstantsCommon, picks an init method from the editor
 * type, and posts a "refresh" result under "requestKeyFrames". ConstantsCommon.enableClicks is
 * cleared when a tap starts and set again on the failure and repeat-tap paths.
 */
package com.project.frame_placer.ui.main.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.example.inapp.helpers.Constants
import com.brivatec.newtruelovebyfahad.GetFeatureScreenQuery
import com.brivatec.newtruelovebyfahad.GetFrameQuery
import com.brivatec.newtruelovebyfahad.GetMainScreenQuery
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.project.common.datastore.FrameDataStore
import com.project.common.model.ImgAttributeModel
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.createDownloadingDialog
import com.project.common.utils.onDismissDialog
import com.project.common.viewmodels.ApiViewModel
import com.project.frame_placer.databinding.BaseFramesVerticleFragmentBinding
import com.project.frame_placer.ui.main.adapters.FrameRecyclerAdapterVertical
import com.project.frame_placer.ui.main.intent.FrameIntent
import com.project.frame_placer.ui.main.viewmodel.FrameEditorViewModel
import com.project.frame_placer.ui.main.viewmodel.FrameViewModel
import com.project.frame_placer.ui.main.viewstate.FrameFetchingViewState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt fills frameDataStore by field injection when the fragment attaches, before the RemovePro
 * branch writes unlocked ids through it.
 */
@AndroidEntryPoint(Fragment::class)
class BaseFramesVerticle : Hilt_BaseFramesVerticle(), FrameRecyclerAdapterVertical.OnItemClick {

    /**
     * These view models are scoped to the host activity, so selectedId and the editor data written
     * by the init methods outlive this fragment after it pops itself.
     */
    val framesViewModel: FrameViewModel by activityViewModels()
    val frameEditorViewModel: FrameEditorViewModel by activityViewModels()
    val apiViewModel: ApiViewModel by activityViewModels()

    @Inject
    lateinit var frameDataStore: FrameDataStore

    /**
     * The shown code never sets this back to null, so a later onCreateView finds it already set
     * and returns the kept view without registering anything again.
     */
    var _binding: BaseFramesVerticleFragmentBinding? = null
    /**
     * Throws if read before the first onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!
    private var recyclerAdapter: FrameRecyclerAdapterVertical? = null

    /**
     * Set to false for each category while the state observer adds tabs, and set back to true when
     * the user drags the list or selects a tab.
     */
    var fromUser = true
    /**
     * Scratch buffer for mask geometry. Each init method clears it, fills it and passes this same
     * list object to addFrameImageData.
     */
    private val list = ArrayList<ImgAttributeModel>()

    /**
     * Stays null when the attached context is not an Activity, and then onPackClick creates no
     * downloading dialog.
     */
    var mActivity: Activity? = null
    /**
     * Created on a tap. The frame observer does all of its success work inside this dialog's
     * dismiss callback.
     */
    var downloadingDialog: BottomSheetDialog? = null

    /**
     * Kept so that onDestroy can remove the last registered back callback.
     */
    private var callback: OnBackPressedCallback? = null

    /**
     * The editor's selectedId from before the last tap, put back when that tap's download fails.
     */
    private var previousSelectedId: Long? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A failed cast is logged instead of crashing, which leaves mActivity null.
            mActivity = context as Activity
        } catch (e: Exception) {
            Log.e("error", "onAttach: ", e)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            // On any configuration change the screen posts configChanges=true to the caller and
            // pops itself. Any failure, such as having no NavController, is swallowed.
            setFragmentResult("requestKeyFrames", bundleOf("configChanges" to true))
            findNavController().popBackStack()
        } catch (_: Throwable) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fetch is requested once per fragment instance, not once per view. The result arrives
        // through framesViewModel.state, which is observed in onCreateView.
        lifecycleScope.launch(Dispatchers.IO) {
            framesViewModel.frameIntent.send(FrameIntent.FetchFrames())
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only the first view creation goes through this block, so the adapter, the listeners and
        // both observers are set up just that once.
        if (_binding == null) {
            _binding = BaseFramesVerticleFragmentBinding.inflate(inflater, container, false)
            // The adapter starts with the editor's current selectedId, so a frame chosen earlier
            // is known to the list when it is rebuilt.
            recyclerAdapter = FrameRecyclerAdapterVertical(this).apply {
                selectedId = frameEditorViewModel.selectedId
            }
            binding.recyclerView.adapter = recyclerAdapter
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // a drag means the user is driving the list again
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) fromUser = true
                }
            })
            // Selecting any tab counts as a user action, the same as a drag.
            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    fromUser = true
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })

            try {
                // Handles the reply to the request made in onPackClick. The try keeps a
                // registration failure from breaking view creation.
                apiViewModel.frame.observe(viewLifecycleOwner) {
                    when (it) {
                        is Response.Error -> {
                            // Clicks are unlocked, with or without a message.
                            ConstantsCommon.enableClicks = true
                            previousSelectedId?.let { id -> frameEditorViewModel.selectedId = id }
                            // The dialog is closed with an empty callback. With no dialog, nothing
                            // else happens.
                            onDismissDialog(downloadingDialog) {}
                        }

                        is Response.Loading -> {
                        }

                        is Response.ShowSlowInternet<*> -> {
                        }

                        is Response.Success -> {
                            // All success handling runs in the dismiss callback. When
                            // downloadingDialog is null the safe call gives null, so the ?: branch
                            // below only unlocks clicks, and the frame is neither stored nor
                            // opened.
                            downloadingDialog?.let { dialog -> onDismissDialog(dialog) {
                                val frame = it.data?.frame
                                // A success without a frame shows a retry toast, calls clearFrame,
                                // unlocks clicks and stays on this screen.
                                if (frame == null) {
                                    activity?.let {
                                        try {
                                            Toast.makeText(it, "Please try again", Toast.LENGTH_SHORT).show()
                                        } catch (_: Throwable) {
                                        }
                                    }
                                    apiViewModel.clearFrame(true)
                                    previousSelectedId?.let { id -> frameEditorViewModel.selectedId = id }
                                    ConstantsCommon.enableClicks = true
                                    return@onDismissDialog
                                }

                                // Clicks stay locked while the editor data is built on the IO
                                // dispatcher. They are not unlocked on this path before navigating
                                // away.
                                lifecycleScope.launch(Dispatchers.IO) {
                                    ConstantsCommon.enableClicks = false

                                    // The main frame is stored and the feature frame is set to
                                    // null just before the check below. Because of that, the
                                    // branch for currentFrameMain is the one that runs, and the
                                    // currentFrameFeature fallback is reached only if
                                    // currentFrameMain became null in between.
                                    ConstantsCommon.currentFrameMain = it.data?.frame
                                    ConstantsCommon.currentFrameFeature = null
                                    apiViewModel.clearFrame(true)

                                    // The editor string picks the loader. "Collage Frames",
                                    // "Dual", "Solo" and "Multiplex" all share initEditor. Any
                                    // other value loads nothing, but the screen still posts
                                    // refresh and pops.
                                    ConstantsCommon.currentFrameMain?.let { frame ->
                                        when (frame.editor) {
                                            "Collage Frames", "Dual", "Solo", "Multiplex" -> {
                                                initEditor(frame)
                                            }

                                            "Pip" -> {
                                                initPipEditor(frame)
                                            }

                                            "Shape" -> {
                                                initShapeEditor(frame)
                                            }

                                            "Greeting" -> {
                                                initGreetingEditor(frame)
                                            }

                                            else -> {}
                                        }
                                    } ?: ConstantsCommon.currentFrameFeature?.let { feature ->
                                        when (feature.editor) {
                                            "Collage Frames", "Dual", "Solo", "Multiplex" -> {
                                                initEditor(feature)
                                            }

                                            "Pip" -> {
                                                initPipEditor(feature)
                                            }

                                            "Shape" -> {
                                                initShapeEditor(feature)
                                            }

                                            "Greeting" -> {
                                                initGreetingEditor(feature)
                                            }

                                            else -> {}
                                        }
                                    }

                                    // A null context means the fragment has detached, so no result
                                    // is sent and nothing is popped. Otherwise it switches to
                                    // Main, because the fragment result and navigation calls
                                    // follow.
                                    if (context != null) {
                                        withContext(Dispatchers.Main) {
                                            try {
                                                // Tells the "requestKeyFrames" listener that the
                                                // editor data has been replaced. Navigation errors
                                                // are swallowed.
                                                setFragmentResult(
                                                    "requestKeyFrames",
                                                    bundleOf("refresh" to true)
                                                )
                                                findNavController().popBackStack()
                                            } catch (_: Throwable) {
                                            }
                                        }
                                    }
                                }
                            } } ?: run {
                                // Reached only when no downloading dialog exists, so clicks are
                                // unlocked and the frame is dropped.
                                ConstantsCommon.enableClicks = true
                            }
                        }
                    }
                }
            } catch (_: Exception) {
            }

            // A category list adds each category's frames to the adapter and one tab per category,
            // in list order.
            framesViewModel.state.observe(viewLifecycleOwner) { frameState ->
                when (frameState) {

                    is FrameFetchingViewState.FramesListWithCategory -> {

                        // For categories A, B and C, the frames of A, then B, then C are added to
                        // adapter.myList, and fromUser is set to false before each one.
                        frameState.list.forEachIndexed { index, it ->
                            fromUser = false
                            recyclerAdapter?.let { adapter ->
                                val start = adapter.myList.size
                                adapter.myList.addAll(it.frames)
                                adapter.notifyItemRangeInserted(start, it.frames.size)
                            }
                            binding.tabLayout.run {
                                // Only the first tab added is selected, because tabCount is 0 just
                                // for it. In the A, B, C example, tab A starts selected.
                                addTab(
                                    newTab().apply {
                                        text = it.title
                                    }, tabCount == 0
                                )
                            }
                            // After the last category, the adapter's selectedPosition is restored
                            // from BaseFrames.selectedPosition. This is posted to the next
                            // animation frame, after the insert notifications were sent.
                            if (index == frameState.list.size - 1) {
                                try {
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        binding.recyclerView.postOnAnimation {
                                            recyclerAdapter?.selectedPosition =
                                                BaseFrames.selectedPosition
                                        }
                                    }
                                } catch (e: Exception) {
                                    Log.e("error", "observeData: ", e)
                                }
                            }
                        }
                        // Resetting the state keeps LiveData from handing this list to the
                        // observer again, which would add the frames and tabs a second time.
                        framesViewModel.resetState()
                    }

                    is FrameFetchingViewState.RemovePro -> {

                        // An unlocked frame is recorded in three places: the notify flag, the
                        // in-memory rewarded list, and the data store, which is written on IO.
                        ConstantsCommon.notifyAdapterForRewardedAssets = true
                        ConstantsCommon.rewardedAssetsList.add(frameEditorViewModel.selectedId.toInt())
                        lifecycleScope.launch(Dispatchers.IO) {
                            frameDataStore.writeUnlockedId(frameEditorViewModel.selectedId.toInt())
                        }


                        // A pro user gets the whole list rebound. Otherwise only the row at the
                        // adapter's selectedPosition is redrawn.
                        if (Constants.isProVersion()) {
                            recyclerAdapter?.notifyDataSetChanged()
                        } else {
                            try {
                                recyclerAdapter?.let { adapter ->
                                    adapter.notifyItemChanged(adapter.selectedPosition)
                                }
                            } catch (e: Exception) {
                                Log.e("error", "observeData: ", e)
                            }
                        }
                    }

                    is FrameFetchingViewState.Idle -> {
                        // Idle and all other states only log.
                        Log.d("ELLIS", "observeData: ")
                    }


                    else -> {
                        Log.d("ELLIS", "observeData: ")
                    }

                }
            }
        }
        // Back always tells the editor (refresh false) and pops this screen. The callback is tied
        // to viewLifecycleOwner and is registered on every onCreateView, outside the
        // first-creation block.
        val backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                setFragmentResult("requestKeyFrames", bundleOf("refresh" to false))
                findNavController().popBackStack()
            }
        }
        callback = backPressedCallback
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
        return binding.root
    }

    /**
     * Removes the last registered back callback when the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        callback?.remove()
    }

    /**
     * Adapter tap handler. Clicks are locked first and unlocked by the frame observer or by the
     * repeat check below.
     */
    override fun onPackClick(position: Int, pack: Any, tagTitle: String?) {
        ConstantsCommon.enableClicks = false
        lifecycleScope.launch(Dispatchers.IO) {
            // Saves the tapped position, which the state observer restores into the adapter after
            // the list is rebuilt.
            BaseFrames.selectedPosition = position
            when (pack) {
                is GetMainScreenQuery.Frame -> {
                    // Tapping the frame that is already selected just unlocks clicks. No dialog is
                    // shown and no request is made.
                    if (frameEditorViewModel.selectedId == pack.id.toLong()) {
                        ConstantsCommon.enableClicks = true
                        return@launch
                    }
                    previousSelectedId = frameEditorViewModel.selectedId
                    frameEditorViewModel.selectedId = pack.id.toLong()
                    // The dialog is created on the Main dispatcher, and it is assigned before
                    // getFrame is called so that the observer can find it.
                    withContext(Dispatchers.Main) {
                        pack.apply {
                            downloadingDialog =
                                mActivity?.let { createDownloadingDialog(it, baseUrl, thumb, thumbtype) }
                        }
                    }
                    // The reply is delivered to the apiViewModel.frame observer registered in
                    // onCreateView.
                    apiViewModel.getFrame(pack.id, true)

                }

                is GetFeatureScreenQuery.Frame -> {
                    if (frameEditorViewModel.selectedId == pack.id.toLong()) {
                        ConstantsCommon.enableClicks = true
                        return@launch
                    }
                    previousSelectedId = frameEditorViewModel.selectedId
                    frameEditorViewModel.selectedId = pack.id.toLong()
                    withContext(Dispatchers.Main) {
                        pack.apply {
                            downloadingDialog =
                                mActivity?.let { createDownloadingDialog(it, baseUrl, thumb, thumbtype) }
                        }
                    }
                    apiViewModel.getFrame(pack.id, true)

                    // Feature frames also clear currentFrameMain, and this happens after getFrame
                    // has been called.
                    ConstantsCommon.currentFrameMain = null
                }

            }
        }
    }

    /** The list reached another category while scrolling: its tab is selected, not as a user tap. */
    override fun changeTabPosition(tabPosition: Int) {
        fromUser = false
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(tabPosition), true)
    }

    /**
     * Closes a dialog that is still showing when the fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        downloadingDialog?.let {
            if (it.isShowing) it.dismiss()
        }
    }

    /**
     * Builds the editor data for the "Pip" editor. Each MASKS entry calls setMask with baseUrl +
     * file and adds its geometry to the list. The FRAME entry sets the file path and the original
     * size.
     */
    fun initPipEditor(frame: GetFrameQuery.Frame) {
        frameEditorViewModel.fromDraft = false
        frameEditorViewModel.isShape = false
        list.clear()
        frame.files?.forEach { files ->
            files?.let { frameElement ->
                val k = frameElement.key
                val isMasks = k.name == "MASKS"
                val h = frameElement.height
                // Values go through toString before toSafeFloat, so a null width becomes "null",
                // which fails to parse and gives 0F.
                val w: Float = toSafeFloat(frameElement.width.toString())
                val height: Float = toSafeFloat(h.toString())
                val file = frameElement.file
                val baseUrl = frameElement.baseUrl
                if (isMasks) {
                    frameEditorViewModel.setMask(baseUrl + file)
                    list.add(
                        ImgAttributeModel(
                            toSafeFloat(frameElement.xaxis.toString()),
                            toSafeFloat(frameElement.yaxis.toString()),
                            w,
                            height,
                            toSafeFloat(frameElement.rotation.toString())
                        )
                    )
                }


                if (k.name == "FRAME") {
                    frameEditorViewModel.setFilePath(baseUrl + file)

                    // toInt truncates the size, so a width of 1080.7 is stored as 1080.
                    frameEditorViewModel.originalWidth = w.toInt()
                    frameEditorViewModel.originalHeight = height.toInt()
                }
            }
        }
        frameEditorViewModel.addFrameImageData(list)
    }

    /**
     * Works the same as initPipEditor, except that isShape is set to true and each mask URL is
     * logged.
     */
    fun initShapeEditor(frame: GetFrameQuery.Frame) {
        frameEditorViewModel.fromDraft = false
        frameEditorViewModel.isShape = true
        list.clear()
        frame.files?.forEach { files ->
            files?.let { frameElement ->
                val k = frameElement.key
                val isMasks = k.name == "MASKS"
                val h = frameElement.height
                val w: Float = toSafeFloat(frameElement.width.toString())
                val height: Float = toSafeFloat(h.toString())
                val file = frameElement.file
                val baseUrl = frameElement.baseUrl
                if (isMasks) {
                    Log.i("initShapeEditor", "initShapeEditorMask: $baseUrl$file")
                    frameEditorViewModel.setMask(baseUrl + file)
                    list.add(
                        ImgAttributeModel(
                            toSafeFloat(frameElement.xaxis.toString()),
                            toSafeFloat(frameElement.yaxis.toString()),
                            w,
                            height,
                            toSafeFloat(frameElement.rotation.toString())
                        )
                    )
                }


                if (k.name == "FRAME") {
                    frameEditorViewModel.setFilePath(baseUrl + file)
                    frameEditorViewModel.originalWidth = w.toInt()
                    frameEditorViewModel.originalHeight = height.toInt()
                }
            }
        }
        frameEditorViewModel.addFrameImageData(list)
    }

    /**
     * Unlike the Pip and Shape loaders, masks carry their URL inside the ImgAttributeModel here
     * instead of through setMask. fromDraft and isShape are set only inside the loop, so a null or
     * empty files list leaves both unchanged.
     */
    fun initEditor(frame: GetFrameQuery.Frame) {

        list.clear()
        frame.files?.forEach { files ->
            files?.let { frameElement ->
                val k = frameElement.key
                val isMasks = k.name == "MASKS"
                val h = frameElement.height
                val w: Float = toSafeFloat(frameElement.width.toString())
                val height: Float = toSafeFloat(h.toString())
                val file = frameElement.file
                val baseUrl = frameElement.baseUrl
                if (isMasks) {
                    list.add(
                        ImgAttributeModel(
                            toSafeFloat(frameElement.xaxis.toString()),
                            toSafeFloat(frameElement.yaxis.toString()),
                            w,
                            height,
                            toSafeFloat(frameElement.rotation.toString()),
                            mask = baseUrl + file
                        )
                    )
                }
                // This runs once per entry, whatever its key.
                frameEditorViewModel.fromDraft = false

                // If several entries are FRAME, the last one sets the path and the size.
                if (k.name == "FRAME") {
                    frameEditorViewModel.setFilePath(baseUrl + file)
                    frameEditorViewModel.originalWidth = w.toInt()
                    frameEditorViewModel.originalHeight = height.toInt()
                }
                frameEditorViewModel.isShape = false
            }
        }
        frameEditorViewModel.addFrameImageData(list)
    }


    /**
     * Builds data for the "Greeting" editor. Masks add geometry only and carry no URL. fromDraft
     * is set before the loop, but isShape is set only when at least one entry exists.
     */
    fun initGreetingEditor(frame: GetFrameQuery.Frame) {

        frameEditorViewModel.fromDraft = false
        list.clear()
        frame.files?.forEach { files ->
            files?.let { frameElement ->
                val k = frameElement.key
                val isMasks = k.name == "MASKS"
                val h = frameElement.height
                val w: Float = toSafeFloat(frameElement.width.toString())
                val height: Float = toSafeFloat(h.toString())
                val file = frameElement.file
                val baseUrl = frameElement.baseUrl
                if (isMasks) {
                    list.add(
                        ImgAttributeModel(
                            toSafeFloat(frameElement.xaxis.toString()),
                            toSafeFloat(frameElement.yaxis.toString()),
                            w,
                            height,
                            toSafeFloat(frameElement.rotation.toString())
                        )
                    )
                }
                frameEditorViewModel.fromDraft = false
                if (k.name == "FRAME") {
                    frameEditorViewModel.setFilePath(baseUrl + file)
                    frameEditorViewModel.originalWidth = w.toInt()
                    frameEditorViewModel.originalHeight = height.toInt()
                }
                frameEditorViewModel.isShape = false
            }
        }
        frameEditorViewModel.addFrameImageData(list)

    }


    /**
     * Parses a string to a float, using 0 for an empty or unparsable string. For example, "12.5"
     * gives 12.5, while "abc" and "null" give 0.
     */
    private fun toSafeFloat(s: String): Float {
        return if (s.isNotEmpty()) {
            try {
                s.toFloat()
            } catch (_: Exception) {
                0F
            }
        } else
            0F
    }
}
