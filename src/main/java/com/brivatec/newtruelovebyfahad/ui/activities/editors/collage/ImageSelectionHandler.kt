/*
 * Reacts to a tap on a collage image. The tapped view is stored as lastSelectedImg, then the
 * active bottom feature decides the follow-up. With no feature, the bottom panel animates in.
 * Filters and adjustment get the image's index and path. Rotate gets its index and current
 * rotation.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import com.brivatec.collage.CollagePiece
import com.brivatec.collage.irregular.frame.FrameImageView
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.utils.enums.CollageStyle
import com.normelia.collagemaker.photoeffects.photoeditor.R

class ImageSelectionHandler(private val activity: CollageEditorActivity) :
    (FrameImageView) -> Unit {
    override fun invoke(view: FrameImageView) {
        with(activity) {
            lastSelectedImg = view
            when (currentFeature) {
                EditorBottomTypes.NONE -> {
                    // Raising elevation and fading out constraintLayout lets the bottom panel show
                    // above it while it moves to R.id.end over 250 ms.
                    binding.bottomMotionLayout.elevation = 5f
                    binding.constraintLayout.alpha = 0f
                    binding.bottomMotionLayout.transitionToState(R.id.end, 250)
                }

                EditorBottomTypes.FILTERS, EditorBottomTypes.ADJUSTMENT -> {
                    if (lastSelectedImg == null) return
                    when (collageViewModel.collageStyle) {
                        CollageStyle.REGULAR -> {
                            val image = lastSelectedImg as CollagePiece
                            // The tag must hold a number string, for example "2" gives index 2.
                            // Anything else makes toInt throw. The !! throws if the piece has no
                            // path.
                            val index = image.tag.toString().toInt()
                            filterAndAdjustmentViewModel.setLastStateOfSelectedImage(
                                index,
                                image.imagePath!!
                            )
                        }

                        CollageStyle.IRREGULAR -> {
                            val image = lastSelectedImg as FrameImageView
                            // Irregular frames keep their index on the photo item's tag instead of
                            // the view.
                            val index = image.photoItem.tag.toInt()
                            filterAndAdjustmentViewModel.setLastStateOfSelectedImage(
                                index,
                                image.imagePath
                            )
                        }

                        else -> {}
                    }
                }

                EditorBottomTypes.ROTATE -> {
                    val index = when (collageViewModel.collageStyle) {
                        // Safe casts give null for a view of the other type. The old index and
                        // rotation are then kept, but updateCurrentValue still runs.
                        CollageStyle.REGULAR -> (lastSelectedImg as? CollagePiece)?.tag?.toInt()
                        CollageStyle.IRREGULAR -> (lastSelectedImg as? FrameImageView)?.photoItem?.tag?.toInt()
                    }
                    val rotation = when (collageViewModel.collageStyle) {
                        CollageStyle.REGULAR -> (lastSelectedImg as? CollagePiece)?.imageRotation
                        CollageStyle.IRREGULAR -> (lastSelectedImg as? FrameImageView)?.imageRotation
                    }
                    if (index != null) rotateViewModel.currentIndex = index
                    if (rotation != null) rotateViewModel.currentRotation = rotation
                    rotateViewModel.updateCurrentValue()
                }

                else -> {}
            }
        }
    }
}
