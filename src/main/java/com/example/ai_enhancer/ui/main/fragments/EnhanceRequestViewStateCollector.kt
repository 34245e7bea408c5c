/*
 * Turns each FrameViewState from the view model into a call on the EnhanceRequest fragment,
 * running the UI work on the main dispatcher. Most states use withContext, so emit waits until the
 * UI call finishes, and the next buffered state waits with it. Completion and SetUserImage instead
 * launch in the fragment's lifecycleScope and return at once. SetDimensionRatio is only logged.
 */
package com.example.ai_enhancer.ui.main.fragments

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.example.ai_enhancer.ui.main.viewstate.FrameViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class EnhanceRequestViewStateCollector(private val request: EnhanceRequest) :FlowCollector<FrameViewState> {
    /**
     * The when takes one branch per state; a state with no UI effect still has to be listed, as
     * SetDimensionRatio is.
     */
    override suspend fun emit(value: FrameViewState) {
        when (value) {
            is FrameViewState.Loading -> {
                Log.d("ENHANCER_EDITOR", " observeData:-- Loading");
                withContext(Dispatchers.Main) {
                    request.showLoading()
                }
            }
            is FrameViewState.Error -> {
                Log.d("ENHANCER_EDITOR", "observeData:-- Error");
                withContext(Dispatchers.Main) {
                    request.showError(value)
                }
            }
            is FrameViewState.ImageEnhanceRequestComplete -> {
               // This is launched rather than awaited, so emit returns before the completion
               // handler runs, and the collector can take the next state in the meantime.
               request.lifecycleScope.launch(Dispatchers.Main){
                   request.onImageEnhanceRequestComplete(value)

               }
            }
            is FrameViewState.ShowLoadingState->{
                withContext(Dispatchers.Main) {
                    request.showLoadingState()
                }
            }
            is FrameViewState.UpdateImagePathsWithEnhancement -> {
                Log.d("ENHANCER_EDITOR", "observeData:-- UpdateImagePathsWithEnhancement");
                withContext(Dispatchers.Main){
                    request.updateImagePaths(value)
                }
            }
            is FrameViewState.UpdateProgress -> {
                withContext(Dispatchers.Main) {
                    request.updateProgress(value)
                }
            }
            is FrameViewState.SetUserImage->{
                // setUserImage gets the same lifecycleScope as its scope argument, and it is
                // launched without waiting, like the completion branch.
                request.lifecycleScope.launch(Dispatchers.Main) {
                    request.setUserImage(scope = request.lifecycleScope, mutableListOf(value.path))
                }
            }
            is FrameViewState.SetDimensionRatio -> {
                Log.d("ENHANCER_EDITOR", "observeData:-- SetDimensionRatio");
            }

        }
    }
}
