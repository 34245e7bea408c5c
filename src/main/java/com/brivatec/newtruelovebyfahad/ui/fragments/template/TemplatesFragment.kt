/*
 * Shows one template category as a two-column grid, choosing it by
 * TemplatesFragmentArgs.mainScreenMenu among the rows that TemplatesBaseFragment.showTemplates
 * derives from the shared HomeAndTemplateViewModel answer. A HomeParentRecyclerAdapter is built
 * only to hold the frame-tap callback, wrapped in HomeParentRecyclerListener and given to
 * FrameRecyclerAdapterHomeChild. Taps end in TemplatesBaseFragment.openTemplateFrame. Each
 * successful answer refills the adapter's myList wholesale.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.template

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.brivatec.newtruelovebyfahad.databinding.FragmentTemplatesBinding
import com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter.FrameRecyclerAdapterHomeChild
import com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter.HomeParentRecyclerAdapter
import com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter.HomeParentRecyclerListener
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.utils.parentScreen
import com.project.common.viewmodels.HomeAndTemplateViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The frames of one template category (TemplatesFragmentArgs.mainScreenMenu: the category's api
 * option or title, any letter case), reached from the templates tab's "see all" or from home.
 */
@AndroidEntryPoint(Fragment::class)
class TemplatesFragment : Hilt_TemplatesFragment() {

    /**
     * Read lazily from the fragment's arguments; the first access throws if main_screen_menu is
     * missing.
     */
    val args: TemplatesFragmentArgs by navArgs()
    private val homeAndTemplateViewModel: HomeAndTemplateViewModel by activityViewModels()
    private var _binding: FragmentTemplatesBinding? = null
    var framesAdapter: FrameRecyclerAdapterHomeChild? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The category argument itself becomes the shared parentScreen value.
        parentScreen = args.mainScreenMenu
        _binding = FragmentTemplatesBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding ?: return
        // The "see all" callback is empty, since this screen has no rows to expand; only the frame
        // callback is used.
        val clicks = HomeParentRecyclerAdapter({}) { frame, position, apiOption, _, categoryName, recyclerView ->
            TemplatesBaseFragment.openTemplateFrame(activity, frame, position, apiOption, categoryName, recyclerView)
        }
        framesAdapter = FrameRecyclerAdapterHomeChild(HomeParentRecyclerListener(clicks))
        binding.framesRv.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.framesRv.adapter = framesAdapter
        homeAndTemplateViewModel.homeAndTemplateScreen.observe(viewLifecycleOwner) { response ->
            TemplatesBaseFragment.showTemplates(binding, response) { categories ->
                val wanted = args.mainScreenMenu
                // Matches the api option or the title in any case, and the first match wins. With
                // wanted "love", a category whose apiOption is "LOVE" or whose title is "Love" is
                // picked.
                val category = categories.firstOrNull {
                    it.apiOption.equals(wanted, ignoreCase = true) || it.title.equals(wanted, ignoreCase = true)
                }
                // With no match, apiOption and categoryName fall back to the argument and the grid
                // is emptied.
                framesAdapter?.apply {
                    apiOption = category?.apiOption ?: wanted
                    categoryName = category?.title ?: wanted
                    // Cleared before adding, so a new answer never appends to the old frames.
                    myList.clear()
                    category?.frames?.let { myList.addAll(it) }
                    notifyDataSetChanged()
                }
            }
        }
        // Same rule as the templates tab: fetched unless the shared answer is already a success.
        if (homeAndTemplateViewModel.homeAndTemplateScreen.value !is Response.Success) {
            homeAndTemplateViewModel.getHomeAndTemplateScreenData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
