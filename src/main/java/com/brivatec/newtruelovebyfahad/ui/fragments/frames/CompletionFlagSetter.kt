/*
 * Callback that sets the shared BooleanRef to true on any call, with or without a failure cause.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import kotlin.jvm.internal.Ref

internal class CompletionFlagSetter(private val isCompleted: Ref.BooleanRef) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        isCompleted.element = true
    }
}
