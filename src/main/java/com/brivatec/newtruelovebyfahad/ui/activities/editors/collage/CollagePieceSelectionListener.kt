/*
 * Reacts to the collage view's piece selection according to the active bottom tool. It stores the
 * tapped piece on the activity first, then hands that piece's position, path or rotation to the
 * filter or rotate view models. For the other tools it opens the bottom panel or does nothing.
 * Regular pieces and irregular frame views are read through different types, chosen by
 * collageStyle.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.util.Log
import com.brivatec.collage.CollagePiece
import com.brivatec.collage.CollageView
import com.brivatec.collage.irregular.frame.FrameImageView
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.utils.enums.CollageStyle
import com.normelia.collagemaker.photoeffects.photoeditor.R

internal class CollagePieceSelectionListener(private val activity:CollageEditorActivity): CollageView.OnPieceSelectedListener{
    private val binding get() = activity.binding
    override fun onPieceSelected(lastSelectedImg: CollagePiece?) {
        Log.d("TAG", "onPieceSelected: ")
        activity.lastSelectedImg = lastSelectedImg
        // The piece is saved before the branch so every tool, including ones that do nothing here,
        // can read activity.lastSelectedImg afterwards.
        when (activity.currentFeature) {
            EditorBottomTypes.NONE -> {
                binding.bottomMotionLayout.elevation = 5.0f
                // With no tool active, the panel is lifted, the constraintLayout is hidden by
                // alpha, and the motion layout animates to its end state over 250 ms.
                binding.constraintLayout.alpha = 0f

                binding.bottomMotionLayout.transitionToState(R.id.end, 250)
            }
            EditorBottomTypes.FILTERS, EditorBottomTypes.ADJUSTMENT -> {
                activity.lastSelectedImg?.let {
                    // The tag must hold a decimal integer, or parseInt throws. For example, tag
                    // "2" and path p give Pair(2, p). A null selection skips this block entirely.
                    val (position, path) =
                        when (activity.collageViewModel.collageStyle) {
                            CollageStyle.REGULAR -> {
                                val collagePiece = it as CollagePiece
                                Pair(
                                    Integer.parseInt(collagePiece.tag.toString()),
                                    collagePiece.imagePath!!
                                )
                            }

                            CollageStyle.IRREGULAR -> {
                                val frameImageView = it as FrameImageView
                                Pair(
                                    Integer.parseInt(frameImageView.photoItem.tag),
                                    frameImageView.imagePath
                                )
                            }
                        }
                    activity.filterAndAdjustmentViewModel.setLastStateOfSelectedImage(position, path)
                }
            }
            EditorBottomTypes.ROTATE -> {
                // Missing piece or tag leaves the index unchanged
                val index = when (activity.collageViewModel.collageStyle) {
                    // The safe casts yield null when the selection is of the other style's type.
                    // In that case the view model keeps its previous values.
                    CollageStyle.REGULAR -> (activity.lastSelectedImg as? CollagePiece)?.tag
                        ?.toInt()
                    CollageStyle.IRREGULAR -> (activity.lastSelectedImg as? FrameImageView)?.photoItem?.tag
                        ?.toInt()
                }

                val rotation = when (activity.collageViewModel.collageStyle) {
                    CollageStyle.REGULAR -> (activity.lastSelectedImg as? CollagePiece)?.imageRotation
                    CollageStyle.IRREGULAR -> (activity.lastSelectedImg as? FrameImageView)?.imageRotation
                }

                // A piece tagged "3" sets currentIndex to 3. A null index or rotation leaves that
                // field as it was.
                index?.let { activity.rotateViewModel.currentIndex = it }
                rotation?.let { activity.rotateViewModel.currentRotation = it }
                // This runs even when neither value changed, so the view model refreshes from
                // whatever it already holds.
                activity.rotateViewModel.updateCurrentValue()
            }

            else -> {}
        }
    }
}
