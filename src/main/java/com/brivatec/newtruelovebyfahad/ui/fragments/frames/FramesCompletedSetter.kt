/*
 * Callback that sets the shared boolean holder to true on every call and ignores the cause it is
 * given.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import kotlin.jvm.internal.Ref

class FramesCompletedSetter(private val isCompleted: Ref.BooleanRef) : kotlin.jvm.functions.Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        isCompleted.element = true
    }
}
