/*
 * Handles taps on the editor's bottom toolbar, and acts only while no feature is active and clicks
 * are enabled globally. For any type except REPLACE, it first asks the hosting FramePlacerActivity
 * to load a banner ad. REPLACE copies each image view's current transform into the matching
 * enhanced-path model, then navigates to the gallery. Frames, sticker and filter taps record the
 * type in currentFeature and open a child screen by tag. Any other type clears the sticker
 * selection and shows the text input. Once currentFeature is not NONE, later taps are ignored by
 * the guard below.
 */
package com.project.frame_placer.ui.main.fragments

import android.util.Log
import android.view.View

import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.model.ImagesModel
import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.frame_placer.ui.main.activity.FramePlacerActivity
import com.project.frame_placer.utils.Utils
import com.normelia.collagemaker.photoeffects.photoeditor.R

/**
 * Implements the function type (EditorBottomTypes) -> Unit so an instance can be passed straight
 * in as an onItemClick callback.
 */
class FrameEditorBottomClick(private val editor: FrameEditor) : (EditorBottomTypes) -> Unit {
    override fun invoke(types: EditorBottomTypes) {
        // Taps are dropped while a feature is active, so two panels cannot be opened at once.
        if (editor.currentFeature == EditorBottomTypes.NONE && ConstantsCommon.enableClicks) {
            (editor.activity as? FramePlacerActivity)?.apply {
                if (types != EditorBottomTypes.REPLACE){
                    loadBannerAd(true)
                }
            }
            when (types) {
                EditorBottomTypes.REPLACE -> {
                    // REPLACE leaves currentFeature at NONE, so the guard above still lets taps
                    // through.
                    editor.currentFeature = EditorBottomTypes.NONE
                    try {
                        // Store the current transform of every image before picking a replacement
                        for ((i,imageView) in editor.imageViewsList.withIndex()) {
                            // A view that is not a ZoomableImageView throws here, and the catch
                            // below then skips navigation.
                            val imageModel = imageView as ZoomableImageView
                            // Copies only for indices that pass Utils.checkForSafety against
                            // imageEnhancedPath, so views without a matching model keep nothing.
                            if (Utils.checkForSafety(i,editor.frameEditorViewModel.imageEnhancedPath))
                            {
                                val replaceModel = editor.frameEditorViewModel.imageEnhancedPath[i] as ImagesModel
                                replaceModel.replace = false
                                replaceModel.imgPerScaleX = imageModel.imgPerScaleX
                                replaceModel.imgPerScaleY = imageModel.imgPerScaleY
                                replaceModel.imgPerSkewX = imageModel.imgPerSkewX
                                replaceModel.imgPerSkewY = imageModel.imgPerSkewY
                                replaceModel.percentageX = imageModel.percentageX
                                replaceModel.percentageY = imageModel.percentageY
                                replaceModel.matrix = imageModel.imageMatrix
                                replaceModel.flipVertical = imageModel.flipVertical
                                replaceModel.flipHorizontal = imageModel.flipHorizontal
                            }
                        }
                        // Navigation sits inside the try, so any exception in the copy loop aborts
                        // it and is only logged.
                        Utils.navigateFragment(
                            editor.mActivity,
                            FrameEditorDirections.actionFrameEditorToGalleryAndPreEditor(-1, true, false),
                            R.id.frameEditor
                        )
                    }catch (e: Exception) {
                        Log.e("error","setUpBottomRecyclerAdapter: ",e )
                    }
                }

                // FRAMES and FRAME open the same "frames" screen.
                EditorBottomTypes.FRAMES, EditorBottomTypes.FRAME -> {
                    editor.currentFeature = types
                    editor.navigate(editor.childFragmentManager, "frames")
                }

                EditorBottomTypes.STICKER -> {
                    editor.currentFeature = types
                    editor.navigate(editor.childFragmentManager, "sticker")
                }

                EditorBottomTypes.FILTER, EditorBottomTypes.FILTERS -> {
                    // With no image views the tap does nothing and currentFeature stays NONE.
                    if (editor.imageViewsList.isNotEmpty()) {
                        // Selects the first image before the filter screen opens, so the filter
                        // has a target.
                        editor.onSinglePress(editor.imageViewsList[0] as ZoomableImageView)
                        editor.currentFeature = types
                        editor.navigate(editor.childFragmentManager, "filter")
                    }
                }

                else -> {
                    // Every remaining type lands here. The sticker selection is cleared on both
                    // the editor and the sticker view before the edit layout is shown.
                    editor.currentSticker = null
                    editor.currentFeature = types
                    // The !! throws NullPointerException if the binding is null.
                    editor._binding!!.stickerView.currentSticker = null
                    editor._binding!!.stickerView.handlingSticker = null
                    editor._binding!!.editTextLayout.visibility = View.VISIBLE
                    // post queues the runnable on the UI thread, so it runs after the current
                    // frame's work rather than immediately.
                    editor._binding!!.editText.post(FrameEditorPostRunnable(editor, 2))
                }
            }
        }
    }
}
