package com.project.blend_effect.ui.main.viewstate

import com.project.common.db_table.FrameChildImageStickerModel
import com.project.common.db_table.FrameChildTextStickerModel

/** What BlendEffectViewModel._state tells the blend screens. */
sealed class FrameViewState {
    object Idle : FrameViewState()
    object Loading : FrameViewState()
    object Success : FrameViewState()
    object SaveLoading : FrameViewState()
    object SaveComplete : FrameViewState()
    object UpdateFrame : FrameViewState()

    /**
     * Where the photo goes on the blend canvas (currentWidth x currentHeight): x, y, width and
     * height in canvas pixels, from the frame's placement.
     */
    class UpdateImage(val x: Float, val y: Float, val width: Int, val height: Int) : FrameViewState()

    class Error(errorMessage: String) : FrameViewState() {
        val message: String = errorMessage
    }

    /** The picked photo is at path; mask is the frame's mask it goes into. */
    class UpdateImagePathsWithEnhancement(val mask: Any, val path: String) : FrameViewState()

    /** Copying the photos into the app's storage is progress percent done. */
    class IntoDataDir(val progress: Int) : FrameViewState()

    /** The blending has come progress percent of the way. */
    class UpdateProgress(val progress: Int) : FrameViewState()

    /** The blended picture (its stored path, or the draft's) is ready to show. */
    class BlendImageComplete(val bitmap: Any) : FrameViewState()

    /** A draft's image sticker to put back; isLast marks the draft's last one. */
    class UpdateImageStickersDraft(val obj: FrameChildImageStickerModel, val isLast: Boolean) : FrameViewState()

    /** A draft's text sticker to put back; isLast marks the draft's last one. */
    class UpdateTextStickersDraft(val obj: FrameChildTextStickerModel, val isLast: Boolean) : FrameViewState()
}
