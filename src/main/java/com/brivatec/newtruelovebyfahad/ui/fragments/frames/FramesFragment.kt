package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.brivatec.newtruelovebyfahad.GetMainScreenQuery
import com.brivatec.newtruelovebyfahad.databinding.FragmentFramesBinding
import com.brivatec.newtruelovebyfahad.ui.fragments.common.TagsRVAdapter
import com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter.FramesRV
import com.brivatec.newtruelovebyfahad.utils.setSingleClickListener
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.getEventCategoryName
import com.project.common.utils.parentScreen
import com.project.common.viewmodels.ApiViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * The frames of one main menu option (solo, dual, multiplex, shape, pip, collage, greeting, or a
 * templates sub menu), reached through action_global_nav_frames_fragment: category tags above a
 * grid of frames, with favourites and the category's rewarded-ad flag. The lists come from the
 * main screen's answer (FramesResponseObserver); a tap opens the frame (MainActivity.frameClick).
 */
@AndroidEntryPoint(Fragment::class)
class FramesFragment : Hilt_FramesFragment() {

    val args: FramesFragmentArgs by navArgs()

    val apiViewModel: ApiViewModel by activityViewModels()

    var _binding: FragmentFramesBinding? = null

    lateinit var mActivity: AppCompatActivity
    var mContext: Context? = null

    var framesAdapter: FramesRV? = null
    var categoryTagsAdapter: TagsRVAdapter? = null

    /** Each category's frames by its name; "all" holds every category's frames in order. */
    var categoriesFramesSubData: MutableMap<String, List<FramesRV.FrameModel>>? = linkedMapOf()

    /** Whether a locked frame of this menu may be unlocked with a rewarded ad. */
    var showRewardAdForThisCategory = false

    /** Errors seen while online; only the first one asks the main screen to reload. */
    var tryCounter = 0

    /** The menu's name as the click events report it. */
    var event = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mActivity = context as AppCompatActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        event = args.mainScreenMenu.getEventCategoryName()
        parentScreen = args.mainScreenMenu
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFramesBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding ?: return
        binding.titleNameTv.text = args.subScreenMenu.ifBlank { args.mainScreenMenu }
        binding.homeUpBtn.setSingleClickListener { runCatching { findNavController().navigateUp() } }

        val frameClick = CategoryFrameClickLambda(this)
        val favouriteClick = FrameFavouriteLambda(this)
        framesAdapter = FramesRV(
            mContext,
            arrayListOf(),
            { frame, position -> frameClick(frame, position) },
            { model -> (model as? FramesRV.FrameModel)?.let { favouriteClick(it) } },
            { frame -> frameClick(frame, -1) }
        )
        binding.framesRv.itemAnimator = null
        binding.framesRv.adapter = framesAdapter

        val tagSelected = CategoryTagSelectedLambda(this)
        categoryTagsAdapter = TagsRVAdapter(emptyList()) { tag, position -> tagSelected(tag.tag, position) }
        binding.categoryTagsRv.adapter = categoryTagsAdapter

        val isCompleted = Ref.BooleanRef()
        isCompleted.element = true
        val initObservers = FramesFragmentInitObserversLambda(binding, this, isCompleted)
        initObservers(true)
        // A change of connection redraws the online or offline state.
        ConstantsCommon.updateInternetStatusFrames.observe(viewLifecycleOwner) { initObservers(false) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Adds one category of the menu: its frames are cached under [title] and appended to "all",
     * which is the list shown first.
     */
    fun addHeaderAndUpdateFrames(frames: List<GetMainScreenQuery.Frame?>, title: String, binding: FragmentFramesBinding) {
        lifecycleScope.launch {
            loadCategoryFrames(frames, this@FramesFragment, title, binding)
            val all = categoriesFramesSubData?.get("all").orEmpty()
            loadCategoryFrames(frames, this@FramesFragment, "all", binding)
            categoriesFramesSubData?.let { it["all"] = all + it["all"].orEmpty() }
        }
    }
}
