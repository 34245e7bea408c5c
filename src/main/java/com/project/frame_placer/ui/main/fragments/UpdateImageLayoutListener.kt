/*
 * Waits until a ZoomableImageView is laid out at a usable size, then fits or restores its image
 * once and runs the owning editor's loading steps. Each branch unregisters only after its checks
 * pass, so the work happens a single time. classId fixes both the fragment cast and how obj is
 * read. Stored ImagesModel matrices in imageEnhancedPath are applied once and then set to null.
 */
package com.project.frame_placer.ui.main.fragments

import android.util.Log
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.ImageView.ScaleType

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.project.common.db_table.FrameChildImagesModel
import com.project.common.model.ImagesModel
import com.project.blend_effect.ui.custom_views.AdjustableFrameLayout
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.frame_placer.ui.main.viewstate.FrameViewState
import com.project.frame_placer.ui.main.viewstate.FrameViewState.UpdateImage
import com.project.frame_placer.ui.main.viewstate.FrameViewState.UpdateImagePathsWithEnhancement
import com.project.frame_placer.utils.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// classId selects the owning editor: 0 PipEditor, 1 GalleryAndPreEditor, otherwise FrameEditor
class UpdateImageLayoutListener(
    private val img: ZoomableImageView,
    private val fragment: Fragment,
    private val obj: Any?,
    private val path: Any?,
    private val classId: Int
) :
    OnGlobalLayoutListener {
    /**
     * Runs on every layout pass until unregistered. A pass where either side is 50 px or less does
     * nothing, so a 40x300 view is skipped and retried on the next layout.
     */
    override fun onGlobalLayout() {
        when (classId) {
            0 -> {
                if (img.height > 50 && img.width > 50) {
                    val pipEditor = fragment as PipEditor
                    // A null binding means the fragment's view is gone; the listener stays
                    // registered and nothing is done.
                    if (pipEditor._binding != null) {
                        img.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // With no saved child model the image is fitted fresh: an Int path gives
                        // CENTER_INSIDE, any other path gives MATRIX.
                        if (obj == null) {
                            img.fillOrCenterImageIntoView(
                                if (path is Int) {
                                    ScaleType.CENTER_INSIDE
                                } else {
                                    ScaleType.MATRIX
                                }
                            )
                        } else {
                            // A saved FrameChildImagesModel restores its placement: its
                            // imageMatrix values are copied into imgMatrix, adjusted, then set on
                            // the view under MATRIX scaling.
                            val model = obj as FrameChildImagesModel
                            img.setImageInCenter(true)
                            img.scaleType = ScaleType.MATRIX
                            img.imagePopulated = true
                            img.imgMatrix.setValues(model.imageMatrix)
                            img.setMatrixAdjustValues()
                            img.imageMatrix = img.imgMatrix
                            // applyModelMatrix runs on the IO dispatcher only after the view
                            // already shows the restored matrix.
                            pipEditor.lifecycleScope.launch(Dispatchers.IO) {
                                applyModelMatrix(model,pipEditor)
                            }
                        }
                    }
                }
            }

            // Unlike the other branches, there is no binding check before unregistering, and obj
            // is read as an UpdateImage.
            1 -> {
                if (img.height > 50 && img.width > 50) {
                    val galleryEditor = fragment as GalleryAndPreEditor
                    img.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val temImagePaths = galleryEditor.frameEditorViewModel.imageEnhancedPath
                    val frameViewState = obj as UpdateImage
                    // When imageIndex fails checkForSafety, the image is not fitted, but the
                    // selection and last-image steps below still run.
                    if (Utils.checkForSafety(frameViewState.imageIndex, temImagePaths)) {
                        // A stored matrix is applied only for non-Int paths and is then cleared,
                        // so a later layout of the same index fits the image fresh.
                        if ((temImagePaths[frameViewState.imageIndex] as ImagesModel).matrix != null && path !is Int) {
                            img.automaticAdjust((temImagePaths[frameViewState.imageIndex] as ImagesModel))
                            (temImagePaths[frameViewState.imageIndex] as ImagesModel).matrix = null
                        } else {
                            img.fillOrCenterImageIntoView(
                                if (path is Int) {
                                    ScaleType.CENTER_INSIDE
                                } else {
                                    ScaleType.MATRIX
                                }
                            )
                        }
                    }
                    // With more than one entry in imgAttributeList, the first selected image gets
                    // elevation 10, a stroke, and scale times 1.05 (1.0 becomes 1.05). With one
                    // entry, elevation is 0 and scale is unchanged. lastSelectedImg is set either
                    // way.
                    if (frameViewState.imageIndex == galleryEditor.firstSelectedPosition) {
                        img.elevation =
                            if (galleryEditor.frameEditorViewModel.imgAttributeList.size > 1) 10F else 0F
                        img.scaleX =
                            img.scaleX * if (galleryEditor.frameEditorViewModel.imgAttributeList.size > 1) 1.05f else 1f
                        img.scaleY =
                            img.scaleY * if (galleryEditor.frameEditorViewModel.imgAttributeList.size > 1) 1.05f else 1f
                        galleryEditor.lastSelectedImg = img
                        if (galleryEditor.frameEditorViewModel.imgAttributeList.size > 1) {
                            img.setStroke = true
                            img.invalidate()
                        }
                    }
                    img.setListener(galleryEditor)
                    // Dispatchers.Main posts applyEditorLayout to run after this layout callback
                    // returns, not inside it.
                    galleryEditor.lifecycleScope.launch(Dispatchers.Main) {
                        applyEditorLayout(galleryEditor,img)
                    }
                    // Only the batch's final image shows the banner views, updates progress,
                    // refreshes the tick icon when args.fromBack is set, and re-enables clicks.
                    if (frameViewState.isLast) {
                        (galleryEditor._binding!!.bannerContainer as AdjustableFrameLayout).showViews()
                        galleryEditor.frameEditorViewModel.updateProgress()
                        if (galleryEditor.args.fromBack) {
                            galleryEditor.galleryViewModel.updateTickIcon()
                        }
                        galleryEditor.clickable = true
                    }
                }
            }

            else -> {
                // Like the first branch, this needs a live binding; obj is read as an
                // UpdateImagePathsWithEnhancement state.
                if (img.height > 50 && img.width > 50) {
                    val frameEditor = fragment as FrameEditor
                    if (frameEditor._binding != null) {
                        img.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        Log.i("TAG", "onGlobalLayout: ${img.drawable.intrinsicWidth} ${img.drawable.intrinsicHeight}")
                        Log.i("TAG", "onGlobalLayout: ${img.width} ${img.height}")
                        val frameViewState = obj as FrameViewState
                        val temImgList = frameEditor.frameEditorViewModel.imageEnhancedPath
                        // A failed index check skips fitting, but the isLast cleanup still runs.
                        if (Utils.checkForSafety((frameViewState as UpdateImagePathsWithEnhancement).index, temImgList)
                        ) {
                            // Here a stored matrix is applied and cleared whatever the path type;
                            // a null matrix means a fresh fit.
                            if ((frameEditor.frameEditorViewModel.imageEnhancedPath[frameViewState.index] as ImagesModel).matrix
                                    == null
                            ) {
                                img.fillOrCenterImageIntoView(
                                    if (path is Int) {
                                        ScaleType.CENTER_INSIDE
                                    } else {
                                        ScaleType.MATRIX
                                    }
                                )
                            } else {
                                img.automaticAdjust((frameEditor.frameEditorViewModel.imageEnhancedPath[frameViewState.index] as ImagesModel))
                                (frameEditor.frameEditorViewModel.imageEnhancedPath[frameViewState.index] as ImagesModel).matrix =
                                    null
                            }
                        }
                        // The last image ends loading: the shimmer is hidden and stopped, and the
                        // view model's frame state is reset.
                        if (frameViewState.isLast) {
                            frameEditor._binding!!.shimmerView.visibility = View.GONE
                            frameEditor._binding!!.shimmerView.stopShimmer()
                            frameEditor.frameEditorViewModel.resetFrameState()
                        }
                    }
                }
            }
        }
    }
}
