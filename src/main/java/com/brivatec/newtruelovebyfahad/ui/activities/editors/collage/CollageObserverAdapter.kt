/*
 * Observer that forwards each value to a lambda, with equality and hash taken from that lambda, so
 * two adapters wrapping the same function compare equal.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CollageObserverAdapter<T>(
    val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            function == other.getFunctionDelegate()
        } else {
            false
        }

    override fun hashCode(): Int = function.hashCode()
}
