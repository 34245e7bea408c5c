/*
 * Each invoke call marks the shared flag true, whether the cause passed in is null or not.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import kotlin.jvm.internal.Ref

class FramesCompletedSetterAlt(private val isCompleted: Ref.BooleanRef) : kotlin.jvm.functions.Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        isCompleted.element = true
    }
}
