/*
 * Shows the category rows for the home and templates tabs. updateDataList swaps the whole list and
 * rebinds every row. Each bind sets the title and "see all" for that row, then reuses or creates
 * the row's horizontal strip and refills it with the row's frames. HomeParentRecyclerListener
 * gives the strips a reference to this adapter, whose onThumbClick forwards a tap together with
 * clickedView to the owner's onFrameClick.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivatec.newtruelovebyfahad.GetHomeAndTemplateScreenDataQuery
import com.brivatec.newtruelovebyfahad.databinding.ParentRecyclerItemBinding
import com.brivatec.newtruelovebyfahad.utils.setSingleClickListener
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.viewmodels.FramesModelHomeAndTemplates

/**
 * The category rows of the home and templates tabs (TypeAViewHolder): a title, "see all" and a
 * horizontal strip of the category's frames (FrameRecyclerAdapterHomeChild).
 */
class HomeParentRecyclerAdapter(
    private val onCategorySeeAllClick: (apiOption: String) -> Unit,
    private val onFrameClick: (
        frame: GetHomeAndTemplateScreenDataQuery.Frame, position: Int, apiOption: String, tag: String,
        categoryName: String, recyclerView: RecyclerView?,
    ) -> Unit,
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Replaced wholesale by updateDataList; onBindViewHolder only reads from it.
     */
    val dataList = ArrayList<FramesModelHomeAndTemplates>()

    /** The strip whose frame was tapped last; its row is redrawn once the frame is unlocked. */
    var clickedView: RecyclerView? = null

    /**
     * Passes clickedView as it stands at tap time, which is null until some strip has set it.
     */
    fun onThumbClick(
        frame: GetHomeAndTemplateScreenDataQuery.Frame, position: Int, apiOption: String, tag: String, categoryName: String,
    ) = onFrameClick(frame, position, apiOption, tag, categoryName, clickedView)

    fun updateDataList(list: List<FramesModelHomeAndTemplates>) {
        dataList.clear()
        dataList.addAll(list)
        // Rebinds every row, since no diff between the old and new lists is made.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.parent_recycler_item, parent, false)
        // The binding is assembled by hand from the inflated layout's views rather than by
        // inflating it.
        return TypeAViewHolder(
            ParentRecyclerItemBinding(
                root as androidx.constraintlayout.widget.ConstraintLayout,
                root.findViewById<TextView>(R.id.category_name),
                root.findViewById(R.id.child_recycler_view),
                root.findViewById<TextView>(R.id.see_all),
            )
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // A position past the list leaves the holder as it was rather than throwing.
        if (position !in dataList.indices) return
        val item = dataList[position]
        val binding = (holder as TypeAViewHolder).binding
        binding.categoryName.text = item.title
        binding.seeAll.setSingleClickListener(CategorySeeAllClick(onCategorySeeAllClick, item))
        // Recycled holders keep their strip adapter; only a new holder gets the horizontal layout
        // manager and a new adapter.
        val child = (binding.childRecyclerView.adapter as? FrameRecyclerAdapterHomeChild)
            ?: FrameRecyclerAdapterHomeChild(HomeParentRecyclerListener(this)).also {
                binding.childRecyclerView.layoutManager =
                    LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
                binding.childRecyclerView.adapter = it
            }
        // Set on every bind because a recycled strip may have been showing a different category.
        child.apiOption = item.apiOption
        child.categoryName = item.title
        // Clearing first keeps a recycled strip from still holding frames of the row it showed
        // before.
        child.myList.clear()
        child.myList.addAll(item.frames)
        child.notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataList.size
}
