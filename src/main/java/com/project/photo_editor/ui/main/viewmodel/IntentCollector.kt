/*
 * Turns each effect intent into viewmodel work, usually by first setting the shared _state to
 * Loading and then updating imageEnhancedPath or calling a viewmodel routine. SetFrame and
 * SetImage read a draft's stored data through a type-3 SaveIntentCollector when fromDraft is set,
 * and otherwise prepare images on the main dispatcher. The collecting loop waits for emit to
 * finish, so intents are handled one at a time in order, and a handler that suspends holds back
 * the next intent. SaveImages returns at once by launching its work elsewhere.
 */
package com.project.photo_editor.ui.main.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.example.ads.Constants
import com.project.photo_editor.ui.main.intent.EffectIntent
import com.project.photo_editor.ui.main.viewstate.FrameViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

/**
 * Per-intent [FlowCollector] that handles each [EffectIntent] received from the viewmodel.
 */
internal class IntentCollector(
    private val scope: CoroutineScope,
    private val viewModel: PhotoEditorViewModel
) : FlowCollector<EffectIntent> {
    override suspend fun emit(value: EffectIntent) {
        when (value) {
            is EffectIntent.SetFrame -> {
                viewModel._state.value = FrameViewState.Loading
                if (viewModel.fromDraft) {
                    // The draft's rows are read once: a Room flow never ends, and would hold this
                    // loop (and see the draft's deletion).
                    viewModel.editorRepository.getFrameData(viewModel.parentId).take(1).collect(
                        SaveIntentCollector(viewModel, 3)
                    )
                } else {
                    // Image preparation runs on Main; emit resumes, and the next intent is taken,
                    // only after it returns.
                    withContext(Dispatchers.Main) { viewModel.prepareFrameImages() }
                }
            }

            is EffectIntent.SetImage -> {
                viewModel._state.value = FrameViewState.Loading
                // Same draft path as SetFrame: the type-3 collector stores the parent's size and
                // ratio, then loads images and stickers.
                if (viewModel.fromDraft) {
                    viewModel.editorRepository.getFrameData(viewModel.parentId).take(1).collect(
                        SaveIntentCollector(viewModel, 3)
                    )
                } else {
                    // SetFrame and SetImage differ only here, in which preparation routine runs
                    // for a non-draft edit.
                    withContext(Dispatchers.Main) { viewModel.prepareImageSet() }
                }
            }

            is EffectIntent.SingleImageEnhancementAndPlacing -> {
                val path = value.path
                val index = value.index
                // When Constants.flowSelectPhotoScr equals "new" the Loading state is skipped; the
                // update state below is posted either way.
                if (Constants.flowSelectPhotoScr != "new") {
                    viewModel._state.value = FrameViewState.Loading
                }
                // With two entries, index 2 leaves the paths untouched, yet the state update below
                // still carries index 2 and the path.
                if (viewModel.imageEnhancedPath.size > index) {
                    viewModel.imageEnhancedPath[index].originalPath = path
                    viewModel.imageEnhancedPath[index].croppedPath = path
                }
                // Both originalPath and croppedPath now hold the enhanced path, so a later crop
                // starts from the enhanced image.
                viewModel._state.value = FrameViewState.UpdateImagePathsWithEnhancement(
                    index, viewModel.mask, path
                )
            }

            is EffectIntent.ReplaceImages -> {
                Log.i("handleIntent", "handleIntent: ${scope.coroutineContext}")
                viewModel._state.value = FrameViewState.Loading
                viewModel.replaceImages()
            }

            is EffectIntent.AddCroppedImage -> {
                Log.i("handleIntent", "handleIntent: ${scope.coroutineContext}")
                viewModel._state.value = FrameViewState.Loading
                val index = value.index
                Log.i("observeData", "observeData: ${coroutineContext}")
                // Both bounds are checked: with three entries, index 3 or -1 writes nothing and
                // calls nothing, leaving the state at Loading.
                if (index < viewModel.imageEnhancedPath.size && index >= 0) {
                    viewModel.imageEnhancedPath[index].croppedPath = value.path
                    withContext(Dispatchers.Main) {
                        viewModel.addCroppedImageWork(value.path)
                    }
                }
            }

            is EffectIntent.SaveImages -> {
                // The outer launch lets emit return at once, so the loop moves to the next intent.
                // imageEnhancementJob holds the copy's scope.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    // The fresh SupervisorJob scope is not a child of viewModelScope, so the copy
                    // outlives that scope's cancellation; each SaveImages replaces the stored
                    // reference with a new scope.
                    viewModel.imageEnhancementJob = CoroutineScope(SupervisorJob() + Dispatchers.IO).also {
                        it.launch { viewModel.copyIntoDataDirWork(value.context) }
                    }
                }
            }

            // FetchEffects goes to EffectViewModel.
            else -> {}
        }
    }
}
