package com.project.frame_placer.ui.main.viewstate

import com.project.common.db_table.FrameChildImageStickerModel
import com.project.common.db_table.FrameChildImagesModel
import com.project.common.db_table.FrameChildTextStickerModel
import com.project.common.db_table.FrameParentModel

/** What FrameEditorViewModel._state tells the frame screens. */
sealed class FrameViewState {
    object Idle : FrameViewState()
    object Loading : FrameViewState()
    object Success : FrameViewState()
    object SaveLoading : FrameViewState()
    object SaveComplete : FrameViewState()
    object SetDimensionRatio : FrameViewState()

    class Error(val message: String) : FrameViewState()

    /** The frame overlay (or a greeting's background) to show; drawable is its path or URL. */
    class UpdateFrame(val drawable: String, val isShape: Boolean = false) : FrameViewState()

    /**
     * One slot of the frame, in pixels of the current container (x, y, width, height) and in
     * fractions of the frame (percent*); maskBitmap is the slot's mask (URL, path or bitmap).
     */
    class UpdateImage(
        val x: Float,
        val y: Float,
        val width: Int,
        val height: Int,
        val rotate: Float,
        val imagePosition: Int,
        val isLast: Boolean,
        val percentX: Float,
        val percentY: Float,
        val percentHeight: Float,
        val percentWidth: Float,
        val maskBitmap: Any
    ) : FrameViewState() {
        val rotation: Float get() = rotate
        val imageIndex: Int get() = imagePosition
    }

    /** The photo of slot index is ready at path; isLast marks the last slot of a pass. */
    class UpdateImagePathsWithEnhancement(
        val index: Int,
        val mask: Any?,
        val isLast: Boolean,
        val path: String
    ) : FrameViewState()

    class UpdateImageFromDraft(drImg: FrameChildImagesModel, val isLastItem: Boolean) : FrameViewState() {
        val obj: FrameChildImagesModel = drImg
    }

    class UpdateImageStickersDraft(val obj: FrameChildImageStickerModel) : FrameViewState()

    class UpdateTextStickersDraft(val obj: FrameChildTextStickerModel) : FrameViewState()

    class UpdateMatrixOfImage(val index: Int) : FrameViewState()

    class UpdateCollageTemplate(val collageDraftFrame: FrameParentModel) : FrameViewState()
}
