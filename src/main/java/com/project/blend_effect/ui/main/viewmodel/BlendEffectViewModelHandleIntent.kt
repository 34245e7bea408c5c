/*
 * Consumes the view model's intent channel and handles each BlendIntent: loading a frame,
 * computing blend data, replacing an image or saving results. Long work runs in coroutines on
 * Dispatchers.IO whose jobs are stored in view-model fields, while quick updates write _state
 * directly. The loop lasts until the channel closes, and a channel consumed as a flow can be
 * collected only once.
 */
package com.project.blend_effect.ui.main.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.example.ads.Constants
import com.project.blend_effect.ui.main.intent.BlendIntent
import com.project.blend_effect.ui.main.viewstate.FrameViewState
import com.project.blend_effect.utils.Utils
import com.project.common.model.ImagesModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

internal suspend fun BlendEffectViewModel.handleIntents() {
    // If blendIntent is null the function returns at once without collecting anything.
    blendIntent?.consumeAsFlow()?.collect {
        val loading = FrameViewState.Loading
        when (it) {
            is BlendIntent.SetFrame -> {
                _state.value = loading
                // Draft frames are read from the repository by parentId, and DraftFrameCollector
                // receives each emitted record.
                if (fromDraft) {
                    editorRepository
                        .getFrameData(parentId)
                        .collect(DraftFrameCollector(this))
                } else {
                    // A frame from the server: Base has put its files into this view model
                    // already, so there is nothing to load.
                    _state.value = FrameViewState.Idle
                }
            }

            is BlendIntent.SaveBgRemovedImageWithEffect -> {
                // Saving is moved off the collector so the next intent can be handled without
                // waiting.
                viewModelScope.launch(Dispatchers.IO) {
                    saveBgRemovedImage(it)
                }
            }

            is BlendIntent.CalculateImageDataBlend -> {
                Log.i("TAG", "handleIntent: step one")
                // Reset before the first updateCounterAndViewState call, so each new calculation
                // counts from zero.
                currentCounter = 0
                if (!fromDraft) {
                    if (removeBg) {
                        Log.i("TAG", "handleIntent: step two removeBg start")
                        updateCounterAndViewState()
                        val context = it.context
                        updateCounterAndViewState()
                        // The new scope is stored in bgRemoverJob, and background removal runs
                        // inside it on the IO dispatcher.
                        bgRemoverJob = workScope()
                        bgRemoverJob?.launch(Dispatchers.IO) {
                            removeBgAndEnhanceImage(this, context)
                        }
                    } else {
                        updateCounterAndViewState()
                        Log.i("TAG", "handleIntent: step two enhanceImage start")
                        val context = it.context
                        // Index 0 is read below, so an empty list goes to the error path instead
                        // of throwing.
                        if (imageEnhancedPath.isNotEmpty()) {
                            Utils.decodeBitmapUsingGlide(
                                imageEnhancedPath[0].croppedPath,
                                context,
                                enhanceImageCallback(context)
                            )
                        } else {
                            updateErrorForBgRemove()
                        }
                    }
                } else {
                    // The draft flow skips background removal and enhancement here.
                    getImagesAndStickerData()
                }
            }

            is BlendIntent.SingleImageEnhancementAndPlacing -> {
                val bitmapResult = it.path
                // The loading state is skipped when the photo-selection flow is marked "new".
                val isCallerFromNew = Constants.flowSelectPhotoScr == "new"
                if (!isCallerFromNew) {
                    _state.value = FrameViewState.Loading
                }
                val index = it.index
                // An existing slot is overwritten in place; otherwise the path is appended, so
                // with size 1 and index 3 the entry lands at index 1, not 3.
                if (imageEnhancedPath.size > index) {
                    imageEnhancedPath[index].originalPath = bitmapResult
                    imageEnhancedPath[index].croppedPath = bitmapResult
                } else {
                    imageEnhancedPath.add(
                        ImagesModel(
                            originalPath = bitmapResult,
                            croppedPath = bitmapResult,
                        )
                    )
                }
                // Both branches then emit the mask together with the new path.
                _state.value =
                    FrameViewState.UpdateImagePathsWithEnhancement(mask, bitmapResult)
            }

            is BlendIntent.SaveImages -> {
                val context = it.context
                // The copy runs on IO, and its job is stored in imageEnhancementJob.
                imageEnhancementJob = viewModelScope.launch(Dispatchers.IO) {
                    copyIntoDataDir(context)
                }
            }
        }

    }
}
