/*
 * Holds FrameImageView cells and coordinates them. A click on one cell clears the selection on the
 * others and passes that cell to onImageSelected. The drag listener swaps bitmaps and paths
 * between the dragged cell and the drop cell, then refits both. Style setters fan out to every
 * cell, and a null cell list makes them do nothing.
 */
package com.brivatec.collage.irregular.frame

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ColorFilter
import android.view.DragEvent
import android.view.View
import android.widget.RelativeLayout
import com.brivatec.collage.irregular.model.PhotoItem
import com.brivatec.collage.irregular.utils.ImageUtils

/**
 * Holds the cells of an irregular collage. A tap on a cell selects it (the others lose their
 * selection) and reports it; dropping one cell on another swaps their photos
 * (bitmap and path), each refitted to its new cell.
 */
@SuppressLint("ViewConstructor")
class FramePhotoLayout(
    context: Context,
    val mPhotoItems: List<PhotoItem>,
    private val onImageSelected: (FrameImageView) -> Unit
) : RelativeLayout(context), FrameImageView.OnImageClickListener {
    var mViewWidth = 0
    var mViewHeight = 0
    var mOutputScaleRatio = 1f
    var mItemImageViews: MutableList<FrameImageView>? = mutableListOf()

    val mOnDragListener = View.OnDragListener { target, event ->
        if (event.action == DragEvent.ACTION_DROP) {
            // The drag must carry the source cell as its local state; any other state, or a drop
            // on the same cell, swaps nothing.
            val source = event.localState as? FrameImageView
            if (source != null && target is FrameImageView && source !== target) {
                // Only the bitmap and the path move; tags, rotation and filters stay with the
                // cells.
                val image = source.image
                source.image = target.image
                target.image = image
                val imagePath = source.photoItem.imagePath
                source.photoItem.imagePath = target.photoItem.imagePath
                target.photoItem.imagePath = imagePath
                // Each cell refits its new photo, as the editor fits it when the cell is built.
                for (view in listOf(source, target)) {
                    view.image?.let {
                        // Example: a 200x100 cell and a 400x400 photo give scale 0.5 and a y shift
                        // of −50. With mOutputScale 2, the scale matrix fits 400x200 with scale 1
                        // and a shift of −100. A cell without a bitmap keeps its old matrices.
                        view.mImageMatrix.set(ImageUtils.createMatrixToDrawImageInCenterView(
                            view.viewWidth, view.viewHeight, it.width.toFloat(), it.height.toFloat()))
                        view.mScaleMatrix.set(ImageUtils.createMatrixToDrawImageInCenterView(
                            view.viewWidth * view.mOutputScale, view.viewHeight * view.mOutputScale,
                            it.width.toFloat(), it.height.toFloat()))
                    }
                    view.invalidate()
                }
            }
        }
        // Returning true for every event, including the drag start, keeps this view receiving the
        // later drop.
        true
    }

    override fun onImageClick(view: FrameImageView) {
        mItemImageViews?.forEach { if (it !== view) it.resetSelection() }
        onImageSelected(view)
    }

    fun setSpace(space: Float, corner: Float) {
        mItemImageViews?.forEach { it.setSpace(space, corner) }
    }

    fun updateBorderColor(color: Int) {
        mItemImageViews?.forEach { it.borderColor = color; it.invalidate() }
    }

    fun updateBorderColorAlpha(alpha: Int) {
        mItemImageViews?.forEach { it.borderAlpha = alpha; it.invalidate() }
    }

    fun updateBorderSize(size: Float) {
        mItemImageViews?.forEach { it.borderSize = size; it.invalidate() }
    }

    fun updateFilters(filter: ColorFilter?, index: Int) {
        // An index outside the list is ignored.
        mItemImageViews?.getOrNull(index)?.setFilter(filter)
    }
}
