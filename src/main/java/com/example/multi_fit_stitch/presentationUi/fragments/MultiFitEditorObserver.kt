/*
 * Wraps a one-argument function as a lifecycle Observer that passes each new value to it. Equality
 * and the hash code follow the wrapped function, so two wrappers of the same function count as one
 * observer.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class MultiFitEditorObserver(val classId: Int, val function: Function1<Any?, *>) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            function == other.functionDelegate
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function1<Any?, *> {
        return function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
