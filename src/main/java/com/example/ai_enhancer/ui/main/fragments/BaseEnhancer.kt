/*
 * Serves as an entry fragment that inflates its layout and then routes the user onward based on
 * the host activity's intent. On first view creation it checks the "from_editor" flag and the
 * "path" extra. When both are present, it puts that one image into the activity-scoped view model,
 * sets the editor flag and navigates to the enhance request screen. Otherwise it navigates to the
 * gallery. The view model is filled before navigating so the next screen finds the image.
 */
package com.example.ai_enhancer.ui.main.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.project.common.utils.navigateFragment
import com.example.ai_enhancer.ui.main.viewmodel.AiEnhancerViewModel
import com.project.blend_effect.databinding.FragmentBaseBinding
import com.project.common.model.ImagesModel
import com.normelia.collagemaker.photoeffects.photoeditor.R

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class BaseEnhancer : Hilt_BaseEnhancer() {
    /**
     * Created once and kept for the fragment's lifetime, so a later onCreateView skips inflation
     * and routing.
     */
    private var _binding: FragmentBaseBinding? = null

    /**
     * Scoped to the host activity, so the image list and flag set here are shared with the
     * destination fragments.
     */
    private val aiEnhancerViewModel: AiEnhancerViewModel by activityViewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (_binding == null) {
            _binding = FragmentBaseBinding(
                inflater.inflate(R.layout.fragment_base_enhancer, container, false),
                1
            )
            // Route once, on first view creation, depending on how the host activity was started
            activity?.let { hostActivity ->
                if (hostActivity.intent.getBooleanExtra("from_editor", false)) {
                    val path = hostActivity.intent.getStringExtra("path")
                    if (path != null){
                    runCatching {
                    // Clearing first leaves exactly one entry, with the editor's path used as both
                    // ImagesModel arguments.
                    aiEnhancerViewModel.imageEnhancedPath.clear()
                    aiEnhancerViewModel.imageEnhancedPath.add(
                        ImagesModel(
                            path,
                            path
                        )
                    )
                    aiEnhancerViewModel.fromPhotoEditor = true
                    activity?.navigateFragment(
                        BaseEnhancerDirections.actionBaseEnhancerToEnhanceRequest(),
                        R.id.base_enhancer
                    )
                    }
                    }else{
                        // An editor launch without a path falls back to the gallery, like a normal
                        // launch.
                        activity?.navigateFragment(
                            BaseEnhancerDirections.actionBaseEnhancerToGallery(),
                            R.id.base_enhancer
                        )
                    }
                } else {
                    activity?.navigateFragment(
                        BaseEnhancerDirections.actionBaseEnhancerToGallery(),
                        R.id.base_enhancer
                    )

                }
            }
        }
        // On recreation this returns the cached binding's root instead of a fresh view.
        return _binding!!.rootView
    }
}
