/*
 * Coroutine body that reports save progress as a percentage of the shared counter, but only while
 * the view model's savingJob is active. Like the other lambdas, invoke builds a bound copy through
 * create and runs it in one call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.example.ai_enhancer.ui.main.viewmodel

import com.example.ai_enhancer.ui.main.viewstate.SaveViewState

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal class SavingProgressLambda(
    private val model: AiEnhancerViewModel,
    private val currentProgress: Ref.IntRef,
    private val total: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        return (create(scope, continuation) as SavingProgressLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any {
        result.getOrThrow()
        // A null or finished savingJob skips the update, so no progress is reported after a cancel
        // or completion. For example, 2 of 8 gives 2 * 100 / 8 = 25, integer division rounds down,
        // and a total of 0 throws.
        if (model.savingJob?.isActive == true)
            model._saveState.value = SaveViewState.UpdateProgress(
                currentProgress.element * 100 / total
            )
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SavingProgressLambda(model, currentProgress, total, completion as Continuation<Any?>) as Continuation<Unit>
}
