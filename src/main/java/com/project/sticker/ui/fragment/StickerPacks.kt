package com.project.sticker.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivatec.newtruelovebyfahad.GetStickersQuery
import com.bumptech.glide.Glide

/**
 * One page of the sticker panel: the stickers of the pack at argument "position" of the parent
 * [Sticker] panel. Tapping one places it through the sticker view-model, unless the pack is
 * locked, when the panel's pro layout is shown instead.
 */
class StickerPacks : Fragment() {

    private val panel get() = parentFragment as Sticker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val position = arguments?.getInt("position") ?: 0
        val stickers = panel.packs.getOrNull(position)?.stickers?.filterNotNull() ?: emptyList()
        return RecyclerView(inflater.context).apply {
            layoutManager = GridLayoutManager(context, SPAN)
            adapter = StickerItemsAdapter(stickers) { sticker ->
                if (panel.isLocked(position)) {
                    panel.binding.proLayout.visibility = View.VISIBLE
                } else {
                    panel.stickerViewModel.updateSticker(sticker)
                }
            }
        }
    }

    /** The stickers as square thumbnails loaded from baseUrl + file. */
    class StickerItemsAdapter(
        private val items: List<GetStickersQuery.Sticker>,
        private val onClick: (GetStickersQuery.Sticker) -> Unit
    ) : RecyclerView.Adapter<StickerItemsAdapter.Holder>() {

        class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val size = parent.resources.displayMetrics.widthPixels / SPAN
            val image = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(size, size)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            return Holder(image)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            Glide.with(holder.image).load((item.baseUrl ?: "") + item.file).into(holder.image)
            holder.image.setOnClickListener { onClick(item) }
        }

        override fun getItemCount() = items.size
    }

    companion object {
        const val SPAN = 5
    }
}
