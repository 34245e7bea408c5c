package com.brivatec.newtruelovebyfahad.ui.fragments.feature.pager.childs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.brivatec.newtruelovebyfahad.GetFeatureScreenQuery
import com.brivatec.newtruelovebyfahad.ui.fragments.common.TagsRVAdapter
import com.brivatec.newtruelovebyfahad.ui.fragments.feature.adapter.FeatureRV
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.datastore.FrameDataStore
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.utils.ConstantsCommon
import com.project.common.viewmodels.ApiViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * One list of the featured tab: the frames of one section of the feature screen (its title in
 * [sectionTitle]; this one is "For You"), with the section's tag chips above them. A chip puts the
 * frames carrying its tag first (ForYouTagComparator); the heart stores or drops a favourite
 * (ForYouFavouriteHandler); a tap opens the frame (ForYouFrameClickHandler).
 */
@AndroidEntryPoint(Fragment::class)
open class ForYouFragment : Hilt_ForYouFragment() {

    @Inject
    lateinit var frameDataStore: FrameDataStore

    val apiViewModel: ApiViewModel by activityViewModels()

    var mContext: Context? = null
    var mActivity: AppCompatActivity? = null

    var forYouFramesAdapter: FeatureRV? = null

    /** The chips of this list. */
    private var ownTagsAdapter: TagsRVAdapter? = null

    /** The section's frames in the backend's order, before any chip reorders them. */
    private var sectionFrames: List<FeatureRV.FrameModel> = emptyList()

    /** The title of the feature screen's section (allTags) this list shows. */
    open val sectionTitle = "For You"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mActivity = context as? AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_featured_list, container, false)
        val framesRv = root.findViewById<RecyclerView>(R.id.featured_frames_rv)
        val tagsRv = root.findViewById<RecyclerView>(R.id.featured_tags_rv)
        val empty = root.findViewById<View>(R.id.featured_empty_tv)

        val frameClick = ForYouFrameClickHandler(this)
        val favouriteClick = ForYouFavouriteHandler(this)
        forYouFramesAdapter = FeatureRV(
            mContext,
            arrayListOf(),
            frameClick,
            { model -> (model as? FeatureRV.FrameModel)?.let { favouriteClick(it) } },
            { frame -> frameClick(frame, -1) }
        )
        framesRv.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        framesRv.itemAnimator = null
        framesRv.adapter = forYouFramesAdapter

        val tagsAdapter = TagsRVAdapter(emptyList()) { tag, position -> onTagClick(tag, position) }
        forYouTagsAdapter = tagsAdapter
        ownTagsAdapter = tagsAdapter
        tagsRv.adapter = tagsAdapter

        apiViewModel.featureScreen.observe(viewLifecycleOwner) { response ->
            if (response !is Response.Success) return@observe
            val section = response.data?.allTags?.firstOrNull { it.title.equals(sectionTitle, true) }
            showFrames(section)
            tagsAdapter.updateDataList(
                section?.tags.orEmpty().flatMap { tag -> tag.tags.orEmpty().map { it.title } }.distinct()
            )
            empty.visibility = if (sectionFrames.isEmpty()) View.VISIBLE else View.GONE
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        forYouFramesAdapter = null
        if (forYouTagsAdapter === ownTagsAdapter) forYouTagsAdapter = null
        ownTagsAdapter = null
    }

    /** The section's frames, each marked favourite when the user stored it as one. */
    private fun showFrames(section: GetFeatureScreenQuery.AllTag?) {
        val favouriteIds = ConstantsCommon.favouriteFrames.mapNotNull { it?.id }
        sectionFrames = section?.tags.orEmpty()
            .flatMap { it.frames.orEmpty() }
            .distinctBy { it.id }
            .map { FeatureRV.FrameModel(it, it.id in favouriteIds) }
        showInOrder(sectionFrames)
    }

    private fun showInOrder(frames: List<FeatureRV.FrameModel>) {
        val adapter = forYouFramesAdapter ?: return
        adapter.clearData()
        frames.forEach { adapter.updateSingleItem(it) }
    }

    /**
     * A chip chosen puts the frames carrying its tag first, the others after (one chip at a time);
     * chosen again, it puts the list back in the backend's order.
     */
    private fun onTagClick(tag: TagsRVAdapter.TagModel, position: Int) {
        ownTagsAdapter?.let { adapter ->
            adapter.dataList.forEachIndexed { index, other ->
                if (index != position && other.mSelected) {
                    other.mSelected = false
                    adapter.notifyItemChanged(index)
                }
            }
        }
        if (tag.mSelected) showInOrder(sectionFrames.sortedWith(ForYouTagComparator(tag)))
        else showInOrder(sectionFrames)
    }

    companion object {
        /** The chips of the list made last. */
        var forYouTagsAdapter: TagsRVAdapter? = null
    }
}
