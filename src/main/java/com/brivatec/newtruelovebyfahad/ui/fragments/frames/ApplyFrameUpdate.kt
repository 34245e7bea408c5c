/*
 * Switches the frames screen from its shimmer loading state to its content and sends one frame to
 * the fragment's adapter; the load functions call this on the main dispatcher for each frame of
 * the "all" category.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import com.brivatec.newtruelovebyfahad.databinding.FragmentFramesBinding
import com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter.FramesRV
import com.brivatec.newtruelovebyfahad.utils.gone
import com.brivatec.newtruelovebyfahad.utils.visible
import com.project.common.utils.ConstantsCommon

// UI Update Functions
internal fun applyFrameUpdate(
    binding: FragmentFramesBinding,
    fragment: FramesFragment,
    frame: FramesRV.FrameModel
) {
    with(binding) {
        categoryTagsRv.visible()
        loadingView.gone()
        loadingView.stopShimmer()
        // The list is made visible only while the shared network flag is set, but the adapter
        // still receives the item when offline.
        if (ConstantsCommon.isNetworkAvailable) framesRv.visible()
        fragment.framesAdapter?.updateSingleItem(frame)

    }
}
