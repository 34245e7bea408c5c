/*
 * Refreshes one frame in the adapter while ending the loading state. The shimmer is stopped and
 * hidden, the category tags are shown, and the frames list is made visible only when the network
 * is available.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import com.brivatec.newtruelovebyfahad.databinding.FragmentFramesBinding
import com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter.FramesRV.FrameModel
import com.brivatec.newtruelovebyfahad.utils.gone
import com.brivatec.newtruelovebyfahad.utils.visible
import com.project.common.utils.ConstantsCommon

class FramesUpdateAdapterItem(
    private val binding: FragmentFramesBinding,
    private val fragment: FramesFragment,
    private val model: FrameModel,
) {
    suspend fun update() {
        binding.categoryTagsRv.visible()
        binding.loadingView.gone()
        binding.loadingView.stopShimmer()

        if (ConstantsCommon.isNetworkAvailable) {
            binding.framesRv.visible()
        }
        // If the fragment has no adapter yet, the item update is skipped, but the loading views
        // above have still changed.
        fragment.framesAdapter?.updateSingleItem(model)
    }
}
