/*
 * Runs the save step for the enhanced images, deciding for each one whether to enhance it, copy
 * it, or just count it as done. It starts a RAM-monitoring coroutine and snapshots
 * imageEnhancedPath. The loop goes on only while both this scope and that monitor job are active.
 * Each cropped file outside the app's filesDir is decoded into a downsampled bitmap and passed to
 * enhanceBitmap. If that cannot happen, the item falls back to copyToDataDir or
 * copyCroppedToDataDir on the main thread. The same count box is shared with enhanceBitmap and
 * finishItem across the whole loop.
 */
package com.project.photo_editor.ui.main.viewmodel

import android.content.Context
import android.graphics.BitmapFactory
import androidx.lifecycle.viewModelScope
import com.project.common.model.ImagesModel
import com.project.photo_editor.ui.main.viewstate.FrameViewState
import com.project.photo_editor.ui.main.viewstate.SaveViewState
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.copyIntoDataDirJob(
    photoEditorViewModel: PhotoEditorViewModel,
    context: Context
) {
    // The loop reads this job's isActive, so cancelling the monitor stops all remaining items.
    photoEditorViewModel.ramMonitoringJob = photoEditorViewModel.viewModelScope.launch(Dispatchers.IO) {
        photoEditorViewModel.startMonitoringRAM(context)
    }

    val imageEnhancedCopy = mutableListOf<ImagesModel>()
    // The loop works on this shallow copy, so later changes to imageEnhancedPath do not change
    // which items are iterated.
    imageEnhancedCopy.addAll(photoEditorViewModel.imageEnhancedPath)

    if (imageEnhancedCopy.isNotEmpty()) {
        photoEditorViewModel._state.value = FrameViewState.SaveLoading
    } else {
        // With nothing to save, the monitor is stopped at once and the loop below never runs.
        photoEditorViewModel.ramMonitoringJob?.cancel()
    }

    // IntRef is a mutable box passed by reference, so enhanceBitmap and finishItem all see one
    // shared counter.
    val count = Ref.IntRef()

    for (index in imageEnhancedCopy.indices) {
        if (isActive && photoEditorViewModel.ramMonitoringJob?.isActive == true) {
            val youtube = imageEnhancedCopy[index]
            if (youtube.croppedPath.isNotEmpty()) {
                val youtubeCameraX = File(youtube.croppedPath)

                // canonicalPath resolves ".." and symlinks, so the prefix test compares real
                // locations; files already under filesDir skip straight to finishItem.
                if (!youtubeCameraX.canonicalPath.startsWith(context.filesDir.canonicalPath)) {
                    val croppedPath = youtube.croppedPath
                    val file = File(croppedPath)
                    if (file.exists()) {
                        val options = BitmapFactory.Options().apply {
                            // This first pass only reads the image dimensions into options, which
                            // calculateInSampleSize needs.
                            inJustDecodeBounds = true
                        }

                        // A missing sample size leaves the bitmap undecoded
                        val bitmap = try {
                            BitmapFactory.decodeFile(croppedPath, options)
                            photoEditorViewModel.calculateInSampleSize(options)?.let {
                                options.inSampleSize = it
                            }?.let {
                                options.inJustDecodeBounds = false

                                BitmapFactory.decodeFile(croppedPath, options)
                            }
                        } catch (e: Exception) {
                            // Any decode exception also leaves bitmap null, which leads to the
                            // copyToDataDir fallback.
                            null
                        }

                        val enhancementJob = if (bitmap != null) {
                            // If imageEnhancementJob is null, no job is launched and
                            // enhancementJob stays null.
                            photoEditorViewModel.imageEnhancementJob?.launch(Dispatchers.IO) {
                                photoEditorViewModel.enhanceBitmap(
                                    bitMap = bitmap,
                                    croppedPath = croppedPath,
                                    context = context,
                                    index = index,
                                    count = count,
                                    imageEnhancedCopy = imageEnhancedCopy
                                )
                            }
                        } else {
                            null
                        }

                        // This is reached for a failed decode, a missing sample size, or no
                        // enhancement scope.
                        if (enhancementJob == null) {
                            withContext(Dispatchers.Main) {
                                photoEditorViewModel.copyToDataDir(context)
                            }
                        }
                    } else {
                        // The cropped file no longer exists, so the cropped-copy path handles this
                        // item.
                        withContext(Dispatchers.Main) {
                            photoEditorViewModel.copyCroppedToDataDir(context)
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        photoEditorViewModel.finishItem(count, imageEnhancedCopy)
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    photoEditorViewModel.finishItem(count, imageEnhancedCopy)
                }
            }
        } else {
            // This runs once for every remaining index after cancellation. postValue queues the
            // Idle state for the main thread.
            photoEditorViewModel._saveState.postValue(SaveViewState.Idle)
            photoEditorViewModel.ramMonitoringJob?.cancel()
        }
    }
}
