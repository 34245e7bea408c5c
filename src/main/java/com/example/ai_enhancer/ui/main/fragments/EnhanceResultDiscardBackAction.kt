/*
 * Handles back from the enhancer result screen. Inside AIEnhancerActivity it logs a back event,
 * tells the gallery to refresh and returns to it; in any other activity it does nothing.
 */
package com.example.ai_enhancer.ui.main.fragments

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import com.example.ai_enhancer.ui.main.activity.AIEnhancerActivity
import com.normelia.collagemaker.photoeffects.photoeditor.R
import androidx.fragment.app.setFragmentResult
import com.project.common.utils.eventForGalleryAndEditor

class EnhanceResultDiscardBackAction(
    private val enhanceResult: EnhanceResult,
    private val activity: FragmentActivity
) : () -> Unit {
    override fun invoke() {
        try {
            if(activity is AIEnhancerActivity ){
                eventForGalleryAndEditor("enhancer_result","back",false)
                // The result is posted before popping so the gallery's requestKeyGallery listener
                // sees refresh; false keeps the gallery destination on the stack. Any error is
                // swallowed.
                enhanceResult.setFragmentResult("requestKeyGallery", bundleOf("refresh" to true))
                enhanceResult.findNavController().popBackStack(R.id.gallery, false)}
        }catch (_: Throwable){}
    }
}
