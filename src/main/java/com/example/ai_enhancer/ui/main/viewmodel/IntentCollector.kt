/*
 * Handles each enhancer intent from the view model's intent channel by updating the shared image
 * path list and pushing view states through the view model's state holder. The saving intents
 * launch IO coroutines and store them as the view model's enhancement job. Cropping and user-image
 * updates switch to the main dispatcher. Token generation reads an auth key from the data store
 * and passes it on to enhancement.
 */
package com.example.ai_enhancer.ui.main.viewmodel

import android.util.Log

import androidx.lifecycle.viewModelScope

import com.example.ads.Constants
import com.example.ai_enhancer.ui.main.intents.EnhancerIntent
import com.example.ai_enhancer.ui.main.viewstate.FrameViewState
import com.project.common.model.ImagesModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*   This class handles the intent process
*
 **/
internal class IntentCollector(private val viewModel: AiEnhancerViewModel) : FlowCollector<EnhancerIntent> {

    /**
     * Intents are handled one at a time in arrival order. The save branches return right after
     * launching, so their work can overlap with later intents.
     */
    override suspend fun emit(value: EnhancerIntent) {
        when (value) {
            is EnhancerIntent.SetImage -> {
                // Loading is set first, and the user-image state replaces it only when at least
                // one path exists.
                viewModel._state.value = FrameViewState.Loading
                withContext(Dispatchers.Main) {
                    SetUserImageUpdate(viewModel).run()
                }
            }

            //   Save images in data dir
            is EnhancerIntent.SaveImages -> {
                val context = value.context
                // Each launch overwrites the stored job reference, so only the latest save is
                // reachable through it.
                viewModel.imageEnhancementJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
                    copyIntoDataDir(viewModel, context)
                }
            }


            // Call this intent when you want to save only one bitmap in data dir
            // for editor activity
            is EnhancerIntent.SaveImageForEditor -> {
                val context = value.context
                val bitmap = value.editorBitmap
                viewModel.imageEnhancementJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
                    copyIntoDataDirForEditor(viewModel, context, bitmap)
                }

            }

            // Basic single image enhancement and place that
            // image on its appropriate mask
            is EnhancerIntent.SingleImageEnhancementAndPlacing -> {
                val path = value.path
                val index = value.index
                // When the select-photo flow is "new", no Loading state is emitted before the path
                // update.
                if (Constants.flowSelectPhotoScr != "new") {
                    viewModel._state.value = FrameViewState.Loading
                }
                //            ================
                //          Image path bindup
                //            ================
                if (viewModel.imageEnhancedPath.size > index) {
                    // Both the original and cropped paths are reset to the new path, which
                    // discards any earlier crop.
                    viewModel.imageEnhancedPath[index].originalPath = path
                    viewModel.imageEnhancedPath[index].croppedPath = path
                } else {
                    // An index at or past the end appends instead. Index 5 on a two-item list
                    // lands at position 2, while the emitted state still carries 5.
                    viewModel.imageEnhancedPath.add(
                        ImagesModel(path, path)
                    )
                }
                // The state carries the view model's current mask, so the image is placed on that
                // mask.
                viewModel._state.value = FrameViewState.UpdateImagePathsWithEnhancement(index, viewModel.mask, path)
            }

            // Set the cropped image path of an existing entry
            is EnhancerIntent.AddCroppedImage -> {
                val index = value.index
                val path = value.path
                // Loading is emitted before the bounds check. An out-of-range index only logs, so
                // Loading stays the last state from this branch.
                viewModel._state.value = FrameViewState.Loading

                Log.i("observeData", "observeData: " + currentCoroutineContext())

                // Set cropped image path
                if (index < viewModel.imageEnhancedPath.size && index >= 0) {
                    Log.i("observeData", "loop")
                    // The list entry is updated before the view model is notified on the main
                    // dispatcher.
                    viewModel.imageEnhancedPath[index].croppedPath = path
                    withContext(Dispatchers.Main) {
                        viewModel.addCroppedImage(index, path)
                    }
                } else {
                    Log.i("observeData", "else ---loop")
                }
            }

            is EnhancerIntent.GenerateToken -> {
                // An empty path list returns without emitting any state.
                if (viewModel.imageEnhancedPath.isEmpty()) return
                viewModel._state.value = FrameViewState.ShowLoadingState

                // If reading the context throws, the enhancement error state is emitted and the
                // intent ends.
                val context = try {
                    value.context
                }
                catch (e : Exception){
                    viewModel.updateErrorForEnhance()
                    return
                }

                // Failures while reading the key or enhancing emit the enhancement error state
                runCatching {
                    val authKey = viewModel.appDataStore.readAuthKeyCompleteRunBlock(context)
                    Log.i(viewModel.aiEnhancerLogger, "GenerateToken")
                    // A blank key, whether empty or whitespace, is replaced by an empty string
                    // before enhancement.
                    if (authKey.isBlank()) {
                        viewModel.enhanceImage(context,"")
                    } else {
                        viewModel.enhanceImage(context,authKey)
                    }
                }.onFailure {
                    viewModel.updateErrorForEnhance()
                }
            }

            else -> {}
        }
    }
}
