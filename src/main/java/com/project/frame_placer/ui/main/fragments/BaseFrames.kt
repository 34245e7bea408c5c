/*
 * Shows a panel of frame packs for the shared frame editor and, on cancel, puts back the editor
 * state it saw when it opened. On the first onCreateView it copies the FrameEditorViewModel fields
 * into private fields, wires the adapter and click handlers, and observes the API frame data and
 * the frame-fetching state. A pack tap is accepted only while ConstantsCommon.enableClicks is set:
 * it clears the flag, starts the pack job on the IO dispatcher, and posts FrameSelect. The
 * init*Editor methods turn a fetched Frame's files into ImgAttributeModel entries and editor
 * fields, refilling one shared list and ending with addFrameImageData. backPress writes the copied
 * fields back, then posts Back.
 */
package com.project.frame_placer.ui.main.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.brivatec.newtruelovebyfahad.GetFrameQuery.Frame
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.project.common.datastore.FrameDataStore
import com.project.common.model.ImgAttributeModel
import com.project.common.utils.ConstantsCommon
import com.project.common.viewmodels.ApiViewModel
import com.project.frame_placer.ui.main.adapters.FrameRecyclerAdapter
import com.project.frame_placer.ui.main.viewmodel.FrameEditorViewModel
import com.project.frame_placer.ui.main.viewmodel.FrameViewModel
import com.project.frame_placer.ui.main.viewstate.FrameFetchingViewState
import com.project.text.databinding.FragmentTextBaseBinding
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.project.common.utils.setOnSingleClickListener

/**
 * Hilt injects frameDataStore; activityViewModels makes the three view models the host activity's
 * instances, shared with its other fragments.
 */
@AndroidEntryPoint(Fragment::class)
class BaseFrames : Hilt_BaseFrames(), FrameRecyclerAdapter.OnItemClick {
    // Binding variables
    var _binding: FragmentTextBaseBinding? = null
    /**
     * Reading this while _binding is null throws, so it is only valid once onCreateView has built
     * the binding.
     */
    private val binding get() = _binding!!

    // View models and data store
    val framesViewModel: FrameViewModel by activityViewModels()
    val apiViewModel: ApiViewModel by activityViewModels()
    @Inject
    lateinit var frameDataStore: FrameDataStore
    val frameEditorViewModel: FrameEditorViewModel by activityViewModels()

    // Recycler adapter and data lists
    var recyclerAdapter: FrameRecyclerAdapter? = null
    /**
     * imgAttributeList holds the copy of the editor's attributes taken when the panel opened; list
     * is the scratch list that each init*Editor call clears and refills.
     */
    private val imgAttributeList = ArrayList<ImgAttributeModel>()
    private val list = ArrayList<ImgAttributeModel>()

    // Editor state variables
    private var framePath: String = ""
    /**
     * These keep whatever the view model held in the fields of the same names, and backPress hands
     * them back unchanged.
     */
    private var bgPath: Any = ""
    private var filePath: Any = ""
    private var mask: Any = ""
    /**
     * Stored as Int although the view model's selectedId is a Long; a Long outside Int range is
     * cut by toInt() and comes back changed through toLong().
     */
    private var selectedId: Int = -1
    var ratio: String = ""
    private var parentId: Long = 0
    /**
     * Keeps the companion selectedPosition as it was at opening, because onPackClick overwrites
     * the companion value and backPress must restore it.
     */
    private var selectedPositionNonCompanion: Int = 0
    private var width: Int = 0
    private var height: Int = 0
    var fromUser = true
    private var fromDraft = false
    private var isShape = false
    private var isComplexShapes = false

    // Activity reference
    var mActivity: Activity? = null

    // Companion object
    companion object {
        /**
         * Lives in the companion, so every BaseFrames instance shares it and it outlasts any
         * single fragment; it starts at -1.
         */
        var selectedPosition = -1
    }

    // Called when the fragment is attached to the activity
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast is made only as a check: with no OnRefresh parent it throws, the catch logs it,
        // and mActivity stays null because its assignment comes after.
        try {
            // Fails unless the parent fragment implements OnRefresh
            parentFragment as OnRefresh
            mActivity = context as Activity
        } catch (ex: Exception) {
            Log.e("error", "onAttach: ", ex)
        }
    }

    private var callback: OnBackPressedCallback? = null

    // Starts fetching when no frames have been loaded yet
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fetching starts only from Idle, so any other state leaves the frames alone when the
        // fragment is created again.
        if (framesViewModel._state.value == FrameFetchingViewState.Idle) {
            lifecycleScope.launch(Dispatchers.IO) {
                sendFetchFrames()
            }
        }
    }

    // Called to create the fragment's view
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        // The view and the state copy are built once per instance; if the view is recreated while
        // _binding is still set, the old root is returned and the copy is not retaken.
        if (_binding == null) {
            val view = inflater.inflate(R.layout.base_frames_fragment, container, false)
            val rootLayout = view as ConstraintLayout

            // Returning Nothing lets each elvis branch type-check, and a layout lacking any id
            // fails at once with that id's resource name in the message.
            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

            val crossImg = ViewBindings.findChildViewById<ImageView>(view, R.id.cross_img)
                ?: missingView(R.id.cross_img)
            val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
                ?: missingView(R.id.divider)
            val moreFramesImg = ViewBindings.findChildViewById<ImageView>(view, R.id.more_frames_img)
                ?: missingView(R.id.more_frames_img)
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
                ?: missingView(R.id.recycler_view)
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tab_layout)
                ?: missingView(R.id.tab_layout)
            val tickImg = ViewBindings.findChildViewById<ImageView>(view, R.id.tick_img)
                ?: missingView(R.id.tick_img)
            _binding = FragmentTextBaseBinding(
                rootLayout, rootLayout, crossImg, divider, moreFramesImg, recyclerView, tabLayout, tickImg
            )

            // This copy must be taken before any pack tap changes the view model, since backPress
            // writes exactly these values back to undo picks made meanwhile.
            imgAttributeList.addAll(frameEditorViewModel.imgAttributeList)
            framePath = frameEditorViewModel.framePath
            selectedId = frameEditorViewModel.selectedId.toInt()
            bgPath = frameEditorViewModel.bgPath
            fromDraft = frameEditorViewModel.fromDraft
            filePath = frameEditorViewModel.filePath
            isComplexShapes = frameEditorViewModel.isComplexShapes
            parentId = frameEditorViewModel.parentId
            mask = frameEditorViewModel.mask
            isShape = frameEditorViewModel.isShape
            ratio = frameEditorViewModel.frameRatio
            width = frameEditorViewModel.originalWidth
            height = frameEditorViewModel.originalHeight

            // The adapter starts from the editor's current selectedId and the shared
            // selectedPosition, and reports item events back to this fragment.
            recyclerAdapter = FrameRecyclerAdapter(this)
            selectedPositionNonCompanion = selectedPosition
            recyclerAdapter!!.selectedId = frameEditorViewModel.selectedId
            recyclerAdapter?.selectedPosition = selectedPosition
            (binding.shimmerView as RecyclerView).adapter = recyclerAdapter

            // Cross and system back share backPress; the tick, view pager and tab handlers are
            // separate classes that receive this fragment.
            binding.crossImg.setOnSingleClickListener { backPress() }
            binding.tickImg.setOnSingleClickListener(InitClickVerticalPreviewSelect(this))
            binding.viewPager.setOnSingleClickListener(InitClickTickOrPremium(this))
            (binding.tabLayout as TabLayout).addOnTabSelectedListener(InitClickTabListener(0, this))
        }



        // Observers are tied to viewLifecycleOwner, so they are dropped with the view and do not
        // pile up when onCreateView runs again.
        try {
            apiViewModel.frame.observe(viewLifecycleOwner) { ObserveDataHandler(this)(it) }
        } catch (ex: Exception) {
            Log.d("JORDAN", "initObservers: crash")
        }
        framesViewModel._state.observe(viewLifecycleOwner, FrameStateObserver(this))

        // Enabled from construction and bound to viewLifecycleOwner, so system back runs the same
        // restore as the cross button while the view exists.
        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPress()
            }
        }
        callback = backCallback
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the back callback from the dispatcher in case it is still registered when the
        // fragment is destroyed.
        callback?.remove()
    }

    // Restores the editor state captured when this screen was opened and leaves it
    private fun backPress() {
        // Compared before filePath is restored: an opening path "a/x.png" against a current
        // "b/y.png" gives true, and equal paths give false.
        val doChange = frameEditorViewModel.filePath != filePath
        selectedPosition = selectedPositionNonCompanion
        frameEditorViewModel.imgAttributeList.clear()
        frameEditorViewModel.imgAttributeList.addAll(imgAttributeList)
        frameEditorViewModel.framePath = framePath
        frameEditorViewModel.doChange = doChange
        frameEditorViewModel.parentId = parentId
        frameEditorViewModel.selectedId = selectedId.toLong()
        frameEditorViewModel.bgPath = bgPath
        frameEditorViewModel.fromDraft = fromDraft
        frameEditorViewModel.filePath = filePath
        frameEditorViewModel.isComplexShapes = isComplexShapes
        frameEditorViewModel.mask = mask
        frameEditorViewModel.isShape = isShape
        frameEditorViewModel.frameRatio = ratio
        frameEditorViewModel.originalWidth = width
        frameEditorViewModel.originalHeight = height
        // Back is posted last, so observers of the state see the editor fields already restored.
        framesViewModel._state.value = FrameFetchingViewState.Back
    }

    override fun changeTabPosition(value: Int) {
        // The flag is cleared before the programmatic selectTab, so it is already false while the
        // tab-selected callback runs.
        fromUser = false
        (binding.tabLayout as TabLayout).selectTab((binding.tabLayout as TabLayout).getTabAt(value), true)
    }

    /**
     * Returns true when the tap is accepted; enableClicks is cleared on the calling thread before
     * the job starts, so a second tap before the flag is set again returns false.
     */
    override fun onPackClick(position: Int, data: Any, tagTitle: String?) = if (ConstantsCommon.enableClicks) {
            ConstantsCommon.enableClicks = false
            lifecycleScope.launch(Dispatchers.IO) {
                onPackClickJob(data, this@BaseFrames, tagTitle ?: "")
            }
            // The state and the shared position change right away on the calling thread, possibly
            // before the IO job has begun.
            framesViewModel._state.value = FrameFetchingViewState.FrameSelect
            selectedPosition = position
            true
        } else {
            false
        }

    var downloadingDialog: BottomSheetDialog? = null

    /** The editor's selectedId from before the last tap, put back when that tap's download fails. */
    var previousSelectedId: Long? = null
    override fun onPause() {
        super.onPause()
        // Dismissed on pause so the downloading sheet is not left showing over a paused screen.
        if (downloadingDialog != null && downloadingDialog!!.isShowing) {
            downloadingDialog!!.dismiss()
        }
    }

    /**
     * Each non-null MASKS file becomes an ImgAttributeModel with position, size, rotation and mask
     * path, and a FRAME file sets filePath and original size; fromDraft and isShape are set inside
     * the loop, so with no non-null files they keep their old values.
     */
    fun initEditor(data: Frame) {
        val complexList = list
        complexList.clear()
        frameEditorViewModel.isComplexShapes = data.isComplex
        data.files?.forEach {
            if (it == null) return@forEach
            if (it.key.name == "MASKS") {
                val file = it.file
                val folder = it.baseUrl
                val height = it.height
                val width = it.width
                val angle = it.rotation
                // baseUrl and file are joined with no separator: "frames/" and "m1.png" give
                // "frames/m1.png".
                val path = "$folder${file}"
                complexList.add(
                    ImgAttributeModel(
                        toSafeFloat(it.xaxis.toString()),
                        toSafeFloat(it.yaxis.toString()),
                        toSafeFloat(width.toString()),
                        toSafeFloat(height.toString()),
                        toSafeFloat(angle.toString()),
                        mask = path
                    )
                )
            }
            frameEditorViewModel.fromDraft = false
            if (it.key.name == "FRAME") {
                frameEditorViewModel.filePath = "${it.baseUrl}${it.file}"
                // The value goes through toString, toSafeFloat and toInt: "1080.7" gives 1080, and
                // a null width becomes "null", which parses to 0.
                frameEditorViewModel.originalWidth = toSafeFloat(it.width.toString()).toInt()
                frameEditorViewModel.originalHeight = toSafeFloat(it.height.toString()).toInt()

            }
            frameEditorViewModel.isShape = false
        }
        // The list field itself is handed over, and the next init*Editor call clears and refills
        // that same field.
        frameEditorViewModel.addFrameImageData(complexList)
    }

    /**
     * Same walk as initEditor, but mask entries carry no mask path and isComplexShapes is left
     * unchanged.
     */
    fun initGreetingEditor(data: Frame) {

        frameEditorViewModel.fromDraft = false
        val greetingList = list
        greetingList.clear()
        data.files?.forEach {
            if (it == null) return@forEach
            if (it.key.name == "MASKS") {
                val height = it.height
                val width = it.width
                val angle = it.rotation
                greetingList.add(
                    ImgAttributeModel(
                        toSafeFloat(it.xaxis.toString()),
                        toSafeFloat(it.yaxis.toString()),
                        toSafeFloat(width.toString()),
                        toSafeFloat(height.toString()),
                        toSafeFloat(angle.toString())
                    )
                )
            }
            frameEditorViewModel.fromDraft = false
            if (it.key.name == "FRAME") {
                frameEditorViewModel.filePath = "${it.baseUrl}${it.file}"
                frameEditorViewModel.originalWidth = toSafeFloat(it.width.toString()).toInt()
                frameEditorViewModel.originalHeight = toSafeFloat(it.height.toString()).toInt()

            }
            frameEditorViewModel.isShape = false
        }
        frameEditorViewModel.addFrameImageData(greetingList)
    }

    /**
     * The flags are set once before the loop; every MASKS file overwrites mask, so the last one
     * wins, and safe calls skip null files.
     */
    fun initPipEditor(data: Frame) {

        frameEditorViewModel.fromDraft = false
        frameEditorViewModel.isShape = false
        val complexList = list
        complexList.clear()
        data.files?.forEach {
            if (it?.key?.name == "MASKS") {
                val file = it.file
                val folder = it.baseUrl
                val height = it.height
                val width = it.width
                val angle = it.rotation
                val path = "${folder}${file}"
                frameEditorViewModel.mask = path
                complexList.add(
                    ImgAttributeModel(
                        toSafeFloat(it.xaxis.toString()),
                        toSafeFloat(it.yaxis.toString()),
                        toSafeFloat(width.toString()),
                        toSafeFloat(height.toString()),
                        toSafeFloat(angle.toString())
                    )
                )
            }
            if (it?.key?.name == "FRAME") {
                frameEditorViewModel.filePath = "${it.baseUrl}${it.file}"
                frameEditorViewModel.originalWidth = toSafeFloat(it.width.toString()).toInt()
                frameEditorViewModel.originalHeight = toSafeFloat(it.height.toString()).toInt()
            }
        }
        frameEditorViewModel.addFrameImageData(complexList)
    }

    /**
     * Differs from initPipEditor only in setting isShape to true and logging each mask path.
     */
    fun initShapeEditor(data: Frame) {

        frameEditorViewModel.fromDraft = false
        frameEditorViewModel.isShape = true
        val complexList = list
        complexList.clear()
        data.files?.forEach {
            if (it?.key?.name == "MASKS") {
                val file = it.file
                val folder = it.baseUrl
                val height = it.height
                val width = it.width
                val angle = it.rotation
                val path = "${folder}${file}"
                Log.i("initShapeEditor", "initShapeEditorMask: $path")
                frameEditorViewModel.mask = path
                complexList.add(
                    ImgAttributeModel(
                        toSafeFloat(it.xaxis.toString()),
                        toSafeFloat(it.yaxis.toString()),
                        toSafeFloat(width.toString()),
                        toSafeFloat(height.toString()),
                        toSafeFloat(angle.toString())
                    )
                )
            }
            if (it?.key?.name == "FRAME") {
                frameEditorViewModel.filePath = "${it.baseUrl}${it.file}"
                frameEditorViewModel.originalWidth = toSafeFloat(it.width.toString()).toInt()
                frameEditorViewModel.originalHeight = toSafeFloat(it.height.toString()).toInt()
            }
        }
        frameEditorViewModel.addFrameImageData(complexList)
    }

    /**
     * An empty string, or one that toFloat rejects, gives 0f: "12.5" gives 12.5f, while "" and
     * "abc" give 0f.
     */
    fun toSafeFloat(string: String): Float {
        return if (string.isNotEmpty()) {
            try {
                string.toFloat()
            } catch (ex: Exception) {
                0.0f
            }
        } else 0.0f
    }


    /** What the screen hosting this panel (the frame editor) is: BaseFrames requires its parent to be one. */
    interface OnRefresh
}
