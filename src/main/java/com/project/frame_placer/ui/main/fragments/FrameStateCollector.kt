/*
 * Routes each FrameViewState from the editor's view model to the matching editor handler. Most
 * handlers run through withContext(Main), so emit suspends until the UI work ends and states are
 * handled one at a time in arrival order. UpdateFrame differs: it is launched in the editor's
 * lifecycleScope and emit returns at once. Idle and unmatched states are only logged.
 */
package com.project.frame_placer.ui.main.fragments

import android.util.Log
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.project.frame_placer.ui.main.viewstate.FrameViewState
import com.project.frame_placer.utils.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FrameStateCollector(private val editor: FrameEditor) : FlowCollector<FrameViewState> {
    override suspend fun emit(state: FrameViewState) {
        Log.d("JORDAN", "observeData: $state")
        when (state) {
            is FrameViewState.Loading -> {
                withContext(Main) {
                    onLoading(editor)
                }
            }

            is FrameViewState.Error -> {
                withContext(Main) {
                    onError(editor, state)
                }
            }

            is FrameViewState.Idle -> {
                Log.d("JORDAN", "observeData: ")
            }

            is FrameViewState.Success -> {
                withContext(Main) {
                    onSuccess(editor)
                }
            }

            is FrameViewState.UpdateImage -> {
                withContext(Main) {
                    onUpdateImage(editor, state)
                }
            }

            is FrameViewState.UpdateMatrixOfImage -> {
                // The matrix is applied only when Utils.checkForSafety accepts state.index against
                // imageViewsList; otherwise the UI step is skipped.
                if (Utils.checkForSafety(state.index, editor.imageViewsList)) {
                    withContext(Main) {
                        onUpdateMatrix(editor, state)
                    }
                }
                // The state is reset whether or not the index was valid
                editor.frameEditorViewModel.resetFrameState()
            }

            is FrameViewState.UpdateImageFromDraft -> {
                withContext(Main) {
                    onUpdateImageFromDraft(editor, state)
                }
            }

            is FrameViewState.UpdateImageStickersDraft -> {
                withContext(Main) {
                    onUpdateImageStickersDraft(editor, state)
                }
            }

            is FrameViewState.UpdateTextStickersDraft -> {
                withContext(Main) {
                    onUpdateTextStickersDraft(editor, state)
                }
            }

            is FrameViewState.UpdateImagePathsWithEnhancement -> {
                withContext(Main) {
                    onUpdateImagePathsWithEnhancement(editor, state)
                }
            }

            is FrameViewState.SetDimensionRatio -> {

                // This branch runs with no context switch, in whatever context collect was called
                // from, and needs the view binding to be non-null; resizing stops and the
                // container's views are hidden before the shimmer ratio is set.
                editor._binding!!.frameContainer.stopSizeUpdates()
                editor._binding!!.frameContainer.invisibleViews()
                editor._binding!!.proLayout.visibility = View.GONE
                editor.setShimmerRatio()
                // The frame picked in the frames panel: the editor is drawn again for it.
                editor.reloadFrame()
            }

            is FrameViewState.UpdateFrame -> {
                // The same scope is handed to the handler, so its work is cancelled with the
                // editor's lifecycle, and a long frame update does not hold up the states that
                // follow.
                val lifecycle = editor.lifecycleScope
                lifecycle.launch(Dispatchers.Main) {
                    onUpdateFrame(editor, lifecycle, state)
                }
            }

            else -> {
                Log.d("JORDAN", "observeData: ")
            }

        }
    }


}
