/*
 * Fills the styles tab from the activity-wide ApiViewModel's mainScreen answer. On success it
 * rebuilds stylesFrames from the Blend category's children, hands their titles to the tag row and
 * shows the first style's frames. A tag tap calls showStyle, which swaps the grid to that style's
 * list. A frame tap goes through openFrame to MainActivity.frameClick, whose callback redraws the
 * row. stylesFrames is the one store both paths read, so showStyle works only for titles in the
 * latest answer.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.styles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.brivatec.newtruelovebyfahad.GetMainScreenQuery
import com.brivatec.newtruelovebyfahad.databinding.FragmentStylesBinding
import com.brivatec.newtruelovebyfahad.ui.activities.main.FrameObject
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity
import com.brivatec.newtruelovebyfahad.ui.fragments.common.TagsRVAdapter
import com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter.FramesRV
import com.brivatec.newtruelovebyfahad.utils.gone
import com.brivatec.newtruelovebyfahad.utils.visible
import com.example.ads.Constants
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.utils.enums.MainMenuBlendOptions
import com.project.common.utils.getEventCategoryName
import com.project.common.utils.parentScreen
import com.project.common.viewmodels.ApiViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The styles tab: the blend styles of the main screen's answer (the children of its Blend
 * category) as tags above the frames of the chosen style. A frame opens through
 * MainActivity.frameClick.
 */
@AndroidEntryPoint(Fragment::class)
class StylesFragment : Hilt_StylesFragment() {

    private val apiViewModel: ApiViewModel by activityViewModels()
    private var _binding: FragmentStylesBinding? = null

    var framesAdapter: FramesRV? = null
    var categoryTagsAdapter: TagsRVAdapter? = null

    /** Each style's frames by its title, in the answer's order. */
    val stylesFrames = linkedMapOf<String, List<FramesRV.FrameModel>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Set on each view creation; parentScreen is a shared top-level value, so it names
        // whichever tab created its view last.
        parentScreen = "styles"
        _binding = FragmentStylesBinding.inflate(inflater, container, false)
        // Non-null here, as it was just assigned.
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bails out only if the view is already gone.
        val binding = _binding ?: return
        // The first callback opens a tapped frame with its row position, and the third opens one
        // with -1, so no row is redrawn. The second turns a favourite toggle into a FavouriteModel
        // holding the flag and the frame.
        framesAdapter = FramesRV(
            context,
            arrayListOf(),
            { frame, position -> openFrame(frame, position) },
            { model -> (model as? FramesRV.FrameModel)?.let { apiViewModel.favourite(com.project.common.repo.room.model.FavouriteModel(isFavourite = it.isFavourite, tabRef = it.frame)) } },
            { frame -> openFrame(frame, -1) }
        )
        binding.framesRv.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.framesRv.adapter = framesAdapter
        // The tag's position is ignored; only its title picks the style.
        categoryTagsAdapter = TagsRVAdapter(emptyList()) { tag, _ -> showStyle(tag.tag) }
        binding.categoryListRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.categoryListRv.adapter = categoryTagsAdapter

        // Observes for the view's life only, and each new answer reruns the whole rebuild.
        apiViewModel.mainScreen.observe(viewLifecycleOwner) { response ->
            when (response) {
                is Response.Loading -> {
                    binding.tryNowPlaceholder.gone()
                    binding.noResultFoundTv.gone()
                    // Loading hides both error views and starts the shimmer; the grid is left as
                    // it was.
                    binding.loadingView.visible()
                    binding.loadingView.startShimmer()
                }
                is Response.ShowSlowInternet -> Unit
                is Response.Success -> {
                    binding.loadingView.stopShimmer()
                    binding.loadingView.gone()
                    // Cleared first, so styles missing from a new answer do not linger.
                    stylesFrames.clear()
                    // Categories whose title equals the Blend option in any case give their
                    // non-null children, and each child's title maps to its non-null frames. For
                    // example, children Neon (3 frames) and Retro (none) give Neon → 3 models,
                    // then Retro → empty, in that order. A repeated title overwrites the earlier
                    // list but keeps its first place.
                    response.data?.childCategories.orEmpty().filterNotNull()
                        .filter { it.title.equals(MainMenuBlendOptions.BLEND.title, ignoreCase = true) }
                        .flatMap { it.children.orEmpty().filterNotNull() }
                        .forEach { style ->
                            stylesFrames[style.title] = style.frames.orEmpty().filterNotNull().map { FramesRV.FrameModel(it) }
                        }
                    categoryTagsAdapter?.updateDataList(stylesFrames.keys.toList())
                    // The first style shows by default; when no style is found, showStyle is not
                    // called.
                    stylesFrames.keys.firstOrNull()?.let { showStyle(it) }
                }
                is Response.Error -> {
                    binding.loadingView.stopShimmer()
                    binding.loadingView.gone()
                    // An error stops the shimmer and shows the placeholder and message.
                    binding.tryNowPlaceholder.visible()
                    binding.noResultFoundTv.visible()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun showStyle(title: String) {
        // An unknown title does nothing.
        val frames = stylesFrames[title] ?: return
        // This lowercased title is what openFrame later passes as the category name.
        framesAdapter?.categoryName = title.lowercase()
        framesAdapter?.updateDataList(0, frames)
    }

    private fun openFrame(frame: GetMainScreenQuery.Frame, position: Int) {
        // Only MainActivity can open a frame; otherwise the tap is dropped.
        val activity = activity as? MainActivity ?: return
        activity.frameClick(
            FrameObject(
                frame.id,
                frame.title,
                "styles",
                framesAdapter?.categoryName ?: "",
                MainMenuBlendOptions.BLEND.title.getEventCategoryName(),
                frame.tags ?: "",
                frame.baseUrl ?: "",
                frame.thumb,
                frame.thumbtype,
                Constants.showCategoriesFrameClickAd,
                Constants.showRewardAdAiBlendFramesHome,
                frame,
                "list"
            )
        ) {
            // In frameClick's callback the tapped row is redrawn; -1 skips it.
            if (position > -1) framesAdapter?.notifyItemChanged(position)
        }
    }
}
