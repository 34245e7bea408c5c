/*
 * Defines the frame lists' states as a closed set: the seven objects are data-free signals, while
 * ShowProLayout and FramesListWithCategory carry values.
 */
package com.project.frame_placer.ui.main.viewstate

import com.project.common.model.for_frame.FrameModel

/** What FrameViewModel._state tells the frame lists (BaseFrames, BaseFramesVerticle) and the editor. */
sealed class FrameFetchingViewState {
    object Idle : FrameFetchingViewState()
    object Tick : FrameFetchingViewState()
    object Back : FrameFetchingViewState()
    object RemovePro : FrameFetchingViewState()
    object RefreshSelectedFrame : FrameFetchingViewState()
    object VerticalPreviewSelect : FrameFetchingViewState()
    object FrameSelect : FrameFetchingViewState()

    class ShowProLayout(val visible: Boolean, val isBottom: Boolean) : FrameFetchingViewState()

    /**
     * The list is kept as passed in, not copied.
     */
    class FramesListWithCategory(val list: ArrayList<FrameModel>) : FrameFetchingViewState()
}
