/*
 * Completion handler that sets the shared boolean reference to true when the job ends, however it
 * ended.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import kotlinx.coroutines.CompletionHandler
import kotlin.jvm.internal.Ref

internal class CategoryCompletionHandler(private val isCompleted: Ref.BooleanRef) :
    CompletionHandler {
    override fun invoke(cause: Throwable?) {
        isCompleted.element = true
    }
}
