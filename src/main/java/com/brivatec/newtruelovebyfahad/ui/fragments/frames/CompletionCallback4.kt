/*
 * Sets the shared flag true whenever invoked, whether or not a cause is passed.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import kotlin.jvm.internal.Ref

class CompletionCallback4(val isCompleted: Ref.BooleanRef):Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        isCompleted.element = true
    }
}
