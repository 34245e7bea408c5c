package com.project.frame_placer.ui.main.fragments

import android.graphics.Color
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import com.facebook.shimmer.ShimmerFrameLayout
import com.project.common.utils.ConstantsCommon
import com.project.blend_effect.ui.custom_views.AdjustableFrameLayout
import com.project.frame_placer.ui.custom_views.ResizableFrameLayout
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.frame_placer.ui.main.viewstate.FrameViewState
import com.project.frame_placer.ui.main.viewstate.FrameViewState.UpdateImagePathsWithEnhancement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Global layout listener shared by the frame-placer editors; [classId] selects the behaviour.
 */
class PipEditorFrameDataLayoutListener(
    private val img: Any?,
    private val owner: Any?,
    private val path: Any?,
    private val classId: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * PipEditor form, which maps to img = imageView, owner = editor, path = scope and classId 3.
     */
    constructor(
        editor: PipEditor?,
        imageView: ImageView?,
        scope: LifecycleCoroutineScope
    ) : this(
        imageView, editor, scope, 3
    )

    /**
     * Each branch unregisters itself only once it acts. Until then it stays attached and runs
     * again on every layout pass.
     */
    override fun onGlobalLayout() {
        when (classId) {

            0 -> { // PipEditor: loaded image is laid out
                val imageView = img as ZoomableImageView
                // Either side at 50 px or less counts as not laid out yet. A missing binding also
                // returns early, keeping the listener attached.
                if (imageView.height <= 50 || imageView.width <= 50) return
                (owner as PipEditor)._binding ?: return
                imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // An Int path is a drawable placeholder and is centred. A real image switches to
                // matrix scaling and marks the slot populated.
                if(path is Int){
                    imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                }else {
                    imageView.imageInCenter = false
                    imageView.scaleType = ImageView.ScaleType.MATRIX
                    imageView.imagePopulated = true
                }

            }

            1 -> { // FrameEditor: frame container is measured
                val editor = img as FrameEditor
                // With no binding, clicks are disabled and the listener stays registered.
                editor._binding?.let {
                    val imageView = owner as ImageView
                    val scope = path as LifecycleCoroutineScope

                    // Both sides must exceed 100 px. The measured size is stored before the IO
                    // child is launched, so that child sees it.
                    if (imageView.width > 100 && imageView.height > 100) {
                        editor._binding?.let { binding ->
                            imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            editor.frameEditorViewModel.currentWidth = imageView.width
                            editor.frameEditorViewModel.currentHeight = imageView.height
                            binding.frameContainer.setFrameListener(editor)
                            scope.launch(Dispatchers.IO) {
                                /** observe frame data */

                                editor.frameEditorGlobalLayoutChild()
                            }
                        } ?: return
                    }

                } ?: run {
                    ConstantsCommon.enableClicks = false
                }
            }

            2 -> { // GalleryAndPreEditor: frame container is measured
                val imageView = img as ImageView

                if (imageView.width > 100 && imageView.height > 100) {
                    imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val editor = owner as GalleryAndPreEditor

                    editor.frameEditorViewModel.currentWidth = imageView.width
                    editor.frameEditorViewModel.currentHeight = imageView.height
                    val scope = path as LifecycleCoroutineScope
                    scope.launch(Dispatchers.IO) {
                        editor.galleryGlobalLayoutChild()
                    }
                    (editor._binding!!.main as ResizableFrameLayout).setMaxHeight((editor._binding!!.rootView.height/1.7).toInt())

                }
            }

            // Same size rule as branch 1, but a missing binding returns before any check.
            3 -> { // PipEditor: frame container is measured
                val editor = owner as PipEditor
                editor._binding ?: return
                val imageView = img as ImageView

                if (imageView.width > 100 && imageView.height > 100) {
                    imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    editor.frameEditorViewModel.currentWidth = imageView.width
                    editor.frameEditorViewModel.currentHeight = imageView.height
                    (editor._binding!!.photoEditorBtnIcon as AdjustableFrameLayout).setFrameListener(editor)
                    val scope = path as LifecycleCoroutineScope
                    scope.launch(Dispatchers.IO) {
                        editor.pipGlobalLayoutChild()
                    }
                }
            }


            else -> { // GalleryAndPreEditor: image loaded, move on to the next empty slot
                (img as ZoomableImageView).let {
                    // This covers any classId other than 0 to 3. img is a ZoomableImageView, owner
                    // a GalleryAndPreEditor and path an UpdateImagePathsWithEnhancement state. It
                    // unregisters at once with no size check.
                    it.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    it.setBackgroundColor(Color.WHITE)
                    it.imageInCenter = false
                    it.scaleType = ImageView.ScaleType.MATRIX
                    val editor = owner as GalleryAndPreEditor
                    it.setListener(editor)
                    it.imagePopulated = true
                    // The view is configured even when the binding is gone, and only the slot
                    // advance is skipped.
                    editor._binding?:return
                    var hasVacant = true
                    val state = path as FrameViewState

                    (editor._binding!!.rvLanguages as ShimmerFrameLayout).apply {
                        visibility = View.GONE
                        stopShimmer()
                    }
                    // If the next slot exists and is empty, it is pressed. If the loaded slot was
                    // the last one, every empty slot is pressed, and the tick icon updates only
                    // when none were empty.
                    val nextIndex = (state as UpdateImagePathsWithEnhancement).index + 1
                    val images = editor.imageViewsList
                    if (nextIndex in images.indices) {
                        val view = images[nextIndex]
                        if (view is ZoomableImageView && !view.imagePopulated) {
                            editor.onSinglePress(view)
                        }
                    } else if (nextIndex == images.size) {
                        for (hintImg in images) {
                            if (hintImg is ZoomableImageView && !hintImg.imagePopulated) {
                                editor.onSinglePress(hintImg)
                                hasVacant = false
                            }
                        }
                        if (hasVacant) editor.galleryViewModel.updateTickIcon()
                    }
                    // Reached on every path that has a binding, whichever slot was pressed.
                    editor.frameEditorViewModel.resetFrameState()
                }
            }
        }
    }
}
