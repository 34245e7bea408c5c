package com.brivatec.newtruelovebyfahad.ui.fragments.template

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivatec.newtruelovebyfahad.GetHomeAndTemplateScreenDataQuery
import com.brivatec.newtruelovebyfahad.databinding.FragmentTemplatesBinding
import com.brivatec.newtruelovebyfahad.ui.activities.main.FrameObject
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity
import com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter.HomeParentRecyclerAdapter
import com.brivatec.newtruelovebyfahad.utils.gone
import com.brivatec.newtruelovebyfahad.utils.visible
import com.example.ads.Constants
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.utils.enums.MainMenuOptions
import com.project.common.utils.getEventCategoryName
import com.project.common.utils.navigateFragment
import com.project.common.utils.parentScreen
import com.project.common.viewmodels.FramesModelHomeAndTemplates
import com.project.common.viewmodels.HomeAndTemplateViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The templates tab: the template categories of getHomeAndTemplateScreenData, each a row of its
 * frames with "see all" (TemplatesFragment). A frame opens through MainActivity.frameClick.
 */
@AndroidEntryPoint(Fragment::class)
class TemplatesBaseFragment : Hilt_TemplatesBaseFragment() {

    private val homeAndTemplateViewModel: HomeAndTemplateViewModel by activityViewModels()
    private var _binding: FragmentTemplatesBinding? = null
    private var parentAdapter: HomeParentRecyclerAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        parentScreen = "templates"
        _binding = FragmentTemplatesBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding ?: return
        parentAdapter = HomeParentRecyclerAdapter(
            onCategorySeeAllClick = { apiOption ->
                activity?.navigateFragment(
                    TemplatesBaseFragmentDirections.actionNavTemplatesBaseToNavTemplates(apiOption),
                    R.id.nav_templates_base
                )
            },
            onFrameClick = { frame, position, apiOption, _, categoryName, recyclerView ->
                openTemplateFrame(activity, frame, position, apiOption, categoryName, recyclerView)
            }
        )
        binding.framesRv.layoutManager = LinearLayoutManager(requireContext())
        binding.framesRv.adapter = parentAdapter
        homeAndTemplateViewModel.homeAndTemplateScreen.observe(viewLifecycleOwner) { response ->
            showTemplates(binding, response) { parentAdapter?.updateDataList(it) }
        }
        if (homeAndTemplateViewModel.homeAndTemplateScreen.value !is Response.Success) {
            homeAndTemplateViewModel.getHomeAndTemplateScreenData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /** The categories of the backend's templates screen, as rows. */
        fun templateCategories(data: GetHomeAndTemplateScreenDataQuery.Data?): List<FramesModelHomeAndTemplates> =
            data?.screens.orEmpty()
                .filter { it.title.equals(MainMenuOptions.TEMPLATES.title, ignoreCase = true) }
                .flatMap { it.categories.orEmpty() }
                .map { FramesModelHomeAndTemplates(it.title, it.apioption ?: it.title, it.frames.orEmpty()) }

        /** Loading shows the shimmer, an error the offline placeholder, an answer its rows. */
        internal fun showTemplates(
            binding: FragmentTemplatesBinding,
            response: Response<GetHomeAndTemplateScreenDataQuery.Data>,
            show: (List<FramesModelHomeAndTemplates>) -> Unit,
        ) {
            when (response) {
                is Response.Loading -> {
                    binding.tryNowPlaceholder.gone()
                    binding.noResultFoundTv.gone()
                    binding.loadingView.visible()
                    binding.loadingView.startShimmer()
                }
                is Response.ShowSlowInternet -> Unit
                is Response.Success -> {
                    binding.loadingView.stopShimmer()
                    binding.loadingView.gone()
                    binding.framesRv.visible()
                    show(templateCategories(response.data))
                }
                is Response.Error -> {
                    binding.loadingView.stopShimmer()
                    binding.loadingView.gone()
                    binding.framesRv.visibility = View.INVISIBLE
                    binding.tryNowPlaceholder.visible()
                    binding.noResultFoundTv.visible()
                }
            }
        }

        /** A template's frame opens like any frame of a list; its row is redrawn once unlocked. */
        internal fun openTemplateFrame(
            activity: android.app.Activity?,
            frame: GetHomeAndTemplateScreenDataQuery.Frame,
            position: Int,
            apiOption: String,
            categoryName: String,
            recyclerView: RecyclerView?,
        ) {
            if (activity !is MainActivity) return
            activity.frameClick(
                FrameObject(
                    frame.id,
                    frame.title,
                    "templates",
                    categoryName,
                    apiOption.getEventCategoryName(),
                    frame.tags ?: "",
                    frame.baseUrl ?: "",
                    frame.thumb,
                    frame.thumbtype,
                    Constants.templatesMenuShowAd,
                    Constants.showRewardAdMultiplexFramesHome,
                    frame,
                    "list"
                )
            ) {
                if (position > -1) recyclerView?.adapter?.notifyItemChanged(position)
            }
        }
    }
}
