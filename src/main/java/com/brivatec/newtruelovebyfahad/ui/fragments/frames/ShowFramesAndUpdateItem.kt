/*
 * Ends the loading state on the frames screen, then refreshes a single frame item in the adapter.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import com.brivatec.newtruelovebyfahad.databinding.FragmentFramesBinding
import com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter.FramesRV
import com.brivatec.newtruelovebyfahad.utils.gone
import com.brivatec.newtruelovebyfahad.utils.visible
import com.project.common.utils.ConstantsCommon

internal fun FramesFragment.showFramesAndUpdateItem(
    binding: FragmentFramesBinding,
    it: FramesRV.FrameModel
) {
    binding.categoryTagsRv.visible()
    binding.loadingView.gone()
    binding.loadingView.stopShimmer()
    // When offline, framesRv keeps whatever visibility it already had.
    if (ConstantsCommon.isNetworkAvailable) binding.framesRv.visible()
    // Skipped when the adapter is null, though the loading view is already hidden by then.
    framesAdapter?.updateSingleItem(it)
}
