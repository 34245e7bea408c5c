/*
 * RecyclerView adapter for toggleable text tags. Each TagModel's mSelected flag picks the row's
 * background and text color. A tap flips that flag, records the tapped position, redraws only that
 * row and reports the item to the caller. updateDataList replaces every tag with a fresh
 * unselected model and rebinds the whole list.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.common

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.project.text.databinding.FragmentFontsBinding
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.setOnSingleClickListener

class TagsRVAdapter(
    var dataList: List<TagModel>, private val onClick: (TagModel, Int) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {
    /** The position of the tag tapped last, and of the one before it. */
    var mSelected = 0
    var mLastSelected = 0

    @Keep
    data class TagModel(var tag: String, var mSelected: Boolean = false)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * A position past the end of the list leaves the holder as it was instead of throwing.
         */
        if (dataList.isNotEmpty() && dataList.size > position) {
            val item = dataList[position]

            (holder as FeaturedTagsViewHolder).binding.apply {
                val context = this.root.context
                // The binding's recyclerView view is the text view that shows the tag.
                val recyclerView = recyclerView as TextView
                recyclerView.background = ContextCompat.getDrawable(
                    context, if (item.mSelected) R.drawable.corner_radius_bg_5dp_with_solid
                    else R.drawable.corner_radius_bg_5dp_with_stroke
                )
                recyclerView.setTextColor(
                    ContextCompat.getColor(
                        context, if (item.mSelected) R.color.white
                        else R.color.tab_txt_clr
                    )
                )
                recyclerView.text = item.tag
            }
            // The listener captures this bind's item and position, and tapping toggles only that
            // tag, so several tags can be selected at once. For example, tapping 2 and then 5
            // leaves both highlighted, with mSelected 5 and mLastSelected 2.
            holder.itemView.setOnSingleClickListener {
                item.mSelected = !item.mSelected
                mLastSelected = mSelected
                mSelected = position
                // Only the tapped row is rebound, which is enough because no other item's flag
                // changed.
                notifyItemChanged(position)
                onClick(item, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return FeaturedTagsViewHolder(FragmentFontsBinding.inflateTagsRow(layoutInflater, parent))
    }

    fun updateDataList(list: List<String>?) {
        dataList =
            if (list != null) {
                // Every new model starts unselected, so earlier selections are dropped; a null
                // list gives an empty adapter.
                list.map { TagModel(tag = it) }
            } else emptyList()
        // The whole list is rebound because every item may have changed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    class FeaturedTagsViewHolder(val binding: FragmentFontsBinding) :
        ViewHolder(binding.root)
}
