/*
 * Runs after an image view's animation ends. It first clears the animation listener, then prepares
 * the bottom panel for the editor's current feature. For NONE it raises the bottom motion layout
 * and animates it to its end state. For ADJUSTMENT and FILTERS it hands the selected image's index
 * and cropped path to the filter view model. For ROTATE it passes the selected index and rotation
 * to the rotate view model.
 */
package com.project.frame_placer.ui.main.fragments

import com.project.common.enum_classes.EditorBottomTypes
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.normelia.collagemaker.photoeffects.photoeditor.R

internal class FrameEditorSecondAnimListener(private val zoomableImageView: ZoomableImageView?,private val editor: FrameEditor): () -> Unit {

    override fun invoke() {
        zoomableImageView?.animate()?.setListener(null)

        when(editor.currentFeature) {

            EditorBottomTypes.NONE -> {
                editor.binding.bottomMotionLayout.elevation = 5.0F

                // The constraint layout is made fully transparent while the bottom layout moves to
                // R.id.end over 250 ms.
                editor.binding.constraintLayout.alpha = 0.0f
                editor.binding.bottomMotionLayout.transitionToState(R.id.end, 250)
            }

            EditorBottomTypes.ADJUSTMENT, EditorBottomTypes.FILTERS -> {

                // Runs only when an image is selected. toInt throws if its tag is not numeric.
                editor.lastSelectedImg?.let { lastSelectedImg ->
                    val selectedImageIndex = lastSelectedImg.tag.toString().toInt()


                    // Bounds check on the index. For example, index 3 with two enhanced paths
                    // falls back to an empty path rather than throwing.
                    val dataSource = if (selectedImageIndex < editor.frameEditorViewModel.imageEnhancedPath.size && selectedImageIndex>=0)
                        editor.frameEditorViewModel.imageEnhancedPath[selectedImageIndex].croppedPath
                     else ""

                    editor.filterAndAdjustmentViewModel.setLastStateOfSelectedImage(selectedImageIndex, dataSource)
                }
            }

            EditorBottomTypes.ROTATE -> {

                val selectedImageIndex = editor.lastSelectedImg?.tag?.toString()?.toInt()
                val rotation = editor.lastSelectedImg?.getImageRotation()

                // A null index or rotation leaves the view model's previous value in place, yet
                // updateCurrentValue still runs.
                if (selectedImageIndex != null)
                    editor.rotateViewModel.currentIndex = selectedImageIndex

                if (rotation != null)
                    editor.rotateViewModel.currentRotation = rotation

                editor.rotateViewModel.updateCurrentValue()
            }

            else -> {}
        }

    }
}
