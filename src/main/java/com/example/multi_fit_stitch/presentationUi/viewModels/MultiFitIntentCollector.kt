/*
 * Reacts to each multi-fit editor intent by changing the shared view model. A set request switches
 * the state to Loading and runs MultiFitStitchUpdate on the main dispatcher. An enhancement result
 * overwrites the original and cropped paths of either one slot or the background. A save request
 * starts a copy job on the IO dispatcher and keeps its Job in imageEnhancementJob. Intents are
 * handled one at a time, in the order the collecting coroutine receives them.
 */
package com.example.multi_fit_stitch.presentationUi.viewModels

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.example.multi_fit_stitch.intents.MultiFitIntent
import com.project.common.enum_classes.BgResultEnum
import com.project.common.states.MultiFitStitchViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class MultiFitIntentCollector (scope: CoroutineScope,private val viewModel: MultiFitEditorViewModel) :
    FlowCollector<MultiFitIntent>
{
    override suspend fun emit(intent: MultiFitIntent) {

        Log.d("MultiFitEditorViewModel", "handleIntent: $intent")

        when (intent) {
            is MultiFitIntent.SetMultiFit -> {
                // Loading is set before the update starts, and the update itself then runs on the
                // main thread.
                viewModel._state.value = MultiFitStitchViewState.Loading
                withContext(Dispatchers.Main) {
                    MultiFitStitchUpdate(viewModel).invoke()
                }

            }


            is MultiFitIntent.SingleImageEnhancementAndPlacing -> {
                Log.d(
                    "MultiFitEditorViewModel",
                    "handleIntent: SingleImageEnhancementAndPlacing $intent"
                )
                val croppedImagePath = intent.path
                val imageIndex = intent.index

                // backgroundOrAdd picks the target: the add-button value writes one slot, the
                // gallery value writes the background, and any other value changes nothing.
                if (intent.backgroundOrAdd == BgResultEnum.ADD_BUTTON.value)
                {
                    // Out-of-range indexes are skipped without notice; for example, index 3 with
                    // three stored paths changes nothing.
                    if (imageIndex >= 0 && imageIndex < viewModel.imageEnhancedPath.size) {
                        // Both paths get the cropped result, so the slot's original path is
                        // replaced as well.
                        viewModel.imageEnhancedPath[imageIndex].originalPath =
                            croppedImagePath

                        viewModel.imageEnhancedPath[imageIndex].croppedPath =
                            croppedImagePath
                    }
                }
                else if (intent.backgroundOrAdd == BgResultEnum.BACKGROUND_GALLERY.value)
                {
                    viewModel.imageBackgroundPath.originalPath =
                        croppedImagePath

                    viewModel.imageBackgroundPath.croppedPath =
                        croppedImagePath

                }

            }

            is MultiFitIntent.SaveImages -> {
                if (intent.backgroundOrAdd == BgResultEnum.ADD_BUTTON.value) {
                    // Each launch overwrites the stored job reference, and the earlier job is not
                    // cancelled here.
                    viewModel.imageEnhancementJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.copyIntoDataDirBlock(this, intent.context)
                    }
                }
                else if (intent.backgroundOrAdd == BgResultEnum.BACKGROUND_GALLERY.value)
                {
                    viewModel.imageEnhancementJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
                        CopyIntoDataDirBgJob(viewModel, intent.context).run()
                    }
                }
                else
                {
                    Log.d("MultiFitEditorViewModel", "handleIntent: else case ")
                }

            }
        }

    }
}
