/*
 * Coroutine body that sets the save state to the shared counter's percentage unconditionally.
 * Unlike SavingProgressLambda it never consults savingJob, so it also reports after a cancel.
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

internal class SavingProgressUpdateLambda(
    private val model: AiEnhancerViewModel,
    private val currentProgress: Ref.IntRef,
    private val total: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        return (create(scope, continuation) as SavingProgressUpdateLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any {
        result.getOrThrow()
        // 7 of 10 gives 7 * 100 / 10 = 70. The counter is only read here, never changed, and a
        // total of 0 throws ArithmeticException.
        model._saveState.value =
            SaveViewState.UpdateProgress(currentProgress.element * 100 / total)
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SavingProgressUpdateLambda(model, currentProgress, total, completion as Continuation<Any?>) as Continuation<Unit>
}
