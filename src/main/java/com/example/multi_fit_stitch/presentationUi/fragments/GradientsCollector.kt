package com.example.multi_fit_stitch.presentationUi.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class GradientsCollector(
    private val fit: BackgroundMultiFit
) : suspend (CoroutineScope) -> Unit {

    /**
     * Collection stops below STARTED and restarts with a new gradient collector when the view
     * returns to STARTED.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Repeats this block whenever the lifecycle is at least STARTED
        fit.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fit.backgroundViewModel.gradients.collect(ObserveDataCollector(fit, 1))
        }
    }
}
