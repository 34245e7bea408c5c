/*
 * Routes entry into the stitch feature. On creation it copies the session values from
 * ConstantsCommon into the activity-scoped StitchEditorViewModel. It then navigates to the editor
 * when resuming a draft, or to the gallery otherwise, and both destinations share that view model
 * instance. Its own view is only an inflated layout.
 */
package com.prilafen.stitch.presentationUi.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import com.project.blend_effect.databinding.FragmentBaseBinding
import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.gallery.ui.main.viewmodel.GalleryViewModel
import androidx.fragment.app.Fragment
import com.prilafen.stitch.presentationUi.viewModels.StitchEditorViewModel
import com.normelia.collagemaker.photoeffects.photoeditor.R

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class BaseFlow : Hilt_BaseFlow() {
    private var _binding: FragmentBaseBinding? = null
    private val  galleryViewModel : GalleryViewModel by activityViewModels()
    val  stitchEditorViewModel : StitchEditorViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creates the activity-scoped gallery view model early
        galleryViewModel
        // These are set before the branch because the branch reads fromDraft.
        stitchEditorViewModel.fromDraft = ConstantsCommon.isDraft
        stitchEditorViewModel.parentId = ConstantsCommon.parentId
        // Any exception in this block is dropped. That includes a failed navigate, which also
        // skips the ZoomableImageView flags below.
        runCatching {
            if (stitchEditorViewModel.fromDraft) {
                stitchEditorViewModel.type = ConstantsCommon.type
                stitchEditorViewModel.selectedId = ConstantsCommon.selectedId
                stitchEditorViewModel.editor = ConstantsCommon.editor
                val bundle1 = bundleOf("fromDraft" to stitchEditorViewModel.fromDraft)
                findNavController().navigate(R.id.action_baseFlow_to_stitchEditor, bundle1)
            } else {
                val bundle1 = bundleOf("fromReplace" to false, "bgOrNot" to "ADD_BUTTON")
                findNavController().navigate(R.id.action_baseFlow_to_stitchGallery, bundle1)
            }
            // These are flags on ZoomableImageView itself, so they affect every instance, and they
            // are set only after navigation returns.
            ZoomableImageView.isLongPressEnable = true
            ZoomableImageView.clickable = true
            ZoomableImageView.touchDisable = false

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept and never cleared here, so recreating the view returns the same
        // root.
        if (_binding == null){
            _binding = FragmentBaseBinding.inflate(inflater, container, false)
        }
        return _binding!!.root
    }


}
