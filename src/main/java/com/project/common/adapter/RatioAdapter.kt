/*
 * Binds each RatioItem to an inflated ratio_item row and reports taps by label only. The adapter
 * reads isSelected at bind time and never changes it, so a new selection shows only after the
 * caller updates the items and rebinds the rows.
 */
package com.project.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.model.RatioItem
import com.project.common.utils.setOnSingleClickListener

/**
 * The strip of aspect ratios: one icon and label per [RatioItem], the chosen one tinted. A tap
 * hands the item's label ("4:5") to [onItemSelectedListener]; the caller marks the selection and
 * refreshes the list.
 */
class RatioAdapter(
    private val ratioList: List<RatioItem>,
    private val onItemSelectedListener: (String) -> Unit
) : RecyclerView.Adapter<RatioAdapter.RatioViewHolder>() {

    /**
     * Looks up the icon and label once for each inflated row, so binding only sets their values.
     */
    class RatioViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.ratio_icon)
        val text: TextView = view.findViewById(R.id.ratio_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatioViewHolder =
        RatioViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ratio_item, parent, false))

    override fun getItemCount(): Int = ratioList.size

    override fun onBindViewHolder(holder: RatioViewHolder, position: Int) {
        val item = ratioList[position]
        // One colour serves both the icon tint and the label. For example, isSelected true gives
        // ratio_item_selected to both, so the chosen row stands out in icon and text at once.
        val color = ContextCompat.getColor(
            holder.itemView.context,
            if (item.isSelected) R.color.ratio_item_selected else R.color.ratio_item_normal
        )
        holder.icon.setImageResource(item.icon)
        holder.icon.setColorFilter(color)
        holder.text.text = item.ratioText
        holder.text.setTextColor(color)
        // Holders are recycled, so the listener is set again on every bind. The lambda captures
        // this position's item, so a reused row reports its current label rather than an earlier
        // one.
        holder.itemView.setOnSingleClickListener {
            onItemSelectedListener(item.ratioText)
        }
    }
}
