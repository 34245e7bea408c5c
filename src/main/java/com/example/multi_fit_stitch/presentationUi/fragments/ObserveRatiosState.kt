/*
 * Forwards each ratio state from the ratio view model to a new MultiFitEditorCollector(this, 4),
 * suspending until cancelled.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.N)
suspend fun MultiFitEditor.observeRatiosState() {
    ratioViewModel.ratiosStateUpdatesFlow.collect {
        MultiFitEditorCollector(this, 4).emit(it)
    }
}
