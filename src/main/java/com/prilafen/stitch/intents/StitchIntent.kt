package com.prilafen.stitch.intents

import android.content.Context

/**
 * What the stitch screens ask of StitchEditorViewModel through its stitchIntent channel.
 */
sealed class StitchIntent {
    /** The editor is ready: the strip is rebuilt from imageEnhancedPath. */
    object SetStitch : StitchIntent()

    /** Recomputes the image data of the strip. */
    object CalculateImageData : StitchIntent()

    /** A picked photo goes into slot index of imageEnhancedPath (ADD_BUTTON), or is the background. */
    data class SingleImageEnhancementAndPlacing(
        val path: String,
        val index: Int,
        val backgroundOrAdd: String
    ) : StitchIntent()

    /** Copies the picked photos into the app's files directory before the editor opens. */
    data class SaveImages(val context: Context, val backgroundOrAdd: String) : StitchIntent()
}
