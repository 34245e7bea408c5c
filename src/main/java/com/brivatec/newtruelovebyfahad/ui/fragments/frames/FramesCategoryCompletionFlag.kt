/*
 * Callback that sets the shared BooleanRef to true on any call, whatever the cause.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import kotlin.jvm.internal.Ref

private class FramesCategoryCompletionFlag(private val isCompleted: Ref.BooleanRef) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        isCompleted.element = true
    }
}
