/*
 * Clears the listener on the given image's animation and then prepares whichever bottom feature is
 * open for the selected image. With no feature open, it raises the photo editor button, hides the
 * stitch button and moves the button layout to its end state. Filters and adjustment receive the
 * selected image's index and cropped path. Rotate receives the image's index and current rotation.
 * Any other feature is left alone.
 */
package com.project.frame_placer.ui.main.fragments

import androidx.constraintlayout.motion.widget.MotionLayout
import com.project.common.enum_classes.EditorBottomTypes
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.normelia.collagemaker.photoeffects.photoeditor.R

class PipEditorSecondAnimListener(
    private val zoomableImageView: ZoomableImageView?,
    private val pipEditor: PipEditor
) :
    () -> Unit {
    override fun invoke() {
        zoomableImageView?.animate()?.setListener(null)
        when (pipEditor.currentFeature) {
            EditorBottomTypes.NONE -> {
                pipEditor.binding.photoEditorBtn.elevation = 5f
                pipEditor.binding.stitchBtn.alpha = 0f
                (pipEditor.binding.photoEditorBtn as MotionLayout).transitionToState(
                    R.id.end,
                    250
                )

            }

            EditorBottomTypes.FILTERS, EditorBottomTypes.ADJUSTMENT -> {

                pipEditor.lastSelectedImg?.let {
                    val index = it.tag.toString().toInt()
                    // The index must fall inside imageEnhancedPath. For example, index 3 with only
                    // three entries falls back to an empty path.
                    val currentImage = if (
                    index < pipEditor.frameEditorViewModel.imageEnhancedPath.size
                    && index >= 0
                ) {


                        pipEditor.frameEditorViewModel.imageEnhancedPath[index].croppedPath
                    } else {
                        ""
                    }
                    pipEditor.filterAndAdjustmentViewModel.setLastStateOfSelectedImage(
                        imagePosition = index,
                        imagePath = currentImage
                    )
                }
            }

            EditorBottomTypes.ROTATE -> {
                // Index and rotation are null when no image is selected. In that case the rotate
                // view model keeps its previous values, but updateCurrentValue still runs.
                val index = pipEditor.lastSelectedImg?.tag?.toString()?.toInt()
                val rotation = pipEditor.lastSelectedImg?.getImageRotation()
                index?.let { pipEditor.rotateViewModel.currentIndex = it }
                rotation?.let { pipEditor.rotateViewModel.currentRotation = it }
                pipEditor.rotateViewModel.updateCurrentValue()
            }

            else -> {
                // ignore do nothing
            }
        }

    }
}
