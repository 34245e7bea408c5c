/*
 * Shows a list of stickers as cards, where row 0 is a special entry that shows an animation
 * instead of a thumbnail, and every other row loads its image with Glide. Two pieces of state
 * drive the highlight. The selectedItem string is compared with each sticker's baseUrl plus file
 * to choose the card colour, and selectZeroPosition overrides that colour for row 0. Separately,
 * selectedPosition marks the one row whose downloadingTv is shown. A click updates this state,
 * rebinds every row and then calls onDisableClick for row 0 or onItemClick with the sticker for
 * any other row.
 */
package com.example.multi_fit_stitch.presentationUi.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.brivatec.newtruelovebyfahad.GetStickersQuery
import com.project.common.databinding.DownloadDialogBinding
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.setOnSingleClickListener

class ApiDataAdapter(
    var dataList: List<GetStickersQuery.Sticker?>,
    var selectedItem: String?,
    private val onItemClick: (GetStickersQuery.Sticker?) -> Unit,
    private val onDisableClick: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class BackgroundViewHolder(val binding: DownloadDialogBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * Starts at -1 so that no row shows the downloading text until the first click, since adapter
     * positions start at 0.
     */
    private var selectedPosition = -1

    /**
     * Starts true, so row 0 is highlighted before any click.
     */
    var selectZeroPosition = true

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as BackgroundViewHolder
        // Positions at or past the end of dataList are left unbound.
        if (dataList.isNotEmpty() && dataList.size > position) {
            val item = dataList[position]
            val card = holder.binding.loadingView as CardView
            // The key joins baseUrl and file, using empty text for a null part; for example, "a/"
            // and "b.png" give "a/b.png". It must be built the same way as the key written on
            // click.
            card.setCardBackgroundColor(
                ContextCompat.getColor(
                    holder.binding.root.context,
                    if (selectedItem == (item?.baseUrl ?: "") + (item?.file ?: "")) R.color.selected_color else R.color.drawer_surface_clr,
                ),
            )
            // This second colour call comes after the key comparison, so for row 0 only
            // selectZeroPosition decides the colour.
            if (position == 0) {
                card.setCardBackgroundColor(
                    ContextCompat.getColor(
                        holder.binding.root.context,
                        if (selectZeroPosition) R.color.selected_color else R.color.drawer_surface_clr,
                    ),
                )

                holder.binding.animView.visibility = View.VISIBLE
                (holder.binding.thumbIv as ImageView).visibility = View.GONE
            } else {
                holder.binding.animView.visibility = View.GONE
                (holder.binding.thumbIv as ImageView).visibility = View.VISIBLE
            }
            // INVISIBLE keeps the text's space in the layout, so rows do not change size when the
            // selection moves.
            if (position == selectedPosition) {
                holder.binding.downloadingTv.visibility = View.VISIBLE
            } else {
                holder.binding.downloadingTv.visibility = View.INVISIBLE
            }
            Glide.with(holder.binding.root.context)
                .load((item?.baseUrl ?: "") + item?.file)
                .apply(
                    RequestOptions().transform(
                        CenterCrop(),
                        RoundedCorners(16),
                    ),
                ).into(holder.binding.thumbIv as ImageView)
            // The new key and position are stored and all rows are rebound, so the old row loses
            // its indicator. Then the row 0 flag is set and the callback runs, and a second full
            // rebind makes the row 0 colour match the new flag.
            holder.itemView.setOnSingleClickListener {
                selectedItem = (item?.baseUrl ?: "") + (item?.file ?: "")
                if (position != selectedPosition) {
                    selectedPosition = position
                    notifyItemRangeChanged(0, itemCount)
                }
                if (position == 0) {
                    selectZeroPosition = true
                    onDisableClick()
                } else {
                    selectZeroPosition = false
                    onItemClick(item)
                }
                notifyItemRangeChanged(0, itemCount)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.background_row_item, parent, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = R.id.disable
        // Each lookup that succeeds moves missingId on to the next id, so the exception names the
        // first child view that is absent.
        val disable: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.disable)
        if (disable != null) {
            missingId = R.id.image
            val image: ImageView? = ViewBindings.findChildViewById(view, R.id.image)
            if (image != null) {
                missingId = R.id.selectedOverlay
                val selectedOverlay: ImageView? = ViewBindings.findChildViewById(view, R.id.selectedOverlay)
                if (selectedOverlay != null) {
                    // The row layout's root must be a CardView, and it is passed twice to the
                    // binding.
                    val cardView = view as CardView
                    val binder = DownloadDialogBinding(cardView, disable, image, selectedOverlay, cardView)
                    return BackgroundViewHolder(binder)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
