/*
 * Passes each selected colour position from the background view model to an ObserveDataCollector
 * holding the shared colour adapter.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import kotlin.jvm.internal.Ref

suspend fun collectColorPositions(
    fit: BackgroundMultiFit,
    colorAdapter: Ref.ObjectRef<Any>,
) {
    fit.backgroundViewModel.selectedPosition.collect(ObserveDataCollector(colorAdapter, 2))
}
