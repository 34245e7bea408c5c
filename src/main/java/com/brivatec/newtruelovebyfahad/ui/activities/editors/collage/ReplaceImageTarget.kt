/*
 * Glide target that swaps the selected collage image for a bitmap loaded from path. On load it
 * branches on the ordinal of collageViewModel.collageStyle. For 1 it rewrites the path in the
 * activity's imagePath list and on the selected FrameImageView's photo item, then rebuilds the
 * irregular collage view. For 0 it rewrites the list entry and the selected CollagePiece's path,
 * then puts the bitmap into the collage view's handling piece and refits it. Other ordinals do
 * nothing, and exceptions are logged, not rethrown.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.brivatec.collage.CollagePiece
import com.brivatec.collage.MatrixUtils
import com.brivatec.collage.irregular.frame.FrameImageView

/**
 * Works through the activity's shared state (imagePath, lastSelectedImg, binding), and path is the
 * value written into that state.
 */
class ReplaceImageTarget(private val collageActivity: CollageEditorActivity, private val path: String) : CustomTarget<Bitmap>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    val imageList = collageActivity.imagePath
                                    // Matching is on the ordinal, so reordering the collageStyle
                                    // enum constants changes which branch runs.
                                    when (collageActivity.collageViewModel.collageStyle.ordinal) {
                                        1 -> {
                                            val photoItem =
                                                (collageActivity.lastSelectedImg as? FrameImageView)?.photoItem
                                            // Only acts when the selected view is a FrameImageView
                                            // whose photo item already has a path, and otherwise
                                            // the loaded bitmap is ignored.
                                            if (photoItem?.imagePath != null) {
                                                try {

                                                    // The tag, converted with toInt, is the slot in
                                                    // imageList, and a null tag or photo item gives 0.
                                                    val index =
                                                        (collageActivity.lastSelectedImg as? FrameImageView)?.photoItem?.tag
                                                            ?.toInt() ?: 0

                                                    // An in-range index removes the old entry so the add
                                                    // below replaces it. For example, with 3 paths and
                                                    // index 1, entry 1 becomes path and the size stays
                                                    // 3.
                                                    if (imageList.size > index && index >= 0) {
                                                        imageList.removeAt(index)
                                                    }
                                                    // This add sits outside the range check: an index
                                                    // equal to the size appends, while a negative or
                                                    // larger index throws IndexOutOfBoundsException,
                                                    // which is logged.
                                                    imageList.add(index, path)

                                                    val photoImgItem =
                                                        (collageActivity.lastSelectedImg as? FrameImageView)?.photoItem
                                                    photoImgItem?.imagePath = path
                                                    // This branch never uses the bitmap resource itself.
                                                    // Only the new path is recorded, and the whole
                                                    // irregular view is rebuilt.
                                                    collageActivity.initIrregularCollageView(
                                                        collageActivity._binding!!,
                                                        collageActivity.collageViewModel.getTemplatePosition(
                                                            true
                                                        )
                                                    )

                                                } catch (e: Exception) {
                                                    Log.e("error", "onResourceReady: ", e)
                                                }
                                            }

                                        }

                                        0 -> {
                                            try {
                                                if ((collageActivity.lastSelectedImg as? CollagePiece)?.imagePath != null) {

                                                    val index =
                                                        (collageActivity.lastSelectedImg as? CollagePiece)?.tag
                                                            ?.toInt() ?: 0

                                                    // Here removal and insert both sit inside the range
                                                    // check, so an out-of-range index leaves the list,
                                                    // the piece and the view unchanged.
                                                    if (imageList.size > index && index >= 0) {
                                                        imageList.removeAt(index)
                                                        imageList.add(index, path)

                                                        (collageActivity.lastSelectedImg as? CollagePiece)?.imagePath =
                                                            path
                                                        // Without a binding, the list and piece path are
                                                        // already updated, but nothing is redrawn.
                                                        val collageView = collageActivity._binding?.collageView
                                                        if (collageView != null) {
                                                            // Wraps the loaded bitmap directly, with
                                                            // anti-aliasing and filtering enabled for scaled
                                                            // drawing.
                                                            val drawable =
                                                                BitmapDrawable(
                                                                    collageView.resources,
                                                                    resource
                                                                )
                                                            drawable.setAntiAlias(true)
                                                            drawable.isFilterBitmap = true
                                                            // With no handling piece, this returns early after
                                                            // the list and path edits, leaving the view as it
                                                            // was.
                                                            val handlingPiece = collageView.handlingPiece ?: return
                                                            handlingPiece.setDrawable(
                                                                drawable
                                                            )
                                                            // Fit the new drawable into the piece's area
                                                            handlingPiece.matrix.set(
                                                                MatrixUtils.generateMatrix(
                                                                    handlingPiece.area,
                                                                    handlingPiece.drawable
                                                                )
                                                            )
                                                            handlingPiece.moveToFillArea(null)
                                                            // Redraws the view so the new drawable appears.
                                                            collageView.invalidate()
                                                        }
                                                    }
                                                }
                                            } catch (e: Exception) {
                                                Log.e("error", "onResourceReady: ", e)
                                            }
                                        }
                                    }
                                }

                                /**
                                 * Nothing needs releasing here, because this target keeps no
                                 * reference to the delivered bitmap.
                                 */
                                override fun onLoadCleared(placeholder: Drawable?) {
                                }
                 }
