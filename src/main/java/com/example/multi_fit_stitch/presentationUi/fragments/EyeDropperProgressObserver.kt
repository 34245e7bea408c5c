/*
 * Suspends for as long as the calling coroutine lives, passing every eye-dropper colour to
 * ObserveDataCollector, which recolours the picker controls on binding.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import com.example.multi_fit_stitch.databinding.FragmentBackgroundMultiFitBinding

class EyeDropperProgressObserver(
    private val fit: BackgroundMultiFit,
    private val binding: FragmentBackgroundMultiFitBinding
) {

    suspend fun observe() {
        fit.backgroundViewModel.eyeDropperProgress.collect(
            ObserveDataCollector(target = binding, classId = 0)
        )
    }
}
