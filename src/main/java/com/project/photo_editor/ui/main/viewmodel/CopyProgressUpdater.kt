/*
 * Counts one finished copy and publishes its percent progress through the save state. Once the
 * shared count equals the size of tempList, it runs finalizeCopy on the IO dispatcher with the
 * path and index of this last copy.
 */
package com.project.photo_editor.ui.main.viewmodel

import android.content.Context
import android.util.Log

import com.project.photo_editor.ui.main.viewstate.SaveViewState

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CopyProgressUpdater(
    private val model: PhotoEditorViewModel,
    private val counter: Ref.IntRef,
    private val tempList: List<*>,
    private val newPath: String?,
    private val index: Int,
    private val context: Context
) {
    suspend fun run() {
        val currentJob = model.ramMonitoringJob
        if (currentJob == null || currentJob.isActive) {
            // One counter is shared by all copies, so each call advances it once.
            counter.element++
            Log.i("copyIntoDataDir", "copyIntoDataDir: ${counter.element}")

            val currentCount = counter.element
            val total = model.imageEnhancedPath.size
            val _saveState = model._saveState

            if (currentCount == 1) {
                val progress = (currentCount * 100) / total
                _saveState.value = SaveViewState.UpdateProgress(progress)
            }

            // The percent uses integer division over the size of imageEnhancedPath, so 3 of 4
            // gives 75; the size must not be zero.
            val progress = (counter.element * 100) / total
            _saveState.value = SaveViewState.UpdateProgress(progress)

            if (counter.element == tempList.size) {
                withContext(Dispatchers.IO) {
                    finalizeCopy(model, newPath, index, context)
                }
            }
        }
    }
}
