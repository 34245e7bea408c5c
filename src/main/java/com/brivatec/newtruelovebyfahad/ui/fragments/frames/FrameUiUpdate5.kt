/*
 * Hides the loading shimmer, shows the category tags, and shows the frames list only with network,
 * then updates one frame in the adapter.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import com.brivatec.newtruelovebyfahad.databinding.FragmentFramesBinding
import com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter.FramesRV
import com.brivatec.newtruelovebyfahad.utils.gone
import com.brivatec.newtruelovebyfahad.utils.visible
import com.project.common.utils.ConstantsCommon

class FrameUiUpdate5(val binding: FragmentFramesBinding, val fragment: FramesFragment, val frame: FramesRV.FrameModel ){

    /**
     * Must run on the main thread because it changes view visibility.
     */
    suspend operator fun invoke() {
        binding.categoryTagsRv.visible()
        binding.loadingView.gone()
        binding.loadingView.stopShimmer()
        if (ConstantsCommon.isNetworkAvailable) {
            binding.framesRv.visible()
        }
        // A null adapter makes this a no-op.
        fragment.framesAdapter?.updateSingleItem(frame)
    }

}
