/*
 * Shows background choices of two kinds in one list. Static rows come from a local image resource
 * and a name, and API rows come from an image URL and a title. Both kinds inflate the same row
 * binding but bind through their own holder. A single selectedPosition is shared between the
 * kinds, and selectedIsApi says which numbering it belongs to, so a holder only receives it when
 * the kinds match. Static rows report their adapter position and API rows report that position
 * minus five. The adapter reads selectedPosition but never assigns it, so the caller sets it
 * through the click callbacks and triggers the rebind.
 */
package com.example.multi_fit_stitch.presentationUi.adapter

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.brivatec.collage.databinding.BackgroundRowItemBinding
import com.project.common.sealed_classes.BackgroundItem

class BackgroundAdapter(
    private val onApiItemClick: (Int) -> Unit,
    private val onStaticItemClick: (Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Outside code fills this list, and nothing here calls notify after a change to it.
     */
    val items = ArrayList<BackgroundItem>()
    /**
     * Null means no row is highlighted. Otherwise the value is a static adapter position or an
     * offset API index, depending on selectedIsApi.
     */
    var selectedPosition: Int? = null

    // Kind of row that reported the last click, so the same index is not highlighted twice.
    private var selectedIsApi = false

    /**
     * These type numbers must match the cases in onCreateViewHolder, or creation throws
     * IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is BackgroundItem.StaticItem -> 0
            is BackgroundItem.ApiItem -> 1
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> StaticViewHolder(BackgroundRowItemBinding.inflateStatic(inflater, parent))
            // Both kinds use the same layout, so only their bind methods differ.
            1 -> ApiViewHolder(BackgroundRowItemBinding.inflateStatic(inflater, parent))
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // Take selectedPosition 2 with selectedIsApi true: the static row at position 2 receives
        // null and stays plain, while the API row at adapter position 7 receives index 2 and shows
        // the highlight. Each click lambda sets the flag before calling back, so a rebind started
        // by the caller already uses the new kind.
        when (holder) {
            is StaticViewHolder -> {
                holder.bind(
                    items[position] as BackgroundItem.StaticItem,
                    position = position,
                    selectedPosition = if (selectedIsApi) null else selectedPosition,
                    onItemClick = {
                        selectedIsApi = false
                        onStaticItemClick(it)
                    },
                )
            }

            is ApiViewHolder -> {
                // API item positions are counted from after the first five items
                holder.bind(
                    items[position] as BackgroundItem.ApiItem,
                    position = position - 5,
                    selectedPosition = if (selectedIsApi) selectedPosition else null,
                    onItemClick = {
                        selectedIsApi = true
                        onApiItemClick(it)
                    },
                )
            }
        }
    }

    override fun getItemCount(): Int = items.size

    class StaticViewHolder(
        val binding: BackgroundRowItemBinding,
    ) : RecyclerView.ViewHolder(binding.rootView) {
        @SuppressLint("SetTextI18n")
        fun bind(
            item: BackgroundItem.StaticItem,
            position: Int,
            selectedPosition: Int?,
            onItemClick: (Int) -> Unit,
        ) {
            binding.apply {
                Glide
                    .with(disable.context)
                    .load(item.imageRes)
                    .apply(
                        RequestOptions().transform(
                            CenterCrop(),
                            RoundedCorners(16),
                        ),
                    ).into(disable as ImageView)
                (image as TextView).text = item.name
                Log.d("BackgroundAdapter", "bind:StaticViewHolder position $position")
                Log.d("BackgroundAdapter", "bind:StaticViewHolder selectedPosition $selectedPosition")
                // The overlay is shown only on the matching row, and GONE takes it out of the
                // layout on every other row.
                templateCv.visibility =
                    if (selectedPosition != null && position == selectedPosition) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                // Reports the index passed into bind, which is the adapter position captured at
                // bind time.
                itemView.setOnClickListener { onItemClick(position) }
            }
        }
    }

    class ApiViewHolder(
        val binding: BackgroundRowItemBinding,
    ) : RecyclerView.ViewHolder(binding.rootView) {
        @SuppressLint("SetTextI18n")
        fun bind(
            item: BackgroundItem.ApiItem,
            position: Int,
            selectedPosition: Int?,
            onItemClick: (Int) -> Unit,
        ) {
            binding.apply {
                (image as TextView).text = item.title
                Glide
                    .with(disable.context)
                    .load(item.imageUrl)
                    .apply(
                        RequestOptions().transform(
                            CenterCrop(),
                            RoundedCorners(16),
                        ),
                    ).into(disable as ImageView)
                Log.d("BackgroundAdapter", "bind:ApiViewHolder position $position")
                Log.d("BackgroundAdapter", "bind:ApiViewHolder selectedPosition $selectedPosition")
                // For API rows the comparison uses the offset index, so adapter position 5 matches
                // a selectedPosition of 0.
                templateCv.visibility =
                    if (selectedPosition != null && position == selectedPosition) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                // The callback receives the offset index, not the adapter position, so the caller
                // must map it back into its own API list.
                itemView.setOnClickListener { onItemClick(position) }
            }
        }
    }
}
