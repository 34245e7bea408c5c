/*
 * Handles the result of writing the finished collage, where s is the saved file path or null. It
 * reports progress from a shared step counter and recycles the final bitmap. It then stops RAM
 * monitoring and publishes Success, or Error when the path is null or the file is empty.
 */
package com.project.frame_placer.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import com.project.frame_placer.ui.main.viewstate.SaveViewState
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class FrameEditorViewModelSavingCollageLambda2(
    private val model: FrameEditorViewModel,
    private val counter: Ref.IntRef,
    private val totalSteps: Int,
    private val finalBitmap: Bitmap,
    scope: CoroutineScope,
    private val context: Context
) : (String?) -> Unit {

    override fun invoke(s: String?) {
        val data = model._saveState
        // Progress uses the count before the increment: a counter of 4 with 5 total steps gives
        // 80.
        val i = counter.element * 100 / totalSteps
        data.postValue(SaveViewState.UpdateProgress(i))
        counter.element++
        if (!finalBitmap.isRecycled) {
            finalBitmap.recycle()
        }
        if (s != null) {
            if (File(s).length() == 0L) {
                model.ramMonitoringJob?.cancel()
                val string = context.getString(com.normelia.collagemaker.photoeffects.photoeditor.R.string.failed_to_save_image)
                // setValue, unlike the postValue calls, must run on the main thread.
                data.setValue(SaveViewState.Error(string))
            } else {
                model.ramMonitoringJob?.cancel()
                data.postValue(SaveViewState.Success(s))
            }
        } else {
            model.ramMonitoringJob?.cancel()
            val string = context.getString(com.normelia.collagemaker.photoeffects.photoeditor.R.string.error_while_saving_image)
            data.postValue(SaveViewState.Error(string))
        }
    }
}
