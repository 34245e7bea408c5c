/*
 * Copies each emitted focused image position into the fragment's selectedImgPosition through the
 * kind-1 collector.
 */
package com.prilafen.stitch.presentationUi.fragments

internal class FocusPositionCollectionJob(
    private val fragment: StitchEditorFragment
) {
    suspend fun run() {
        fragment.stitchEditorViewModel.focusedImagePosition
            .collect(OrientationAndPositionCollector(1, fragment))
    }
}
