package com.project.frame_placer.ui.main.intent

import android.content.Context

/** Requests sent to FrameEditorViewModel.frameIntent. */
sealed class FrameIntent {
    /** The no-argument form passes an empty tag rather than null, so currentListTag is never null. */
    class FetchFrames(val currentListTag: String = "") : FrameIntent()

    /** Copies the picked photos into the app's data folder; any Context (an Activity) is kept. */
    class SaveImages(val context: Context) : FrameIntent()

    /**
     * Only path is null-checked. index is stored unchecked, so whoever reads it must keep it in
     * range.
     */
    class SingleImageEnhancementAndPlacing(val path: String, val index: Int, val fromCollage: Boolean) :
        FrameIntent()

    class GetDimensionRatio(val context: Context) : FrameIntent()

    class AddCroppedImage(val position: Int, val croppedImagePath: String) : FrameIntent()

    object GetCollageData : FrameIntent()
}
