/*
 * Serves as an entry fragment that turns on touch handling for zoomable images and then forwards
 * straight to the multi-fit gallery screen. onCreate sets static ZoomableImageView flags before
 * any view exists. onCreateView inflates the binding once and triggers the navigation only on that
 * first inflation.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.project.blend_effect.databinding.FragmentBaseBinding
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.gallery.ui.main.viewmodel.GalleryViewModel
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class BaseFlow : Hilt_BaseFlow() {

    private val galleryViewModel: GalleryViewModel by activityViewModels()


    var _binding: FragmentBaseBinding?=null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(galleryViewModel){
            // These calls go through the ZoomableImageView class, not an instance, so they set
            // long-press, click and touch behaviour for every zoomable view.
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

        // The binding is kept after the view is destroyed, so coming back to this fragment reuses
        // it and does not navigate a second time.
        if (_binding==null)
        {
            _binding = FragmentBaseBinding.inflate(inflater, container, false)
            // Any exception from finding the NavController or navigating is caught and dropped, so
            // the root view is still returned.
            runCatching {
                findNavController().navigate(R.id.action_baseFlow_to_newMultiFitGallery,
                    Bundle().apply {
                        putBoolean("fromReplace",false)
                        // The gallery is told it was opened for adding images, not for replacing
                        // one or returning from back navigation.
                        putString("bgOrNot","ADD_BUTTON")
                        putBoolean("from_back",false)
                    })
            }
        }
        return _binding!!.root
    }
}
