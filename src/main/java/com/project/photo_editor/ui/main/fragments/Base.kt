/*
 * Acts as a start-up routing screen for the photo editor. On its first view creation it copies
 * draft, ratio and editor settings from ConstantsCommon into three activity-scoped view models,
 * starts an effects fetch, and then navigates straight to the editor or the gallery. The
 * destination screens read the state those shared view models now hold. A draft reloads effects
 * for its saved editor. A fresh start loads the default effects and picks its destination by
 * whether the activity was opened from the enhancer.
 */
package com.project.photo_editor.ui.main.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.project.blend_effect.databinding.FragmentBaseBinding
import com.project.common.model.ImagesModel
import com.project.common.utils.ConstantsCommon
import androidx.fragment.app.Fragment
import com.project.gallery.ui.main.viewmodel.GalleryViewModel
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.photo_editor.ui.main.activity.PhotoEditorActivity
import com.project.photo_editor.ui.main.intent.EffectIntent
import com.project.photo_editor.ui.main.viewmodel.EffectViewModel
import com.project.photo_editor.ui.main.viewmodel.PhotoEditorViewModel
import com.project.photo_editor.utils.Utils
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(Fragment::class)
class Base : Hilt_Base() {
    /**
     * Also serves as the run-once flag: while it is unset, onCreateView still has the setup and
     * navigation to do.
     */
    private lateinit var binding: FragmentBaseBinding

    val photoEditorViewModel: PhotoEditorViewModel by activityViewModels()
private val galleryViewModel: GalleryViewModel by activityViewModels()
    val frameViewModel: EffectViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These static ZoomableImageView switches are set before any view is inflated, so every
        // zoomable image built afterwards has long-press and click enabled.
        ZoomableImageView.isLongPressEnable = true
        ZoomableImageView.clickable = true

        // Touch the delegate so the shared gallery view model is created early
        galleryViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Later onCreateView calls skip this block and return the same root, so the view models
        // are not reset and navigation does not fire a second time.
        if (!::binding.isInitialized) {
            binding = FragmentBaseBinding.inflate(inflater, container, false)
            // fromDraft must be copied here, before the branch below reads it to choose between
            // the draft and fresh flows.
            photoEditorViewModel.fromDraft = ConstantsCommon.isDraft
            photoEditorViewModel.parentId = ConstantsCommon.parentId

            val activity = activity
            if (activity != null && activity is PhotoEditorActivity) {
                // For an enhanced image, the frame ratio is computed from its width and height,
                // and those sizes are also kept as the original dimensions.
                if (activity.isOpenFromEnhancer) {
                    Log.i("ASPECT", "BASE PHOTO   width--" + activity.enhancedImageWidth + "  height--" + activity.enhancedImageHeight)
                    photoEditorViewModel.setFrameRatio(
                        photoEditorViewModel.calculateAspectRatio(
                            activity.enhancedImageWidth,
                            activity.enhancedImageHeight
                        )
                    )
                    photoEditorViewModel.originalWidth =
                        activity.enhancedImageWidth
                    photoEditorViewModel.originalHeight =
                        activity.enhancedImageHeight
                } else {
                    photoEditorViewModel.setFrameRatio(ConstantsCommon.ratio)
                }
            }
            if (photoEditorViewModel.fromDraft) {
                val type = ConstantsCommon.type

                // The saved selection and editor are restored before the coroutine below, because
                // FetchEffects is built from photoEditorViewModel.editor.
                frameViewModel.selectedId =  ConstantsCommon.selectedId

                val openEditor = ConstantsCommon.editor
                photoEditorViewModel.editor = openEditor

                // Runs on the IO dispatcher inside the fragment's lifecycle scope.
                lifecycleScope.launch (Dispatchers.IO){
                    photoEditorViewModel.editorRepository.getMaskCount(photoEditorViewModel.parentId)
                    withContext(Dispatchers.Main){
                        withContext(Dispatchers.IO){
                            // The list is cleared before the request is sent, so the fetched
                            // effects do not pile onto entries from an earlier load.
                            frameViewModel.effectsListWithCategory.clear()
                            frameViewModel.effectIntent.send(EffectIntent.FetchEffects(photoEditorViewModel.editor))
                        }
                    }

                }

                // Both draft types open the photo editor with the same false argument.
                if (type == "photo_editor") {
                    activity?.let { Utils.navigateFragment(it, BaseDirections.actionBaseToPhotoEditor(false), R.id.base) }
                } else if (type == "pip") {
                    activity?.let { Utils.navigateFragment(it, BaseDirections.actionBaseToPhotoEditor(false), R.id.base) }
                }
            } else {
                // A fresh start sends FetchEffects with no editor, asking for the default set.
                lifecycleScope.launch {
                    frameViewModel.effectsListWithCategory.clear()
                    frameViewModel.effectIntent.send(EffectIntent.FetchEffects())
                }

                val activity = activity
                if (activity != null && activity is PhotoEditorActivity) {
                    if (activity.isOpenFromEnhancer) {
                        val imgPath = ConstantsCommon.enhanceImageUrl

                        // The enhanced path fills both the cropped and original fields of a single
                        // ImagesModel at index 0, which is only added when a path exists.
                        if (imgPath != null){
                            photoEditorViewModel.imageEnhancedPath.add(ImagesModel())
                            photoEditorViewModel.imageEnhancedPath[0].croppedPath = imgPath
                            photoEditorViewModel.imageEnhancedPath[0].originalPath = imgPath
                        }

                        // Goes to the editor with true, which the draft flow never passes.
                        activity.let { Utils.navigateFragment(it, BaseDirections.actionBaseToPhotoEditor(true), R.id.base) }
                    } else {
                        // Without the enhancer, the user is sent to the gallery with all four
                        // flags false.
                        activity?.let { Utils.navigateFragment(it, BaseDirections.actionBaseToGallery(false,false,false,false), R.id.base) }
                    }


                }
            }
        }
        return binding.rootView
    }



}
