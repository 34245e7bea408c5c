package com.example.multi_fit_stitch.intents

import android.content.Context

/**
 * What the multi-fit screens ask of MultiFitEditorViewModel through its multiFitIntent channel.
 */
sealed class MultiFitIntent {
    /** The editor is ready: its pages are set up from imageEnhancedPath. */
    object SetMultiFit : MultiFitIntent()

    /**
     * A picked photo: for ADD_BUTTON it fills slot index of imageEnhancedPath, for
     * BACKGROUND_GALLERY it becomes the background photo.
     */
    data class SingleImageEnhancementAndPlacing(
        val path: String,
        val index: Int,
        val backgroundOrAdd: String
    ) : MultiFitIntent()

    /** Copies the picked photos (or the background photo) into the app's files directory. */
    data class SaveImages(val context: Context, val backgroundOrAdd: String) : MultiFitIntent()
}
