/*
 * Routes each frame state from the editor's view model to the matching editor call, moving to the
 * main thread first because those calls touch views. Errors, progress, sticker drafts, frame
 * updates and blend completion reach the editor. Loading, Idle, image updates, image-path updates
 * and any state the `when` does not list are ignored. Success and BlendImageComplete both end in
 * finishFrameDataObserve, and BlendImageComplete reaches it only after the completion animation
 * has been started.
 */
package com.project.blend_effect.ui.main.fragments

import android.os.Build
import androidx.annotation.RequiresApi
import com.project.blend_effect.ui.main.viewstate.FrameViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
internal class ObserveFrameDataEmitter(private val editor: BlendEditor) :
    FlowCollector<FrameViewState> {
    /**
     * States arrive here one at a time from the collect in ObserveFrameDataFlowCollector, so each
     * withContext switch holds back the next state until the editor call returns.
     */
    override suspend fun emit(it: FrameViewState) {
        when (it) {
            is FrameViewState.Error -> {
                withContext(Dispatchers.Main) {
                    editor.handleFrameError(it)
                }
            }

            is FrameViewState.Loading -> {

            }

            is FrameViewState.Success -> {
                withContext(Dispatchers.Main) {
                    editor.finishFrameDataObserve()
                }
            }

            is FrameViewState.UpdateProgress -> {
                withContext(Dispatchers.Main) {
                    editor.updateProgressText(it)
                }
            }

            is FrameViewState.UpdateImage -> {

            }

            is FrameViewState.UpdateImagePathsWithEnhancement -> {

            }

            is FrameViewState.UpdateTextStickersDraft -> {
                withContext(Dispatchers.Main) {
                    editor.addTextStickerDraft(it)
                }
            }

            is FrameViewState.UpdateImageStickersDraft -> {
                withContext(Dispatchers.Main) {
                    editor.addDrawableStickerDraft(it)
                }
            }

            is FrameViewState.UpdateFrame -> {
                withContext(Dispatchers.Main) {
                    // A new ObserveFrameDataUpdateFrame is built for each UpdateFrame state and
                    // keeps nothing but the editor, so nothing carries over from one update to the
                    // next.
                    ObserveFrameDataUpdateFrame(editor)()
                }
            }

            is FrameViewState.Idle -> {

            }

            is FrameViewState.BlendImageComplete -> {
                withContext(Dispatchers.Main) {
                    editor.animateBlendImageComplete(it)
                    // The watermark is decided once the blend shows (finishFrameDataObserve).
                    editor.finishFrameDataObserve()
                }
            }

            // The gallery's states (the photo copied into the app's storage) are not the editor's.
            else -> {}
        }
    }
}
