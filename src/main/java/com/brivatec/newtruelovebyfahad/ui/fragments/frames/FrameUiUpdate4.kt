/*
 * Switches the frames screen from its shimmer loading state to showing content, then refreshes a
 * single frame's row in the fragment's adapter.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import com.brivatec.newtruelovebyfahad.databinding.FragmentFramesBinding
import com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter.FramesRV
import com.brivatec.newtruelovebyfahad.utils.gone
import com.brivatec.newtruelovebyfahad.utils.visible
import com.project.common.utils.ConstantsCommon

class FrameUiUpdate4(val binding: FragmentFramesBinding, val fragment: FramesFragment, val frame: FramesRV.FrameModel ){

    /**
     * Touches views, so callers such as LoadFramesTask4 run it on Dispatchers.Main.
     */
    suspend operator fun invoke() {
        binding.categoryTagsRv.visible()
        binding.loadingView.gone()
        binding.loadingView.stopShimmer()
        // Without network the frames list keeps whatever visibility it already had.
        if (ConstantsCommon.isNetworkAvailable) {
            binding.framesRv.visible()
        }
        // Does nothing if the fragment has no adapter yet.
        fragment.framesAdapter?.updateSingleItem(frame)
    }

}
