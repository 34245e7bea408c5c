/*
 * Waits until a view is laid out with a usable size, then unregisters itself and acts once. The
 * three untyped fields are read according to classId. For 0, img is a ZoomableImageView, owner a
 * PipEditor and path the image source. For 3, img is an ImageView, owner the PipEditor and path a
 * LifecycleCoroutineScope. Any other classId does nothing.
 */
package com.project.frame_placer.ui.main.fragments

import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import com.project.blend_effect.ui.custom_views.AdjustableFrameLayout
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Global layout listener of the pip editor; [classId] 0 waits for the slot's photo, 3 for the frame.
 */
class PipEditorFrameDataLayoutListener(
    private val img: Any?,
    private val owner: Any?,
    private val path: Any?,
    private val classId: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Builds the frame case: editor becomes owner, imageView becomes img and scope becomes path,
     * with classId 3.
     */
    constructor(
        editor: PipEditor?,
        imageView: ImageView?,
        scope: LifecycleCoroutineScope
    ) : this(
        imageView, editor, scope, 3
    )

    override fun onGlobalLayout() {
        when (classId) {

            0 -> { // PipEditor: loaded image is laid out
                val imageView = img as ZoomableImageView
                // A size of 50 px or less in either dimension returns early and keeps the listener
                // registered, so it is checked again on the next layout pass.
                if (imageView.height <= 50 || imageView.width <= 50) return
                (owner as PipEditor)._binding ?: return
                imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // An Int path is a drawable resource, shown centered inside the view; any other
                // path switches the view to matrix scaling and marks its image as populated.
                if(path is Int){
                    imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                }else {
                    imageView.imageInCenter = false
                    imageView.scaleType = ImageView.ScaleType.MATRIX
                    imageView.imagePopulated = true
                }

            }

            // A missing binding returns before any check.
            3 -> { // PipEditor: frame container is measured
                val editor = owner as PipEditor
                editor._binding ?: return
                val imageView = img as ImageView

                // Both sides must exceed 100 px; a 100x300 layout keeps the listener waiting.
                if (imageView.width > 100 && imageView.height > 100) {
                    imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    // The measured size is saved to the view model before the frame listener is
                    // set and pipGlobalLayoutChild starts on IO.
                    editor.frameEditorViewModel.currentWidth = imageView.width
                    editor.frameEditorViewModel.currentHeight = imageView.height
                    (editor._binding!!.photoEditorBtnIcon as AdjustableFrameLayout).setFrameListener(editor)
                    val scope = path as LifecycleCoroutineScope
                    scope.launch(Dispatchers.IO) {
                        editor.pipGlobalLayoutChild()
                    }
                }
            }

            // The other editors measure their frames themselves (EditorFrame, PreEditorFrame).
            else -> Unit
        }
    }
}
