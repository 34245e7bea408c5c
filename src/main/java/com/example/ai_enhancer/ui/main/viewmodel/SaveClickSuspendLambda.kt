/*
 * Coroutine body that sets the view model's save state to SaveClick with the chosen SaveQuality.
 * It extends the stdlib SuspendLambda, and the file-level suppressions let it reference that
 * internal class. The body never suspends, so one call to invoke finishes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.example.ai_enhancer.ui.main.viewmodel

import com.example.ai_enhancer.ui.main.viewstate.SaveViewState
import com.project.common.enum_classes.SaveQuality

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

import kotlinx.coroutines.CoroutineScope

internal class SaveClickSuspendLambda(
    private val model: AiEnhancerViewModel,
    private val resolution: SaveQuality,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // create binds a fresh copy to the caller's continuation, and that copy runs at once with
        // a Unit result.
        return (create(scope, continuation) as SaveClickSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any {
        // This rethrows a failed result before any state is touched.
        result.getOrThrow()
        model._saveState.value = SaveViewState.SaveClick(resolution)
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SaveClickSuspendLambda(model, resolution, completion as Continuation<Any?>) as Continuation<Unit>
}
