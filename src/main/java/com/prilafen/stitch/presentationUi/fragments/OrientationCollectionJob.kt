/*
 * Feeds each recyclerViewOrientation value to the kind-0 collector, which records it and refreshes
 * the fragment's adapter.
 */
package com.prilafen.stitch.presentationUi.fragments

internal class OrientationCollectionJob(
    private val fragment: StitchEditorFragment
) {
    suspend fun run() {
        fragment.stitchEditorViewModel.recyclerViewOrientation
            .collect(OrientationAndPositionCollector(0, fragment))
    }
}
