/*
 * Coroutine body that reports the shared counter's percentage and then sets UpdateProgressText,
 * with no check on savingJob. invoke creates a copy bound to the caller's continuation and runs it
 * straight through.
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

internal class SavingProgressTextLambda(
    private val model: AiEnhancerViewModel,
    private val currentProgress: Ref.IntRef,
    private val total: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        return (create(scope, continuation) as SavingProgressTextLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any {
        result.getOrThrow()
        // Integer division turns 1 of 3 into 33. The percentage is assigned first and
        // UpdateProgressText then replaces it as the current value, so the order of these two
        // lines matters to observers.
        model._saveState.value =
            SaveViewState.UpdateProgress(currentProgress.element * 100 / total)
        model._saveState.value = SaveViewState.UpdateProgressText()
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SavingProgressTextLambda(model, currentProgress, total, completion as Continuation<Any?>) as Continuation<Unit>
}
