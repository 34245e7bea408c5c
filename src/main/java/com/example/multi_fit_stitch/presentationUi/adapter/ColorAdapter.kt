/*
 * Draws each colour string as a swatch and frames the row whose index equals selectedPosition; a
 * tap only reports the row's position through onClick. The adapter never changes selectedPosition
 * or notifies itself, so the caller must update it and refresh the old and new rows for the frame
 * to move.
 */
package com.example.multi_fit_stitch.presentationUi.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.setOnSingleClickListener

/**
 * The background panel's colours ("#RRGGBB" strings), one swatch each; the row at selectedPosition
 * is framed. A tap reports its position to onClick (ColorPickHandler).
 */
class ColorAdapter(
    var selectedPosition: Int,
    var colorModels: List<String>,
    private val onClick: (Int) -> Unit,
) : RecyclerView.Adapter<ColorAdapter.ColorHolder>() {

    class ColorHolder(view: View) : RecyclerView.ViewHolder(view) {
        val swatch: ImageView = view.findViewById(R.id.colorItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ColorHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.color_item, parent, false)
    )

    override fun getItemCount() = colorModels.size

    override fun onBindViewHolder(holder: ColorHolder, position: Int) {
        // Color.parseColor throws IllegalArgumentException for an unparseable entry such as "#12",
        // so each string must be a valid colour like "#FF8800".
        holder.swatch.setImageDrawable(ColorDrawable(Color.parseColor(colorModels[position])))
        holder.itemView.setBackgroundColor(
            if (position == selectedPosition) ContextCompat.getColor(holder.itemView.context, R.color.selected_color)
            else Color.TRANSPARENT
        )
        // The position is read at tap time, so it stays correct after moves; during removal it is
        // -1 and reaches onClick unchecked.
        holder.itemView.setOnSingleClickListener { onClick(holder.bindingAdapterPosition) }
    }
}
