package com.example.ai_enhancer.ui.main.viewstate

/**
 * What the enhancer screens show. Not sealed: the screens' observers each handle only the states
 * that concern them.
 */
abstract class FrameViewState {
    object Idle : FrameViewState()
    object Loading : FrameViewState()
    object ShowLoadingState : FrameViewState()
    object SaveLoading : FrameViewState()
    object SetDimensionRatio : FrameViewState()
    object UpdateFrame : FrameViewState()

    /** One picture was stored for the editor. */
    object SaveSuccess : FrameViewState()

    /** An error state for the frame screen; the message must not be null. */
    class Error(@JvmField val message: String) : FrameViewState()

    /** Reports a finished enhancement with the output path and its pixel size. */
    class ImageEnhanceRequestComplete(
        @JvmField val path: String,
        @JvmField val width: Int,
        @JvmField val height: Int
    ) : FrameViewState()

    /** Carries no data, so every instance means the same thing. The argument is ignored. */
    class SaveComplete(@Suppress("UNUSED_PARAMETER") unused: Int = 0) : FrameViewState()

    /** Holds the path of the image the user picked. */
    class SetUserImage(@JvmField val path: String) : FrameViewState()

    /**
     * Marks one enhanced image by its index, with an optional mask. The path is only checked for
     * null, not kept; every instance has isLast set to true.
     */
    class UpdateImagePathsWithEnhancement(
        @JvmField val index: Int,
        @JvmField val mask: Any?,
        @Suppress("UNUSED_PARAMETER") path: String
    ) : FrameViewState() {
        @JvmField val isLast: Boolean = true
    }

    /** The progress value is stored as given, with no range check. */
    class UpdateProgress(@JvmField val progress: Int) : FrameViewState()

    /** Export progress while saving for the editor: items copied out of the total. */
    class InitAdXit(@JvmField val count: Int, @JvmField val total: Int) : FrameViewState()
}
