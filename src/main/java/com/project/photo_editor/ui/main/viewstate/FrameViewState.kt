package com.project.photo_editor.ui.main.viewstate

import com.project.common.db_table.FrameChildImageStickerModel
import com.project.common.db_table.FrameChildImagesModel
import com.project.common.db_table.FrameChildTextStickerModel

/** What PhotoEditorViewModel._state tells the gallery and the editor. */
sealed class FrameViewState {
    object Idle : FrameViewState()
    object Loading : FrameViewState()
    object Success : FrameViewState()
    object SaveLoading : FrameViewState()
    object SaveComplete : FrameViewState()
    object SetDimensionRatio : FrameViewState()

    class Error(@JvmField val message: String) : FrameViewState()

    /** The user's photo to show; a null path throws at construction. */
    class SetUserImage(@JvmField val path: String) : FrameViewState()

    /** One stored child image record used to restore the user's image from a draft. */
    class SetUserImageFromDraft(@JvmField val obj: FrameChildImagesModel) : FrameViewState()

    /** Declared as Any, but the only constructor stores a String. */
    class UpdateFrame(drawable: String) : FrameViewState() {
        @JvmField val drawable: Any = drawable
    }

    /** The photo of slot index is ready at path; the photo editor has one, so it is the last. */
    class UpdateImagePathsWithEnhancement(
        @JvmField val index: Int,
        @JvmField val mask: Any?,
        @JvmField val path: String
    ) : FrameViewState() {
        @JvmField val isLast: Boolean = true
    }

    class UpdateImageStickersDraft(@JvmField val obj: FrameChildImageStickerModel) : FrameViewState()

    class UpdateTextStickersDraft(@JvmField val obj: FrameChildTextStickerModel) : FrameViewState()
}
