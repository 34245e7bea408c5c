/*
 * Shows background stickers as selectable cards in a RecyclerView, with the row at position 0
 * acting as a "disable" tile instead of an image. The selection is kept as a string key, baseUrl
 * plus file, in selectedItem, while selectZeroPosition tracks whether the disable tile is chosen.
 * Tapping a row updates both, calls onDisableClick or onItemClick, and then rebinds every row so
 * only the chosen card keeps the highlight.
 */
package com.brivatec.collage.ui.bg.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.brivatec.collage.databinding.BackgroundRowItemBinding
import com.brivatec.newtruelovebyfahad.GetStickersQuery
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.setOnSingleClickListener

class BackgroundAdapter(
    var dataList: MutableList<GetStickersQuery.Sticker?>,
    var selectedItem: String?,
    val onItemClick: (GetStickersQuery.Sticker?) -> Unit,
    val onDisableClick: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class BackgroundViewHolder(val binding: BackgroundRowItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Starts true, so the disable tile is highlighted before any tap.
     */
    var selectZeroPosition = true

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BackgroundViewHolder).binding.apply {
            // Binding is skipped when the position falls outside dataList.
            if (dataList.isNotEmpty() && dataList.size > position) {
                // The selection key joins the two parts with nulls turned into empty text, e.g.
                // "base/" + "a.png" gives "base/a.png".
                val data = dataList[position]
                (templateCv as CardView).setCardBackgroundColor(
                    ContextCompat.getColor(
                        root.context,
                        if (selectedItem == data?.baseUrl.orEmpty() + data?.file.orEmpty()) R.color.selected_color else R.color.drawer_surface_clr
                    )
                )
                // This overrides the colour set just above, so the highlight of row 0 depends only
                // on selectZeroPosition, not on selectedItem.
                if (position == 0) {
                    (templateCv as CardView).setCardBackgroundColor(
                        ContextCompat.getColor(
                            root.context,
                            if (selectZeroPosition) R.color.selected_color else R.color.drawer_surface_clr
                        )
                    )
                    disable.isVisible = true
                    image.isVisible = false
                } else {
                    disable.isVisible = false
                    image.isVisible = true
                }
                // The image is still loaded at position 0 even though it is hidden there.
                Glide.with(root.context)
                    .load(
                        data?.baseUrl.orEmpty() +
                                data?.file
                    )
                    .centerCrop()
                    .into(image as ImageView)

                // The handler captures this row's position and data from the bind.
                holder.itemView.setOnSingleClickListener {
                    selectedItem = data?.baseUrl.orEmpty() + data?.file.orEmpty()
                    if (position == 0) {
                        selectZeroPosition = true
                        onDisableClick.invoke()
                    } else {
                        selectZeroPosition = false
                        onItemClick.invoke(data)
                    }
                    // All rows are rebound, because the card that was highlighted before must also
                    // be recoloured.
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row is not attached to parent here; RecyclerView adds it itself.
        val binding = BackgroundRowItemBinding.inflateBackground(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BackgroundViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
