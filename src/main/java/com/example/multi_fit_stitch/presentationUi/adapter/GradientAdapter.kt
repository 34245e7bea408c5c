package com.example.multi_fit_stitch.presentationUi.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.model.GradientItem
import com.project.common.utils.setOnSingleClickListener

/**
 * The background panel's gradients, one swatch each; the row at selectedPosition is framed. A tap
 * moves the frame to that row and hands its colours to onGradientSelected.
 */
class GradientAdapter(
    private val list: List<GradientItem>,
    val onGradientSelected: (List<Int>) -> Unit,
    var selectedPosition: Int = -1,
) : RecyclerView.Adapter<GradientAdapter.GradientHolder>() {

    class GradientHolder(view: View) : RecyclerView.ViewHolder(view) {
        val swatch: ImageView = view.findViewById(R.id.colorItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = GradientHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.color_item, parent, false)
    )

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: GradientHolder, position: Int) {
        val gradientItem = list[position]
        holder.swatch.setImageDrawable(
            GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientItem.colors.toIntArray())
        )
        holder.itemView.setBackgroundColor(
            if (position == selectedPosition) ContextCompat.getColor(holder.itemView.context, R.color.selected_color)
            else Color.TRANSPARENT
        )
        holder.itemView.setOnSingleClickListener {
            // Both the old and the new row are redrawn so the frame moves.
            val previousPosition = selectedPosition
            selectedPosition = holder.bindingAdapterPosition
            notifyItemChanged(previousPosition)
            notifyItemChanged(selectedPosition)
            onGradientSelected(gradientItem.colors)
        }
    }
}
