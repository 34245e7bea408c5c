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
    override suspend fun emit(it: FrameViewState) {
        // Loading, UpdateImage, UpdateImagePathsWithEnhancement and Idle are ignored. Handled
        // states switch to Main because they touch views, and emit suspends until that work ends,
        // so states apply one at a time in order.
        when (it) {
            is FrameViewState.Error -> {
                withContext(Dispatchers.Main) {
                    showFrameError(editor, it)
                }
            }

            is FrameViewState.Loading -> {

            }

            is FrameViewState.Success -> {
                withContext(Dispatchers.Main) {
                    showFrameSuccess(editor)
                }
            }

            is FrameViewState.UpdateProgress -> {
                withContext(Dispatchers.Main) {
                    showFrameProgress(editor, it)
                }
            }

            is FrameViewState.UpdateImage -> {

            }

            is FrameViewState.UpdateImagePathsWithEnhancement -> {

            }

            is FrameViewState.UpdateTextStickersDraft -> {
                withContext(Dispatchers.Main) {
                    showTextStickersDraft(editor, it)
                }
            }

            is FrameViewState.UpdateImageStickersDraft -> {
                withContext(Dispatchers.Main) {
                    showImageStickersDraft(editor, it)
                }
            }

            is FrameViewState.UpdateFrame -> {
                withContext(Dispatchers.Main) {
                    // This returns only after the IO cleanup inside ObserveFrameDataUpdateFrame
                    // has finished.
                    ObserveFrameDataUpdateFrame(editor)()
                }
            }

            is FrameViewState.Idle -> {

            }

            is FrameViewState.BlendImageComplete -> {
                withContext(Dispatchers.Main) {
                    showBlendImageComplete(editor, it)
                }
            }
        }
    }
}
