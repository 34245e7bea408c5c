/*
 * Reacts to each StitchViewState: loading and error states update the fragment on the main thread,
 * matrix updates are applied only when the image view list passes checkForSafety, and stitch
 * requests run in an IO coroutine in the fragment's lifecycle scope. After either update kind the
 * view model's stitch state is reset.
 */
package com.prilafen.stitch.presentationUi.fragments

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.prilafen.stitch.intents.viewStates.StitchViewState
import com.project.frame_placer.utils.Utils.checkForSafety
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ViewStateCollector(
    private val fragment: StitchEditorFragment,
    scope: CoroutineScope
): FlowCollector<StitchViewState> {
    override suspend fun emit(value: StitchViewState) {
        val state = value
        Log.d("StitchEditorFragment", "observeData:  state $state")
        when (state) {

            is StitchViewState.Loading -> {
                withContext(Dispatchers.Main) { fragment.setVisibility(true) }
            }

            is StitchViewState.Error -> {
                withContext(Dispatchers.Main) { fragment.errorWork(state, fragment) }
            }

            is StitchViewState.Idle -> {
                Log.d("StitchEditorFragment", "observeData: ")
            }

            is StitchViewState.UpdateMatrixOfImage -> {
                if (checkForSafety(0, fragment.imageViewsList)) {
                    withContext(Dispatchers.Main) { fragment.matrixWork(state, fragment) }
                }
                // The reset runs whether or not the check passed, and only after the main-thread
                // work has returned.
                fragment.stitchEditorViewModel.resetStitchState()
            }

            is StitchViewState.UpdateStitch -> {
                // Launched rather than awaited, so the reset below runs before stitching finishes,
                // and the job is not cancelled when the STARTED block stops.
                fragment.lifecycleScope.launch(Dispatchers.IO) { fragment.stitchWork(fragment) }
                fragment.stitchEditorViewModel.resetStitchState()
            }
            else -> Log.d("StitchEditorFragment", "observeData: ")
        }
    }
}
