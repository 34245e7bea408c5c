package com.project.photo_editor.ui.main.viewstate

import androidx.core.graphics.BlendModeCompat
import com.project.photo_editor.data.constant.model.EffectModel

/** What EffectViewModel._state tells the effect panels (BaseEffectsHorizontal/Verticle) and the editor. */
sealed class FrameFetchingViewState {
    object Idle : FrameFetchingViewState()
    object Loading : FrameFetchingViewState()
    object Loaded : FrameFetchingViewState()
    object Tick : FrameFetchingViewState()
    object Back : FrameFetchingViewState()
    object RemovePro : FrameFetchingViewState()
    object RefreshSelectedFrame : FrameFetchingViewState()
    object VerticalPreviewSelect : FrameFetchingViewState()
    object EnableZoom : FrameFetchingViewState()

    /** visibility: whether the picked effect is locked; paid: whether it needs pro. */
    class ShowProLayout(@JvmField val visibility: Boolean, @JvmField val paid: Boolean) :
        FrameFetchingViewState()

    class UpdateOpacity(@JvmField val opacity: Float) : FrameFetchingViewState()

    /** The effect image (URL or path), its blend mode and opacity (0..255). */
    class UpdateEffect(
        @JvmField val effect: Any?,
        @JvmField val option: BlendModeCompat,
        @JvmField val opacity: Float
    ) : FrameFetchingViewState()

    /** The given list is stored directly, so later edits by the sender show through. */
    class FramesListWithCategory(@JvmField val list: ArrayList<EffectModel>) : FrameFetchingViewState()
}
