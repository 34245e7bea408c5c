/*
 * Copies the enhanced images into the app's data directory for the editor by walking a snapshot of
 * the view model's image list one item at a time. An item whose cropped path lies outside the data
 * directory gets a new file written from the given bitmap, and both of its paths are pointed at
 * that file. Other items are only counted. After each item, the view state is switched on the main
 * thread to an ad step or to save success, and the finishing step runs once every item is counted.
 * RAM monitoring starts first and is cancelled here when the list is empty or the coroutine has
 * been cancelled.
 */
package com.example.ai_enhancer.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.util.Log

import com.example.ai_enhancer.ui.main.viewstate.FrameViewState
import com.example.ai_enhancer.ui.main.viewstate.SaveViewState
import com.project.common.model.ImagesModel
import com.normelia.collagemaker.photoeffects.photoeditor.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.copyIntoDataDirForEditor(
    model: AiEnhancerViewModel,
    context: Context,
    bitmap: Bitmap
) {

    Log.i("TAG", "copyIntoDataDir: imageEnhancementJob start")
    var iCopyCounter = 0
    // This is the model's own list, not a copy, so the path updates below change the items the
    // model holds.
    val imageUpdatedList = model.imageEnhancedPath
    // Monitoring starts before the empty check, so the empty branch and the cancellation branch
    // both cancel ramMonitoringJob themselves.
    model.startMonitoringRAM(context)
    // Check if the list is empty

    if (model.imageEnhancedPath.isNotEmpty()) {
        model._state.value = FrameViewState.SaveLoading
        // The loop runs over a snapshot, so additions or removals in the model's list during the
        // loop do not change the item count or order used here.
        val listCopy = ArrayList<ImagesModel>().apply {
            addAll(model.imageEnhancedPath)
        }

        listCopy.forEachIndexed { index, item ->

            if (!isActive) {
                model._saveState.postValue(SaveViewState.Idle)
                model._state.value = FrameViewState.Error(context.getString(R.string.image_loading_failed))
                model.ramMonitoringJob?.cancel()
                // The error is reported once and the copy stops.
                return
            } else {

                val path = item.croppedPath
                // Empty paths and paths already in the data directory need no copy and go to the
                // counting branch below.
                if (path.isNotEmpty() && !model.isFilePathInDataDir(context, path)) {

                    val newFilePath = model.storeImage(context, bitmap)
                    if (newFilePath != null) {
                        // Guards the index, since the model's list may now be shorter than the
                        // snapshot.
                        if (imageUpdatedList.size > index) {
                            imageUpdatedList[index].originalPath = newFilePath
                            imageUpdatedList[index].croppedPath = newFilePath

                        }
                        iCopyCounter++

                        withContext(Dispatchers.Main) {
                            if (model._getShowAdsForExport()) {
                                model._state.value = (
                                    FrameViewState.InitAdXit(
                                        iCopyCounter,
                                        listCopy.size
                                    )
                                )
                            } else {
                                model._state.value = (FrameViewState.SaveSuccess)

                            }
                        }
                        // Finishing runs only when the counter reaches the snapshot size. For
                        // example, when all three items of a three-item list are handled, it runs
                        // on index 2, which is what taskCompletedCount records.
                        if (iCopyCounter == listCopy.size) {

                            withContext(Dispatchers.Main) {
                                model.taskCompletedCount = index

                                completeJob(
                                    index,
                                    context,
                                    model,
                                    newFilePath
                                )

                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            onSaveFailed(model, context)
                        }
                    }

                } else {
                    iCopyCounter++
                    withContext(Dispatchers.Main) {
                        if (model._getShowAdsForExport()) {
                            model._state.value = (
                                FrameViewState.InitAdXit(
                                    iCopyCounter,
                                    listCopy.size
                                )
                            )
                        } else {
                            model._state.value = (FrameViewState.SaveSuccess)

                        }
                    }
                    // This is the same completion check for the no-copy branch, but it calls
                    // onCopyFinished on IO instead of completeJob.
                    if (iCopyCounter == listCopy.size) {
                        withContext(Dispatchers.IO) {
                            onCopyFinished(model)

                        }
                    }
                }
            }


        }

    } else {
        // There is nothing to copy, so the monitoring started above is stopped.
        model.ramMonitoringJob?.cancel()
    }
}
