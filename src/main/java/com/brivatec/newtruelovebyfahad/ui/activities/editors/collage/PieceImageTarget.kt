/*
 * A Glide target that collects one loaded bitmap per photo and, once the expected count has
 * arrived, adds them to the collage view in photo order. Every target of one load round shares the
 * same pieces list, and each one records its bitmap against imagePath[index]. When there are fewer
 * photos than layout areas, the remaining areas get transparent placeholders. When editing from a
 * draft, saved adjustment filters are then reapplied by piece index, to the regular collage pieces
 * or to the irregular frame layout's image views.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.util.Pair
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.brivatec.collage.CollageLayout
import com.brivatec.collage.CollageView
import com.brivatec.newtruelovebyfahad.databinding.ActivityCollageEditorBinding
import com.project.common.utils.enums.CollageStyle
import com.normelia.collagemaker.photoeffects.photoeditor.R

/**
 * index is this target's photo in activity.imagePath; count is how many loads must land in the
 * shared pieces list before the collage is built.
 */
class PieceImageTarget(
    private val pieces: ArrayList<Pair<Bitmap, String>>,
    private val activity: CollageEditorActivity,
    private val index: Int,
    private val count: Int,
    private val layout: CollageLayout,
    private val binding: ActivityCollageEditorBinding,
    private val collageView: CollageView

) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        pieces.add(Pair(resource, activity.imagePath[index]))
        // Pieces go into the collage only after all count loads have arrived, in the photos'
        // order, so a piece's position (its tag) is its photo's index in imagePath.
        if (pieces.size == count) {
            // The sort is stable, and indexOf returns the first match, so pieces with the same
            // path keep their arrival order.
            pieces.sortBy { activity.imagePath.indexOf(it.second) }
            // Example: 2 photos in a 4-area layout add pieces 0 and 1, then two placeholders for
            // areas 2 and 3.
            if (activity.imagePath.size < layout.areaCount) {
                for (i in activity.imagePath.indices) {
                    binding.collageView.addPiece(
                        pieces[i % count].first,
                        pieces[i % count].second
                    )
                }
                // Fill the remaining areas with transparent placeholders
                for (i in activity.imagePath.size until layout.areaCount) {
                    // Each placeholder is tagged with the path of the target that arrived last,
                    // not a path of its own.
                    binding.collageView.addPiece(
                        BitmapFactory.decodeResource(
                            collageView.resources,
                            R.drawable.transparent
                        ),
                        activity.imagePath[index]
                    )
                }
            } else {
                with(binding.collageView)
                {
                    for (p in pieces)
                        addPiece(p.first, p.second)
                    // Requests a redraw, which may come from any thread, after all pieces are
                    // added.
                    postInvalidate()
                }
            }

            if (activity.frameEditorViewModel.fromDraft) {
                when (activity.collageViewModel.collageStyle) {
                    CollageStyle.REGULAR -> {
                        for ((i, p) in binding.collageView.collagePieces.withIndex()) {
                            // Pieces beyond the number of saved filter states keep their drawable
                            // unfiltered.
                            if (activity.filterAndAdjustmentViewModel.lastFilterStateForAdjust.size > i) {
                                val adjust = activity.filterAndAdjustmentViewModel.lastFilterStateForAdjust[i]
                                // A null piece or drawable is skipped without error.
                                p?.drawable?.colorFilter = ColorMatrixColorFilter(adjust.finalValues)
                                binding.collageView.invalidate()
                            }
                        }
                    }

                    CollageStyle.IRREGULAR -> {
                        // If the frame layout or its image views are null, no filters are
                        // reapplied.
                        activity.mFramePhotoLayout?.mItemImageViews?.forEachIndexed { i, _ ->
                            if (activity.filterAndAdjustmentViewModel.lastFilterStateForAdjust.size > i) {
                                val adjust = activity.filterAndAdjustmentViewModel.lastFilterStateForAdjust[i]
                                activity.mFramePhotoLayout?.updateFilters(
                                    ColorMatrixColorFilter(adjust.finalValues), i
                                )
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * A failed image still takes its place, as a transparent piece, so the count is reached.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        // A new ARGB_8888 bitmap starts fully transparent.
        onResourceReady(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), null)
    }

    /**
     * Nothing is released here, because the bitmaps are held in the pieces list and not by this
     * target.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
