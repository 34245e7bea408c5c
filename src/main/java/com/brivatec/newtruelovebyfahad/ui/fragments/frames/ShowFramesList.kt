/*
 * Ends the loading state on the frames screen and hands a full frame list to the adapter.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import com.brivatec.newtruelovebyfahad.databinding.FragmentFramesBinding
import com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter.FramesRV
import com.brivatec.newtruelovebyfahad.utils.gone
import com.brivatec.newtruelovebyfahad.utils.visible
import com.project.common.utils.ConstantsCommon

internal fun FramesFragment.showFramesList(
    binding: FragmentFramesBinding,
    value: List<FramesRV.FrameModel>
) {
    binding.categoryTagsRv.visible()
    binding.loadingView.gone()
    binding.loadingView.stopShimmer()
    // The frames list is shown only while the network flag is set.
    if (ConstantsCommon.isNetworkAvailable) binding.framesRv.visible()
    // No data update happens if framesAdapter is still null.
    framesAdapter?.updateDataList(0, value)
}
