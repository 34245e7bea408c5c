package com.brivatec.newtruelovebyfahad.ui.fragments.feature.pager.childs

import com.brivatec.newtruelovebyfahad.GetFeatureScreenQuery

/**
 * Runs once the storage (or media) permission is granted: the frame is opened as its click says
 * (FrameClickAction).
 */
internal class ForYouFrameResultHandler(
    private val fragment: ForYouFragment,
    private val frame: GetFeatureScreenQuery.Frame,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        FrameClickAction(fragment, frame, position).invoke()
    }
}

/** A refused permission leaves the frame closed. */
internal object ForYouPermissionDeniedHandler : () -> Unit {
    override fun invoke() {}
}

/**
 * After the reward: the frame's purchase tag goes from its row (the id is in
 * ConstantsCommon.rewardedAssetsList now), and the frame is asked for as a free one is.
 */
internal fun unlockFrame(position: Int, frame: GetFeatureScreenQuery.Frame, fragment: ForYouFragment) {
    if (position >= 0) fragment.forYouFramesAdapter?.notifyItemChanged(position)
    fragment.apiViewModel.getFrame(frame.id, !frame.thumb.contains("android_asset") && com.project.common.utils.ConstantsCommon.isNetworkAvailable)
}
