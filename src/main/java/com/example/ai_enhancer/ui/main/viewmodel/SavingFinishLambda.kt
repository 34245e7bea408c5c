/*
 * Final step of a save, which turns the written file's path into a terminal SaveViewState on the
 * view model. A null path or an empty file yields an error, and an inactive savingJob yields
 * Cancel. A non-empty file advances the shared progress counter, reports the new percentage and
 * then Success. Each of these outcomes cancels ramMonitoringJob, while a missing savingJob returns
 * with no state change.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.example.ai_enhancer.ui.main.viewmodel

import android.content.Context

import com.example.ai_enhancer.ui.main.viewstate.SaveViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R

import java.io.File

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal class SavingFinishLambda(
    private val path: String?,
    private val model: AiEnhancerViewModel,
    private val savingContext: Context,
    private val currentProgress: Ref.IntRef,
    private val total: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        return (create(scope, continuation) as SavingFinishLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any {
        result.getOrThrow()
        if (path == null) {
            model.ramMonitoringJob?.cancel()
            model._saveState.value =
                SaveViewState.Error(savingContext.getString(R.string.failed_to_save_image))
            return Unit
        }
        val savingJob = model.savingJob ?: return Unit
        if (savingJob.isActive) {
            // File.length is 0 for a missing file as well as an empty one, so both count as a
            // failed save.
            if (File(path).length() == 0L) {
                model.ramMonitoringJob?.cancel()
                model._saveState.value =
                    SaveViewState.Error(savingContext.getString(R.string.failed_to_save_image))
            } else {
                // currentProgress is the same object the progress lambdas read. With 4 of 5 steps
                // done it becomes 5, giving 5 * 100 / 5 = 100, and a total of 0 would throw
                // ArithmeticException.
                currentProgress.element++
                model._saveState.value =
                    SaveViewState.UpdateProgress(currentProgress.element * 100 / total)
                model.ramMonitoringJob?.cancel()
                // Success is assigned right after the progress value, so it replaces it as the
                // current state.
                model._saveState.value = SaveViewState.Success(path)
            }
        } else {
            model.ramMonitoringJob?.cancel()
            model._saveState.value = SaveViewState.Cancel
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SavingFinishLambda(path, model, savingContext, currentProgress, total, completion as Continuation<Any?>) as Continuation<Unit>
}
