package com.prilafen.stitch.presentationUi.adapters

import android.annotation.SuppressLint
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.project.common.model.ImagesModel

/**
 * The stitch strip: one image per picked photo, side by side (horizontal) or one above the other.
 * spacing is the split between neighbouring photos in pixels, colorMatrix the filter and
 * adjustment applied to every photo; saving reads both.
 */
abstract class StitchImageAdapter(private val horizontal: Boolean) :
    RecyclerView.Adapter<StitchImageAdapter.ImageHolder>() {

    val list = arrayListOf<ImagesModel>()
    var spacing = 0
    var colorMatrix = ColorMatrix()
    var recyclerView: RecyclerView? = null

    class ImageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    @SuppressLint("NotifyDataSetChanged")
    fun addList(images: List<ImagesModel>) {
        list.clear()
        list.addAll(images)
        notifyDataSetChanged()
    }

    /** The split slider: alpha 0..1 gives a split of 0..MAX_SPLIT pixels between the photos. */
    fun makeViewSplitVertical(alpha: Float) {
        spacing = (alpha.coerceIn(0f, 1f) * MAX_SPLIT).toInt()
        if (list.isNotEmpty()) notifyItemRangeChanged(0, list.size)
    }

    /** Joins the photos without any split. */
    fun removeSplitView() {
        spacing = 0
        if (list.isNotEmpty()) notifyItemRangeChanged(0, list.size)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val imageView = ImageView(parent.context).apply {
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.FIT_CENTER
            layoutParams = if (horizontal) {
                ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
            } else {
                ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
        return ImageHolder(imageView)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val params = holder.imageView.layoutParams as ViewGroup.MarginLayoutParams
        // The split goes after every photo but the last.
        val gap = if (position < list.size - 1) spacing else 0
        if (horizontal) params.setMargins(0, 0, gap, 0) else params.setMargins(0, 0, 0, gap)
        holder.imageView.layoutParams = params
        holder.imageView.colorFilter = ColorMatrixColorFilter(colorMatrix)
        Glide.with(holder.imageView).load(list[position].croppedPath).into(holder.imageView)
    }

    companion object {
        const val MAX_SPLIT = 100
    }
}
